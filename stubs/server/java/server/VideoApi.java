// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonObject;

/**
 * The recordings of the video calls of a consultation: the chat saves one when a call ends
 * (confrId = the call's id), RecordApi lists them for the history's playback. The calls run on the call
 * service's stand-in without media, so a recording's file is the seed's placeholder clip.
 */
final class VideoApi {

    private static final String PLACEHOLDER_CLIP = "/cloudDoctor/static/video/training01.mp4";

    private final Store store;

    VideoApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(CD + "saveVideo", this::saveVideo);
    }

    /** {reservcode, confrId}; saving the same call again keeps one record. */
    private JsonObject saveVideo(Req r) {
        String reservcode = r.str("reservcode");
        String confrId = r.str("confrId");
        if (store.find("reservations", "reservcode", reservcode) == null) {
            return Json.fail(Store.NO_VISIT);
        }
        if (confrId.isEmpty()) {
            return Json.fail("缺少通话编号");
        }
        if (store.find("chatVideos", "confrId", confrId) != null) {
            return Json.ok("保存成功");
        }
        String path = "/cloudDoctor/upload/video/" + confrId + ".mp4";
        Store.StoredFile clip = store.files.get(PLACEHOLDER_CLIP);
        if (clip != null) {
            store.files.put(path, clip);
        }
        String time = Store.now("yyyyMMddHHmmss");
        JsonObject v = new JsonObject();
        v.addProperty("reservcode", reservcode);
        v.addProperty("confrId", confrId);
        v.addProperty("createDateTime", time);
        v.addProperty("videoName", "问诊视频" + time.substring(0, 8) + "-" + time.substring(8));
        v.addProperty("videoUrl", path);
        store.table("chatVideos").add(v);
        return Json.ok("保存成功");
    }
}

// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recordings of the video calls of a consultation: the chat saves one when a call ends
 * (confrId = the call's id), the history lists them for playback. The calls run on the call
 * service's stand-in without media, so a recording's file is the seed's placeholder clip.
 */
final class VideoApi {

    private static final String CD = "/cloudDoctor/api/";
    private static final String PLACEHOLDER_CLIP = "/cloudDoctor/static/video/training01.mp4";

    private final Store store;

    VideoApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(CD + "saveVideo", this::saveVideo);
        routes.session(CD + "searchChatHistoryVideoList", this::searchChatHistoryVideoList);
    }

    /** {reservcode, confrId}; saving the same call again keeps one record. */
    private JsonObject saveVideo(Req r) {
        String reservcode = r.str("reservcode");
        String confrId = r.str("confrId");
        if (store.find("reservations", "reservcode", reservcode) == null) {
            return Json.fail("未找到该挂号记录");
        }
        if (confrId.isEmpty()) {
            return Json.fail("缺少通话编号");
        }
        if (store.find("videoRecords", "confrId", confrId) != null) {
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
        v.addProperty("videoPath", path);
        store.table("videoRecords").add(v);
        return Json.ok("保存成功");
    }

    /** The reservation's recordings, oldest first, as VideoPlayBackBean.record. */
    private JsonObject searchChatHistoryVideoList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.where("videoRecords", "reservcode", r.str("reservcode"))) {
            JsonObject row = new JsonObject();
            row.addProperty("createDateTime", Json.s(v, "createDateTime"));
            row.addProperty("videoName", Json.s(v, "videoName"));
            row.addProperty("videoUrl", r.url(Json.s(v, "videoPath")));
            list.add(row);
        }
        list.sort((a, b) -> Json.s(a, "createDateTime").compareTo(Json.s(b, "createDateTime")));
        return Json.records(list);
    }
}

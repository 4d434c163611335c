// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** News articles (infoType "1") and training videos (any other infoType). */
final class InfoApi {

    private final Store store;

    InfoApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(CD + "queryInfoPublishList", this::queryInfoPublishList);
        routes.session(CD + "getInfoPublish", this::getInfoPublish);
    }

    /** The published items, pinned ones (topMark "Y") first, then the newest. */
    private JsonObject queryInfoPublishList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject info : store.table("infoPublish")) {
            if ("Y".equals(Json.s(info, "useMark"))) {
                JsonObject row = Json.copy(info);
                row.remove("infoContent");
                row.addProperty("videoUrl", r.url(Json.s(info, "videoUrl")));
                list.add(row);
            }
        }
        list.sort((a, b) -> {
            int top = Json.s(b, "topMark").compareTo(Json.s(a, "topMark"));
            return top != 0 ? top : Json.s(b, "releaseTime").compareTo(Json.s(a, "releaseTime"));
        });
        return Json.records(list);
    }

    /** One item; each request counts as one more read. */
    private JsonObject getInfoPublish(Req r) {
        JsonObject info = store.find("infoPublish", "infoFlow", r.str("infoFlow"));
        if (info == null || !"Y".equals(Json.s(info, "useMark"))) {
            return Json.fail("该资讯不存在");
        }
        info.addProperty("readNumber", info.get("readNumber").getAsInt() + 1);
        JsonObject d = Json.copy(info);
        d.addProperty("videoUrl", r.url(Json.s(info, "videoUrl")));
        return Json.ok("查询成功", d);
    }
}

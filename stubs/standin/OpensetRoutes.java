/*
 * Stand-in for the mediation SDK's server (com.kc.openset), part of the stand-in server: it answers
 * from the "openset" key of data.json, which holds each app key's agencies (advertisingAgency, key,
 * token) and the agency sequence of each of its placements.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

class OpensetRoutes {

    static void register(final StandInServer s, HttpServer server) {
        // GET /app/init/{appKey}: the app key's agencies.
        server.createContext("/app/init/", exchange -> {
            s.receive(exchange);
            String appKey = exchange.getRequestURI().getPath().substring("/app/init/".length());
            JSONObject app = app(s, appKey);
            StandInServer.replyJson(exchange, app == null ? result(40001, "app key not found")
                    : answer(app.getJSONArray("agencies")));
        });
        // POST /ad/sdk/sequence {appKey, advertId}: the placement's agency sequence.
        server.createContext("/ad/sdk/sequence", exchange -> {
            JSONObject body = JSON.parseObject(s.receive(exchange));
            JSONObject app = body == null ? null : app(s, body.getString("appKey"));
            JSONObject placements = app == null ? null : app.getJSONObject("placements");
            Object sequence = placements == null ? null : placements.get(body.getString("advertId"));
            StandInServer.replyJson(exchange, app == null ? result(40001, "app key not found")
                    : sequence == null ? result(40002, "advert id not found") : answer(sequence));
        });
    }

    static JSONObject app(StandInServer s, String appKey) {
        return appKey == null ? null : s.data.getJSONObject("openset").getJSONObject("apps").getJSONObject(appKey);
    }

    static JSONObject answer(Object data) {
        JSONObject o = result(1, "success");
        o.put("data", data);
        return o;
    }

    static JSONObject result(int code, String message) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("message", message);
        return o;
    }
}

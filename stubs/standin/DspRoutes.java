/*
 * Stand-in for the DSP ad server that com.od calls (not the real service): its routes on the stand-in
 * server. POST /adplan/search_plan answers an ad of the spot id and type asked for from data.json's
 * "od" part, with a new impression id, and refuses an unknown spot with code 40004; /event/show,
 * /event/click and /stats/report log each hit.
 * "{server}" in the data stands for this server's own address.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.UUID;

final class DspRoutes {
    static final int UNKNOWN_SPOT = 40004;

    private final StandInServer s;

    DspRoutes(StandInServer s, HttpServer server) {
        this.s = s;
        server.createContext("/adplan/search_plan", this::searchPlan);
        server.createContext("/event/show", this::log);
        server.createContext("/event/click", this::log);
        server.createContext("/stats/report", this::log);
    }

    private void searchPlan(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(s.receive(exchange));
        String spotId = request.getString("adSpotId");
        int type = request.getIntValue("type");
        JSONObject spot = spotId == null ? null : s.data.getJSONObject("od").getJSONObject("spots").getJSONObject(spotId);
        JSONObject answer = new JSONObject();
        if (spot == null || spot.getIntValue("type") != type) {
            answer.put("code", UNKNOWN_SPOT);
            answer.put("message", "no ad spot " + spotId + " of type " + type);
        } else {
            JSONObject ad = JSON.parseObject(spot.getJSONObject("ad").toJSONString().replace("{server}", s.url()));
            ad.put("impId", UUID.randomUUID().toString());
            answer.put("code", 1);
            answer.put("message", "ok");
            answer.put("data", ad);
        }
        StandInServer.replyJson(exchange, answer);
    }

    private void log(HttpExchange exchange) throws IOException {
        s.receive(exchange);
        StandInServer.replyJson(exchange, JSON.parseObject("{\"code\":1}"));
    }
}

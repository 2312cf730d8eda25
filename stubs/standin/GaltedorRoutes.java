/*
 * Stand-in for the ad server of the video ad SDK (com.galtedor.adsdk): a position's platform list,
 * a platform position's API ads, and a sink that logs each tracking link it is sent. It answers
 * from the "galtedor" part of data.json.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class GaltedorRoutes {
    private GaltedorRoutes() {
    }

    static void register(final StandInServer s, HttpServer server) {
        final JSONObject g = s.data.getJSONObject("galtedor");

        // Platform list: ret 1 with the entries; 100101 for an unknown app, 100102 for an
        // unknown position.
        server.createContext("/galtedor/platform", ex -> {
            s.receive(ex);
            Map<String, String> q = query(ex);
            JSONArray entries = g.getJSONObject("platforms").getJSONArray(q.get("pos_id"));
            JSONObject answer = new JSONObject();
            if (!g.getJSONArray("apps").contains(q.get("app_id"))) {
                answer.put("ret", 100101);
            } else if (entries == null) {
                answer.put("ret", 100102);
            } else {
                answer.put("ret", 1);
                answer.put("data", entries);
                answer.put("impression_link", g.get("impression_link"));
                answer.put("click_link", g.get("click_link"));
            }
            reply(s, ex, answer);
        });

        // API ads: ret 0 with the platform position's ads, an empty list where it has none,
        // keyed by the asking position; 100502 for an unknown app or platform position.
        server.createContext("/galtedor/ad", ex -> {
            s.receive(ex);
            Map<String, String> q = query(ex);
            JSONArray ads = g.getJSONObject("ads").getJSONArray(q.get("p_pos_id"));
            JSONObject answer = new JSONObject();
            if (!g.getJSONArray("apps").contains(q.get("app_id")) || ads == null) {
                answer.put("ret", 100502);
            } else {
                answer.put("ret", 0);
                JSONObject list = new JSONObject();
                list.put("list", ads);
                JSONObject data = new JSONObject();
                data.put(q.get("pos_id"), list);
                answer.put("data", data);
            }
            reply(s, ex, answer);
        });

        server.createContext("/galtedor/track", ex -> {
            s.receive(ex);
            StandInServer.reply(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void reply(StandInServer s, HttpExchange ex, JSONObject answer) throws IOException {
        String body = JSON.toJSONString(answer).replace("{server}", s.url());
        StandInServer.reply(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }
}

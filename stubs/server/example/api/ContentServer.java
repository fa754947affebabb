/*
 * Stand-in for the content server (box.api.example) and the update server (update.example), which are not
 * here: a com.sun.net.httpserver server on a loopback port that answers SlideList, GetPostList and
 * CheckVersion in the BaseNetBean envelope from content.json beside it, the images under /img/ (banner.png for a
 * banner, thumb.png for an article's thumb, plain placeholders beside it), and isSuccess "1" with a message for
 * a request it can't answer. The app's URLs stay as they are: point the http.proxyHost / http.proxyPort
 * system properties at this server (useAsProxy).
 */
package example.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentServer implements HttpHandler {
    private final JSONObject content;
    private final HttpServer server;
    /** the path of each request answered, oldest first */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public ContentServer() throws IOException {
        InputStream in = ContentServer.class.getResourceAsStream("content.json");
        content = JSON.parseObject(new String(readAll(in), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** sends the app's requests (plain http URLs) to this server */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        if (path.startsWith("/img/")) {
            send(exchange, "image/png", readAll(ContentServer.class.getResourceAsStream(
                    path.startsWith("/img/banner") ? "banner.png" : "thumb.png")));
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
        JSONObject answer = new JSONObject();
        try {
            Object data;
            if (path.endsWith("/SlideList.html")) {
                data = byCategory("banners", Integer.parseInt(params.get("catid")));
            } else if (path.endsWith("/GetPostList.html")) {
                JSONArray articles = byCategory("articles", Integer.parseInt(params.get("catid")));
                int pagesize = Integer.parseInt(params.get("pagesize"));
                int from = Math.min(articles.size(), Integer.parseInt(params.get("page")) * pagesize);
                JSONObject list = new JSONObject();
                list.put("post", new JSONArray(articles.subList(from, Math.min(articles.size(), from + pagesize))));
                data = list;
            } else if (path.endsWith("/CheckVersion.html")) {
                JSONObject version = content.getJSONObject("version");
                JSONObject update = new JSONObject();
                boolean newer = version.getIntValue("versionCode") > Integer.parseInt(params.get("version"));
                update.put("update", newer ? "1" : "0");
                if (newer) {
                    update.put("versionInfo", version);
                }
                data = update;
            } else {
                throw new IllegalArgumentException("无法处理的请求：" + path);
            }
            answer.put("isSuccess", "0");
            answer.put("message", "成功");
            answer.put("data", data);
        } catch (IllegalArgumentException e) { // a missing or bad number, or a path it doesn't answer
            answer.put("isSuccess", "1");
            answer.put("message", e instanceof NumberFormatException ? "参数错误" : e.getMessage());
        }
        send(exchange, "application/json; charset=UTF-8", answer.toJSONString().getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONArray byCategory(String key, int catid) {
        JSONArray result = new JSONArray();
        for (Object item : content.getJSONArray(key)) {
            if (((JSONObject) item).getIntValue("catid") == catid) {
                result.add(item);
            }
        }
        return result;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

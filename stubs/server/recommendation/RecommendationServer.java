// Stand-in for the recommended-apps server (not reachable here): a loopback HTTP server. A POST
// with a "Category" answers {"result":[...]} with the entries of that category from
// stubs/server/apps.json; a POST with a "Status" is a click report, which it keeps.
package recommendation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecommendationServer implements AutoCloseable {
    private final HttpServer server;
    private final JSONArray apps;
    private final List<JSONObject> clickReports = new CopyOnWriteArrayList<>();

    public RecommendationServer() throws IOException, JSONException {
        apps = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/server/apps.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to post to; logos are under url() + "images/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<JSONObject> clickReports() {
        return clickReports;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 404;
            } else {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (request.has("Status")) {
                    clickReports.add(request);
                    answer.put("result", "saved");
                } else {
                    JSONArray result = new JSONArray();
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        if (app.getString("category").equals(request.optString("Category"))) {
                            result.put(app);
                        }
                    }
                    answer.put("result", result);
                }
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

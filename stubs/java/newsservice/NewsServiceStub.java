package newsservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/*
 * Stand-in for the news service that ConfigExpressApp.END_POINT names, which can't be reached here:
 * a small HTTP server on loopback that answers the paths of ApiExpressInterface that the app calls,
 * worked out from a data file (stubs/news-data.json). Papers hold their top and left menus; news
 * and videos name their menu and carry their HTML body, which is sent inside the 13- and 3-character
 * wrapper that DetailExpressActivity strips. An unknown id answers an empty list, or 404 for a body.
 */
public class NewsServiceStub {
    private static final String BODY_START = "[{\"Content\":\"";
    private static final String BODY_END = "\"}]";

    private final JsonObject mData;
    private final HttpServer mServer;

    private NewsServiceStub(JsonObject data, int port) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/api/", this::handle);
        mServer.start();
    }

    /**
     * Serves dataFile on the loopback port (0: any free port).
     */
    public static NewsServiceStub start(String dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            return new NewsServiceStub(new JsonParser().parse(reader).getAsJsonObject(), port);
        }
    }

    /**
     * The base address to set as the app's news.endpoint.
     */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        String route = path[0] + "/" + path[1];
        String id = path.length > 2 ? path[2] : "";
        String answer;
        switch (route) {
            case "NewsApi/TopMenu":
                answer = paperMenu(id, "topMenu").toString();
                break;
            case "NewsApi/LeftMenu":
                answer = paperMenu(id, "leftMenu").toString();
                break;
            case "ExpressApi/Videos":
                answer = mData.get("videoMenus").toString();
                break;
            case "NewsApi/AllNewsByMenu":
                answer = rows("news", id, null).toString();
                break;
            case "ExpressApi/VideosByMenu":
            case "video/GetVideoByMenu":
                answer = rows("videos", id, null).toString();
                break;
            case "news/GetRelative":
                JsonObject news = find("news", id);
                answer = (news == null ? new JsonArray() : rows("news", news.get("menu").getAsString(), id)).toString();
                break;
            case "NewsApi/GetNews":
                answer = body(find("news", id));
                break;
            case "ExpressApi/VideoByID":
            case "video/VideoByID":
                answer = body(find("videos", id));
                break;
            default:
                answer = null;
        }
        byte[] bytes = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray paperMenu(String paperId, String menu) {
        JsonObject paper = mData.getAsJsonObject("papers").getAsJsonObject(paperId);
        return paper == null ? new JsonArray() : paper.getAsJsonArray(menu);
    }

    /**
     * The rows of kind in menuId, as DetailExResponse JSON, leaving out skipId.
     */
    private JsonArray rows(String kind, String menuId, String skipId) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray(kind)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (item.get("menu").getAsString().equals(menuId) && !item.get("newsId").getAsString().equals(skipId)) {
                item.remove("menu");
                item.remove("body");
                rows.add(item);
            }
        }
        return rows;
    }

    private JsonObject find(String kind, String id) {
        for (JsonElement element : mData.getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get("newsId").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String body(JsonObject item) {
        return item == null ? null : BODY_START + item.get("body").getAsString() + BODY_END;
    }
}

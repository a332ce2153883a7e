// Stand-in for the app builder's server, which can't be had here: a small HTTP server on
// 127.0.0.1 port 80 that answers the endpoints the app calls, from stubs/data/appdata.json and
// from what it is sent. stubs/hosts points the server's host names at this machine.
// Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=appserver.AppServer
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
	public static final File DATA_DIR = new File("stubs/data");

	private static HttpServer server;

	/** The data file as loaded: sources, albums, push messages and the update answer. */
	public static JsonObject data;
	/** Every form posted to AppInit.ashx, Appload.ashx and Message.ashx, by endpoint name. */
	public static final Map<String, List<Map<String, String>>> received = Collections.synchronizedMap(new HashMap<String, List<Map<String, String>>>());
	/** The comments posted, by inforID. */
	private static final Map<String, JsonArray> comments = new HashMap<String, JsonArray>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("app server listening on 127.0.0.1:80");
	}

	/** Starts the server with the data file's content and nothing received, unless it runs already. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		Reader reader = Files.newBufferedReader(new File(DATA_DIR, "appdata.json").toPath(), StandardCharsets.UTF_8);
		try {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		} finally {
			reader.close();
		}
		received.clear();
		synchronized (comments) {
			comments.clear();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", AppServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/app/") && path.contains("/images/")) {
				File image = new File(new File(DATA_DIR, "images"), path.substring(path.lastIndexOf('/') + 1));
				if (image.isFile()) {
					reply(exchange, 200, Files.readAllBytes(image.toPath()));
				} else {
					reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null) {
				form.putAll(parseForm(query));
			}
			String answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
			reply(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(exchange, 500, "error".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String answer(String endpoint, Map<String, String> form) {
		Gson gson = new Gson();
		switch (endpoint) {
		case "GetDbSourceInfor.ashx": {
			JsonObject source = data.getAsJsonObject("sources").getAsJsonObject(form.get("sourceID"));
			if (source == null || !source.get("sourceType").getAsString().equals(form.get("sourceType"))) {
				return "input_error";
			}
			JsonArray items = source.getAsJsonArray("List");
			int size = form.containsKey("pageSize") ? Integer.parseInt(form.get("pageSize")) : 10;
			int index = form.containsKey("pageIndex") ? Integer.parseInt(form.get("pageIndex")) : 0;
			JsonArray page = new JsonArray();
			for (int i = index * size; i < Math.min(items.size(), (index + 1) * size); i++) {
				page.add(items.get(i));
			}
			JsonObject pager = new JsonObject();
			pager.addProperty("PageIndex", index);
			pager.addProperty("PageSize", size);
			pager.addProperty("RecordCount", items.size());
			JsonObject result = new JsonObject();
			result.add("List", page);
			result.add("PagerInfo", pager);
			return gson.toJson(result);
		}
		case "GetPicInfo.ashx": {
			JsonElement pictures = data.getAsJsonObject("albums").get(form.get("ID"));
			JsonObject result = new JsonObject();
			result.add("List", pictures == null ? new JsonArray() : pictures);
			return gson.toJson(result);
		}
		case "CommentList.ashx":
			synchronized (comments) {
				JsonArray list = comments.get(form.get("inforID"));
				return gson.toJson(list == null ? new JsonArray() : list);
			}
		case "Comment.ashx": {
			String content = form.get("content");
			if (content == null || content.trim().isEmpty()) {
				return "0";
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("Content", content);
			comment.addProperty("Adddate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			synchronized (comments) {
				comments.computeIfAbsent(form.get("inforID"), k -> new JsonArray()).add(comment);
			}
			return "1";
		}
		case "Message.ashx":
		case "AppInit.ashx":
		case "Appload.ashx":
			synchronized (received) {
				received.computeIfAbsent(endpoint, k -> new ArrayList<Map<String, String>>()).add(form);
			}
			return "1";
		case "appUpd.ashx":
			return data.get("appUpd").getAsString();
		case "PushVersion.ashx":
			return String.valueOf(data.getAsJsonArray("push").size());
		case "PushMessages.ashx": {
			JsonArray push = data.getAsJsonArray("push");
			JsonArray after = new JsonArray();
			for (int i = Integer.parseInt(form.get("postversion")); i < push.size(); i++) {
				after.add(push.get(i));
			}
			return gson.toJson(after);
		}
		default:
			return "input_error";
		}
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

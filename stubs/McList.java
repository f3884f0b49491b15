// Stand-in for the mclist.io API: serves GET /resource/ID from its arguments.
// java stubs/McList.java PORT ID=VERSION,VERSION... (first version is the latest)
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;

/**
 * Serves each ID's versions, in argument order, as JSON releases; unknown IDs get 404 with an
 * empty object.
 */
public class McList {

	public static void main(String[] args) throws Exception {
		Map<String, String> releases = new HashMap<>();
		for(int i = 1; i < args.length; i++) {
			String[] kv = args[i].split("=", 2);
			StringJoiner list = new StringJoiner(",", "{\"releases\":[", "]}");
			for(String v : kv[1].split(",")) list.add("{\"version\":\"" + v + "\"}");
			releases.put(kv[0], list.toString());
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/resource/", ex -> {
			String body = releases.get(ex.getRequestURI().getPath().substring(10));
			byte[] out = (body == null ? "{}" : body).getBytes();
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
	}

}

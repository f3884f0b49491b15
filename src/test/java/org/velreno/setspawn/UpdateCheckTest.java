/*
 * Exercises UpdateCheck against a local HTTP server that returns a fixed release list, which the
 * mclist.api system property points it at. The test expects three results: an update for an older
 * running version, none when the versions differ only in case, and none once the server is gone.
 */
package org.velreno.setspawn;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;

public class UpdateCheckTest {

	@Test
	public void checksLatestReleaseAndFailsToNoUpdate() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/resource/", ex -> {
			// The first release listed, 1.3-B, is the latest, so a running 1.2 should report an
			// update.
			byte[] out = "{\"releases\":[{\"version\":\"1.3-B\"},{\"version\":\"1.2\"}]}".getBytes();
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		System.setProperty("mclist.api", "http://127.0.0.1:" + server.getAddress().getPort());
		UpdateCheck check = new UpdateCheck("42", "1.2");
		check.checkUpdate();
		assertTrue(check.isUpdateAvailable());
		assertEquals("https://mclist.io/resource/42", check.getResourceURL());
		UpdateCheck same = new UpdateCheck("42", "1.3-b");
		same.checkUpdate();
		assertFalse(same.isUpdateAvailable());
		server.stop(0);
		// Rechecking with the server stopped should clear the earlier true result instead of
		// throwing.
		check.checkUpdate();
		assertFalse(check.isUpdateAvailable());
	}

}

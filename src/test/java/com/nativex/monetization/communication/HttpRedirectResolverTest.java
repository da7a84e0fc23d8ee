/*
 * Runs HttpRedirectResolver against a local HTTP server that answers /first with an absolute
 * redirect, /second with a relative one and /final with 200. The server records each request's
 * User-Agent. The tests check the last URL handed to the listener and how many requests were made.
 */
package com.nativex.monetization.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.nativex.common.OnTaskCompletedListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpRedirectResolverTest {

	private HttpServer server;
	private String base;
	private final List<String> userAgents = new ArrayList<String>();

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and base is built from the port it actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
				String path = exchange.getRequestURI().getPath();
				if (path.equals("/first")) {
					exchange.getResponseHeaders().add("Location", base + "/second");
				} else if (path.equals("/second")) {
					exchange.getResponseHeaders().add("Location", "/final");
				}
				// A length of -1 sends no body. Every path other than /final gets 302, even when
				// no Location header was added.
				exchange.sendResponseHeaders(path.equals("/final") ? 200 : 302, -1);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String resolve(String userAgent, Uri... uris) throws Exception {
		// An array, so the anonymous listener can write to it. The preset text shows up if the
		// listener never ran.
		final String[] result = { "not called" };
		HttpRedirectResolver resolver = new HttpRedirectResolver(userAgent, new OnTaskCompletedListener() {
			@Override
			public void onTaskCompleted(String url) {
				result[0] = url;
			}
		});
		// Waits at most 10 seconds for the background work, then idles the main looper so the
		// listener has run before result is read.
		resolver.execute(uris).get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void followsAbsoluteAndRelativeRedirectsToTheLastUrlWithTheUserAgent() throws Exception {
		assertEquals(base + "/final", resolve("TestAgent/1.0", Uri.parse(base + "/first")));
		// Three requests are made, to /first, /second and /final. Index 2 is the last one, /final,
		// and it still carries the agent.
		assertEquals(3, userAgents.size());
		assertEquals("TestAgent/1.0", userAgents.get(2));
	}

	@Test
	public void keepsUrlsThatDoNotRedirectAndGivesNullForNoUrl() throws Exception {
		assertEquals(base + "/final", resolve(null, Uri.parse(base + "/final")));
		assertEquals(1, userAgents.size());

		// An rtsp URL comes back unchanged and makes no request, so the count stays at 1.
		assertEquals("rtsp://127.0.0.1:1/video", resolve(null, Uri.parse("rtsp://127.0.0.1:1/video")));
		assertEquals(1, userAgents.size());

		// With no URL the listener still runs, and it gets null.
		assertNull(resolve(null));
	}
}

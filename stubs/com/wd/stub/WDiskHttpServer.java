package com.wd.stub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the device's HTTP file service: GET http://127.0.0.1:<wdisk.http.port><device
 * path> answers the file's bytes (the path URL-encoded, as UtilTools.getDeviceFileUrl builds it);
 * a missing file or a folder is 404. One server per JVM: a server left by an earlier Robolectric
 * sandbox is stopped first (kept in the system properties, which all sandboxes share).
 * A slow link: wdisk.http.pause (ms, default 0) is waited after each chunk sent.
 */
public class WDiskHttpServer implements HttpHandler {

	private static final String KEY = "wdisk.http.server";

	static synchronized void start(int port) {
		Object old = System.getProperties().get(KEY);
		if (old instanceof HttpServer) {
			((HttpServer) old).stop(0);
		}
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(WDiskDevice.IP, port), 0);
			server.createContext("/", new WDiskHttpServer());
			server.setExecutor(null);
			server.start();
			System.getProperties().put(KEY, server);
		} catch (IOException e) {
			System.err.println("wdisk: no HTTP file server on port " + port + ": " + e);
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		File f = WDiskDevice.resolve(ex.getRequestURI().getPath());
		if (!"GET".equals(ex.getRequestMethod()) || f == null || !f.isFile()) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(200, f.length() == 0 ? -1 : f.length());
		try (InputStream in = new FileInputStream(f); OutputStream out = ex.getResponseBody()) {
			byte[] buf = new byte[WDiskDevice.CHUNK];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				try {
					Thread.sleep(Long.getLong("wdisk.http.pause", 0));
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		ex.close();
	}
}

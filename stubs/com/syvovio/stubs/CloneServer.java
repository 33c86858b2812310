/*
 * Stand-in for the clone server that CloneManager uploads the TV's clone data to and loads it from: a small HTTP server
 * on this machine's loopback. terminal/addTvConfig keeps the uploaded hotel_clone.zip under the TV's mac and codeID
 * headers (<dir>/<mac>_<codeID>.zip) and answers rspCode 000000; terminal/getTvConfig answers rspCode 000000 with the
 * URL and date of the last zip kept for that TV, or rspCode 100001 when it holds none; that URL serves the zip.
 * Run: java -Dport=8089 -Ddir=target/clone-server stubs/com/syvovio/stubs/CloneServer.java
 */
package com.syvovio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public class CloneServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.getInteger("port", 8089), new File(System.getProperty("dir", "target/clone-server")));
		System.out.println("clone server: http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Serves on 127.0.0.1:port (0: a free port) and keeps the zips in dir. */
	public static HttpServer start(int port, File dir) throws IOException {
		dir.mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/terminal/addTvConfig", ex -> {
			byte[] body = ex.getRequestBody().readAllBytes();
			String text = new String(body, StandardCharsets.ISO_8859_1);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			int from = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
			int to = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), from);
			File zip = zip(dir, ex);
			Files.write(zip.toPath(), Arrays.copyOfRange(body, from, to));
			System.out.println("clone server: stored " + zip + " (" + zip.length() + " bytes)");
			reply(ex, 200, "{\"rspCode\":\"000000\",\"rspMsg\":\"success\"}");
		});
		server.createContext("/terminal/getTvConfig", ex -> {
			File zip = zip(dir, ex);
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(zip.lastModified());
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/zip/" + zip.getName();
			reply(ex, 200, zip.isFile() ? "{\"rspCode\":\"000000\",\"data\":{\"createOn\":\"" + date + "\",\"zipUrl\":\"" + url
					+ "\",\"updateDate\":\"" + date + "\"}}" : "{\"rspCode\":\"100001\",\"rspMsg\":\"no config\"}");
		});
		server.createContext("/zip/", ex -> {
			File zip = new File(dir, new File(ex.getRequestURI().getPath()).getName());
			if (zip.isFile()) {
				ex.sendResponseHeaders(200, zip.length());
				try (OutputStream out = ex.getResponseBody()) {
					Files.copy(zip.toPath(), out);
				}
				System.out.println("clone server: GET " + ex.getRequestURI() + " -> " + zip.length() + " bytes");
			} else {
				reply(ex, 404, "no such zip");
			}
		});
		server.start();
		return server;
	}

	private static File zip(File dir, HttpExchange ex) {
		String key = ex.getRequestHeaders().getFirst("mac") + "_" + ex.getRequestHeaders().getFirst("codeID");
		return new File(dir, key.replaceAll("[^\\w.-]", "_") + ".zip");
	}

	private static void reply(HttpExchange ex, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
		System.out.println("clone server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + text);
	}
}

package com.weldalia.score;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the backend's stand-in (stubs/server) once for the test JVM, on a free port of this machine, and points the
 * app's setting score.server (read by Constants) and the library's sina.api and douban.api (read by Config) at it.
 * Call before any app class loads Constants or Config.
 */
public final class StubServer {

	private StubServer() {
	}

	public static synchronized String start() {
		String base = System.getProperty("score.server");
		if (base != null) {
			return base;
		}
		try {
			int port;
			try (ServerSocket probe = new ServerSocket(0)) {
				port = probe.getLocalPort();
			}
			final Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(port),
					"--data", "stubs/server/data.json").redirectErrorStream(true)
					.redirectOutput(new File("target/stub-server.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			for (int i = 0; ; i++) {
				try (Socket socket = new Socket()) {
					socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
					break;
				} catch (Exception e) {
					if (i > 100 || !process.isAlive()) {
						throw new IllegalStateException("stub server did not start, see target/stub-server.log", e);
					}
					Thread.sleep(100);
				}
			}
			base = "http://127.0.0.1:" + port;
			System.setProperty("score.server", base);
			System.setProperty("sina.api", base);
			System.setProperty("douban.api", base);
			return base;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

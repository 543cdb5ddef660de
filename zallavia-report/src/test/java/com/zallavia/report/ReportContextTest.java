package com.zallavia.report;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.util.FileSystemUtils;

/**
 * Base of the report tests: starts mongo-java-server in this JVM, uses the Azurite blob service
 * at blob.endpoint (default 127.0.0.1:10000) or, when none answers there, starts one of its own
 * (azurite-blob, from `npm install -g azurite`) on a free port, and loads the report service's
 * context (zallavia-report-context.xml) pointed at them, once for all tests. Cloud 1's database
 * is emptied before each test.
 */
public abstract class ReportContextTest {

	protected static final int CLOUD = 1;

	private static final String DEFAULT_ENDPOINT = "http://127.0.0.1:10000/devstoreaccount1";

	private static ClassPathXmlApplicationContext context;

	protected static synchronized ClassPathXmlApplicationContext context() {
		if (context == null) {
			MongoServer server = new MongoServer(new MemoryBackend());
			InetSocketAddress address = server.bind();
			System.setProperty("mongo.uri", "mongodb://127.0.0.1:" + address.getPort());
			URI endpoint = URI.create(System.getProperty("blob.endpoint", DEFAULT_ENDPOINT));
			if (!answers(endpoint.getHost(), endpoint.getPort())) {
				startAzurite();
			}
			context = new ClassPathXmlApplicationContext("zallavia-report-context.xml");
		}
		return context;
	}

	private static void startAzurite() {
		try {
			int port;
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			String location = Files.createTempDirectory("azurite").toString();
			Process azurite = new ProcessBuilder("azurite-blob", "--blobHost", "127.0.0.1", "--blobPort",
					String.valueOf(port), "--location", location, "--silent")
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try {
					azurite.destroyForcibly().waitFor();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				FileSystemUtils.deleteRecursively(new File(location));
			}));
			for (int i = 0; i < 300 && !answers("127.0.0.1", port); i++) {
				Thread.sleep(100);
			}
			System.setProperty("blob.endpoint", "http://127.0.0.1:" + port + "/devstoreaccount1");
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("cannot start azurite-blob (npm install -g azurite)", e);
		}
	}

	private static boolean answers(String host, int port) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	protected static <T> T bean(Class<T> type) {
		return context().getBean(type);
	}

	/** Cloud 1's database. */
	protected static MongoTemplate cloudTemplate() {
		return context().getBean("mongoTemplate001", MongoTemplate.class);
	}

	@BeforeEach
	void emptyDatabase() {
		cloudTemplate().getDb().drop();
	}
}

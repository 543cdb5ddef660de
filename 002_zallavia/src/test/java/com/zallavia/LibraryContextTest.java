package com.zallavia;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Base of the library's tests: starts mongo-java-server in this JVM and loads the library's own
 * context (zallavia-context.xml) pointed at it, once for all tests. Both databases are emptied
 * before each test.
 */
public abstract class LibraryContextTest {

	protected static final int CLOUD = 1;

	private static ClassPathXmlApplicationContext context;

	protected static synchronized ClassPathXmlApplicationContext context() {
		if (context == null) {
			MongoServer server = new MongoServer(new MemoryBackend());
			InetSocketAddress address = server.bind();
			System.setProperty("mongo.uri", "mongodb://127.0.0.1:" + address.getPort());
			context = new ClassPathXmlApplicationContext("zallavia-context.xml");
		}
		return context;
	}

	protected static <T> T bean(Class<T> type) {
		return context().getBean(type);
	}

	/** Cloud 1's database. */
	protected static MongoTemplate cloudTemplate() {
		return context().getBean("mongoTemplate001", MongoTemplate.class);
	}

	/** The main database. */
	protected static MongoTemplate mainTemplate() {
		return context().getBean("mongoTemplate", MongoTemplate.class);
	}

	@BeforeEach
	void emptyDatabases() {
		cloudTemplate().getDb().drop();
		mainTemplate().getDb().drop();
	}
}

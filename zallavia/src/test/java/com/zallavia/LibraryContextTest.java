/*
 * Gives DAO tests one lazily built Spring context plus accessors for its beans and its two Mongo
 * templates. Any bean lookup goes through context(), which starts the servers on the first call.
 * It publishes their ports in the ldap.url and mongo.uri system properties before the context is
 * created.
 */
package com.zallavia;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Base of the library's tests: starts mongo-java-server and an in-memory LDAP directory (base
 * dc=zallavia,dc=com with ou=Devices) in this JVM and loads the library's own context
 * (zallavia-context.xml) pointed at them, once for all tests. Both databases are emptied before
 * each test.
 */
public abstract class LibraryContextTest {

	/**
	 * Tests pass this as the cloud id to every DAO call. Ids 0, -1 and 2 are expected to be
	 * refused.
	 */
	protected static final int CLOUD = 1;

	private static ClassPathXmlApplicationContext context;

	protected static InMemoryDirectoryServer directory;

	/**
	 * Synchronized so that concurrent first calls cannot build two contexts. Later calls return
	 * the cached one.
	 */
	protected static synchronized ClassPathXmlApplicationContext context() {
		if (context == null) {
			try {
				InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=zallavia,dc=com");
				config.addAdditionalBindCredentials("cn=admin,dc=zallavia,dc=com", "secret");
				// Port 0 lets the OS pick a free port, which is read back after startListening for
				// ldap.url.
				config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
				// Schema checking is turned off, so added entries need not satisfy a standard
				// schema.
				config.setSchema(null);
				directory = new InMemoryDirectoryServer(config);
				directory.add("dn: dc=zallavia,dc=com", "objectClass: domain", "dc: zallavia");
				directory.add("dn: ou=Devices,dc=zallavia,dc=com", "objectClass: organizationalUnit", "ou: Devices");
				directory.startListening();
			} catch (Exception e) {
				// Wrapped so that a failed start fails the first test that needs the context.
				throw new IllegalStateException(e);
			}
			System.setProperty("ldap.url", "ldap://127.0.0.1:" + directory.getListenPort());
			MongoServer server = new MongoServer(new MemoryBackend());
			InetSocketAddress address = server.bind();
			System.setProperty("mongo.uri", "mongodb://127.0.0.1:" + address.getPort());
			// Created only after both system properties are set.
			context = new ClassPathXmlApplicationContext("zallavia-context.xml");
		}
		return context;
	}

	protected static <T> T bean(Class<T> type) {
		return context().getBean(type);
	}

	/** Cloud 1's database. */
	protected static MongoTemplate cloudTemplate() {
		// The bean name's 001 pairs with cloud 1, like dataSource001 in MariaDbTest.
		return context().getBean("mongoTemplate001", MongoTemplate.class);
	}

	/** The main database. */
	protected static MongoTemplate mainTemplate() {
		return context().getBean("mongoTemplate", MongoTemplate.class);
	}

	/**
	 * Dropping whole databases removes collections and GridFS buckets left by earlier tests, so
	 * counts in assertions start from zero.
	 */
	@BeforeEach
	void emptyDatabases() {
		cloudTemplate().getDb().drop();
		mainTemplate().getDb().drop();
	}
}

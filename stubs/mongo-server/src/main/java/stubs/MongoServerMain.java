package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

/**
 * STAND-IN for a MongoDB server, not a MongoDB server: mongo-java-server with its memory backend,
 * bound on localhost so the programs of this project can be started by hand. Data lives only as
 * long as this process.
 *
 * Port: -Dmongo.port (default 27017). Arguments of the form db.collection=file.json insert the
 * documents of that file (one JSON document, or a JSON array of documents) after start.
 */
public class MongoServerMain {

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("mongo.port", 27017);
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", port);
		String uri = "mongodb://127.0.0.1:" + port;
		try (MongoClient client = MongoClients.create(uri)) {
			for (String arg : args) {
				int eq = arg.indexOf('=');
				String target = arg.substring(0, eq);
				int dot = target.indexOf('.');
				List<Document> docs = read(Files.readString(Path.of(arg.substring(eq + 1))));
				client.getDatabase(target.substring(0, dot)).getCollection(target.substring(dot + 1)).insertMany(docs);
				System.out.println("loaded " + docs.size() + " document(s) into " + target);
			}
		}
		System.out.println("mongo stand-in listening on " + uri);
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
		Thread.currentThread().join();
	}

	private static List<Document> read(String json) {
		String text = json.trim();
		List<Document> docs = new ArrayList<>();
		if (text.startsWith("[")) {
			Document wrapper = Document.parse("{\"d\":" + text + "}");
			for (Object o : wrapper.getList("d", Object.class)) {
				docs.add((Document) o);
			}
		} else {
			docs.add(Document.parse(text));
		}
		return docs;
	}
}

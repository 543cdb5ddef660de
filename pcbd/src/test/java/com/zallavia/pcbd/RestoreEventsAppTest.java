/*
 * Runs RestoreEventsApp against an in-memory MongoDB server shared by the whole class and checks
 * what it prints. Before each test both collections are emptied and two devices are stored:
 * outlook-1 of type "outlook" and laptop-1 of type "BACKUP".
 */
package com.zallavia.pcbd;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.RestoreEvents;
import com.zallavia.pcbd.repository.DeviceRepository;
import com.zallavia.pcbd.repository.RestoreEventsRepository;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class RestoreEventsAppTest {

	private static final MongoServer SERVER = new MongoServer(new MemoryBackend());

	@DynamicPropertySource
	static void mongo(DynamicPropertyRegistry registry) {
		// The URI names database pst on the port the in-memory server bound to.
		registry.add("spring.data.mongodb.uri", () -> "mongodb://127.0.0.1:" + SERVER.bind().getPort() + "/pst");
	}

	@AfterAll
	static void stop() {
		SERVER.shutdownNow();
	}

	@Autowired
	private RestoreEventsApp app;
	@Autowired
	private RestoreEventsRepository events;
	@Autowired
	private DeviceRepository devices;

	@BeforeEach
	void empty() {
		// Emptying first keeps the events of one test from counting in the next.
		events.deleteAll();
		devices.deleteAll();
		device("outlook-1", "outlook");
		device("laptop-1", "BACKUP");
	}

	@Test
	void reportsTheRunningPstRestoreOnce(CapturedOutput output) {
		// A null and an empty destination both count, yet two running events still give a single
		// report line.
		event("outlook-1", null, null);
		event("outlook-1", null, "");

		app.run();

		assertThat(lastRun(output)).contains("outlook-1PSTRESTORE-RUNNING:true", "PSTcheck Utility Completed...true");
		// Splitting on the marker gives two pieces only when it occurs exactly once in the last
		// run.
		assertThat(lastRun(output).split("PSTRESTORE-RUNNING")).hasSize(2);
	}

	@Test
	void onlyAnOutlookEventWithoutTypeOrDestinationCounts(CapturedOutput output) {
		// Each event misses by one condition: a BACKUP device, an event type, a destination, or a
		// device that is not stored.
		event("laptop-1", null, null);
		event("outlook-1", "RESTORE", null);
		event("outlook-1", null, "laptop-1");
		event("no-such-device", null, null);

		app.run();

		assertThat(lastRun(output)).doesNotContain("PSTRESTORE-RUNNING").contains("PSTcheck Utility Completed...false");
	}

	/** What the last check printed; the program's own run at start-up comes before it. */
	private static String lastRun(CapturedOutput output) {
		// Without the marker, lastIndexOf gives -1 and substring throws, which fails the test.
		return output.getOut().substring(output.getOut().lastIndexOf("start to check pst restore is running or not..."));
	}

	private void device(String uuid, String type) {
		Device device = new Device();
		device.setDeviceUUID(uuid);
		device.setDeviceType(type);
		devices.save(device);
	}

	private void event(String sourceUuid, String eventType, String destinationUuid) {
		RestoreEvents event = new RestoreEvents();
		event.setActionOnDeviceUUID(sourceUuid);
		event.setEventType(eventType);
		event.setDestinationDeviceUUID(destinationUuid);
		events.save(event);
	}
}

/*
 * Runs once at startup as a command-line check for a PST restore that is still in progress. It
 * loads every restore event and, for each one, looks up the device it acts on to see whether that
 * device's type is OUTLOOK. The first event on such a device that has no event type and no
 * destination device UUID counts as running. The loop stops there and prints that event's device
 * UUID. A final line prints the result, which is false when nothing matches or the collection is
 * empty.
 */
package com.zallavia.pcbd;

import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.RestoreEvents;
import com.zallavia.pcbd.repository.DeviceRepository;
import com.zallavia.pcbd.repository.RestoreEventsRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;
import org.springframework.util.StringUtils;

@SpringBootApplication
// The library's DAOs share this package; they are beans of the library's own context, not of this check.
@ComponentScan(excludeFilters = @ComponentScan.Filter(type = FilterType.REGEX, pattern = "com\\.zallavia\\.pcbd\\.dao\\..*"))
public class RestoreEventsApp implements CommandLineRunner{

	@Autowired
	private RestoreEventsRepository restoreEventsRepository;
	
	@Autowired
	private DeviceRepository deviceRepository;
	
	public static void main(String[] args) {
		SpringApplication.run(RestoreEventsApp.class, args);
	}

	/**
	 * Makes one repository query per call and returns false when no device has this UUID.
	 */
	public boolean isOutlookDevice(final String uuid) {
		Optional<Device> devOpt = deviceRepository.findByDeviceUUID(uuid);
		return devOpt.map(device -> {
			String deviceType = device.getDeviceType();
			// Calling equalsIgnoreCase on the literal makes a null device type give false instead
			// of throwing; "outlook" also matches.
			return ("OUTLOOK").equalsIgnoreCase(deviceType) == true;
		}).orElse(false);
	}
	
	@Override
	public void run(String... args) {
		boolean isPstRestoreRunning = false;
		System.out.println("start to check pst restore is running or not...");

		// Loads the whole collection into memory before scanning.
		List<RestoreEvents> allRestoreEvents = restoreEventsRepository.findAll();
		for (RestoreEvents restoreEvents : allRestoreEvents) {
			if (restoreEvents == null) {
				continue;
			}
			boolean isOutlookDevice = isOutlookDevice(restoreEvents.getActionOnDeviceUUID());
			// hasText is false for null, "" and "   ", so a blank destination counts as no
			// destination, just like a missing one.
			if (isOutlookDevice == true && restoreEvents.getEventType() == null
					&& !StringUtils.hasText(restoreEvents.getDestinationDeviceUUID())) {
				isPstRestoreRunning = true;
				System.out.println(restoreEvents.getActionOnDeviceUUID() + "PSTRESTORE-RUNNING:" + true);
				break;
			}
		}
		System.out.println("PSTcheck Utility Completed..." + isPstRestoreRunning);

	}

}

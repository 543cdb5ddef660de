/*
 * Tests BackUpImageDao against the library test context: images go through the DAO into the
 * collection named by their device's destination and are read back by file, folder, checksum, page
 * and version. The device() and image() helpers seed a device with destination BACKUP_1 and images
 * whose size equals their server modified time, so a test can predict both ordering and usage sums
 * from one number. Several tests write straight through cloudTemplate() to set up records the
 * DAO's save path would not build, such as another user's image or an image with only a device
 * path. Each test builds its own data on the fixtures inherited from LibraryContextTest.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.paracloud.element.KeyValueElement;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.BackUpImageStatistics;
import com.zallavia.pcbd.domain.CloudProperties;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.DeviceBackupOverView;
import com.zallavia.pcbd.domain.ReBackUpImage;
import com.zallavia.pcbd.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class BackUpImageDaoTest extends LibraryContextTest {

	/**
	 * Saves a device whose destCollection is BACKUP_1. Tests that count images read that
	 * collection by name, so images checked that way must be stored for a device made here.
	 */
	private static Device device() {
		Device device = new Device();
		device.setDeviceUUID("dev-1");
		device.setDestCollection("BACKUP_1");
		cloudTemplate().save(device);
		return device;
	}

	/**
	 * The user is always ann, and size is set to the same value as time so storage figures follow
	 * from the timestamp. For example, time 40 gives size 40, which takes a usage of 100 down to
	 * 60 in the rebackup test.
	 */
	private static BackUpImage image(Device device, String path, String name, long time, boolean present) {
		BackUpImage image = new BackUpImage();
		image.setDeviceUUID(device.getDeviceUUID());
		image.setUserName("ann");
		image.setDevicePath(path);
		image.setFileName(name);
		image.setLastServerModifiedTime(time);
		image.setPresent(present);
		image.setSize(time);
		// Stores through the DAO with cloud name "cloud", so the image lands in the device's
		// destination collection rather than the class's default one.
		bean(BackUpImageDao.class).saveImageToBackUpDao(CLOUD, "cloud", image, device);
		return image;
	}

	@Test
	void storesImagesInTheDevicesCollectionAndReturnsTheNewest() {
		BackUpImageDao dao = bean(BackUpImageDao.class);
		Device device = device();
		image(device, "/docs", "a.txt", 1, true);
		BackUpImage newest = image(device, "/docs", "a.txt", 2, true);

		// Both revisions of a.txt stay as separate documents; the second save does not replace the
		// first.
		assertEquals(2, cloudTemplate().findAll(BackUpImage.class, "BACKUP_1").size());
		// Of times 1 and 2, the lookup returns the revision at time 2.
		assertEquals(newest.getId(), dao.getBackUpImageForFile(CLOUD, "cloud", "a.txt", "/docs", "dev-1", false).getId());
		// A null device path still finds the file, so the path narrows the lookup only when it is
		// given.
		assertEquals(newest.getId(), dao.getBackUpImageForFile(CLOUD, "cloud", "a.txt", null, "dev-1", false).getId());
		// A name with no stored image gives null rather than an exception.
		assertNull(dao.getBackUpImageForFile(CLOUD, "cloud", "b.txt", "/docs", "dev-1", false));
		// saving a stored image again updates it where it is
		newest.setStatus("DONE");
		dao.saveImageToBackUpDao(CLOUD, "cloud", newest, device);
		// Reading by id within the device shows the status change landed on the same document.
		assertEquals("DONE", dao.getBackupFileForID(CLOUD, newest.getId(), device).getStatus());
	}

	@Test
	void folderChildrenShowTheNewestVersionAndDeletedFilesOnlyOnRestore() {
		BackUpImageDao dao = bean(BackUpImageDao.class);
		Device device = device();
		// Revisions a@1 and a@2 are present, b@1 is present and b@2 is not, so b's newest state is
		// deleted.
		image(device, "/docs", "a.txt", 1, true);
		BackUpImage newA = image(device, "/docs", "a.txt", 2, true);
		BackUpImage oldB = image(device, "/docs", "b.txt", 1, true);
		image(device, "/docs", "b.txt", 2, false);
		BackUpImage synced = image(device, "/docs", "c.txt", 1, true);
		// The sync flag is set after the first save, so the image is saved again to store it.
		// c.txt then drops out of both listings.
		synced.setSync(true);
		dao.saveImageToBackUpDao(CLOUD, "cloud", synced, device);

		List<BackUpImage> listed = dao.getChildrenByFolder(CLOUD, "cloud", "/docs", device, false);
		// The plain listing holds only a.txt's newest revision: b's newest revision is not present
		// and c is synced.
		assertEquals(List.of(newA.getId()), listed.stream().map(BackUpImage::getId).toList());

		// Collectors.toMap throws on a duplicate key, so this also checks that the restore listing
		// has one entry per file name.
		Map<String, BackUpImage> restorable = dao.getChildrenByFolder(CLOUD, "cloud", "/docs", device, true).stream()
				.collect(Collectors.toMap(BackUpImage::getFileName, image -> image));
		// With restore on, b.txt comes back as the earlier id but reads as not present. Only a and
		// b are listed, and c is still left out.
		assertEquals(oldB.getId(), restorable.get("b.txt").getId());
		assertFalse(restorable.get("b.txt").isPresent());
		assertEquals(2, restorable.size());
	}

	@Test
	void dedupLookupsTakeTheEarliestStoredCopyOfEachChecksum() {
		BackUpImageDao dao = bean(BackUpImageDao.class);
		Device device = device();
		BackUpImage first = image(device, "/a", "x", 10, true);
		BackUpImage second = image(device, "/b", "x", 20, true);
		BackUpImage folder = image(device, "/c", "y", 30, true);
		// The checksums and the folder flag are set after the DAO save and are then written again
		// through cloudTemplate().save.
		first.setMd5Checksum("m1");
		second.setMd5Checksum("m1");
		folder.setMd5Checksum("m2");
		folder.setFolder(true);
		// another user's file stored first at the same time must not be taken
		BackUpImage bobs = new BackUpImage();
		bobs.setUserName("bob");
		bobs.setMd5Checksum("m9");
		bobs.setLastServerModifiedTime(10);
		cloudTemplate().save(bobs);
		for (BackUpImage image : List.of(first, second, folder)) {
			cloudTemplate().save(image);
		}

		// The user is given as ANN and still matches ann's images. Only m1 comes back, because the
		// one m2 image is a folder. Its value is the hex id of the copy at time 10, not the one at
		// 20.
		List<KeyValueElement> found = dao.getBackupImageForDedupifiedFiles(CLOUD, "cloud", "ANN", List.of("m1", "m2"));
		assertEquals(1, found.size());
		assertEquals("m1", found.get(0).getKey());
		assertEquals(first.getId().toHexString(), found.get(0).getValue());
		assertEquals(first.getId(), dao.getBackupIDForDedupifiedFile(CLOUD, "cloud", "Ann", "m1"));
		// bob has no image with m1, so the lookup gives null even though ann's copy exists.
		assertNull(dao.getBackupIDForDedupifiedFile(CLOUD, "cloud", "bob", "m1"));
		assertEquals(first.getId(), dao.getParentBackupFileForMd5(CLOUD, "ann", "m1").getId());
	}

	@Test
	void unfilteredHistoriesListActiveUsersWithoutBackups() {
		BackUpImageDao dao = bean(BackUpImageDao.class);
		User ann = new User();
		ann.setUserName("ann");
		ann.setActive(true);
		cloudTemplate().save(ann);
		// ann's only image has nothing set but the user name.
		BackUpImage deleted = new BackUpImage();
		deleted.setUserName("ann");
		cloudTemplate().save(deleted);

		// With a null filter each of the four history overloads returns one element for the active
		// user ann.
		assertEquals(1, dao.getUserHistoryElement(CLOUD, "cloud", (String) null).size());
		assertEquals(1, dao.getUserHistoryElement(CLOUD, "cloud", null, new HashMap<>(), new HashMap<>()).size());
		assertEquals(1, dao.getUserHistoryElement(CLOUD, "cloud", null, 0).size());
		assertEquals(1, dao.getDeviceHistoryElement(CLOUD, "cloud", null, (String) null).size());
	}

	@Test
	void pagedRootListingReturnsOnePageAtATime() {
		BackUpImageDao dao = bean(BackUpImageDao.class);
		Device device = device();
		// A null device path puts all three files at the root.
		image(device, null, "a.txt", 1, true);
		image(device, null, "b.txt", 2, true);
		image(device, null, "c.txt", 3, true);

		// Pages are zero-based. With a size of 2, page 0 holds two of the three root files and
		// page 1 holds the last one.
		assertEquals(2, dao.getBaseChildrenByDevice(CLOUD, "cloud", device, 0, 2, false, false, false).size());
		assertEquals(1, dao.getBaseChildrenByDevice(CLOUD, "cloud", device, 1, 2, false, false, false).size());
	}

	@Test
	void pagedFolderListingWorksWithTheDeviceQueryCheck() {
		// The flag is saved through mainTemplate, not cloudTemplate, and the paged folder listing
		// must still return only the newest revision while it is on.
		CloudProperties properties = new CloudProperties();
		properties.setDeviceQueryCheckEnabled(true);
		mainTemplate().save(properties);
		Device device = device();
		image(device, "/docs", "a.txt", 1, true);
		BackUpImage newA = image(device, "/docs", "a.txt", 2, true);

		List<BackUpImage> listed = bean(BackUpImageDao.class).getChildrenByFolder(CLOUD, "cloud", "/docs", device, 0, 10, false, false);
		assertEquals(List.of(newA.getId()), listed.stream().map(BackUpImage::getId).toList());
	}

	@Test
	void allVersionsOfChildrenAreTheFolderAndItsSubfoldersOnly() {
		Device device = device();
		// /docsx shares the text prefix and /old/docs contains /docs mid-path; the result must
		// leave out both and keep only the folder and its real subfolder.
		for (String path : new String[] { "/docs", "/docs/sub", "/docsx", "/old/docs" }) {
			BackUpImage image = new BackUpImage();
			image.setDeviceUUID("dev-1");
			image.setDevicePath(path);
			cloudTemplate().save(image);
		}

		// Takes the device's id, not the Device itself.
		List<BackUpImage> versions = bean(BackUpImageDao.class).getAllVersionsOfChildren(CLOUD, "cloud", "/docs", device.getId());
		assertEquals(Set.of("/docs", "/docs/sub"), versions.stream().map(BackUpImage::getDevicePath).collect(Collectors.toSet()));
	}

	@Test
	void deletingARebackupEntryRemovesTheFileAndLowersTheDeviceUsage() {
		BackUpImageDao dao = bean(BackUpImageDao.class);
		Device device = device();
		BackUpImage image = image(device, "/docs", "a.txt", 40, true);
		// The rebackup entry reuses the image's id and stores the device id as a hex string.
		ReBackUpImage rebackup = new ReBackUpImage();
		rebackup.setId(image.getId());
		rebackup.setDeviceId(device.getId().toHexString());
		cloudTemplate().save(rebackup);
		DeviceBackupOverView overview = new DeviceBackupOverView();
		overview.setDeviceUUID("dev-1");
		overview.setStorageUtilized(100);
		cloudTemplate().save(overview);

		assertEquals(1, dao.getFilesForReBackup(CLOUD, device.getId().toHexString()).size());
		// Only the image id is given. The DAO must find the image in BACKUP_1, delete the rebackup
		// entry and take the size of 40 off the usage of 100, leaving 60.
		dao.deleteFileInRebackupAndBackup(CLOUD, image.getId());

		assertTrue(cloudTemplate().findAll(BackUpImage.class, "BACKUP_1").isEmpty());
		assertTrue(dao.getFilesForReBackup(CLOUD, device.getId().toHexString()).isEmpty());
		assertEquals(60, cloudTemplate().findAll(DeviceBackupOverView.class).get(0).getStorageUtilized());
	}

	@Test
	void statisticsAreSummedPerUserExtensionAndDevice() {
		BackUpImageDao dao = bean(BackUpImageDao.class);
		// Four records of size 5 each: ann/pdf twice, ann/doc once and bob/pdf once.
		for (String[] row : new String[][] { { "ann", "pdf", "pc" }, { "ann", "pdf", "pc" }, { "ann", "doc", "pc" },
				{ "bob", "pdf", "pc" } }) {
			BackUpImageStatistics statistics = new BackUpImageStatistics();
			statistics.setUserName(row[0]);
			statistics.setFileExtension(row[1]);
			statistics.setDeviceName(row[2]);
			statistics.setSize(5);
			dao.saveBackupStatistics(CLOUD, "cloud", statistics);
		}

		// ANN matches ann. Each row is user, extension, summed size as a Long, device, and count,
		// so the two ann/pdf records become 10L with a count of 2.
		List<Object[]> rows = dao.getStatisticsForBackup(CLOUD, "cloud", "ANN", "pc");
		Object[] pdf = rows.stream().filter(row -> "pdf".equals(row[1])).findFirst().get();
		assertEquals(2, rows.size());
		assertArrayEquals(new Object[] { "ann", "pdf", 10L, "pc", 2 }, pdf);
		// With no user or device filter there are three groups: ann/pdf, ann/doc and bob/pdf.
		assertEquals(3, dao.getStatisticsForBackup(CLOUD, "cloud", null, null).size());

		// Deleting for "Ann" removes all of ann's statistics whatever the case, leaving only bob's
		// record.
		dao.deleteStatisticsForUser(CLOUD, "cloud", "Ann");
		assertEquals(1, cloudTemplate().findAll(BackUpImageStatistics.class).size());
	}

	@Test
	void latestFilesGiveTheNewestPresentRevisionOfEveryFileInAndUnderTheFolder() {
		// The device is attached to each image with setDevice, and the query is then made by the
		// device's id.
		Device device = new Device();
		device.setDeviceUUID("dev-2");
		cloudTemplate().save(device);
		for (String[] file : new String[][] { { "C:/docs", "a.txt", "10" }, { "C:/docs", "a.txt", "11" },
				{ "C:/docs", "b.txt", "20" }, { "C:/docs/sub", "c.txt", "30" }, { "C:/docs/sub", "d.txt", "40" },
				{ "C:/docsx", "e.txt", "50" } }) {
			BackUpImage image = new BackUpImage();
			image.setDevice(device);
			image.setDevicePath(file[0]);
			image.setFileName(file[1]);
			image.setLastServerModifiedTime(Long.parseLong(file[2]));
			image.setPresent(true);
			cloudTemplate().save(image);
		}

		// Of a.txt at 10 and 11 only 11 counts. Files in C:/docs/sub are included and C:/docsx is
		// not, which gives 11, 20, 30 and 40.
		List<BackUpImage> latest = bean(BackUpImageDao.class).getLatestFiles(CLOUD, "cloud", device.getId(), "C:/docs", null, false);
		// The values are sorted first because the test does not fix the order the DAO returns.
		assertEquals(List.of(11L, 20L, 30L, 40L), latest.stream().map(BackUpImage::getLastServerModifiedTime).sorted().toList());
	}

	@Test
	void backupDevicesCountLeavesOutBlockedAndOneDriveOverviews() {
		// Only the first row is an unblocked BACKUP overview. The ONEDRIVE one and the blocked one
		// are both left out of the count.
		for (Object[] row : new Object[][] { { "BACKUP", false }, { "ONEDRIVE", false }, { "BACKUP", true } }) {
			DeviceBackupOverView overview = new DeviceBackupOverView();
			overview.setDeviceType((String) row[0]);
			overview.setDeviceBolcked((Boolean) row[1]);
			cloudTemplate().save(overview);
		}

		assertEquals(1, bean(BackUpImageDao.class).getCountOfBackupDevices(CLOUD, "cloud"));
	}
}

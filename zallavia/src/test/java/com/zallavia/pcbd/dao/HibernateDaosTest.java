/*
 * Fills the cloud's MariaDB tables with plain SQL through sql(), then calls DAO beans from
 * bean(...) with CLOUD and checks what their queries return. The private helpers at the end each
 * insert one row keyed by a fresh ObjectId hex string; several name their columns, so the
 * remaining columns take table defaults. The set-building helpers let assertions ignore row order
 * wherever a query sets none. A few tests also write through a DAO save and read the result back
 * through the same DAO.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.MariaDbTest;
import com.zallavia.pcbd.domain.AuthorizationTokens;
import com.zallavia.pcbd.domain.BackUpImage;
import com.zallavia.pcbd.domain.CrawlStatistic;
import com.zallavia.pcbd.domain.DeleteTaskHistory;
import com.zallavia.pcbd.domain.Device;
import com.zallavia.pcbd.domain.ExternalStorageBackupFileImage;
import com.zallavia.pcbd.domain.FileRevision;
import com.zallavia.pcbd.domain.MediaImage;
import com.zallavia.pcbd.domain.User;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

/**
 * The DAO methods that run native SQL or HQL, through the context's proxied beans, on rows put
 * into cloud 1's MariaDB.
 */
class HibernateDaosTest extends MariaDbTest {

	@Test
	void schedulesDaoReadsThePoliciesMappedToASchedule() {
		ObjectId schedule = new ObjectId();
		// Two rows map policies 7 and 8 to the schedule and one maps 9 to another schedule, so
		// only 7 and 8 may come back; the set comparison ignores their order.
		sql().update("insert into BACKUP_POLICY_SCHEDULE_MAPPING values (7, ?), (8, ?), (9, ?)",
				schedule.toHexString(), schedule.toHexString(), new ObjectId().toHexString());

		List<BigInteger> policies = bean(SchedulesDao.class).getBackupPolicyMappedValue(CLOUD, "cloud", schedule);

		assertEquals(Set.of(BigInteger.valueOf(7), BigInteger.valueOf(8)), Set.copyOf(policies));
	}

	@Test
	void networkThrottlingDaoReadsTheGroupsMappedToAThrottling() {
		ObjectId throttling = new ObjectId();
		ObjectId group = new ObjectId();
		// Columns run group first and throttling second; the second row belongs to another
		// throttling and must not appear.
		sql().update("insert into MACHINE_GROUP_NWT_MAPPING values (?, ?), (?, ?)", group.toHexString(),
				throttling.toHexString(), new ObjectId().toHexString(), new ObjectId().toHexString());

		assertEquals(List.of(group),
				bean(NetworkThrottlingDao.class).getNetworkThrottlingMappedValue(CLOUD, "cloud", throttling));
	}

	@Test
	void deleteTaskHistoryDaoGivesTheNewestRunOrNull() {
		DeleteTaskHistoryDao dao = bean(DeleteTaskHistoryDao.class);
		// An empty table gives null.
		assertNull(dao.getLastSuccessfulDeleteOperationTime(CLOUD, "cloud"));

		// The rows are inserted out of time order (100, 300, 200), so the result must come from
		// the time, not the row order.
		sql().update("insert into DELETED_FILES_IMAGE values (?, 100), (?, 300), (?, 200)",
				new ObjectId().toHexString(), new ObjectId().toHexString(), new ObjectId().toHexString());

		assertEquals(300, dao.getLastSuccessfulDeleteOperationTime(CLOUD, "cloud").getDeleteServerTime());
		// a run saved through the DAO is the newest one
		DeleteTaskHistory run = new DeleteTaskHistory();
		run.setDeleteServerTime(400);
		dao.saveSuccessfulDeleteOperation(CLOUD, "cloud", run);
		assertEquals(400, dao.getLastSuccessfulDeleteOperationTime(CLOUD, "cloud").getDeleteServerTime());
	}

	@Test
	void crawlStatisticDaoCountsListsAndOrdersTheRequests() {
		// Type 1 requests are at 100, 200 and 400; type 2 requests are at 300 and 500.
		crawl(1, 100, "docx");
		crawl(1, 200, "folder");
		crawl(2, 300, "deletedFile");
		crawl(1, 400, "docx");
		crawl(2, 500, "pdf");
		CrawlStatisticDao dao = bean(CrawlStatisticDao.class);

		// strictly later than the time, of the one request type
		assertEquals(2, dao.getCountSinceTimeStamp(CLOUD, "cloud", 100, 1));
		// The folder and deletedFile rows are left out, and the two docx rows give one entry.
		assertEquals(Set.of("docx", "pdf"), Set.copyOf(dao.getDescFilesTypeList(CLOUD, "cloud")));
		assertEquals(List.of(500L, 400L, 300L, 200L, 100L), dao.getAllStatisticsByDesc(CLOUD, "cloud").stream()
				.map(CrawlStatistic::getTimeOfRequest).toList());
		// an entry saved through the DAO is counted as well
		CrawlStatistic saved = new CrawlStatistic();
		saved.setRequestType(1);
		saved.setTimeOfRequest(600);
		dao.saveEntry(CLOUD, "cloud", saved);
		// The saved type 1 entry at 600 lifts the count from 2 to 3.
		assertEquals(3, dao.getCountSinceTimeStamp(CLOUD, "cloud", 100, 1));
	}

	@Test
	void externalStorageBackupFileImageDaoDeletesEveryImage() {
		sql().update("insert into EXTERNAL_STORAGE_BACKUP_FILE_IMAGE values (?), (?)", new ObjectId().toHexString(),
				new ObjectId().toHexString());
		// and one saved through the DAO, in the cloud's Mongo database
		ExternalStorageBackupFileImageDao dao = bean(ExternalStorageBackupFileImageDao.class);
		dao.saveExternalStorageBackupFileImage(CLOUD, "dest", new ExternalStorageBackupFileImage());

		bean(ExternalStorageBackupFileImageDao.class).deleteExternalStorageBackupFileImages(CLOUD, "dest");

		// Both SQL rows and the Mongo entry are gone after the one delete call.
		assertEquals(0, sql().queryForObject("select count(*) from EXTERNAL_STORAGE_BACKUP_FILE_IMAGE", Integer.class));
		assertEquals(List.of(), dao.getExternalStorageBackupFileImages(CLOUD, "dest"));
	}

	@Test
	void deviceDaoFindsActiveDevicesByNameAndUser() {
		ObjectId bobsPc = device("pc", "bob", null, false);
		device("pc", "carol", null, true);
		device("pc", "alice", null, false);
		ObjectId bobsLaptop = device("laptop", "bob", "Bob's laptop", false);
		DeviceDao dao = bean(DeviceDao.class);

		// other users' unblocked devices of that name
		List<Device> named = dao.getActiveDeviceByName(CLOUD, "cloud", "pc", "alice");
		// Carol's pc is blocked and alice's pc is her own, so only bob's pc remains.
		assertEquals(List.of(bobsPc), named.stream().map(Device::getId).toList());
		// the user's unblocked devices of other names, the display name shown as the name; twice,
		// since the swap must not reach the table
		for (int i = 0; i < 2; i++) {
			// Bob's pc shares the asked name and is left out, leaving his laptop, whose display
			// name takes the place of its device name.
			Device other = dao.getActiveDeviceByNameAndUser(CLOUD, "cloud", "pc", "bob").get(0);
			assertEquals(List.of(bobsLaptop, "Bob's laptop"), List.of(other.getId(), other.getDeviceName()));
		}
	}

	@Test
	void mediaImageDaoFindsImagesByNameTypeGroupAndDevice() {
		ObjectId phone = device("phone", "bob", null, false);
		ObjectId tablet = device("tablet", "bob", null, false);
		media("a.jpg", "IMAGE", "holidays", phone);
		media("b.jpg", "IMAGE", "work", tablet);
		media("c.mp4", "VIDEO", "holidays", phone);
		MediaImageDao dao = bean(MediaImageDao.class);
		Device device = new Device();
		device.setId(tablet);

		// d.jpg has no row, so only the two stored names come back.
		assertEquals(Set.of("a.jpg", "c.mp4"), names(dao.getFilesAlreadyPresentFromUploadList(CLOUD, "cloud",
				List.of("a.jpg", "c.mp4", "d.jpg"))));
		// The match is by device id alone; the Device object carries nothing else.
		assertEquals(Set.of("b.jpg"), names(dao.getAllMediaForDevice(CLOUD, "cloud", device)));
		assertEquals(Set.of("a.jpg", "b.jpg"), names(dao.getAllMediaForMediaType(CLOUD, "cloud", "IMAGE")));
		// Of the IMAGE rows, only a.jpg has the holidays metadata.
		assertEquals(Set.of("a.jpg"), names(dao.getAllMediaForMediaTypeAndGroup(CLOUD, "cloud", "IMAGE", "holidays")));
		MediaImage video = dao.getMediaImageForFile(CLOUD, "cloud", "c.mp4");
		// The device relation resolves to the phone's row through DEVICE_FK.
		assertEquals(List.of("VIDEO", phone), List.of(video.getMediaType(), video.getDevice().getId()));
		assertNull(dao.getMediaImageForFile(CLOUD, "cloud", "e.jpg"));
	}

	@Test
	void authorizationDaoGivesTheUsersNewestTokensOfEachClientType() {
		User alice = new User();
		alice.setUserId(new ObjectId());
		token(alice.getUserId(), "portal-old", 2, 100);
		token(alice.getUserId(), "portal-new", 2, 200);
		token(alice.getUserId(), "mobile", 3, 150);
		token(new ObjectId(), "bob", 2, 300);

		// Alice's portal tokens are both client type 2, so only the newer one at 200 is kept;
		// mobile is alone in type 3, and bob's token belongs to another user.
		List<AuthorizationTokens> tokens = bean(AuthorizationDao.class).getAllValidTokensForUser(CLOUD, "cloud", alice);

		assertEquals(Set.of("portal-new", "mobile"),
				Set.copyOf(tokens.stream().map(AuthorizationTokens::getToken).toList()));
		assertEquals(alice.getUserId(), tokens.get(0).getUser().getUserId());
	}

	@Test
	void fileRevisionDaoQueriesTheRevisionsOfItsImages() {
		ObjectId a = image("/docs", "a.txt");
		ObjectId b = image("/mc/x", "b.txt");
		revision(1, a, 100, "ADDED", "/docs/a.txt");
		revision(2, a, 200, "ADDED", "/docs/a.txt");
		revision(3, a, 300, "DELETED", "/docs/a.txt");
		revision(4, b, 150, "ADDED", "/mc/x/b.txt");
		revision(5, b, 250, "ADDED", "/mc/x/b.txt");
		FileRevisionDao dao = bean(FileRevisionDao.class);

		// not the newest of its image, and older than the time
		assertEquals(Set.of(100L, 200L, 150L),
				times(dao.getAllOlderRevisionsExcludingCurrentRevision(CLOUD, "cloud", "DELETED", 260)));
		// Of a's revisions at 100, 200 and 300, revision 3 is excluded, and only one row passes
		// the time of 100.
		assertEquals(List.of("/docs/a.txt"),
				dao.getRevisionAccordingToFilePathExcludingCurrentRevision(CLOUD, "cloud", "/docs/a.txt", 100, 3));
		// b's path lies under /mc and is dropped; a gives two rows once the time of 100 is
		// applied.
		assertEquals(List.of("/docs/a.txt", "/docs/a.txt"), dao.getRevisionsAccordingToFilePathExcludingMiniCloud(
				CLOUD, "cloud", List.of("/docs/a.txt", "/mc/x/b.txt"), 100, "/mc"));
		// the newest revisions (by all statuses, or by those not DELETED of images with more than n)
		assertEquals(Set.of(300L, 250L), times(dao.getAllLatestFileRevisions(CLOUD, "cloud")));
		// Without DELETED, a and b each keep two revisions, so more than 1 holds for both and more
		// than 2 for neither.
		assertEquals(2, dao.getCountOfAllLatestFileRevisions(CLOUD, "cloud", "DELETED", 1));
		assertEquals(0, dao.getCountOfAllLatestFileRevisions(CLOUD, "cloud", "DELETED", 2));
		// These are the newest non-DELETED revisions of each image: 200 for a and 250 for b.
		assertEquals(Set.of(200L, 250L), times(dao.getAllLatestFileRevisions(CLOUD, "cloud", "DELETED", 1, 0, 10)));
		// An offset of 1 skips one of the two.
		assertEquals(1, dao.getAllLatestFileRevisions(CLOUD, "cloud", "DELETED", 1, 1, 10).size());
		// revision numbers by image, newest number first
		List<ObjectId> images = a.compareTo(b) < 0 ? List.of(a, b) : List.of(b, a);
		List<Long> expected = a.compareTo(b) < 0 ? List.of(2L, 1L, 5L, 4L) : List.of(5L, 4L, 2L, 1L);
		assertEquals(expected,
				numbers(dao.getAllRevisionsExcludingStatusStartingFrom(CLOUD, "cloud", images, "DELETED", 0)));
		assertEquals(List.of(3L),
				numbers(dao.getAllRevisionsWithStatusStartingFrom(CLOUD, "cloud", images, "DELETED", 0)));
		// Fetched by revision number: revision 1 is at 100 and revision 5 at 250.
		assertEquals(Set.of(100L, 250L), times(dao.getAllRevisions(CLOUD, "cloud", List.of(1L, 5L))));
	}

	@Test
	void backUpImageDaoQueriesAndRemovesTheBackedUpRevisions() {
		ObjectId pc = device("pc", "bob", null, false);
		ObjectId laptop = device("laptop", "bob", null, false);
		backup(pc, "docs", "a.txt", 10, "ADDED");
		backup(pc, "docs", "a.txt", 20, "ADDED");
		backup(pc, "docs", "a.txt", 30, "DELETED");
		backup(pc, "docs", "b.txt", 40, "ADDED");
		backup(laptop, "docs", "c.txt", 50, "ADDED");
		backup(laptop, "docs", "c.txt", 60, "ADDED");
		BackUpImageDao dao = bean(BackUpImageDao.class);
		Device device = new Device();
		device.setId(pc);

		// older than the time and not the newest of its file
		assertEquals(Set.of(10L, 20L, 50L),
				serverTimes(dao.getAllOlderRevisionsExcludingCurrentRevision(CLOUD, "cloud", "DELETED", 55)));
		// the newest of the files with more than n revisions of another status; the count also
		// matches the group's bare REVISION_ID, the first row MariaDB meets: here only b.txt's
		assertEquals(1, dao.getCountOfAllLatestRevisions(CLOUD, "cloud", "DELETED", 0));
		assertEquals(0, dao.getCountOfAllLatestRevisions(CLOUD, "cloud", "DELETED", 1));
		// a.txt's newest non-DELETED revision is at 20 and c.txt's at 60; b.txt, with only one
		// revision, has no more than 1.
		assertEquals(Set.of(20L, 60L), serverTimes(dao.getAllLatestFiles(CLOUD, "cloud", "DELETED", 1, 0, 10)));
		assertEquals(1, dao.getAllLatestFiles(CLOUD, "cloud", "DELETED", 1, 1, 10).size());
		// by devicePath/fileName, on the one device
		assertEquals(Set.of(40L), serverTimes(
				dao.getListOfEntriesExceptGivenListFromTable(CLOUD, "cloud", List.of("docs/a.txt"), device)));
		// docs/c.txt lies on the laptop, so on the pc only a.txt's three rows go, leaving 40, 50
		// and 60.
		dao.removeListOfEntriesFromTable(CLOUD, "cloud", List.of("docs/a.txt", "docs/c.txt"), device);
		assertEquals(List.of(40L, 50L, 60L),
				sql().queryForList("select SERVER_TIMESTAMP from BACKUP order by 1", Long.class));
	}

	/**
	 * Names its columns, so the rest of the BACKUP row takes table defaults.
	 */
	private static void backup(ObjectId device, String devicePath, String fileName, long time, String status) {
		sql().update("insert into BACKUP (DEVICE_FK, DEVICE_PATH, FILE_NAME, SERVER_TIMESTAMP, REVISION_STATUS) "
				+ "values (?, ?, ?, ?, ?)", device.toHexString(), devicePath, fileName, time, status);
	}

	/**
	 * Reduces backup images to their server times, as a set so that row order does not matter.
	 */
	private static Set<Long> serverTimes(List<BackUpImage> images) {
		return Set.copyOf(images.stream().map(BackUpImage::getLastServerModifiedTime).toList());
	}

	/**
	 * Inserts by position (id, file name, device path) and returns the id for revisions to point
	 * at.
	 */
	private static ObjectId image(String devicePath, String fileName) {
		ObjectId id = new ObjectId();
		sql().update("insert into CONSOLIDATED_IMAGE values (?, ?, ?)", id.toHexString(), fileName, devicePath);
		return id;
	}

	/**
	 * REVISION_ID is given explicitly so the tests can ask for revisions by number.
	 */
	private static void revision(long number, ObjectId image, long time, String status, String fsPath) {
		sql().update("insert into REVISIONS (REVISION_ID, CONSOLIDATED_IMAGE_FK, LAST_MODIFIED_TIMESTAMP, STATUS, "
				+ "FS_PATH) values (?, ?, ?, ?, ?)", number, image.toHexString(), time, status, fsPath);
	}

	private static Set<Long> times(List<FileRevision> revisions) {
		return Set.copyOf(revisions.stream().map(FileRevision::getLastModifiedTime).toList());
	}

	/**
	 * The first column is the revision number; reading it as Number takes whatever numeric type
	 * the native query returns.
	 */
	private static List<Long> numbers(List<Object[]> rows) {
		return rows.stream().map(row -> ((Number) row[0]).longValue()).toList();
	}

	/**
	 * blocked false is what keeps a device in the DeviceDao lookups, as carol's blocked pc shows.
	 */
	private static ObjectId device(String name, String user, String displayName, boolean blocked) {
		ObjectId id = new ObjectId();
		sql().update("insert into DEVICE (DEVICE_ID, DEVICE_NAME, USER_NAME, DISPLAY_NAME, BLOCKED) "
				+ "values (?, ?, ?, ?, ?)", id.toHexString(), name, user, displayName, blocked);
		return id;
	}

	/**
	 * META_DATA holds the group that the media type and group query filters by.
	 */
	private static void media(String fileName, String mediaType, String metaData, ObjectId device) {
		sql().update("insert into MEDIA (ID, FILE_NAME, MEDIA_TYPE, META_DATA, DEVICE_FK) values (?, ?, ?, ?, ?)",
				new ObjectId().toHexString(), fileName, mediaType, metaData, device.toHexString());
	}

	private static Set<String> names(List<MediaImage> images) {
		return Set.copyOf(images.stream().map(MediaImage::getFileName).toList());
	}

	/**
	 * CLIENT_TYPE groups the tokens, and MODIFIED_TIME picks the newest token in each group.
	 */
	private static void token(ObjectId user, String token, int clientType, long modifiedTime) {
		sql().update("insert into AUTHORIZATION_TOKENS (ID, USER_FK, TOKEN, CLIENT_TYPE, MODIFIED_TIME) "
				+ "values (?, ?, ?, ?, ?)", new ObjectId().toHexString(), user.toHexString(), token, clientType,
				modifiedTime);
	}

	/**
	 * Columns go by position: id, request type, time of request and file type.
	 */
	private static void crawl(int requestType, long time, String fileType) {
		sql().update("insert into CRAWL_STATISTIC values (?, ?, ?, ?)", new ObjectId().toHexString(), requestType,
				time, fileType);
	}
}

/*
 * Tests AuditHistoryDao on cloud 1. Audits are saved through the DAO with a user name, the object
 * laptop and a timestamp. They are read back newest first, by page, by user and by name within a
 * time range, deleted before a cutoff, and counted. Audits by a super admin are expected to land
 * in the main database instead. Unusual data activity records go through the same saveAudit and
 * are filtered by device, user, an active flag and a flag that reaches past the last week.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.AuditHistory;
import com.zallavia.pcbd.domain.SuperAdminAuditHistory;
import com.zallavia.pcbd.domain.UnusualDataActivityHistory;
import com.zallavia.pcbd.domain.User;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AuditHistoryDaoTest extends LibraryContextTest {

	private final AuditHistoryDao dao = bean(AuditHistoryDao.class);

	private AuditHistory audit(String user, long timestamp) {
		AuditHistory audit = new AuditHistory();
		audit.setActionByUserName(user);
		audit.setActionUsingObject("laptop");
		audit.setTimestamp(timestamp);
		dao.saveAudit(CLOUD, "cloud", audit);
		return audit;
	}

	private UnusualDataActivityHistory activity(boolean active, long timestamp) {
		UnusualDataActivityHistory activity = new UnusualDataActivityHistory();
		activity.setUserName("ann");
		activity.setDeviceName("laptop");
		activity.setActiontype(112);
		activity.setActive(active);
		activity.setTimestamp(timestamp);
		dao.saveAudit(CLOUD, "cloud", activity);
		return activity;
	}

	private static List<Long> times(List<AuditHistory> audits) {
		return audits.stream().map(AuditHistory::getTimestamp).collect(Collectors.toList());
	}

	@Test
	void savesAuditsAndReadsThemNewestFirstByPage() {
		assertNull(dao.getLatestTimeStampEntry(CLOUD, "cloud"));
		audit("ann", 100);
		audit("ann", 300);
		audit("bob", 200);

		assertEquals(List.of(300L, 200L, 100L), times(dao.getAllAuditsInDesc(CLOUD, "cloud")));
		// Skipping one and taking one passes over the newest, 300, and returns 200.
		assertEquals(List.of(200L), times(dao.getAuditsByIndex(CLOUD, "cloud", 1, 1)));
		// Zero for both paging arguments returns all of the user's audits, here 300 then 100.
		assertEquals(List.of(300L, 100L), times(dao.getAllAuditsByUser(CLOUD, "cloud", "ann", 0, 0)));
		assertEquals(300L, dao.getLatestTimeStampEntry(CLOUD, "cloud"));
		assertEquals(2, dao.getAllAuditsCountByUser(CLOUD, "cloud", "ann"));
	}

	@Test
	void durationQueryMatchesTheWholeNameIgnoringCaseWithinInclusiveBounds() {
		// The dot must not act as a pattern: axb would match a wildcard dot but is expected to be
		// left out.
		audit("a.b", 100);
		audit("A.B", 200);
		audit("axb", 150);
		audit("a.b", 201);

		// Bounds 100 and 200 are inclusive, 201 falls outside, and A.B matches ignoring case.
		assertEquals(List.of(200L, 100L), times(dao.getAllAuditsForUsersAndDuration(CLOUD, "a.b", 100, 200, 0)));
	}

	@Test
	void deletionByTimeKeepsTheRecordAtTheCutoff() {
		audit("ann", 100);
		audit("ann", 200);

		// Only records older than the cutoff go, so the one at exactly 200 stays.
		dao.deleteRecordsBasedOnTimeStamp(CLOUD, "cloud", 200);

		assertEquals(List.of(200L), times(dao.getAllAuditsInDesc(CLOUD, "cloud")));
	}

	@Test
	void auditsOfASuperAdminGoToTheMainDatabase() {
		User admin = new User();
		admin.setUserName("chief-admin");
		admin.setSuperAdmin(true);
		cloudTemplate().save(admin);

		// An audit under the super admin's name followed by a domain part is expected in the main
		// database. The second audit stays in the cloud.
		audit("chief-admin@example.com", 100);
		audit("someone", 100);

		assertEquals(1, mainTemplate().findAll(SuperAdminAuditHistory.class).size());
		assertEquals(1, dao.getAllAuditsInDesc(CLOUD, "cloud").size());
		// A name that only begins with the admin's name is not treated as the admin's, so it stays
		// in the cloud.
		audit("chief-administrator", 100);
		assertEquals(2, dao.getAllAuditsInDesc(CLOUD, "cloud").size());
	}

	@Test
	void syncFailureCountForADeviceOfAnyUserMatchesTheList() {
		for (String user : List.of("ann", "bob")) {
			AuditHistory failed = audit(user, 100);
			// The action is set after the first save, then saved again through the template, so
			// the failure text reaches the stored document.
			failed.setAction("Failed to upload");
			cloudTemplate().save(failed);
		}

		// An empty user name matches audits of any user, and list and count are expected to agree
		// at 2.
		assertEquals(2, dao.getAuditsByDeviceAndUserForSyncFailedFiles(CLOUD, "cloud", "laptop", "", 0, 0).size());
		assertEquals(2, dao.getAuditHistoryTotalCountForSyncFailedFiles(CLOUD, "cloud", "laptop", ""));
	}

	@Test
	void unusualActivitiesFilterOnTheActiveFlagAndTheLastWeek() {
		long now = System.currentTimeMillis();
		activity(true, now);
		// Thirty days old, so the last-week filter leaves it out.
		UnusualDataActivityHistory old = activity(true, now - 30L * 24 * 3600 * 1000);
		activity(false, now);

		// Active within the last week gives 1, and widening the time gives 2. The count with
		// active false and time widened includes the inactive record too, giving 3.
		assertEquals(1, dao.getAllUnusualActivitiesForDevice(CLOUD, "cloud", "laptop", "ann", 0, 0, true, false, false).size());
		assertEquals(2, dao.getAllUnusualActivitiesForDevice(CLOUD, "cloud", "laptop", "ann", 0, 0, true, false, true).size());
		assertEquals(3, dao.getUnusualActivityCount(CLOUD, "cloud", "laptop", "ann", false, false, true));
		// A record of another action type is added, so the loop below checks that list and count
		// still agree with it present.
		UnusualDataActivityHistory otherType = activity(true, now);
		otherType.setActiontype(7);
		cloudTemplate().save(otherType);
		// Each pairing of any user or one user with the active flag on or off must give the same
		// size from the list as from the count.
		for (String user : new String[] { "", "ann" }) {
			for (boolean active : new boolean[] { true, false }) {
				assertEquals(dao.getAllUnusualActivitiesForDevice(CLOUD, "cloud", "", user, 0, 0, active, false, true).size(),
						dao.getUnusualActivityCount(CLOUD, "cloud", "", user, active, false, true));
			}
		}

		// The id comes before the cloud here. Turning the old record inactive leaves one active
		// record even with the time widened.
		dao.updateUnusualActivityaction(old.getId().toHexString(), CLOUD, false);
		assertEquals(1, dao.getAllUnusualActivitiesForDevice(CLOUD, "cloud", "laptop", "ann", 0, 0, true, false, true).size());
	}
}

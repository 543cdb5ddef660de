/*
 * Saves report schedulers through the DAO and queries them by id, by scheduler name, by a list of
 * names and by display name within a scheduler name. Delete by id is checked separately. The
 * helper returns the saved object so that its generated id can be compared.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.ReportScheduler;

import java.util.List;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class ReportSchedulerDaoTest extends LibraryContextTest {

	private final ReportSchedulerDao dao = bean(ReportSchedulerDao.class);

	/**
	 * Returns the scheduler after the DAO save, which sets the id that the lookups compare
	 * against.
	 */
	private ReportScheduler save(String schedulerName, String displayName) {
		ReportScheduler scheduler = new ReportScheduler();
		scheduler.setSchedulerName(schedulerName);
		scheduler.setDisplayName(displayName);
		dao.saveReportScheduler(CLOUD, scheduler);
		return scheduler;
	}

	@Test
	void savesSchedulersAndFindsThemByIdNameAndDisplayName() {
		// Four records: admin owns daily and weekly, bob owns daily, and carol owns weekly, so
		// display names repeat across scheduler names.
		ReportScheduler daily = save("admin", "daily");
		save("admin", "weekly");
		save("bob", "daily");
		ReportScheduler carol = save("carol", "weekly");

		assertEquals("carol", dao.getReportSchedulerById(CLOUD, carol.getId()).getSchedulerName());
		// A newly made ObjectId matches no record, so the lookup gives null.
		assertNull(dao.getReportSchedulerById(CLOUD, new ObjectId()));
		assertEquals(2, dao.getReportScheduler(CLOUD, "admin").size());
		// admin contributes 2 and bob 1, so the list lookup gives 3.
		assertEquals(3, dao.getReportSchedulerNames(CLOUD, List.of("admin", "bob")).size());
		assertEquals(daily.getId(), dao.getReportSchedulerByDisplyName(CLOUD, "admin", "daily").getId());
		// The display name lookup is limited by scheduler name: carol owns only weekly, so daily
		// under carol is null even though admin and bob both have it.
		assertNull(dao.getReportSchedulerByDisplyName(CLOUD, "carol", "daily"));
		assertEquals(4, dao.getAllReportScheduler(CLOUD).size());
	}

	@Test
	void deletesOnlyTheSchedulerWithTheId() {
		ReportScheduler daily = save("admin", "daily");
		save("admin", "weekly");

		// An id that matches nothing removes nothing, so both schedulers survive this call.
		dao.deleteReportSchedulerById(CLOUD, new ObjectId());
		dao.deleteReportSchedulerById(CLOUD, daily.getId());

		assertEquals("weekly", dao.getAllReportScheduler(CLOUD).get(0).getDisplayName());
		assertEquals(1, dao.getAllReportScheduler(CLOUD).size());
	}
}

/*
 * Saves schedules and no-backup schedules through the DAO. It lists them all, by a set of names,
 * by ids and one by name, and checks that each remove call reports whether something was deleted.
 * The two kinds of schedule are stored and removed apart.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.NoBkpSchedule;
import com.zallavia.pcbd.domain.Schedule;

import java.util.List;

import org.junit.jupiter.api.Test;

class SchedulesDaoTest extends LibraryContextTest {

	@Test
	void savesSchedulesAndListsThemByName() {
		SchedulesDao dao = bean(SchedulesDao.class);
		// saveScheduleData returns the stored schedule, whose id the id lookup uses below.
		Schedule nightly = dao.saveScheduleData(CLOUD, "c", schedule("nightly"));
		dao.saveSchedule(CLOUD, "c", schedule("daily"));
		dao.saveSchedule(CLOUD, "c", schedule("weekly"));

		// Saved as nightly, daily, weekly but listed as daily, nightly, weekly, so the list comes
		// back ordered by name.
		assertThat(dao.getAllSchedules(CLOUD, "c")).extracting(Schedule::getScheduleName).containsExactly("daily", "nightly", "weekly");
		// Asked for weekly before daily, the result still follows name order.
		assertThat(dao.getSchedules(CLOUD, "c", List.of("weekly", "daily"))).extracting(Schedule::getScheduleName).containsExactly("daily", "weekly");
		assertThat(dao.getSchedulesByIds(CLOUD, List.of(nightly.getId()))).extracting(Schedule::getScheduleName).containsExactly("nightly");
		assertThat(dao.getSchedule(CLOUD, "c", "daily").getScheduleName()).isEqualTo("daily");
	}

	@Test
	void removeTellsWhetherAScheduleWasThere() {
		SchedulesDao dao = bean(SchedulesDao.class);
		dao.saveSchedule(CLOUD, "c", schedule("daily"));
		NoBkpSchedule quiet = new NoBkpSchedule();
		quiet.setScheduleName("quiet");
		dao.saveNoBkpSchedule(CLOUD, "c", quiet);

		// The first remove finds daily and gives true. The second finds nothing and gives false,
		// and the lookup then gives null.
		assertThat(dao.removeSchedule(CLOUD, "daily")).isTrue();
		assertThat(dao.removeSchedule(CLOUD, "daily")).isFalse();
		assertThat(dao.getSchedule(CLOUD, "c", "daily")).isNull();
		// Removing the plain schedule daily leaves the no-backup schedule quiet in place, and
		// quiet has its own remove call.
		assertThat(dao.getNoBKPSchedules(CLOUD, "c", List.of("quiet"))).hasSize(1);
		assertThat(dao.removeNoBkpSchedule(CLOUD, "quiet")).isTrue();
		assertThat(dao.getAllNoBkpSchedules(CLOUD, "c")).isEmpty();
	}

	private static Schedule schedule(String name) {
		Schedule schedule = new Schedule();
		schedule.setScheduleName(name);
		return schedule;
	}
}

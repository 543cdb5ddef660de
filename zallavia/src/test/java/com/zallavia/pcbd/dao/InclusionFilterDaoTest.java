/*
 * Uses the InclusionFilterDao against the cloud's Mongo store. Filters are saved under a name and
 * then looked up, removed and listed by that name. Filter templates, saved straight through the
 * template, are read back by name.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.FilterTemplate;
import com.zallavia.pcbd.domain.InclusionFilter;

import org.junit.jupiter.api.Test;

class InclusionFilterDaoTest extends LibraryContextTest {

	/**
	 * JUnit makes a new instance for each test by default, so the bean is looked up once per test.
	 */
	private final InclusionFilterDao dao = bean(InclusionFilterDao.class);

	@Test
	void savesFindsAndRemovesFiltersByName() {
		InclusionFilter docs = new InclusionFilter();
		docs.setFilterName("docs");
		dao.saveInclusionFilter(CLOUD, "backup", docs);
		InclusionFilter media = new InclusionFilter();
		media.setFilterName("media");
		dao.saveInclusionFilter(CLOUD, "backup", media);

		assertEquals(docs.getId(), dao.getInclusionFilter(CLOUD, "backup", "docs").getId());
		assertNull(dao.getInclusionFilter(CLOUD, "backup", "mail"));
		// Removal reports true when a filter was removed and false on the second call, when
		// nothing is left under that name.
		assertTrue(dao.removeInclusionFilter(CLOUD, "docs"));
		assertFalse(dao.removeInclusionFilter(CLOUD, "docs"));
		assertEquals(media.getId(), dao.getAllInclusionFilters(CLOUD, "backup").get(0).getId());
		assertEquals(1, dao.getAllInclusionFilters(CLOUD, "backup").size());
	}

	@Test
	void findsFilterTemplatesByName() {
		FilterTemplate template = new FilterTemplate();
		template.setFilterName("docs");
		template.setExtensionName(".docx");
		cloudTemplate().save(template);

		assertEquals(1, dao.getAllFilterTemplates(CLOUD).size());
		assertEquals(".docx", dao.getFilterTemplateByName(CLOUD, "docs").getExtensionName());
		// An unknown template name gives null.
		assertNull(dao.getFilterTemplateByName(CLOUD, "media"));
	}
}

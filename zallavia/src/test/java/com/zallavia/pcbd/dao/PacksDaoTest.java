/*
 * Tests PacksDao, whose queries take a pack type (base, addon or both, in any case) and an active
 * flag passed as the string "true" or "false". Before each test, three packs are written through
 * the template: base B1 and addon A1 valid for another hour, and base B0 whose validity ended an
 * hour ago. B0 is left out of every active query.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Pack;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PacksDaoTest extends LibraryContextTest {

	private final PacksDao dao = bean(PacksDao.class);

	/**
	 * Every pack is stored with addons ["A1"], so the tests can see where the dao empties that
	 * list.
	 */
	private static void pack(String skuCode, String packType, long validTill) {
		Pack pack = new Pack();
		pack.setSkuCode(skuCode);
		pack.setPackType(packType);
		pack.setPackValidTill(validTill);
		pack.setAddons(List.of("A1"));
		cloudTemplate().save(pack);
	}

	@BeforeEach
	void packs() {
		long now = System.currentTimeMillis();
		pack("B1", "base", now + 3_600_000);
		pack("A1", "addon", now + 3_600_000);
		pack("B0", "base", now - 3_600_000);
	}

	@Test
	void listsActiveOrAllPacksOfATypeOrOfBothTypes() throws Exception {
		List<Pack> base = dao.getPacks(CLOUD, "cloud", "BASE", "true");
		assertEquals(1, base.size());
		assertEquals("B1", base.get(0).getSkuCode());
		// An active base query returns B1 with an empty addon list even though ["A1"] was stored,
		// while the addon query below returns the list intact.
		assertTrue(base.get(0).getAddons().isEmpty());
		assertEquals(2, dao.getPacks(CLOUD, "cloud", "both", "true").size());
		List<Pack> addons = dao.getPacks(CLOUD, "cloud", "addon", "false");
		assertEquals(1, addons.size());
		assertEquals(List.of("A1"), addons.get(0).getAddons());
		assertEquals(2, dao.getPacks(CLOUD, "cloud", "base", "false").size());
		assertEquals(3, dao.getPacks(CLOUD, "cloud", "both", "false").size());
	}

	@Test
	void findsAnActivePackBySkuCode() throws Exception {
		Pack pack = dao.getPack(CLOUD, "cloud", "B1", "true", "BASE");
		assertEquals("B1", pack.getSkuCode());
		assertTrue(pack.getAddons().isEmpty());
		assertEquals("A1", dao.getPack(CLOUD, "cloud", "A1", "true", "both").getSkuCode());
		// B0 has expired, so the active lookup misses it. A1 is an addon, so a base lookup misses
		// it.
		assertNull(dao.getPack(CLOUD, "cloud", "B0", "true", "both"));
		assertNull(dao.getPack(CLOUD, "cloud", "A1", "true", "base"));
		assertNull(dao.getPack(CLOUD, "cloud", "none", "true", "BASE"));
		assertTrue(dao.getPack(CLOUD, "cloud", "B1", "true", "base").getAddons().isEmpty());
		assertEquals("B0", dao.getPack(CLOUD, "cloud", "B0", "false", "both").getSkuCode());
	}
}

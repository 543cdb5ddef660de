/*
 * Tests that getPublicIp lists the DNS proxy servers stored for a cloud. The list is empty when
 * none exist, and holds the saved server once one does.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.DNSProxyServer;

import org.junit.jupiter.api.Test;

class DNSResolverDaoTest extends LibraryContextTest {

	@Test
	void returnsEveryProxyServerOfTheCloud() {
		DNSResolverDao dao = bean(DNSResolverDao.class);
		assertTrue(dao.getPublicIp(CLOUD).isEmpty());

		DNSProxyServer server = new DNSProxyServer();
		cloudTemplate().save(server);

		assertEquals(server.getId(), dao.getPublicIp(CLOUD).get(0).getId());
	}
}

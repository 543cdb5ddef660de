/*
 * Exercises NetworkThrottlingDao's save, lookup and delete calls for CLOUD and the scope argument
 * "c". A helper builds each throttle from a name, a privacy gateway and a throttle type. The
 * queries are then checked to filter by one name, by a list of names, by gateway, by gateway plus
 * type, and by the hex form of the id assigned on save.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.NetworkThrottling;

import java.util.List;

import org.junit.jupiter.api.Test;

class NetworkThrottlingDaoTest extends LibraryContextTest {

	@Test
	void savesThrottlesAndFindsThemByNameGatewayAndType() {
		NetworkThrottlingDao dao = bean(NetworkThrottlingDao.class);
		// There are two throttles on pg1 with different types and one on pg2 with the same type as
		// the first, so each query below keeps a different subset.
		dao.saveNetworkThrottling(CLOUD, "c", throttle("office", "pg1", "UPLOAD"));
		dao.saveNetworkThrottling(CLOUD, "c", throttle("night", "pg1", "DOWNLOAD"));
		dao.saveNetworkThrottling(CLOUD, "c", throttle("branch", "pg2", "UPLOAD"));

		assertThat(dao.getNetworkThrottling(CLOUD, "c", "night").getPrivacyGatewayName()).isEqualTo("pg1");
		assertThat(dao.getAllNetworkThrottling(CLOUD, "c")).hasSize(3);
		assertThat(dao.getNetworkThrottlings(CLOUD, "c", List.of("office", "branch"))).hasSize(2);
		assertThat(dao.getNetworkThrottlingsForPG(CLOUD, "c", "pg1")).hasSize(2);
		assertThat(dao.getNetworkThrottlingsByType(CLOUD, "c", "pg1", "UPLOAD")).extracting(NetworkThrottling::getNetworkThrottlingName)
				.containsExactly("office");
	}

	@Test
	void findsAndDeletesAThrottleByItsId() {
		NetworkThrottlingDao dao = bean(NetworkThrottlingDao.class);
		NetworkThrottling office = throttle("office", "pg1", "UPLOAD");
		dao.saveNetworkThrottling(CLOUD, "c", office);
		dao.saveNetworkThrottling(CLOUD, "c", throttle("night", "pg1", "UPLOAD"));
		// The id is read from the instance passed to save, so saving fills the id in on that same
		// object.
		String id = office.getId().toHexString();

		assertThat(dao.getNetworkThrottle(CLOUD, "c", id).getNetworkThrottlingName()).isEqualTo("office");
		dao.deleteThrottle(CLOUD, "c", id);
		assertThat(dao.getNetworkThrottle(CLOUD, "c", id)).isNull();
		assertThat(dao.getAllNetworkThrottling(CLOUD, "c")).hasSize(1);
	}

	private static NetworkThrottling throttle(String name, String gateway, String type) {
		NetworkThrottling throttle = new NetworkThrottling();
		throttle.setNetworkThrottlingName(name);
		throttle.setPrivacyGatewayName(gateway);
		throttle.setThrottleType(type);
		return throttle;
	}
}

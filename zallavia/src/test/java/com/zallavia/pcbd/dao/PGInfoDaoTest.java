/*
 * Tests PGInfoDao's trend samples, which are saved under a named collection and read back by time
 * range, plus the summed size of one gateway. The second argument of every getter is empty in
 * these calls.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zallavia.LibraryContextTest;
import com.zallavia.paracloud.element.PGInfoElement;
import com.zallavia.pcbd.domain.PGInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class PGInfoDaoTest extends LibraryContextTest {

	private static PGInfoElement info(String gateway, float sizeInMB, long timeStamp) {
		PGInfoElement info = new PGInfoElement();
		info.setGatewayName(gateway);
		info.setSizeInMB(sizeInMB);
		info.setTimeStamp(timeStamp);
		return info;
	}

	@Test
	void storesSamplesAndReadsThoseOfTheTimeRangeInclusive() {
		PGInfoDao dao = bean(PGInfoDao.class);
		// Three gateway samples go to pginfo_trends and one goes to odinfo_trends. getPGInfo and
		// getODInfo read these separately, and the blob storage query finds none.
		dao.savePGInfo(CLOUD, "pginfo_trends", info("pg1", 1.5f, 1000));
		dao.savePGInfo(CLOUD, "pginfo_trends", info("pg1", 2.5f, 2000));
		dao.savePGInfo(CLOUD, "pginfo_trends", info("pg2", 4f, 3000));
		dao.savePGInfo(CLOUD, "odinfo_trends", info("od", 8f, 1500));

		// The range 1000 to 2000 keeps both of its end samples and drops the one at 3000.
		List<PGInfo> samples = dao.getPGInfo(CLOUD, "", 1000, 2000);
		assertEquals(List.of(1000L, 2000L), samples.stream().map(PGInfo::getTimeStamp).toList());
		assertEquals(8f, dao.getODInfo(CLOUD, "", 0, 5000).get(0).getSizeInMB());
		assertEquals(0, dao.getBlobStorageInfo(CLOUD, "", 0, 5000).size());
	}

	@Test
	void sumsTheSizeOfOneGateway() {
		PGInfoDao dao = bean(PGInfoDao.class);
		// The collection name is given in upper case here. The sum for pg1 is 1.5 + 2.5 = 4, and
		// an unknown gateway yields an element of size 0 rather than null.
		dao.savePGInfo(CLOUD, "PGINFO_TRENDS", info("pg1", 1.5f, 1000));
		dao.savePGInfo(CLOUD, "PGINFO_TRENDS", info("pg1", 2.5f, 2000));
		dao.savePGInfo(CLOUD, "PGINFO_TRENDS", info("pg2", 4f, 3000));

		assertEquals(4f, dao.getTotalStoragePerPg(CLOUD, "", "pg1").getSizeInMB());
		assertEquals(0f, dao.getTotalStoragePerPg(CLOUD, "", "none").getSizeInMB());
	}
}

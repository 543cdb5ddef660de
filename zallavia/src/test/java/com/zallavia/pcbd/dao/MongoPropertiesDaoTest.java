/*
 * Checks that MongoPropertiesDao keeps one properties record for CLOUD: repeated updates replace
 * it rather than adding more, getAllMongoProperties returns it, and checkHostedSetup reads its
 * hostedSetup value, treating an unset value as hosted.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.MongoProperties;

import org.junit.jupiter.api.Test;

class MongoPropertiesDaoTest extends LibraryContextTest {

	@Test
	void updatesThePropertiesAndTellsAHostedSetup() {
		MongoPropertiesDao dao = bean(MongoPropertiesDao.class);
		MongoProperties properties = new MongoProperties();
		properties.setMongoIp("db1");
		dao.updateMongoProperties(CLOUD, properties);
		assertThat(dao.getAllMongoProperties(CLOUD)).extracting(MongoProperties::getMongoIp).containsExactly("db1");
		// without the hostedSetup field a setup counts as hosted
		assertThat(dao.checkHostedSetup(CLOUD)).isTrue();

		// An explicit "false" turns the answer off and "true" turns it back on, so the answer
		// depends on the stored text and not only on whether the field exists.
		properties.setHostedSetup("false");
		dao.updateMongoProperties(CLOUD, properties);
		assertThat(dao.checkHostedSetup(CLOUD)).isFalse();
		properties.setHostedSetup("true");
		dao.updateMongoProperties(CLOUD, properties);
		assertThat(dao.checkHostedSetup(CLOUD)).isTrue();
		assertThat(dao.getAllMongoProperties(CLOUD)).hasSize(1);
	}
}

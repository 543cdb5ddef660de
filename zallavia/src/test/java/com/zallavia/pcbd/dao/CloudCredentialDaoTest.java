/*
 * Tests the cloud credential DAO on one cloud. Saving under a credential name that is already
 * stored overwrites it rather than adding a copy, and delete reports whether a record was there.
 * Create refuses a credential whose identity is already used as a name. Saving a credential as
 * default clears the default flag on the one saved before.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.CloudCredentials;

import org.junit.jupiter.api.Test;

class CloudCredentialDaoTest extends LibraryContextTest {

	@Test
	void savingAKnownNameUpdatesItsSecretsAndDeleteSaysWhetherItWasThere() {
		CloudCredentialDao dao = bean(CloudCredentialDao.class);
		dao.saveCloudCredentials(CLOUD, credentials("azure", "key-1"));
		// The second save under "azure" replaces key-1 with key-2 and still leaves a single
		// credential.
		dao.saveCloudCredentials(CLOUD, credentials("azure", "key-2"));

		assertThat(dao.getAllCloudCredentials(CLOUD)).hasSize(1);
		assertThat(dao.getCloudCredentials(CLOUD, "azure").getCredential()).isEqualTo("key-2");
		assertThat(dao.deleteCloudCredentials(CLOUD, "azure")).isTrue();
		// The repeated delete returns false because nothing named azure is left to remove.
		assertThat(dao.deleteCloudCredentials(CLOUD, "azure")).isFalse();
		assertThat(dao.getCloudCredentials(CLOUD, "azure")).isNull();
	}

	@Test
	void createsCredentialsOnlyWhenNoneHasTheirIdentityAsName() {
		CloudCredentialDao dao = bean(CloudCredentialDao.class);
		CloudCredentials azure = credentials("azure", "key-1");
		azure.setIdentity("azure");

		// azure's identity equals its own name and nothing is stored yet, so it is accepted.
		// "other" has no identity set and is also accepted. The later credential with identity
		// "azure" is refused because a credential with that name now exists.
		assertThat(dao.createCloudCredentials(CLOUD, azure)).isTrue();
		assertThat(dao.createCloudCredentials(CLOUD, credentials("other", "key-2"))).isTrue();
		CloudCredentials again = credentials("azure-2", "key-3");
		again.setIdentity("azure");
		assertThat(dao.createCloudCredentials(CLOUD, again)).isFalse();
	}

	@Test
	void savingADefaultCredentialClearsTheDefaultOfTheOthers() {
		CloudCredentialDao dao = bean(CloudCredentialDao.class);
		for (String name : new String[] {"azure", "s3"}) {
			CloudCredentials credentials = credentials(name, "key");
			credentials.setDefaultCloudCredentials(true);
			dao.saveCloudCredentials(CLOUD, credentials);
		}

		assertThat(dao.getCloudCredentials(CLOUD, "azure").isDefaultCloudCredentials()).isFalse();
		assertThat(dao.getCloudCredentials(CLOUD, "s3").isDefaultCloudCredentials()).isTrue();
	}

	/**
	 * Sets only the name, the secret and a fixed provider. Identity and the default flag stay
	 * unset unless a test sets them.
	 */
	private static CloudCredentials credentials(String name, String secret) {
		CloudCredentials credentials = new CloudCredentials();
		credentials.setCloudCredentialName(name);
		credentials.setCredential(secret);
		credentials.setProvider("azureblob");
		return credentials;
	}
}

/*
 * Checks the encryption-key DAO. Saving a key closes the open key of the same product type, the
 * newest key is the current one, and decryption picks the key whose start-to-end window holds a
 * timestamp.
 */
package com.zallavia.pcbd.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.EncryptionKey;

import java.util.List;

import org.junit.jupiter.api.Test;

class EncryptionKeyDaoTest extends LibraryContextTest {

	private final EncryptionKeyDao dao = bean(EncryptionKeyDao.class);

	private static EncryptionKey key(String productType, long start, long end) {
		EncryptionKey key = new EncryptionKey();
		key.setProductType(productType);
		key.setStartTimestamp(start);
		key.setEndTimestamp(end);
		return key;
	}

	@Test
	void aNewKeyClosesThePreviousKeyOfItsProductOnly() throws InterruptedException {
		// With no keys stored, the listing across products is null, not an empty list.
		assertNull(dao.getAllProductEncryptionKeys(CLOUD));
		EncryptionKey old = key("backup", 0, 0);
		dao.saveEncryptionKey(CLOUD, old);
		dao.saveEncryptionKey(CLOUD, key("sync", 0, 0));
		// Waits so that the second backup key is saved at a later millisecond than the first; the
		// listing is expected newest first.
		Thread.sleep(2);
		EncryptionKey current = key("backup", 0, 0);
		dao.saveEncryptionKey(CLOUD, current);

		assertEquals(current.getId(), dao.getEncryptionKey(CLOUD, "backup").getId());
		List<EncryptionKey> backupKeys = dao.getAllEncryptionKeys(CLOUD, "backup");
		assertEquals(List.of(current.getId(), old.getId()), backupKeys.stream().map(EncryptionKey::getId).toList());
		// The older backup key now has an end timestamp, while the sync key keeps 0 because the
		// new key is of another type.
		assertNotEquals(0, backupKeys.get(1).getEndTimestamp());
		assertEquals(0, dao.getEncryptionKey(CLOUD, "sync").getEndTimestamp());
		assertEquals(3, dao.getAllProductEncryptionKeys(CLOUD).size());
	}

	@Test
	void decryptsWithTheKeyWhoseWindowHoldsTheTimeStamp() {
		EncryptionKey closed = key("backup", 100, 200);
		EncryptionKey active = key("backup", 300, 0);
		cloudTemplate().save(closed);
		cloudTemplate().save(active);
		// Would serve 250 if the product type were not matched.
		cloudTemplate().save(key("sync", 0, 0));

		assertEquals(closed.getId(), dao.getKeyForDecrypt(CLOUD, 199, "backup").getId());
		// The window 100 to 200 holds 199 but not 200, so the end is exclusive; 250 falls in the
		// gap before the open key that starts at 300 with end 0.
		assertNull(dao.getKeyForDecrypt(CLOUD, 200, "backup"));
		assertNull(dao.getKeyForDecrypt(CLOUD, 250, "backup"));
		assertEquals(active.getId(), dao.getKeyForDecrypt(CLOUD, 400, "backup").getId());
	}
}

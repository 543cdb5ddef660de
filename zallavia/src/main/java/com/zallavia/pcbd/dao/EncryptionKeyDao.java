/*
 * Declares storage for encryption keys scoped by cloudId, with most lookups also narrowed by a
 * productType String.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.EncryptionKey;

import java.util.List;

public interface EncryptionKeyDao {

  void saveEncryptionKey(int cloudId, EncryptionKey encryptionKey);
  
  List<EncryptionKey> getAllEncryptionKeys(int cloudId,String productType);

  EncryptionKey getEncryptionKey(int cloudId,String productType);

  /**
   * Selects a key by a long timeStamp as well as product type; the signature does not state the
   * timestamp's unit.
   */
  EncryptionKey getKeyForDecrypt(int cloudId, long timeStamp,
      String productType);

  List<EncryptionKey> getAllProductEncryptionKeys(int cloudId);
}

package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.EncryptionKey;

import java.util.List;

public interface EncryptionKeyDao {

  void saveEncryptionKey(int tenantId, EncryptionKey encryptionKey);
  
  List<EncryptionKey> getAllEncryptionKeys(int tenantId,String appType);

  EncryptionKey getEncryptionKey(int tenantId,String appType);

  /**
   * Unlike getEncryptionKey, this lookup also takes a key generation id as well as the app type.
   */
  EncryptionKey getKeyForDecrypt(int tenantId, long keyGenerationId,
      String appType);

  List<EncryptionKey> getAllProductEncryptionKeys(int tenantId);
}

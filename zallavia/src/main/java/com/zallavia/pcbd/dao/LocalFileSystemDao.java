/*
 * Declares saving and fetching a cloud's local file system details, keyed only by cloud id.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.LocalFileSystem;

public interface LocalFileSystemDao {

	void saveLocalFileSystemDetails(int cloudId, LocalFileSystem localFileSystem);

	LocalFileSystem getLocalFileSystemDetails(int cloudId);
}

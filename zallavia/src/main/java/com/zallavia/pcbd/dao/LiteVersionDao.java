/*
 * Declares a single read returning the LiteVersion list stored for a cloudId.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.LiteVersion;

import java.util.List;

public interface LiteVersionDao {

	public List<LiteVersion> getProperties(int cloudId);
}

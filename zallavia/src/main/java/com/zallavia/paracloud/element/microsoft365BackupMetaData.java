package com.zallavia.paracloud.element;

import java.io.Serializable;

/**
 * Microsoft 365 backup metadata, embedded in IdentityProviderSettings.
 * No file of the library reads or writes its members yet.
 */
public class microsoft365BackupMetaData implements Serializable {

	private static final long serialVersionUID = 1L;
}

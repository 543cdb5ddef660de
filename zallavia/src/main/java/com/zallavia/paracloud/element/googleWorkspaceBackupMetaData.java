package com.zallavia.paracloud.element;

import java.io.Serializable;

/**
 * Google Workspace backup metadata, embedded in IdentityProviderSettings.
 * No file of the library reads or writes its members yet.
 */
public class googleWorkspaceBackupMetaData implements Serializable {

	private static final long serialVersionUID = 1L;
}

package com.zallavia.pcbd.domain;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A script that a server backup policy calls out to, with its arguments, stored in
 * CALLOUT_SCRIPT. Policies refer to it through DBRefs. As with BackupFolders, the id property is
 * backupFolderId, so queries on backupFolderId match the stored _id.
 */
@Document(collection = "CALLOUT_SCRIPT")
public class CalloutScript {

	@Id
	@Field
	private ObjectId backupFolderId;

	@Field
	private String scriptName;

	/**
	 * Stored as an array; a lookup matches only the same arguments in the same order.
	 */
	@Field
	private List<String> scriptArgs = new ArrayList<String>();

	public ObjectId getBackupFolderId() {
		return backupFolderId;
	}

	public void setBackupFolderId(ObjectId backupFolderId) {
		this.backupFolderId = backupFolderId;
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public List<String> getScriptArgs() {
		return scriptArgs;
	}

	public void setScriptArgs(List<String> scriptArgs) {
		this.scriptArgs = scriptArgs;
	}

}

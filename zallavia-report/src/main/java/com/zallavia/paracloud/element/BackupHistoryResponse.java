package com.zallavia.paracloud.element;

import java.util.List;

/**
 * The view of the backup history report: its rows.
 */
public class BackupHistoryResponse {

	private List<BackupHistoryElement> backupHistoryElement;

	public List<BackupHistoryElement> getBackupHistoryElement() {
		return backupHistoryElement;
	}

	public void setBackupHistoryElement(List<BackupHistoryElement> backupHistoryElement) {
		this.backupHistoryElement = backupHistoryElement;
	}
}

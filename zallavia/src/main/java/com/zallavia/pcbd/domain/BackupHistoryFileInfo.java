package com.zallavia.pcbd.domain;

import java.io.Serializable;

/**
 * One file of a batch's backup activity history, listed in BackupAHBatch.
 */
public class BackupHistoryFileInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}

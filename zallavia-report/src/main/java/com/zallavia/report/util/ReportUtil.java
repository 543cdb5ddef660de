package com.zallavia.report.util;

import com.zallavia.paracloud.element.BackupHistoryElement;
import com.zallavia.pcbd.dao.impl.AuditHistoryImpl;
import com.zallavia.pcbd.domain.BackupBatch;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the reports share: the bounds of a day given as MM/dd/yyyy (as the audit history reads
 * them), times formatted in the JVM's time zone, and the report rows made from backup batches.
 */
public class ReportUtil {

	private static final DateTimeFormatter DATE_TIME_ZONE = DateTimeFormatter
			.ofPattern("dd-MMM-yyyy HH:mm:ss z", Locale.ENGLISH);

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

	/** The first millisecond of the day, a date given as MM/dd/yyyy. */
	public Long getStartOfDay(String date) {
		return AuditHistoryImpl.getStartDateNew(date);
	}

	/** The last millisecond of the day, a date given as MM/dd/yyyy. */
	public Long getEndOfDay(String date) {
		return AuditHistoryImpl.getEndOfDayNew(date);
	}

	/** The time with its zone's short name, such as "05-Mar-2024 10:15:00 UTC". */
	public String getTimeZoneShortFormat(long millis) {
		return DATE_TIME_ZONE.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
	}

	/** The date alone, such as "05-Mar-2024". */
	public String getTimeZoneShortFormatwithoutTime(long millis) {
		return DATE.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
	}

	/**
	 * One row per batch, in the batches' order: user, device, start and end time, the uploaded
	 * files ("done/total") and the batch's status as the remark.
	 */
	public List<BackupHistoryElement> getBackupBatchElements(int cloudId, List<BackupBatch> backupBatchList) {
		List<BackupHistoryElement> elements = new ArrayList<>();
		for (BackupBatch backupBatch : backupBatchList) {
			BackupHistoryElement element = new BackupHistoryElement();
			element.setUserName(backupBatch.getUserName());
			element.setDeviceName(backupBatch.getDeviceName());
			element.setStartTime(getTimeZoneShortFormat(backupBatch.getBatchStartTimestamp()));
			element.setEndTime(getTimeZoneShortFormat(backupBatch.getBatchEndTimestamp()));
			element.setUploadedFiles(backupBatch.getUploadedFiles());
			element.setAction(backupBatch.getStatus());
			elements.add(element);
		}
		return elements;
	}
}

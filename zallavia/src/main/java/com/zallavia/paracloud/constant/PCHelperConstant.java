package com.zallavia.paracloud.constant;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Settings and constants of the cloud side that the DAOs read statically.
 */
public final class PCHelperConstant {

	/**
	 * The states of a file revision that the queries name; a deleted revision stays stored with
	 * DELETED.
	 */
	public enum REVISION_STATUS {DELETED}

	/** Page size of the list and report queries, the same as cloud 1's reportDisplayRecords. */
	private static final int REPORT_DISPLAY_RECORDS = 20;

	/** How many months the daily overviews are kept. */
	private static final int NO_OF_MONTHS_OLD_RECORD_TO_DELETE = 3;

	/** Whether the users come from a local directory (users without a policy mapping are then listed too). */
	private static final boolean LOCAL_AD = false;

	/** The name of this component: the host it runs on. */
	private static final String PROPERTY_VALUE_COMPONENT_NAME = hostName();

	private PCHelperConstant() {
	}

	public static int getReportDisplayRecords() {
		return REPORT_DISPLAY_RECORDS;
	}

	public static int getNoOfMonthsOldRecordToDelete() {
		return NO_OF_MONTHS_OLD_RECORD_TO_DELETE;
	}

	public static boolean isLocalAD() {
		return LOCAL_AD;
	}

	public static String getPropertyValueComponentName() {
		return PROPERTY_VALUE_COMPONENT_NAME;
	}

	private static String hostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}
}

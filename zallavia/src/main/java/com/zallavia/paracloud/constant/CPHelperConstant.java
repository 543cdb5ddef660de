package com.zallavia.paracloud.constant;

/**
 * Constants of the product types, device names and job types that the DAOs and the reports
 * compare with.
 */
public final class CPHelperConstant {

	/** Marks in a device name that tell the Office 365 and server devices apart. */
	public static final String MICROSOFT_EXCHANGE_DEVICE = "Microsoft Exchange";
	public static final String MICROSOFT_ONEDRIVE_DEVICE = "Microsoft OneDrive";
	public static final String MICROSOFT_SHAREPOINT_DEVICE = "Microsoft SharePoint";
	public static final String SERVER_DEVICE = "Server";

	/**
	 * The products. getProductType() is the code that callers pass as productType (OBA is the
	 * Exchange mailbox backup, ODB the OneDrive one); the Google and server codes are also the
	 * deviceType of their devices (Device.TYPE's product).
	 */
	public enum ZALLAVIA_PRODUCT_TYPE {
		BACKUP("BACKUP"), SERVER("SERVER"), EXCHANGE("OBA"), ODB("ODB"), SHAREPOINT("SHAREPOINT"),
		GMAIL("Gmail"), GOOGLEDRIVE("Google Drive");

		private final String productType;

		ZALLAVIA_PRODUCT_TYPE(String productType) {
			this.productType = productType;
		}

		public String getProductType() {
			return productType;
		}
	}

	/**
	 * The capacity-savings jobs: the stored jobType is the name, getJobType() the action that
	 * callers ask for.
	 */
	public enum CAPACITY_SAVINGS_JOBTYPE {
		PLAN("plan"), APPLY("apply");

		private final String jobType;

		CAPACITY_SAVINGS_JOBTYPE(String jobType) {
			this.jobType = jobType;
		}

		public String getJobType() {
			return jobType;
		}
	}

	/** The kinds of user-defined folders, stored by name in folderType. */
	public enum FOLDER_TYPE {INCLUSION, EXCLUSION}

	/** Kinds of backup image that the folder listings tell apart (stored by name). */
	public enum BackupImageType {SHAREPOINT_LIST_ITEM}

	private CPHelperConstant() {
	}
}

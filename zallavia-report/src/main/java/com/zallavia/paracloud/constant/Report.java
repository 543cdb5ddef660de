package com.zallavia.paracloud.constant;

import com.zallavia.paracloud.constant.CPHelperConstant.ZALLAVIA_PRODUCT_TYPE;

import java.util.Map;

/**
 * The reports, each with its file names (getFileName()[0] names the file and its sheet,
 * getFileName()[1] the report's folder in blob storage) and, per product type as the query passes
 * it, which forms of the report the product allows.
 */
public enum Report {

	/**
	 * Every product has the view, Excel and PDF.
	 */
	BACKUP_HISTORY(new String[] { "BackupHistory", "backuphistory" }, Map.of(
			ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType(), Forms.ALL,
			ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType(), Forms.ALL,
			ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType(), Forms.ALL,
			ZALLAVIA_PRODUCT_TYPE.ODB.getProductType(), Forms.ALL,
			ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType(), Forms.ALL,
			ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType(), Forms.ALL,
			ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType(), Forms.ALL));

	private final String[] fileName;

	private final Map<String, Forms> products;

	Report(String[] fileName, Map<String, Forms> products) {
		this.fileName = fileName;
		this.products = products;
	}

	public String[] getFileName() {
		return fileName;
	}

	/** The forms allowed per product type; a product type not listed gives null. */
	public Map<String, Forms> getProducts() {
		return products;
	}

	/**
	 * The forms of a report that one product allows.
	 */
	public static final class Forms {
		static final Forms ALL = new Forms(true, true, true);

		private final boolean view;
		private final boolean excel;
		private final boolean pdf;

		Forms(boolean view, boolean excel, boolean pdf) {
			this.view = view;
			this.excel = excel;
			this.pdf = pdf;
		}

		public boolean isView() {
			return view;
		}

		public boolean isExcel() {
			return excel;
		}

		public boolean isPdf() {
			return pdf;
		}
	}
}

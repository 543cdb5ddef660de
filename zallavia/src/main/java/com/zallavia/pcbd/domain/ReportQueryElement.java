/*
 * Carries a report request to the report code: the filters that pick rows, which page to return,
 * and whether to build a view, an Excel file or a PDF. It is not mapped to a collection, and every
 * field stays null or 0 until set.
 */
package com.zallavia.pcbd.domain;

import java.util.List;

/**
 * The filters and paging of a report request: policy names, or a user and device name, a product
 * type, a date range and the page (skipValue, a zero-based page index), with the output wanted.
 */
public class ReportQueryElement {

	/**
	 * The output wanted; operationType stays null until one is set.
	 */
	public enum ReportOperation {
		GENERATE_VIEW, GENERATE_EXCEL, GENERATE_PDF
	}

	private List<String> policyNames;

	private String userName;

	private String deviceName;

	private String displayName;

	private String productType;

	/**
	 * Both dates are kept as text; this class neither parses them nor checks their order.
	 */
	private String startDate;

	private String endDate;

	/**
	 * A zero-based page index, not a row count: 0 asks for the first page and 2 for the third; the
	 * page size comes from the code that runs the query.
	 */
	private int skipValue;

	private ReportOperation operationType;

	public List<String> getPolicyNames() {
		return policyNames;
	}

	public void setPolicyNames(List<String> policyNames) {
		this.policyNames = policyNames;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getSkipValue() {
		return skipValue;
	}

	public void setSkipValue(int skipValue) {
		this.skipValue = skipValue;
	}

	public ReportOperation getOperationType() {
		return operationType;
	}

	public void setOperationType(ReportOperation operationType) {
		this.operationType = operationType;
	}
}

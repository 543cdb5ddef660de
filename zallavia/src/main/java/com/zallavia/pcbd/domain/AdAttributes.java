/*
 * Holds location, department and an account status flag as MongoDB-mapped fields for subclasses to
 * inherit; the two string setters normalise input before storing it.
 */
package com.zallavia.pcbd.domain;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.mongodb.core.mapping.Field;

public abstract class AdAttributes {
	@Field
	private String location;
	@Field
	private String department;
	@Field
	private boolean accountStatus;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		// Null and "" are stored unchanged and any other value is trimmed, so "  Sales " becomes
		// "Sales" and "   " becomes "".
		if (!StringUtils.isEmpty(location))
			location = location.trim();
		this.location = location;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		if (!StringUtils.isEmpty(department))
			department = department.trim();
		this.department = department;
	}

	public boolean isAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(boolean accountStatus) {
		this.accountStatus = accountStatus;
	}
}

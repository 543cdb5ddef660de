package com.zallavia.pcbd.domain;

/**
 * A computer entry of the LDAP directory: its cn is the computer name.
 */
public class Computer {

	private String computerName;

	private String osName;

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}
}

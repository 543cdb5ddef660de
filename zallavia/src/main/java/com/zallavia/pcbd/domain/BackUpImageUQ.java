/*
 * Defines a JPA embeddable value that groups a file name, a device path and a Device link, so an
 * owning entity can store the three as columns of its own table.
 */
package com.zallavia.pcbd.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class BackUpImageUQ implements Serializable {

	private static final long serialVersionUID = -7306160073159903445L;

	/**
	 * Maps to a FILE_NAME column of at most 255 characters, which may not be null.
	 */
	@Column(name = "FILE_NAME", length = 255, nullable = false)
	private String fileName;

	/**
	 * Nullable, unlike the file name, and also limited to 255 characters.
	 */
	@Column(name = "DEVICE_PATH", length = 255)
	private String devicePath;

	/**
	 * Many of these values can point to one Device through the DEVICE_FK foreign-key column, which
	 * must be set.
	 */
	@ManyToOne
	@JoinColumn(name = "DEVICE_FK", nullable = false)
	private Device device;

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getDevicePath() {
		return devicePath;
	}
	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		this.device = device;
	}


}

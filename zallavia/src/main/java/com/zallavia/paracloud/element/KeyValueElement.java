package com.zallavia.paracloud.element;

import org.springframework.data.mongodb.core.mapping.Field;

/**
 * A plain key and value pair, such as a file's md5 checksum and its backup id.
 */
public class KeyValueElement {

	@Field
	private String key;

	@Field
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

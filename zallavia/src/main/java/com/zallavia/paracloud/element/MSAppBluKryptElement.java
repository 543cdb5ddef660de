package com.zallavia.paracloud.element;

/**
 * A BluKrypt host as the caller gives it; its properties are copied onto MSAppBluKrypt.
 */
public class MSAppBluKryptElement {

	private String name;

	private String host;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}

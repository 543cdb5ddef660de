/*
 * Holds one set of outgoing mail server settings in the SMTP_CREDENTIALS collection: host, plain
 * and SSL ports, authentication setting, STARTTLS and SSL switches, login, sender address and a
 * master enable flag. Each accessor only reads or replaces one field, and no accessor exposes the
 * id, so only the Mongo mapping sets it.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "SMTP_CREDENTIALS")
public class SmtpCredentials {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String smtpHost;

	/**
	 * Both port fields are primitive ints, so an unset port reads as 0 rather than null, and
	 * callers cannot tell an unset port from an explicit 0.
	 */
	@Field
	private int sslPort;

	@Field
	private String sslFactoryClass;

	/**
	 * Kept as a String, unlike the boolean switches below, so whatever text is stored is handed
	 * back unchanged.
	 */
	@Field
	private String smtpAuth;

	@Field
	private int smtpPort;

	@Field
	private boolean smtpStarttlsEnable;

	@Field
	private String smtpPwd;

	@Field
	private String smtpUserName;

	@Field
	private String fromEmail;

	@Field
	private boolean enableEmail;
	
	@Field
	private boolean smtpSSLEnable;
	

	public String getSmtpHost() {
		return smtpHost;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public int getSslPort() {
		return sslPort;
	}

	public void setSslPort(int sslPort) {
		this.sslPort = sslPort;
	}

	public String getSslFactoryClass() {
		return sslFactoryClass;
	}

	public void setSslFactoryClass(String sslFactoryClass) {
		this.sslFactoryClass = sslFactoryClass;
	}

	public String getSmtpAuth() {
		return smtpAuth;
	}

	public void setSmtpAuth(String smtpAuth) {
		this.smtpAuth = smtpAuth;
	}

	public int getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(int smtpPort) {
		this.smtpPort = smtpPort;
	}

	/**
	 * The boolean getters here use the get prefix instead of is, which JavaBeans introspection
	 * also accepts for primitive booleans.
	 */
	public boolean getSmtpStarttlsEnable() {
		return smtpStarttlsEnable;
	}

	public void setSmtpStarttlsEnable(boolean smtpStarttlsEnable) {
		this.smtpStarttlsEnable = smtpStarttlsEnable;
	}

	public String getSmtpPwd() {
		return smtpPwd;
	}

	public void setSmtpPwd(String smtpPwd) {
		this.smtpPwd = smtpPwd;
	}

	public String getSmtpUserName() {
		return smtpUserName;
	}

	public void setSmtpUserName(String smtpUserName) {
		this.smtpUserName = smtpUserName;
	}

	public String getFromEmail() {
		return fromEmail;
	}

	public void setFromEmail(String fromEmail) {
		this.fromEmail = fromEmail;
	}

	public boolean getEnableEmail() {
		return enableEmail;
	}

	public void setEnableEmail(boolean enableEmail) {
		this.enableEmail = enableEmail;
	}

	public boolean getSmtpSSLEnable() {
		return smtpSSLEnable;
	}

	public void setSmtpSSLEnable(boolean smtpSSLEnable) {
		this.smtpSSLEnable = smtpSSLEnable;
	}

}

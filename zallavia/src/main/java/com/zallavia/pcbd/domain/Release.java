/*
 * Maps one entry of the PRODUCT_RELEASE collection: product family, minor group and version, where
 * to fetch it, and flags for agent update, download and rollback. Every accessor only reads or
 * replaces one field, so the class enforces no link between them, for example between downloadLink
 * and signedURL.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "PRODUCT_RELEASE")
public class Release {

	@Id@Field
	private ObjectId releaseId;

	@Field
	private String productFamily;

	@Field
	private String productMinorGroup;

	@Field
	private String productVersion;
	
	@Field
	private String downloadLink;
	
	/**
	 * A bare int with no constant or check limiting its values; a document without this key loads
	 * it as 0.
	 */
	@Field
	private int status;
	
	@Field
	private long lastModifiedTimestamp;
	
	@Field
	private int uiVersion;
	
	@Field
	private boolean updateAgent;
	
	/**
	 * Unlike Policy's field of the same name, this one has no initializer, so it is false on a new
	 * release and on a stored document without the key.
	 */
	@Field
	private boolean downloadAgent;
	
	@Field
	private boolean rollBackEnabled;
	
	/**
	 * Held apart from downloadLink; neither setter touches the other.
	 */
	@Field
	private String signedURL;
	


	
	
	
	public boolean isUpdateAgent() {
		return updateAgent;
	}

	public void setUpdateAgent(boolean updateAgent) {
		this.updateAgent = updateAgent;
	}

	public boolean isDownloadAgent() {
		return downloadAgent;
	}

	public void setDownloadAgent(boolean downloadAgent) {
		this.downloadAgent = downloadAgent;
	}

	public int getUiVersion() {
		return uiVersion;
	}

	public void setUiVersion(int uiVersion) {
		this.uiVersion = uiVersion;
	}

	public ObjectId getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(ObjectId releaseId) {
		this.releaseId = releaseId;
	}

	public String getProductFamily() {
		return productFamily;
	}

	public void setProductFamily(String productFamily) {
		this.productFamily = productFamily;
	}

	public String getProductMinorGroup() {
		return productMinorGroup;
	}

	public void setProductMinorGroup(String productMinorGroup) {
		this.productMinorGroup = productMinorGroup;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	public void setLastModifiedTimestamp(long lastModifiedTimestamp) {
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public boolean isRollBackEnabled() {
		return rollBackEnabled;
	}

	public void setRollBackEnabled(boolean rollBackEnabled) {
		this.rollBackEnabled = rollBackEnabled;
	}

	public String getSignedURL() {
		return signedURL;
	}

	public void setSignedURL(String signedURL) {
		this.signedURL = signedURL;
	}

	

}

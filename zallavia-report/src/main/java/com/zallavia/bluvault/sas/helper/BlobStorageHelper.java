package com.zallavia.bluvault.sas.helper;

import com.azure.storage.blob.BlobClient;
import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobServiceClientBuilder;
import com.azure.storage.blob.sas.BlobSasPermission;
import com.azure.storage.blob.sas.BlobServiceSasSignatureValues;
import com.azure.storage.common.StorageSharedKeyCredential;
import com.zallavia.pcbd.domain.Cloud;

import java.io.File;
import java.time.OffsetDateTime;

/**
 * Puts report files into Azure Blob storage and signs a read-only link to them (a SAS URL). The
 * account's endpoint, name and key, the container and the link's lifetime are settings.
 */
public class BlobStorageHelper {

	private String endpoint;

	private String accountName;

	private String accountKey;

	private String containerName;

	private long sasExpiryMinutes;

	/**
	 * Uploads the file as &lt;cloud name&gt;/&lt;folder&gt;/&lt;file's name&gt; in the container
	 * (created if missing) and returns a URL that reads it until the link expires: after
	 * expiryMinutes, or the configured lifetime when that is 0. With overwrite false, a blob of the
	 * same name makes the upload fail. A download through the link is named after the report.
	 */
	public String uploadreportsToBlob(Cloud cloud, String filePath, String folderName, String reportName,
			boolean overwrite, long expiryMinutes) {
		BlobContainerClient container = new BlobServiceClientBuilder().endpoint(endpoint)
				.credential(new StorageSharedKeyCredential(accountName, accountKey)).buildClient()
				.getBlobContainerClient(containerName);
		container.createIfNotExists();
		String fileName = new File(filePath).getName();
		BlobClient blob = container.getBlobClient(cloud.getCloudName() + "/" + folderName + "/" + fileName);
		blob.uploadFromFile(filePath, overwrite);

		OffsetDateTime expiry = OffsetDateTime.now().plusMinutes(expiryMinutes > 0 ? expiryMinutes : sasExpiryMinutes);
		BlobServiceSasSignatureValues values = new BlobServiceSasSignatureValues(expiry,
				new BlobSasPermission().setReadPermission(true)).setContentDisposition(
						"attachment; filename=\"" + reportName + fileName.substring(fileName.lastIndexOf('.')) + "\"");
		return blob.getBlobUrl() + "?" + blob.generateSas(values);
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountKey(String accountKey) {
		this.accountKey = accountKey;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	public void setSasExpiryMinutes(long sasExpiryMinutes) {
		this.sasExpiryMinutes = sasExpiryMinutes;
	}
}

package com.zallavia.paracloud.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings of each configured cloud, keyed by cloud id. The library's Spring context fills it
 * from zallavia.properties, one {@link CloudConfig} per cloud.
 */
public class CloudConfigRegistry {

	private Map<Integer, CloudConfig> clouds = new HashMap<>();

	/**
	 * The settings of this cloud; fails for a cloud that is not configured.
	 */
	public CloudConfig get(int cloudId) {
		CloudConfig config = clouds.get(cloudId);
		if (config == null) {
			throw new IllegalArgumentException("cloud " + cloudId + " is not configured");
		}
		return config;
	}

	public void setClouds(Map<Integer, CloudConfig> clouds) {
		this.clouds = clouds;
	}

	/**
	 * One cloud's settings.
	 */
	public static class CloudConfig {
		private int reportDisplayRecords;
		private boolean backupCollectionQueryRequired;
		private boolean chunkCollectionQueryRequired;
		private long entitiesAllowedPerCollection;
		private int chunkTotalBuckets;
		private String propertyFileValueParacloudMountPoint;
		private String proxyHost;
		private String proxyPort;

		/** Page size of the report and list queries. */
		public int getReportDisplayRecords() {
			return reportDisplayRecords;
		}

		public void setReportDisplayRecords(int reportDisplayRecords) {
			this.reportDisplayRecords = reportDisplayRecords;
		}

		public boolean isBackupCollectionQueryRequired() {
			return backupCollectionQueryRequired;
		}

		public void setBackupCollectionQueryRequired(boolean backupCollectionQueryRequired) {
			this.backupCollectionQueryRequired = backupCollectionQueryRequired;
		}

		public boolean isChunkCollectionQueryRequired() {
			return chunkCollectionQueryRequired;
		}

		public void setChunkCollectionQueryRequired(boolean chunkCollectionQueryRequired) {
			this.chunkCollectionQueryRequired = chunkCollectionQueryRequired;
		}

		public long getEntitiesAllowedPerCollection() {
			return entitiesAllowedPerCollection;
		}

		public void setEntitiesAllowedPerCollection(long entitiesAllowedPerCollection) {
			this.entitiesAllowedPerCollection = entitiesAllowedPerCollection;
		}

		public int getChunkTotalBuckets() {
			return chunkTotalBuckets;
		}

		public void setChunkTotalBuckets(int chunkTotalBuckets) {
			this.chunkTotalBuckets = chunkTotalBuckets;
		}

		/** Folder under which the cloud's files (reports among them) are written. */
		public String getPropertyFileValueParacloudMountPoint() {
			return propertyFileValueParacloudMountPoint;
		}

		public void setPropertyFileValueParacloudMountPoint(String propertyFileValueParacloudMountPoint) {
			this.propertyFileValueParacloudMountPoint = propertyFileValueParacloudMountPoint;
		}

		public String getProxyHost() {
			return proxyHost;
		}

		public void setProxyHost(String proxyHost) {
			this.proxyHost = proxyHost;
		}

		public String getProxyPort() {
			return proxyPort;
		}

		public void setProxyPort(String proxyPort) {
			this.proxyPort = proxyPort;
		}
	}
}

package com.zallavia.paracloud.element;

/**
 * A mini cloud as the callers hand it over: its id as a string and the settings that
 * MiniCloudDao.updateMiniCloud copies onto the stored MiniCloud, which it finds by name.
 */
public class MiniCloudElement {

	private String id;

	private String miniCloudName;

	private boolean mcDisabled;

	private long mcQuota;

	private long mcDisableDate;

	private boolean mcDisabledNotification;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMiniCloudName() {
		return miniCloudName;
	}

	public void setMiniCloudName(String miniCloudName) {
		this.miniCloudName = miniCloudName;
	}

	public boolean isMcDisabled() {
		return mcDisabled;
	}

	public void setMcDisabled(boolean mcDisabled) {
		this.mcDisabled = mcDisabled;
	}

	public long getMcQuota() {
		return mcQuota;
	}

	public void setMcQuota(long mcQuota) {
		this.mcQuota = mcQuota;
	}

	public long getMcDisableDate() {
		return mcDisableDate;
	}

	public void setMcDisableDate(long mcDisableDate) {
		this.mcDisableDate = mcDisableDate;
	}

	public boolean isMcDisabledNotification() {
		return mcDisabledNotification;
	}

	public void setMcDisabledNotification(boolean mcDisabledNotification) {
		this.mcDisabledNotification = mcDisabledNotification;
	}
}

/*
 * Holds three schedule switches as a single MongoDB document in MS_STORAGE_API_SETTING.
 */
package com.zallavia.pcbd.domain;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "MS_STORAGE_API_SETTING")
public class MSStorageAPISetting {

	/**
	 * Each new instance starts with this fixed id, so saving any instance replaces the one stored
	 * document rather than adding another.
	 */
	@Id
	private String id = "singleton"; // Always the same

	/**
	 * Primitive booleans, so every switch reads false until set.
	 */
	@Field
	private boolean msScheduleEnabledForOdb;

	@Field
	private boolean msScheduleEnabledForExchange;
	
	@Field
	private boolean msScheduleEnabledForSP;

	public boolean isMsScheduleEnabledForOdb() {
		return msScheduleEnabledForOdb;
	}

	public void setMsScheduleEnabledForOdb(boolean msScheduleEnabledForOdb) {
		this.msScheduleEnabledForOdb = msScheduleEnabledForOdb;
	}

	public boolean isMsScheduleEnabledForExchange() {
		return msScheduleEnabledForExchange;
	}

	public void setMsScheduleEnabledForExchange(boolean msScheduleEnabledForExchange) {
		this.msScheduleEnabledForExchange = msScheduleEnabledForExchange;
	}

	public boolean isMsScheduleEnabledForSP() {
		return msScheduleEnabledForSP;
	}

	public void setMsScheduleEnabledForSP(boolean msScheduleEnabledForSP) {
		this.msScheduleEnabledForSP = msScheduleEnabledForSP;
	}

	public String getId() {
		return id;
	}

	/**
	 * A different id makes the next save write a separate document beside the fixed one.
	 */
	public void setId(String id) {
		this.id = id;
	}

}

/*
 * A purchased pack in PACK: its SKU code, its type, its expiry and its add-ons, mapped by Spring
 * Data MongoDB.
 */
package com.zallavia.pcbd.domain;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps PACK. A pack is active while packValidTill (milliseconds) is in the future; packType is
 * stored lowercase (base or addon).
 */
@Document(collection = "PACK")
public class Pack {

	@Id
	@Field
	private ObjectId id;

	@Field
	private String skuCode;

	/**
	 * Nothing here lowercases the value, so writers must store "base" or "addon" in lowercase and
	 * readers compare against those exact strings.
	 */
	@Field
	private String packType;

	/**
	 * Compare this with System.currentTimeMillis(): a value of 0, which is also what a missing
	 * field reads as, lies in the past, so such a pack counts as expired.
	 */
	@Field
	private long packValidTill;

	@Field
	private List<String> addons;

	public ObjectId getId() {
		return id;
	}

	public void setId(ObjectId id) {
		this.id = id;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getPackType() {
		return packType;
	}

	public void setPackType(String packType) {
		this.packType = packType;
	}

	public long getPackValidTill() {
		return packValidTill;
	}

	public void setPackValidTill(long packValidTill) {
		this.packValidTill = packValidTill;
	}

	public List<String> getAddons() {
		return addons;
	}

	public void setAddons(List<String> addons) {
		this.addons = addons;
	}
}

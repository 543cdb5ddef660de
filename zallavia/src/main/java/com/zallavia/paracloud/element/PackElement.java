package com.zallavia.paracloud.element;

import java.util.ArrayList;
import java.util.List;

/**
 * A pack that a backup policy carries, embedded in the policy's packs list. A base pack may carry
 * add-on packs; policies are looked up by the subscription id of either.
 */
public class PackElement {

	private String subscriptionId;

	private boolean subscriptionActive;

	private List<PackElement> addons = new ArrayList<PackElement>();

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public boolean isSubscriptionActive() {
		return subscriptionActive;
	}

	public void setSubscriptionActive(boolean subscriptionActive) {
		this.subscriptionActive = subscriptionActive;
	}

	public List<PackElement> getAddons() {
		return addons;
	}

	public void setAddons(List<PackElement> addons) {
		this.addons = addons;
	}

}

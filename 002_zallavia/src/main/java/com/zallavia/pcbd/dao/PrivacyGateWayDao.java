package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.MSAppBluKryptElement;
import com.zallavia.paracloud.element.PrivacyGatewayElement;
import com.zallavia.pcbd.domain.BluVault;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.PrivacyGateway;

import java.util.List;

public interface PrivacyGateWayDao {

	public List<PrivacyGateway> getAllGateways(int customerId);

	/**
	 * Saving through the element object and saving through saveGateway with the domain object are
	 * two separate paths.
	 */
	public void saveorUpdateGateway(int customerId, PrivacyGatewayElement gateway);

	/**
	 * Deletion returns a list of strings rather than a flag, as deleteMSBluKrypt does.
	 */
	public List<String> deleteGateway(int customerId, String id);

	public boolean isGateWayNameExist(int customerId, String name);

	public boolean isMSAppBluKryptExist(int customerId, String name);

	public void saveorUpdateMSAppBlukrypt(int customerId, MSAppBluKryptElement msAppElement);

	public List<MSAppBluKrypt> getAllMSAppBlukrypt(int customerId);
	
	public List<String> deleteMSBluKrypt(int customerId, String id);

	/**
	 * Both lookups take the object id as a String.
	 */
	public PrivacyGateway getPrivacyGateway(int customerId, String objectId);

	public BluVault getBluVault(int customerId, String objectId);

	public void saveGateway(int customerId, PrivacyGateway pgateway);
	
	public void saveBluVault(int customerId, BluVault bluVault);

}

/*
 * Declares storage for privacy gateways, BluVaults and MSAppBluKrypt hosts per cloudId. Gateways
 * and MSAppBluKrypt entries are written from element objects through the saveorUpdate methods, and
 * gateways can also be written from the domain type through saveGateway. Existence checks by
 * gateway name or host let a caller test for a duplicate before writing.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.paracloud.element.MSAppBluKryptElement;
import com.zallavia.paracloud.element.PrivacyGatewayElement;
import com.zallavia.pcbd.domain.BluVault;
import com.zallavia.pcbd.domain.MSAppBluKrypt;
import com.zallavia.pcbd.domain.PrivacyGateway;

import java.util.List;

public interface PrivacyGateWayDao {

	public List<PrivacyGateway> getAllGateways(int cloudId);

	public void saveorUpdateGateway(int cloudId, PrivacyGatewayElement element);

	public List<String> deleteGateway(int cloudId, String gatewayName);

	public boolean isGateWayNameExist(int cloudId, String gatewayName);

	public boolean isMSAppBluKryptExist(int cloudId, String host);

	public void saveorUpdateMSAppBlukrypt(int cloudId, MSAppBluKryptElement msAppBluKryptElement);

	public List<MSAppBluKrypt> getAllMSAppBlukrypt(int cloudId);
	
	public List<String> deleteMSBluKrypt(int cloudId, String host);

	public PrivacyGateway getPrivacyGateway(int cloudId, String gatewayName);

	public BluVault getBluVault(int cloudId, String gatewayName);

	public void saveGateway(int cloudId, PrivacyGateway element);
	
	public void saveBluVault(int cloudId, BluVault element);

}

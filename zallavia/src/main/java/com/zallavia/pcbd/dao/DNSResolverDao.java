/*
 * Declares one lookup that returns the DNS proxy servers listed for a cloud id.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DNSProxyServer;

import java.util.List;

public interface DNSResolverDao {
	
	public List<DNSProxyServer> getPublicIp(int cloudId);

}

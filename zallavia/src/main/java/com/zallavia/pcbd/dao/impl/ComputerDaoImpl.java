package com.zallavia.pcbd.dao.impl;

import com.zallavia.pcbd.dao.ComputerDao;
import com.zallavia.pcbd.domain.Computer;

import java.util.List;
import java.util.Map;

import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingException;
import javax.naming.ldap.LdapName;

import org.springframework.ldap.core.ContextMapper;
import org.springframework.ldap.core.DirContextAdapter;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.ldap.core.DistinguishedName;
import org.springframework.ldap.core.LdapTemplate;
import org.springframework.ldap.core.NameClassPairMapper;
import org.springframework.ldap.core.support.AbstractContextMapper;
import org.springframework.ldap.core.support.BaseLdapNameAware;
import org.springframework.ldap.filter.AndFilter;
import org.springframework.ldap.filter.EqualsFilter;
import org.springframework.ldap.filter.WhitespaceWildcardsFilter;
import org.springframework.ldap.support.LdapUtils;

/**
 * Computers are LDAP entries with objectclass computer, addressed by cn under ou=Devices relative to
 * the template's base.
 */
public class ComputerDaoImpl implements ComputerDao, BaseLdapNameAware {
    private static final LdapName DEVICES_OU = LdapUtils
	    .newLdapName("ou=Devices");

    private LdapTemplate ldapTemplate;

    public void setLdapTemplate(LdapTemplate ldapTemplate) {
	this.ldapTemplate = ldapTemplate;
    }

    public void create(Computer computer) {
	// The entry is bound at cn=<computerName>,ou=Devices relative to the base, where findAll lists
	// it.
	DirContextAdapter context = new DirContextAdapter(buildDn(computer));
	mapToContext(computer, context);
	ldapTemplate.bind(context);
    }

    public List<Computer> findByName(String name) {

	AndFilter filter = new AndFilter();
	// The wildcard filter turns the name into a substring match, e.g. "lab pc" becomes
	// cn=*lab*pc*.
	filter.and(new EqualsFilter("objectclass", "computer")).and(
		new WhitespaceWildcardsFilter("cn", name));
	// Searches from the template's base across the subtree and maps each hit through
	// ComputerContextMapper.
	return ldapTemplate.search(DistinguishedName.EMPTY_PATH,
		filter.encode(), getContextMapper());

    }

    public List<Computer> findAll() {
	// list returns only the direct children of ou=Devices and maps each one by its relative name.
	return ldapTemplate.list(DEVICES_OU, new OuValueNameClassPairMapper());

    }

    /**
     * The base path given here is not kept; DNs stay relative to the template's base.
     */
    public void setBaseLdapPath(LdapName baseLdapPath) {
    }

    protected ContextMapper getContextMapper() {
	return new ComputerContextMapper();
    }

    /**
     * Build the Distinguished Name for the supplied computer.
     * 
     * @param computer
     *            the Computer to build the DN for.
     * @return the Distinguished Name. Never <code>null</code>.
     */
    protected Name buildDn(Computer computer) {
	return buildDn(computer.getComputerName(), computer.getOsName());
    }

    /**
     * Build the Distinguished Name for these parameters.
     * 
     * @param computerName
     *            the computer name.
     * @param osName
     *            the operating system name (not part of the DN).
     * @return the Distinguished Name. Never <code>null</code>.
     */
    protected Name buildDn(String computerName, String osName) {
	DistinguishedName dn = new DistinguishedName();
	dn.add("ou", "Devices");
	dn.add("cn", computerName);
	return dn;
    }

    protected void mapToContext(Computer computer, DirContextOperations context) {
	// These objectclass values are what findByName filters on, so entries created here can be
	// found by it.
	context.setAttributeValues("objectclass", new String[] { "top",
		"computer" });

	context.setAttributeValue("cn", computer.getComputerName());
    }

    private static class ComputerContextMapper extends
	    AbstractContextMapper<Computer> {
	public Computer doMapFromContext(DirContextOperations context) {
	    Computer computer = new Computer();
	    computer.setComputerName(context.getStringAttribute("cn"));

	    return computer;
	}
    }

    private static class OuValueNameClassPairMapper implements
	    NameClassPairMapper<Computer> {
	public Computer mapFromNameClassPair(NameClassPair nameClassPair)
		throws NamingException {
	    Computer computer = new Computer();
	    // The listed name is relative, e.g. "cn=lab01" gives the computer name "lab01".
	    LdapName name = LdapUtils.newLdapName(nameClassPair.getName());
	    computer.setComputerName(LdapUtils.getStringValue(name, "cn"));

	    return computer;

	}
    }

    @Override
    public List<String> getAllPersonNames() {
	  return null; 
	}

    @Override
    public Map<String, List<String>> getDevicesMap() {
	return null;
    }

}

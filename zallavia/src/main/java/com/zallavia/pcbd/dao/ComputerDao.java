package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Computer;

import java.util.List;
import java.util.Map;

/**
 * Computers kept as entries of the LDAP directory.
 */
public interface ComputerDao {

	void create(Computer computer);

	List<Computer> findByName(String name);

	List<Computer> findAll();

	List<String> getAllPersonNames();

	Map<String, List<String>> getDevicesMap();
}

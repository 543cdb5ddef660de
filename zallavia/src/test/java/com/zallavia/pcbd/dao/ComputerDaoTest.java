/*
 * Tests the computer DAO against the directory server provided by the base class. Created
 * computers become entries under ou=Devices, and a name search matches any part of the computer
 * name.
 */
package com.zallavia.pcbd.dao;

import static org.assertj.core.api.Assertions.assertThat;

import com.zallavia.LibraryContextTest;
import com.zallavia.pcbd.domain.Computer;

import org.junit.jupiter.api.Test;

class ComputerDaoTest extends LibraryContextTest {

	@Test
	void createsComputersAndFindsOneByAPartOfItsName() throws Exception {
		ComputerDao dao = bean(ComputerDao.class);
		dao.create(computer("lab-pc-01"));
		dao.create(computer("office-laptop"));

		// The search for "pc" matches lab-pc-01 only. The direct entry check confirms that create
		// writes office-laptop under ou=Devices.
		assertThat(dao.findByName("pc")).extracting(Computer::getComputerName).containsExactly("lab-pc-01");
		assertThat(directory.getEntry("cn=office-laptop,ou=Devices,dc=zallavia,dc=com")).isNotNull();
	}

	@Test
	void findAllListsTheComputersUnderDevices() throws Exception {
		// Adds an entry straight to the directory, so findAll is checked on an entry it did not
		// create.
		directory.add("dn: cn=server-7,ou=Devices,dc=zallavia,dc=com", "objectClass: top", "objectClass: computer", "cn: server-7");

		assertThat(bean(ComputerDao.class).findAll()).extracting(Computer::getComputerName).contains("server-7");
	}

	private static Computer computer(String name) {
		Computer computer = new Computer();
		computer.setComputerName(name);
		return computer;
	}
}

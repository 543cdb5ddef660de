/*
 * Declares person lookups and Active Directory credential storage, each method scoped by an int
 * customerId. Persons are read by id, user name, email search, group, product type or an
 * AdCredentials entry. AdCredentials records are saved, edited, listed and deleted. Their ids are
 * passed as a String for deleteADCredential but as an ObjectId for getADForId, so callers must
 * convert between the two.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.AdCredentials;
import com.zallavia.pcbd.domain.Person;

import java.util.List;

import org.bson.types.ObjectId;

public interface PersonDao {

	/**
	 * Returns an untyped Object array, so callers must know the element order and cast each
	 * element themselves.
	 */
	public Object[] authenticate(int customerId, String email, String secret);

	public Person getPerson(int customerId, String id);

	public List<Person> findUsersInGroup(int customerId, String group);

	public List<String> checkIfEmailIsValidOrNot(int customerId, List<String> emailIds);

	public List<Person> searchPersonByEmail(int customerId, String searchText);

	public void saveAD(int customerId, AdCredentials adCredentials);
	public AdCredentials getADForUserDN(int customerId, String userDN);
	public List<AdCredentials> getAllAdCredentials(int customerId);
	public void deleteADCredential(int customerId, String id);
	public void editAD(int customerId, AdCredentials adCredentials);
	public AdCredentials getADForId(int customerId, ObjectId id);
	public Person getPersonUsingUserNameORMail(int customerId, String domainName, AdCredentials adCredentials);
	public Person getPersonBasedOnProductTye(int customerId,String loggedinUser,String productType);
	public Person getPersonWithoutCn(int customerId, String loggedinUser, AdCredentials ad);
	public List<Person> getAllPersonByGroupName(int customerId, AdCredentials adCred, String productType);

	public Person getPersonByUserName(int customerId, String cn);

	public Person getPersonByUserNameForSync(int customerId, String cn);
}

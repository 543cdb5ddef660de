/*
 * Routes each intercepted service call to one of many Hibernate transaction managers and runs the
 * call inside a transaction on that manager. Configuration fills one static map through the
 * numbered bean setters, and invoke reads that map once per call, using the call's first argument
 * as the key. Inside invoke the steps run in a fixed order: validate the id, look up the manager,
 * attach a new entity interceptor and open the transaction under a lock on the manager, give the
 * interceptor the thread's current session, then run the target and commit or roll back. The
 * accessors touch nothing but the map, and the per-call state lives in invoke's local variables.
 */
package com.zallavia.factory;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Wraps each intercepted call in a Hibernate transaction. The transaction runs on the manager
 * chosen by the integer cloud id passed as the call's first argument. Managers are registered
 * through the numbered bean setters below. The digits in each setter's name are its map key, so
 * setTransactionManager042 stores under key 42. Accessors exist for keys 1 through 500, and none
 * of them uses key 0.
 */
public class CloudNameMethodInterceptor implements MethodInterceptor {
	
	/**
	 * This is an instance field, so each interceptor object holds its own reference. The logger is
	 * named after this class, so invoke's output is turned on or off under the name
	 * com.zallavia.factory.CloudNameMethodInterceptor. Every message invoke writes is at debug
	 * level, so none of them appears when that logger is set to info or higher.
	 */
	Logger logger = LoggerFactory.getLogger(CloudNameMethodInterceptor.class);

	/**
	 * Static, so every instance of this interceptor shares one registry. A setter called on any
	 * instance replaces the entry for that key for all of them. Keys are cloud ids, and each value
	 * is the manager used for calls that carry that id.
	 */
	private static HashMap<Integer, HibernateTransactionManager> transactionManagerMap = new HashMap<Integer, HibernateTransactionManager>();

	/**
	 * Returns null while no manager has been registered under key 16. The getters for the other
	 * keys behave the same way.
	 */
	public HibernateTransactionManager getTransactionManager016() {
		return transactionManagerMap.get(16);
	}

	/**
	 * Stores the manager under key 16 and replaces any earlier one. Passing null leaves the key
	 * mapped to null, which invoke treats the same as an unregistered id.
	 */
	public void setTransactionManager016(
			HibernateTransactionManager transactionManager016) {
		// put returns the manager previously stored under 16, if there was one, and this setter
		// discards that value. The replaced manager is left as it was, with no shutdown or
		// cleanup.
		CloudNameMethodInterceptor.transactionManagerMap.put(16,
				transactionManager016);
	}

	/**
	 * These get and set methods for 17 form the bean property transactionManager017. The property
	 * name comes from the method name with its zero padding, so a Spring XML definition refers to
	 * it as transactionManager017, never transactionManager17.
	 */
	public HibernateTransactionManager getTransactionManager017() {
		return transactionManagerMap.get(17);
	}

	/**
	 * Until this setter has stored a non-null manager, a call whose first argument is 17 passes
	 * the negative-id check in invoke and then stops at the null check.
	 */
	public void setTransactionManager017(
			HibernateTransactionManager transactionManager017) {
		// put(17, null) still creates an entry: the map's size counts it and containsKey(17) is
		// true, although get returns null just as it does for a key that was never set.
		CloudNameMethodInterceptor.transactionManagerMap.put(17,
				transactionManager017);
	}

	/**
	 * This reads the shared map, so it returns whatever the latest setTransactionManager018 call
	 * on any instance stored, not a value held by this instance.
	 */
	public HibernateTransactionManager getTransactionManager018() {
		return transactionManagerMap.get(18);
	}

	/**
	 * invoke reads the map once per call into a local variable. If the manager for 18 is replaced
	 * while a call for 18 is running, that call stays on the old manager through its commit or
	 * rollback. Only calls that reach the lookup afterwards use the new one.
	 */
	public void setTransactionManager018(
			HibernateTransactionManager transactionManager018) {
		CloudNameMethodInterceptor.transactionManagerMap.put(18,
				transactionManager018);
	}

	/**
	 * While the map still has its first 16 buckets, which holds for 12 or fewer entries, key 19
	 * lands in bucket 19 & 15 = 3. That is the same bucket as keys 3 and 35, and equals on the
	 * Integer keys keeps them apart.
	 */
	public HibernateTransactionManager getTransactionManager019() {
		return transactionManagerMap.get(19);
	}

	/**
	 * HashMap starts with 16 buckets and a 0.75 load factor. The 13th distinct key grows it to 32
	 * buckets, the 25th to 64, the 49th to 128, the 97th to 256, the 193rd to 512 and the 385th to
	 * 1024. Storing a second manager under 19 replaces the entry and does not count toward these
	 * thresholds.
	 */
	public void setTransactionManager019(
			HibernateTransactionManager transactionManager019) {
		CloudNameMethodInterceptor.transactionManagerMap.put(19,
				transactionManager019);
	}

	/**
	 * A call whose first argument is the Integer 20 is served by the manager this returns,
	 * provided that manager is non-null when invoke does its lookup.
	 */
	public HibernateTransactionManager getTransactionManager020() {
		return transactionManagerMap.get(20);
	}

	/**
	 * Calling this with the manager already stored under 20 leaves the map as it was. The put
	 * replaces the value with the same reference, and the entry count does not change.
	 */
	public void setTransactionManager020(
			HibernateTransactionManager transactionManager020) {
		CloudNameMethodInterceptor.transactionManagerMap.put(20,
				transactionManager020);
	}

	/**
	 * Keys are independent. A manager stored under 21 is found only for id 21, never for 20 or 22,
	 * because the lookup is an exact Integer match with no fallback to a neighbouring or default
	 * id.
	 */
	public HibernateTransactionManager getTransactionManager021() {
		return transactionManagerMap.get(21);
	}

	/**
	 * A bean must be a HibernateTransactionManager, or a subclass of it, to be passed here. Spring
	 * cannot inject a transaction manager of another type into this parameter.
	 */
	public void setTransactionManager021(
			HibernateTransactionManager transactionManager021) {
		CloudNameMethodInterceptor.transactionManagerMap.put(21,
				transactionManager021);
	}

	/**
	 * After invoke has served a call for id 22, the manager returned here keeps the entity
	 * interceptor of the most recent such call. invoke sets the interceptor on this shared object
	 * and never clears it.
	 */
	public HibernateTransactionManager getTransactionManager022() {
		return transactionManagerMap.get(22);
	}

	/**
	 * Nothing in this class removes a key. Once this setter has stored a manager, id 22 stays
	 * routable until another call to this setter replaces it.
	 */
	public void setTransactionManager022(
			HibernateTransactionManager transactionManager022) {
		CloudNameMethodInterceptor.transactionManagerMap.put(22,
				transactionManager022);
	}

	/**
	 * A non-null result here means a call with id 23 gets past both checks in invoke and reaches
	 * getTransaction. A null result means that call throws before any transaction is opened.
	 */
	public HibernateTransactionManager getTransactionManager023() {
		return transactionManagerMap.get(23);
	}

	/**
	 * The map is static, so it lives as long as this class stays loaded. If two Spring contexts
	 * built in the same class loader both set key 23, they share one entry, and the context
	 * configured last decides which manager serves id 23.
	 */
	public void setTransactionManager023(
			HibernateTransactionManager transactionManager023) {
		CloudNameMethodInterceptor.transactionManagerMap.put(23,
				transactionManager023);
	}

	/**
	 * If the same manager object is stored under 24 and 25, calls for either id run on that one
	 * manager and share its lock in invoke. With REQUIRED propagation, a call for 25 made inside a
	 * call for 24 on the same thread joins that transaction.
	 */
	public HibernateTransactionManager getTransactionManager024() {
		return transactionManagerMap.get(24);
	}

	public void setTransactionManager024(
			HibernateTransactionManager transactionManager024) {
		CloudNameMethodInterceptor.transactionManagerMap.put(24,
				transactionManager024);
	}

	public HibernateTransactionManager getTransactionManager025() {
		return transactionManagerMap.get(25);
	}

	public void setTransactionManager025(
			HibernateTransactionManager transactionManager025) {
		CloudNameMethodInterceptor.transactionManagerMap.put(25,
				transactionManager025);
	}

	/**
	 * A null return cannot tell an id that was never configured from one that was set to null.
	 * containsKey on the map could tell them apart, but nothing here exposes it, and invoke treats
	 * both cases the same.
	 */
	public HibernateTransactionManager getTransactionManager026() {
		return transactionManagerMap.get(26);
	}

	public void setTransactionManager026(
			HibernateTransactionManager transactionManager026) {
		CloudNameMethodInterceptor.transactionManagerMap.put(26,
				transactionManager026);
	}

	public HibernateTransactionManager getTransactionManager027() {
		return transactionManagerMap.get(27);
	}

	public void setTransactionManager027(
			HibernateTransactionManager transactionManager027) {
		CloudNameMethodInterceptor.transactionManagerMap.put(27,
				transactionManager027);
	}

	public HibernateTransactionManager getTransactionManager028() {
		return transactionManagerMap.get(28);
	}

	public void setTransactionManager028(
			HibernateTransactionManager transactionManager028) {
		CloudNameMethodInterceptor.transactionManagerMap.put(28,
				transactionManager028);
	}

	public HibernateTransactionManager getTransactionManager029() {
		return transactionManagerMap.get(29);
	}

	public void setTransactionManager029(
			HibernateTransactionManager transactionManager029) {
		CloudNameMethodInterceptor.transactionManagerMap.put(29,
				transactionManager029);
	}

	/**
	 * The return type is the Hibernate manager because invoke calls setEntityInterceptor and
	 * getSessionFactory on the stored object. A general PlatformTransactionManager does not offer
	 * those methods.
	 */
	public HibernateTransactionManager getTransactionManager030() {
		return transactionManagerMap.get(30);
	}

	public void setTransactionManager030(
			HibernateTransactionManager transactionManager030) {
		CloudNameMethodInterceptor.transactionManagerMap.put(30,
				transactionManager030);
	}

	public HibernateTransactionManager getTransactionManager031() {
		return transactionManagerMap.get(31);
	}

	public void setTransactionManager031(
			HibernateTransactionManager transactionManager031) {
		CloudNameMethodInterceptor.transactionManagerMap.put(31,
				transactionManager031);
	}

	/**
	 * Take a target method called as save(32, entity). invoke logs "cloud id is : 32", finds the
	 * manager returned here and opens or joins a transaction on it. It then runs save and commits
	 * before returning save's result.
	 */
	public HibernateTransactionManager getTransactionManager032() {
		return transactionManagerMap.get(32);
	}

	public void setTransactionManager032(
			HibernateTransactionManager transactionManager032) {
		CloudNameMethodInterceptor.transactionManagerMap.put(32,
				transactionManager032);
	}

	/**
	 * If the target called with id 33 throws an IllegalStateException, invoke rolls back the
	 * transaction on this manager. It then rethrows that same IllegalStateException object to the
	 * caller.
	 */
	public HibernateTransactionManager getTransactionManager033() {
		return transactionManagerMap.get(33);
	}

	public void setTransactionManager033(
			HibernateTransactionManager transactionManager033) {
		CloudNameMethodInterceptor.transactionManagerMap.put(33,
				transactionManager033);
	}

	public HibernateTransactionManager getTransactionManager034() {
		return transactionManagerMap.get(34);
	}

	public void setTransactionManager034(
			HibernateTransactionManager transactionManager034) {
		CloudNameMethodInterceptor.transactionManagerMap.put(34,
				transactionManager034);
	}

	/**
	 * Suppose a call for id 35 runs inside another intercepted call for 35 on the same thread.
	 * Both calls use this manager, and the inner getTransaction joins the outer transaction, so
	 * only the outer commit ends it.
	 */
	public HibernateTransactionManager getTransactionManager035() {
		return transactionManagerMap.get(35);
	}

	public void setTransactionManager035(
			HibernateTransactionManager transactionManager035) {
		CloudNameMethodInterceptor.transactionManagerMap.put(35,
				transactionManager035);
	}

	public HibernateTransactionManager getTransactionManager036() {
		return transactionManagerMap.get(36);
	}

	public void setTransactionManager036(
			HibernateTransactionManager transactionManager036) {
		CloudNameMethodInterceptor.transactionManagerMap.put(36,
				transactionManager036);
	}

	/**
	 * Only an Integer first argument can reach this key. A call whose first argument is the Long
	 * 37L fails the cast in invoke before the lookup, even though its value is 37.
	 */
	public HibernateTransactionManager getTransactionManager037() {
		return transactionManagerMap.get(37);
	}

	public void setTransactionManager037(
			HibernateTransactionManager transactionManager037) {
		CloudNameMethodInterceptor.transactionManagerMap.put(37,
				transactionManager037);
	}

	public HibernateTransactionManager getTransactionManager038() {
		return transactionManagerMap.get(38);
	}

	public void setTransactionManager038(
			HibernateTransactionManager transactionManager038) {
		CloudNameMethodInterceptor.transactionManagerMap.put(38,
				transactionManager038);
	}

	/**
	 * A call with id 39 on a thread that has no active transaction starts a new one on this
	 * manager. REQUIRED joins an existing transaction only when one is already active.
	 */
	public HibernateTransactionManager getTransactionManager039() {
		return transactionManagerMap.get(39);
	}

	public void setTransactionManager039(
			HibernateTransactionManager transactionManager039) {
		CloudNameMethodInterceptor.transactionManagerMap.put(39,
				transactionManager039);
	}

	public HibernateTransactionManager getTransactionManager040() {
		return transactionManagerMap.get(40);
	}

	public void setTransactionManager040(
			HibernateTransactionManager transactionManager040) {
		CloudNameMethodInterceptor.transactionManagerMap.put(40,
				transactionManager040);
	}

	public HibernateTransactionManager getTransactionManager041() {
		return transactionManagerMap.get(41);
	}

	public void setTransactionManager041(
			HibernateTransactionManager transactionManager041) {
		CloudNameMethodInterceptor.transactionManagerMap.put(41,
				transactionManager041);
	}

	public HibernateTransactionManager getTransactionManager042() {
		return transactionManagerMap.get(42);
	}

	public void setTransactionManager042(
			HibernateTransactionManager transactionManager042) {
		// The key is written 42, not 042. In Java a literal with a leading zero is octal, so
		// put(042, ...) would store under 34, and id 42 would find nothing.
		CloudNameMethodInterceptor.transactionManagerMap.put(42,
				transactionManager042);
	}
	
	public HibernateTransactionManager getTransactionManager043() {
		return transactionManagerMap.get(43);
	}

	public void setTransactionManager043(
			HibernateTransactionManager transactionManager043) {
		CloudNameMethodInterceptor.transactionManagerMap.put(43,
				transactionManager043);
	}

	public HibernateTransactionManager getTransactionManager044() {
		return transactionManagerMap.get(44);
	}

	public void setTransactionManager044(
			HibernateTransactionManager transactionManager044) {
		CloudNameMethodInterceptor.transactionManagerMap.put(44,
				transactionManager044);
	}

	public HibernateTransactionManager getTransactionManager045() {
		return transactionManagerMap.get(45);
	}

	public void setTransactionManager045(
			HibernateTransactionManager transactionManager045) {
		CloudNameMethodInterceptor.transactionManagerMap.put(45,
				transactionManager045);
	}

	/**
	 * With 25 to 48 keys stored, the table has 64 buckets and key 46 sits alone in bucket 46. At
	 * 32 buckets it shares a bucket with key 14, because 46 & 31 = 14.
	 */
	public HibernateTransactionManager getTransactionManager046() {
		return transactionManagerMap.get(46);
	}

	public void setTransactionManager046(
			HibernateTransactionManager transactionManager046) {
		CloudNameMethodInterceptor.transactionManagerMap.put(46,
				transactionManager046);
	}

	public HibernateTransactionManager getTransactionManager047() {
		return transactionManagerMap.get(47);
	}

	public void setTransactionManager047(
			HibernateTransactionManager transactionManager047) {
		CloudNameMethodInterceptor.transactionManagerMap.put(47,
				transactionManager047);
	}

	public HibernateTransactionManager getTransactionManager048() {
		return transactionManagerMap.get(48);
	}

	public void setTransactionManager048(
			HibernateTransactionManager transactionManager048) {
		CloudNameMethodInterceptor.transactionManagerMap.put(48,
				transactionManager048);
	}

	public HibernateTransactionManager getTransactionManager049() {
		return transactionManagerMap.get(49);
	}

	public void setTransactionManager049(
			HibernateTransactionManager transactionManager049) {
		CloudNameMethodInterceptor.transactionManagerMap.put(49,
				transactionManager049);
	}

	public HibernateTransactionManager getTransactionManager050() {
		return transactionManagerMap.get(50);
	}

	public void setTransactionManager050(
			HibernateTransactionManager transactionManager050) {
		CloudNameMethodInterceptor.transactionManagerMap.put(50,
				transactionManager050);
	}

	/**
	 * The accessors for keys 1 to 15 come after those for 16 to 50. Their order in the class has
	 * no effect, because each one writes only its own key.
	 */
	public HibernateTransactionManager getTransactionManager001() {
		return transactionManagerMap.get(1);
	}

	/**
	 * The key is 1, not 001. The leading zeros in the name only keep the names the same width and
	 * do not change the integer key.
	 */
	public void setTransactionManager001(
			HibernateTransactionManager transactionManager001) {
		CloudNameMethodInterceptor.transactionManagerMap.put(1,
				transactionManager001);
	}

	public HibernateTransactionManager getTransactionManager002() {
		return transactionManagerMap.get(2);
	}

	public void setTransactionManager002(
			HibernateTransactionManager transactionManager002) {
		CloudNameMethodInterceptor.transactionManagerMap.put(2,
				transactionManager002);
	}

	public HibernateTransactionManager getTransactionManager003() {
		return transactionManagerMap.get(3);
	}

	public void setTransactionManager003(
			HibernateTransactionManager transactionManager003) {
		CloudNameMethodInterceptor.transactionManagerMap.put(3,
				transactionManager003);
	}

	/**
	 * A manager stored here serves id 4 and nothing else. Ids are not ranges or prefixes, so 40,
	 * 400 and 404 each need their own setter.
	 */
	public HibernateTransactionManager getTransactionManager004() {
		return transactionManagerMap.get(4);
	}

	public void setTransactionManager004(
			HibernateTransactionManager transactionManager004) {
		CloudNameMethodInterceptor.transactionManagerMap.put(4,
				transactionManager004);
	}

	public HibernateTransactionManager getTransactionManager005() {
		return transactionManagerMap.get(5);
	}

	public void setTransactionManager005(
			HibernateTransactionManager transactionManager005) {
		CloudNameMethodInterceptor.transactionManagerMap.put(5,
				transactionManager005);
	}

	public HibernateTransactionManager getTransactionManager006() {
		return transactionManagerMap.get(6);
	}

	public void setTransactionManager006(
			HibernateTransactionManager transactionManager006) {
		CloudNameMethodInterceptor.transactionManagerMap.put(6,
				transactionManager006);
	}

	public HibernateTransactionManager getTransactionManager007() {
		return transactionManagerMap.get(7);
	}

	public void setTransactionManager007(
			HibernateTransactionManager transactionManager007) {
		CloudNameMethodInterceptor.transactionManagerMap.put(7,
				transactionManager007);
	}

	public HibernateTransactionManager getTransactionManager008() {
		return transactionManagerMap.get(8);
	}

	public void setTransactionManager008(
			HibernateTransactionManager transactionManager008) {
		// The key is the decimal 8. Written with the name's padding as 008 it would not compile,
		// because 8 is not an octal digit.
		CloudNameMethodInterceptor.transactionManagerMap.put(8,
				transactionManager008);
	}

	public HibernateTransactionManager getTransactionManager009() {
		return transactionManagerMap.get(9);
	}

	public void setTransactionManager009(
			HibernateTransactionManager transactionManager009) {
		CloudNameMethodInterceptor.transactionManagerMap.put(9,
				transactionManager009);
	}

	public HibernateTransactionManager getTransactionManager010() {
		return transactionManagerMap.get(10);
	}

	public void setTransactionManager010(
			HibernateTransactionManager transactionManager010) {
		// Written as 010, this key would be octal 8. It would then overwrite the manager set by
		// setTransactionManager008 and leave id 10 with no manager.
		CloudNameMethodInterceptor.transactionManagerMap.put(10,
				transactionManager010);
	}

	public HibernateTransactionManager getTransactionManager011() {
		return transactionManagerMap.get(11);
	}

	public void setTransactionManager011(
			HibernateTransactionManager transactionManager011) {
		CloudNameMethodInterceptor.transactionManagerMap.put(11,
				transactionManager011);
	}

	public HibernateTransactionManager getTransactionManager012() {
		return transactionManagerMap.get(12);
	}

	public void setTransactionManager012(
			HibernateTransactionManager transactionManager012) {
		CloudNameMethodInterceptor.transactionManagerMap.put(12,
				transactionManager012);
	}

	public HibernateTransactionManager getTransactionManager013() {
		return transactionManagerMap.get(13);
	}

	public void setTransactionManager013(
			HibernateTransactionManager transactionManager013) {
		CloudNameMethodInterceptor.transactionManagerMap.put(13,
				transactionManager013);
	}

	public HibernateTransactionManager getTransactionManager014() {
		return transactionManagerMap.get(14);
	}

	public void setTransactionManager014(
			HibernateTransactionManager transactionManager014) {
		CloudNameMethodInterceptor.transactionManagerMap.put(14,
				transactionManager014);
	}

	public HibernateTransactionManager getTransactionManager015() {
		return transactionManagerMap.get(15);
	}

	public void setTransactionManager015(
			HibernateTransactionManager transactionManager015) {
		CloudNameMethodInterceptor.transactionManagerMap.put(15,
				transactionManager015);
	}
	
	/**
	 * From here on, each setter comes before its getter. Each pair still touches only the key in
	 * its name, here 51.
	 */
	public void setTransactionManager051(HibernateTransactionManager transactionManager051) {
		CloudNameMethodInterceptor.transactionManagerMap.put(51,
				transactionManager051);
	}

	/**
	 * Declaring the setter first changes nothing for Spring, which pairs the getter and setter by
	 * their shared property name transactionManager051.
	 */
	public HibernateTransactionManager getTransactionManager051() {
		return transactionManagerMap.get(51);
	}
	public void setTransactionManager052(HibernateTransactionManager transactionManager052) {
		CloudNameMethodInterceptor.transactionManagerMap.put(52,
				transactionManager052);
	}
	
	
	public HibernateTransactionManager getTransactionManager052() {
		return transactionManagerMap.get(52);
	}
	public void setTransactionManager053(HibernateTransactionManager transactionManager053) {
		CloudNameMethodInterceptor.transactionManagerMap.put(53,
				transactionManager053);
	}
	
	public HibernateTransactionManager getTransactionManager053() {
		return transactionManagerMap.get(53);
	}
	public void setTransactionManager054(HibernateTransactionManager transactionManager054) {
		CloudNameMethodInterceptor.transactionManagerMap.put(54,
				transactionManager054);
	}
	
	public HibernateTransactionManager getTransactionManager054() {
		return transactionManagerMap.get(54);
	}
	public void setTransactionManager055(HibernateTransactionManager transactionManager055) {
		CloudNameMethodInterceptor.transactionManagerMap.put(55,
				transactionManager055);
	}
	
	public HibernateTransactionManager getTransactionManager055() {
		return transactionManagerMap.get(55);
	}
	public void setTransactionManager056(HibernateTransactionManager transactionManager056) {
		CloudNameMethodInterceptor.transactionManagerMap.put(56,
				transactionManager056);
	}
	
	public HibernateTransactionManager getTransactionManager056() {
		return transactionManagerMap.get(56);
	}
	public void setTransactionManager057(HibernateTransactionManager transactionManager057) {
		CloudNameMethodInterceptor.transactionManagerMap.put(57,
				transactionManager057);
	}
	
	public HibernateTransactionManager getTransactionManager057() {
		return transactionManagerMap.get(57);
	}
	public void setTransactionManager058(HibernateTransactionManager transactionManager058) {
		CloudNameMethodInterceptor.transactionManagerMap.put(58,
				transactionManager058);
	}
	
	public HibernateTransactionManager getTransactionManager058() {
		return transactionManagerMap.get(58);
	}
	public void setTransactionManager059(HibernateTransactionManager transactionManager059) {
		CloudNameMethodInterceptor.transactionManagerMap.put(59,
				transactionManager059);
	}
	
	public HibernateTransactionManager getTransactionManager059() {
		return transactionManagerMap.get(59);
	}
	public void setTransactionManager060(HibernateTransactionManager transactionManager060) {
		CloudNameMethodInterceptor.transactionManagerMap.put(60,
				transactionManager060);
	}
	
	public HibernateTransactionManager getTransactionManager060() {
		return transactionManagerMap.get(60);
	}
	public void setTransactionManager061(HibernateTransactionManager transactionManager061) {
		CloudNameMethodInterceptor.transactionManagerMap.put(61,
				transactionManager061);
	}
	
	public HibernateTransactionManager getTransactionManager061() {
		return transactionManagerMap.get(61);
	}
	public void setTransactionManager062(HibernateTransactionManager transactionManager062) {
		CloudNameMethodInterceptor.transactionManagerMap.put(62,
				transactionManager062);
	}
	
	public HibernateTransactionManager getTransactionManager062() {
		return transactionManagerMap.get(62);
	}
	public void setTransactionManager063(HibernateTransactionManager transactionManager063) {
		CloudNameMethodInterceptor.transactionManagerMap.put(63,
				transactionManager063);
	}
	
	public HibernateTransactionManager getTransactionManager063() {
		return transactionManagerMap.get(63);
	}
	public void setTransactionManager064(HibernateTransactionManager transactionManager064) {
		CloudNameMethodInterceptor.transactionManagerMap.put(64,
				transactionManager064);
	}
	
	/**
	 * With 49 to 96 keys stored, the table has 128 buckets and key 64 sits in bucket 64. At 64
	 * buckets it moves to bucket 0 (64 & 63) and shares it with 128, 192 and the other multiples
	 * of 64.
	 */
	public HibernateTransactionManager getTransactionManager064() {
		return transactionManagerMap.get(64);
	}
	public void setTransactionManager065(HibernateTransactionManager transactionManager065) {
		CloudNameMethodInterceptor.transactionManagerMap.put(65,
				transactionManager065);
	}
	
	public HibernateTransactionManager getTransactionManager065() {
		return transactionManagerMap.get(65);
	}
	public void setTransactionManager066(HibernateTransactionManager transactionManager066) {
		CloudNameMethodInterceptor.transactionManagerMap.put(66,
				transactionManager066);
	}
	
	public HibernateTransactionManager getTransactionManager066() {
		return transactionManagerMap.get(66);
	}
	public void setTransactionManager067(HibernateTransactionManager transactionManager067) {
		CloudNameMethodInterceptor.transactionManagerMap.put(67,
				transactionManager067);
	}
	
	public HibernateTransactionManager getTransactionManager067() {
		return transactionManagerMap.get(67);
	}
	public void setTransactionManager068(HibernateTransactionManager transactionManager068) {
		CloudNameMethodInterceptor.transactionManagerMap.put(68,
				transactionManager068);
	}
	
	public HibernateTransactionManager getTransactionManager068() {
		return transactionManagerMap.get(68);
	}
	public void setTransactionManager069(HibernateTransactionManager transactionManager069) {
		CloudNameMethodInterceptor.transactionManagerMap.put(69,
				transactionManager069);
	}
	
	public HibernateTransactionManager getTransactionManager069() {
		return transactionManagerMap.get(69);
	}
	public void setTransactionManager070(HibernateTransactionManager transactionManager070) {
		CloudNameMethodInterceptor.transactionManagerMap.put(70,
				transactionManager070);
	}
	
	public HibernateTransactionManager getTransactionManager070() {
		return transactionManagerMap.get(70);
	}
	public void setTransactionManager071(HibernateTransactionManager transactionManager071) {
		CloudNameMethodInterceptor.transactionManagerMap.put(71,
				transactionManager071);
	}
	
	public HibernateTransactionManager getTransactionManager071() {
		return transactionManagerMap.get(71);
	}
	public void setTransactionManager072(HibernateTransactionManager transactionManager072) {
		CloudNameMethodInterceptor.transactionManagerMap.put(72,
				transactionManager072);
	}
	
	public HibernateTransactionManager getTransactionManager072() {
		return transactionManagerMap.get(72);
	}
	public void setTransactionManager073(HibernateTransactionManager transactionManager073) {
		CloudNameMethodInterceptor.transactionManagerMap.put(73,
				transactionManager073);
	}
	
	public HibernateTransactionManager getTransactionManager073() {
		return transactionManagerMap.get(73);
	}
	public void setTransactionManager074(HibernateTransactionManager transactionManager074) {
		CloudNameMethodInterceptor.transactionManagerMap.put(74,
				transactionManager074);
	}
	
	public HibernateTransactionManager getTransactionManager074() {
		return transactionManagerMap.get(74);
	}
	public void setTransactionManager075(HibernateTransactionManager transactionManager075) {
		CloudNameMethodInterceptor.transactionManagerMap.put(75,
				transactionManager075);
	}
	public HibernateTransactionManager getTransactionManager075() {
		return transactionManagerMap.get(75);
	}
	public void setTransactionManager076(HibernateTransactionManager transactionManager076) {
		CloudNameMethodInterceptor.transactionManagerMap.put(76,
				transactionManager076);
	}
	public HibernateTransactionManager getTransactionManager076() {
		return transactionManagerMap.get(76);
	}
	public void setTransactionManager077(HibernateTransactionManager transactionManager077) {
		CloudNameMethodInterceptor.transactionManagerMap.put(77,
				transactionManager077);
	}
	public HibernateTransactionManager getTransactionManager077() {
		return transactionManagerMap.get(77);
	}
	public void setTransactionManager078(HibernateTransactionManager transactionManager078) {
		CloudNameMethodInterceptor.transactionManagerMap.put(78,
				transactionManager078);
	}
	public HibernateTransactionManager getTransactionManager078() {
		return transactionManagerMap.get(78);
	}
	public void setTransactionManager079(HibernateTransactionManager transactionManager079) {
		CloudNameMethodInterceptor.transactionManagerMap.put(79,
				transactionManager079);
	}
	public HibernateTransactionManager getTransactionManager079() {
		return transactionManagerMap.get(79);
	}
	public void setTransactionManager080(HibernateTransactionManager transactionManager080) {
		CloudNameMethodInterceptor.transactionManagerMap.put(80,
				transactionManager080);
	}
	/**
	 * Say a call with id 80 arrives while another thread is in invoke's synchronized step for id
	 * 80. It waits only for that short step. The two target methods can then run at the same time,
	 * each in its own thread's transaction.
	 */
	public HibernateTransactionManager getTransactionManager080() {
		return transactionManagerMap.get(80);
	}
	public void setTransactionManager081(HibernateTransactionManager transactionManager081) {
		CloudNameMethodInterceptor.transactionManagerMap.put(81,
				transactionManager081);
	}
	public HibernateTransactionManager getTransactionManager081() {
		return transactionManagerMap.get(81);
	}
	public void setTransactionManager082(HibernateTransactionManager transactionManager082) {
		CloudNameMethodInterceptor.transactionManagerMap.put(82,
				transactionManager082);
	}
	public HibernateTransactionManager getTransactionManager082() {
		return transactionManagerMap.get(82);
	}
	public void setTransactionManager083(HibernateTransactionManager transactionManager083) {
		CloudNameMethodInterceptor.transactionManagerMap.put(83,
				transactionManager083);
	}
	public HibernateTransactionManager getTransactionManager083() {
		return transactionManagerMap.get(83);
	}
	public void setTransactionManager084(HibernateTransactionManager transactionManager084) {
		CloudNameMethodInterceptor.transactionManagerMap.put(84,
				transactionManager084);
	}
	public HibernateTransactionManager getTransactionManager084() {
		return transactionManagerMap.get(84);
	}
	public void setTransactionManager085(HibernateTransactionManager transactionManager085) {
		CloudNameMethodInterceptor.transactionManagerMap.put(85,
				transactionManager085);
	}
	public HibernateTransactionManager getTransactionManager085() {
		return transactionManagerMap.get(85);
	}
	public void setTransactionManager086(HibernateTransactionManager transactionManager086) {
		CloudNameMethodInterceptor.transactionManagerMap.put(86,
				transactionManager086);
	}
	public HibernateTransactionManager getTransactionManager086() {
		return transactionManagerMap.get(86);
	}
	public void setTransactionManager087(HibernateTransactionManager transactionManager087) {
		CloudNameMethodInterceptor.transactionManagerMap.put(87,
				transactionManager087);
	}
	public HibernateTransactionManager getTransactionManager087() {
		return transactionManagerMap.get(87);
	}
	public void setTransactionManager088(HibernateTransactionManager transactionManager088) {
		CloudNameMethodInterceptor.transactionManagerMap.put(88,
				transactionManager088);
	}
	public HibernateTransactionManager getTransactionManager088() {
		return transactionManagerMap.get(88);
	}
	public void setTransactionManager089(HibernateTransactionManager transactionManager089) {
		CloudNameMethodInterceptor.transactionManagerMap.put(89,
				transactionManager089);
	}
	public HibernateTransactionManager getTransactionManager089() {
		return transactionManagerMap.get(89);
	}
	public void setTransactionManager090(HibernateTransactionManager transactionManager090) {
		CloudNameMethodInterceptor.transactionManagerMap.put(90,
				transactionManager090);
	}
	/**
	 * For id 90 the transaction is named after the manager's class, so Spring's transaction logs
	 * cannot tell it apart from calls for 89 or 91. The debug line "cloud id is : 90" written by
	 * invoke is what ties a log entry to this key.
	 */
	public HibernateTransactionManager getTransactionManager090() {
		return transactionManagerMap.get(90);
	}
	public void setTransactionManager091(HibernateTransactionManager transactionManager091) {
		CloudNameMethodInterceptor.transactionManagerMap.put(91,
				transactionManager091);
	}
	public HibernateTransactionManager getTransactionManager091() {
		return transactionManagerMap.get(91);
	}
	public void setTransactionManager092(HibernateTransactionManager transactionManager092) {
		CloudNameMethodInterceptor.transactionManagerMap.put(92,
				transactionManager092);
	}
	public HibernateTransactionManager getTransactionManager092() {
		return transactionManagerMap.get(92);
	}
	public void setTransactionManager093(HibernateTransactionManager transactionManager093) {
		CloudNameMethodInterceptor.transactionManagerMap.put(93,
				transactionManager093);
	}
	public HibernateTransactionManager getTransactionManager093() {
		return transactionManagerMap.get(93);
	}
	public void setTransactionManager094(HibernateTransactionManager transactionManager094) {
		CloudNameMethodInterceptor.transactionManagerMap.put(94,
				transactionManager094);
	}
	public HibernateTransactionManager getTransactionManager094() {
		return transactionManagerMap.get(94);
	}
	public void setTransactionManager095(HibernateTransactionManager transactionManager095) {
		CloudNameMethodInterceptor.transactionManagerMap.put(95,
				transactionManager095);
	}
	public HibernateTransactionManager getTransactionManager095() {
		return transactionManagerMap.get(95);
	}
	public void setTransactionManager096(HibernateTransactionManager transactionManager096) {
		CloudNameMethodInterceptor.transactionManagerMap.put(96,
				transactionManager096);
	}
	public HibernateTransactionManager getTransactionManager096() {
		return transactionManagerMap.get(96);
	}
	public void setTransactionManager097(HibernateTransactionManager transactionManager097) {
		CloudNameMethodInterceptor.transactionManagerMap.put(97,
				transactionManager097);
	}
	public HibernateTransactionManager getTransactionManager097() {
		return transactionManagerMap.get(97);
	}
	public void setTransactionManager098(HibernateTransactionManager transactionManager098) {
		CloudNameMethodInterceptor.transactionManagerMap.put(98,
				transactionManager098);
	}
	public HibernateTransactionManager getTransactionManager098() {
		return transactionManagerMap.get(98);
	}
	public void setTransactionManager099(HibernateTransactionManager transactionManager099) {
		CloudNameMethodInterceptor.transactionManagerMap.put(99,
				transactionManager099);
	}
	public HibernateTransactionManager getTransactionManager099() {
		return transactionManagerMap.get(99);
	}
	/**
	 * From key 100 on, the name's three digits are the key itself. Below 100 the name is padded
	 * with zeros, as in setTransactionManager099 for key 99.
	 */
	public void setTransactionManager100(HibernateTransactionManager transactionManager100) {
		CloudNameMethodInterceptor.transactionManagerMap.put(100,
				transactionManager100);
	}
	public HibernateTransactionManager getTransactionManager100() {
		return transactionManagerMap.get(100);
	}
	
	
	public void setTransactionManager101(HibernateTransactionManager transactionManager101) {
		CloudNameMethodInterceptor.transactionManagerMap.put(101,
				transactionManager101);
	}
	public HibernateTransactionManager getTransactionManager101() {
		return transactionManagerMap.get(101);
	}
	public void setTransactionManager102(HibernateTransactionManager transactionManager102) {
		CloudNameMethodInterceptor.transactionManagerMap.put(102,
				transactionManager102);
	}
	public HibernateTransactionManager getTransactionManager102() {
		return transactionManagerMap.get(102);
	}
	public void setTransactionManager103(HibernateTransactionManager transactionManager103) {
		CloudNameMethodInterceptor.transactionManagerMap.put(103,
				transactionManager103);
	}
	public HibernateTransactionManager getTransactionManager103() {
		return transactionManagerMap.get(103);
	}
	public void setTransactionManager104(HibernateTransactionManager transactionManager104) {
		CloudNameMethodInterceptor.transactionManagerMap.put(104,
				transactionManager104);
	}
	public HibernateTransactionManager getTransactionManager104() {
		return transactionManagerMap.get(104);
	}
	public void setTransactionManager105(HibernateTransactionManager transactionManager105) {
		CloudNameMethodInterceptor.transactionManagerMap.put(105,
				transactionManager105);
	}
	public HibernateTransactionManager getTransactionManager105() {
		return transactionManagerMap.get(105);
	}
	public void setTransactionManager106(HibernateTransactionManager transactionManager106) {
		CloudNameMethodInterceptor.transactionManagerMap.put(106,
				transactionManager106);
	}
	public HibernateTransactionManager getTransactionManager106() {
		return transactionManagerMap.get(106);
	}
	public void setTransactionManager107(HibernateTransactionManager transactionManager107) {
		CloudNameMethodInterceptor.transactionManagerMap.put(107,
				transactionManager107);
	}
	public HibernateTransactionManager getTransactionManager107() {
		return transactionManagerMap.get(107);
	}
	public void setTransactionManager108(HibernateTransactionManager transactionManager108) {
		CloudNameMethodInterceptor.transactionManagerMap.put(108,
				transactionManager108);
	}
	public HibernateTransactionManager getTransactionManager108() {
		return transactionManagerMap.get(108);
	}
	public void setTransactionManager109(HibernateTransactionManager transactionManager109) {
		CloudNameMethodInterceptor.transactionManagerMap.put(109,
				transactionManager109);
	}
	public HibernateTransactionManager getTransactionManager109() {
		return transactionManagerMap.get(109);
	}
	public void setTransactionManager110(HibernateTransactionManager transactionManager110) {
		CloudNameMethodInterceptor.transactionManagerMap.put(110,
				transactionManager110);
	}
	
	public HibernateTransactionManager getTransactionManager110() {
		return transactionManagerMap.get(110);
	}
	
	public void setTransactionManager111(HibernateTransactionManager transactionManager111) {
		CloudNameMethodInterceptor.transactionManagerMap.put(111,
				transactionManager111);
	}
	public HibernateTransactionManager getTransactionManager111() {
		return transactionManagerMap.get(111);
	}
	public void setTransactionManager112(HibernateTransactionManager transactionManager112) {
		CloudNameMethodInterceptor.transactionManagerMap.put(112,
				transactionManager112);
	}
	public HibernateTransactionManager getTransactionManager112() {
		return transactionManagerMap.get(112);
	}
	public void setTransactionManager113(HibernateTransactionManager transactionManager113) {
		CloudNameMethodInterceptor.transactionManagerMap.put(113,
				transactionManager113);
	}
	public HibernateTransactionManager getTransactionManager113() {
		return transactionManagerMap.get(113);
	}
	public void setTransactionManager114(HibernateTransactionManager transactionManager114) {
		CloudNameMethodInterceptor.transactionManagerMap.put(114,
				transactionManager114);
	}
	public HibernateTransactionManager getTransactionManager114() {
		return transactionManagerMap.get(114);
	}
	public void setTransactionManager115(HibernateTransactionManager transactionManager115) {
		CloudNameMethodInterceptor.transactionManagerMap.put(115,
				transactionManager115);
	}
	public HibernateTransactionManager getTransactionManager115() {
		return transactionManagerMap.get(115);
	}
	public void setTransactionManager116(HibernateTransactionManager transactionManager116) {
		CloudNameMethodInterceptor.transactionManagerMap.put(116,
				transactionManager116);
	}

	public HibernateTransactionManager getTransactionManager116() {
		return transactionManagerMap.get(116);
	}
	
	public void setTransactionManager117(HibernateTransactionManager transactionManager117) {
		CloudNameMethodInterceptor.transactionManagerMap.put(117,
				transactionManager117);
	}
	
	public HibernateTransactionManager getTransactionManager117() {
		return transactionManagerMap.get(117);
	}
	
	public void setTransactionManager118(HibernateTransactionManager transactionManager118) {
		CloudNameMethodInterceptor.transactionManagerMap.put(118,
				transactionManager118);
	}
	
	public HibernateTransactionManager getTransactionManager118() {
		return transactionManagerMap.get(118);
	}
	
	public void setTransactionManager119(HibernateTransactionManager transactionManager119) {
		CloudNameMethodInterceptor.transactionManagerMap.put(119,
				transactionManager119);
	}
	
	public HibernateTransactionManager getTransactionManager119() {
		return transactionManagerMap.get(119);
	}
	
	public void setTransactionManager120(HibernateTransactionManager transactionManager120) {
		CloudNameMethodInterceptor.transactionManagerMap.put(120,
				transactionManager120);
	}

	public HibernateTransactionManager getTransactionManager120() {
		return transactionManagerMap.get(120);
	}
	
	public void setTransactionManager121(HibernateTransactionManager transactionManager121) {
		CloudNameMethodInterceptor.transactionManagerMap.put(121,
				transactionManager121);
	}
	
	public HibernateTransactionManager getTransactionManager121() {
		return transactionManagerMap.get(121);
	}
	
	public void setTransactionManager122(HibernateTransactionManager transactionManager122) {
		CloudNameMethodInterceptor.transactionManagerMap.put(122,
				transactionManager122);
	}
	
	public HibernateTransactionManager getTransactionManager122() {
		return transactionManagerMap.get(122);
	}
	
	public void setTransactionManager123(HibernateTransactionManager transactionManager123) {
		CloudNameMethodInterceptor.transactionManagerMap.put(123,
				transactionManager123);
	}
	
	public HibernateTransactionManager getTransactionManager123() {
		return transactionManagerMap.get(123);
	}
	
	public void setTransactionManager124(HibernateTransactionManager transactionManager124) {
		CloudNameMethodInterceptor.transactionManagerMap.put(124,
				transactionManager124);
	}

	public HibernateTransactionManager getTransactionManager124() {
		return transactionManagerMap.get(124);
	}
	
	public void setTransactionManager125(HibernateTransactionManager transactionManager125) {
		CloudNameMethodInterceptor.transactionManagerMap.put(125,
				transactionManager125);
	}
	
	public HibernateTransactionManager getTransactionManager125() {
		return transactionManagerMap.get(125);
	}
	
	public void setTransactionManager126(HibernateTransactionManager transactionManager126) {
		CloudNameMethodInterceptor.transactionManagerMap.put(126,
				transactionManager126);
	}
	
	public HibernateTransactionManager getTransactionManager126() {
		return transactionManagerMap.get(126);
	}
	
	/**
	 * 127 is the largest key whose boxed Integer comes from the cache that Integer.valueOf keeps
	 * for -128 to 127 by default. The put and later gets for 127 therefore reuse one Integer
	 * object.
	 */
	public void setTransactionManager127(HibernateTransactionManager transactionManager127) {
		CloudNameMethodInterceptor.transactionManagerMap.put(127,
				transactionManager127);
	}
	
	public HibernateTransactionManager getTransactionManager127() {
		return transactionManagerMap.get(127);
	}
	
	/**
	 * From 128 on, autoboxing creates a new Integer for each put and get by default, so the stored
	 * key and the lookup key are different objects. HashMap compares keys with equals and
	 * hashCode, so the lookup still finds this entry.
	 */
	public void setTransactionManager128(HibernateTransactionManager transactionManager128) {
		CloudNameMethodInterceptor.transactionManagerMap.put(128,
				transactionManager128);
	}

	public HibernateTransactionManager getTransactionManager128() {
		return transactionManagerMap.get(128);
	}
	
	public void setTransactionManager129(HibernateTransactionManager transactionManager129) {
		CloudNameMethodInterceptor.transactionManagerMap.put(129,
				transactionManager129);
	}
	
	public HibernateTransactionManager getTransactionManager129() {
		return transactionManagerMap.get(129);
	}
	
	public void setTransactionManager130(HibernateTransactionManager transactionManager130) {
		CloudNameMethodInterceptor.transactionManagerMap.put(130,
				transactionManager130);
	}
	
	public HibernateTransactionManager getTransactionManager130() {
		return transactionManagerMap.get(130);
	}
	
	public void setTransactionManager131(HibernateTransactionManager transactionManager131) {
		CloudNameMethodInterceptor.transactionManagerMap.put(131,
				transactionManager131);
	}
	
	public HibernateTransactionManager getTransactionManager131() {
		return transactionManagerMap.get(131);
	}
	
	public void setTransactionManager132(HibernateTransactionManager transactionManager132) {
		CloudNameMethodInterceptor.transactionManagerMap.put(132,
				transactionManager132);
	}

	public HibernateTransactionManager getTransactionManager132() {
		return transactionManagerMap.get(132);
	}
	
	public void setTransactionManager133(HibernateTransactionManager transactionManager133) {
		CloudNameMethodInterceptor.transactionManagerMap.put(133,
				transactionManager133);
	}
	
	public HibernateTransactionManager getTransactionManager133() {
		return transactionManagerMap.get(133);
	}
	
	public void setTransactionManager134(HibernateTransactionManager transactionManager134) {
		CloudNameMethodInterceptor.transactionManagerMap.put(134,
				transactionManager134);
	}
	
	public HibernateTransactionManager getTransactionManager134() {
		return transactionManagerMap.get(134);
	}
	
	public void setTransactionManager135(HibernateTransactionManager transactionManager135) {
		CloudNameMethodInterceptor.transactionManagerMap.put(135,
				transactionManager135);
	}
	
	public HibernateTransactionManager getTransactionManager135() {
		return transactionManagerMap.get(135);
	}
	
	public void setTransactionManager136(HibernateTransactionManager transactionManager136) {
		CloudNameMethodInterceptor.transactionManagerMap.put(136,
				transactionManager136);
	}

	public HibernateTransactionManager getTransactionManager136() {
		return transactionManagerMap.get(136);
	}
	
	public void setTransactionManager137(HibernateTransactionManager transactionManager137) {
		CloudNameMethodInterceptor.transactionManagerMap.put(137,
				transactionManager137);
	}
	public HibernateTransactionManager getTransactionManager137() {
		return transactionManagerMap.get(137);
	}
	
	public void setTransactionManager138(HibernateTransactionManager transactionManager138) {
		CloudNameMethodInterceptor.transactionManagerMap.put(138,
				transactionManager138);
	}
	public HibernateTransactionManager getTransactionManager138() {
		return transactionManagerMap.get(138);
	}
	
	public void setTransactionManager139(HibernateTransactionManager transactionManager139) {
		CloudNameMethodInterceptor.transactionManagerMap.put(139,
				transactionManager139);
	}
	
	public HibernateTransactionManager getTransactionManager139() {
		return transactionManagerMap.get(139);
	}
	
	public void setTransactionManager140(HibernateTransactionManager transactionManager140) {
		CloudNameMethodInterceptor.transactionManagerMap.put(140,
				transactionManager140);
	}

	public HibernateTransactionManager getTransactionManager140() {
		return transactionManagerMap.get(140);
	}
	
	public void setTransactionManager141(HibernateTransactionManager transactionManager141) {
		CloudNameMethodInterceptor.transactionManagerMap.put(141,
				transactionManager141);
	}
	public HibernateTransactionManager getTransactionManager141() {
		return transactionManagerMap.get(141);
	}
	
	public void setTransactionManager142(
			HibernateTransactionManager transactionManager142) {
		CloudNameMethodInterceptor.transactionManagerMap.put(142,
				transactionManager142);
	}
	public HibernateTransactionManager getTransactionManager142() {
		return transactionManagerMap.get(142);
	}
	
	public void setTransactionManager143(
			HibernateTransactionManager transactionManager143) {
		CloudNameMethodInterceptor.transactionManagerMap.put(143,
				transactionManager143);
	}
	
	public HibernateTransactionManager getTransactionManager143() {
		return transactionManagerMap.get(143);
	}
	
	public void setTransactionManager144(
			HibernateTransactionManager transactionManager144) {
		CloudNameMethodInterceptor.transactionManagerMap.put(144,
				transactionManager144);
	}

	public HibernateTransactionManager getTransactionManager144() {
		return transactionManagerMap.get(144);
	}
	
	public void setTransactionManager145(
			HibernateTransactionManager transactionManager145) {
		CloudNameMethodInterceptor.transactionManagerMap.put(145,
				transactionManager145);
	}
	
	public HibernateTransactionManager getTransactionManager145() {
		return transactionManagerMap.get(145);
	}
	
	public void setTransactionManager146(
			HibernateTransactionManager transactionManager146) {
		CloudNameMethodInterceptor.transactionManagerMap.put(146,
				transactionManager146);
	}
	
	public HibernateTransactionManager getTransactionManager146() {
		return transactionManagerMap.get(146);
	}
	
	public void setTransactionManager147(
			HibernateTransactionManager transactionManager147) {
		CloudNameMethodInterceptor.transactionManagerMap.put(147,
				transactionManager147);
	}
	
	public HibernateTransactionManager getTransactionManager147() {
		return transactionManagerMap.get(147);
	}
	
	public void setTransactionManager148(
			HibernateTransactionManager transactionManager148) {
		CloudNameMethodInterceptor.transactionManagerMap.put(148,
				transactionManager148);
	}

	public HibernateTransactionManager getTransactionManager148() {
		return transactionManagerMap.get(148);
	}
	
	public void setTransactionManager149(
			HibernateTransactionManager transactionManager149) {
		CloudNameMethodInterceptor.transactionManagerMap.put(149,
				transactionManager149);
	}
	
	public HibernateTransactionManager getTransactionManager149() {
		return transactionManagerMap.get(149);
	}
	
	public void setTransactionManager150(
			HibernateTransactionManager transactionManager150) {
		CloudNameMethodInterceptor.transactionManagerMap.put(150,
				transactionManager150);
	}
	
	public HibernateTransactionManager getTransactionManager150() {
		return transactionManagerMap.get(150);
	}
	
	public void setTransactionManager151(
			HibernateTransactionManager transactionManager151) {
		CloudNameMethodInterceptor.transactionManagerMap.put(151,
				transactionManager151);
	}
	
	public HibernateTransactionManager getTransactionManager151() {
		return transactionManagerMap.get(151);
	}
	
	public void setTransactionManager152(
			HibernateTransactionManager transactionManager152) {
		CloudNameMethodInterceptor.transactionManagerMap.put(152,
				transactionManager152);
	}

	public HibernateTransactionManager getTransactionManager152() {
		return transactionManagerMap.get(152);
	}
	
	public void setTransactionManager153(
			HibernateTransactionManager transactionManager153) {
		CloudNameMethodInterceptor.transactionManagerMap.put(153,
				transactionManager153);
	}
	
	public HibernateTransactionManager getTransactionManager153() {
		return transactionManagerMap.get(153);
	}
	
	public void setTransactionManager154(
			HibernateTransactionManager transactionManager154) {
		CloudNameMethodInterceptor.transactionManagerMap.put(154,
				transactionManager154);
	}
	
	public HibernateTransactionManager getTransactionManager154() {
		return transactionManagerMap.get(154);
	}
	
	public void setTransactionManager155(
			HibernateTransactionManager transactionManager155) {
		CloudNameMethodInterceptor.transactionManagerMap.put(155,
				transactionManager155);
	}
	
	public HibernateTransactionManager getTransactionManager155() {
		return transactionManagerMap.get(155);
	}
	
	public void setTransactionManager156(
			HibernateTransactionManager transactionManager156) {
		CloudNameMethodInterceptor.transactionManagerMap.put(156,
				transactionManager156);
	}

	public HibernateTransactionManager getTransactionManager156() {
		return transactionManagerMap.get(156);
	}
	
	public void setTransactionManager157(
			HibernateTransactionManager transactionManager157) {
		CloudNameMethodInterceptor.transactionManagerMap.put(157,
				transactionManager157);
	}
	
	public HibernateTransactionManager getTransactionManager157() {
		return transactionManagerMap.get(157);
	}
	
	public void setTransactionManager158(
			HibernateTransactionManager transactionManager158) {
		CloudNameMethodInterceptor.transactionManagerMap.put(158,
				transactionManager158);
	}
	
	public HibernateTransactionManager getTransactionManager158() {
		return transactionManagerMap.get(158);
	}
	
	public void setTransactionManager159(
			HibernateTransactionManager transactionManager159) {
		CloudNameMethodInterceptor.transactionManagerMap.put(159,
				transactionManager159);
	}
	
	public HibernateTransactionManager getTransactionManager159() {
		return transactionManagerMap.get(159);
	}
	
	public void setTransactionManager160(
			HibernateTransactionManager transactionManager160) {
		CloudNameMethodInterceptor.transactionManagerMap.put(160,
				transactionManager160);
	}

	/**
	 * If the commit for a call with id 160 fails, Spring has already marked the status completed.
	 * invoke therefore skips its own rollback and rethrows the commit failure.
	 */
	public HibernateTransactionManager getTransactionManager160() {
		return transactionManagerMap.get(160);
	}
	
	public void setTransactionManager161(
			HibernateTransactionManager transactionManager161) {
		CloudNameMethodInterceptor.transactionManagerMap.put(161,
				transactionManager161);
	}
	
	public HibernateTransactionManager getTransactionManager161() {
		return transactionManagerMap.get(161);
	}
	
	public void setTransactionManager162(
			HibernateTransactionManager transactionManager162) {
		CloudNameMethodInterceptor.transactionManagerMap.put(162,
				transactionManager162);
	}
	
	public HibernateTransactionManager getTransactionManager162() {
		return transactionManagerMap.get(162);
	}
	
	public void setTransactionManager163(
			HibernateTransactionManager transactionManager163) {
		CloudNameMethodInterceptor.transactionManagerMap.put(163,
				transactionManager163);
	}
	
	public HibernateTransactionManager getTransactionManager163() {
		return transactionManagerMap.get(163);
	}
	
	public void setTransactionManager164(
			HibernateTransactionManager transactionManager164) {
		CloudNameMethodInterceptor.transactionManagerMap.put(164,
				transactionManager164);
	}

	public HibernateTransactionManager getTransactionManager164() {
		return transactionManagerMap.get(164);
	}
	
	public void setTransactionManager165(
			HibernateTransactionManager transactionManager165) {
		CloudNameMethodInterceptor.transactionManagerMap.put(165,
				transactionManager165);
	}
	
	public HibernateTransactionManager getTransactionManager165() {
		return transactionManagerMap.get(165);
	}
	
	public void setTransactionManager166(
			HibernateTransactionManager transactionManager166) {
		CloudNameMethodInterceptor.transactionManagerMap.put(166,
				transactionManager166);
	}
	
	public HibernateTransactionManager getTransactionManager166() {
		return transactionManagerMap.get(166);
	}
	
	public void setTransactionManager167(
			HibernateTransactionManager transactionManager167) {
		CloudNameMethodInterceptor.transactionManagerMap.put(167,
				transactionManager167);
	}
	
	public HibernateTransactionManager getTransactionManager167() {
		return transactionManagerMap.get(167);
	}
	
	public void setTransactionManager168(
			HibernateTransactionManager transactionManager168) {
		CloudNameMethodInterceptor.transactionManagerMap.put(168,
				transactionManager168);
	}

	public HibernateTransactionManager getTransactionManager168() {
		return transactionManagerMap.get(168);
	}
	
	public void setTransactionManager169(
			HibernateTransactionManager transactionManager169) {
		CloudNameMethodInterceptor.transactionManagerMap.put(169,
				transactionManager169);
	}
	
	public HibernateTransactionManager getTransactionManager169() {
		return transactionManagerMap.get(169);
	}
	
	public void setTransactionManager170(
			HibernateTransactionManager transactionManager170) {
		CloudNameMethodInterceptor.transactionManagerMap.put(170,
				transactionManager170);
	}
	
	public HibernateTransactionManager getTransactionManager170() {
		return transactionManagerMap.get(170);
	}
	
	public void setTransactionManager171(
			HibernateTransactionManager transactionManager171) {
		CloudNameMethodInterceptor.transactionManagerMap.put(171,
				transactionManager171);
	}
	
	public HibernateTransactionManager getTransactionManager171() {
		return transactionManagerMap.get(171);
	}
	
	public void setTransactionManager172(
			HibernateTransactionManager transactionManager172) {
		CloudNameMethodInterceptor.transactionManagerMap.put(172,
				transactionManager172);
	}
	
	public HibernateTransactionManager getTransactionManager172() {
		return transactionManagerMap.get(172);
	}
	
	public void setTransactionManager173(
			HibernateTransactionManager transactionManager173) {
		CloudNameMethodInterceptor.transactionManagerMap.put(173,
				transactionManager173);
	}
	
	public HibernateTransactionManager getTransactionManager173() {
		return transactionManagerMap.get(173);
	}
	
	public void setTransactionManager174(
			HibernateTransactionManager transactionManager174) {
		CloudNameMethodInterceptor.transactionManagerMap.put(174,
				transactionManager174);
	}

	/**
	 * A negative first argument never reaches this key or any other. invoke throws for -174 before
	 * the lookup, so no negative id can be routed.
	 */
	public HibernateTransactionManager getTransactionManager174() {
		return transactionManagerMap.get(174);
	}
	
	public void setTransactionManager175(
			HibernateTransactionManager transactionManager175) {
		CloudNameMethodInterceptor.transactionManagerMap.put(175,
				transactionManager175);
	}
	
	public HibernateTransactionManager getTransactionManager175() {
		return transactionManagerMap.get(175);
	}
	
	public void setTransactionManager176(
			HibernateTransactionManager transactionManager176) {
		CloudNameMethodInterceptor.transactionManagerMap.put(176,
				transactionManager176);
	}
	
	public HibernateTransactionManager getTransactionManager176() {
		return transactionManagerMap.get(176);
	}
	
	public void setTransactionManager177(
			HibernateTransactionManager transactionManager177) {
		CloudNameMethodInterceptor.transactionManagerMap.put(177,
				transactionManager177);
	}
	
	public HibernateTransactionManager getTransactionManager177() {
		return transactionManagerMap.get(177);
	}
	
	public void setTransactionManager178(
			HibernateTransactionManager transactionManager178) {
		CloudNameMethodInterceptor.transactionManagerMap.put(178,
				transactionManager178);
	}

	public HibernateTransactionManager getTransactionManager178() {
		return transactionManagerMap.get(178);
	}
	
	public void setTransactionManager179(
			HibernateTransactionManager transactionManager179) {
		CloudNameMethodInterceptor.transactionManagerMap.put(179,
				transactionManager179);
	}
	
	public HibernateTransactionManager getTransactionManager179() {
		return transactionManagerMap.get(179);
	}
	
	public void setTransactionManager180(
			HibernateTransactionManager transactionManager180) {
		CloudNameMethodInterceptor.transactionManagerMap.put(180,
				transactionManager180);
	}
	
	public HibernateTransactionManager getTransactionManager180() {
		return transactionManagerMap.get(180);
	}
	
	public void setTransactionManager181(
			HibernateTransactionManager transactionManager181) {
		CloudNameMethodInterceptor.transactionManagerMap.put(181,
				transactionManager181);
	}
	
	public HibernateTransactionManager getTransactionManager181() {
		return transactionManagerMap.get(181);
	}
	
	public void setTransactionManager182(
			HibernateTransactionManager transactionManager182) {
		CloudNameMethodInterceptor.transactionManagerMap.put(182,
				transactionManager182);
	}

	public HibernateTransactionManager getTransactionManager182() {
		return transactionManagerMap.get(182);
	}
	
	public void setTransactionManager183(
			HibernateTransactionManager transactionManager183) {
		CloudNameMethodInterceptor.transactionManagerMap.put(183,
				transactionManager183);
	}
	
	public HibernateTransactionManager getTransactionManager183() {
		return transactionManagerMap.get(183);
	}
	
	public void setTransactionManager184(
			HibernateTransactionManager transactionManager184) {
		CloudNameMethodInterceptor.transactionManagerMap.put(184,
				transactionManager184);
	}
	
	public HibernateTransactionManager getTransactionManager184() {
		return transactionManagerMap.get(184);
	}
	
	public void setTransactionManager185(
			HibernateTransactionManager transactionManager185) {
		CloudNameMethodInterceptor.transactionManagerMap.put(185,
				transactionManager185);
	}
	
	public HibernateTransactionManager getTransactionManager185() {
		return transactionManagerMap.get(185);
	}
	
	public void setTransactionManager186(
			HibernateTransactionManager transactionManager186) {
		CloudNameMethodInterceptor.transactionManagerMap.put(186,
				transactionManager186);
	}
	
	public HibernateTransactionManager getTransactionManager186() {
		return transactionManagerMap.get(186);
	}
	
	public void setTransactionManager187(
			HibernateTransactionManager transactionManager187) {
		CloudNameMethodInterceptor.transactionManagerMap.put(187,
				transactionManager187);
	}
	
	public HibernateTransactionManager getTransactionManager187() {
		return transactionManagerMap.get(187);
	}
	
	public void setTransactionManager188(
			HibernateTransactionManager transactionManager188) {
		CloudNameMethodInterceptor.transactionManagerMap.put(188,
				transactionManager188);
	}
	
	public HibernateTransactionManager getTransactionManager188() {
		return transactionManagerMap.get(188);
	}
	
	public void setTransactionManager189(
			HibernateTransactionManager transactionManager189) {
		CloudNameMethodInterceptor.transactionManagerMap.put(189,
				transactionManager189);
	}
	
	public HibernateTransactionManager getTransactionManager189() {
		return transactionManagerMap.get(189);
	}
	
	public void setTransactionManager190(
			HibernateTransactionManager transactionManager190) {
		CloudNameMethodInterceptor.transactionManagerMap.put(190,
				transactionManager190);
	}

	/**
	 * With 97 to 192 keys stored, the table has 256 buckets and key 190 sits in bucket 190. When a
	 * 193rd key arrives the table doubles to 512 and each entry moves to bucket key & 511, which
	 * for 190 is still 190.
	 */
	public HibernateTransactionManager getTransactionManager190() {
		return transactionManagerMap.get(190);
	}
	
	public void setTransactionManager191(
			HibernateTransactionManager transactionManager191) {
		CloudNameMethodInterceptor.transactionManagerMap.put(191,
				transactionManager191);
	}
	
	public HibernateTransactionManager getTransactionManager191() {
		return transactionManagerMap.get(191);
	}
	
	public void setTransactionManager192(
			HibernateTransactionManager transactionManager192) {
		CloudNameMethodInterceptor.transactionManagerMap.put(192,
				transactionManager192);
	}
	
	public HibernateTransactionManager getTransactionManager192() {
		return transactionManagerMap.get(192);
	}
	
	public void setTransactionManager193(
			HibernateTransactionManager transactionManager193) {
		CloudNameMethodInterceptor.transactionManagerMap.put(193,
				transactionManager193);
	}
	
	public HibernateTransactionManager getTransactionManager193() {
		return transactionManagerMap.get(193);
	}
	
	public void setTransactionManager194(
			HibernateTransactionManager transactionManager194) {
		CloudNameMethodInterceptor.transactionManagerMap.put(194,
				transactionManager194);
	}

	public HibernateTransactionManager getTransactionManager194() {
		return transactionManagerMap.get(194);
	}
	
	public void setTransactionManager195(
			HibernateTransactionManager transactionManager195) {
		CloudNameMethodInterceptor.transactionManagerMap.put(195,
				transactionManager195);
	}
	
	public HibernateTransactionManager getTransactionManager195() {
		return transactionManagerMap.get(195);
	}
	
	public void setTransactionManager196(
			HibernateTransactionManager transactionManager196) {
		CloudNameMethodInterceptor.transactionManagerMap.put(196,
				transactionManager196);
	}
	
	public HibernateTransactionManager getTransactionManager196() {
		return transactionManagerMap.get(196);
	}
	
	public void setTransactionManager197(
			HibernateTransactionManager transactionManager197) {
		CloudNameMethodInterceptor.transactionManagerMap.put(197,
				transactionManager197);
	}
	
	public HibernateTransactionManager getTransactionManager197() {
		return transactionManagerMap.get(197);
	}
	
	public void setTransactionManager198(
			HibernateTransactionManager transactionManager198) {
		CloudNameMethodInterceptor.transactionManagerMap.put(198,
				transactionManager198);
	}

	public HibernateTransactionManager getTransactionManager198() {
		return transactionManagerMap.get(198);
	}
	
	public void setTransactionManager199(
			HibernateTransactionManager transactionManager199) {
		CloudNameMethodInterceptor.transactionManagerMap.put(199,
				transactionManager199);
	}
	
	public HibernateTransactionManager getTransactionManager199() {
		return transactionManagerMap.get(199);
	}
	
	public void setTransactionManager200(
			HibernateTransactionManager transactionManager200) {
		CloudNameMethodInterceptor.transactionManagerMap.put(200,
				transactionManager200);
	}
	
	/**
	 * For a target method that returns nothing, called with id 200, proceed returns null. invoke
	 * then commits on this manager and returns that null.
	 */
	public HibernateTransactionManager getTransactionManager200() {
		return transactionManagerMap.get(200);
	}
	
	public void setTransactionManager201(
			HibernateTransactionManager transactionManager201) {
		CloudNameMethodInterceptor.transactionManagerMap.put(201,
				transactionManager201);
	}
	
	public HibernateTransactionManager getTransactionManager201() {
		return transactionManagerMap.get(201);
	}
	
	public void setTransactionManager202(
			HibernateTransactionManager transactionManager202) {
		CloudNameMethodInterceptor.transactionManagerMap.put(202,
				transactionManager202);
	}
	
	public HibernateTransactionManager getTransactionManager202() {
		return transactionManagerMap.get(202);
	}
	
	public void setTransactionManager203(
			HibernateTransactionManager transactionManager203) {
		CloudNameMethodInterceptor.transactionManagerMap.put(203,
				transactionManager203);
	}
	
	public HibernateTransactionManager getTransactionManager203() {
		return transactionManagerMap.get(203);
	}
	
	public void setTransactionManager204(
			HibernateTransactionManager transactionManager204) {
		CloudNameMethodInterceptor.transactionManagerMap.put(204,
				transactionManager204);
	}
	
	public HibernateTransactionManager getTransactionManager204() {
		return transactionManagerMap.get(204);
	}
	
	public void setTransactionManager205(
			HibernateTransactionManager transactionManager205) {
		CloudNameMethodInterceptor.transactionManagerMap.put(205,
				transactionManager205);
	}
	
	public HibernateTransactionManager getTransactionManager205() {
		return transactionManagerMap.get(205);
	}
	
	public void setTransactionManager206(
			HibernateTransactionManager transactionManager206) {
		CloudNameMethodInterceptor.transactionManagerMap.put(206,
				transactionManager206);
	}

	public HibernateTransactionManager getTransactionManager206() {
		return transactionManagerMap.get(206);
	}
	
	public void setTransactionManager207(
			HibernateTransactionManager transactionManager207) {
		CloudNameMethodInterceptor.transactionManagerMap.put(207,
				transactionManager207);
	}
	
	public HibernateTransactionManager getTransactionManager207() {
		return transactionManagerMap.get(207);
	}
	
	public void setTransactionManager208(
			HibernateTransactionManager transactionManager208) {
		CloudNameMethodInterceptor.transactionManagerMap.put(208,
				transactionManager208);
	}
	
	public HibernateTransactionManager getTransactionManager208() {
		return transactionManagerMap.get(208);
	}
	
	public void setTransactionManager209(
			HibernateTransactionManager transactionManager209) {
		CloudNameMethodInterceptor.transactionManagerMap.put(209,
				transactionManager209);
	}
	
	public HibernateTransactionManager getTransactionManager209() {
		return transactionManagerMap.get(209);
	}
	
	public void setTransactionManager210(
			HibernateTransactionManager transactionManager210) {
		CloudNameMethodInterceptor.transactionManagerMap.put(210,
				transactionManager210);
	}

	public HibernateTransactionManager getTransactionManager210() {
		return transactionManagerMap.get(210);
	}
	
	public void setTransactionManager211(
			HibernateTransactionManager transactionManager211) {
		CloudNameMethodInterceptor.transactionManagerMap.put(211,
				transactionManager211);
	}
	
	public HibernateTransactionManager getTransactionManager211() {
		return transactionManagerMap.get(211);
	}
	
	public void setTransactionManager212(
			HibernateTransactionManager transactionManager212) {
		CloudNameMethodInterceptor.transactionManagerMap.put(212,
				transactionManager212);
	}
	
	public HibernateTransactionManager getTransactionManager212() {
		return transactionManagerMap.get(212);
	}
	
	public void setTransactionManager213(
			HibernateTransactionManager transactionManager213) {
		CloudNameMethodInterceptor.transactionManagerMap.put(213,
				transactionManager213);
	}
	
	public HibernateTransactionManager getTransactionManager213() {
		return transactionManagerMap.get(213);
	}
	
	public void setTransactionManager214(
			HibernateTransactionManager transactionManager214) {
		CloudNameMethodInterceptor.transactionManagerMap.put(214,
				transactionManager214);
	}

	public HibernateTransactionManager getTransactionManager214() {
		return transactionManagerMap.get(214);
	}
	
	public void setTransactionManager215(
			HibernateTransactionManager transactionManager215) {
		CloudNameMethodInterceptor.transactionManagerMap.put(215,
				transactionManager215);
	}
	
	public HibernateTransactionManager getTransactionManager215() {
		return transactionManagerMap.get(215);
	}
	
	public void setTransactionManager216(
			HibernateTransactionManager transactionManager216) {
		CloudNameMethodInterceptor.transactionManagerMap.put(216,
				transactionManager216);
	}
	
	public HibernateTransactionManager getTransactionManager216() {
		return transactionManagerMap.get(216);
	}
	
	public void setTransactionManager217(
			HibernateTransactionManager transactionManager217) {
		CloudNameMethodInterceptor.transactionManagerMap.put(217,
				transactionManager217);
	}
	
	public HibernateTransactionManager getTransactionManager217() {
		return transactionManagerMap.get(217);
	}
	
	public void setTransactionManager218(
			HibernateTransactionManager transactionManager218) {
		CloudNameMethodInterceptor.transactionManagerMap.put(218,
				transactionManager218);
	}
	
	public HibernateTransactionManager getTransactionManager218() {
		return transactionManagerMap.get(218);
	}
	
	public void setTransactionManager219(
			HibernateTransactionManager transactionManager219) {
		CloudNameMethodInterceptor.transactionManagerMap.put(219,
				transactionManager219);
	}
	
	public HibernateTransactionManager getTransactionManager219() {
		return transactionManagerMap.get(219);
	}
	
	public void setTransactionManager220(
			HibernateTransactionManager transactionManager220) {
		CloudNameMethodInterceptor.transactionManagerMap.put(220,
				transactionManager220);
	}

	public HibernateTransactionManager getTransactionManager220() {
		return transactionManagerMap.get(220);
	}
	
	public void setTransactionManager221(
			HibernateTransactionManager transactionManager221) {
		CloudNameMethodInterceptor.transactionManagerMap.put(221,
				transactionManager221);
	}
	
	public HibernateTransactionManager getTransactionManager221() {
		return transactionManagerMap.get(221);
	}
	
	public void setTransactionManager222(
			HibernateTransactionManager transactionManager222) {
		CloudNameMethodInterceptor.transactionManagerMap.put(222,
				transactionManager222);
	}
	
	public HibernateTransactionManager getTransactionManager222() {
		return transactionManagerMap.get(222);
	}
	
	public void setTransactionManager223(
			HibernateTransactionManager transactionManager223) {
		CloudNameMethodInterceptor.transactionManagerMap.put(223,
				transactionManager223);
	}
	
	public HibernateTransactionManager getTransactionManager223() {
		return transactionManagerMap.get(223);
	}
	
	public void setTransactionManager224(
			HibernateTransactionManager transactionManager224) {
		CloudNameMethodInterceptor.transactionManagerMap.put(224,
				transactionManager224);
	}

	public HibernateTransactionManager getTransactionManager224() {
		return transactionManagerMap.get(224);
	}
	
	public void setTransactionManager225(
			HibernateTransactionManager transactionManager225) {
		CloudNameMethodInterceptor.transactionManagerMap.put(225,
				transactionManager225);
	}
	
	public HibernateTransactionManager getTransactionManager225() {
		return transactionManagerMap.get(225);
	}
	
	public void setTransactionManager226(
			HibernateTransactionManager transactionManager226) {
		CloudNameMethodInterceptor.transactionManagerMap.put(226,
				transactionManager226);
	}
	
	public HibernateTransactionManager getTransactionManager226() {
		return transactionManagerMap.get(226);
	}
	
	public void setTransactionManager227(
			HibernateTransactionManager transactionManager227) {
		CloudNameMethodInterceptor.transactionManagerMap.put(227,
				transactionManager227);
	}
	
	public HibernateTransactionManager getTransactionManager227() {
		return transactionManagerMap.get(227);
	}
	
	public void setTransactionManager228(
			HibernateTransactionManager transactionManager228) {
		CloudNameMethodInterceptor.transactionManagerMap.put(228,
				transactionManager228);
	}
	
	public HibernateTransactionManager getTransactionManager228() {
		return transactionManagerMap.get(228);
	}
	
	public void setTransactionManager229(
			HibernateTransactionManager transactionManager229) {
		CloudNameMethodInterceptor.transactionManagerMap.put(229,
				transactionManager229);
	}
	
	public HibernateTransactionManager getTransactionManager229() {
		return transactionManagerMap.get(229);
	}
	
	public void setTransactionManager230(
			HibernateTransactionManager transactionManager230) {
		CloudNameMethodInterceptor.transactionManagerMap.put(230,
				transactionManager230);
	}

	/**
	 * If the target throws an Error for id 230, such as StackOverflowError, invoke still rolls
	 * back this manager's transaction. The Error then leaves invoke unchanged.
	 */
	public HibernateTransactionManager getTransactionManager230() {
		return transactionManagerMap.get(230);
	}
	
	public void setTransactionManager231(
			HibernateTransactionManager transactionManager231) {
		CloudNameMethodInterceptor.transactionManagerMap.put(231,
				transactionManager231);
	}
	
	public HibernateTransactionManager getTransactionManager231() {
		return transactionManagerMap.get(231);
	}
	
	public void setTransactionManager232(
			HibernateTransactionManager transactionManager232) {
		CloudNameMethodInterceptor.transactionManagerMap.put(232,
				transactionManager232);
	}
	
	public HibernateTransactionManager getTransactionManager232() {
		return transactionManagerMap.get(232);
	}
	
	public void setTransactionManager233(
			HibernateTransactionManager transactionManager233) {
		CloudNameMethodInterceptor.transactionManagerMap.put(233,
				transactionManager233);
	}
	
	public HibernateTransactionManager getTransactionManager233() {
		return transactionManagerMap.get(233);
	}
	
	public void setTransactionManager234(
			HibernateTransactionManager transactionManager234) {
		CloudNameMethodInterceptor.transactionManagerMap.put(234,
				transactionManager234);
	}

	public HibernateTransactionManager getTransactionManager234() {
		return transactionManagerMap.get(234);
	}
	
	public void setTransactionManager235(
			HibernateTransactionManager transactionManager235) {
		CloudNameMethodInterceptor.transactionManagerMap.put(235,
				transactionManager235);
	}
	
	public HibernateTransactionManager getTransactionManager235() {
		return transactionManagerMap.get(235);
	}
	
	public void setTransactionManager236(
			HibernateTransactionManager transactionManager236) {
		CloudNameMethodInterceptor.transactionManagerMap.put(236,
				transactionManager236);
	}
	
	public HibernateTransactionManager getTransactionManager236() {
		return transactionManagerMap.get(236);
	}
	
	public void setTransactionManager237(
			HibernateTransactionManager transactionManager237) {
		CloudNameMethodInterceptor.transactionManagerMap.put(237,
				transactionManager237);
	}
	
	public HibernateTransactionManager getTransactionManager237() {
		return transactionManagerMap.get(237);
	}
	
	public void setTransactionManager238(
			HibernateTransactionManager transactionManager238) {
		CloudNameMethodInterceptor.transactionManagerMap.put(238,
				transactionManager238);
	}
	
	public HibernateTransactionManager getTransactionManager238() {
		return transactionManagerMap.get(238);
	}
	
	public void setTransactionManager239(
			HibernateTransactionManager transactionManager239) {
		CloudNameMethodInterceptor.transactionManagerMap.put(239,
				transactionManager239);
	}
	
	public HibernateTransactionManager getTransactionManager239() {
		return transactionManagerMap.get(239);
	}
	
	public void setTransactionManager240(
			HibernateTransactionManager transactionManager240) {
		CloudNameMethodInterceptor.transactionManagerMap.put(240,
				transactionManager240);
	}

	public HibernateTransactionManager getTransactionManager240() {
		return transactionManagerMap.get(240);
	}
	
	public void setTransactionManager241(
			HibernateTransactionManager transactionManager241) {
		CloudNameMethodInterceptor.transactionManagerMap.put(241,
				transactionManager241);
	}
	
	public HibernateTransactionManager getTransactionManager241() {
		return transactionManagerMap.get(241);
	}
	
	public void setTransactionManager242(
			HibernateTransactionManager transactionManager242) {
		CloudNameMethodInterceptor.transactionManagerMap.put(242,
				transactionManager242);
	}
	
	public HibernateTransactionManager getTransactionManager242() {
		return transactionManagerMap.get(242);
	}
	
	public void setTransactionManager243(
			HibernateTransactionManager transactionManager243) {
		CloudNameMethodInterceptor.transactionManagerMap.put(243,
				transactionManager243);
	}
	
	public HibernateTransactionManager getTransactionManager243() {
		return transactionManagerMap.get(243);
	}
	
	public void setTransactionManager244(
			HibernateTransactionManager transactionManager244) {
		CloudNameMethodInterceptor.transactionManagerMap.put(244,
				transactionManager244);
	}
	
	public HibernateTransactionManager getTransactionManager244() {
		return transactionManagerMap.get(244);
	}
	
	public void setTransactionManager245(
			HibernateTransactionManager transactionManager245) {
		CloudNameMethodInterceptor.transactionManagerMap.put(245,
				transactionManager245);
	}
	
	public HibernateTransactionManager getTransactionManager245() {
		return transactionManagerMap.get(245);
	}
	
	public void setTransactionManager246(
			HibernateTransactionManager transactionManager246) {
		CloudNameMethodInterceptor.transactionManagerMap.put(246,
				transactionManager246);
	}

	public HibernateTransactionManager getTransactionManager246() {
		return transactionManagerMap.get(246);
	}
	
	public void setTransactionManager247(
			HibernateTransactionManager transactionManager247) {
		CloudNameMethodInterceptor.transactionManagerMap.put(247,
				transactionManager247);
	}
	
	public HibernateTransactionManager getTransactionManager247() {
		return transactionManagerMap.get(247);
	}
	
	public void setTransactionManager248(
			HibernateTransactionManager transactionManager248) {
		CloudNameMethodInterceptor.transactionManagerMap.put(248,
				transactionManager248);
	}
	
	public HibernateTransactionManager getTransactionManager248() {
		return transactionManagerMap.get(248);
	}
	
	public void setTransactionManager249(
			HibernateTransactionManager transactionManager249) {
		CloudNameMethodInterceptor.transactionManagerMap.put(249,
				transactionManager249);
	}
	
	public HibernateTransactionManager getTransactionManager249() {
		return transactionManagerMap.get(249);
	}
	
	public void setTransactionManager250(
			HibernateTransactionManager transactionManager250) {
		CloudNameMethodInterceptor.transactionManagerMap.put(250,
				transactionManager250);
	}	
	public HibernateTransactionManager getTransactionManager250() {
		return transactionManagerMap.get(250);
	}

	public void setTransactionManager251(
			HibernateTransactionManager transactionManager251) {
		CloudNameMethodInterceptor.transactionManagerMap.put(251,
				transactionManager251);
	}	
	public HibernateTransactionManager getTransactionManager251() {
		return transactionManagerMap.get(251);
	}
	
	public void setTransactionManager252(
			HibernateTransactionManager transactionManager252) {
		CloudNameMethodInterceptor.transactionManagerMap.put(252,
				transactionManager252);
	}	
	public HibernateTransactionManager getTransactionManager252() {
		return transactionManagerMap.get(252);
	}
	
	public void setTransactionManager253(
			HibernateTransactionManager transactionManager253) {
		CloudNameMethodInterceptor.transactionManagerMap.put(253,
				transactionManager253);
	}	
	public HibernateTransactionManager getTransactionManager253() {
		return transactionManagerMap.get(253);
	}
	
	public void setTransactionManager254(
			HibernateTransactionManager transactionManager254) {
		CloudNameMethodInterceptor.transactionManagerMap.put(254,
				transactionManager254);
	}	
	public HibernateTransactionManager getTransactionManager254() {
		return transactionManagerMap.get(254);
	}
	
	public void setTransactionManager255(
			HibernateTransactionManager transactionManager255) {
		CloudNameMethodInterceptor.transactionManagerMap.put(255,
				transactionManager255);
	}	
	public HibernateTransactionManager getTransactionManager255() {
		return transactionManagerMap.get(255);
	}

	/**
	 * With 256 buckets, key 256 maps to bucket 0 (256 & 255). No other key from 1 to 500 shares
	 * that bucket, because 0 never gets a manager and 512 is above the range.
	 */
	public void setTransactionManager256(
			HibernateTransactionManager transactionManager256) {
		CloudNameMethodInterceptor.transactionManagerMap.put(256,
				transactionManager256);
	}	
	public HibernateTransactionManager getTransactionManager256() {
		return transactionManagerMap.get(256);
	}
	public void setTransactionManager257(
			HibernateTransactionManager transactionManager257) {
		CloudNameMethodInterceptor.transactionManagerMap.put(257,
				transactionManager257);
	}	
	public HibernateTransactionManager getTransactionManager257() {
		return transactionManagerMap.get(257);
	}
	
	public void setTransactionManager258(
			HibernateTransactionManager transactionManager258) {
		CloudNameMethodInterceptor.transactionManagerMap.put(258,
				transactionManager258);
	}	
	public HibernateTransactionManager getTransactionManager258() {
		return transactionManagerMap.get(258);
	}
	
	public void setTransactionManager259(
			HibernateTransactionManager transactionManager259) {
		CloudNameMethodInterceptor.transactionManagerMap.put(259,
				transactionManager259);
	}	
	public HibernateTransactionManager getTransactionManager259() {
		return transactionManagerMap.get(259);
	}
	
	public void setTransactionManager260(
			HibernateTransactionManager transactionManager260) {
		CloudNameMethodInterceptor.transactionManagerMap.put(260,
				transactionManager260);
	}	
	public HibernateTransactionManager getTransactionManager260() {
		return transactionManagerMap.get(260);
	}
	
	public void setTransactionManager261(
			HibernateTransactionManager transactionManager261) {
		CloudNameMethodInterceptor.transactionManagerMap.put(261,
				transactionManager261);
	}	
	public HibernateTransactionManager getTransactionManager261() {
		return transactionManagerMap.get(261);
	}

	public void setTransactionManager262(
			HibernateTransactionManager transactionManager262) {
		CloudNameMethodInterceptor.transactionManagerMap.put(262,
				transactionManager262);
	}	
	public HibernateTransactionManager getTransactionManager262() {
		return transactionManagerMap.get(262);
	}
	
	public void setTransactionManager263(
			HibernateTransactionManager transactionManager263) {
		CloudNameMethodInterceptor.transactionManagerMap.put(263,
				transactionManager263);
	}	
	public HibernateTransactionManager getTransactionManager263() {
		return transactionManagerMap.get(263);
	}
	
	public void setTransactionManager264(
			HibernateTransactionManager transactionManager264) {
		CloudNameMethodInterceptor.transactionManagerMap.put(264,
				transactionManager264);
	}	
	public HibernateTransactionManager getTransactionManager264() {
		return transactionManagerMap.get(264);
	}
	
	public void setTransactionManager265(
			HibernateTransactionManager transactionManager265) {
		CloudNameMethodInterceptor.transactionManagerMap.put(265,
				transactionManager265);
	}	
	public HibernateTransactionManager getTransactionManager265() {
		return transactionManagerMap.get(265);
	}
	
	public void setTransactionManager266(
			HibernateTransactionManager transactionManager266) {
		CloudNameMethodInterceptor.transactionManagerMap.put(266,
				transactionManager266);
	}	
	public HibernateTransactionManager getTransactionManager266() {
		return transactionManagerMap.get(266);
	}
	
	public void setTransactionManager267(
			HibernateTransactionManager transactionManager267) {
		CloudNameMethodInterceptor.transactionManagerMap.put(267,
				transactionManager267);
	}	
	public HibernateTransactionManager getTransactionManager267() {
		return transactionManagerMap.get(267);
	}
	
	public void setTransactionManager268(
			HibernateTransactionManager transactionManager268) {
		CloudNameMethodInterceptor.transactionManagerMap.put(268,
				transactionManager268);
	}	
	public HibernateTransactionManager getTransactionManager268() {
		return transactionManagerMap.get(268);
	}
	
	public void setTransactionManager269(
			HibernateTransactionManager transactionManager269) {
		CloudNameMethodInterceptor.transactionManagerMap.put(269,
				transactionManager269);
	}	
	public HibernateTransactionManager getTransactionManager269() {
		return transactionManagerMap.get(269);
	}
	
	public void setTransactionManager270(
			HibernateTransactionManager transactionManager270) {
		CloudNameMethodInterceptor.transactionManagerMap.put(270,
				transactionManager270);
	}	
	public HibernateTransactionManager getTransactionManager270() {
		return transactionManagerMap.get(270);
	}

	public void setTransactionManager271(
			HibernateTransactionManager transactionManager271) {
		CloudNameMethodInterceptor.transactionManagerMap.put(271,
				transactionManager271);
	}	
	public HibernateTransactionManager getTransactionManager271() {
		return transactionManagerMap.get(271);
	}
	
	public void setTransactionManager272(
			HibernateTransactionManager transactionManager272) {
		CloudNameMethodInterceptor.transactionManagerMap.put(272,
				transactionManager272);
	}	
	public HibernateTransactionManager getTransactionManager272() {
		return transactionManagerMap.get(272);
	}
	
	public void setTransactionManager273(
			HibernateTransactionManager transactionManager273) {
		CloudNameMethodInterceptor.transactionManagerMap.put(273,
				transactionManager273);
	}	
	public HibernateTransactionManager getTransactionManager273() {
		return transactionManagerMap.get(273);
	}
	
	public void setTransactionManager274(
			HibernateTransactionManager transactionManager274) {
		CloudNameMethodInterceptor.transactionManagerMap.put(274,
				transactionManager274);
	}	
	public HibernateTransactionManager getTransactionManager274() {
		return transactionManagerMap.get(274);
	}

	public void setTransactionManager275(
			HibernateTransactionManager transactionManager275) {
		CloudNameMethodInterceptor.transactionManagerMap.put(275,
				transactionManager275);
	}	
	public HibernateTransactionManager getTransactionManager275() {
		return transactionManagerMap.get(275);
	}
	
	public void setTransactionManager276(
			HibernateTransactionManager transactionManager276) {
		CloudNameMethodInterceptor.transactionManagerMap.put(276,
				transactionManager276);
	}	
	public HibernateTransactionManager getTransactionManager276() {
		return transactionManagerMap.get(276);
	}
	
	public void setTransactionManager277(
			HibernateTransactionManager transactionManager277) {
		CloudNameMethodInterceptor.transactionManagerMap.put(277,
				transactionManager277);
	}	
	public HibernateTransactionManager getTransactionManager277() {
		return transactionManagerMap.get(277);
	}
	
	public void setTransactionManager278(
			HibernateTransactionManager transactionManager278) {
		CloudNameMethodInterceptor.transactionManagerMap.put(278,
				transactionManager278);
	}	
	public HibernateTransactionManager getTransactionManager278() {
		return transactionManagerMap.get(278);
	}
	
	public void setTransactionManager279(
			HibernateTransactionManager transactionManager279) {
		CloudNameMethodInterceptor.transactionManagerMap.put(279,
				transactionManager279);
	}	
	public HibernateTransactionManager getTransactionManager279() {
		return transactionManagerMap.get(279);
	}
	
	public void setTransactionManager280(
			HibernateTransactionManager transactionManager280) {
		CloudNameMethodInterceptor.transactionManagerMap.put(280,
				transactionManager280);
	}	
	public HibernateTransactionManager getTransactionManager280() {
		return transactionManagerMap.get(280);
	}

	public void setTransactionManager281(
			HibernateTransactionManager transactionManager281) {
		CloudNameMethodInterceptor.transactionManagerMap.put(281,
				transactionManager281);
	}	
	public HibernateTransactionManager getTransactionManager281() {
		return transactionManagerMap.get(281);
	}
	
	public void setTransactionManager282(
			HibernateTransactionManager transactionManager282) {
		CloudNameMethodInterceptor.transactionManagerMap.put(282,
				transactionManager282);
	}	
	public HibernateTransactionManager getTransactionManager282() {
		return transactionManagerMap.get(282);
	}
	
	public void setTransactionManager283(
			HibernateTransactionManager transactionManager283) {
		CloudNameMethodInterceptor.transactionManagerMap.put(283,
				transactionManager283);
	}	
	public HibernateTransactionManager getTransactionManager283() {
		return transactionManagerMap.get(283);
	}
	
	public void setTransactionManager284(
			HibernateTransactionManager transactionManager284) {
		CloudNameMethodInterceptor.transactionManagerMap.put(284,
				transactionManager284);
	}	
	public HibernateTransactionManager getTransactionManager284() {
		return transactionManagerMap.get(284);
	}
	
	public void setTransactionManager285(
			HibernateTransactionManager transactionManager285) {
		CloudNameMethodInterceptor.transactionManagerMap.put(285,
				transactionManager285);
	}	
	public HibernateTransactionManager getTransactionManager285() {
		return transactionManagerMap.get(285);
	}
	
	public void setTransactionManager286(
			HibernateTransactionManager transactionManager286) {
		CloudNameMethodInterceptor.transactionManagerMap.put(286,
				transactionManager286);
	}	
	public HibernateTransactionManager getTransactionManager286() {
		return transactionManagerMap.get(286);
	}

	public void setTransactionManager287(
			HibernateTransactionManager transactionManager287) {
		CloudNameMethodInterceptor.transactionManagerMap.put(287,
				transactionManager287);
	}	
	public HibernateTransactionManager getTransactionManager287() {
		return transactionManagerMap.get(287);
	}
	
	public void setTransactionManager288(
			HibernateTransactionManager transactionManager288) {
		CloudNameMethodInterceptor.transactionManagerMap.put(288,
				transactionManager288);
	}	
	public HibernateTransactionManager getTransactionManager288() {
		return transactionManagerMap.get(288);
	}
	
	public void setTransactionManager289(
			HibernateTransactionManager transactionManager289) {
		CloudNameMethodInterceptor.transactionManagerMap.put(289,
				transactionManager289);
	}	
	public HibernateTransactionManager getTransactionManager289() {
		return transactionManagerMap.get(289);
	}
	
	public void setTransactionManager290(
			HibernateTransactionManager transactionManager290) {
		CloudNameMethodInterceptor.transactionManagerMap.put(290,
				transactionManager290);
	}	
	public HibernateTransactionManager getTransactionManager290() {
		return transactionManagerMap.get(290);
	}
	
	public void setTransactionManager291(
			HibernateTransactionManager transactionManager291) {
		CloudNameMethodInterceptor.transactionManagerMap.put(291,
				transactionManager291);
	}	
	public HibernateTransactionManager getTransactionManager291() {
		return transactionManagerMap.get(291);
	}
	
	public void setTransactionManager292(
			HibernateTransactionManager transactionManager292) {
		CloudNameMethodInterceptor.transactionManagerMap.put(292,
				transactionManager292);
	}	
	public HibernateTransactionManager getTransactionManager292() {
		return transactionManagerMap.get(292);
	}

	public void setTransactionManager293(
			HibernateTransactionManager transactionManager293) {
		CloudNameMethodInterceptor.transactionManagerMap.put(293,
				transactionManager293);
	}	
	public HibernateTransactionManager getTransactionManager293() {
		return transactionManagerMap.get(293);
	}
	
	public void setTransactionManager294(
			HibernateTransactionManager transactionManager294) {
		CloudNameMethodInterceptor.transactionManagerMap.put(294,
				transactionManager294);
	}	
	public HibernateTransactionManager getTransactionManager294() {
		return transactionManagerMap.get(294);
	}
	
	public void setTransactionManager295(
			HibernateTransactionManager transactionManager295) {
		CloudNameMethodInterceptor.transactionManagerMap.put(295,
				transactionManager295);
	}	
	public HibernateTransactionManager getTransactionManager295() {
		return transactionManagerMap.get(295);
	}
	
	public void setTransactionManager296(
			HibernateTransactionManager transactionManager296) {
		CloudNameMethodInterceptor.transactionManagerMap.put(296,
				transactionManager296);
	}	
	public HibernateTransactionManager getTransactionManager296() {
		return transactionManagerMap.get(296);
	}
	
	public void setTransactionManager297(
			HibernateTransactionManager transactionManager297) {
		CloudNameMethodInterceptor.transactionManagerMap.put(297,
				transactionManager297);
	}	
	public HibernateTransactionManager getTransactionManager297() {
		return transactionManagerMap.get(297);
	}

	public void setTransactionManager298(
			HibernateTransactionManager transactionManager298) {
		CloudNameMethodInterceptor.transactionManagerMap.put(298,
				transactionManager298);
	}	
	public HibernateTransactionManager getTransactionManager298() {
		return transactionManagerMap.get(298);
	}
	
	public void setTransactionManager299(
			HibernateTransactionManager transactionManager299) {
		CloudNameMethodInterceptor.transactionManagerMap.put(299,
				transactionManager299);
	}	
	public HibernateTransactionManager getTransactionManager299() {
		return transactionManagerMap.get(299);
	}
	
	public void setTransactionManager300(
			HibernateTransactionManager transactionManager300) {
		CloudNameMethodInterceptor.transactionManagerMap.put(300,
				transactionManager300);
	}	
	/**
	 * HashMap mixes a key's hash as h ^ (h >>> 16), and an Integer's hash is its own value. For
	 * 300 the shifted part is 0, so the hash stays 300 and the bucket is 300 & (buckets - 1).
	 */
	public HibernateTransactionManager getTransactionManager300() {
		return transactionManagerMap.get(300);
	}
	
	public void setTransactionManager301(
			HibernateTransactionManager transactionManager301) {
		CloudNameMethodInterceptor.transactionManagerMap.put(301,
				transactionManager301);
	}	
	public HibernateTransactionManager getTransactionManager301() {
		return transactionManagerMap.get(301);
	}
	
	public void setTransactionManager302(
			HibernateTransactionManager transactionManager302) {
		CloudNameMethodInterceptor.transactionManagerMap.put(302,
				transactionManager302);
	}	
	public HibernateTransactionManager getTransactionManager302() {
		return transactionManagerMap.get(302);
	}

	public void setTransactionManager303(
			HibernateTransactionManager transactionManager303) {
		CloudNameMethodInterceptor.transactionManagerMap.put(303,
				transactionManager303);
	}	
	public HibernateTransactionManager getTransactionManager303() {
		return transactionManagerMap.get(303);
	}
	
	public void setTransactionManager304(
			HibernateTransactionManager transactionManager304) {
		CloudNameMethodInterceptor.transactionManagerMap.put(304,
				transactionManager304);
	}	
	public HibernateTransactionManager getTransactionManager304() {
		return transactionManagerMap.get(304);
	}
	
	public void setTransactionManager305(
			HibernateTransactionManager transactionManager305) {
		CloudNameMethodInterceptor.transactionManagerMap.put(305,
				transactionManager305);
	}	
	public HibernateTransactionManager getTransactionManager305() {
		return transactionManagerMap.get(305);
	}
	
	public void setTransactionManager306(
			HibernateTransactionManager transactionManager306) {
		CloudNameMethodInterceptor.transactionManagerMap.put(306,
				transactionManager306);
	}	
	public HibernateTransactionManager getTransactionManager306() {
		return transactionManagerMap.get(306);
	}
	
	public void setTransactionManager307(
			HibernateTransactionManager transactionManager307) {
		CloudNameMethodInterceptor.transactionManagerMap.put(307,
				transactionManager307);
	}	
	public HibernateTransactionManager getTransactionManager307() {
		return transactionManagerMap.get(307);
	}

	public void setTransactionManager308(
			HibernateTransactionManager transactionManager308) {
		CloudNameMethodInterceptor.transactionManagerMap.put(308,
				transactionManager308);
	}	
	public HibernateTransactionManager getTransactionManager308() {
		return transactionManagerMap.get(308);
	}
	
	public void setTransactionManager309(
			HibernateTransactionManager transactionManager309) {
		CloudNameMethodInterceptor.transactionManagerMap.put(309,
				transactionManager309);
	}	
	public HibernateTransactionManager getTransactionManager309() {
		return transactionManagerMap.get(309);
	}
	
	public void setTransactionManager310(
			HibernateTransactionManager transactionManager310) {
		CloudNameMethodInterceptor.transactionManagerMap.put(310,
				transactionManager310);
	}	
	public HibernateTransactionManager getTransactionManager310() {
		return transactionManagerMap.get(310);
	}
	
	public void setTransactionManager311(
			HibernateTransactionManager transactionManager311) {
		CloudNameMethodInterceptor.transactionManagerMap.put(311,
				transactionManager311);
	}	
	public HibernateTransactionManager getTransactionManager311() {
		return transactionManagerMap.get(311);
	}
	
	public void setTransactionManager312(
			HibernateTransactionManager transactionManager312) {
		CloudNameMethodInterceptor.transactionManagerMap.put(312,
				transactionManager312);
	}	
	public HibernateTransactionManager getTransactionManager312() {
		return transactionManagerMap.get(312);
	}

	public void setTransactionManager313(
			HibernateTransactionManager transactionManager313) {
		CloudNameMethodInterceptor.transactionManagerMap.put(313,
				transactionManager313);
	}	
	public HibernateTransactionManager getTransactionManager313() {
		return transactionManagerMap.get(313);
	}
	
	public void setTransactionManager314(
			HibernateTransactionManager transactionManager314) {
		CloudNameMethodInterceptor.transactionManagerMap.put(314,
				transactionManager314);
	}	
	public HibernateTransactionManager getTransactionManager314() {
		return transactionManagerMap.get(314);
	}
	
	public void setTransactionManager315(
			HibernateTransactionManager transactionManager315) {
		CloudNameMethodInterceptor.transactionManagerMap.put(315,
				transactionManager315);
	}	
	public HibernateTransactionManager getTransactionManager315() {
		return transactionManagerMap.get(315);
	}
	
	public void setTransactionManager316(
			HibernateTransactionManager transactionManager316) {
		CloudNameMethodInterceptor.transactionManagerMap.put(316,
				transactionManager316);
	}	
	public HibernateTransactionManager getTransactionManager316() {
		return transactionManagerMap.get(316);
	}
	
	public void setTransactionManager317(
			HibernateTransactionManager transactionManager317) {
		CloudNameMethodInterceptor.transactionManagerMap.put(317,
				transactionManager317);
	}	
	public HibernateTransactionManager getTransactionManager317() {
		return transactionManagerMap.get(317);
	}

	public void setTransactionManager318(
			HibernateTransactionManager transactionManager318) {
		CloudNameMethodInterceptor.transactionManagerMap.put(318,
				transactionManager318);
	}	
	public HibernateTransactionManager getTransactionManager318() {
		return transactionManagerMap.get(318);
	}
	
	public void setTransactionManager319(
			HibernateTransactionManager transactionManager319) {
		CloudNameMethodInterceptor.transactionManagerMap.put(319,
				transactionManager319);
	}	
	public HibernateTransactionManager getTransactionManager319() {
		return transactionManagerMap.get(319);
	}
	
	public void setTransactionManager320(
			HibernateTransactionManager transactionManager320) {
		CloudNameMethodInterceptor.transactionManagerMap.put(320,
				transactionManager320);
	}	
	public HibernateTransactionManager getTransactionManager320() {
		return transactionManagerMap.get(320);
	}
	
	public void setTransactionManager321(
			HibernateTransactionManager transactionManager321) {
		CloudNameMethodInterceptor.transactionManagerMap.put(321,
				transactionManager321);
	}	
	public HibernateTransactionManager getTransactionManager321() {
		return transactionManagerMap.get(321);
	}
	
	public void setTransactionManager322(
			HibernateTransactionManager transactionManager322) {
		CloudNameMethodInterceptor.transactionManagerMap.put(322,
				transactionManager322);
	}	
	public HibernateTransactionManager getTransactionManager322() {
		return transactionManagerMap.get(322);
	}
	
	public void setTransactionManager323(
			HibernateTransactionManager transactionManager323) {
		CloudNameMethodInterceptor.transactionManagerMap.put(323,
				transactionManager323);
	}	
	public HibernateTransactionManager getTransactionManager323() {
		return transactionManagerMap.get(323);
	}
	
	public void setTransactionManager324(
			HibernateTransactionManager transactionManager324) {
		CloudNameMethodInterceptor.transactionManagerMap.put(324,
				transactionManager324);
	}	
	public HibernateTransactionManager getTransactionManager324() {
		return transactionManagerMap.get(324);
	}

	public void setTransactionManager325(
			HibernateTransactionManager transactionManager325) {
		CloudNameMethodInterceptor.transactionManagerMap.put(325,
				transactionManager325);
	}	
	public HibernateTransactionManager getTransactionManager325() {
		return transactionManagerMap.get(325);
	}
	
	public void setTransactionManager326(
			HibernateTransactionManager transactionManager326) {
		CloudNameMethodInterceptor.transactionManagerMap.put(326,
				transactionManager326);
	}	
	public HibernateTransactionManager getTransactionManager326() {
		return transactionManagerMap.get(326);
	}
	
	public void setTransactionManager327(
			HibernateTransactionManager transactionManager327) {
		CloudNameMethodInterceptor.transactionManagerMap.put(327,
				transactionManager327);
	}	
	public HibernateTransactionManager getTransactionManager327() {
		return transactionManagerMap.get(327);
	}
	
	public void setTransactionManager328(
			HibernateTransactionManager transactionManager328) {
		CloudNameMethodInterceptor.transactionManagerMap.put(328,
				transactionManager328);
	}	
	public HibernateTransactionManager getTransactionManager328() {
		return transactionManagerMap.get(328);
	}
	
	public void setTransactionManager329(
			HibernateTransactionManager transactionManager329) {
		CloudNameMethodInterceptor.transactionManagerMap.put(329,
				transactionManager329);
	}	
	public HibernateTransactionManager getTransactionManager329() {
		return transactionManagerMap.get(329);
	}

	public void setTransactionManager330(
			HibernateTransactionManager transactionManager330) {
		CloudNameMethodInterceptor.transactionManagerMap.put(330,
				transactionManager330);
	}	
	public HibernateTransactionManager getTransactionManager330() {
		return transactionManagerMap.get(330);
	}
	
	public void setTransactionManager331(
			HibernateTransactionManager transactionManager331) {
		CloudNameMethodInterceptor.transactionManagerMap.put(331,
				transactionManager331);
	}	
	public HibernateTransactionManager getTransactionManager331() {
		return transactionManagerMap.get(331);
	}
	
	public void setTransactionManager332(
			HibernateTransactionManager transactionManager332) {
		CloudNameMethodInterceptor.transactionManagerMap.put(332,
				transactionManager332);
	}	
	public HibernateTransactionManager getTransactionManager332() {
		return transactionManagerMap.get(332);
	}
	
	public void setTransactionManager333(
			HibernateTransactionManager transactionManager333) {
		CloudNameMethodInterceptor.transactionManagerMap.put(333,
				transactionManager333);
	}	
	public HibernateTransactionManager getTransactionManager333() {
		return transactionManagerMap.get(333);
	}
	
	public void setTransactionManager334(
			HibernateTransactionManager transactionManager334) {
		CloudNameMethodInterceptor.transactionManagerMap.put(334,
				transactionManager334);
	}	
	public HibernateTransactionManager getTransactionManager334() {
		return transactionManagerMap.get(334);
	}

	public void setTransactionManager335(
			HibernateTransactionManager transactionManager335) {
		CloudNameMethodInterceptor.transactionManagerMap.put(335,
				transactionManager335);
	}	
	public HibernateTransactionManager getTransactionManager335() {
		return transactionManagerMap.get(335);
	}
	
	public void setTransactionManager336(
			HibernateTransactionManager transactionManager336) {
		CloudNameMethodInterceptor.transactionManagerMap.put(336,
				transactionManager336);
	}	
	public HibernateTransactionManager getTransactionManager336() {
		return transactionManagerMap.get(336);
	}
	
	public void setTransactionManager337(
			HibernateTransactionManager transactionManager337) {
		CloudNameMethodInterceptor.transactionManagerMap.put(337,
				transactionManager337);
	}	
	public HibernateTransactionManager getTransactionManager337() {
		return transactionManagerMap.get(337);
	}
	
	public void setTransactionManager338(
			HibernateTransactionManager transactionManager338) {
		CloudNameMethodInterceptor.transactionManagerMap.put(338,
				transactionManager338);
	}	
	public HibernateTransactionManager getTransactionManager338() {
		return transactionManagerMap.get(338);
	}

	public void setTransactionManager339(
			HibernateTransactionManager transactionManager339) {
		CloudNameMethodInterceptor.transactionManagerMap.put(339,
				transactionManager339);
	}	
	public HibernateTransactionManager getTransactionManager339() {
		return transactionManagerMap.get(339);
	}
	
	public void setTransactionManager340(
			HibernateTransactionManager transactionManager340) {
		CloudNameMethodInterceptor.transactionManagerMap.put(340,
				transactionManager340);
	}	
	public HibernateTransactionManager getTransactionManager340() {
		return transactionManagerMap.get(340);
	}
	
	public void setTransactionManager341(
			HibernateTransactionManager transactionManager341) {
		CloudNameMethodInterceptor.transactionManagerMap.put(341,
				transactionManager341);
	}	
	public HibernateTransactionManager getTransactionManager341() {
		return transactionManagerMap.get(341);
	}
	
	public void setTransactionManager342(
			HibernateTransactionManager transactionManager342) {
		CloudNameMethodInterceptor.transactionManagerMap.put(342,
				transactionManager342);
	}	
	public HibernateTransactionManager getTransactionManager342() {
		return transactionManagerMap.get(342);
	}
	
	public void setTransactionManager343(
			HibernateTransactionManager transactionManager343) {
		CloudNameMethodInterceptor.transactionManagerMap.put(343,
				transactionManager343);
	}	
	public HibernateTransactionManager getTransactionManager343() {
		return transactionManagerMap.get(343);
	}

	public void setTransactionManager344(
			HibernateTransactionManager transactionManager344) {
		CloudNameMethodInterceptor.transactionManagerMap.put(344,
				transactionManager344);
	}	
	public HibernateTransactionManager getTransactionManager344() {
		return transactionManagerMap.get(344);
	}
	
	public void setTransactionManager345(
			HibernateTransactionManager transactionManager345) {
		CloudNameMethodInterceptor.transactionManagerMap.put(345,
				transactionManager345);
	}	
	public HibernateTransactionManager getTransactionManager345() {
		return transactionManagerMap.get(345);
	}
	
	public void setTransactionManager346(
			HibernateTransactionManager transactionManager346) {
		CloudNameMethodInterceptor.transactionManagerMap.put(346,
				transactionManager346);
	}	
	public HibernateTransactionManager getTransactionManager346() {
		return transactionManagerMap.get(346);
	}
	
	public void setTransactionManager347(
			HibernateTransactionManager transactionManager347) {
		CloudNameMethodInterceptor.transactionManagerMap.put(347,
				transactionManager347);
	}	
	public HibernateTransactionManager getTransactionManager347() {
		return transactionManagerMap.get(347);
	}
	
	public void setTransactionManager348(
			HibernateTransactionManager transactionManager348) {
		CloudNameMethodInterceptor.transactionManagerMap.put(348,
				transactionManager348);
	}	
	public HibernateTransactionManager getTransactionManager348() {
		return transactionManagerMap.get(348);
	}

	public void setTransactionManager349(
			HibernateTransactionManager transactionManager349) {
		CloudNameMethodInterceptor.transactionManagerMap.put(349,
				transactionManager349);
	}	
	public HibernateTransactionManager getTransactionManager349() {
		return transactionManagerMap.get(349);
	}
	
	public void setTransactionManager350(
			HibernateTransactionManager transactionManager350) {
		CloudNameMethodInterceptor.transactionManagerMap.put(350,
				transactionManager350);
	}	
	/**
	 * Take a call find(350, key) when nothing is stored here. invoke writes "cloud id is : 350"
	 * and "txmanager is null" to the debug log and throws a RuntimeException with no message, so
	 * find never runs.
	 */
	public HibernateTransactionManager getTransactionManager350() {
		return transactionManagerMap.get(350);
	}
	
	public void setTransactionManager351(
			HibernateTransactionManager transactionManager351) {
		CloudNameMethodInterceptor.transactionManagerMap.put(351,
				transactionManager351);
	}	
	public HibernateTransactionManager getTransactionManager351() {
		return transactionManagerMap.get(351);
	}
	
	public void setTransactionManager352(
			HibernateTransactionManager transactionManager352) {
		CloudNameMethodInterceptor.transactionManagerMap.put(352,
				transactionManager352);
	}	
	public HibernateTransactionManager getTransactionManager352() {
		return transactionManagerMap.get(352);
	}
	
	public void setTransactionManager353(
			HibernateTransactionManager transactionManager353) {
		CloudNameMethodInterceptor.transactionManagerMap.put(353,
				transactionManager353);
	}	
	public HibernateTransactionManager getTransactionManager353() {
		return transactionManagerMap.get(353);
	}

	public void setTransactionManager354(
			HibernateTransactionManager transactionManager354) {
		CloudNameMethodInterceptor.transactionManagerMap.put(354,
				transactionManager354);
	}	
	public HibernateTransactionManager getTransactionManager354() {
		return transactionManagerMap.get(354);
	}
	
	public void setTransactionManager355(
			HibernateTransactionManager transactionManager355) {
		CloudNameMethodInterceptor.transactionManagerMap.put(355,
				transactionManager355);
	}	
	public HibernateTransactionManager getTransactionManager355() {
		return transactionManagerMap.get(355);
	}
	
	public void setTransactionManager356(
			HibernateTransactionManager transactionManager356) {
		CloudNameMethodInterceptor.transactionManagerMap.put(356,
				transactionManager356);
	}	
	public HibernateTransactionManager getTransactionManager356() {
		return transactionManagerMap.get(356);
	}
	
	public void setTransactionManager357(
			HibernateTransactionManager transactionManager357) {
		CloudNameMethodInterceptor.transactionManagerMap.put(357,
				transactionManager357);
	}	
	public HibernateTransactionManager getTransactionManager357() {
		return transactionManagerMap.get(357);
	}
	
	public void setTransactionManager358(
			HibernateTransactionManager transactionManager358) {
		CloudNameMethodInterceptor.transactionManagerMap.put(358,
				transactionManager358);
	}	
	public HibernateTransactionManager getTransactionManager358() {
		return transactionManagerMap.get(358);
	}

	public void setTransactionManager359(
			HibernateTransactionManager transactionManager359) {
		CloudNameMethodInterceptor.transactionManagerMap.put(359,
				transactionManager359);
	}	
	public HibernateTransactionManager getTransactionManager359() {
		return transactionManagerMap.get(359);
	}
	
	public void setTransactionManager360(
			HibernateTransactionManager transactionManager360) {
		CloudNameMethodInterceptor.transactionManagerMap.put(360,
				transactionManager360);
	}	
	public HibernateTransactionManager getTransactionManager360() {
		return transactionManagerMap.get(360);
	}
	
	public void setTransactionManager361(
			HibernateTransactionManager transactionManager361) {
		CloudNameMethodInterceptor.transactionManagerMap.put(361,
				transactionManager361);
	}	
	public HibernateTransactionManager getTransactionManager361() {
		return transactionManagerMap.get(361);
	}
	
	public void setTransactionManager362(
			HibernateTransactionManager transactionManager362) {
		CloudNameMethodInterceptor.transactionManagerMap.put(362,
				transactionManager362);
	}	
	public HibernateTransactionManager getTransactionManager362() {
		return transactionManagerMap.get(362);
	}
	
	public void setTransactionManager363(
			HibernateTransactionManager transactionManager363) {
		CloudNameMethodInterceptor.transactionManagerMap.put(363,
				transactionManager363);
	}	
	public HibernateTransactionManager getTransactionManager363() {
		return transactionManagerMap.get(363);
	}

	public void setTransactionManager364(
			HibernateTransactionManager transactionManager364) {
		CloudNameMethodInterceptor.transactionManagerMap.put(364,
				transactionManager364);
	}	
	public HibernateTransactionManager getTransactionManager364() {
		return transactionManagerMap.get(364);
	}
	
	public void setTransactionManager365(
			HibernateTransactionManager transactionManager365) {
		CloudNameMethodInterceptor.transactionManagerMap.put(365,
				transactionManager365);
	}	
	public HibernateTransactionManager getTransactionManager365() {
		return transactionManagerMap.get(365);
	}
	
	public void setTransactionManager366(
			HibernateTransactionManager transactionManager366) {
		CloudNameMethodInterceptor.transactionManagerMap.put(366,
				transactionManager366);
	}	
	public HibernateTransactionManager getTransactionManager366() {
		return transactionManagerMap.get(366);
	}
	
	public void setTransactionManager367(
			HibernateTransactionManager transactionManager367) {
		CloudNameMethodInterceptor.transactionManagerMap.put(367,
				transactionManager367);
	}	
	public HibernateTransactionManager getTransactionManager367() {
		return transactionManagerMap.get(367);
	}
	
	public void setTransactionManager368(
			HibernateTransactionManager transactionManager368) {
		CloudNameMethodInterceptor.transactionManagerMap.put(368,
				transactionManager368);
	}	
	public HibernateTransactionManager getTransactionManager368() {
		return transactionManagerMap.get(368);
	}

	public void setTransactionManager369(
			HibernateTransactionManager transactionManager369) {
		CloudNameMethodInterceptor.transactionManagerMap.put(369,
				transactionManager369);
	}	
	public HibernateTransactionManager getTransactionManager369() {
		return transactionManagerMap.get(369);
	}
	
	public void setTransactionManager370(
			HibernateTransactionManager transactionManager370) {
		CloudNameMethodInterceptor.transactionManagerMap.put(370,
				transactionManager370);
	}	
	public HibernateTransactionManager getTransactionManager370() {
		return transactionManagerMap.get(370);
	}
	
	public void setTransactionManager371(
			HibernateTransactionManager transactionManager371) {
		CloudNameMethodInterceptor.transactionManagerMap.put(371,
				transactionManager371);
	}	
	public HibernateTransactionManager getTransactionManager371() {
		return transactionManagerMap.get(371);
	}
	
	public void setTransactionManager372(
			HibernateTransactionManager transactionManager372) {
		CloudNameMethodInterceptor.transactionManagerMap.put(372,
				transactionManager372);
	}	
	public HibernateTransactionManager getTransactionManager372() {
		return transactionManagerMap.get(372);
	}

	
	public void setTransactionManager373(
			HibernateTransactionManager transactionManager373) {
		CloudNameMethodInterceptor.transactionManagerMap.put(373,
				transactionManager373);
	}	
	public HibernateTransactionManager getTransactionManager373() {
		return transactionManagerMap.get(373);
	}
	
	public void setTransactionManager374(
			HibernateTransactionManager transactionManager374) {
		CloudNameMethodInterceptor.transactionManagerMap.put(374,
				transactionManager374);
	}	
	public HibernateTransactionManager getTransactionManager374() {
		return transactionManagerMap.get(374);
	}
	
	public void setTransactionManager375(
			HibernateTransactionManager transactionManager375) {
		CloudNameMethodInterceptor.transactionManagerMap.put(375,
				transactionManager375);
	}	
	public HibernateTransactionManager getTransactionManager375() {
		return transactionManagerMap.get(375);
	}
	
	public void setTransactionManager376(
			HibernateTransactionManager transactionManager376) {
		CloudNameMethodInterceptor.transactionManagerMap.put(376,
				transactionManager376);
	}	
	public HibernateTransactionManager getTransactionManager376() {
		return transactionManagerMap.get(376);
	}

	public void setTransactionManager377(
			HibernateTransactionManager transactionManager377) {
		CloudNameMethodInterceptor.transactionManagerMap.put(377,
				transactionManager377);
	}	
	public HibernateTransactionManager getTransactionManager377() {
		return transactionManagerMap.get(377);
	}
	
	public void setTransactionManager378(
			HibernateTransactionManager transactionManager378) {
		CloudNameMethodInterceptor.transactionManagerMap.put(378,
				transactionManager378);
	}	
	public HibernateTransactionManager getTransactionManager378() {
		return transactionManagerMap.get(378);
	}
	
	public void setTransactionManager379(
			HibernateTransactionManager transactionManager379) {
		CloudNameMethodInterceptor.transactionManagerMap.put(379,
				transactionManager379);
	}	
	public HibernateTransactionManager getTransactionManager379() {
		return transactionManagerMap.get(379);
	}
	
	public void setTransactionManager380(
			HibernateTransactionManager transactionManager380) {
		CloudNameMethodInterceptor.transactionManagerMap.put(380,
				transactionManager380);
	}	
	public HibernateTransactionManager getTransactionManager380() {
		return transactionManagerMap.get(380);
	}
	
	public void setTransactionManager381(
			HibernateTransactionManager transactionManager381) {
		CloudNameMethodInterceptor.transactionManagerMap.put(381,
				transactionManager381);
	}	
	public HibernateTransactionManager getTransactionManager381() {
		return transactionManagerMap.get(381);
	}

	
	public void setTransactionManager382(
			HibernateTransactionManager transactionManager382) {
		CloudNameMethodInterceptor.transactionManagerMap.put(382,
				transactionManager382);
	}	
	public HibernateTransactionManager getTransactionManager382() {
		return transactionManagerMap.get(382);
	}
	
	public void setTransactionManager383(
			HibernateTransactionManager transactionManager383) {
		CloudNameMethodInterceptor.transactionManagerMap.put(383,
				transactionManager383);
	}	
	public HibernateTransactionManager getTransactionManager383() {
		return transactionManagerMap.get(383);
	}
	
	public void setTransactionManager384(
			HibernateTransactionManager transactionManager384) {
		CloudNameMethodInterceptor.transactionManagerMap.put(384,
				transactionManager384);
	}	
	public HibernateTransactionManager getTransactionManager384() {
		return transactionManagerMap.get(384);
	}
	
	public void setTransactionManager385(
			HibernateTransactionManager transactionManager385) {
		CloudNameMethodInterceptor.transactionManagerMap.put(385,
				transactionManager385);
	}	
	public HibernateTransactionManager getTransactionManager385() {
		return transactionManagerMap.get(385);
	}
	
	public void setTransactionManager386(
			HibernateTransactionManager transactionManager386) {
		CloudNameMethodInterceptor.transactionManagerMap.put(386,
				transactionManager386);
	}	
	public HibernateTransactionManager getTransactionManager386() {
		return transactionManagerMap.get(386);
	}

	
	public void setTransactionManager387(
			HibernateTransactionManager transactionManager387) {
		CloudNameMethodInterceptor.transactionManagerMap.put(387,
				transactionManager387);
	}	
	public HibernateTransactionManager getTransactionManager387() {
		return transactionManagerMap.get(387);
	}
	
	public void setTransactionManager388(
			HibernateTransactionManager transactionManager388) {
		CloudNameMethodInterceptor.transactionManagerMap.put(388,
				transactionManager388);
	}	
	public HibernateTransactionManager getTransactionManager388() {
		return transactionManagerMap.get(388);
	}
	
	public void setTransactionManager389(
			HibernateTransactionManager transactionManager389) {
		CloudNameMethodInterceptor.transactionManagerMap.put(389,
				transactionManager389);
	}	
	public HibernateTransactionManager getTransactionManager389() {
		return transactionManagerMap.get(389);
	}
	
	public void setTransactionManager390(
			HibernateTransactionManager transactionManager390) {
		CloudNameMethodInterceptor.transactionManagerMap.put(390,
				transactionManager390);
	}	
	public HibernateTransactionManager getTransactionManager390() {
		return transactionManagerMap.get(390);
	}

	
	public void setTransactionManager391(
			HibernateTransactionManager transactionManager391) {
		CloudNameMethodInterceptor.transactionManagerMap.put(391,
				transactionManager391);
	}	
	public HibernateTransactionManager getTransactionManager391() {
		return transactionManagerMap.get(391);
	}
	
	public void setTransactionManager392(
			HibernateTransactionManager transactionManager392) {
		CloudNameMethodInterceptor.transactionManagerMap.put(392,
				transactionManager392);
	}	
	public HibernateTransactionManager getTransactionManager392() {
		return transactionManagerMap.get(392);
	}
	
	public void setTransactionManager393(
			HibernateTransactionManager transactionManager393) {
		CloudNameMethodInterceptor.transactionManagerMap.put(393,
				transactionManager393);
	}	
	public HibernateTransactionManager getTransactionManager393() {
		return transactionManagerMap.get(393);
	}
	
	public void setTransactionManager394(
			HibernateTransactionManager transactionManager394) {
		CloudNameMethodInterceptor.transactionManagerMap.put(394,
				transactionManager394);
	}	
	public HibernateTransactionManager getTransactionManager394() {
		return transactionManagerMap.get(394);
	}

	public void setTransactionManager395(
			HibernateTransactionManager transactionManager395) {
		CloudNameMethodInterceptor.transactionManagerMap.put(395,
				transactionManager395);
	}	
	public HibernateTransactionManager getTransactionManager395() {
		return transactionManagerMap.get(395);
	}
	
	public void setTransactionManager396(
			HibernateTransactionManager transactionManager396) {
		CloudNameMethodInterceptor.transactionManagerMap.put(396,
				transactionManager396);
	}	
	public HibernateTransactionManager getTransactionManager396() {
		return transactionManagerMap.get(396);
	}
	
	public void setTransactionManager397(
			HibernateTransactionManager transactionManager397) {
		CloudNameMethodInterceptor.transactionManagerMap.put(397,
				transactionManager397);
	}	
	public HibernateTransactionManager getTransactionManager397() {
		return transactionManagerMap.get(397);
	}
	
	public void setTransactionManager398(
			HibernateTransactionManager transactionManager398) {
		CloudNameMethodInterceptor.transactionManagerMap.put(398,
				transactionManager398);
	}	
	public HibernateTransactionManager getTransactionManager398() {
		return transactionManagerMap.get(398);
	}
	
	public void setTransactionManager399(
			HibernateTransactionManager transactionManager399) {
		CloudNameMethodInterceptor.transactionManagerMap.put(399,
				transactionManager399);
	}	
	public HibernateTransactionManager getTransactionManager399() {
		return transactionManagerMap.get(399);
	}

	public void setTransactionManager400(
			HibernateTransactionManager transactionManager400) {
		CloudNameMethodInterceptor.transactionManagerMap.put(400,
				transactionManager400);
	}	
	public HibernateTransactionManager getTransactionManager400() {
		return transactionManagerMap.get(400);
	}

	public void setTransactionManager401(
			HibernateTransactionManager transactionManager401) {
		CloudNameMethodInterceptor.transactionManagerMap.put(401,
				transactionManager401);
	}	
	public HibernateTransactionManager getTransactionManager401() {
		return transactionManagerMap.get(401);
	}
	
	public void setTransactionManager402(
			HibernateTransactionManager transactionManager402) {
		CloudNameMethodInterceptor.transactionManagerMap.put(402,
				transactionManager402);
	}	
	public HibernateTransactionManager getTransactionManager402() {
		return transactionManagerMap.get(402);
	}
	
	public void setTransactionManager403(
			HibernateTransactionManager transactionManager403) {
		CloudNameMethodInterceptor.transactionManagerMap.put(403,
				transactionManager403);
	}	
	public HibernateTransactionManager getTransactionManager403() {
		return transactionManagerMap.get(403);
	}
	
	public void setTransactionManager404(
			HibernateTransactionManager transactionManager404) {
		CloudNameMethodInterceptor.transactionManagerMap.put(404,
				transactionManager404);
	}	
	public HibernateTransactionManager getTransactionManager404() {
		return transactionManagerMap.get(404);
	}

	public void setTransactionManager405(
			HibernateTransactionManager transactionManager405) {
		CloudNameMethodInterceptor.transactionManagerMap.put(405,
				transactionManager405);
	}	
	public HibernateTransactionManager getTransactionManager405() {
		return transactionManagerMap.get(405);
	}
	
	public void setTransactionManager406(
			HibernateTransactionManager transactionManager406) {
		CloudNameMethodInterceptor.transactionManagerMap.put(406,
				transactionManager406);
	}	
	public HibernateTransactionManager getTransactionManager406() {
		return transactionManagerMap.get(406);
	}
	
	public void setTransactionManager407(
			HibernateTransactionManager transactionManager407) {
		CloudNameMethodInterceptor.transactionManagerMap.put(407,
				transactionManager407);
	}	
	public HibernateTransactionManager getTransactionManager407() {
		return transactionManagerMap.get(407);
	}
	
	public void setTransactionManager408(
			HibernateTransactionManager transactionManager408) {
		CloudNameMethodInterceptor.transactionManagerMap.put(408,
				transactionManager408);
	}	
	public HibernateTransactionManager getTransactionManager408() {
		return transactionManagerMap.get(408);
	}

	public void setTransactionManager409(
			HibernateTransactionManager transactionManager409) {
		CloudNameMethodInterceptor.transactionManagerMap.put(409,
				transactionManager409);
	}	
	public HibernateTransactionManager getTransactionManager409() {
		return transactionManagerMap.get(409);
	}
	
	public void setTransactionManager410(
			HibernateTransactionManager transactionManager410) {
		CloudNameMethodInterceptor.transactionManagerMap.put(410,
				transactionManager410);
	}	
	public HibernateTransactionManager getTransactionManager410() {
		return transactionManagerMap.get(410);
	}
	
	public void setTransactionManager411(
			HibernateTransactionManager transactionManager411) {
		CloudNameMethodInterceptor.transactionManagerMap.put(411,
				transactionManager411);
	}	
	public HibernateTransactionManager getTransactionManager411() {
		return transactionManagerMap.get(411);
	}
	
	public void setTransactionManager412(
			HibernateTransactionManager transactionManager412) {
		CloudNameMethodInterceptor.transactionManagerMap.put(412,
				transactionManager412);
	}	
	public HibernateTransactionManager getTransactionManager412() {
		return transactionManagerMap.get(412);
	}

	public void setTransactionManager413(
			HibernateTransactionManager transactionManager413) {
		CloudNameMethodInterceptor.transactionManagerMap.put(413,
				transactionManager413);
	}	
	public HibernateTransactionManager getTransactionManager413() {
		return transactionManagerMap.get(413);
	}
	
	public void setTransactionManager414(
			HibernateTransactionManager transactionManager414) {
		CloudNameMethodInterceptor.transactionManagerMap.put(414,
				transactionManager414);
	}	
	public HibernateTransactionManager getTransactionManager414() {
		return transactionManagerMap.get(414);
	}
	
	public void setTransactionManager415(
			HibernateTransactionManager transactionManager415) {
		CloudNameMethodInterceptor.transactionManagerMap.put(415,
				transactionManager415);
	}	
	public HibernateTransactionManager getTransactionManager415() {
		return transactionManagerMap.get(415);
	}
	
	public void setTransactionManager416(
			HibernateTransactionManager transactionManager416) {
		CloudNameMethodInterceptor.transactionManagerMap.put(416,
				transactionManager416);
	}	
	public HibernateTransactionManager getTransactionManager416() {
		return transactionManagerMap.get(416);
	}

	public void setTransactionManager417(
			HibernateTransactionManager transactionManager417) {
		CloudNameMethodInterceptor.transactionManagerMap.put(417,
				transactionManager417);
	}	
	public HibernateTransactionManager getTransactionManager417() {
		return transactionManagerMap.get(417);
	}
	
	public void setTransactionManager418(
			HibernateTransactionManager transactionManager418) {
		CloudNameMethodInterceptor.transactionManagerMap.put(418,
				transactionManager418);
	}	
	public HibernateTransactionManager getTransactionManager418() {
		return transactionManagerMap.get(418);
	}
	
	public void setTransactionManager419(
			HibernateTransactionManager transactionManager419) {
		CloudNameMethodInterceptor.transactionManagerMap.put(419,
				transactionManager419);
	}	
	public HibernateTransactionManager getTransactionManager419() {
		return transactionManagerMap.get(419);
	}
	
	public void setTransactionManager420(
			HibernateTransactionManager transactionManager420) {
		CloudNameMethodInterceptor.transactionManagerMap.put(420,
				transactionManager420);
	}	
	public HibernateTransactionManager getTransactionManager420() {
		return transactionManagerMap.get(420);
	}

	public void setTransactionManager421(
			HibernateTransactionManager transactionManager421) {
		CloudNameMethodInterceptor.transactionManagerMap.put(421,
				transactionManager421);
	}	
	public HibernateTransactionManager getTransactionManager421() {
		return transactionManagerMap.get(421);
	}
	
	public void setTransactionManager422(
			HibernateTransactionManager transactionManager422) {
		CloudNameMethodInterceptor.transactionManagerMap.put(422,
				transactionManager422);
	}	
	public HibernateTransactionManager getTransactionManager422() {
		return transactionManagerMap.get(422);
	}
	
	public void setTransactionManager423(
			HibernateTransactionManager transactionManager423) {
		CloudNameMethodInterceptor.transactionManagerMap.put(423,
				transactionManager423);
	}	
	public HibernateTransactionManager getTransactionManager423() {
		return transactionManagerMap.get(423);
	}
	
	public void setTransactionManager424(
			HibernateTransactionManager transactionManager424) {
		CloudNameMethodInterceptor.transactionManagerMap.put(424,
				transactionManager424);
	}	
	public HibernateTransactionManager getTransactionManager424() {
		return transactionManagerMap.get(424);
	}

	public void setTransactionManager425(
			HibernateTransactionManager transactionManager425) {
		CloudNameMethodInterceptor.transactionManagerMap.put(425,
				transactionManager425);
	}	
	public HibernateTransactionManager getTransactionManager425() {
		return transactionManagerMap.get(425);
	}
	
	public void setTransactionManager426(
			HibernateTransactionManager transactionManager426) {
		CloudNameMethodInterceptor.transactionManagerMap.put(426,
				transactionManager426);
	}	
	public HibernateTransactionManager getTransactionManager426() {
		return transactionManagerMap.get(426);
	}
	
	public void setTransactionManager427(
			HibernateTransactionManager transactionManager427) {
		CloudNameMethodInterceptor.transactionManagerMap.put(427,
				transactionManager427);
	}	
	public HibernateTransactionManager getTransactionManager427() {
		return transactionManagerMap.get(427);
	}
	
	public void setTransactionManager428(
			HibernateTransactionManager transactionManager428) {
		CloudNameMethodInterceptor.transactionManagerMap.put(428,
				transactionManager428);
	}	
	public HibernateTransactionManager getTransactionManager428() {
		return transactionManagerMap.get(428);
	}

	public void setTransactionManager429(
			HibernateTransactionManager transactionManager429) {
		CloudNameMethodInterceptor.transactionManagerMap.put(429,
				transactionManager429);
	}	
	public HibernateTransactionManager getTransactionManager429() {
		return transactionManagerMap.get(429);
	}
	
	public void setTransactionManager430(
			HibernateTransactionManager transactionManager430) {
		CloudNameMethodInterceptor.transactionManagerMap.put(430,
				transactionManager430);
	}	
	public HibernateTransactionManager getTransactionManager430() {
		return transactionManagerMap.get(430);
	}
	
	public void setTransactionManager431(
			HibernateTransactionManager transactionManager431) {
		CloudNameMethodInterceptor.transactionManagerMap.put(431,
				transactionManager431);
	}	
	public HibernateTransactionManager getTransactionManager431() {
		return transactionManagerMap.get(431);
	}
	
	public void setTransactionManager432(
			HibernateTransactionManager transactionManager432) {
		CloudNameMethodInterceptor.transactionManagerMap.put(432,
				transactionManager432);
	}	
	public HibernateTransactionManager getTransactionManager432() {
		return transactionManagerMap.get(432);
	}
	
	public void setTransactionManager433(
			HibernateTransactionManager transactionManager433) {
		CloudNameMethodInterceptor.transactionManagerMap.put(433,
				transactionManager433);
	}	
	public HibernateTransactionManager getTransactionManager433() {
		return transactionManagerMap.get(433);
	}

	public void setTransactionManager434(
			HibernateTransactionManager transactionManager434) {
		CloudNameMethodInterceptor.transactionManagerMap.put(434,
				transactionManager434);
	}	
	public HibernateTransactionManager getTransactionManager434() {
		return transactionManagerMap.get(434);
	}

	public void setTransactionManager435(
			HibernateTransactionManager transactionManager435) {
		CloudNameMethodInterceptor.transactionManagerMap.put(435,
				transactionManager435);
	}	
	public HibernateTransactionManager getTransactionManager435() {
		return transactionManagerMap.get(435);
	}
	
	public void setTransactionManager436(
			HibernateTransactionManager transactionManager436) {
		CloudNameMethodInterceptor.transactionManagerMap.put(436,
				transactionManager436);
	}	
	public HibernateTransactionManager getTransactionManager436() {
		return transactionManagerMap.get(436);
	}
	
	public void setTransactionManager437(
			HibernateTransactionManager transactionManager437) {
		CloudNameMethodInterceptor.transactionManagerMap.put(437,
				transactionManager437);
	}	
	public HibernateTransactionManager getTransactionManager437() {
		return transactionManagerMap.get(437);
	}
	
	public void setTransactionManager438(
			HibernateTransactionManager transactionManager438) {
		CloudNameMethodInterceptor.transactionManagerMap.put(438,
				transactionManager438);
	}	
	public HibernateTransactionManager getTransactionManager438() {
		return transactionManagerMap.get(438);
	}

	public void setTransactionManager439(
			HibernateTransactionManager transactionManager439) {
		CloudNameMethodInterceptor.transactionManagerMap.put(439,
				transactionManager439);
	}	
	public HibernateTransactionManager getTransactionManager439() {
		return transactionManagerMap.get(439);
	}
	

	public void setTransactionManager440(
			HibernateTransactionManager transactionManager440) {
		CloudNameMethodInterceptor.transactionManagerMap.put(440,
				transactionManager440);
	}	
	public HibernateTransactionManager getTransactionManager440() {
		return transactionManagerMap.get(440);
	}
	
	public void setTransactionManager441(
			HibernateTransactionManager transactionManager441) {
		CloudNameMethodInterceptor.transactionManagerMap.put(441,
				transactionManager441);
	}	
	public HibernateTransactionManager getTransactionManager441() {
		return transactionManagerMap.get(441);
	}
	
	public void setTransactionManager442(
			HibernateTransactionManager transactionManager442) {
		CloudNameMethodInterceptor.transactionManagerMap.put(442,
				transactionManager442);
	}	
	public HibernateTransactionManager getTransactionManager442() {
		return transactionManagerMap.get(442);
	}
	
	public void setTransactionManager443(
			HibernateTransactionManager transactionManager443) {
		CloudNameMethodInterceptor.transactionManagerMap.put(443,
				transactionManager443);
	}	
	public HibernateTransactionManager getTransactionManager443() {
		return transactionManagerMap.get(443);
	}
	
	public void setTransactionManager444(
			HibernateTransactionManager transactionManager444) {
		CloudNameMethodInterceptor.transactionManagerMap.put(444,
				transactionManager444);
	}	
	public HibernateTransactionManager getTransactionManager444() {
		return transactionManagerMap.get(444);
	}

	public void setTransactionManager445(
			HibernateTransactionManager transactionManager445) {
		CloudNameMethodInterceptor.transactionManagerMap.put(445,
				transactionManager445);
	}	
	public HibernateTransactionManager getTransactionManager445() {
		return transactionManagerMap.get(445);
	}
	
	public void setTransactionManager446(
			HibernateTransactionManager transactionManager446) {
		CloudNameMethodInterceptor.transactionManagerMap.put(446,
				transactionManager446);
	}	
	public HibernateTransactionManager getTransactionManager446() {
		return transactionManagerMap.get(446);
	}
	
	public void setTransactionManager447(
			HibernateTransactionManager transactionManager447) {
		CloudNameMethodInterceptor.transactionManagerMap.put(447,
				transactionManager447);
	}	
	public HibernateTransactionManager getTransactionManager447() {
		return transactionManagerMap.get(447);
	}
	
	public void setTransactionManager448(
			HibernateTransactionManager transactionManager448) {
		CloudNameMethodInterceptor.transactionManagerMap.put(448,
				transactionManager448);
	}	
	public HibernateTransactionManager getTransactionManager448() {
		return transactionManagerMap.get(448);
	}

	
	public void setTransactionManager449(
			HibernateTransactionManager transactionManager449) {
		CloudNameMethodInterceptor.transactionManagerMap.put(449,
				transactionManager449);
	}	
	public HibernateTransactionManager getTransactionManager449() {
		return transactionManagerMap.get(449);
	}

	public void setTransactionManager450(
			HibernateTransactionManager transactionManager450) {
		CloudNameMethodInterceptor.transactionManagerMap.put(450,
				transactionManager450);
	}	
	/**
	 * A call for 450 with no manager is rejected outside the try block in invoke, so it never
	 * triggers a rollback on any manager.
	 */
	public HibernateTransactionManager getTransactionManager450() {
		return transactionManagerMap.get(450);
	}
	
	public void setTransactionManager451(
			HibernateTransactionManager transactionManager451) {
		CloudNameMethodInterceptor.transactionManagerMap.put(451,
				transactionManager451);
	}	
	public HibernateTransactionManager getTransactionManager451() {
		return transactionManagerMap.get(451);
	}
	
	public void setTransactionManager452(
			HibernateTransactionManager transactionManager452) {
		CloudNameMethodInterceptor.transactionManagerMap.put(452,
				transactionManager452);
	}	
	public HibernateTransactionManager getTransactionManager452() {
		return transactionManagerMap.get(452);
	}
	
	public void setTransactionManager453(
			HibernateTransactionManager transactionManager453) {
		CloudNameMethodInterceptor.transactionManagerMap.put(453,
				transactionManager453);
	}	
	public HibernateTransactionManager getTransactionManager453() {
		return transactionManagerMap.get(453);
	}

	public void setTransactionManager454(
			HibernateTransactionManager transactionManager454) {
		CloudNameMethodInterceptor.transactionManagerMap.put(454,
				transactionManager454);
	}	
	public HibernateTransactionManager getTransactionManager454() {
		return transactionManagerMap.get(454);
	}
	
	public void setTransactionManager455(
			HibernateTransactionManager transactionManager455) {
		CloudNameMethodInterceptor.transactionManagerMap.put(455,
				transactionManager455);
	}	
	public HibernateTransactionManager getTransactionManager455() {
		return transactionManagerMap.get(455);
	}
	
	public void setTransactionManager456(
			HibernateTransactionManager transactionManager456) {
		CloudNameMethodInterceptor.transactionManagerMap.put(456,
				transactionManager456);
	}	
	public HibernateTransactionManager getTransactionManager456() {
		return transactionManagerMap.get(456);
	}
	
	public void setTransactionManager457(
			HibernateTransactionManager transactionManager457) {
		CloudNameMethodInterceptor.transactionManagerMap.put(457,
				transactionManager457);
	}	
	public HibernateTransactionManager getTransactionManager457() {
		return transactionManagerMap.get(457);
	}

	
	public void setTransactionManager458(
			HibernateTransactionManager transactionManager458) {
		CloudNameMethodInterceptor.transactionManagerMap.put(458,
				transactionManager458);
	}	
	public HibernateTransactionManager getTransactionManager458() {
		return transactionManagerMap.get(458);
	}
	
	public void setTransactionManager459(
			HibernateTransactionManager transactionManager459) {
		CloudNameMethodInterceptor.transactionManagerMap.put(459,
				transactionManager459);
	}	
	public HibernateTransactionManager getTransactionManager459() {
		return transactionManagerMap.get(459);
	}
	
	public void setTransactionManager460(
			HibernateTransactionManager transactionManager460) {
		CloudNameMethodInterceptor.transactionManagerMap.put(460,
				transactionManager460);
	}	
	public HibernateTransactionManager getTransactionManager460() {
		return transactionManagerMap.get(460);
	}
	
	public void setTransactionManager461(
			HibernateTransactionManager transactionManager461) {
		CloudNameMethodInterceptor.transactionManagerMap.put(461,
				transactionManager461);
	}	
	public HibernateTransactionManager getTransactionManager461() {
		return transactionManagerMap.get(461);
	}

	
	public void setTransactionManager462(
			HibernateTransactionManager transactionManager462) {
		CloudNameMethodInterceptor.transactionManagerMap.put(462,
				transactionManager462);
	}	
	public HibernateTransactionManager getTransactionManager462() {
		return transactionManagerMap.get(462);
	}
	
	public void setTransactionManager463(
			HibernateTransactionManager transactionManager463) {
		CloudNameMethodInterceptor.transactionManagerMap.put(463,
				transactionManager463);
	}	
	public HibernateTransactionManager getTransactionManager463() {
		return transactionManagerMap.get(463);
	}
	
	public void setTransactionManager464(
			HibernateTransactionManager transactionManager464) {
		CloudNameMethodInterceptor.transactionManagerMap.put(464,
				transactionManager464);
	}	
	public HibernateTransactionManager getTransactionManager464() {
		return transactionManagerMap.get(464);
	}
	
	public void setTransactionManager465(
			HibernateTransactionManager transactionManager465) {
		CloudNameMethodInterceptor.transactionManagerMap.put(465,
				transactionManager465);
	}	
	public HibernateTransactionManager getTransactionManager465() {
		return transactionManagerMap.get(465);
	}

	
	public void setTransactionManager466(
			HibernateTransactionManager transactionManager466) {
		CloudNameMethodInterceptor.transactionManagerMap.put(466,
				transactionManager466);
	}	
	public HibernateTransactionManager getTransactionManager466() {
		return transactionManagerMap.get(466);
	}
	
	public void setTransactionManager467(
			HibernateTransactionManager transactionManager467) {
		CloudNameMethodInterceptor.transactionManagerMap.put(467,
				transactionManager467);
	}	
	public HibernateTransactionManager getTransactionManager467() {
		return transactionManagerMap.get(467);
	}
	
	public void setTransactionManager468(
			HibernateTransactionManager transactionManager468) {
		CloudNameMethodInterceptor.transactionManagerMap.put(468,
				transactionManager468);
	}	
	public HibernateTransactionManager getTransactionManager468() {
		return transactionManagerMap.get(468);
	}
	
	public void setTransactionManager469(
			HibernateTransactionManager transactionManager469) {
		CloudNameMethodInterceptor.transactionManagerMap.put(469,
				transactionManager469);
	}	
	public HibernateTransactionManager getTransactionManager469() {
		return transactionManagerMap.get(469);
	}


	public void setTransactionManager470(
			HibernateTransactionManager transactionManager470) {
		CloudNameMethodInterceptor.transactionManagerMap.put(470,
				transactionManager470);
	}	
	public HibernateTransactionManager getTransactionManager470() {
		return transactionManagerMap.get(470);
	}


	public void setTransactionManager471(
			HibernateTransactionManager transactionManager471) {
		CloudNameMethodInterceptor.transactionManagerMap.put(471,
				transactionManager471);
	}	
	public HibernateTransactionManager getTransactionManager471() {
		return transactionManagerMap.get(471);
	}
	
	public void setTransactionManager472(
			HibernateTransactionManager transactionManager472) {
		CloudNameMethodInterceptor.transactionManagerMap.put(472,
				transactionManager472);
	}	
	public HibernateTransactionManager getTransactionManager472() {
		return transactionManagerMap.get(472);
	}
	
	public void setTransactionManager473(
			HibernateTransactionManager transactionManager473) {
		CloudNameMethodInterceptor.transactionManagerMap.put(473,
				transactionManager473);
	}	
	public HibernateTransactionManager getTransactionManager473() {
		return transactionManagerMap.get(473);
	}
	
	public void setTransactionManager474(
			HibernateTransactionManager transactionManager474) {
		CloudNameMethodInterceptor.transactionManagerMap.put(474,
				transactionManager474);
	}	
	public HibernateTransactionManager getTransactionManager474() {
		return transactionManagerMap.get(474);
	}

	public void setTransactionManager475(
			HibernateTransactionManager transactionManager475) {
		CloudNameMethodInterceptor.transactionManagerMap.put(475,
				transactionManager475);
	}	
	public HibernateTransactionManager getTransactionManager475() {
		return transactionManagerMap.get(475);
	}
	
	public void setTransactionManager476(
			HibernateTransactionManager transactionManager476) {
		CloudNameMethodInterceptor.transactionManagerMap.put(476,
				transactionManager476);
	}	
	public HibernateTransactionManager getTransactionManager476() {
		return transactionManagerMap.get(476);
	}
	
	public void setTransactionManager477(
			HibernateTransactionManager transactionManager477) {
		CloudNameMethodInterceptor.transactionManagerMap.put(477,
				transactionManager477);
	}	
	public HibernateTransactionManager getTransactionManager477() {
		return transactionManagerMap.get(477);
	}
	
	public void setTransactionManager478(
			HibernateTransactionManager transactionManager478) {
		CloudNameMethodInterceptor.transactionManagerMap.put(478,
				transactionManager478);
	}	
	public HibernateTransactionManager getTransactionManager478() {
		return transactionManagerMap.get(478);
	}

	public void setTransactionManager479(
			HibernateTransactionManager transactionManager479) {
		CloudNameMethodInterceptor.transactionManagerMap.put(479,
				transactionManager479);
	}	
	public HibernateTransactionManager getTransactionManager479() {
		return transactionManagerMap.get(479);
	}
	
	public void setTransactionManager480(
			HibernateTransactionManager transactionManager480) {
		CloudNameMethodInterceptor.transactionManagerMap.put(480,
				transactionManager480);
	}	
	public HibernateTransactionManager getTransactionManager480() {
		return transactionManagerMap.get(480);
	}
	
	public void setTransactionManager481(
			HibernateTransactionManager transactionManager481) {
		CloudNameMethodInterceptor.transactionManagerMap.put(481,
				transactionManager481);
	}	
	public HibernateTransactionManager getTransactionManager481() {
		return transactionManagerMap.get(481);
	}
	
	public void setTransactionManager482(
			HibernateTransactionManager transactionManager482) {
		CloudNameMethodInterceptor.transactionManagerMap.put(482,
				transactionManager482);
	}	
	public HibernateTransactionManager getTransactionManager482() {
		return transactionManagerMap.get(482);
	}

	public void setTransactionManager483(
			HibernateTransactionManager transactionManager483) {
		CloudNameMethodInterceptor.transactionManagerMap.put(483,
				transactionManager483);
	}	
	public HibernateTransactionManager getTransactionManager483() {
		return transactionManagerMap.get(483);
	}
	
	public void setTransactionManager484(
			HibernateTransactionManager transactionManager484) {
		CloudNameMethodInterceptor.transactionManagerMap.put(484,
				transactionManager484);
	}	
	public HibernateTransactionManager getTransactionManager484() {
		return transactionManagerMap.get(484);
	}
	
	public void setTransactionManager485(
			HibernateTransactionManager transactionManager485) {
		CloudNameMethodInterceptor.transactionManagerMap.put(485,
				transactionManager485);
	}	
	public HibernateTransactionManager getTransactionManager485() {
		return transactionManagerMap.get(485);
	}
	
	public void setTransactionManager486(
			HibernateTransactionManager transactionManager486) {
		CloudNameMethodInterceptor.transactionManagerMap.put(486,
				transactionManager486);
	}	
	public HibernateTransactionManager getTransactionManager486() {
		return transactionManagerMap.get(486);
	}

	
	public void setTransactionManager487(
			HibernateTransactionManager transactionManager487) {
		CloudNameMethodInterceptor.transactionManagerMap.put(487,
				transactionManager487);
	}	
	public HibernateTransactionManager getTransactionManager487() {
		return transactionManagerMap.get(487);
	}
	
	public void setTransactionManager488(
			HibernateTransactionManager transactionManager488) {
		CloudNameMethodInterceptor.transactionManagerMap.put(488,
				transactionManager488);
	}	
	public HibernateTransactionManager getTransactionManager488() {
		return transactionManagerMap.get(488);
	}
	
	public void setTransactionManager489(
			HibernateTransactionManager transactionManager489) {
		CloudNameMethodInterceptor.transactionManagerMap.put(489,
				transactionManager489);
	}	
	public HibernateTransactionManager getTransactionManager489() {
		return transactionManagerMap.get(489);
	}
	
	public void setTransactionManager490(
			HibernateTransactionManager transactionManager490) {
		CloudNameMethodInterceptor.transactionManagerMap.put(490,
				transactionManager490);
	}	
	public HibernateTransactionManager getTransactionManager490() {
		return transactionManagerMap.get(490);
	}

	public void setTransactionManager491(
			HibernateTransactionManager transactionManager491) {
		CloudNameMethodInterceptor.transactionManagerMap.put(491,
				transactionManager491);
	}	
	public HibernateTransactionManager getTransactionManager491() {
		return transactionManagerMap.get(491);
	}

	
	public void setTransactionManager492(
			HibernateTransactionManager transactionManager492) {
		CloudNameMethodInterceptor.transactionManagerMap.put(492,
				transactionManager492);
	}	
	public HibernateTransactionManager getTransactionManager492() {
		return transactionManagerMap.get(492);
	}
	
	public void setTransactionManager493(
			HibernateTransactionManager transactionManager493) {
		CloudNameMethodInterceptor.transactionManagerMap.put(493,
				transactionManager493);
	}	
	public HibernateTransactionManager getTransactionManager493() {
		return transactionManagerMap.get(493);
	}
	
	public void setTransactionManager494(
			HibernateTransactionManager transactionManager494) {
		CloudNameMethodInterceptor.transactionManagerMap.put(494,
				transactionManager494);
	}	
	public HibernateTransactionManager getTransactionManager494() {
		return transactionManagerMap.get(494);
	}
	
	public void setTransactionManager495(
			HibernateTransactionManager transactionManager495) {
		CloudNameMethodInterceptor.transactionManagerMap.put(495,
				transactionManager495);
	}	
	public HibernateTransactionManager getTransactionManager495() {
		return transactionManagerMap.get(495);
	}

	
	public void setTransactionManager496(
			HibernateTransactionManager transactionManager496) {
		CloudNameMethodInterceptor.transactionManagerMap.put(496,
				transactionManager496);
	}	
	public HibernateTransactionManager getTransactionManager496() {
		return transactionManagerMap.get(496);
	}
	
	public void setTransactionManager497(
			HibernateTransactionManager transactionManager497) {
		CloudNameMethodInterceptor.transactionManagerMap.put(497,
				transactionManager497);
	}	
	public HibernateTransactionManager getTransactionManager497() {
		return transactionManagerMap.get(497);
	}
	
	public void setTransactionManager498(
			HibernateTransactionManager transactionManager498) {
		CloudNameMethodInterceptor.transactionManagerMap.put(498,
				transactionManager498);
	}	
	public HibernateTransactionManager getTransactionManager498() {
		return transactionManagerMap.get(498);
	}
	
	public void setTransactionManager499(
			HibernateTransactionManager transactionManager499) {
		CloudNameMethodInterceptor.transactionManagerMap.put(499,
				transactionManager499);
	}	
	public HibernateTransactionManager getTransactionManager499() {
		return transactionManagerMap.get(499);
	}


	/**
	 * Key 500 is the highest id that has an accessor. An id above 500 can reach the map only if
	 * something else puts it there.
	 */
	public void setTransactionManager500(
			HibernateTransactionManager transactionManager500) {
		// With all keys from 1 to 500 present, the table ends at 1024 buckets, because 512 buckets
		// allow only 384 entries at the 0.75 load factor. At 1024 buckets each key k from 1 to 500
		// sits alone in bucket k.
		CloudNameMethodInterceptor.transactionManagerMap.put(500,
				transactionManager500);
	}	
	public HibernateTransactionManager getTransactionManager500() {
		return transactionManagerMap.get(500);
	}
	
	

	/**
	 * Runs the intercepted call inside a transaction on the manager registered for the call's
	 * cloud id. It commits on success and rolls back when the call throws. It fails before opening
	 * any transaction when the id is negative or has no manager.
	 */
	@Override
	public Object invoke(MethodInvocation invocation) throws Exception {
		// These three lines and the start-time line run on every call before any check. Even a
		// call later rejected for its id leaves its method name and arguments in the debug log.
		logger.debug("INTERCEPTOR");
		// Only the method's simple name is logged, so overloaded methods with the same name look
		// the same in this line.
		logger.debug("Method name : "+invocation.getMethod().getName());
		// Arrays.toString calls toString on each argument, and Java builds the whole message
		// before debug checks the level. The arguments' toString methods therefore run on every
		// call, even with debug turned off. A call with no arguments logs [] here.
		logger.debug("Method arguments : "+Arrays.toString(invocation.getArguments()));
		// This start-time log and the end-time log after the commit bracket one call. The end log
		// is written only on success.
		logger.debug("inside methodInvocation start time: " + new Date(System.currentTimeMillis()));
		// For a target method declared as find(Integer cloudId, Long key) and called as find(42,
		// 7L), this array is [42, 7], and the cloud id read from it is 42.
		Object[] arguments = invocation.getArguments();
		// The intercepted method's first argument must be a non-null Integer. A call with no
		// arguments, a null first argument or a non-Integer first argument fails here through
		// array indexing, unboxing or the cast, before any transaction exists.
		int cloudId = (Integer) arguments[0];
		// A new interceptor is built for every call so that each one holds only the session of its
		// own call. It is created before the checks below, so a rejected id simply discards it.
		ParacloudNativeQueryInterceptor entityInterceptor=new ParacloudNativeQueryInterceptor();
		// The id is logged after unboxing, so a line such as "cloud id is : 42" shows the exact
		// int used for the map lookup.
		logger.debug("cloud id is : " +cloudId);
		// Negative ids are rejected here, before any transaction is opened, so there is nothing to
		// roll back. The exception carries no message, and the debug log is the only record of why
		// it was thrown.
		if(cloudId < 0){
				// This is written just before the throw, so it is the last log line for a rejected
				// negative id such as -1.
				logger.debug("cloud id is null");
				// RuntimeException is unchecked, so callers need no throws clause for it. It
				// leaves invoke directly, because the try block below has not been entered yet.
				throw new RuntimeException();
		}
		
		
		// This lookup uses the same integer keys as the numbered setters, so id 42 selects the
		// manager given to setTransactionManager042.
		HibernateTransactionManager transactionManager = transactionManagerMap.get(cloudId);
		// Ids with no registered manager are rejected here, again before a transaction opens.
		// These include 0, any id above 500 and any key that was set to null.
		if (transactionManager == null) {
			// This message is the last log line for an id with no manager. For id 0 or 501 the log
			// ends with "cloud id is : 0" or "cloud id is : 501" followed by this line.
			logger.debug("txmanager is null");
			// This is thrown outside the try block, so the catch below never sees it and no
			// rollback is attempted.
			throw new RuntimeException();
		}
			
			// The manager's toString is built into the message on every call, whatever the log
			// level. Whatever it prints ties this call's later log lines to the manager the id
			// resolved to.
			logger.debug("txmanager: "+transactionManager.toString());
			// A new definition is built for each call. Spring's defaults give it isolation from
			// the underlying database, no timeout and read-write access, and only the name and
			// propagation are set below. REQUIRED is already the default propagation, so the
			// explicit setting does not change behaviour.
			DefaultTransactionDefinition def = new DefaultTransactionDefinition();
	        // Every transaction started here gets the same name, the manager's class name,
	        // whatever the cloud id is.
	        def.setName(transactionManager.getClass().getName());
	        // With REQUIRED, a call made while a transaction on this manager is already active on
	        // the thread joins that transaction instead of starting its own.
	        def.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// The transaction must begin before getCurrentSession below. The manager binds the
			// session to the thread, and getCurrentSession looks it up there.
			// The manager is shared, so the interceptor is set and the session opened under one
			// lock. The session opened by this call then carries this call's interceptor.
			TransactionStatus status;
			// The lock is the manager object itself, so calls for the same cloud id wait for each
			// other only during these two steps. Calls for ids with different managers do not
			// contend, and if one manager is stored under ids 3 and 4, calls for both share this
			// lock. The lock is released before the target method runs.
			synchronized (transactionManager) {
				// attach the entity interceptor before the transaction opens the session
				transactionManager.setEntityInterceptor(entityInterceptor);
				// getTransaction either starts a new transaction or joins one already active on
				// this thread. If it throws, for example because no connection can be obtained,
				// the exception leaves invoke directly, since the try block starts later. The
				// interceptor set above then stays on the manager.
				status = transactionManager.getTransaction(def);
			}
			// This hands the interceptor the session bound to the current thread by the
			// transaction opened above.
			entityInterceptor.setSession(((transactionManager.getSessionFactory())
					.getCurrentSession()));
			// This stays null only if proceed throws, and in that case it is never returned.
			Object result = null;
			// The try covers both proceed and commit, so a failure while committing also reaches
			// the catch below.
			try {
				// The intercepted method runs only after the transaction and session are in place,
				// so its Hibernate work uses this cloud's session factory.
				result = invocation.proceed();
				// The result is returned only after the commit. If this call joined an outer
				// transaction, the commit here only ends its part, and the outer boundary performs
				// the real commit.
				transactionManager.commit(status);
				
				// This line is built after commit returns, so the gap between the two timestamps
				// covers both the target method and the commit. invocation.toString() adds the
				// description the AOP framework gives this call.
				logger.debug("inside methodInvocation end time: " + new Date(System.currentTimeMillis()) + "method : " + invocation.toString());
				// The result object is passed back unchanged, including null from a method that
				// returns nothing or returned null itself.
				return result;
			} catch (Throwable e) {
				// This rolls back the transaction started above. If the call joined an outer
				// transaction, the outer one is marked rollback-only instead of being rolled back
				// here.
				if (!status.isCompleted()) {
					// isCompleted is already true when commit has completed the status before
					// failing, so no second completion is attempted. If rollback itself throws,
					// that exception leaves invoke and e is not rethrown.
					transactionManager.rollback(status);
				}
				// The original exception is rethrown after the rollback, so callers see the
				// method's own failure rather than a wrapper.
				if (e instanceof Error) {
					// Errors such as OutOfMemoryError pass through unwrapped. The cast is needed
					// because the throws clause of invoke names only Exception.
					throw (Error) e;
				}
				// Checked exceptions from the target, for example an IOException, leave here
				// unchanged, which the throws Exception clause of invoke allows.
				throw ((Exception) e);
				
			}
		}
}

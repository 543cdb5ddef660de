/*
 * Keeps one registry of Hibernate SessionFactory objects keyed by small integers, held in a single
 * static HashMap that every instance of the class reads and writes. Each numbered setter puts a
 * factory under the key written in its name, and each numbered getter reads that key back.
 * getParacloudSession looks up a key given at run time, so setSessionFactory042 and
 * getParacloudSession(42) touch the same entry. Nothing here builds, checks or closes a factory: a
 * key holds a factory only after its setter has run, and a lookup made before that returns null.
 * Every setter writes a fixed key between 1 and 500.
 */
package com.zallavia.factory;

import java.util.HashMap;

import org.hibernate.SessionFactory;

/**
 * An instance holds no state of its own, because every accessor goes through the static map. For
 * example, if one instance calls setSessionFactory003(f), a second instance created separately
 * gets f back from getSessionFactory003().
 */
public class ParacloudSessionFactoryUtils 
{
	/**
	 * Maps an integer key to the factory stored for it. The field is static, so it belongs to the
	 * class rather than to any instance and lasts as long as the class stays loaded. Keys are
	 * boxed Integer objects. Only this class's setters add entries, and none of its methods
	 * removes one.
	 */
	private static HashMap<Integer, SessionFactory> sessionFactoryMap;
	/**
	 * Runs once, when the class is initialized. The JVM finishes that before any instance method
	 * can execute, so every accessor finds a non-null map.
	 */
	static
	{
		// Starts empty with HashMap's default capacity and grows as setters add entries. Filling
		// all 500 keys causes several internal resizes, but lookups return the same results
		// throughout.
		sessionFactoryMap = new HashMap<>();
	}
	
	/**
	 * Reads key 16. The three digits in the method name are only padding: the key is the int 16,
	 * not a parsed string, so getParacloudSession(16) returns the same object.
	 */
	public SessionFactory getSessionFactory016() {
		// HashMap.get returns null both when key 16 was never set and when it was set to null, so
		// callers cannot tell these two cases apart through this method.
		return sessionFactoryMap.get(16);
	}

	/**
	 * Stores the given factory under key 16 and replaces whatever was there. The argument is not
	 * checked, so a null argument leaves key 16 mapped to null.
	 */
	public void setSessionFactory016(SessionFactory sessionFactory016) {
		sessionFactoryMap.put(16, sessionFactory016);
	}

	/**
	 * Returns null until setSessionFactory017 has run at least once, because the map starts empty.
	 */
	public SessionFactory getSessionFactory017() {
		return sessionFactoryMap.get(17);
	}

	/**
	 * Writes key 17 only. Keys 16 and 18 are separate entries and keep their factories when this
	 * one changes.
	 */
	public void setSessionFactory017(SessionFactory sessionFactory017) {
		sessionFactoryMap.put(17, sessionFactory017);
	}

	/**
	 * The int 18 is boxed with Integer.valueOf before the lookup. HashMap finds the entry by
	 * equals and hashCode, so the boxed key need not be the same object that was used when
	 * storing.
	 */
	public SessionFactory getSessionFactory018() {
		return sessionFactoryMap.get(18);
	}

	/**
	 * If this is called first with a and then with b, key 18 ends up holding b. The factory a
	 * leaves the map, and nothing in this class closes it.
	 */
	public void setSessionFactory018(SessionFactory sessionFactory018) {
		sessionFactoryMap.put(18, sessionFactory018);
	}

	/**
	 * Builds nothing on a miss: if key 19 is empty the caller gets null and has to handle that
	 * before opening sessions.
	 */
	public SessionFactory getSessionFactory019() {
		return sessionFactoryMap.get(19);
	}

	/**
	 * The map is static, so the factory stored here is visible through every instance of the
	 * class, not only the one the setter was called on.
	 */
	public void setSessionFactory019(SessionFactory sessionFactory019) {
		sessionFactoryMap.put(19, sessionFactory019);
	}

	/**
	 * Reads the same entry as getParacloudSession(20). The fixed-name form serves callers that
	 * know the key when the code is written.
	 */
	public SessionFactory getSessionFactory020() {
		return sessionFactoryMap.get(20);
	}

	/**
	 * With getSessionFactory020 this forms a JavaBeans-style property named sessionFactory020,
	 * following the get/set naming convention.
	 */
	public void setSessionFactory020(SessionFactory sessionFactory020) {
		sessionFactoryMap.put(20, sessionFactory020);
	}

	/**
	 * Integer.hashCode of 21 is 21 itself. HashMap mixes in the high bits before choosing a
	 * bucket, so the lookup takes constant time on average.
	 */
	public SessionFactory getSessionFactory021() {
		return sessionFactoryMap.get(21);
	}

	/**
	 * HashMap.put returns the previous value for key 21, but the result is dropped here, so the
	 * caller is not told whether a factory was replaced.
	 */
	public void setSessionFactory021(SessionFactory sessionFactory021) {
		sessionFactoryMap.put(21, sessionFactory021);
	}

	/**
	 * Returns whatever setSessionFactory022 stored most recently, or null if that setter has not
	 * yet run.
	 */
	public SessionFactory getSessionFactory022() {
		return sessionFactoryMap.get(22);
	}

	/**
	 * Stores the reference as given. The same factory object can be stored under several keys, for
	 * example 22 and 23, and then both getters return that one object.
	 */
	public void setSessionFactory022(SessionFactory sessionFactory022) {
		sessionFactoryMap.put(22, sessionFactory022);
	}

	public SessionFactory getSessionFactory023() {
		return sessionFactoryMap.get(23);
	}

	/**
	 * Accepts any SessionFactory, including one that has already been closed. This class only
	 * records the reference and never inspects it.
	 */
	public void setSessionFactory023(SessionFactory sessionFactory023) {
		sessionFactoryMap.put(23, sessionFactory023);
	}

	/**
	 * Key 24 stays absent until its setter runs. Once set, it stays present until overwritten,
	 * because no method here removes keys.
	 */
	public SessionFactory getSessionFactory024() {
		return sessionFactoryMap.get(24);
	}

	public void setSessionFactory024(SessionFactory sessionFactory024) {
		sessionFactoryMap.put(24, sessionFactory024);
	}

	public SessionFactory getSessionFactory025() {
		return sessionFactoryMap.get(25);
	}

	/**
	 * Changing key 25 does not shift or renumber any other key. Each of the numbered pairs
	 * addresses exactly one fixed slot.
	 */
	public void setSessionFactory025(SessionFactory sessionFactory025) {
		sessionFactoryMap.put(25, sessionFactory025);
	}

	/**
	 * Returns null for key 26 before setSessionFactory026 runs. Nothing here waits for the setter
	 * or triggers it.
	 */
	public SessionFactory getSessionFactory026() {
		return sessionFactoryMap.get(26);
	}

	public void setSessionFactory026(SessionFactory sessionFactory026) {
		sessionFactoryMap.put(26, sessionFactory026);
	}

	public SessionFactory getSessionFactory027() {
		return sessionFactoryMap.get(27);
	}

	/**
	 * A null argument stores a null value for key 27. The matching getter and
	 * getParacloudSession(27) then both return null, as they would if the key had never been set.
	 */
	public void setSessionFactory027(SessionFactory sessionFactory027) {
		sessionFactoryMap.put(27, sessionFactory027);
	}

	/**
	 * Reads key 28 directly from the map. No copy or wrapper is made, so the caller gets the exact
	 * reference the setter stored.
	 */
	public SessionFactory getSessionFactory028() {
		return sessionFactoryMap.get(28);
	}

	public void setSessionFactory028(SessionFactory sessionFactory028) {
		sessionFactoryMap.put(28, sessionFactory028);
	}

	public SessionFactory getSessionFactory029() {
		return sessionFactoryMap.get(29);
	}

	/**
	 * Replacing key 29 has no effect on factories already handed out by earlier calls to
	 * getSessionFactory029. Those callers keep whichever reference they received.
	 */
	public void setSessionFactory029(SessionFactory sessionFactory029) {
		sessionFactoryMap.put(29, sessionFactory029);
	}

	/**
	 * The lookup for key 30 does not change the map. It can be repeated any number of times and
	 * returns the same reference while the entry stays unchanged.
	 */
	public SessionFactory getSessionFactory030() {
		return sessionFactoryMap.get(30);
	}

	public void setSessionFactory030(SessionFactory sessionFactory030) {
		sessionFactoryMap.put(30, sessionFactory030);
	}

	public SessionFactory getSessionFactory031() {
		return sessionFactoryMap.get(31);
	}

	/**
	 * Writes into the one shared map, so a factory set through any instance for key 31 replaces
	 * one set earlier through another instance.
	 */
	public void setSessionFactory031(SessionFactory sessionFactory031) {
		sessionFactoryMap.put(31, sessionFactory031);
	}

	/**
	 * Key 32 hashes to 32. With the default table of 16 buckets it shares a bucket with key 16,
	 * and HashMap tells the two apart with equals.
	 */
	public SessionFactory getSessionFactory032() {
		return sessionFactoryMap.get(32);
	}

	public void setSessionFactory032(SessionFactory sessionFactory032) {
		sessionFactoryMap.put(32, sessionFactory032);
	}

	public SessionFactory getSessionFactory033() {
		return sessionFactoryMap.get(33);
	}

	/**
	 * The parameter name repeats the property name but has no effect. Only the constant 33 in the
	 * put call decides which entry is written.
	 */
	public void setSessionFactory033(SessionFactory sessionFactory033) {
		sessionFactoryMap.put(33, sessionFactory033);
	}

	/**
	 * The key read here is 34, which matches the digits in the method name.
	 * getParacloudSession(34) returns the same reference.
	 */
	public SessionFactory getSessionFactory034() {
		return sessionFactoryMap.get(34);
	}

	public void setSessionFactory034(SessionFactory sessionFactory034) {
		sessionFactoryMap.put(34, sessionFactory034);
	}

	public SessionFactory getSessionFactory035() {
		return sessionFactoryMap.get(35);
	}

	/**
	 * After setSessionFactory035(f), getSessionFactory035() and getParacloudSession(35) both
	 * return f until another call to this setter replaces it.
	 */
	public void setSessionFactory035(SessionFactory sessionFactory035) {
		sessionFactoryMap.put(35, sessionFactory035);
	}

	/**
	 * Returns null before key 36 is set. After setSessionFactory036(null), it also returns null,
	 * even though the key is now present.
	 */
	public SessionFactory getSessionFactory036() {
		return sessionFactoryMap.get(36);
	}

	public void setSessionFactory036(SessionFactory sessionFactory036) {
		sessionFactoryMap.put(36, sessionFactory036);
	}

	public SessionFactory getSessionFactory037() {
		return sessionFactoryMap.get(37);
	}

	/**
	 * Stores under key 37 and leaves key 36, set just above, untouched. The numbered methods never
	 * write any key but their own.
	 */
	public void setSessionFactory037(SessionFactory sessionFactory037) {
		sessionFactoryMap.put(37, sessionFactory037);
	}

	/**
	 * Nothing here opens a session. The caller receives the factory for key 38 and opens sessions
	 * from it itself.
	 */
	public SessionFactory getSessionFactory038() {
		return sessionFactoryMap.get(38);
	}

	public void setSessionFactory038(SessionFactory sessionFactory038) {
		sessionFactoryMap.put(38, sessionFactory038);
	}

	public SessionFactory getSessionFactory039() {
		return sessionFactoryMap.get(39);
	}

	/**
	 * Overwrites key 39 unconditionally. If the caller needs to know whether a factory was already
	 * there, it has to call getSessionFactory039 first.
	 */
	public void setSessionFactory039(SessionFactory sessionFactory039) {
		sessionFactoryMap.put(39, sessionFactory039);
	}

	/**
	 * Reads key 40. Because the map is static, the result depends on every setSessionFactory040
	 * call made through any instance so far.
	 */
	public SessionFactory getSessionFactory040() {
		return sessionFactoryMap.get(40);
	}

	public void setSessionFactory040(SessionFactory sessionFactory040) {
		sessionFactoryMap.put(40, sessionFactory040);
	}

	public SessionFactory getSessionFactory041() {
		return sessionFactoryMap.get(41);
	}

	/**
	 * With getSessionFactory041 this makes up the bean property sessionFactory041. The getter and
	 * setter use the same key, 41.
	 */
	public void setSessionFactory041(SessionFactory sessionFactory041) {
		sessionFactoryMap.put(41, sessionFactory041);
	}

	/**
	 * Returns the entry at key 42. For example, after setSessionFactory042(x), both this method
	 * and getParacloudSession(42) return x.
	 */
	public SessionFactory getSessionFactory042() {
		return sessionFactoryMap.get(42);
	}

	public void setSessionFactory042(SessionFactory sessionFactory042) {
		sessionFactoryMap.put(42, sessionFactory042);
	}

	public SessionFactory getSessionFactory043() {
		return sessionFactoryMap.get(43);
	}

	/**
	 * Storing the same factory twice under key 43 leaves the map unchanged in effect. put replaces
	 * the value with an identical reference.
	 */
	public void setSessionFactory043(SessionFactory sessionFactory043) {
		sessionFactoryMap.put(43, sessionFactory043);
	}

	/**
	 * Returns null when key 44 has never been written, because HashMap.get reports a missing key
	 * as null.
	 */
	public SessionFactory getSessionFactory044() {
		return sessionFactoryMap.get(44);
	}

	public void setSessionFactory044(SessionFactory sessionFactory044) {
		sessionFactoryMap.put(44, sessionFactory044);
	}

	public SessionFactory getSessionFactory045() {
		return sessionFactoryMap.get(45);
	}

	/**
	 * The factory stored under 45 is not copied. Later changes to that object's state are seen by
	 * anyone who reads key 45.
	 */
	public void setSessionFactory045(SessionFactory sessionFactory045) {
		sessionFactoryMap.put(45, sessionFactory045);
	}

	/**
	 * Key 46 is boxed from a small int, so Integer.valueOf hands back a cached Integer. Equality,
	 * not identity, still decides the match.
	 */
	public SessionFactory getSessionFactory046() {
		return sessionFactoryMap.get(46);
	}

	public void setSessionFactory046(SessionFactory sessionFactory046) {
		sessionFactoryMap.put(46, sessionFactory046);
	}

	public SessionFactory getSessionFactory047() {
		return sessionFactoryMap.get(47);
	}

	/**
	 * Stores under 47. Because the field is static, the entry stays in the map even after the
	 * instance used to call this method is gone.
	 */
	public void setSessionFactory047(SessionFactory sessionFactory047) {
		sessionFactoryMap.put(47, sessionFactory047);
	}

	/**
	 * Reads key 48 and nothing else. Factories under other keys are never returned as a fallback.
	 */
	public SessionFactory getSessionFactory048() {
		return sessionFactoryMap.get(48);
	}

	public void setSessionFactory048(SessionFactory sessionFactory048) {
		sessionFactoryMap.put(48, sessionFactory048);
	}

	public SessionFactory getSessionFactory049() {
		return sessionFactoryMap.get(49);
	}

	/**
	 * A second call for key 49 replaces the first factory. Earlier readers keep the reference they
	 * already hold.
	 */
	public void setSessionFactory049(SessionFactory sessionFactory049) {
		sessionFactoryMap.put(49, sessionFactory049);
	}

	/**
	 * Key 50 is the last of the first numbered group. getSessionFactory051 and its setter, lower
	 * in the file, address key 51 in the same way.
	 */
	public SessionFactory getSessionFactory050() {
		return sessionFactoryMap.get(50);
	}

	/**
	 * Where a method sits in the file has no effect. Each setter writes only the constant key
	 * named in its body, here 50.
	 */
	public void setSessionFactory050(SessionFactory sessionFactory050) {
		sessionFactoryMap.put(50, sessionFactory050);
	}
	/**
	 * Key 1 is the lowest key any setter here writes. As a result, getParacloudSession(0) or any
	 * negative id returns null, because no method ever puts those keys.
	 */
	public SessionFactory getSessionFactory001() {
		return sessionFactoryMap.get(1);
	}

	/**
	 * Stores under key 1. The name's padding "001" is not parsed; the put call uses the literal
	 * int 1.
	 */
	public void setSessionFactory001(SessionFactory sessionFactory001) {
		sessionFactoryMap.put(1, sessionFactory001);
	}

	/**
	 * Returns null until setSessionFactory002 has run, then whichever factory that setter stored
	 * last.
	 */
	public SessionFactory getSessionFactory002() {
		return sessionFactoryMap.get(2);
	}

	public void setSessionFactory002(SessionFactory sessionFactory002) {
		sessionFactoryMap.put(2, sessionFactory002);
	}

	/**
	 * Reads key 3. This is the same slot getParacloudSession(3) uses, so both paths always agree.
	 */
	public SessionFactory getSessionFactory003() {
		return sessionFactoryMap.get(3);
	}

	/**
	 * Replaces the factory for key 3 without checking the argument. A null argument leaves the key
	 * present but mapped to null.
	 */
	public void setSessionFactory003(SessionFactory sessionFactory003) {
		sessionFactoryMap.put(3, sessionFactory003);
	}

	public SessionFactory getSessionFactory004() {
		return sessionFactoryMap.get(4);
	}

	/**
	 * Touches only key 4. Keys 3 and 5 keep whatever they held before.
	 */
	public void setSessionFactory004(SessionFactory sessionFactory004) {
		sessionFactoryMap.put(4, sessionFactory004);
	}

	/**
	 * Key 5 is looked up by value. A newly boxed Integer 5 equals the stored key, so the entry is
	 * found.
	 */
	public SessionFactory getSessionFactory005() {
		return sessionFactoryMap.get(5);
	}

	public void setSessionFactory005(SessionFactory sessionFactory005) {
		sessionFactoryMap.put(5, sessionFactory005);
	}

	public SessionFactory getSessionFactory006() {
		return sessionFactoryMap.get(6);
	}

	/**
	 * Writes into the shared static map, so every instance sees key 6 change at once.
	 */
	public void setSessionFactory006(SessionFactory sessionFactory006) {
		sessionFactoryMap.put(6, sessionFactory006);
	}

	/**
	 * Reads key 7. The digits "007" in the name are padding only, and the lookup uses the int 7.
	 */
	public SessionFactory getSessionFactory007() {
		return sessionFactoryMap.get(7);
	}

	public void setSessionFactory007(SessionFactory sessionFactory007) {
		sessionFactoryMap.put(7, sessionFactory007);
	}

	public SessionFactory getSessionFactory008() {
		return sessionFactoryMap.get(8);
	}

	/**
	 * With getSessionFactory008 this forms the JavaBeans property sessionFactory008.
	 */
	public void setSessionFactory008(SessionFactory sessionFactory008) {
		sessionFactoryMap.put(8, sessionFactory008);
	}

	/**
	 * Returns null if key 9 is empty. The caller must check for null before asking the result for
	 * sessions.
	 */
	public SessionFactory getSessionFactory009() {
		return sessionFactoryMap.get(9);
	}

	public void setSessionFactory009(SessionFactory sessionFactory009) {
		sessionFactoryMap.put(9, sessionFactory009);
	}

	public SessionFactory getSessionFactory010() {
		return sessionFactoryMap.get(10);
	}

	/**
	 * Overwrites key 10. The previous factory, if any, is no longer reachable through this class,
	 * and nothing here closes it.
	 */
	public void setSessionFactory010(SessionFactory sessionFactory010) {
		sessionFactoryMap.put(10, sessionFactory010);
	}

	/**
	 * Returns the reference stored for key 11 exactly as given. No wrapper or copy is made.
	 */
	public SessionFactory getSessionFactory011() {
		return sessionFactoryMap.get(11);
	}

	public void setSessionFactory011(SessionFactory sessionFactory011) {
		sessionFactoryMap.put(11, sessionFactory011);
	}

	public SessionFactory getSessionFactory012() {
		return sessionFactoryMap.get(12);
	}

	/**
	 * Stores under 12. Integer.hashCode of 12 is 12, so this entry and key 28 land in the same one
	 * of the default 16 buckets, and equals keeps them apart.
	 */
	public void setSessionFactory012(SessionFactory sessionFactory012) {
		sessionFactoryMap.put(12, sessionFactory012);
	}

	/**
	 * Reads key 13 and performs no side effect, so calling it before the setter does no harm and
	 * simply returns null.
	 */
	public SessionFactory getSessionFactory013() {
		return sessionFactoryMap.get(13);
	}

	public void setSessionFactory013(SessionFactory sessionFactory013) {
		sessionFactoryMap.put(13, sessionFactory013);
	}

	public SessionFactory getSessionFactory014() {
		return sessionFactoryMap.get(14);
	}

	/**
	 * Storing the same factory here and under key 13 is allowed. Both keys then refer to one
	 * object.
	 */
	public void setSessionFactory014(SessionFactory sessionFactory014) {
		sessionFactoryMap.put(14, sessionFactory014);
	}

	/**
	 * Key 15 is the last of this small group. The next numbered slot, 16, is handled by the first
	 * pair in the file.
	 */
	public SessionFactory getSessionFactory015() {
		return sessionFactoryMap.get(15);
	}

	/**
	 * Writes key 15 only. The order in which keys 1 to 500 are filled does not matter to the map.
	 */
	public void setSessionFactory015(SessionFactory sessionFactory015) {
		sessionFactoryMap.put(15, sessionFactory015);
	}

	
	/**
	 * Looks up the factory for an id chosen at run time and shares its entries with the numbered
	 * accessors: getParacloudSession(42) returns whatever setSessionFactory042 last stored. Only
	 * keys 1 to 500 are ever written, so an id outside that range, such as 0, -3 or 501, yields
	 * null. Any id in range whose setter has not yet run also yields null. Callers should check
	 * the result before using it.
	 */
	public SessionFactory getParacloudSession(int cloudId)
	{
		// cloudId is boxed to an Integer for the lookup. HashMap compares keys with equals, so a
		// freshly boxed 300 still matches the entry stored by setSessionFactory300.
		return sessionFactoryMap.get(cloudId);
	}

	/**
	 * Stores under key 51, the first key in the later block of pairs. Here the setter is declared
	 * before its getter, which changes nothing.
	 */
	public void setSessionFactory051(SessionFactory sessionFactory051) {
		sessionFactoryMap.put(51, sessionFactory051);
	}

	/**
	 * Returns null until key 51 is set. getParacloudSession(51) reads the same slot.
	 */
	public SessionFactory getSessionFactory051() {
		return sessionFactoryMap.get(51);
	}

	/**
	 * Overwrites key 52 unconditionally and drops the value that put returns.
	 */
	public void setSessionFactory052(SessionFactory sessionFactory052) {
		sessionFactoryMap.put(52, sessionFactory052);
	}

	public SessionFactory getSessionFactory052() {
		return sessionFactoryMap.get(52);
	}

	/**
	 * Writes key 53. Keys 52 and 54 are independent entries and are not affected.
	 */
	public void setSessionFactory053(SessionFactory sessionFactory053) {
		sessionFactoryMap.put(53, sessionFactory053);
	}

	public SessionFactory getSessionFactory053() {
		return sessionFactoryMap.get(53);
	}

	public void setSessionFactory054(SessionFactory sessionFactory054) {
		sessionFactoryMap.put(54, sessionFactory054);
	}

	public SessionFactory getSessionFactory054() {
		return sessionFactoryMap.get(54);
	}

	/**
	 * Accepts a null argument, which maps key 55 to null. Readers then see null, as for an unset
	 * key.
	 */
	public void setSessionFactory055(SessionFactory sessionFactory055) {
		sessionFactoryMap.put(55, sessionFactory055);
	}

	/**
	 * Reads key 55 through the static map, so the result reflects setter calls made through any
	 * instance.
	 */
	public SessionFactory getSessionFactory055() {
		return sessionFactoryMap.get(55);
	}

	public void setSessionFactory056(SessionFactory sessionFactory056) {
		sessionFactoryMap.put(56, sessionFactory056);
	}

	public SessionFactory getSessionFactory056() {
		return sessionFactoryMap.get(56);
	}

	/**
	 * Stores the factory reference for key 57 without copying or validating it.
	 */
	public void setSessionFactory057(SessionFactory sessionFactory057) {
		sessionFactoryMap.put(57, sessionFactory057);
	}

	public SessionFactory getSessionFactory057() {
		return sessionFactoryMap.get(57);
	}

	public void setSessionFactory058(SessionFactory sessionFactory058) {
		sessionFactoryMap.put(58, sessionFactory058);
	}

	/**
	 * Returns the entry for 58 or null. This method never creates a factory to fill a gap.
	 */
	public SessionFactory getSessionFactory058() {
		return sessionFactoryMap.get(58);
	}

	/**
	 * Replaces the factory at key 59. Callers that already hold the old reference keep using it.
	 */
	public void setSessionFactory059(SessionFactory sessionFactory059) {
		sessionFactoryMap.put(59, sessionFactory059);
	}

	public SessionFactory getSessionFactory059() {
		return sessionFactoryMap.get(59);
	}

	public void setSessionFactory060(SessionFactory sessionFactory060) {
		sessionFactoryMap.put(60, sessionFactory060);
	}

	/**
	 * Reads key 60. With getParacloudSession(60) and the setter just above, this is one of three
	 * paths to that entry.
	 */
	public SessionFactory getSessionFactory060() {
		return sessionFactoryMap.get(60);
	}

	/**
	 * With getSessionFactory061 this forms the JavaBeans property sessionFactory061.
	 */
	public void setSessionFactory061(SessionFactory sessionFactory061) {
		sessionFactoryMap.put(61, sessionFactory061);
	}

	public SessionFactory getSessionFactory061() {
		return sessionFactoryMap.get(61);
	}

	public void setSessionFactory062(SessionFactory sessionFactory062) {
		sessionFactoryMap.put(62, sessionFactory062);
	}

	public SessionFactory getSessionFactory062() {
		return sessionFactoryMap.get(62);
	}

	public void setSessionFactory063(SessionFactory sessionFactory063) {
		sessionFactoryMap.put(63, sessionFactory063);
	}

	/**
	 * Returns null before setSessionFactory063 runs, and afterward the most recent value passed to
	 * it.
	 */
	public SessionFactory getSessionFactory063() {
		return sessionFactoryMap.get(63);
	}

	/**
	 * Key 64 hashes to 64 and falls in the same default bucket as 16, 32 and 48. HashMap separates
	 * them by equals.
	 */
	public void setSessionFactory064(SessionFactory sessionFactory064) {
		sessionFactoryMap.put(64, sessionFactory064);
	}

	public SessionFactory getSessionFactory064() {
		return sessionFactoryMap.get(64);
	}

	public void setSessionFactory065(SessionFactory sessionFactory065) {
		sessionFactoryMap.put(65, sessionFactory065);
	}

	/**
	 * Lookup of key 65 is read-only and can be repeated any number of times without changing the
	 * map.
	 */
	public SessionFactory getSessionFactory065() {
		return sessionFactoryMap.get(65);
	}

	/**
	 * Writes key 66 only. Repeating the call with the same factory leaves the state as it was.
	 */
	public void setSessionFactory066(SessionFactory sessionFactory066) {
		sessionFactoryMap.put(66, sessionFactory066);
	}

	public SessionFactory getSessionFactory066() {
		return sessionFactoryMap.get(66);
	}

	public void setSessionFactory067(SessionFactory sessionFactory067) {
		sessionFactoryMap.put(67, sessionFactory067);
	}

	/**
	 * Reads key 67 directly. The caller receives the stored reference itself, not a copy.
	 */
	public SessionFactory getSessionFactory067() {
		return sessionFactoryMap.get(67);
	}

	/**
	 * Stores under 68 in the shared static map. The entry outlives the instance used to make this
	 * call.
	 */
	public void setSessionFactory068(SessionFactory sessionFactory068) {
		sessionFactoryMap.put(68, sessionFactory068);
	}

	public SessionFactory getSessionFactory068() {
		return sessionFactoryMap.get(68);
	}

	public void setSessionFactory069(SessionFactory sessionFactory069) {
		sessionFactoryMap.put(69, sessionFactory069);
	}

	/**
	 * Returns null when key 69 is absent or explicitly set to null. The two cases look the same
	 * here.
	 */
	public SessionFactory getSessionFactory069() {
		return sessionFactoryMap.get(69);
	}

	/**
	 * Overwrites key 70. HashMap.put hands back the old value, but this method discards it.
	 */
	public void setSessionFactory070(SessionFactory sessionFactory070) {
		sessionFactoryMap.put(70, sessionFactory070);
	}

	public SessionFactory getSessionFactory070() {
		return sessionFactoryMap.get(70);
	}

	public void setSessionFactory071(SessionFactory sessionFactory071) {
		sessionFactoryMap.put(71, sessionFactory071);
	}

	/**
	 * Reads key 71, the same slot that getParacloudSession(71) uses.
	 */
	public SessionFactory getSessionFactory071() {
		return sessionFactoryMap.get(71);
	}

	/**
	 * Stores a factory for key 72 and nothing else. No other key changes.
	 */
	public void setSessionFactory072(SessionFactory sessionFactory072) {
		sessionFactoryMap.put(72, sessionFactory072);
	}

	public SessionFactory getSessionFactory072() {
		return sessionFactoryMap.get(72);
	}

	public void setSessionFactory073(SessionFactory sessionFactory073) {
		sessionFactoryMap.put(73, sessionFactory073);
	}

	/**
	 * Returns the reference set for key 73, or null if no setter call has reached it yet.
	 */
	public SessionFactory getSessionFactory073() {
		return sessionFactoryMap.get(73);
	}

	/**
	 * The key is the literal 74 in the put call. The parameter name has no bearing on which slot
	 * is written.
	 */
	public void setSessionFactory074(SessionFactory sessionFactory074) {
		sessionFactoryMap.put(74, sessionFactory074);
	}

	public SessionFactory getSessionFactory074() {
		return sessionFactoryMap.get(74);
	}

	public void setSessionFactory075(SessionFactory sessionFactory075) {
		sessionFactoryMap.put(75, sessionFactory075);
	}

	/**
	 * Reads key 75. Because no method removes entries, once set the key stays present until
	 * overwritten.
	 */
	public SessionFactory getSessionFactory075() {
		return sessionFactoryMap.get(75);
	}

	/**
	 * Replaces any factory under key 76. If the old one should be shut down, the caller has to do
	 * that, because nothing here closes it.
	 */
	public void setSessionFactory076(SessionFactory sessionFactory076) {
		sessionFactoryMap.put(76, sessionFactory076);
	}

	public SessionFactory getSessionFactory076() {
		return sessionFactoryMap.get(76);
	}

	public void setSessionFactory077(SessionFactory sessionFactory077) {
		sessionFactoryMap.put(77, sessionFactory077);
	}

	/**
	 * Returns null for key 77 until its setter has run. The method does not block or wait for
	 * that.
	 */
	public SessionFactory getSessionFactory077() {
		return sessionFactoryMap.get(77);
	}

	/**
	 * With getSessionFactory078 this pair is the bean property sessionFactory078.
	 */
	public void setSessionFactory078(SessionFactory sessionFactory078) {
		sessionFactoryMap.put(78, sessionFactory078);
	}

	public SessionFactory getSessionFactory078() {
		return sessionFactoryMap.get(78);
	}

	public void setSessionFactory079(SessionFactory sessionFactory079) {
		sessionFactoryMap.put(79, sessionFactory079);
	}

	/**
	 * Key 79 is boxed through the Integer cache, which covers -128 to 127, and is then matched by
	 * equals.
	 */
	public SessionFactory getSessionFactory079() {
		return sessionFactoryMap.get(79);
	}

	/**
	 * Writes key 80. The same factory may also be stored under 79 or 81, and the map keeps the
	 * slots separate.
	 */
	public void setSessionFactory080(SessionFactory sessionFactory080) {
		sessionFactoryMap.put(80, sessionFactory080);
	}

	public SessionFactory getSessionFactory080() {
		return sessionFactoryMap.get(80);
	}

	public void setSessionFactory081(SessionFactory sessionFactory081) {
		sessionFactoryMap.put(81, sessionFactory081);
	}

	/**
	 * Reads key 81 and has no side effects.
	 */
	public SessionFactory getSessionFactory081() {
		return sessionFactoryMap.get(81);
	}

	/**
	 * Stores under 82 without validation. An already closed factory would be recorded just the
	 * same.
	 */
	public void setSessionFactory082(SessionFactory sessionFactory082) {
		sessionFactoryMap.put(82, sessionFactory082);
	}

	public SessionFactory getSessionFactory082() {
		return sessionFactoryMap.get(82);
	}

	public void setSessionFactory083(SessionFactory sessionFactory083) {
		sessionFactoryMap.put(83, sessionFactory083);
	}

	/**
	 * Returns the factory last set for 83, or null.
	 */
	public SessionFactory getSessionFactory083() {
		return sessionFactoryMap.get(83);
	}

	/**
	 * Overwrites key 84 and leaves other keys unchanged.
	 */
	public void setSessionFactory084(SessionFactory sessionFactory084) {
		sessionFactoryMap.put(84, sessionFactory084);
	}

	public SessionFactory getSessionFactory084() {
		return sessionFactoryMap.get(84);
	}

	public void setSessionFactory085(SessionFactory sessionFactory085) {
		sessionFactoryMap.put(85, sessionFactory085);
	}

	/**
	 * Reads key 85 from the shared map, so a setter call through any instance is reflected here.
	 */
	public SessionFactory getSessionFactory085() {
		return sessionFactoryMap.get(85);
	}

	/**
	 * A null argument maps 86 to null, and later reads of that key return null.
	 */
	public void setSessionFactory086(SessionFactory sessionFactory086) {
		sessionFactoryMap.put(86, sessionFactory086);
	}

	public SessionFactory getSessionFactory086() {
		return sessionFactoryMap.get(86);
	}

	public void setSessionFactory087(SessionFactory sessionFactory087) {
		sessionFactoryMap.put(87, sessionFactory087);
	}

	/**
	 * Same entry as getParacloudSession(87). Both return the value the setter stored last.
	 */
	public SessionFactory getSessionFactory087() {
		return sessionFactoryMap.get(87);
	}

	/**
	 * Stores the reference for key 88 and discards put's return value.
	 */
	public void setSessionFactory088(SessionFactory sessionFactory088) {
		sessionFactoryMap.put(88, sessionFactory088);
	}

	public SessionFactory getSessionFactory088() {
		return sessionFactoryMap.get(88);
	}

	public void setSessionFactory089(SessionFactory sessionFactory089) {
		sessionFactoryMap.put(89, sessionFactory089);
	}

	/**
	 * Returns null until key 89 is set. After that it returns the latest factory.
	 */
	public SessionFactory getSessionFactory089() {
		return sessionFactoryMap.get(89);
	}

	/**
	 * Writes key 90 only. Neighbouring keys 89 and 91 are not touched.
	 */
	public void setSessionFactory090(SessionFactory sessionFactory090) {
		sessionFactoryMap.put(90, sessionFactory090);
	}

	public SessionFactory getSessionFactory090() {
		return sessionFactoryMap.get(90);
	}

	public void setSessionFactory091(SessionFactory sessionFactory091) {
		sessionFactoryMap.put(91, sessionFactory091);
	}

	/**
	 * Reads key 91 and never builds a fallback factory.
	 */
	public SessionFactory getSessionFactory091() {
		return sessionFactoryMap.get(91);
	}

	/**
	 * With getSessionFactory092 this makes up the property sessionFactory092.
	 */
	public void setSessionFactory092(SessionFactory sessionFactory092) {
		sessionFactoryMap.put(92, sessionFactory092);
	}

	public SessionFactory getSessionFactory092() {
		return sessionFactoryMap.get(92);
	}

	public void setSessionFactory093(SessionFactory sessionFactory093) {
		sessionFactoryMap.put(93, sessionFactory093);
	}

	/**
	 * Key 93 hashes to 93, and HashMap spreads the bits before choosing a bucket.
	 */
	public SessionFactory getSessionFactory093() {
		return sessionFactoryMap.get(93);
	}

	/**
	 * Replaces the factory at key 94. Earlier readers keep their old reference.
	 */
	public void setSessionFactory094(SessionFactory sessionFactory094) {
		sessionFactoryMap.put(94, sessionFactory094);
	}

	public SessionFactory getSessionFactory094() {
		return sessionFactoryMap.get(94);
	}

	public void setSessionFactory095(SessionFactory sessionFactory095) {
		sessionFactoryMap.put(95, sessionFactory095);
	}

	/**
	 * Reads key 95, a slot shared with getParacloudSession(95).
	 */
	public SessionFactory getSessionFactory095() {
		return sessionFactoryMap.get(95);
	}

	/**
	 * Stores under 96 in the static map, so all instances see the change at once.
	 */
	public void setSessionFactory096(SessionFactory sessionFactory096) {
		sessionFactoryMap.put(96, sessionFactory096);
	}

	public SessionFactory getSessionFactory096() {
		return sessionFactoryMap.get(96);
	}

	public void setSessionFactory097(SessionFactory sessionFactory097) {
		sessionFactoryMap.put(97, sessionFactory097);
	}

	/**
	 * Returns the stored reference for key 97 itself, with no copy.
	 */
	public SessionFactory getSessionFactory097() {
		return sessionFactoryMap.get(97);
	}

	/**
	 * Overwrites key 98 regardless of its current value.
	 */
	public void setSessionFactory098(SessionFactory sessionFactory098) {
		sessionFactoryMap.put(98, sessionFactory098);
	}

	public SessionFactory getSessionFactory098() {
		return sessionFactoryMap.get(98);
	}

	public void setSessionFactory099(SessionFactory sessionFactory099) {
		sessionFactoryMap.put(99, sessionFactory099);
	}

	/**
	 * Returns null for key 99 before its setter runs.
	 */
	public SessionFactory getSessionFactory099() {
		return sessionFactoryMap.get(99);
	}

	/**
	 * Stores under key 100. The name's three digits now match the key exactly, with no padding.
	 */
	public void setSessionFactory100(SessionFactory sessionFactory100) {
		sessionFactoryMap.put(100, sessionFactory100);
	}

	/**
	 * Reads key 100. For example, getParacloudSession(100) returns the same object.
	 */
	public SessionFactory getSessionFactory100() {
		return sessionFactoryMap.get(100);
	}

	public void setSessionFactory101(SessionFactory sessionFactory101) {
		sessionFactoryMap.put(101, sessionFactory101);
	}

	public SessionFactory getSessionFactory101() {
		return sessionFactoryMap.get(101);
	}

	/**
	 * Writes key 102 only. Key 101, set just above, is unaffected.
	 */
	public void setSessionFactory102(SessionFactory sessionFactory102) {
		sessionFactoryMap.put(102, sessionFactory102);
	}

	/**
	 * Returns null until setSessionFactory102 has stored a value.
	 */
	public SessionFactory getSessionFactory102() {
		return sessionFactoryMap.get(102);
	}

	public void setSessionFactory103(SessionFactory sessionFactory103) {
		sessionFactoryMap.put(103, sessionFactory103);
	}

	public SessionFactory getSessionFactory103() {
		return sessionFactoryMap.get(103);
	}

	public void setSessionFactory104(SessionFactory sessionFactory104) {
		sessionFactoryMap.put(104, sessionFactory104);
	}

	public SessionFactory getSessionFactory104() {
		return sessionFactoryMap.get(104);
	}

	/**
	 * A null argument maps key 105 to null. Readers cannot distinguish that from a key never set.
	 */
	public void setSessionFactory105(SessionFactory sessionFactory105) {
		sessionFactoryMap.put(105, sessionFactory105);
	}

	/**
	 * Reads key 105 from the class-wide map.
	 */
	public SessionFactory getSessionFactory105() {
		return sessionFactoryMap.get(105);
	}

	public void setSessionFactory106(SessionFactory sessionFactory106) {
		sessionFactoryMap.put(106, sessionFactory106);
	}

	public SessionFactory getSessionFactory106() {
		return sessionFactoryMap.get(106);
	}

	public void setSessionFactory107(SessionFactory sessionFactory107) {
		sessionFactoryMap.put(107, sessionFactory107);
	}

	public SessionFactory getSessionFactory107() {
		return sessionFactoryMap.get(107);
	}

	/**
	 * Stores the factory for key 108 unchecked and uncopied.
	 */
	public void setSessionFactory108(SessionFactory sessionFactory108) {
		sessionFactoryMap.put(108, sessionFactory108);
	}

	/**
	 * Returns the latest factory for 108, or null.
	 */
	public SessionFactory getSessionFactory108() {
		return sessionFactoryMap.get(108);
	}

	public void setSessionFactory109(SessionFactory sessionFactory109) {
		sessionFactoryMap.put(109, sessionFactory109);
	}

	public SessionFactory getSessionFactory109() {
		return sessionFactoryMap.get(109);
	}

	public void setSessionFactory110(SessionFactory sessionFactory110) {
		sessionFactoryMap.put(110, sessionFactory110);
	}

	public SessionFactory getSessionFactory110() {
		return sessionFactoryMap.get(110);
	}

	/**
	 * Overwrites key 111 and drops the previous value that put returns.
	 */
	public void setSessionFactory111(SessionFactory sessionFactory111) {
		sessionFactoryMap.put(111, sessionFactory111);
	}

	/**
	 * Same slot as getParacloudSession(111).
	 */
	public SessionFactory getSessionFactory111() {
		return sessionFactoryMap.get(111);
	}

	public void setSessionFactory112(SessionFactory sessionFactory112) {
		sessionFactoryMap.put(112, sessionFactory112);
	}

	public SessionFactory getSessionFactory112() {
		return sessionFactoryMap.get(112);
	}

	public void setSessionFactory113(SessionFactory sessionFactory113) {
		sessionFactoryMap.put(113, sessionFactory113);
	}

	public SessionFactory getSessionFactory113() {
		return sessionFactoryMap.get(113);
	}

	/**
	 * With getSessionFactory114 this is the bean property sessionFactory114.
	 */
	public void setSessionFactory114(SessionFactory sessionFactory114) {
		sessionFactoryMap.put(114, sessionFactory114);
	}

	/**
	 * Returns null before key 114 is set and does not create anything on a miss.
	 */
	public SessionFactory getSessionFactory114() {
		return sessionFactoryMap.get(114);
	}

	public void setSessionFactory115(SessionFactory sessionFactory115) {
		sessionFactoryMap.put(115, sessionFactory115);
	}

	public SessionFactory getSessionFactory115() {
		return sessionFactoryMap.get(115);
	}

	public void setSessionFactory116(SessionFactory sessionFactory116) {
		sessionFactoryMap.put(116, sessionFactory116);
	}

	public SessionFactory getSessionFactory116() {
		return sessionFactoryMap.get(116);
	}

	/**
	 * Writes key 117. Keys 116 and 118 are left as they were.
	 */
	public void setSessionFactory117(SessionFactory sessionFactory117) {
		sessionFactoryMap.put(117, sessionFactory117);
	}

	/**
	 * Reads key 117 with no side effects.
	 */
	public SessionFactory getSessionFactory117() {
		return sessionFactoryMap.get(117);
	}

	public void setSessionFactory118(SessionFactory sessionFactory118) {
		sessionFactoryMap.put(118, sessionFactory118);
	}

	public SessionFactory getSessionFactory118() {
		return sessionFactoryMap.get(118);
	}

	public void setSessionFactory119(SessionFactory sessionFactory119) {
		sessionFactoryMap.put(119, sessionFactory119);
	}

	public SessionFactory getSessionFactory119() {
		return sessionFactoryMap.get(119);
	}

	/**
	 * Stores under key 120. The entry stays until another call to this setter replaces it.
	 */
	public void setSessionFactory120(SessionFactory sessionFactory120) {
		sessionFactoryMap.put(120, sessionFactory120);
	}

	/**
	 * Returns whatever was last stored for 120.
	 */
	public SessionFactory getSessionFactory120() {
		return sessionFactoryMap.get(120);
	}

	public void setSessionFactory121(SessionFactory sessionFactory121) {
		sessionFactoryMap.put(121, sessionFactory121);
	}

	public SessionFactory getSessionFactory121() {
		return sessionFactoryMap.get(121);
	}

	public void setSessionFactory122(SessionFactory sessionFactory122) {
		sessionFactoryMap.put(122, sessionFactory122);
	}

	public SessionFactory getSessionFactory122() {
		return sessionFactoryMap.get(122);
	}

	/**
	 * Replaces the factory at key 123. Nothing here closes the old one.
	 */
	public void setSessionFactory123(SessionFactory sessionFactory123) {
		sessionFactoryMap.put(123, sessionFactory123);
	}

	/**
	 * Reads key 123. getParacloudSession(123) returns the same value.
	 */
	public SessionFactory getSessionFactory123() {
		return sessionFactoryMap.get(123);
	}

	public void setSessionFactory124(SessionFactory sessionFactory124) {
		sessionFactoryMap.put(124, sessionFactory124);
	}

	public SessionFactory getSessionFactory124() {
		return sessionFactoryMap.get(124);
	}

	public void setSessionFactory125(SessionFactory sessionFactory125) {
		sessionFactoryMap.put(125, sessionFactory125);
	}

	public SessionFactory getSessionFactory125() {
		return sessionFactoryMap.get(125);
	}

	/**
	 * Writes key 126 in the static map shared by all instances.
	 */
	public void setSessionFactory126(SessionFactory sessionFactory126) {
		sessionFactoryMap.put(126, sessionFactory126);
	}

	/**
	 * Returns null if key 126 is empty or holds null.
	 */
	public SessionFactory getSessionFactory126() {
		return sessionFactoryMap.get(126);
	}

	/**
	 * Stores under key 127, the largest value the Integer cache covers, so the boxed key is a
	 * shared cached object.
	 */
	public void setSessionFactory127(SessionFactory sessionFactory127) {
		sessionFactoryMap.put(127, sessionFactory127);
	}

	/**
	 * Reads key 127. Autoboxing 127 returns the cached Integer, but HashMap matches by equals in
	 * any case.
	 */
	public SessionFactory getSessionFactory127() {
		return sessionFactoryMap.get(127);
	}

	/**
	 * Stores under key 128, the first key above the Integer cache range. Each boxing of 128 may
	 * create a new Integer object.
	 */
	public void setSessionFactory128(SessionFactory sessionFactory128) {
		sessionFactoryMap.put(128, sessionFactory128);
	}

	/**
	 * Reads key 128. The boxed Integer built here can be a different object from the one stored,
	 * and HashMap still finds the entry because it compares with equals and hashCode.
	 */
	public SessionFactory getSessionFactory128() {
		return sessionFactoryMap.get(128);
	}

	/**
	 * Writes key 129 only. Like every key above 127, its boxed objects are not cached, which has
	 * no effect on lookups.
	 */
	public void setSessionFactory129(SessionFactory sessionFactory129) {
		sessionFactoryMap.put(129, sessionFactory129);
	}

	/**
	 * Returns the factory for 129 or null.
	 */
	public SessionFactory getSessionFactory129() {
		return sessionFactoryMap.get(129);
	}

	public void setSessionFactory130(SessionFactory sessionFactory130) {
		sessionFactoryMap.put(130, sessionFactory130);
	}

	public SessionFactory getSessionFactory130() {
		return sessionFactoryMap.get(130);
	}

	public void setSessionFactory131(SessionFactory sessionFactory131) {
		sessionFactoryMap.put(131, sessionFactory131);
	}

	public SessionFactory getSessionFactory131() {
		return sessionFactoryMap.get(131);
	}

	/**
	 * With getSessionFactory132 this forms the property sessionFactory132.
	 */
	public void setSessionFactory132(SessionFactory sessionFactory132) {
		sessionFactoryMap.put(132, sessionFactory132);
	}

	/**
	 * Reads key 132 and leaves the map unchanged.
	 */
	public SessionFactory getSessionFactory132() {
		return sessionFactoryMap.get(132);
	}

	public void setSessionFactory133(SessionFactory sessionFactory133) {
		sessionFactoryMap.put(133, sessionFactory133);
	}

	public SessionFactory getSessionFactory133() {
		return sessionFactoryMap.get(133);
	}

	public void setSessionFactory134(SessionFactory sessionFactory134) {
		sessionFactoryMap.put(134, sessionFactory134);
	}

	public SessionFactory getSessionFactory134() {
		return sessionFactoryMap.get(134);
	}

	/**
	 * Overwrites key 135 unconditionally.
	 */
	public void setSessionFactory135(SessionFactory sessionFactory135) {
		sessionFactoryMap.put(135, sessionFactory135);
	}

	/**
	 * Returns null until setSessionFactory135 runs.
	 */
	public SessionFactory getSessionFactory135() {
		return sessionFactoryMap.get(135);
	}

	public void setSessionFactory136(SessionFactory sessionFactory136) {
		sessionFactoryMap.put(136, sessionFactory136);
	}

	public SessionFactory getSessionFactory136() {
		return sessionFactoryMap.get(136);
	}

	public void setSessionFactory137(SessionFactory sessionFactory137) {
		sessionFactoryMap.put(137, sessionFactory137);
	}

	public SessionFactory getSessionFactory137() {
		return sessionFactoryMap.get(137);
	}

	/**
	 * Stores the reference for 138 as given. A factory shared with another key remains one object.
	 */
	public void setSessionFactory138(SessionFactory sessionFactory138) {
		sessionFactoryMap.put(138, sessionFactory138);
	}

	/**
	 * Same entry as getParacloudSession(138).
	 */
	public SessionFactory getSessionFactory138() {
		return sessionFactoryMap.get(138);
	}

	public void setSessionFactory139(SessionFactory sessionFactory139) {
		sessionFactoryMap.put(139, sessionFactory139);
	}

	public SessionFactory getSessionFactory139() {
		return sessionFactoryMap.get(139);
	}

	public void setSessionFactory140(SessionFactory sessionFactory140) {
		sessionFactoryMap.put(140, sessionFactory140);
	}

	public SessionFactory getSessionFactory140() {
		return sessionFactoryMap.get(140);
	}

	/**
	 * A null argument maps key 141 to null.
	 */
	public void setSessionFactory141(SessionFactory sessionFactory141) {
		sessionFactoryMap.put(141, sessionFactory141);
	}

	/**
	 * Reads key 141 from the class-wide map.
	 */
	public SessionFactory getSessionFactory141() {
		return sessionFactoryMap.get(141);
	}

	public void setSessionFactory142(SessionFactory sessionFactory142) {
		sessionFactoryMap.put(142, sessionFactory142);
	}

	public SessionFactory getSessionFactory142() {
		return sessionFactoryMap.get(142);
	}

	public void setSessionFactory143(SessionFactory sessionFactory143) {
		sessionFactoryMap.put(143, sessionFactory143);
	}

	public SessionFactory getSessionFactory143() {
		return sessionFactoryMap.get(143);
	}

	/**
	 * Writes key 144. Integer.hashCode(144) is 144.
	 */
	public void setSessionFactory144(SessionFactory sessionFactory144) {
		sessionFactoryMap.put(144, sessionFactory144);
	}

	/**
	 * Returns the latest factory for 144, or null.
	 */
	public SessionFactory getSessionFactory144() {
		return sessionFactoryMap.get(144);
	}

	public void setSessionFactory145(SessionFactory sessionFactory145) {
		sessionFactoryMap.put(145, sessionFactory145);
	}

	public SessionFactory getSessionFactory145() {
		return sessionFactoryMap.get(145);
	}

	public void setSessionFactory146(SessionFactory sessionFactory146) {
		sessionFactoryMap.put(146, sessionFactory146);
	}

	public SessionFactory getSessionFactory146() {
		return sessionFactoryMap.get(146);
	}

	/**
	 * Replaces any earlier factory at key 147 and does not close it.
	 */
	public void setSessionFactory147(SessionFactory sessionFactory147) {
		sessionFactoryMap.put(147, sessionFactory147);
	}

	/**
	 * Reads key 147 and never builds a replacement on a miss.
	 */
	public SessionFactory getSessionFactory147() {
		return sessionFactoryMap.get(147);
	}

	public void setSessionFactory148(SessionFactory sessionFactory148) {
		sessionFactoryMap.put(148, sessionFactory148);
	}

	public SessionFactory getSessionFactory148() {
		return sessionFactoryMap.get(148);
	}

	public void setSessionFactory149(SessionFactory sessionFactory149) {
		sessionFactoryMap.put(149, sessionFactory149);
	}

	public SessionFactory getSessionFactory149() {
		return sessionFactoryMap.get(149);
	}

	/**
	 * Stores under 150. Entries never shrink back, because no method removes them.
	 */
	public void setSessionFactory150(SessionFactory sessionFactory150) {
		sessionFactoryMap.put(150, sessionFactory150);
	}

	/**
	 * Returns whatever the setter last stored for 150.
	 */
	public SessionFactory getSessionFactory150() {
		return sessionFactoryMap.get(150);
	}

	public void setSessionFactory151(SessionFactory sessionFactory151) {
		sessionFactoryMap.put(151, sessionFactory151);
	}

	public SessionFactory getSessionFactory151() {
		return sessionFactoryMap.get(151);
	}

	public void setSessionFactory152(SessionFactory sessionFactory152) {
		sessionFactoryMap.put(152, sessionFactory152);
	}

	public SessionFactory getSessionFactory152() {
		return sessionFactoryMap.get(152);
	}

	/**
	 * Writes key 153 only. Keys 152 and 154 keep their values.
	 */
	public void setSessionFactory153(SessionFactory sessionFactory153) {
		sessionFactoryMap.put(153, sessionFactory153);
	}

	/**
	 * Reads key 153. The boxed Integer 153 is matched by equals.
	 */
	public SessionFactory getSessionFactory153() {
		return sessionFactoryMap.get(153);
	}

	public void setSessionFactory154(SessionFactory sessionFactory154) {
		sessionFactoryMap.put(154, sessionFactory154);
	}

	public SessionFactory getSessionFactory154() {
		return sessionFactoryMap.get(154);
	}

	public void setSessionFactory155(SessionFactory sessionFactory155) {
		sessionFactoryMap.put(155, sessionFactory155);
	}

	public SessionFactory getSessionFactory155() {
		return sessionFactoryMap.get(155);
	}

	/**
	 * With getSessionFactory156 this forms the property sessionFactory156.
	 */
	public void setSessionFactory156(SessionFactory sessionFactory156) {
		sessionFactoryMap.put(156, sessionFactory156);
	}

	/**
	 * Returns null before key 156 has been set.
	 */
	public SessionFactory getSessionFactory156() {
		return sessionFactoryMap.get(156);
	}

	public void setSessionFactory157(SessionFactory sessionFactory157) {
		sessionFactoryMap.put(157, sessionFactory157);
	}

	public SessionFactory getSessionFactory157() {
		return sessionFactoryMap.get(157);
	}

	public void setSessionFactory158(SessionFactory sessionFactory158) {
		sessionFactoryMap.put(158, sessionFactory158);
	}

	public SessionFactory getSessionFactory158() {
		return sessionFactoryMap.get(158);
	}

	/**
	 * Overwrites key 159 and discards put's result.
	 */
	public void setSessionFactory159(SessionFactory sessionFactory159) {
		sessionFactoryMap.put(159, sessionFactory159);
	}

	/**
	 * Same slot as getParacloudSession(159).
	 */
	public SessionFactory getSessionFactory159() {
		return sessionFactoryMap.get(159);
	}

	public void setSessionFactory160(SessionFactory sessionFactory160) {
		sessionFactoryMap.put(160, sessionFactory160);
	}

	public SessionFactory getSessionFactory160() {
		return sessionFactoryMap.get(160);
	}

	public void setSessionFactory161(SessionFactory sessionFactory161) {
		sessionFactoryMap.put(161, sessionFactory161);
	}

	public SessionFactory getSessionFactory161() {
		return sessionFactoryMap.get(161);
	}

	/**
	 * Stores the factory for 162 without any checks.
	 */
	public void setSessionFactory162(SessionFactory sessionFactory162) {
		sessionFactoryMap.put(162, sessionFactory162);
	}

	/**
	 * Reads key 162 and returns the stored reference itself.
	 */
	public SessionFactory getSessionFactory162() {
		return sessionFactoryMap.get(162);
	}

	public void setSessionFactory163(SessionFactory sessionFactory163) {
		sessionFactoryMap.put(163, sessionFactory163);
	}

	public SessionFactory getSessionFactory163() {
		return sessionFactoryMap.get(163);
	}

	public void setSessionFactory164(SessionFactory sessionFactory164) {
		sessionFactoryMap.put(164, sessionFactory164);
	}

	public SessionFactory getSessionFactory164() {
		return sessionFactoryMap.get(164);
	}

	/**
	 * A null argument leaves key 165 present but mapped to null.
	 */
	public void setSessionFactory165(SessionFactory sessionFactory165) {
		sessionFactoryMap.put(165, sessionFactory165);
	}

	/**
	 * Returns null for key 165 in that case, as for an unset key.
	 */
	public SessionFactory getSessionFactory165() {
		return sessionFactoryMap.get(165);
	}

	public void setSessionFactory166(SessionFactory sessionFactory166) {
		sessionFactoryMap.put(166, sessionFactory166);
	}

	public SessionFactory getSessionFactory166() {
		return sessionFactoryMap.get(166);
	}

	public void setSessionFactory167(SessionFactory sessionFactory167) {
		sessionFactoryMap.put(167, sessionFactory167);
	}

	public SessionFactory getSessionFactory167() {
		return sessionFactoryMap.get(167);
	}

	/**
	 * Writes key 168 into the static map, visible to every instance.
	 */
	public void setSessionFactory168(SessionFactory sessionFactory168) {
		sessionFactoryMap.put(168, sessionFactory168);
	}

	/**
	 * Reads key 168 with no side effects.
	 */
	public SessionFactory getSessionFactory168() {
		return sessionFactoryMap.get(168);
	}

	public void setSessionFactory169(SessionFactory sessionFactory169) {
		sessionFactoryMap.put(169, sessionFactory169);
	}

	public SessionFactory getSessionFactory169() {
		return sessionFactoryMap.get(169);
	}

	public void setSessionFactory170(SessionFactory sessionFactory170) {
		sessionFactoryMap.put(170, sessionFactory170);
	}

	public SessionFactory getSessionFactory170() {
		return sessionFactoryMap.get(170);
	}

	/**
	 * Replaces the factory at key 171.
	 */
	public void setSessionFactory171(SessionFactory sessionFactory171) {
		sessionFactoryMap.put(171, sessionFactory171);
	}

	/**
	 * Returns the latest factory for 171, or null.
	 */
	public SessionFactory getSessionFactory171() {
		return sessionFactoryMap.get(171);
	}

	public void setSessionFactory172(SessionFactory sessionFactory172) {
		sessionFactoryMap.put(172, sessionFactory172);
	}

	public SessionFactory getSessionFactory172() {
		return sessionFactoryMap.get(172);
	}

	public void setSessionFactory173(SessionFactory sessionFactory173) {
		sessionFactoryMap.put(173, sessionFactory173);
	}

	public SessionFactory getSessionFactory173() {
		return sessionFactoryMap.get(173);
	}

	/**
	 * Stores under 174. The order in which slots are filled does not matter.
	 */
	public void setSessionFactory174(SessionFactory sessionFactory174) {
		sessionFactoryMap.put(174, sessionFactory174);
	}

	/**
	 * Reads key 174, shared with getParacloudSession(174).
	 */
	public SessionFactory getSessionFactory174() {
		return sessionFactoryMap.get(174);
	}

	public void setSessionFactory175(SessionFactory sessionFactory175) {
		sessionFactoryMap.put(175, sessionFactory175);
	}

	public SessionFactory getSessionFactory175() {
		return sessionFactoryMap.get(175);
	}

	public void setSessionFactory176(SessionFactory sessionFactory176) {
		sessionFactoryMap.put(176, sessionFactory176);
	}

	public SessionFactory getSessionFactory176() {
		return sessionFactoryMap.get(176);
	}

	/**
	 * With getSessionFactory177 this makes up the property sessionFactory177.
	 */
	public void setSessionFactory177(SessionFactory sessionFactory177) {
		sessionFactoryMap.put(177, sessionFactory177);
	}

	/**
	 * Returns null until key 177 is written.
	 */
	public SessionFactory getSessionFactory177() {
		return sessionFactoryMap.get(177);
	}

	public void setSessionFactory178(SessionFactory sessionFactory178) {
		sessionFactoryMap.put(178, sessionFactory178);
	}

	public SessionFactory getSessionFactory178() {
		return sessionFactoryMap.get(178);
	}

	public void setSessionFactory179(SessionFactory sessionFactory179) {
		sessionFactoryMap.put(179, sessionFactory179);
	}

	public SessionFactory getSessionFactory179() {
		return sessionFactoryMap.get(179);
	}

	/**
	 * Overwrites key 180 whatever it held before.
	 */
	public void setSessionFactory180(SessionFactory sessionFactory180) {
		sessionFactoryMap.put(180, sessionFactory180);
	}

	/**
	 * Reads key 180 and never creates a factory.
	 */
	public SessionFactory getSessionFactory180() {
		return sessionFactoryMap.get(180);
	}

	public void setSessionFactory181(SessionFactory sessionFactory181) {
		sessionFactoryMap.put(181, sessionFactory181);
	}

	public SessionFactory getSessionFactory181() {
		return sessionFactoryMap.get(181);
	}

	public void setSessionFactory182(SessionFactory sessionFactory182) {
		sessionFactoryMap.put(182, sessionFactory182);
	}

	public SessionFactory getSessionFactory182() {
		return sessionFactoryMap.get(182);
	}

	/**
	 * Stores the reference for 183 unchanged.
	 */
	public void setSessionFactory183(SessionFactory sessionFactory183) {
		sessionFactoryMap.put(183, sessionFactory183);
	}

	/**
	 * Returns whatever setSessionFactory183 stored last.
	 */
	public SessionFactory getSessionFactory183() {
		return sessionFactoryMap.get(183);
	}

	public void setSessionFactory184(SessionFactory sessionFactory184) {
		sessionFactoryMap.put(184, sessionFactory184);
	}

	public SessionFactory getSessionFactory184() {
		return sessionFactoryMap.get(184);
	}

	public void setSessionFactory185(SessionFactory sessionFactory185) {
		sessionFactoryMap.put(185, sessionFactory185);
	}

	public SessionFactory getSessionFactory185() {
		return sessionFactoryMap.get(185);
	}

	/**
	 * Writes key 186 only. Keys 185 and 187 are untouched.
	 */
	public void setSessionFactory186(SessionFactory sessionFactory186) {
		sessionFactoryMap.put(186, sessionFactory186);
	}

	/**
	 * Same entry as getParacloudSession(186).
	 */
	public SessionFactory getSessionFactory186() {
		return sessionFactoryMap.get(186);
	}

	public void setSessionFactory187(SessionFactory sessionFactory187) {
		sessionFactoryMap.put(187, sessionFactory187);
	}

	public SessionFactory getSessionFactory187() {
		return sessionFactoryMap.get(187);
	}

	public void setSessionFactory188(SessionFactory sessionFactory188) {
		sessionFactoryMap.put(188, sessionFactory188);
	}

	public SessionFactory getSessionFactory188() {
		return sessionFactoryMap.get(188);
	}

	/**
	 * A null argument maps 189 to null.
	 */
	public void setSessionFactory189(SessionFactory sessionFactory189) {
		sessionFactoryMap.put(189, sessionFactory189);
	}

	/**
	 * Reads key 189 from the shared map.
	 */
	public SessionFactory getSessionFactory189() {
		return sessionFactoryMap.get(189);
	}

	public void setSessionFactory190(SessionFactory sessionFactory190) {
		sessionFactoryMap.put(190, sessionFactory190);
	}

	public SessionFactory getSessionFactory190() {
		return sessionFactoryMap.get(190);
	}

	public void setSessionFactory191(SessionFactory sessionFactory191) {
		sessionFactoryMap.put(191, sessionFactory191);
	}

	public SessionFactory getSessionFactory191() {
		return sessionFactoryMap.get(191);
	}

	/**
	 * Replaces any factory at 192 without closing the old one.
	 */
	public void setSessionFactory192(SessionFactory sessionFactory192) {
		sessionFactoryMap.put(192, sessionFactory192);
	}

	/**
	 * Returns null before key 192 is set.
	 */
	public SessionFactory getSessionFactory192() {
		return sessionFactoryMap.get(192);
	}

	public void setSessionFactory193(SessionFactory sessionFactory193) {
		sessionFactoryMap.put(193, sessionFactory193);
	}

	public SessionFactory getSessionFactory193() {
		return sessionFactoryMap.get(193);
	}

	public void setSessionFactory194(SessionFactory sessionFactory194) {
		sessionFactoryMap.put(194, sessionFactory194);
	}

	public SessionFactory getSessionFactory194() {
		return sessionFactoryMap.get(194);
	}

	/**
	 * Stores under 195 in the static map.
	 */
	public void setSessionFactory195(SessionFactory sessionFactory195) {
		sessionFactoryMap.put(195, sessionFactory195);
	}

	/**
	 * Reads key 195 with no side effects.
	 */
	public SessionFactory getSessionFactory195() {
		return sessionFactoryMap.get(195);
	}

	public void setSessionFactory196(SessionFactory sessionFactory196) {
		sessionFactoryMap.put(196, sessionFactory196);
	}

	public SessionFactory getSessionFactory196() {
		return sessionFactoryMap.get(196);
	}

	public void setSessionFactory197(SessionFactory sessionFactory197) {
		sessionFactoryMap.put(197, sessionFactory197);
	}

	public SessionFactory getSessionFactory197() {
		return sessionFactoryMap.get(197);
	}

	/**
	 * With getSessionFactory198 this forms the property sessionFactory198.
	 */
	public void setSessionFactory198(SessionFactory sessionFactory198) {
		sessionFactoryMap.put(198, sessionFactory198);
	}

	/**
	 * Returns the latest factory for 198, or null.
	 */
	public SessionFactory getSessionFactory198() {
		return sessionFactoryMap.get(198);
	}

	public void setSessionFactory199(SessionFactory sessionFactory199) {
		sessionFactoryMap.put(199, sessionFactory199);
	}

	public SessionFactory getSessionFactory199() {
		return sessionFactoryMap.get(199);
	}

	/**
	 * Stores under key 200. Like every key here, it is matched by value, not by the identity of
	 * the Integer object.
	 */
	public void setSessionFactory200(SessionFactory sessionFactory200) {
		sessionFactoryMap.put(200, sessionFactory200);
	}

	/**
	 * Reads key 200, the same slot as getParacloudSession(200).
	 */
	public SessionFactory getSessionFactory200() {
		return sessionFactoryMap.get(200);
	}

	/**
	 * Writes key 201 only.
	 */
	public void setSessionFactory201(SessionFactory sessionFactory201) {
		sessionFactoryMap.put(201, sessionFactory201);
	}

	/**
	 * Returns null until key 201 has been set.
	 */
	public SessionFactory getSessionFactory201() {
		return sessionFactoryMap.get(201);
	}

	public void setSessionFactory202(SessionFactory sessionFactory202) {
		sessionFactoryMap.put(202, sessionFactory202);
	}

	public SessionFactory getSessionFactory202() {
		return sessionFactoryMap.get(202);
	}

	public void setSessionFactory203(SessionFactory sessionFactory203) {
		sessionFactoryMap.put(203, sessionFactory203);
	}

	public SessionFactory getSessionFactory203() {
		return sessionFactoryMap.get(203);
	}

	/**
	 * Overwrites key 204 and discards the old value that put returns.
	 */
	public void setSessionFactory204(SessionFactory sessionFactory204) {
		sessionFactoryMap.put(204, sessionFactory204);
	}

	/**
	 * Reads key 204 and returns the stored reference as is.
	 */
	public SessionFactory getSessionFactory204() {
		return sessionFactoryMap.get(204);
	}

	public void setSessionFactory205(SessionFactory sessionFactory205) {
		sessionFactoryMap.put(205, sessionFactory205);
	}

	public SessionFactory getSessionFactory205() {
		return sessionFactoryMap.get(205);
	}

	public void setSessionFactory206(SessionFactory sessionFactory206) {
		sessionFactoryMap.put(206, sessionFactory206);
	}

	public SessionFactory getSessionFactory206() {
		return sessionFactoryMap.get(206);
	}

	/**
	 * Stores the factory for 207 without checking it.
	 */
	public void setSessionFactory207(SessionFactory sessionFactory207) {
		sessionFactoryMap.put(207, sessionFactory207);
	}

	/**
	 * Same entry as getParacloudSession(207).
	 */
	public SessionFactory getSessionFactory207() {
		return sessionFactoryMap.get(207);
	}

	public void setSessionFactory208(SessionFactory sessionFactory208) {
		sessionFactoryMap.put(208, sessionFactory208);
	}

	public SessionFactory getSessionFactory208() {
		return sessionFactoryMap.get(208);
	}

	public void setSessionFactory209(SessionFactory sessionFactory209) {
		sessionFactoryMap.put(209, sessionFactory209);
	}

	public SessionFactory getSessionFactory209() {
		return sessionFactoryMap.get(209);
	}

	/**
	 * A null argument maps key 210 to null.
	 */
	public void setSessionFactory210(SessionFactory sessionFactory210) {
		sessionFactoryMap.put(210, sessionFactory210);
	}

	/**
	 * Returns null for key 210 whether it is unset or set to null.
	 */
	public SessionFactory getSessionFactory210() {
		return sessionFactoryMap.get(210);
	}

	public void setSessionFactory211(SessionFactory sessionFactory211) {
		sessionFactoryMap.put(211, sessionFactory211);
	}

	public SessionFactory getSessionFactory211() {
		return sessionFactoryMap.get(211);
	}

	public void setSessionFactory212(SessionFactory sessionFactory212) {
		sessionFactoryMap.put(212, sessionFactory212);
	}

	public SessionFactory getSessionFactory212() {
		return sessionFactoryMap.get(212);
	}

	/**
	 * With getSessionFactory213 this forms the property sessionFactory213.
	 */
	public void setSessionFactory213(SessionFactory sessionFactory213) {
		sessionFactoryMap.put(213, sessionFactory213);
	}

	/**
	 * Reads key 213 from the class-wide map.
	 */
	public SessionFactory getSessionFactory213() {
		return sessionFactoryMap.get(213);
	}

	public void setSessionFactory214(SessionFactory sessionFactory214) {
		sessionFactoryMap.put(214, sessionFactory214);
	}

	public SessionFactory getSessionFactory214() {
		return sessionFactoryMap.get(214);
	}

	public void setSessionFactory215(SessionFactory sessionFactory215) {
		sessionFactoryMap.put(215, sessionFactory215);
	}

	public SessionFactory getSessionFactory215() {
		return sessionFactoryMap.get(215);
	}

	/**
	 * Replaces the factory at key 216.
	 */
	public void setSessionFactory216(SessionFactory sessionFactory216) {
		sessionFactoryMap.put(216, sessionFactory216);
	}

	/**
	 * Returns the latest value stored for 216.
	 */
	public SessionFactory getSessionFactory216() {
		return sessionFactoryMap.get(216);
	}

	public void setSessionFactory217(SessionFactory sessionFactory217) {
		sessionFactoryMap.put(217, sessionFactory217);
	}

	public SessionFactory getSessionFactory217() {
		return sessionFactoryMap.get(217);
	}

	public void setSessionFactory218(SessionFactory sessionFactory218) {
		sessionFactoryMap.put(218, sessionFactory218);
	}

	public SessionFactory getSessionFactory218() {
		return sessionFactoryMap.get(218);
	}

	/**
	 * Writes key 219 only. Key 220 is written by its own setter.
	 */
	public void setSessionFactory219(SessionFactory sessionFactory219) {
		sessionFactoryMap.put(219, sessionFactory219);
	}

	/**
	 * Reads key 219 and builds nothing on a miss.
	 */
	public SessionFactory getSessionFactory219() {
		return sessionFactoryMap.get(219);
	}

	public void setSessionFactory220(SessionFactory sessionFactory220) {
		sessionFactoryMap.put(220, sessionFactory220);
	}

	public SessionFactory getSessionFactory220() {
		return sessionFactoryMap.get(220);
	}

	public void setSessionFactory221(SessionFactory sessionFactory221) {
		sessionFactoryMap.put(221, sessionFactory221);
	}

	public SessionFactory getSessionFactory221() {
		return sessionFactoryMap.get(221);
	}

	/**
	 * Stores under key 222 in the static map.
	 */
	public void setSessionFactory222(SessionFactory sessionFactory222) {
		sessionFactoryMap.put(222, sessionFactory222);
	}

	/**
	 * Same slot as getParacloudSession(222).
	 */
	public SessionFactory getSessionFactory222() {
		return sessionFactoryMap.get(222);
	}

	public void setSessionFactory223(SessionFactory sessionFactory223) {
		sessionFactoryMap.put(223, sessionFactory223);
	}

	public SessionFactory getSessionFactory223() {
		return sessionFactoryMap.get(223);
	}

	public void setSessionFactory224(SessionFactory sessionFactory224) {
		sessionFactoryMap.put(224, sessionFactory224);
	}

	public SessionFactory getSessionFactory224() {
		return sessionFactoryMap.get(224);
	}

	/**
	 * Overwrites key 225 unconditionally.
	 */
	public void setSessionFactory225(SessionFactory sessionFactory225) {
		sessionFactoryMap.put(225, sessionFactory225);
	}

	/**
	 * Returns null before setSessionFactory225 runs.
	 */
	public SessionFactory getSessionFactory225() {
		return sessionFactoryMap.get(225);
	}

	public void setSessionFactory226(SessionFactory sessionFactory226) {
		sessionFactoryMap.put(226, sessionFactory226);
	}

	public SessionFactory getSessionFactory226() {
		return sessionFactoryMap.get(226);
	}

	public void setSessionFactory227(SessionFactory sessionFactory227) {
		sessionFactoryMap.put(227, sessionFactory227);
	}

	public SessionFactory getSessionFactory227() {
		return sessionFactoryMap.get(227);
	}

	/**
	 * Stores the reference for 228 unchanged.
	 */
	public void setSessionFactory228(SessionFactory sessionFactory228) {
		sessionFactoryMap.put(228, sessionFactory228);
	}

	/**
	 * Reads key 228 with no side effects.
	 */
	public SessionFactory getSessionFactory228() {
		return sessionFactoryMap.get(228);
	}

	public void setSessionFactory229(SessionFactory sessionFactory229) {
		sessionFactoryMap.put(229, sessionFactory229);
	}

	public SessionFactory getSessionFactory229() {
		return sessionFactoryMap.get(229);
	}

	public void setSessionFactory230(SessionFactory sessionFactory230) {
		sessionFactoryMap.put(230, sessionFactory230);
	}

	public SessionFactory getSessionFactory230() {
		return sessionFactoryMap.get(230);
	}

	/**
	 * With getSessionFactory231 this forms the property sessionFactory231.
	 */
	public void setSessionFactory231(SessionFactory sessionFactory231) {
		sessionFactoryMap.put(231, sessionFactory231);
	}

	/**
	 * Returns the factory set for 231, or null.
	 */
	public SessionFactory getSessionFactory231() {
		return sessionFactoryMap.get(231);
	}

	public void setSessionFactory232(SessionFactory sessionFactory232) {
		sessionFactoryMap.put(232, sessionFactory232);
	}

	public SessionFactory getSessionFactory232() {
		return sessionFactoryMap.get(232);
	}

	public void setSessionFactory233(SessionFactory sessionFactory233) {
		sessionFactoryMap.put(233, sessionFactory233);
	}

	public SessionFactory getSessionFactory233() {
		return sessionFactoryMap.get(233);
	}

	/**
	 * A null argument leaves key 234 mapped to null.
	 */
	public void setSessionFactory234(SessionFactory sessionFactory234) {
		sessionFactoryMap.put(234, sessionFactory234);
	}

	/**
	 * Reads key 234 from the shared map.
	 */
	public SessionFactory getSessionFactory234() {
		return sessionFactoryMap.get(234);
	}

	public void setSessionFactory235(SessionFactory sessionFactory235) {
		sessionFactoryMap.put(235, sessionFactory235);
	}

	public SessionFactory getSessionFactory235() {
		return sessionFactoryMap.get(235);
	}

	public void setSessionFactory236(SessionFactory sessionFactory236) {
		sessionFactoryMap.put(236, sessionFactory236);
	}

	public SessionFactory getSessionFactory236() {
		return sessionFactoryMap.get(236);
	}

	/**
	 * Replaces any factory at key 237 and does not close the old one.
	 */
	public void setSessionFactory237(SessionFactory sessionFactory237) {
		sessionFactoryMap.put(237, sessionFactory237);
	}

	/**
	 * Same entry as getParacloudSession(237).
	 */
	public SessionFactory getSessionFactory237() {
		return sessionFactoryMap.get(237);
	}

	public void setSessionFactory238(SessionFactory sessionFactory238) {
		sessionFactoryMap.put(238, sessionFactory238);
	}

	public SessionFactory getSessionFactory238() {
		return sessionFactoryMap.get(238);
	}

	public void setSessionFactory239(SessionFactory sessionFactory239) {
		sessionFactoryMap.put(239, sessionFactory239);
	}

	public SessionFactory getSessionFactory239() {
		return sessionFactoryMap.get(239);
	}

	/**
	 * Writes key 240 only.
	 */
	public void setSessionFactory240(SessionFactory sessionFactory240) {
		sessionFactoryMap.put(240, sessionFactory240);
	}

	/**
	 * Returns null until key 240 is set.
	 */
	public SessionFactory getSessionFactory240() {
		return sessionFactoryMap.get(240);
	}

	public void setSessionFactory241(SessionFactory sessionFactory241) {
		sessionFactoryMap.put(241, sessionFactory241);
	}

	public SessionFactory getSessionFactory241() {
		return sessionFactoryMap.get(241);
	}

	public void setSessionFactory242(SessionFactory sessionFactory242) {
		sessionFactoryMap.put(242, sessionFactory242);
	}

	public SessionFactory getSessionFactory242() {
		return sessionFactoryMap.get(242);
	}

	/**
	 * Stores under key 243 without validation.
	 */
	public void setSessionFactory243(SessionFactory sessionFactory243) {
		sessionFactoryMap.put(243, sessionFactory243);
	}

	/**
	 * Reads key 243 and returns the stored reference itself.
	 */
	public SessionFactory getSessionFactory243() {
		return sessionFactoryMap.get(243);
	}

	public void setSessionFactory244(SessionFactory sessionFactory244) {
		sessionFactoryMap.put(244, sessionFactory244);
	}

	public SessionFactory getSessionFactory244() {
		return sessionFactoryMap.get(244);
	}

	public void setSessionFactory245(SessionFactory sessionFactory245) {
		sessionFactoryMap.put(245, sessionFactory245);
	}

	public SessionFactory getSessionFactory245() {
		return sessionFactoryMap.get(245);
	}

	/**
	 * Overwrites key 246 and drops put's return value.
	 */
	public void setSessionFactory246(SessionFactory sessionFactory246) {
		sessionFactoryMap.put(246, sessionFactory246);
	}

	/**
	 * Returns the latest factory for 246.
	 */
	public SessionFactory getSessionFactory246() {
		return sessionFactoryMap.get(246);
	}

	public void setSessionFactory247(SessionFactory sessionFactory247) {
		sessionFactoryMap.put(247, sessionFactory247);
	}

	public SessionFactory getSessionFactory247() {
		return sessionFactoryMap.get(247);
	}

	public void setSessionFactory248(SessionFactory sessionFactory248) {
		sessionFactoryMap.put(248, sessionFactory248);
	}

	public SessionFactory getSessionFactory248() {
		return sessionFactoryMap.get(248);
	}

	/**
	 * With getSessionFactory249 this makes up the property sessionFactory249.
	 */
	public void setSessionFactory249(SessionFactory sessionFactory249) {
		sessionFactoryMap.put(249, sessionFactory249);
	}

	/**
	 * Reads key 249, the slot getParacloudSession(249) also uses.
	 */
	public SessionFactory getSessionFactory249() {
		return sessionFactoryMap.get(249);
	}

	public void setSessionFactory250(SessionFactory sessionFactory250) {
		sessionFactoryMap.put(250, sessionFactory250);
	}

	public SessionFactory getSessionFactory250() {
		return sessionFactoryMap.get(250);
	}

	public void setSessionFactory251(SessionFactory sessionFactory251) {
		sessionFactoryMap.put(251, sessionFactory251);
	}

	public SessionFactory getSessionFactory251() {
		return sessionFactoryMap.get(251);
	}

	/**
	 * Stores under key 252 in the class-wide map.
	 */
	public void setSessionFactory252(SessionFactory sessionFactory252) {
		sessionFactoryMap.put(252, sessionFactory252);
	}

	/**
	 * Returns null for key 252 before its setter runs.
	 */
	public SessionFactory getSessionFactory252() {
		return sessionFactoryMap.get(252);
	}

	public void setSessionFactory253(SessionFactory sessionFactory253) {
		sessionFactoryMap.put(253, sessionFactory253);
	}

	public SessionFactory getSessionFactory253() {
		return sessionFactoryMap.get(253);
	}

	public void setSessionFactory254(SessionFactory sessionFactory254) {
		sessionFactoryMap.put(254, sessionFactory254);
	}

	public SessionFactory getSessionFactory254() {
		return sessionFactoryMap.get(254);
	}

	/**
	 * Writes key 255 only. Key 256 stays as it was.
	 */
	public void setSessionFactory255(SessionFactory sessionFactory255) {
		sessionFactoryMap.put(255, sessionFactory255);
	}

	/**
	 * Reads key 255 with no side effects.
	 */
	public SessionFactory getSessionFactory255() {
		return sessionFactoryMap.get(255);
	}

	/**
	 * Stores under key 256. Its hash, 256, is a multiple of 16, so in the default table it shares
	 * a bucket with 16, 32 and 48, and equals keeps the keys apart.
	 */
	public void setSessionFactory256(SessionFactory sessionFactory256) {
		sessionFactoryMap.put(256, sessionFactory256);
	}

	/**
	 * Reads key 256 and matches it by equals within its bucket.
	 */
	public SessionFactory getSessionFactory256() {
		return sessionFactoryMap.get(256);
	}

	public void setSessionFactory257(SessionFactory sessionFactory257) {
		sessionFactoryMap.put(257, sessionFactory257);
	}

	public SessionFactory getSessionFactory257() {
		return sessionFactoryMap.get(257);
	}

	/**
	 * Replaces the factory at key 258.
	 */
	public void setSessionFactory258(SessionFactory sessionFactory258) {
		sessionFactoryMap.put(258, sessionFactory258);
	}

	/**
	 * Same entry as getParacloudSession(258).
	 */
	public SessionFactory getSessionFactory258() {
		return sessionFactoryMap.get(258);
	}

	public void setSessionFactory259(SessionFactory sessionFactory259) {
		sessionFactoryMap.put(259, sessionFactory259);
	}

	public SessionFactory getSessionFactory259() {
		return sessionFactoryMap.get(259);
	}

	public void setSessionFactory260(SessionFactory sessionFactory260) {
		sessionFactoryMap.put(260, sessionFactory260);
	}

	public SessionFactory getSessionFactory260() {
		return sessionFactoryMap.get(260);
	}

	/**
	 * A null argument maps key 261 to null.
	 */
	public void setSessionFactory261(SessionFactory sessionFactory261) {
		sessionFactoryMap.put(261, sessionFactory261);
	}

	/**
	 * Returns null when key 261 is absent or holds null.
	 */
	public SessionFactory getSessionFactory261() {
		return sessionFactoryMap.get(261);
	}

	public void setSessionFactory262(SessionFactory sessionFactory262) {
		sessionFactoryMap.put(262, sessionFactory262);
	}

	public SessionFactory getSessionFactory262() {
		return sessionFactoryMap.get(262);
	}

	public void setSessionFactory263(SessionFactory sessionFactory263) {
		sessionFactoryMap.put(263, sessionFactory263);
	}

	public SessionFactory getSessionFactory263() {
		return sessionFactoryMap.get(263);
	}

	/**
	 * Stores the reference for 264 unchanged.
	 */
	public void setSessionFactory264(SessionFactory sessionFactory264) {
		sessionFactoryMap.put(264, sessionFactory264);
	}

	/**
	 * Reads key 264 from the static map.
	 */
	public SessionFactory getSessionFactory264() {
		return sessionFactoryMap.get(264);
	}

	public void setSessionFactory265(SessionFactory sessionFactory265) {
		sessionFactoryMap.put(265, sessionFactory265);
	}

	public SessionFactory getSessionFactory265() {
		return sessionFactoryMap.get(265);
	}

	public void setSessionFactory266(SessionFactory sessionFactory266) {
		sessionFactoryMap.put(266, sessionFactory266);
	}

	public SessionFactory getSessionFactory266() {
		return sessionFactoryMap.get(266);
	}

	/**
	 * With getSessionFactory267 this forms the property sessionFactory267.
	 */
	public void setSessionFactory267(SessionFactory sessionFactory267) {
		sessionFactoryMap.put(267, sessionFactory267);
	}

	/**
	 * Returns the latest factory for 267, or null.
	 */
	public SessionFactory getSessionFactory267() {
		return sessionFactoryMap.get(267);
	}

	public void setSessionFactory268(SessionFactory sessionFactory268) {
		sessionFactoryMap.put(268, sessionFactory268);
	}

	public SessionFactory getSessionFactory268() {
		return sessionFactoryMap.get(268);
	}

	public void setSessionFactory269(SessionFactory sessionFactory269) {
		sessionFactoryMap.put(269, sessionFactory269);
	}

	public SessionFactory getSessionFactory269() {
		return sessionFactoryMap.get(269);
	}

	/**
	 * Overwrites key 270 unconditionally.
	 */
	public void setSessionFactory270(SessionFactory sessionFactory270) {
		sessionFactoryMap.put(270, sessionFactory270);
	}

	/**
	 * Reads key 270 and never creates a factory.
	 */
	public SessionFactory getSessionFactory270() {
		return sessionFactoryMap.get(270);
	}

	public void setSessionFactory271(SessionFactory sessionFactory271) {
		sessionFactoryMap.put(271, sessionFactory271);
	}

	public SessionFactory getSessionFactory271() {
		return sessionFactoryMap.get(271);
	}

	public void setSessionFactory272(SessionFactory sessionFactory272) {
		sessionFactoryMap.put(272, sessionFactory272);
	}

	public SessionFactory getSessionFactory272() {
		return sessionFactoryMap.get(272);
	}

	/**
	 * Writes key 273 only.
	 */
	public void setSessionFactory273(SessionFactory sessionFactory273) {
		sessionFactoryMap.put(273, sessionFactory273);
	}

	/**
	 * Same slot as getParacloudSession(273).
	 */
	public SessionFactory getSessionFactory273() {
		return sessionFactoryMap.get(273);
	}

	public void setSessionFactory274(SessionFactory sessionFactory274) {
		sessionFactoryMap.put(274, sessionFactory274);
	}

	public SessionFactory getSessionFactory274() {
		return sessionFactoryMap.get(274);
	}

	public void setSessionFactory275(SessionFactory sessionFactory275) {
		sessionFactoryMap.put(275, sessionFactory275);
	}

	public SessionFactory getSessionFactory275() {
		return sessionFactoryMap.get(275);
	}

	/**
	 * Stores under 276 without checking the argument.
	 */
	public void setSessionFactory276(SessionFactory sessionFactory276) {
		sessionFactoryMap.put(276, sessionFactory276);
	}

	/**
	 * Returns null until key 276 is set.
	 */
	public SessionFactory getSessionFactory276() {
		return sessionFactoryMap.get(276);
	}

	public void setSessionFactory277(SessionFactory sessionFactory277) {
		sessionFactoryMap.put(277, sessionFactory277);
	}

	public SessionFactory getSessionFactory277() {
		return sessionFactoryMap.get(277);
	}

	public void setSessionFactory278(SessionFactory sessionFactory278) {
		sessionFactoryMap.put(278, sessionFactory278);
	}

	public SessionFactory getSessionFactory278() {
		return sessionFactoryMap.get(278);
	}

	/**
	 * Replaces the factory at key 279 and does not close the old one.
	 */
	public void setSessionFactory279(SessionFactory sessionFactory279) {
		sessionFactoryMap.put(279, sessionFactory279);
	}

	/**
	 * Reads key 279 with no side effects.
	 */
	public SessionFactory getSessionFactory279() {
		return sessionFactoryMap.get(279);
	}

	public void setSessionFactory280(SessionFactory sessionFactory280) {
		sessionFactoryMap.put(280, sessionFactory280);
	}

	public SessionFactory getSessionFactory280() {
		return sessionFactoryMap.get(280);
	}

	public void setSessionFactory281(SessionFactory sessionFactory281) {
		sessionFactoryMap.put(281, sessionFactory281);
	}

	public SessionFactory getSessionFactory281() {
		return sessionFactoryMap.get(281);
	}

	/**
	 * Stores under key 282 in the shared map.
	 */
	public void setSessionFactory282(SessionFactory sessionFactory282) {
		sessionFactoryMap.put(282, sessionFactory282);
	}

	/**
	 * Returns whatever setSessionFactory282 stored last.
	 */
	public SessionFactory getSessionFactory282() {
		return sessionFactoryMap.get(282);
	}

	public void setSessionFactory283(SessionFactory sessionFactory283) {
		sessionFactoryMap.put(283, sessionFactory283);
	}

	public SessionFactory getSessionFactory283() {
		return sessionFactoryMap.get(283);
	}

	public void setSessionFactory284(SessionFactory sessionFactory284) {
		sessionFactoryMap.put(284, sessionFactory284);
	}

	public SessionFactory getSessionFactory284() {
		return sessionFactoryMap.get(284);
	}

	/**
	 * With getSessionFactory285 this forms the property sessionFactory285.
	 */
	public void setSessionFactory285(SessionFactory sessionFactory285) {
		sessionFactoryMap.put(285, sessionFactory285);
	}

	/**
	 * Reads key 285, shared with getParacloudSession(285).
	 */
	public SessionFactory getSessionFactory285() {
		return sessionFactoryMap.get(285);
	}

	public void setSessionFactory286(SessionFactory sessionFactory286) {
		sessionFactoryMap.put(286, sessionFactory286);
	}

	public SessionFactory getSessionFactory286() {
		return sessionFactoryMap.get(286);
	}

	public void setSessionFactory287(SessionFactory sessionFactory287) {
		sessionFactoryMap.put(287, sessionFactory287);
	}

	public SessionFactory getSessionFactory287() {
		return sessionFactoryMap.get(287);
	}

	/**
	 * A null argument maps 288 to null.
	 */
	public void setSessionFactory288(SessionFactory sessionFactory288) {
		sessionFactoryMap.put(288, sessionFactory288);
	}

	/**
	 * Returns null for key 288 in that case, as for an unset key.
	 */
	public SessionFactory getSessionFactory288() {
		return sessionFactoryMap.get(288);
	}

	public void setSessionFactory289(SessionFactory sessionFactory289) {
		sessionFactoryMap.put(289, sessionFactory289);
	}

	public SessionFactory getSessionFactory289() {
		return sessionFactoryMap.get(289);
	}

	public void setSessionFactory290(SessionFactory sessionFactory290) {
		sessionFactoryMap.put(290, sessionFactory290);
	}

	public SessionFactory getSessionFactory290() {
		return sessionFactoryMap.get(290);
	}

	/**
	 * Writes key 291 only.
	 */
	public void setSessionFactory291(SessionFactory sessionFactory291) {
		sessionFactoryMap.put(291, sessionFactory291);
	}

	/**
	 * Reads key 291 from the class-wide map.
	 */
	public SessionFactory getSessionFactory291() {
		return sessionFactoryMap.get(291);
	}

	public void setSessionFactory292(SessionFactory sessionFactory292) {
		sessionFactoryMap.put(292, sessionFactory292);
	}

	public SessionFactory getSessionFactory292() {
		return sessionFactoryMap.get(292);
	}

	public void setSessionFactory293(SessionFactory sessionFactory293) {
		sessionFactoryMap.put(293, sessionFactory293);
	}

	public SessionFactory getSessionFactory293() {
		return sessionFactoryMap.get(293);
	}

	/**
	 * Overwrites key 294 and discards the previous value.
	 */
	public void setSessionFactory294(SessionFactory sessionFactory294) {
		sessionFactoryMap.put(294, sessionFactory294);
	}

	/**
	 * Returns the latest factory for 294.
	 */
	public SessionFactory getSessionFactory294() {
		return sessionFactoryMap.get(294);
	}

	public void setSessionFactory295(SessionFactory sessionFactory295) {
		sessionFactoryMap.put(295, sessionFactory295);
	}

	public SessionFactory getSessionFactory295() {
		return sessionFactoryMap.get(295);
	}

	public void setSessionFactory296(SessionFactory sessionFactory296) {
		sessionFactoryMap.put(296, sessionFactory296);
	}

	public SessionFactory getSessionFactory296() {
		return sessionFactoryMap.get(296);
	}

	/**
	 * Stores the reference for key 297 unchanged.
	 */
	public void setSessionFactory297(SessionFactory sessionFactory297) {
		sessionFactoryMap.put(297, sessionFactory297);
	}

	/**
	 * Returns null before key 297 is set.
	 */
	public SessionFactory getSessionFactory297() {
		return sessionFactoryMap.get(297);
	}

	public void setSessionFactory298(SessionFactory sessionFactory298) {
		sessionFactoryMap.put(298, sessionFactory298);
	}

	public SessionFactory getSessionFactory298() {
		return sessionFactoryMap.get(298);
	}

	public void setSessionFactory299(SessionFactory sessionFactory299) {
		sessionFactoryMap.put(299, sessionFactory299);
	}

	public SessionFactory getSessionFactory299() {
		return sessionFactoryMap.get(299);
	}

	/**
	 * Stores under key 300. getParacloudSession(300) reads the same entry.
	 */
	public void setSessionFactory300(SessionFactory sessionFactory300) {
		sessionFactoryMap.put(300, sessionFactory300);
	}

	/**
	 * Reads key 300. The boxed key is rebuilt on each call, and equals finds the match.
	 */
	public SessionFactory getSessionFactory300() {
		return sessionFactoryMap.get(300);
	}

	public void setSessionFactory301(SessionFactory sessionFactory301) {
		sessionFactoryMap.put(301, sessionFactory301);
	}

	public SessionFactory getSessionFactory301() {
		return sessionFactoryMap.get(301);
	}

	public void setSessionFactory302(SessionFactory sessionFactory302) {
		sessionFactoryMap.put(302, sessionFactory302);
	}

	public SessionFactory getSessionFactory302() {
		return sessionFactoryMap.get(302);
	}

	/**
	 * Replaces the factory at key 303.
	 */
	public void setSessionFactory303(SessionFactory sessionFactory303) {
		sessionFactoryMap.put(303, sessionFactory303);
	}

	/**
	 * Reads key 303 with no side effects.
	 */
	public SessionFactory getSessionFactory303() {
		return sessionFactoryMap.get(303);
	}

	public void setSessionFactory304(SessionFactory sessionFactory304) {
		sessionFactoryMap.put(304, sessionFactory304);
	}

	public SessionFactory getSessionFactory304() {
		return sessionFactoryMap.get(304);
	}

	public void setSessionFactory305(SessionFactory sessionFactory305) {
		sessionFactoryMap.put(305, sessionFactory305);
	}

	public SessionFactory getSessionFactory305() {
		return sessionFactoryMap.get(305);
	}

	/**
	 * With getSessionFactory306 this forms the property sessionFactory306.
	 */
	public void setSessionFactory306(SessionFactory sessionFactory306) {
		sessionFactoryMap.put(306, sessionFactory306);
	}

	/**
	 * Returns the factory set for 306, or null.
	 */
	public SessionFactory getSessionFactory306() {
		return sessionFactoryMap.get(306);
	}

	public void setSessionFactory307(SessionFactory sessionFactory307) {
		sessionFactoryMap.put(307, sessionFactory307);
	}

	public SessionFactory getSessionFactory307() {
		return sessionFactoryMap.get(307);
	}

	public void setSessionFactory308(SessionFactory sessionFactory308) {
		sessionFactoryMap.put(308, sessionFactory308);
	}

	public SessionFactory getSessionFactory308() {
		return sessionFactoryMap.get(308);
	}

	/**
	 * Writes key 309 only.
	 */
	public void setSessionFactory309(SessionFactory sessionFactory309) {
		sessionFactoryMap.put(309, sessionFactory309);
	}

	/**
	 * Same entry as getParacloudSession(309).
	 */
	public SessionFactory getSessionFactory309() {
		return sessionFactoryMap.get(309);
	}

	public void setSessionFactory310(SessionFactory sessionFactory310) {
		sessionFactoryMap.put(310, sessionFactory310);
	}

	public SessionFactory getSessionFactory310() {
		return sessionFactoryMap.get(310);
	}

	public void setSessionFactory311(SessionFactory sessionFactory311) {
		sessionFactoryMap.put(311, sessionFactory311);
	}

	public SessionFactory getSessionFactory311() {
		return sessionFactoryMap.get(311);
	}

	/**
	 * A null argument leaves key 312 mapped to null.
	 */
	public void setSessionFactory312(SessionFactory sessionFactory312) {
		sessionFactoryMap.put(312, sessionFactory312);
	}

	/**
	 * Reads key 312 from the shared map.
	 */
	public SessionFactory getSessionFactory312() {
		return sessionFactoryMap.get(312);
	}

	public void setSessionFactory313(SessionFactory sessionFactory313) {
		sessionFactoryMap.put(313, sessionFactory313);
	}

	public SessionFactory getSessionFactory313() {
		return sessionFactoryMap.get(313);
	}

	public void setSessionFactory314(SessionFactory sessionFactory314) {
		sessionFactoryMap.put(314, sessionFactory314);
	}

	public SessionFactory getSessionFactory314() {
		return sessionFactoryMap.get(314);
	}

	/**
	 * Overwrites key 315 unconditionally.
	 */
	public void setSessionFactory315(SessionFactory sessionFactory315) {
		sessionFactoryMap.put(315, sessionFactory315);
	}

	/**
	 * Returns null until key 315 is set.
	 */
	public SessionFactory getSessionFactory315() {
		return sessionFactoryMap.get(315);
	}

	public void setSessionFactory316(SessionFactory sessionFactory316) {
		sessionFactoryMap.put(316, sessionFactory316);
	}

	public SessionFactory getSessionFactory316() {
		return sessionFactoryMap.get(316);
	}

	public void setSessionFactory317(SessionFactory sessionFactory317) {
		sessionFactoryMap.put(317, sessionFactory317);
	}

	public SessionFactory getSessionFactory317() {
		return sessionFactoryMap.get(317);
	}

	/**
	 * Stores under key 318 without validation.
	 */
	public void setSessionFactory318(SessionFactory sessionFactory318) {
		sessionFactoryMap.put(318, sessionFactory318);
	}

	/**
	 * Reads key 318 and returns the stored reference itself.
	 */
	public SessionFactory getSessionFactory318() {
		return sessionFactoryMap.get(318);
	}

	public void setSessionFactory319(SessionFactory sessionFactory319) {
		sessionFactoryMap.put(319, sessionFactory319);
	}

	public SessionFactory getSessionFactory319() {
		return sessionFactoryMap.get(319);
	}

	public void setSessionFactory320(SessionFactory sessionFactory320) {
		sessionFactoryMap.put(320, sessionFactory320);
	}

	public SessionFactory getSessionFactory320() {
		return sessionFactoryMap.get(320);
	}

	/**
	 * Replaces any factory at 321 without closing the old one.
	 */
	public void setSessionFactory321(SessionFactory sessionFactory321) {
		sessionFactoryMap.put(321, sessionFactory321);
	}

	/**
	 * Returns the latest factory for 321.
	 */
	public SessionFactory getSessionFactory321() {
		return sessionFactoryMap.get(321);
	}

	public void setSessionFactory322(SessionFactory sessionFactory322) {
		sessionFactoryMap.put(322, sessionFactory322);
	}

	public SessionFactory getSessionFactory322() {
		return sessionFactoryMap.get(322);
	}

	public void setSessionFactory323(SessionFactory sessionFactory323) {
		sessionFactoryMap.put(323, sessionFactory323);
	}

	public SessionFactory getSessionFactory323() {
		return sessionFactoryMap.get(323);
	}

	/**
	 * With getSessionFactory324 this forms the property sessionFactory324.
	 */
	public void setSessionFactory324(SessionFactory sessionFactory324) {
		sessionFactoryMap.put(324, sessionFactory324);
	}

	/**
	 * Reads key 324, the slot getParacloudSession(324) uses.
	 */
	public SessionFactory getSessionFactory324() {
		return sessionFactoryMap.get(324);
	}

	public void setSessionFactory325(SessionFactory sessionFactory325) {
		sessionFactoryMap.put(325, sessionFactory325);
	}

	public SessionFactory getSessionFactory325() {
		return sessionFactoryMap.get(325);
	}

	public void setSessionFactory326(SessionFactory sessionFactory326) {
		sessionFactoryMap.put(326, sessionFactory326);
	}

	public SessionFactory getSessionFactory326() {
		return sessionFactoryMap.get(326);
	}

	/**
	 * Stores under key 327 in the static map.
	 */
	public void setSessionFactory327(SessionFactory sessionFactory327) {
		sessionFactoryMap.put(327, sessionFactory327);
	}

	/**
	 * Returns null for key 327 before its setter runs.
	 */
	public SessionFactory getSessionFactory327() {
		return sessionFactoryMap.get(327);
	}

	public void setSessionFactory328(SessionFactory sessionFactory328) {
		sessionFactoryMap.put(328, sessionFactory328);
	}

	public SessionFactory getSessionFactory328() {
		return sessionFactoryMap.get(328);
	}

	public void setSessionFactory329(SessionFactory sessionFactory329) {
		sessionFactoryMap.put(329, sessionFactory329);
	}

	public SessionFactory getSessionFactory329() {
		return sessionFactoryMap.get(329);
	}

	/**
	 * Writes key 330 only.
	 */
	public void setSessionFactory330(SessionFactory sessionFactory330) {
		sessionFactoryMap.put(330, sessionFactory330);
	}

	/**
	 * Reads key 330 with no side effects.
	 */
	public SessionFactory getSessionFactory330() {
		return sessionFactoryMap.get(330);
	}

	public void setSessionFactory331(SessionFactory sessionFactory331) {
		sessionFactoryMap.put(331, sessionFactory331);
	}

	public SessionFactory getSessionFactory331() {
		return sessionFactoryMap.get(331);
	}

	public void setSessionFactory332(SessionFactory sessionFactory332) {
		sessionFactoryMap.put(332, sessionFactory332);
	}

	public SessionFactory getSessionFactory332() {
		return sessionFactoryMap.get(332);
	}

	/**
	 * Overwrites key 333 and drops put's return value.
	 */
	public void setSessionFactory333(SessionFactory sessionFactory333) {
		sessionFactoryMap.put(333, sessionFactory333);
	}

	/**
	 * Same entry as getParacloudSession(333).
	 */
	public SessionFactory getSessionFactory333() {
		return sessionFactoryMap.get(333);
	}

	public void setSessionFactory334(SessionFactory sessionFactory334) {
		sessionFactoryMap.put(334, sessionFactory334);
	}

	public SessionFactory getSessionFactory334() {
		return sessionFactoryMap.get(334);
	}

	public void setSessionFactory335(SessionFactory sessionFactory335) {
		sessionFactoryMap.put(335, sessionFactory335);
	}

	public SessionFactory getSessionFactory335() {
		return sessionFactoryMap.get(335);
	}

	/**
	 * Stores the reference for key 336 unchanged.
	 */
	public void setSessionFactory336(SessionFactory sessionFactory336) {
		sessionFactoryMap.put(336, sessionFactory336);
	}

	/**
	 * Returns the factory set for 336, or null.
	 */
	public SessionFactory getSessionFactory336() {
		return sessionFactoryMap.get(336);
	}

	public void setSessionFactory337(SessionFactory sessionFactory337) {
		sessionFactoryMap.put(337, sessionFactory337);
	}

	public SessionFactory getSessionFactory337() {
		return sessionFactoryMap.get(337);
	}

	public void setSessionFactory338(SessionFactory sessionFactory338) {
		sessionFactoryMap.put(338, sessionFactory338);
	}

	public SessionFactory getSessionFactory338() {
		return sessionFactoryMap.get(338);
	}

	/**
	 * A null argument maps key 339 to null.
	 */
	public void setSessionFactory339(SessionFactory sessionFactory339) {
		sessionFactoryMap.put(339, sessionFactory339);
	}

	/**
	 * Reads key 339 from the class-wide map.
	 */
	public SessionFactory getSessionFactory339() {
		return sessionFactoryMap.get(339);
	}

	public void setSessionFactory340(SessionFactory sessionFactory340) {
		sessionFactoryMap.put(340, sessionFactory340);
	}

	public SessionFactory getSessionFactory340() {
		return sessionFactoryMap.get(340);
	}

	public void setSessionFactory341(SessionFactory sessionFactory341) {
		sessionFactoryMap.put(341, sessionFactory341);
	}

	public SessionFactory getSessionFactory341() {
		return sessionFactoryMap.get(341);
	}

	/**
	 * With getSessionFactory342 this forms the property sessionFactory342.
	 */
	public void setSessionFactory342(SessionFactory sessionFactory342) {
		sessionFactoryMap.put(342, sessionFactory342);
	}

	/**
	 * Returns null until key 342 is written.
	 */
	public SessionFactory getSessionFactory342() {
		return sessionFactoryMap.get(342);
	}

	public void setSessionFactory343(SessionFactory sessionFactory343) {
		sessionFactoryMap.put(343, sessionFactory343);
	}

	public SessionFactory getSessionFactory343() {
		return sessionFactoryMap.get(343);
	}

	public void setSessionFactory344(SessionFactory sessionFactory344) {
		sessionFactoryMap.put(344, sessionFactory344);
	}

	public SessionFactory getSessionFactory344() {
		return sessionFactoryMap.get(344);
	}

	/**
	 * Replaces the factory at key 345.
	 */
	public void setSessionFactory345(SessionFactory sessionFactory345) {
		sessionFactoryMap.put(345, sessionFactory345);
	}

	/**
	 * Reads key 345 and builds nothing on a miss.
	 */
	public SessionFactory getSessionFactory345() {
		return sessionFactoryMap.get(345);
	}

	public void setSessionFactory346(SessionFactory sessionFactory346) {
		sessionFactoryMap.put(346, sessionFactory346);
	}

	public SessionFactory getSessionFactory346() {
		return sessionFactoryMap.get(346);
	}

	public void setSessionFactory347(SessionFactory sessionFactory347) {
		sessionFactoryMap.put(347, sessionFactory347);
	}

	public SessionFactory getSessionFactory347() {
		return sessionFactoryMap.get(347);
	}

	/**
	 * Writes key 348 only.
	 */
	public void setSessionFactory348(SessionFactory sessionFactory348) {
		sessionFactoryMap.put(348, sessionFactory348);
	}

	/**
	 * Returns the latest factory for 348.
	 */
	public SessionFactory getSessionFactory348() {
		return sessionFactoryMap.get(348);
	}

	public void setSessionFactory349(SessionFactory sessionFactory349) {
		sessionFactoryMap.put(349, sessionFactory349);
	}

	public SessionFactory getSessionFactory349() {
		return sessionFactoryMap.get(349);
	}

	public void setSessionFactory350(SessionFactory sessionFactory350) {
		sessionFactoryMap.put(350, sessionFactory350);
	}

	public SessionFactory getSessionFactory350() {
		return sessionFactoryMap.get(350);
	}

	/**
	 * Stores under key 351 without checking the argument.
	 */
	public void setSessionFactory351(SessionFactory sessionFactory351) {
		sessionFactoryMap.put(351, sessionFactory351);
	}

	/**
	 * Same slot as getParacloudSession(351).
	 */
	public SessionFactory getSessionFactory351() {
		return sessionFactoryMap.get(351);
	}

	public void setSessionFactory352(SessionFactory sessionFactory352) {
		sessionFactoryMap.put(352, sessionFactory352);
	}

	public SessionFactory getSessionFactory352() {
		return sessionFactoryMap.get(352);
	}

	public void setSessionFactory353(SessionFactory sessionFactory353) {
		sessionFactoryMap.put(353, sessionFactory353);
	}

	public SessionFactory getSessionFactory353() {
		return sessionFactoryMap.get(353);
	}

	/**
	 * Overwrites key 354 unconditionally.
	 */
	public void setSessionFactory354(SessionFactory sessionFactory354) {
		sessionFactoryMap.put(354, sessionFactory354);
	}

	/**
	 * Reads key 354 with no side effects.
	 */
	public SessionFactory getSessionFactory354() {
		return sessionFactoryMap.get(354);
	}

	public void setSessionFactory355(SessionFactory sessionFactory355) {
		sessionFactoryMap.put(355, sessionFactory355);
	}

	public SessionFactory getSessionFactory355() {
		return sessionFactoryMap.get(355);
	}

	public void setSessionFactory356(SessionFactory sessionFactory356) {
		sessionFactoryMap.put(356, sessionFactory356);
	}

	public SessionFactory getSessionFactory356() {
		return sessionFactoryMap.get(356);
	}

	/**
	 * Stores under key 357 in the shared map.
	 */
	public void setSessionFactory357(SessionFactory sessionFactory357) {
		sessionFactoryMap.put(357, sessionFactory357);
	}

	/**
	 * Returns null before key 357 is set.
	 */
	public SessionFactory getSessionFactory357() {
		return sessionFactoryMap.get(357);
	}

	public void setSessionFactory358(SessionFactory sessionFactory358) {
		sessionFactoryMap.put(358, sessionFactory358);
	}

	public SessionFactory getSessionFactory358() {
		return sessionFactoryMap.get(358);
	}

	public void setSessionFactory359(SessionFactory sessionFactory359) {
		sessionFactoryMap.put(359, sessionFactory359);
	}

	public SessionFactory getSessionFactory359() {
		return sessionFactoryMap.get(359);
	}

	/**
	 * With getSessionFactory360 this forms the property sessionFactory360.
	 */
	public void setSessionFactory360(SessionFactory sessionFactory360) {
		sessionFactoryMap.put(360, sessionFactory360);
	}

	/**
	 * Reads key 360 from the static map.
	 */
	public SessionFactory getSessionFactory360() {
		return sessionFactoryMap.get(360);
	}

	public void setSessionFactory361(SessionFactory sessionFactory361) {
		sessionFactoryMap.put(361, sessionFactory361);
	}

	public SessionFactory getSessionFactory361() {
		return sessionFactoryMap.get(361);
	}

	public void setSessionFactory362(SessionFactory sessionFactory362) {
		sessionFactoryMap.put(362, sessionFactory362);
	}

	public SessionFactory getSessionFactory362() {
		return sessionFactoryMap.get(362);
	}

	/**
	 * A null argument leaves key 363 mapped to null.
	 */
	public void setSessionFactory363(SessionFactory sessionFactory363) {
		sessionFactoryMap.put(363, sessionFactory363);
	}

	/**
	 * Returns null for key 363 whether it is unset or set to null.
	 */
	public SessionFactory getSessionFactory363() {
		return sessionFactoryMap.get(363);
	}

	public void setSessionFactory364(SessionFactory sessionFactory364) {
		sessionFactoryMap.put(364, sessionFactory364);
	}

	public SessionFactory getSessionFactory364() {
		return sessionFactoryMap.get(364);
	}

	public void setSessionFactory365(SessionFactory sessionFactory365) {
		sessionFactoryMap.put(365, sessionFactory365);
	}

	public SessionFactory getSessionFactory365() {
		return sessionFactoryMap.get(365);
	}

	/**
	 * Replaces any factory at key 366 and does not close the old one.
	 */
	public void setSessionFactory366(SessionFactory sessionFactory366) {
		sessionFactoryMap.put(366, sessionFactory366);
	}

	/**
	 * Same entry as getParacloudSession(366).
	 */
	public SessionFactory getSessionFactory366() {
		return sessionFactoryMap.get(366);
	}

	public void setSessionFactory367(SessionFactory sessionFactory367) {
		sessionFactoryMap.put(367, sessionFactory367);
	}

	public SessionFactory getSessionFactory367() {
		return sessionFactoryMap.get(367);
	}

	public void setSessionFactory368(SessionFactory sessionFactory368) {
		sessionFactoryMap.put(368, sessionFactory368);
	}

	public SessionFactory getSessionFactory368() {
		return sessionFactoryMap.get(368);
	}

	/**
	 * Writes key 369 only.
	 */
	public void setSessionFactory369(SessionFactory sessionFactory369) {
		sessionFactoryMap.put(369, sessionFactory369);
	}

	/**
	 * Returns the factory set for 369, or null.
	 */
	public SessionFactory getSessionFactory369() {
		return sessionFactoryMap.get(369);
	}

	public void setSessionFactory370(SessionFactory sessionFactory370) {
		sessionFactoryMap.put(370, sessionFactory370);
	}

	public SessionFactory getSessionFactory370() {
		return sessionFactoryMap.get(370);
	}

	public void setSessionFactory371(SessionFactory sessionFactory371) {
		sessionFactoryMap.put(371, sessionFactory371);
	}

	public SessionFactory getSessionFactory371() {
		return sessionFactoryMap.get(371);
	}

	/**
	 * Stores the reference for key 372 unchanged.
	 */
	public void setSessionFactory372(SessionFactory sessionFactory372) {
		sessionFactoryMap.put(372, sessionFactory372);
	}

	/**
	 * Reads key 372 and returns the stored reference itself.
	 */
	public SessionFactory getSessionFactory372() {
		return sessionFactoryMap.get(372);
	}

	public void setSessionFactory373(SessionFactory sessionFactory373) {
		sessionFactoryMap.put(373, sessionFactory373);
	}

	public SessionFactory getSessionFactory373() {
		return sessionFactoryMap.get(373);
	}

	public void setSessionFactory374(SessionFactory sessionFactory374) {
		sessionFactoryMap.put(374, sessionFactory374);
	}

	public SessionFactory getSessionFactory374() {
		return sessionFactoryMap.get(374);
	}

	/**
	 * Overwrites key 375 and discards the old value.
	 */
	public void setSessionFactory375(SessionFactory sessionFactory375) {
		sessionFactoryMap.put(375, sessionFactory375);
	}

	/**
	 * Returns null until key 375 is set.
	 */
	public SessionFactory getSessionFactory375() {
		return sessionFactoryMap.get(375);
	}

	public void setSessionFactory376(SessionFactory sessionFactory376) {
		sessionFactoryMap.put(376, sessionFactory376);
	}

	public SessionFactory getSessionFactory376() {
		return sessionFactoryMap.get(376);
	}

	public void setSessionFactory377(SessionFactory sessionFactory377) {
		sessionFactoryMap.put(377, sessionFactory377);
	}

	public SessionFactory getSessionFactory377() {
		return sessionFactoryMap.get(377);
	}

	/**
	 * With getSessionFactory378 this makes up the property sessionFactory378.
	 */
	public void setSessionFactory378(SessionFactory sessionFactory378) {
		sessionFactoryMap.put(378, sessionFactory378);
	}

	/**
	 * Reads key 378, shared with getParacloudSession(378).
	 */
	public SessionFactory getSessionFactory378() {
		return sessionFactoryMap.get(378);
	}

	public void setSessionFactory379(SessionFactory sessionFactory379) {
		sessionFactoryMap.put(379, sessionFactory379);
	}

	public SessionFactory getSessionFactory379() {
		return sessionFactoryMap.get(379);
	}

	public void setSessionFactory380(SessionFactory sessionFactory380) {
		sessionFactoryMap.put(380, sessionFactory380);
	}

	public SessionFactory getSessionFactory380() {
		return sessionFactoryMap.get(380);
	}

	/**
	 * Stores under key 381 in the class-wide map.
	 */
	public void setSessionFactory381(SessionFactory sessionFactory381) {
		sessionFactoryMap.put(381, sessionFactory381);
	}

	/**
	 * Returns the latest factory for 381.
	 */
	public SessionFactory getSessionFactory381() {
		return sessionFactoryMap.get(381);
	}

	public void setSessionFactory382(SessionFactory sessionFactory382) {
		sessionFactoryMap.put(382, sessionFactory382);
	}

	public SessionFactory getSessionFactory382() {
		return sessionFactoryMap.get(382);
	}

	public void setSessionFactory383(SessionFactory sessionFactory383) {
		sessionFactoryMap.put(383, sessionFactory383);
	}

	public SessionFactory getSessionFactory383() {
		return sessionFactoryMap.get(383);
	}

	/**
	 * Writes key 384 only.
	 */
	public void setSessionFactory384(SessionFactory sessionFactory384) {
		sessionFactoryMap.put(384, sessionFactory384);
	}

	/**
	 * Reads key 384 with no side effects.
	 */
	public SessionFactory getSessionFactory384() {
		return sessionFactoryMap.get(384);
	}

	public void setSessionFactory385(SessionFactory sessionFactory385) {
		sessionFactoryMap.put(385, sessionFactory385);
	}

	public SessionFactory getSessionFactory385() {
		return sessionFactoryMap.get(385);
	}

	public void setSessionFactory386(SessionFactory sessionFactory386) {
		sessionFactoryMap.put(386, sessionFactory386);
	}

	public SessionFactory getSessionFactory386() {
		return sessionFactoryMap.get(386);
	}

	/**
	 * Replaces the factory at key 387.
	 */
	public void setSessionFactory387(SessionFactory sessionFactory387) {
		sessionFactoryMap.put(387, sessionFactory387);
	}

	/**
	 * Same entry as getParacloudSession(387).
	 */
	public SessionFactory getSessionFactory387() {
		return sessionFactoryMap.get(387);
	}

	public void setSessionFactory388(SessionFactory sessionFactory388) {
		sessionFactoryMap.put(388, sessionFactory388);
	}

	public SessionFactory getSessionFactory388() {
		return sessionFactoryMap.get(388);
	}

	public void setSessionFactory389(SessionFactory sessionFactory389) {
		sessionFactoryMap.put(389, sessionFactory389);
	}

	public SessionFactory getSessionFactory389() {
		return sessionFactoryMap.get(389);
	}

	/**
	 * A null argument maps key 390 to null.
	 */
	public void setSessionFactory390(SessionFactory sessionFactory390) {
		sessionFactoryMap.put(390, sessionFactory390);
	}

	/**
	 * Reads key 390 from the shared map.
	 */
	public SessionFactory getSessionFactory390() {
		return sessionFactoryMap.get(390);
	}

	public void setSessionFactory391(SessionFactory sessionFactory391) {
		sessionFactoryMap.put(391, sessionFactory391);
	}

	public SessionFactory getSessionFactory391() {
		return sessionFactoryMap.get(391);
	}

	public void setSessionFactory392(SessionFactory sessionFactory392) {
		sessionFactoryMap.put(392, sessionFactory392);
	}

	public SessionFactory getSessionFactory392() {
		return sessionFactoryMap.get(392);
	}

	/**
	 * Stores under key 393 without validation.
	 */
	public void setSessionFactory393(SessionFactory sessionFactory393) {
		sessionFactoryMap.put(393, sessionFactory393);
	}

	/**
	 * Returns null before key 393 is set.
	 */
	public SessionFactory getSessionFactory393() {
		return sessionFactoryMap.get(393);
	}

	public void setSessionFactory394(SessionFactory sessionFactory394) {
		sessionFactoryMap.put(394, sessionFactory394);
	}

	public SessionFactory getSessionFactory394() {
		return sessionFactoryMap.get(394);
	}

	public void setSessionFactory395(SessionFactory sessionFactory395) {
		sessionFactoryMap.put(395, sessionFactory395);
	}

	public SessionFactory getSessionFactory395() {
		return sessionFactoryMap.get(395);
	}

	/**
	 * With getSessionFactory396 this forms the property sessionFactory396.
	 */
	public void setSessionFactory396(SessionFactory sessionFactory396) {
		sessionFactoryMap.put(396, sessionFactory396);
	}

	/**
	 * Returns the factory set for 396, or null.
	 */
	public SessionFactory getSessionFactory396() {
		return sessionFactoryMap.get(396);
	}

	public void setSessionFactory397(SessionFactory sessionFactory397) {
		sessionFactoryMap.put(397, sessionFactory397);
	}

	public SessionFactory getSessionFactory397() {
		return sessionFactoryMap.get(397);
	}

	public void setSessionFactory398(SessionFactory sessionFactory398) {
		sessionFactoryMap.put(398, sessionFactory398);
	}

	public SessionFactory getSessionFactory398() {
		return sessionFactoryMap.get(398);
	}

	/**
	 * Overwrites key 399 unconditionally.
	 */
	public void setSessionFactory399(SessionFactory sessionFactory399) {
		sessionFactoryMap.put(399, sessionFactory399);
	}

	/**
	 * Reads key 399 and never creates a factory.
	 */
	public SessionFactory getSessionFactory399() {
		return sessionFactoryMap.get(399);
	}

	/**
	 * Stores under key 400. getParacloudSession(400) reads the same slot.
	 */
	public void setSessionFactory400(SessionFactory sessionFactory400) {
		sessionFactoryMap.put(400, sessionFactory400);
	}

	/**
	 * Returns whatever setSessionFactory400 stored last, or null.
	 */
	public SessionFactory getSessionFactory400() {
		return sessionFactoryMap.get(400);
	}

	public void setSessionFactory401(SessionFactory sessionFactory401) {
		sessionFactoryMap.put(401, sessionFactory401);
	}

	public SessionFactory getSessionFactory401() {
		return sessionFactoryMap.get(401);
	}

	/**
	 * Writes key 402 only.
	 */
	public void setSessionFactory402(SessionFactory sessionFactory402) {
		sessionFactoryMap.put(402, sessionFactory402);
	}

	/**
	 * Reads key 402 with no side effects.
	 */
	public SessionFactory getSessionFactory402() {
		return sessionFactoryMap.get(402);
	}

	public void setSessionFactory403(SessionFactory sessionFactory403) {
		sessionFactoryMap.put(403, sessionFactory403);
	}

	public SessionFactory getSessionFactory403() {
		return sessionFactoryMap.get(403);
	}

	public void setSessionFactory404(SessionFactory sessionFactory404) {
		sessionFactoryMap.put(404, sessionFactory404);
	}

	public SessionFactory getSessionFactory404() {
		return sessionFactoryMap.get(404);
	}

	/**
	 * Replaces any factory at key 405 without closing the old one.
	 */
	public void setSessionFactory405(SessionFactory sessionFactory405) {
		sessionFactoryMap.put(405, sessionFactory405);
	}

	/**
	 * Same entry as getParacloudSession(405).
	 */
	public SessionFactory getSessionFactory405() {
		return sessionFactoryMap.get(405);
	}

	public void setSessionFactory406(SessionFactory sessionFactory406) {
		sessionFactoryMap.put(406, sessionFactory406);
	}

	public SessionFactory getSessionFactory406() {
		return sessionFactoryMap.get(406);
	}

	public void setSessionFactory407(SessionFactory sessionFactory407) {
		sessionFactoryMap.put(407, sessionFactory407);
	}

	public SessionFactory getSessionFactory407() {
		return sessionFactoryMap.get(407);
	}

	/**
	 * Stores the reference for key 408 unchanged.
	 */
	public void setSessionFactory408(SessionFactory sessionFactory408) {
		sessionFactoryMap.put(408, sessionFactory408);
	}

	/**
	 * Returns null until key 408 is set.
	 */
	public SessionFactory getSessionFactory408() {
		return sessionFactoryMap.get(408);
	}

	public void setSessionFactory409(SessionFactory sessionFactory409) {
		sessionFactoryMap.put(409, sessionFactory409);
	}

	public SessionFactory getSessionFactory409() {
		return sessionFactoryMap.get(409);
	}

	public void setSessionFactory410(SessionFactory sessionFactory410) {
		sessionFactoryMap.put(410, sessionFactory410);
	}

	public SessionFactory getSessionFactory410() {
		return sessionFactoryMap.get(410);
	}

	/**
	 * With getSessionFactory411 this forms the property sessionFactory411.
	 */
	public void setSessionFactory411(SessionFactory sessionFactory411) {
		sessionFactoryMap.put(411, sessionFactory411);
	}

	/**
	 * Reads key 411 from the static map.
	 */
	public SessionFactory getSessionFactory411() {
		return sessionFactoryMap.get(411);
	}

	public void setSessionFactory412(SessionFactory sessionFactory412) {
		sessionFactoryMap.put(412, sessionFactory412);
	}

	public SessionFactory getSessionFactory412() {
		return sessionFactoryMap.get(412);
	}

	public void setSessionFactory413(SessionFactory sessionFactory413) {
		sessionFactoryMap.put(413, sessionFactory413);
	}

	public SessionFactory getSessionFactory413() {
		return sessionFactoryMap.get(413);
	}

	/**
	 * A null argument leaves key 414 mapped to null.
	 */
	public void setSessionFactory414(SessionFactory sessionFactory414) {
		sessionFactoryMap.put(414, sessionFactory414);
	}

	/**
	 * Returns the latest factory for 414.
	 */
	public SessionFactory getSessionFactory414() {
		return sessionFactoryMap.get(414);
	}

	public void setSessionFactory415(SessionFactory sessionFactory415) {
		sessionFactoryMap.put(415, sessionFactory415);
	}

	public SessionFactory getSessionFactory415() {
		return sessionFactoryMap.get(415);
	}

	public void setSessionFactory416(SessionFactory sessionFactory416) {
		sessionFactoryMap.put(416, sessionFactory416);
	}

	public SessionFactory getSessionFactory416() {
		return sessionFactoryMap.get(416);
	}

	/**
	 * Overwrites key 417 and drops put's return value.
	 */
	public void setSessionFactory417(SessionFactory sessionFactory417) {
		sessionFactoryMap.put(417, sessionFactory417);
	}

	/**
	 * Reads key 417, shared with getParacloudSession(417).
	 */
	public SessionFactory getSessionFactory417() {
		return sessionFactoryMap.get(417);
	}

	public void setSessionFactory418(SessionFactory sessionFactory418) {
		sessionFactoryMap.put(418, sessionFactory418);
	}

	public SessionFactory getSessionFactory418() {
		return sessionFactoryMap.get(418);
	}

	public void setSessionFactory419(SessionFactory sessionFactory419) {
		sessionFactoryMap.put(419, sessionFactory419);
	}

	public SessionFactory getSessionFactory419() {
		return sessionFactoryMap.get(419);
	}

	/**
	 * Writes key 420 only.
	 */
	public void setSessionFactory420(SessionFactory sessionFactory420) {
		sessionFactoryMap.put(420, sessionFactory420);
	}

	/**
	 * Returns null before key 420 is set.
	 */
	public SessionFactory getSessionFactory420() {
		return sessionFactoryMap.get(420);
	}

	public void setSessionFactory421(SessionFactory sessionFactory421) {
		sessionFactoryMap.put(421, sessionFactory421);
	}

	public SessionFactory getSessionFactory421() {
		return sessionFactoryMap.get(421);
	}

	public void setSessionFactory422(SessionFactory sessionFactory422) {
		sessionFactoryMap.put(422, sessionFactory422);
	}

	public SessionFactory getSessionFactory422() {
		return sessionFactoryMap.get(422);
	}

	/**
	 * Stores under key 423 in the shared map.
	 */
	public void setSessionFactory423(SessionFactory sessionFactory423) {
		sessionFactoryMap.put(423, sessionFactory423);
	}

	/**
	 * Reads key 423 with no side effects.
	 */
	public SessionFactory getSessionFactory423() {
		return sessionFactoryMap.get(423);
	}

	public void setSessionFactory424(SessionFactory sessionFactory424) {
		sessionFactoryMap.put(424, sessionFactory424);
	}

	public SessionFactory getSessionFactory424() {
		return sessionFactoryMap.get(424);
	}

	public void setSessionFactory425(SessionFactory sessionFactory425) {
		sessionFactoryMap.put(425, sessionFactory425);
	}

	public SessionFactory getSessionFactory425() {
		return sessionFactoryMap.get(425);
	}

	/**
	 * Replaces the factory at key 426.
	 */
	public void setSessionFactory426(SessionFactory sessionFactory426) {
		sessionFactoryMap.put(426, sessionFactory426);
	}

	/**
	 * Returns the factory set for 426, or null.
	 */
	public SessionFactory getSessionFactory426() {
		return sessionFactoryMap.get(426);
	}

	public void setSessionFactory427(SessionFactory sessionFactory427) {
		sessionFactoryMap.put(427, sessionFactory427);
	}

	public SessionFactory getSessionFactory427() {
		return sessionFactoryMap.get(427);
	}

	public void setSessionFactory428(SessionFactory sessionFactory428) {
		sessionFactoryMap.put(428, sessionFactory428);
	}

	public SessionFactory getSessionFactory428() {
		return sessionFactoryMap.get(428);
	}

	/**
	 * With getSessionFactory429 this forms the property sessionFactory429.
	 */
	public void setSessionFactory429(SessionFactory sessionFactory429) {
		sessionFactoryMap.put(429, sessionFactory429);
	}

	/**
	 * Same entry as getParacloudSession(429).
	 */
	public SessionFactory getSessionFactory429() {
		return sessionFactoryMap.get(429);
	}

	public void setSessionFactory430(SessionFactory sessionFactory430) {
		sessionFactoryMap.put(430, sessionFactory430);
	}

	public SessionFactory getSessionFactory430() {
		return sessionFactoryMap.get(430);
	}

	public void setSessionFactory431(SessionFactory sessionFactory431) {
		sessionFactoryMap.put(431, sessionFactory431);
	}

	public SessionFactory getSessionFactory431() {
		return sessionFactoryMap.get(431);
	}

	/**
	 * Stores under key 432 without checking the argument.
	 */
	public void setSessionFactory432(SessionFactory sessionFactory432) {
		sessionFactoryMap.put(432, sessionFactory432);
	}

	/**
	 * Reads key 432 and returns the stored reference itself.
	 */
	public SessionFactory getSessionFactory432() {
		return sessionFactoryMap.get(432);
	}

	public void setSessionFactory433(SessionFactory sessionFactory433) {
		sessionFactoryMap.put(433, sessionFactory433);
	}

	public SessionFactory getSessionFactory433() {
		return sessionFactoryMap.get(433);
	}

	public void setSessionFactory434(SessionFactory sessionFactory434) {
		sessionFactoryMap.put(434, sessionFactory434);
	}

	public SessionFactory getSessionFactory434() {
		return sessionFactoryMap.get(434);
	}

	/**
	 * Overwrites key 435 unconditionally.
	 */
	public void setSessionFactory435(SessionFactory sessionFactory435) {
		sessionFactoryMap.put(435, sessionFactory435);
	}

	/**
	 * Returns null until key 435 is set.
	 */
	public SessionFactory getSessionFactory435() {
		return sessionFactoryMap.get(435);
	}

	public void setSessionFactory436(SessionFactory sessionFactory436) {
		sessionFactoryMap.put(436, sessionFactory436);
	}

	public SessionFactory getSessionFactory436() {
		return sessionFactoryMap.get(436);
	}

	public void setSessionFactory437(SessionFactory sessionFactory437) {
		sessionFactoryMap.put(437, sessionFactory437);
	}

	public SessionFactory getSessionFactory437() {
		return sessionFactoryMap.get(437);
	}

	/**
	 * A null argument maps key 438 to null.
	 */
	public void setSessionFactory438(SessionFactory sessionFactory438) {
		sessionFactoryMap.put(438, sessionFactory438);
	}

	/**
	 * Reads key 438 from the class-wide map.
	 */
	public SessionFactory getSessionFactory438() {
		return sessionFactoryMap.get(438);
	}

	public void setSessionFactory439(SessionFactory sessionFactory439) {
		sessionFactoryMap.put(439, sessionFactory439);
	}

	public SessionFactory getSessionFactory439() {
		return sessionFactoryMap.get(439);
	}

	public void setSessionFactory440(SessionFactory sessionFactory440) {
		sessionFactoryMap.put(440, sessionFactory440);
	}

	public SessionFactory getSessionFactory440() {
		return sessionFactoryMap.get(440);
	}

	/**
	 * Writes key 441 only.
	 */
	public void setSessionFactory441(SessionFactory sessionFactory441) {
		sessionFactoryMap.put(441, sessionFactory441);
	}

	/**
	 * Returns the latest factory for 441.
	 */
	public SessionFactory getSessionFactory441() {
		return sessionFactoryMap.get(441);
	}

	public void setSessionFactory442(SessionFactory sessionFactory442) {
		sessionFactoryMap.put(442, sessionFactory442);
	}

	public SessionFactory getSessionFactory442() {
		return sessionFactoryMap.get(442);
	}

	public void setSessionFactory443(SessionFactory sessionFactory443) {
		sessionFactoryMap.put(443, sessionFactory443);
	}

	public SessionFactory getSessionFactory443() {
		return sessionFactoryMap.get(443);
	}

	/**
	 * Replaces any factory at key 444 and does not close the old one.
	 */
	public void setSessionFactory444(SessionFactory sessionFactory444) {
		sessionFactoryMap.put(444, sessionFactory444);
	}

	/**
	 * Same slot as getParacloudSession(444).
	 */
	public SessionFactory getSessionFactory444() {
		return sessionFactoryMap.get(444);
	}

	public void setSessionFactory445(SessionFactory sessionFactory445) {
		sessionFactoryMap.put(445, sessionFactory445);
	}

	public SessionFactory getSessionFactory445() {
		return sessionFactoryMap.get(445);
	}

	public void setSessionFactory446(SessionFactory sessionFactory446) {
		sessionFactoryMap.put(446, sessionFactory446);
	}

	public SessionFactory getSessionFactory446() {
		return sessionFactoryMap.get(446);
	}

	/**
	 * With getSessionFactory447 this makes up the property sessionFactory447.
	 */
	public void setSessionFactory447(SessionFactory sessionFactory447) {
		sessionFactoryMap.put(447, sessionFactory447);
	}

	/**
	 * Reads key 447 with no side effects.
	 */
	public SessionFactory getSessionFactory447() {
		return sessionFactoryMap.get(447);
	}

	public void setSessionFactory448(SessionFactory sessionFactory448) {
		sessionFactoryMap.put(448, sessionFactory448);
	}

	public SessionFactory getSessionFactory448() {
		return sessionFactoryMap.get(448);
	}

	public void setSessionFactory449(SessionFactory sessionFactory449) {
		sessionFactoryMap.put(449, sessionFactory449);
	}

	public SessionFactory getSessionFactory449() {
		return sessionFactoryMap.get(449);
	}

	/**
	 * Stores under key 450 in the static map.
	 */
	public void setSessionFactory450(SessionFactory sessionFactory450) {
		sessionFactoryMap.put(450, sessionFactory450);
	}

	/**
	 * Returns null before key 450 is set.
	 */
	public SessionFactory getSessionFactory450() {
		return sessionFactoryMap.get(450);
	}

	public void setSessionFactory451(SessionFactory sessionFactory451) {
		sessionFactoryMap.put(451, sessionFactory451);
	}

	public SessionFactory getSessionFactory451() {
		return sessionFactoryMap.get(451);
	}

	public void setSessionFactory452(SessionFactory sessionFactory452) {
		sessionFactoryMap.put(452, sessionFactory452);
	}

	public SessionFactory getSessionFactory452() {
		return sessionFactoryMap.get(452);
	}

	/**
	 * Overwrites key 453 and discards the previous value.
	 */
	public void setSessionFactory453(SessionFactory sessionFactory453) {
		sessionFactoryMap.put(453, sessionFactory453);
	}

	/**
	 * Reads key 453 and builds nothing on a miss.
	 */
	public SessionFactory getSessionFactory453() {
		return sessionFactoryMap.get(453);
	}

	public void setSessionFactory454(SessionFactory sessionFactory454) {
		sessionFactoryMap.put(454, sessionFactory454);
	}

	public SessionFactory getSessionFactory454() {
		return sessionFactoryMap.get(454);
	}

	public void setSessionFactory455(SessionFactory sessionFactory455) {
		sessionFactoryMap.put(455, sessionFactory455);
	}

	public SessionFactory getSessionFactory455() {
		return sessionFactoryMap.get(455);
	}

	/**
	 * Stores the reference for key 456 unchanged.
	 */
	public void setSessionFactory456(SessionFactory sessionFactory456) {
		sessionFactoryMap.put(456, sessionFactory456);
	}

	/**
	 * Returns the factory set for 456, or null.
	 */
	public SessionFactory getSessionFactory456() {
		return sessionFactoryMap.get(456);
	}

	public void setSessionFactory457(SessionFactory sessionFactory457) {
		sessionFactoryMap.put(457, sessionFactory457);
	}

	public SessionFactory getSessionFactory457() {
		return sessionFactoryMap.get(457);
	}

	public void setSessionFactory458(SessionFactory sessionFactory458) {
		sessionFactoryMap.put(458, sessionFactory458);
	}

	public SessionFactory getSessionFactory458() {
		return sessionFactoryMap.get(458);
	}

	/**
	 * Writes key 459 only.
	 */
	public void setSessionFactory459(SessionFactory sessionFactory459) {
		sessionFactoryMap.put(459, sessionFactory459);
	}

	/**
	 * Same entry as getParacloudSession(459).
	 */
	public SessionFactory getSessionFactory459() {
		return sessionFactoryMap.get(459);
	}

	public void setSessionFactory460(SessionFactory sessionFactory460) {
		sessionFactoryMap.put(460, sessionFactory460);
	}

	public SessionFactory getSessionFactory460() {
		return sessionFactoryMap.get(460);
	}

	public void setSessionFactory461(SessionFactory sessionFactory461) {
		sessionFactoryMap.put(461, sessionFactory461);
	}

	public SessionFactory getSessionFactory461() {
		return sessionFactoryMap.get(461);
	}

	/**
	 * A null argument leaves key 462 mapped to null.
	 */
	public void setSessionFactory462(SessionFactory sessionFactory462) {
		sessionFactoryMap.put(462, sessionFactory462);
	}

	/**
	 * Reads key 462 from the shared map.
	 */
	public SessionFactory getSessionFactory462() {
		return sessionFactoryMap.get(462);
	}

	public void setSessionFactory463(SessionFactory sessionFactory463) {
		sessionFactoryMap.put(463, sessionFactory463);
	}

	public SessionFactory getSessionFactory463() {
		return sessionFactoryMap.get(463);
	}

	public void setSessionFactory464(SessionFactory sessionFactory464) {
		sessionFactoryMap.put(464, sessionFactory464);
	}

	public SessionFactory getSessionFactory464() {
		return sessionFactoryMap.get(464);
	}

	/**
	 * With getSessionFactory465 this forms the property sessionFactory465.
	 */
	public void setSessionFactory465(SessionFactory sessionFactory465) {
		sessionFactoryMap.put(465, sessionFactory465);
	}

	/**
	 * Returns null until key 465 is set.
	 */
	public SessionFactory getSessionFactory465() {
		return sessionFactoryMap.get(465);
	}

	public void setSessionFactory466(SessionFactory sessionFactory466) {
		sessionFactoryMap.put(466, sessionFactory466);
	}

	public SessionFactory getSessionFactory466() {
		return sessionFactoryMap.get(466);
	}

	public void setSessionFactory467(SessionFactory sessionFactory467) {
		sessionFactoryMap.put(467, sessionFactory467);
	}

	public SessionFactory getSessionFactory467() {
		return sessionFactoryMap.get(467);
	}

	/**
	 * Replaces the factory at key 468.
	 */
	public void setSessionFactory468(SessionFactory sessionFactory468) {
		sessionFactoryMap.put(468, sessionFactory468);
	}

	/**
	 * Reads key 468 with no side effects.
	 */
	public SessionFactory getSessionFactory468() {
		return sessionFactoryMap.get(468);
	}

	public void setSessionFactory469(SessionFactory sessionFactory469) {
		sessionFactoryMap.put(469, sessionFactory469);
	}

	public SessionFactory getSessionFactory469() {
		return sessionFactoryMap.get(469);
	}

	public void setSessionFactory470(SessionFactory sessionFactory470) {
		sessionFactoryMap.put(470, sessionFactory470);
	}

	public SessionFactory getSessionFactory470() {
		return sessionFactoryMap.get(470);
	}

	/**
	 * Stores under key 471 without validation.
	 */
	public void setSessionFactory471(SessionFactory sessionFactory471) {
		sessionFactoryMap.put(471, sessionFactory471);
	}

	/**
	 * Returns the latest factory for 471.
	 */
	public SessionFactory getSessionFactory471() {
		return sessionFactoryMap.get(471);
	}

	public void setSessionFactory472(SessionFactory sessionFactory472) {
		sessionFactoryMap.put(472, sessionFactory472);
	}

	public SessionFactory getSessionFactory472() {
		return sessionFactoryMap.get(472);
	}

	public void setSessionFactory473(SessionFactory sessionFactory473) {
		sessionFactoryMap.put(473, sessionFactory473);
	}

	public SessionFactory getSessionFactory473() {
		return sessionFactoryMap.get(473);
	}

	/**
	 * Overwrites key 474 unconditionally.
	 */
	public void setSessionFactory474(SessionFactory sessionFactory474) {
		sessionFactoryMap.put(474, sessionFactory474);
	}

	/**
	 * Reads key 474, shared with getParacloudSession(474).
	 */
	public SessionFactory getSessionFactory474() {
		return sessionFactoryMap.get(474);
	}

	public void setSessionFactory475(SessionFactory sessionFactory475) {
		sessionFactoryMap.put(475, sessionFactory475);
	}

	public SessionFactory getSessionFactory475() {
		return sessionFactoryMap.get(475);
	}

	public void setSessionFactory476(SessionFactory sessionFactory476) {
		sessionFactoryMap.put(476, sessionFactory476);
	}

	public SessionFactory getSessionFactory476() {
		return sessionFactoryMap.get(476);
	}

	/**
	 * Writes key 477 only.
	 */
	public void setSessionFactory477(SessionFactory sessionFactory477) {
		sessionFactoryMap.put(477, sessionFactory477);
	}

	/**
	 * Returns null before key 477 is set.
	 */
	public SessionFactory getSessionFactory477() {
		return sessionFactoryMap.get(477);
	}

	public void setSessionFactory478(SessionFactory sessionFactory478) {
		sessionFactoryMap.put(478, sessionFactory478);
	}

	public SessionFactory getSessionFactory478() {
		return sessionFactoryMap.get(478);
	}

	public void setSessionFactory479(SessionFactory sessionFactory479) {
		sessionFactoryMap.put(479, sessionFactory479);
	}

	public SessionFactory getSessionFactory479() {
		return sessionFactoryMap.get(479);
	}

	/**
	 * Stores under key 480 in the class-wide map.
	 */
	public void setSessionFactory480(SessionFactory sessionFactory480) {
		sessionFactoryMap.put(480, sessionFactory480);
	}

	/**
	 * Reads key 480 and returns the stored reference itself.
	 */
	public SessionFactory getSessionFactory480() {
		return sessionFactoryMap.get(480);
	}

	public void setSessionFactory481(SessionFactory sessionFactory481) {
		sessionFactoryMap.put(481, sessionFactory481);
	}

	public SessionFactory getSessionFactory481() {
		return sessionFactoryMap.get(481);
	}

	public void setSessionFactory482(SessionFactory sessionFactory482) {
		sessionFactoryMap.put(482, sessionFactory482);
	}

	public SessionFactory getSessionFactory482() {
		return sessionFactoryMap.get(482);
	}

	/**
	 * With getSessionFactory483 this forms the property sessionFactory483.
	 */
	public void setSessionFactory483(SessionFactory sessionFactory483) {
		sessionFactoryMap.put(483, sessionFactory483);
	}

	/**
	 * Returns the factory set for 483, or null.
	 */
	public SessionFactory getSessionFactory483() {
		return sessionFactoryMap.get(483);
	}

	public void setSessionFactory484(SessionFactory sessionFactory484) {
		sessionFactoryMap.put(484, sessionFactory484);
	}

	public SessionFactory getSessionFactory484() {
		return sessionFactoryMap.get(484);
	}

	public void setSessionFactory485(SessionFactory sessionFactory485) {
		sessionFactoryMap.put(485, sessionFactory485);
	}

	public SessionFactory getSessionFactory485() {
		return sessionFactoryMap.get(485);
	}

	/**
	 * Replaces any factory at key 486 without closing the old one.
	 */
	public void setSessionFactory486(SessionFactory sessionFactory486) {
		sessionFactoryMap.put(486, sessionFactory486);
	}

	/**
	 * Same entry as getParacloudSession(486).
	 */
	public SessionFactory getSessionFactory486() {
		return sessionFactoryMap.get(486);
	}

	public void setSessionFactory487(SessionFactory sessionFactory487) {
		sessionFactoryMap.put(487, sessionFactory487);
	}

	public SessionFactory getSessionFactory487() {
		return sessionFactoryMap.get(487);
	}

	public void setSessionFactory488(SessionFactory sessionFactory488) {
		sessionFactoryMap.put(488, sessionFactory488);
	}

	public SessionFactory getSessionFactory488() {
		return sessionFactoryMap.get(488);
	}

	/**
	 * A null argument maps key 489 to null.
	 */
	public void setSessionFactory489(SessionFactory sessionFactory489) {
		sessionFactoryMap.put(489, sessionFactory489);
	}

	/**
	 * Reads key 489 from the static map.
	 */
	public SessionFactory getSessionFactory489() {
		return sessionFactoryMap.get(489);
	}

	public void setSessionFactory490(SessionFactory sessionFactory490) {
		sessionFactoryMap.put(490, sessionFactory490);
	}

	public SessionFactory getSessionFactory490() {
		return sessionFactoryMap.get(490);
	}

	public void setSessionFactory491(SessionFactory sessionFactory491) {
		sessionFactoryMap.put(491, sessionFactory491);
	}

	public SessionFactory getSessionFactory491() {
		return sessionFactoryMap.get(491);
	}

	/**
	 * Overwrites key 492 and drops put's return value.
	 */
	public void setSessionFactory492(SessionFactory sessionFactory492) {
		sessionFactoryMap.put(492, sessionFactory492);
	}

	/**
	 * Returns null until key 492 is set.
	 */
	public SessionFactory getSessionFactory492() {
		return sessionFactoryMap.get(492);
	}

	public void setSessionFactory493(SessionFactory sessionFactory493) {
		sessionFactoryMap.put(493, sessionFactory493);
	}

	public SessionFactory getSessionFactory493() {
		return sessionFactoryMap.get(493);
	}

	public void setSessionFactory494(SessionFactory sessionFactory494) {
		sessionFactoryMap.put(494, sessionFactory494);
	}

	public SessionFactory getSessionFactory494() {
		return sessionFactoryMap.get(494);
	}

	/**
	 * Stores the reference for key 495 unchanged.
	 */
	public void setSessionFactory495(SessionFactory sessionFactory495) {
		sessionFactoryMap.put(495, sessionFactory495);
	}

	/**
	 * Reads key 495 with no side effects.
	 */
	public SessionFactory getSessionFactory495() {
		return sessionFactoryMap.get(495);
	}

	public void setSessionFactory496(SessionFactory sessionFactory496) {
		sessionFactoryMap.put(496, sessionFactory496);
	}

	public SessionFactory getSessionFactory496() {
		return sessionFactoryMap.get(496);
	}

	public void setSessionFactory497(SessionFactory sessionFactory497) {
		sessionFactoryMap.put(497, sessionFactory497);
	}

	public SessionFactory getSessionFactory497() {
		return sessionFactoryMap.get(497);
	}

	/**
	 * Writes key 498 only.
	 */
	public void setSessionFactory498(SessionFactory sessionFactory498) {
		sessionFactoryMap.put(498, sessionFactory498);
	}

	/**
	 * Returns the latest factory for 498.
	 */
	public SessionFactory getSessionFactory498() {
		return sessionFactoryMap.get(498);
	}

	/**
	 * Stores under key 499. Keys 498 and 500 are separate slots.
	 */
	public void setSessionFactory499(SessionFactory sessionFactory499) {
		sessionFactoryMap.put(499, sessionFactory499);
	}

	/**
	 * Same entry as getParacloudSession(499).
	 */
	public SessionFactory getSessionFactory499() {
		return sessionFactoryMap.get(499);
	}

	/**
	 * Stores under key 500, the highest key any setter writes. As a result,
	 * getParacloudSession(501) or any larger id returns null.
	 */
	public void setSessionFactory500(SessionFactory sessionFactory500) {
		sessionFactoryMap.put(500, sessionFactory500);
	}

	/**
	 * Reads key 500. Like every numbered getter, it returns null until the matching setter has run
	 * and afterward returns the factory that setter stored last.
	 */
	public SessionFactory getSessionFactory500() {
		return sessionFactoryMap.get(500);
	}

}

/*
 * Keeps MongoTemplate references that callers reach by number, using two stores that never
 * exchange data. Accessors numbered 1 to 82 and 348 to 500 put into and get from one static
 * HashMap under the Integer key written in each body. getParacloudMongoTemplate(int) reads that
 * same map, so a template given to setMongoTemplate042 comes back from
 * getParacloudMongoTemplate(42). Accessors numbered 501 to 602 and 761 to 840 read and write a
 * private field of the object they are called on, which the int lookup never reaches. A getter
 * returns null until a matching setter has stored a template, so setup must run the setters before
 * anything reads.
 */
package com.zallavia.factory;

import java.util.HashMap;

import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Holds MongoTemplate references in two separate ways. One is a class-wide map keyed by Integer,
 * shared by every instance. The other is a fixed run of private numbered fields that each instance
 * owns. Neither kind is filled in at declaration. The map starts empty, and each field starts as
 * null, so callers must handle a missing entry or a null field until something assigns them.
 */
public class ParacloudMongoFactoryUtils {

	/**
	 * The map is static, so there is one per class loader, and every instance of this class reads
	 * and writes the same entries. The numbered fields below are per instance, and nothing in this
	 * class ties a map key to one of those fields. Keys are boxed Integers, so a lookup with an
	 * int is autoboxed and matched by value through Integer.equals, not by identity. HashMap
	 * accepts a null key and null values, so a get that returns null cannot tell a missing key
	 * from a key mapped to null; use containsKey where that difference matters. HashMap does no
	 * locking of its own, so code that writes to it from more than one thread has to coordinate
	 * those writes itself. Iteration order over the entries follows the hash layout, not insertion
	 * order or numeric key order.
	 */
	private static HashMap<Integer, MongoTemplate> mongoTemplateMap = new HashMap<Integer, MongoTemplate>();
	/**
	 * Each instance gets its own set of these references, and every one starts as null until
	 * something assigns it. Unlike the static map, two instances never share them. The names run
	 * from 501 through 967 with no gap, which is 467 fields in all (967 - 501 + 1). They are
	 * private, so only this class's own code can read or set them by name. Any code that picks one
	 * of them from a number has to keep that number inside 501..967, because no field exists
	 * outside that range.
	 */
	private MongoTemplate mongoTemplate501;
	/**
	 * Each instance reserves one reference slot per declared numbered field from the moment it is
	 * constructed, whether or not a setter ever fills it, so every object carries the whole run
	 * even when all of it is null. No constructor or initialiser assigns these fields, so the JVM
	 * default null is their only starting value, and a slot changes only when a setter in this
	 * class writes it.
	 */
	private MongoTemplate mongoTemplate502;
	private MongoTemplate mongoTemplate503;
	private MongoTemplate mongoTemplate504;
	private MongoTemplate mongoTemplate505;
	private MongoTemplate mongoTemplate506;
	private MongoTemplate mongoTemplate507;
	private MongoTemplate mongoTemplate508;
	private MongoTemplate mongoTemplate509;
	private MongoTemplate mongoTemplate510;
	private MongoTemplate mongoTemplate511;
	private MongoTemplate mongoTemplate512;
	private MongoTemplate mongoTemplate513;
	private MongoTemplate mongoTemplate514;
	private MongoTemplate mongoTemplate515;
	private MongoTemplate mongoTemplate516;
	private MongoTemplate mongoTemplate517;
	private MongoTemplate mongoTemplate518;
	private MongoTemplate mongoTemplate519;
	private MongoTemplate mongoTemplate520;
	private MongoTemplate mongoTemplate521;
	private MongoTemplate mongoTemplate522;
	private MongoTemplate mongoTemplate523;
	private MongoTemplate mongoTemplate524;
	private MongoTemplate mongoTemplate525;
	private MongoTemplate mongoTemplate526;
	private MongoTemplate mongoTemplate527;
	private MongoTemplate mongoTemplate528;
	private MongoTemplate mongoTemplate529;
	private MongoTemplate mongoTemplate530;
	private MongoTemplate mongoTemplate531;
	private MongoTemplate mongoTemplate532;
	private MongoTemplate mongoTemplate533;
	private MongoTemplate mongoTemplate534;
	private MongoTemplate mongoTemplate535;
	private MongoTemplate mongoTemplate536;
	private MongoTemplate mongoTemplate537;
	private MongoTemplate mongoTemplate538;
	private MongoTemplate mongoTemplate539;
	private MongoTemplate mongoTemplate540;
	private MongoTemplate mongoTemplate541;
	private MongoTemplate mongoTemplate542;
	private MongoTemplate mongoTemplate543;
	private MongoTemplate mongoTemplate544;
	private MongoTemplate mongoTemplate545;
	private MongoTemplate mongoTemplate546;
	private MongoTemplate mongoTemplate547;
	private MongoTemplate mongoTemplate548;
	private MongoTemplate mongoTemplate549;
	/**
	 * mongoTemplate550 is tied to its accessors only by the name written in their bodies. Renaming
	 * this field means editing getMongoTemplate550 and setMongoTemplate550 as well, or the class
	 * stops compiling. Those two accessors sit after the 599 pair rather than between 549 and 551,
	 * so a search for them by position next to this declaration will not find them.
	 */
	private MongoTemplate mongoTemplate550;
	private MongoTemplate mongoTemplate551;
	private MongoTemplate mongoTemplate552;
	private MongoTemplate mongoTemplate553;
	private MongoTemplate mongoTemplate554;
	private MongoTemplate mongoTemplate555;
	private MongoTemplate mongoTemplate556;
	private MongoTemplate mongoTemplate557;
	private MongoTemplate mongoTemplate558;
	private MongoTemplate mongoTemplate559;
	private MongoTemplate mongoTemplate560;
	private MongoTemplate mongoTemplate561;
	private MongoTemplate mongoTemplate562;
	private MongoTemplate mongoTemplate563;
	private MongoTemplate mongoTemplate564;
	private MongoTemplate mongoTemplate565;
	private MongoTemplate mongoTemplate566;
	private MongoTemplate mongoTemplate567;
	private MongoTemplate mongoTemplate568;
	private MongoTemplate mongoTemplate569;
	private MongoTemplate mongoTemplate570;
	private MongoTemplate mongoTemplate571;
	private MongoTemplate mongoTemplate572;
	private MongoTemplate mongoTemplate573;
	private MongoTemplate mongoTemplate574;
	private MongoTemplate mongoTemplate575;
	private MongoTemplate mongoTemplate576;
	private MongoTemplate mongoTemplate577;
	private MongoTemplate mongoTemplate578;
	private MongoTemplate mongoTemplate579;
	private MongoTemplate mongoTemplate580;
	private MongoTemplate mongoTemplate581;
	private MongoTemplate mongoTemplate582;
	private MongoTemplate mongoTemplate583;
	private MongoTemplate mongoTemplate584;
	private MongoTemplate mongoTemplate585;
	private MongoTemplate mongoTemplate586;
	private MongoTemplate mongoTemplate587;
	private MongoTemplate mongoTemplate588;
	private MongoTemplate mongoTemplate589;
	private MongoTemplate mongoTemplate590;
	private MongoTemplate mongoTemplate591;
	private MongoTemplate mongoTemplate592;
	private MongoTemplate mongoTemplate593;
	private MongoTemplate mongoTemplate594;
	private MongoTemplate mongoTemplate595;
	private MongoTemplate mongoTemplate596;
	private MongoTemplate mongoTemplate597;
	private MongoTemplate mongoTemplate598;
	private MongoTemplate mongoTemplate599;
	/**
	 * mongoTemplate600 is read and written by getMongoTemplate600 and setMongoTemplate600, which
	 * come right after the out-of-order 550 pair in the method list. Like every numbered field, it
	 * belongs to one object, so a value set here on one instance is not seen by any other instance
	 * or by the map lookup.
	 */
	private MongoTemplate mongoTemplate600;
	private MongoTemplate mongoTemplate601;
	private MongoTemplate mongoTemplate602;
	private MongoTemplate mongoTemplate603;
	private MongoTemplate mongoTemplate604;
	private MongoTemplate mongoTemplate605;
	private MongoTemplate mongoTemplate606;
	private MongoTemplate mongoTemplate607;
	private MongoTemplate mongoTemplate608;
	private MongoTemplate mongoTemplate609;
	private MongoTemplate mongoTemplate610;
	private MongoTemplate mongoTemplate611;
	private MongoTemplate mongoTemplate612;
	private MongoTemplate mongoTemplate613;
	private MongoTemplate mongoTemplate614;
	private MongoTemplate mongoTemplate615;
	private MongoTemplate mongoTemplate616;
	private MongoTemplate mongoTemplate617;
	private MongoTemplate mongoTemplate618;
	private MongoTemplate mongoTemplate619;
	private MongoTemplate mongoTemplate620;
	private MongoTemplate mongoTemplate621;
	private MongoTemplate mongoTemplate622;
	private MongoTemplate mongoTemplate623;
	private MongoTemplate mongoTemplate624;
	private MongoTemplate mongoTemplate625;
	private MongoTemplate mongoTemplate626;
	private MongoTemplate mongoTemplate627;
	private MongoTemplate mongoTemplate628;
	private MongoTemplate mongoTemplate629;
	private MongoTemplate mongoTemplate630;
	private MongoTemplate mongoTemplate631;
	private MongoTemplate mongoTemplate632;
	private MongoTemplate mongoTemplate633;
	private MongoTemplate mongoTemplate634;
	private MongoTemplate mongoTemplate635;
	private MongoTemplate mongoTemplate636;
	private MongoTemplate mongoTemplate637;
	private MongoTemplate mongoTemplate638;
	private MongoTemplate mongoTemplate639;
	private MongoTemplate mongoTemplate640;
	private MongoTemplate mongoTemplate641;
	private MongoTemplate mongoTemplate642;
	private MongoTemplate mongoTemplate643;
	private MongoTemplate mongoTemplate644;
	private MongoTemplate mongoTemplate645;
	private MongoTemplate mongoTemplate646;
	private MongoTemplate mongoTemplate647;
	private MongoTemplate mongoTemplate648;
	private MongoTemplate mongoTemplate649;
	private MongoTemplate mongoTemplate650;
	private MongoTemplate mongoTemplate651;
	private MongoTemplate mongoTemplate652;
	private MongoTemplate mongoTemplate653;
	private MongoTemplate mongoTemplate654;
	private MongoTemplate mongoTemplate655;
	private MongoTemplate mongoTemplate656;
	private MongoTemplate mongoTemplate657;
	private MongoTemplate mongoTemplate658;
	private MongoTemplate mongoTemplate659;
	private MongoTemplate mongoTemplate660;
	private MongoTemplate mongoTemplate661;
	private MongoTemplate mongoTemplate662;
	private MongoTemplate mongoTemplate663;
	private MongoTemplate mongoTemplate664;
	private MongoTemplate mongoTemplate665;
	private MongoTemplate mongoTemplate666;
	private MongoTemplate mongoTemplate667;
	private MongoTemplate mongoTemplate668;
	private MongoTemplate mongoTemplate669;
	private MongoTemplate mongoTemplate670;
	private MongoTemplate mongoTemplate671;
	private MongoTemplate mongoTemplate672;
	private MongoTemplate mongoTemplate673;
	private MongoTemplate mongoTemplate674;
	private MongoTemplate mongoTemplate675;
	private MongoTemplate mongoTemplate676;
	private MongoTemplate mongoTemplate677;
	private MongoTemplate mongoTemplate678;
	private MongoTemplate mongoTemplate679;
	private MongoTemplate mongoTemplate680;
	private MongoTemplate mongoTemplate681;
	private MongoTemplate mongoTemplate682;
	private MongoTemplate mongoTemplate683;
	private MongoTemplate mongoTemplate684;
	private MongoTemplate mongoTemplate685;
	private MongoTemplate mongoTemplate686;
	private MongoTemplate mongoTemplate687;
	private MongoTemplate mongoTemplate688;
	private MongoTemplate mongoTemplate689;
	private MongoTemplate mongoTemplate690;
	private MongoTemplate mongoTemplate691;
	private MongoTemplate mongoTemplate692;
	private MongoTemplate mongoTemplate693;
	private MongoTemplate mongoTemplate694;
	private MongoTemplate mongoTemplate695;
	private MongoTemplate mongoTemplate696;
	private MongoTemplate mongoTemplate697;
	private MongoTemplate mongoTemplate698;
	private MongoTemplate mongoTemplate699;
	private MongoTemplate mongoTemplate700;
	private MongoTemplate mongoTemplate701;
	private MongoTemplate mongoTemplate702;
	private MongoTemplate mongoTemplate703;
	private MongoTemplate mongoTemplate704;
	private MongoTemplate mongoTemplate705;
	private MongoTemplate mongoTemplate706;
	private MongoTemplate mongoTemplate707;
	private MongoTemplate mongoTemplate708;
	private MongoTemplate mongoTemplate709;
	private MongoTemplate mongoTemplate710;
	private MongoTemplate mongoTemplate711;
	private MongoTemplate mongoTemplate712;
	private MongoTemplate mongoTemplate713;
	private MongoTemplate mongoTemplate714;
	private MongoTemplate mongoTemplate715;
	private MongoTemplate mongoTemplate716;
	private MongoTemplate mongoTemplate717;
	private MongoTemplate mongoTemplate718;
	private MongoTemplate mongoTemplate719;
	private MongoTemplate mongoTemplate720;
	private MongoTemplate mongoTemplate721;
	private MongoTemplate mongoTemplate722;
	private MongoTemplate mongoTemplate723;
	private MongoTemplate mongoTemplate724;
	private MongoTemplate mongoTemplate725;
	private MongoTemplate mongoTemplate726;
	private MongoTemplate mongoTemplate727;
	private MongoTemplate mongoTemplate728;
	private MongoTemplate mongoTemplate729;
	private MongoTemplate mongoTemplate730;
	private MongoTemplate mongoTemplate731;
	private MongoTemplate mongoTemplate732;
	private MongoTemplate mongoTemplate733;
	private MongoTemplate mongoTemplate734;
	private MongoTemplate mongoTemplate735;
	private MongoTemplate mongoTemplate736;
	private MongoTemplate mongoTemplate737;
	private MongoTemplate mongoTemplate738;
	private MongoTemplate mongoTemplate739;
	private MongoTemplate mongoTemplate740;
	private MongoTemplate mongoTemplate741;
	private MongoTemplate mongoTemplate742;
	private MongoTemplate mongoTemplate743;
	private MongoTemplate mongoTemplate744;
	private MongoTemplate mongoTemplate745;
	private MongoTemplate mongoTemplate746;
	private MongoTemplate mongoTemplate747;
	private MongoTemplate mongoTemplate748;
	private MongoTemplate mongoTemplate749;
	private MongoTemplate mongoTemplate750;
	private MongoTemplate mongoTemplate751;
	private MongoTemplate mongoTemplate752;
	private MongoTemplate mongoTemplate753;
	private MongoTemplate mongoTemplate754;
	private MongoTemplate mongoTemplate755;
	private MongoTemplate mongoTemplate756;
	private MongoTemplate mongoTemplate757;
	private MongoTemplate mongoTemplate758;
	private MongoTemplate mongoTemplate759;
	private MongoTemplate mongoTemplate760;
	/**
	 * The setters for mongoTemplate761 and the fields after it take a final parameter. That only
	 * stops the setter body from reassigning its own argument. The value stored and the behaviour
	 * a caller sees are the same as for the setters from 501 to 602, which have no final
	 * parameter, and null is still accepted.
	 */
	private MongoTemplate mongoTemplate761;
	private MongoTemplate mongoTemplate762;
	private MongoTemplate mongoTemplate763;
	private MongoTemplate mongoTemplate764;
	private MongoTemplate mongoTemplate765;
	private MongoTemplate mongoTemplate766;
	private MongoTemplate mongoTemplate767;
	private MongoTemplate mongoTemplate768;
	private MongoTemplate mongoTemplate769;
	private MongoTemplate mongoTemplate770;
	private MongoTemplate mongoTemplate771;
	private MongoTemplate mongoTemplate772;
	private MongoTemplate mongoTemplate773;
	private MongoTemplate mongoTemplate774;
	private MongoTemplate mongoTemplate775;
	private MongoTemplate mongoTemplate776;
	private MongoTemplate mongoTemplate777;
	private MongoTemplate mongoTemplate778;
	private MongoTemplate mongoTemplate779;
	private MongoTemplate mongoTemplate780;
	private MongoTemplate mongoTemplate781;
	private MongoTemplate mongoTemplate782;
	private MongoTemplate mongoTemplate783;
	private MongoTemplate mongoTemplate784;
	private MongoTemplate mongoTemplate785;
	private MongoTemplate mongoTemplate786;
	private MongoTemplate mongoTemplate787;
	private MongoTemplate mongoTemplate788;
	private MongoTemplate mongoTemplate789;
	private MongoTemplate mongoTemplate790;
	private MongoTemplate mongoTemplate791;
	private MongoTemplate mongoTemplate792;
	private MongoTemplate mongoTemplate793;
	private MongoTemplate mongoTemplate794;
	private MongoTemplate mongoTemplate795;
	private MongoTemplate mongoTemplate796;
	private MongoTemplate mongoTemplate797;
	private MongoTemplate mongoTemplate798;
	private MongoTemplate mongoTemplate799;
	private MongoTemplate mongoTemplate800;
	private MongoTemplate mongoTemplate801;
	private MongoTemplate mongoTemplate802;
	private MongoTemplate mongoTemplate803;
	private MongoTemplate mongoTemplate804;
	private MongoTemplate mongoTemplate805;
	private MongoTemplate mongoTemplate806;
	private MongoTemplate mongoTemplate807;
	private MongoTemplate mongoTemplate808;
	private MongoTemplate mongoTemplate809;
	private MongoTemplate mongoTemplate810;
	private MongoTemplate mongoTemplate811;
	private MongoTemplate mongoTemplate812;
	private MongoTemplate mongoTemplate813;
	private MongoTemplate mongoTemplate814;
	private MongoTemplate mongoTemplate815;
	private MongoTemplate mongoTemplate816;
	private MongoTemplate mongoTemplate817;
	private MongoTemplate mongoTemplate818;
	private MongoTemplate mongoTemplate819;
	private MongoTemplate mongoTemplate820;
	private MongoTemplate mongoTemplate821;
	private MongoTemplate mongoTemplate822;
	private MongoTemplate mongoTemplate823;
	private MongoTemplate mongoTemplate824;
	private MongoTemplate mongoTemplate825;
	private MongoTemplate mongoTemplate826;
	private MongoTemplate mongoTemplate827;
	private MongoTemplate mongoTemplate828;
	private MongoTemplate mongoTemplate829;
	private MongoTemplate mongoTemplate830;
	private MongoTemplate mongoTemplate831;
	private MongoTemplate mongoTemplate832;
	private MongoTemplate mongoTemplate833;
	private MongoTemplate mongoTemplate834;
	private MongoTemplate mongoTemplate835;
	private MongoTemplate mongoTemplate836;
	private MongoTemplate mongoTemplate837;
	private MongoTemplate mongoTemplate838;
	private MongoTemplate mongoTemplate839;
	/**
	 * mongoTemplate840 is the highest numbered field with a getter and setter, and
	 * setMongoTemplate840 is the last method declared in the class. Reading or writing it follows
	 * the same per-instance rules as mongoTemplate501: null at construction, and visible only to
	 * the object whose setter wrote it.
	 */
	private MongoTemplate mongoTemplate840;
	private MongoTemplate mongoTemplate841;
	private MongoTemplate mongoTemplate842;
	private MongoTemplate mongoTemplate843;
	private MongoTemplate mongoTemplate844;
	private MongoTemplate mongoTemplate845;
	private MongoTemplate mongoTemplate846;
	private MongoTemplate mongoTemplate847;
	private MongoTemplate mongoTemplate848;
	private MongoTemplate mongoTemplate849;
	private MongoTemplate mongoTemplate850;
	private MongoTemplate mongoTemplate851;
	private MongoTemplate mongoTemplate852;
	private MongoTemplate mongoTemplate853;
	private MongoTemplate mongoTemplate854;
	private MongoTemplate mongoTemplate855;
	private MongoTemplate mongoTemplate856;
	private MongoTemplate mongoTemplate857;
	private MongoTemplate mongoTemplate858;
	private MongoTemplate mongoTemplate859;
	private MongoTemplate mongoTemplate860;
	private MongoTemplate mongoTemplate861;
	private MongoTemplate mongoTemplate862;
	private MongoTemplate mongoTemplate863;
	private MongoTemplate mongoTemplate864;
	private MongoTemplate mongoTemplate865;
	private MongoTemplate mongoTemplate866;
	private MongoTemplate mongoTemplate867;
	private MongoTemplate mongoTemplate868;
	private MongoTemplate mongoTemplate869;
	private MongoTemplate mongoTemplate870;
	private MongoTemplate mongoTemplate871;
	private MongoTemplate mongoTemplate872;
	private MongoTemplate mongoTemplate873;
	private MongoTemplate mongoTemplate874;
	private MongoTemplate mongoTemplate875;
	private MongoTemplate mongoTemplate876;
	private MongoTemplate mongoTemplate877;
	private MongoTemplate mongoTemplate878;
	private MongoTemplate mongoTemplate879;
	private MongoTemplate mongoTemplate880;
	private MongoTemplate mongoTemplate881;
	private MongoTemplate mongoTemplate882;
	private MongoTemplate mongoTemplate883;
	private MongoTemplate mongoTemplate884;
	private MongoTemplate mongoTemplate885;
	private MongoTemplate mongoTemplate886;
	private MongoTemplate mongoTemplate887;
	private MongoTemplate mongoTemplate888;
	private MongoTemplate mongoTemplate889;
	private MongoTemplate mongoTemplate890;
	private MongoTemplate mongoTemplate891;
	private MongoTemplate mongoTemplate892;
	private MongoTemplate mongoTemplate893;
	private MongoTemplate mongoTemplate894;
	private MongoTemplate mongoTemplate895;
	private MongoTemplate mongoTemplate896;
	private MongoTemplate mongoTemplate897;
	private MongoTemplate mongoTemplate898;
	private MongoTemplate mongoTemplate899;
	private MongoTemplate mongoTemplate900;
	private MongoTemplate mongoTemplate901;
	private MongoTemplate mongoTemplate902;
	private MongoTemplate mongoTemplate903;
	private MongoTemplate mongoTemplate904;
	private MongoTemplate mongoTemplate905;
	private MongoTemplate mongoTemplate906;
	private MongoTemplate mongoTemplate907;
	private MongoTemplate mongoTemplate908;
	private MongoTemplate mongoTemplate909;
	private MongoTemplate mongoTemplate910;
	private MongoTemplate mongoTemplate911;
	private MongoTemplate mongoTemplate912;
	private MongoTemplate mongoTemplate913;
	private MongoTemplate mongoTemplate914;
	private MongoTemplate mongoTemplate915;
	private MongoTemplate mongoTemplate916;
	private MongoTemplate mongoTemplate917;
	private MongoTemplate mongoTemplate918;
	private MongoTemplate mongoTemplate919;
	private MongoTemplate mongoTemplate920;
	private MongoTemplate mongoTemplate921;
	private MongoTemplate mongoTemplate922;
	private MongoTemplate mongoTemplate923;
	private MongoTemplate mongoTemplate924;
	private MongoTemplate mongoTemplate925;
	private MongoTemplate mongoTemplate926;
	private MongoTemplate mongoTemplate927;
	private MongoTemplate mongoTemplate928;
	private MongoTemplate mongoTemplate929;
	private MongoTemplate mongoTemplate930;
	private MongoTemplate mongoTemplate931;
	private MongoTemplate mongoTemplate932;
	private MongoTemplate mongoTemplate933;
	private MongoTemplate mongoTemplate934;
	private MongoTemplate mongoTemplate935;
	private MongoTemplate mongoTemplate936;
	private MongoTemplate mongoTemplate937;
	private MongoTemplate mongoTemplate938;
	private MongoTemplate mongoTemplate939;
	private MongoTemplate mongoTemplate940;
	private MongoTemplate mongoTemplate941;
	private MongoTemplate mongoTemplate942;
	private MongoTemplate mongoTemplate943;
	private MongoTemplate mongoTemplate944;
	private MongoTemplate mongoTemplate945;
	private MongoTemplate mongoTemplate946;
	private MongoTemplate mongoTemplate947;
	private MongoTemplate mongoTemplate948;
	private MongoTemplate mongoTemplate949;
	private MongoTemplate mongoTemplate950;
	private MongoTemplate mongoTemplate951;
	private MongoTemplate mongoTemplate952;
	private MongoTemplate mongoTemplate953;
	private MongoTemplate mongoTemplate954;
	private MongoTemplate mongoTemplate955;
	private MongoTemplate mongoTemplate956;
	private MongoTemplate mongoTemplate957;
	private MongoTemplate mongoTemplate958;
	private MongoTemplate mongoTemplate959;
	private MongoTemplate mongoTemplate960;
	private MongoTemplate mongoTemplate961;
	private MongoTemplate mongoTemplate962;
	private MongoTemplate mongoTemplate963;
	private MongoTemplate mongoTemplate964;
	private MongoTemplate mongoTemplate965;
	private MongoTemplate mongoTemplate966;
	/**
	 * Last field in the numbered run. A lookup for 968 or above, or for 500 or below, has no field
	 * to land on. Reflection by name, such as getDeclaredField("mongoTemplate968"), throws
	 * NoSuchFieldException. Widening the range means declaring the new fields here and extending
	 * any code that maps a number to a field name.
	 */
	private MongoTemplate mongoTemplate967;


	/**
	 * One static map backs every instance, so a template set through one
	 * ParacloudMongoFactoryUtils object can be read through any other, and a later set for the
	 * same key replaces it for all of them. The map has no locking here, so callers that set and
	 * read from different threads must order those calls themselves.
	 */
	private MongoTemplate mongoTemplate968;
	/**
	 * mongoTemplate969 is an instance field like the rest of the run. It is not an entry of
	 * mongoTemplateMap, no map key refers to it, and no map write can change it. Each instance
	 * holds its own mongoTemplate969, starting as null.
	 */
	private MongoTemplate mongoTemplate969;
	private MongoTemplate mongoTemplate970;
	private MongoTemplate mongoTemplate971;
	private MongoTemplate mongoTemplate972;
	private MongoTemplate mongoTemplate973;
	private MongoTemplate mongoTemplate974;
	private MongoTemplate mongoTemplate975;
	private MongoTemplate mongoTemplate976;
	private MongoTemplate mongoTemplate977;
	private MongoTemplate mongoTemplate978;
	private MongoTemplate mongoTemplate979;
	private MongoTemplate mongoTemplate980;
	private MongoTemplate mongoTemplate981;
	private MongoTemplate mongoTemplate982;

	private MongoTemplate mongoTemplate983;
	private MongoTemplate mongoTemplate984;
	private MongoTemplate mongoTemplate985;
	private MongoTemplate mongoTemplate986;
	private MongoTemplate mongoTemplate987;
	private MongoTemplate mongoTemplate988;
	private MongoTemplate mongoTemplate989;
	private MongoTemplate mongoTemplate990;
	private MongoTemplate mongoTemplate991;
	private MongoTemplate mongoTemplate992;
	private MongoTemplate mongoTemplate993;
	private MongoTemplate mongoTemplate994;
	private MongoTemplate mongoTemplate995;
	private MongoTemplate mongoTemplate996;
	private MongoTemplate mongoTemplate997;
	private MongoTemplate mongoTemplate998;
	/**
	 * mongoTemplate999 is the highest numbered field declared. A field name built from a number
	 * above 999 or below 501 matches no field in this class, so getDeclaredField called with such
	 * a name throws NoSuchFieldException. Any code that turns a number into a field name has to
	 * stay inside 501 to 999.
	 */
	private MongoTemplate mongoTemplate999;

	/**
	 * Each numbered getter reads the map key equal to the number in its name, without the padding:
	 * getMongoTemplate016 reads key 16. It returns null if that key was never set.
	 */
	public MongoTemplate getMongoTemplate016() {
		// The key is the decimal literal 16, not the padded 016 of the method name. A Java int
		// literal that starts with 0 is octal, so get(016) would read key 14, the entry of
		// getMongoTemplate014, and nothing would report the mix-up. A padded number from a method
		// name must never be copied into a key literal.
		return mongoTemplateMap.get(16);
	}
    
	/**
	 * Each numbered setter writes the key equal to the number in its name, so setMongoTemplate016
	 * and getParacloudMongoTemplate(16) refer to the same entry. Setting a key a second time
	 * replaces the earlier template. A null argument is stored as is, and the getter then returns
	 * null, just as it would for a key that was never set.
	 */
	public void setMongoTemplate016(MongoTemplate mongoTemplate016) {
		// put returns whatever key 16 held before, or null if it held nothing. The setter drops
		// that result, so a caller cannot learn from this call whether an earlier template was
		// replaced. No method is called on the earlier template either. It simply stops being
		// reachable through key 16.
		mongoTemplateMap.put(16, mongoTemplate016);
	}

	public MongoTemplate getMongoTemplate017() {
		return mongoTemplateMap.get(17);
	}
    
	public void setMongoTemplate017(MongoTemplate mongoTemplate017) {
		// setMongoTemplate017 changes only map key 17. None of the numbered instance fields are
		// written here, so mongoTemplate501 and the rest keep whatever this object already held.
		// For the same reason, clearing key 17 with null has no effect on any field-backed number.
		mongoTemplateMap.put(17, mongoTemplate017);
	}

	public MongoTemplate getMongoTemplate018() {
		return mongoTemplateMap.get(18);
	}

	public void setMongoTemplate018(MongoTemplate mongoTemplate018) {
		// The parameter name mongoTemplate018 plays no part in where the value goes, and only the
		// literal 18 does. When a pair is copied to add a number, the method names, the put
		// literal and the get literal all have to change together. Changing only the names would
		// leave the new pair reading and writing key 18.
		mongoTemplateMap.put(18, mongoTemplate018);
	}

	public MongoTemplate getMongoTemplate019() {
		return mongoTemplateMap.get(19);
	}

	public void setMongoTemplate019(MongoTemplate mongoTemplate019) {
		// Integer.hashCode returns the int itself, and HashMap's spreading step only mixes in the
		// high 16 bits, which are zero for keys this small. With the default 16 buckets, key 19
		// lands in bucket 19 & 15 = 3, the same bucket as key 3. equals then keeps the two entries
		// apart, so each getter still finds only its own template.
		mongoTemplateMap.put(19, mongoTemplate019);
	}



	public MongoTemplate getMongoTemplate020() {
		return mongoTemplateMap.get(20);
	}

	public void setMongoTemplate020(MongoTemplate mongoTemplate020) {
		// Every new key adds one entry. With the default capacity of 16 and load factor 0.75, the
		// thirteenth distinct key makes HashMap double its table to 32, and further doublings
		// follow at 25, 49, 97 and 193 entries. Replacing the template of a key that is already
		// present leaves the size unchanged and never triggers a resize.
		mongoTemplateMap.put(20, mongoTemplate020);
	}



	public MongoTemplate getMongoTemplate021() {
		// The same template may be stored under two keys, such as 21 and 22. The map then keeps
		// two entries pointing at one object. Later replacing the template for 22, or setting it
		// to null, leaves key 21 pointing at the old template, because each entry holds its own
		// reference.
		return mongoTemplateMap.get(21);
	}


	public void setMongoTemplate021(MongoTemplate mongoTemplate021) {
		mongoTemplateMap.put(21, mongoTemplate021);
	}



	public MongoTemplate getMongoTemplate022() {
		return mongoTemplateMap.get(22);
	}


	public void setMongoTemplate022(MongoTemplate mongoTemplate022) {
		mongoTemplateMap.put(22, mongoTemplate022);
	}



	public MongoTemplate getMongoTemplate023() {
		// getMongoTemplate023 and getParacloudMongoTemplate(23) give back the same reference,
		// because both call get on the one static map with an Integer equal to 23. Code that holds
		// only the number 23 as an int can therefore use the int lookup instead of naming this
		// getter.
		return mongoTemplateMap.get(23);
	}


	public void setMongoTemplate023(MongoTemplate mongoTemplate023) {
		mongoTemplateMap.put(23, mongoTemplate023);
	}



	public MongoTemplate getMongoTemplate024() {
		return mongoTemplateMap.get(24);
	}


	public void setMongoTemplate024(MongoTemplate mongoTemplate024) {
		mongoTemplateMap.put(24, mongoTemplate024);
	}


    
	public MongoTemplate getMongoTemplate025() {
		return mongoTemplateMap.get(25);
	}
	
	public void setMongoTemplate025(MongoTemplate mongoTemplate025) {
		// The static map holds a strong reference to each stored template for as long as the class
		// stays loaded. A template put under key 25 is therefore not garbage collected even after
		// every ParacloudMongoFactoryUtils instance is gone. Calling this setter with null drops
		// that reference, although key 25 itself stays in the map.
		mongoTemplateMap.put(25, mongoTemplate025);
	}
	
	public MongoTemplate getMongoTemplate026() {
		return mongoTemplateMap.get(26);
	}
	
	public void setMongoTemplate026(MongoTemplate mongoTemplate026) {
		mongoTemplateMap.put(26, mongoTemplate026);
	}

	public MongoTemplate getMongoTemplate027() {
		return mongoTemplateMap.get(27);
	}

	public void setMongoTemplate027(MongoTemplate mongoTemplate027) {
		mongoTemplateMap.put(27, mongoTemplate027);
	}


    
	public MongoTemplate getMongoTemplate028() {
		return mongoTemplateMap.get(28);
	}
	
	public void setMongoTemplate028(MongoTemplate mongoTemplate028) {
		mongoTemplateMap.put(28, mongoTemplate028);
	}
	
	public MongoTemplate getMongoTemplate029() {
		return mongoTemplateMap.get(29);
	}
	
	public void setMongoTemplate029(MongoTemplate mongoTemplate029) {
		mongoTemplateMap.put(29, mongoTemplate029);
	}

	public MongoTemplate getMongoTemplate030() {
		// No method in this class removes a key or clears the map. Once key 30 has been put, it
		// stays for the life of the class. The only change left to a caller is to overwrite its
		// value, with null if the template should no longer be reachable.
		return mongoTemplateMap.get(30);
	}
    
	public void setMongoTemplate030(MongoTemplate mongoTemplate030) {
		mongoTemplateMap.put(30, mongoTemplate030);
	}

	public MongoTemplate getMongoTemplate031() {
		return mongoTemplateMap.get(31);
	}
	
	public void setMongoTemplate031(MongoTemplate mongoTemplate031) {
		mongoTemplateMap.put(31, mongoTemplate031);
	}

	public MongoTemplate getMongoTemplate032() {
		return mongoTemplateMap.get(32);
	}
	
	public void setMongoTemplate032(MongoTemplate mongoTemplate032) {
		mongoTemplateMap.put(32, mongoTemplate032);
	}
    
	public MongoTemplate getMongoTemplate033() {
		return mongoTemplateMap.get(33);
	}
	
	public void setMongoTemplate033(MongoTemplate mongoTemplate033) {
		mongoTemplateMap.put(33, mongoTemplate033);
	}
	
	public MongoTemplate getMongoTemplate034() {
		return mongoTemplateMap.get(34);
	}
	
	public void setMongoTemplate034(MongoTemplate mongoTemplate034) {
		mongoTemplateMap.put(34, mongoTemplate034);
	}

	public MongoTemplate getMongoTemplate035() {
		// By default Integer.valueOf caches the values -128 to 127, so every key from 1 to 82
		// boxes to one shared Integer object on each call. HashMap does not depend on that
		// sharing, because it matches keys by hashCode and equals rather than by ==. Keys from 348
		// up are found the same way.
		return mongoTemplateMap.get(35);
	}
    
	public void setMongoTemplate035(MongoTemplate mongoTemplate035) {
		mongoTemplateMap.put(35, mongoTemplate035);
	}

	public MongoTemplate getMongoTemplate036() {
		return mongoTemplateMap.get(36);
	}
	
	public void setMongoTemplate036(MongoTemplate mongoTemplate036) {
		mongoTemplateMap.put(36, mongoTemplate036);
	}

	public MongoTemplate getMongoTemplate037() {
		return mongoTemplateMap.get(37);
	}
	
	public void setMongoTemplate037(MongoTemplate mongoTemplate037) {
		mongoTemplateMap.put(37, mongoTemplate037);
	}
    
	public MongoTemplate getMongoTemplate038() {
		return mongoTemplateMap.get(38);
	}
	
	public void setMongoTemplate038(MongoTemplate mongoTemplate038) {
		mongoTemplateMap.put(38, mongoTemplate038);
	}
	
	public MongoTemplate getMongoTemplate039() {
		return mongoTemplateMap.get(39);
	}
	
	public void setMongoTemplate039(MongoTemplate mongoTemplate039) {
		mongoTemplateMap.put(39, mongoTemplate039);
	}
	
	public MongoTemplate getMongoTemplate040() {
		return mongoTemplateMap.get(40);
	}
    
	public void setMongoTemplate040(MongoTemplate mongoTemplate040) {
		mongoTemplateMap.put(40, mongoTemplate040);
	}

	public MongoTemplate getMongoTemplate041() {
		return mongoTemplateMap.get(41);
	}
	
	public void setMongoTemplate041(MongoTemplate mongoTemplate041) {
		mongoTemplateMap.put(41, mongoTemplate041);
	}

	public MongoTemplate getMongoTemplate042() {
		return mongoTemplateMap.get(42);
	}

	public void setMongoTemplate042(MongoTemplate mongoTemplate042) {
		mongoTemplateMap.put(42, mongoTemplate042);
	}

	public MongoTemplate getMongoTemplate043() {
		return mongoTemplateMap.get(43);
	}

	public void setMongoTemplate043(MongoTemplate mongoTemplate043) {
		mongoTemplateMap.put(43, mongoTemplate043);
	}

	public MongoTemplate getMongoTemplate044() {
		return mongoTemplateMap.get(44);
	}

	public void setMongoTemplate044(MongoTemplate mongoTemplate044) {
		mongoTemplateMap.put(44, mongoTemplate044);
	}

	public MongoTemplate getMongoTemplate045() {
		// Each getter does a fresh lookup on every call and caches nothing. The first read after
		// setMongoTemplate045 on the same thread already returns the new template, and a read
		// after the entry is set to null returns null at once.
		return mongoTemplateMap.get(45);
	}

	public void setMongoTemplate045(MongoTemplate mongoTemplate045) {
		mongoTemplateMap.put(45, mongoTemplate045);
	}

	public MongoTemplate getMongoTemplate046() {
		return mongoTemplateMap.get(46);
	}

	public void setMongoTemplate046(MongoTemplate mongoTemplate046) {
		mongoTemplateMap.put(46, mongoTemplate046);
	}

	public MongoTemplate getMongoTemplate047() {
		return mongoTemplateMap.get(47);
	}

	public void setMongoTemplate047(MongoTemplate mongoTemplate047) {
		mongoTemplateMap.put(47, mongoTemplate047);
	}

	public MongoTemplate getMongoTemplate048() {
		return mongoTemplateMap.get(48);
	}

	public void setMongoTemplate048(MongoTemplate mongoTemplate048) {
		mongoTemplateMap.put(48, mongoTemplate048);
	}

	public MongoTemplate getMongoTemplate049() {
		return mongoTemplateMap.get(49);
	}

	public void setMongoTemplate049(MongoTemplate mongoTemplate049) {
		mongoTemplateMap.put(49, mongoTemplate049);
	}

	public MongoTemplate getMongoTemplate050() {
		return mongoTemplateMap.get(50);
	}

	public void setMongoTemplate050(MongoTemplate mongoTemplate050) {
		// Key 50 closes the first run of the low block, and the next methods go back to keys 1 to
		// 15. Each method still reads or writes only its own literal key, so the jump in layout
		// changes nothing at run time. A search for a number should go by the literal, not by the
		// position of the method.
		mongoTemplateMap.put(50, mongoTemplate050);
	}

	/**
	 * Keys 1 to 15 are handled here, after 16 to 50, so the order of methods in the file does not
	 * match key order. The keys run from 1 to 82 with no gaps.
	 */
	public MongoTemplate getMongoTemplate001() {
		// Key 1 is the same whether written 1 or 001, since octal and decimal agree for the digits
		// 0 to 7. A padded form would start to differ or fail only from 8 on. Every literal here
		// is written plain, so none of the keys depend on that.
		return mongoTemplateMap.get(1);
	}

	public void setMongoTemplate001(MongoTemplate mongoTemplate001) {
		mongoTemplateMap.put(1, mongoTemplate001);
	}

	public MongoTemplate getMongoTemplate002() {
		return mongoTemplateMap.get(2);
	}
	
	public void setMongoTemplate002(MongoTemplate mongoTemplate002) {
		mongoTemplateMap.put(2, mongoTemplate002);
	}
	
	public MongoTemplate getMongoTemplate003() {
		return mongoTemplateMap.get(3);
	}
    
	public void setMongoTemplate003(MongoTemplate mongoTemplate003) {
		mongoTemplateMap.put(3, mongoTemplate003);
	}

	public MongoTemplate getMongoTemplate004() {
		return mongoTemplateMap.get(4);
	}

	public void setMongoTemplate004(MongoTemplate mongoTemplate004) {
		mongoTemplateMap.put(4, mongoTemplate004);
	}

	public MongoTemplate getMongoTemplate005() {
		// Before setMongoTemplate005 has run on any instance, get(5) finds no entry and returns
		// null. After it runs once, every instance reads the same template through this getter and
		// through getParacloudMongoTemplate(5), whichever object made the call.
		return mongoTemplateMap.get(5);
	}

	public void setMongoTemplate005(MongoTemplate mongoTemplate005) {
		mongoTemplateMap.put(5, mongoTemplate005);
	}



	public MongoTemplate getMongoTemplate006() {
		return mongoTemplateMap.get(6);
	}


	public void setMongoTemplate006(MongoTemplate mongoTemplate006) {
		mongoTemplateMap.put(6, mongoTemplate006);
	}



	public MongoTemplate getMongoTemplate007() {
		return mongoTemplateMap.get(7);
	}


	public void setMongoTemplate007(MongoTemplate mongoTemplate007) {
		mongoTemplateMap.put(7, mongoTemplate007);
	}



	public MongoTemplate getMongoTemplate008() {
		// Written as 008, this literal would not compile at all, because 8 is not an octal digit.
		// The plain 8 is the decimal key the method name stands for, and it matches the literal in
		// setMongoTemplate008.
		return mongoTemplateMap.get(8);
	}


	public void setMongoTemplate008(MongoTemplate mongoTemplate008) {
		mongoTemplateMap.put(8, mongoTemplate008);
	}



	public MongoTemplate getMongoTemplate009() {
		return mongoTemplateMap.get(9);
	}


	public void setMongoTemplate009(MongoTemplate mongoTemplate009) {
		mongoTemplateMap.put(9, mongoTemplate009);
	}


	/**
	 * Key 10 is written plain because 010 is octal in Java and equals 8. A padded literal here
	 * would share key 8 with getMongoTemplate008 and setMongoTemplate008, and the two numbers
	 * would overwrite each other's template without any error.
	 */
	public MongoTemplate getMongoTemplate010() {
		return mongoTemplateMap.get(10);
	}


	public void setMongoTemplate010(MongoTemplate mongoTemplate010) {
		mongoTemplateMap.put(10, mongoTemplate010);
	}


    
	public MongoTemplate getMongoTemplate011() {
		return mongoTemplateMap.get(11);
	}
	
	public void setMongoTemplate011(MongoTemplate mongoTemplate011) {
		mongoTemplateMap.put(11, mongoTemplate011);
	}
	
	public MongoTemplate getMongoTemplate012() {
		return mongoTemplateMap.get(12);
	}
	
	public void setMongoTemplate012(MongoTemplate mongoTemplate012) {
		mongoTemplateMap.put(12, mongoTemplate012);
	}

	public MongoTemplate getMongoTemplate013() {
		return mongoTemplateMap.get(13);
	}
    
	public void setMongoTemplate013(MongoTemplate mongoTemplate013) {
		mongoTemplateMap.put(13, mongoTemplate013);
	}

	public MongoTemplate getMongoTemplate014() {
		return mongoTemplateMap.get(14);
	}
	
	public void setMongoTemplate014(MongoTemplate mongoTemplate014) {
		mongoTemplateMap.put(14, mongoTemplate014);
	}

	public MongoTemplate getMongoTemplate015() {
		// Key 15 is the last of the keys 1 to 15 declared here. While the map still has its
		// default 16 buckets, keys 1 to 15 each land in a bucket numbered like the key, and key 16
		// falls into bucket 16 & 15 = 0.
		return mongoTemplateMap.get(15);
	}
	
	public void setMongoTemplate015(MongoTemplate mongoTemplate015) {
		mongoTemplateMap.put(15, mongoTemplate015);
	}
    

	
    /**
     * Looks up any cloud number directly, so it reaches the same entries the numbered setters
     * fill. For example, after setMongoTemplate007(t), getParacloudMongoTemplate(7) returns t.
     * Numbers with no entry return null, including 0, negatives and anything above 82, because no
     * setter here stores those keys.
     */
    public  MongoTemplate getParacloudMongoTemplate(int cloudId) {
        // The int is boxed and looked up unchanged, with no range check.
        // getParacloudMongoTemplate(0) and getParacloudMongoTemplate(-5) simply miss and return
        // null, and no int can turn into a null key. Only the map is read. After
        // setMongoTemplate501(t) on any instance, getParacloudMongoTemplate(501) still returns
        // null, because that setter writes a field, not key 501.
        return mongoTemplateMap.get(cloudId);
    }

	
	
	/**
	 * From 51 on, each setter comes before its getter, which changes only the layout. Each pair
	 * still shares one key, so setMongoTemplate051 and getMongoTemplate051 both use key 51.
	 */
	public void setMongoTemplate051(MongoTemplate mongoTemplate051) {
		// setMongoTemplate051 needs no further registration. Once it returns,
		// getParacloudMongoTemplate(51) on any instance finds the template, since both go through
		// the same static map entry. Calling it again with another template changes what both of
		// them return from then on.
		mongoTemplateMap.put(51, mongoTemplate051);
	}

	public MongoTemplate getMongoTemplate051() {
		return mongoTemplateMap.get(51);
	}

	public void setMongoTemplate052(MongoTemplate mongoTemplate052) {
		mongoTemplateMap.put(52, mongoTemplate052);
	}

	public MongoTemplate getMongoTemplate052() {
		return mongoTemplateMap.get(52);
	}

	public void setMongoTemplate053(MongoTemplate mongoTemplate053) {
		mongoTemplateMap.put(53, mongoTemplate053);
	}

	public MongoTemplate getMongoTemplate053() {
		return mongoTemplateMap.get(53);
	}

	public void setMongoTemplate054(MongoTemplate mongoTemplate054) {
		mongoTemplateMap.put(54, mongoTemplate054);
	}

	public MongoTemplate getMongoTemplate054() {
		return mongoTemplateMap.get(54);
	}

	public void setMongoTemplate055(MongoTemplate mongoTemplate055) {
		mongoTemplateMap.put(55, mongoTemplate055);
	}

	public MongoTemplate getMongoTemplate055() {
		return mongoTemplateMap.get(55);
	}

	public void setMongoTemplate056(MongoTemplate mongoTemplate056) {
		mongoTemplateMap.put(56, mongoTemplate056);
	}

	public MongoTemplate getMongoTemplate056() {
		return mongoTemplateMap.get(56);
	}

	public void setMongoTemplate057(MongoTemplate mongoTemplate057) {
		mongoTemplateMap.put(57, mongoTemplate057);
	}

	public MongoTemplate getMongoTemplate057() {
		return mongoTemplateMap.get(57);
	}

	public void setMongoTemplate058(MongoTemplate mongoTemplate058) {
		mongoTemplateMap.put(58, mongoTemplate058);
	}

	public MongoTemplate getMongoTemplate058() {
		return mongoTemplateMap.get(58);
	}

	public void setMongoTemplate059(MongoTemplate mongoTemplate059) {
		mongoTemplateMap.put(59, mongoTemplate059);
	}

	public MongoTemplate getMongoTemplate059() {
		return mongoTemplateMap.get(59);
	}

	public void setMongoTemplate060(MongoTemplate mongoTemplate060) {
		mongoTemplateMap.put(60, mongoTemplate060);
	}

	public MongoTemplate getMongoTemplate060() {
		return mongoTemplateMap.get(60);
	}

	/**
	 * Keys 61 to 82 follow the same rule as the rest. A new cloud number needs a setter that puts
	 * it into mongoTemplateMap before getParacloudMongoTemplate can return anything other than
	 * null for it.
	 */
	public void setMongoTemplate061(MongoTemplate mongoTemplate061) {
        // The map-backed setters run nothing but one put. Their cost is one boxed key and one hash
        // lookup, and they have no effect beyond replacing the entry. They can be called again
        // later, for example to swap a template, and every reader sees the swap on its next call.
        mongoTemplateMap.put(61, mongoTemplate061);
    }

    public MongoTemplate getMongoTemplate061() {
        return mongoTemplateMap.get(61);
    }

	public void setMongoTemplate062(MongoTemplate mongoTemplate062) {
        mongoTemplateMap.put(62, mongoTemplate062);
    }

    public MongoTemplate getMongoTemplate062() {
        return mongoTemplateMap.get(62);
    }

	public void setMongoTemplate063(MongoTemplate mongoTemplate063) {
        mongoTemplateMap.put(63, mongoTemplate063);
    }

    public MongoTemplate getMongoTemplate063() {
        return mongoTemplateMap.get(63);
    }

	public void setMongoTemplate064(MongoTemplate mongoTemplate064) {
        mongoTemplateMap.put(64, mongoTemplate064);
    }

    public MongoTemplate getMongoTemplate064() {
        return mongoTemplateMap.get(64);
    }

	public void setMongoTemplate065(MongoTemplate mongoTemplate065) {
        mongoTemplateMap.put(65, mongoTemplate065);
    }

    public MongoTemplate getMongoTemplate065() {
        return mongoTemplateMap.get(65);
    }


	public void setMongoTemplate066(MongoTemplate mongoTemplate066) {
        mongoTemplateMap.put(66, mongoTemplate066);
    }

    public MongoTemplate getMongoTemplate066() {
        return mongoTemplateMap.get(66);
    }

	public void setMongoTemplate067(MongoTemplate mongoTemplate067) {
        mongoTemplateMap.put(67, mongoTemplate067);
    }

    public MongoTemplate getMongoTemplate067() {
        return mongoTemplateMap.get(67);
    }

	public void setMongoTemplate068(MongoTemplate mongoTemplate068) {
        mongoTemplateMap.put(68, mongoTemplate068);
    }

    public MongoTemplate getMongoTemplate068() {
        return mongoTemplateMap.get(68);
    }

	public void setMongoTemplate069(MongoTemplate mongoTemplate069) {
        mongoTemplateMap.put(69, mongoTemplate069);
    }

    public MongoTemplate getMongoTemplate069() {
        return mongoTemplateMap.get(69);
    }

	public void setMongoTemplate070(MongoTemplate mongoTemplate070) {
        mongoTemplateMap.put(70, mongoTemplate070);
    }

    public MongoTemplate getMongoTemplate070() {
        return mongoTemplateMap.get(70);
    }

	public void setMongoTemplate071(MongoTemplate mongoTemplate071) {
        mongoTemplateMap.put(71, mongoTemplate071);
    }

    public MongoTemplate getMongoTemplate071() {
        // Once keys 1 to 82 have all been put, the map has passed 48 entries and doubled to 128
        // buckets. Each of those keys then sits in a bucket of its own numbered like the key, so
        // key 71 is in bucket 71 & 127 = 71.
        return mongoTemplateMap.get(71);
    }

	public void setMongoTemplate072(MongoTemplate mongoTemplate072) {
        mongoTemplateMap.put(72, mongoTemplate072);
    }

    public MongoTemplate getMongoTemplate072() {
        return mongoTemplateMap.get(72);
    }

	public void setMongoTemplate073(MongoTemplate mongoTemplate073) {
        mongoTemplateMap.put(73, mongoTemplate073);
    }

    public MongoTemplate getMongoTemplate073() {
        return mongoTemplateMap.get(73);
    }

	public void setMongoTemplate074(MongoTemplate mongoTemplate074) {
        mongoTemplateMap.put(74, mongoTemplate074);
    }

    public MongoTemplate getMongoTemplate074() {
        return mongoTemplateMap.get(74);
    }

	public void setMongoTemplate075(MongoTemplate mongoTemplate075) {
        mongoTemplateMap.put(75, mongoTemplate075);
    }

    public MongoTemplate getMongoTemplate075() {
        return mongoTemplateMap.get(75);
    }

	public void setMongoTemplate076(MongoTemplate mongoTemplate076) {
        mongoTemplateMap.put(76, mongoTemplate076);
    }

    public MongoTemplate getMongoTemplate076() {
        return mongoTemplateMap.get(76);
    }

	public void setMongoTemplate077(MongoTemplate mongoTemplate077) {
        mongoTemplateMap.put(77, mongoTemplate077);
    }

    public MongoTemplate getMongoTemplate077() {
        return mongoTemplateMap.get(77);
    }

	public void setMongoTemplate078(MongoTemplate mongoTemplate078) {
        mongoTemplateMap.put(78, mongoTemplate078);
    }

    public MongoTemplate getMongoTemplate078() {
        return mongoTemplateMap.get(78);
    }

	public void setMongoTemplate079(MongoTemplate mongoTemplate079) {
        mongoTemplateMap.put(79, mongoTemplate079);
    }

    public MongoTemplate getMongoTemplate079() {
        return mongoTemplateMap.get(79);
    }

	public void setMongoTemplate080(MongoTemplate mongoTemplate080) {
        mongoTemplateMap.put(80, mongoTemplate080);
    }

    public MongoTemplate getMongoTemplate080() {
        return mongoTemplateMap.get(80);
    }

	public void setMongoTemplate081(MongoTemplate mongoTemplate081) {
        mongoTemplateMap.put(81, mongoTemplate081);
    }

    public MongoTemplate getMongoTemplate081() {
        return mongoTemplateMap.get(81);
    }

	public void setMongoTemplate082(MongoTemplate mongoTemplate082) {
        mongoTemplateMap.put(82, mongoTemplate082);
    }

    public MongoTemplate getMongoTemplate082() {
        // Key 82 ends the low block. No method here reads or writes a key from 83 to 347, so
        // getParacloudMongoTemplate(100), for example, returns null no matter which setters have
        // run. A number in that range needs its own setter before it can return anything.
        return mongoTemplateMap.get(82);
    }



	/**
	 * The map is static, so every instance of this class shares it. A template set through one
	 * instance is returned by the matching getter on any other instance. HashMap does no locking,
	 * so callers on different threads must make sure a set has finished before another thread
	 * reads that key.
	 */

	/**
	 * Returns null whenever nothing has been stored under key 348.
	 */
	public MongoTemplate getMongoTemplate348() {
		// The lookup for 348 is made on every call and nothing is cached. Whatever the map holds
		// under 348 at that moment is what comes back, and the result is null when there is no
		// entry.
		return mongoTemplateMap.get(348);

	}

	/**
	 * The setter and getter for a number meet only through the literal key, not the method name.
	 * The number in each method name must match its literal, or the pair will write one key and
	 * read another.
	 */
	public void setMongoTemplate349(MongoTemplate mongoTemplate) {
		// The put goes through the class name because the map is static. The instance receiving
		// the call has no effect on where the template is stored.
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(349, mongoTemplate);
	}

	/**
	 * Returns null both when 349 was never set and when it was set to null, because HashMap.get
	 * gives the same result for both.
	 */
	public MongoTemplate getMongoTemplate349() {
		return mongoTemplateMap.get(349);

	}

	/**
	 * Null is accepted, since HashMap allows null values. Passing it makes getMongoTemplate350
	 * return null, but the 350 key stays in the map.
	 */
	public void setMongoTemplate350(MongoTemplate mongoTemplate) {
		// ParacloudMongoFactoryUtils.mongoTemplateMap and the plain mongoTemplateMap used by the
		// getter name the same static field. The setter and getter for 350 share one entry
		// whichever form is written, and either form can be used when adding a pair.
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(350, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate350() {
		return mongoTemplateMap.get(350);
	}

	/**
	 * The literal 351 is boxed to an Integer each time, possibly as a different object. HashMap
	 * matches keys by hashCode and equals, so get(351) in the getter still finds the entry put
	 * here.
	 */
	public void setMongoTemplate351(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(351, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate351() {
		return mongoTemplateMap.get(351);
	}

	public void setMongoTemplate352(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(352, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate352() {
		return mongoTemplateMap.get(352);
	}

	public void setMongoTemplate353(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(353, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate353() {
		return mongoTemplateMap.get(353);
	}

	public void setMongoTemplate354(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(354, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate354() {
		return mongoTemplateMap.get(354);
	}

	public void setMongoTemplate355(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(355, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate355() {
		return mongoTemplateMap.get(355);
	}

	public void setMongoTemplate356(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(356, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate356() {
		return mongoTemplateMap.get(356);
	}

	public void setMongoTemplate357(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(357, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate357() {
		return mongoTemplateMap.get(357);
	}

	public void setMongoTemplate358(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(358, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate358() {
		return mongoTemplateMap.get(358);
	}

	public void setMongoTemplate359(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(359, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate359() {
		return mongoTemplateMap.get(359);
	}

	/**
	 * A second call overwrites the first without any signal. The previous template for 360 is
	 * dropped from the map, and put's return value is ignored.
	 */
	public void setMongoTemplate360(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(360, mongoTemplate);
	}

	/**
	 * The returned template is the same object that was stored, not a copy. Changes made through
	 * it are seen by every later caller of this getter.
	 */
	public MongoTemplate getMongoTemplate360() {
		return mongoTemplateMap.get(360);
	}

	public void setMongoTemplate361(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(361, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate361() {
		return mongoTemplateMap.get(361);
	}

	public void setMongoTemplate362(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(362, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate362() {
		return mongoTemplateMap.get(362);
	}

	public void setMongoTemplate363(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(363, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate363() {
		// In a table of 256 buckets, key 363 falls into bucket 363 & 255 = 107, and in one of 512
		// buckets into bucket 363. HashMap moves entries to their new buckets on each resize, so a
		// lookup by key finds the entry both before and after the map grows.
		return mongoTemplateMap.get(363);
	}

	public void setMongoTemplate364(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(364, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate364() {
		return mongoTemplateMap.get(364);
	}

	public void setMongoTemplate365(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(365, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate365() {
		return mongoTemplateMap.get(365);
	}

	public void setMongoTemplate366(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(366, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate366() {
		return mongoTemplateMap.get(366);
	}

	public void setMongoTemplate367(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(367, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate367() {
		return mongoTemplateMap.get(367);
	}

	public void setMongoTemplate368(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(368, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate368() {
		return mongoTemplateMap.get(368);
	}

	public void setMongoTemplate369(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(369, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate369() {
		return mongoTemplateMap.get(369);
	}

	public void setMongoTemplate370(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(370, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate370() {
		// The getter reads the map at call time. A caller that fetched the template for 370
		// earlier and kept it still holds the old object after a later setMongoTemplate370. Only a
		// new call to this getter sees the replacement, so code that needs the current template
		// should call again rather than keep the result.
		return mongoTemplateMap.get(370);
	}

	public void setMongoTemplate371(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(371, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate371() {
		return mongoTemplateMap.get(371);
	}

	public void setMongoTemplate372(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(372, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate372() {
		return mongoTemplateMap.get(372);
	}

	public void setMongoTemplate373(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(373, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate373() {
		return mongoTemplateMap.get(373);
	}

	public void setMongoTemplate374(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(374, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate374() {
		return mongoTemplateMap.get(374);
	}

	public void setMongoTemplate375(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(375, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate375() {
		return mongoTemplateMap.get(375);
	}

	public void setMongoTemplate376(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(376, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate376() {
		return mongoTemplateMap.get(376);
	}

	public void setMongoTemplate377(MongoTemplate mongoTemplate) {
		// put adds the entry when key 377 is new and replaces its value when it exists. A setter
		// therefore cannot fail for lack of an entry, and the numbers can be set in any order
		// without affecting one another.
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(377, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate377() {
		return mongoTemplateMap.get(377);
	}

	public void setMongoTemplate378(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(378, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate378() {
		return mongoTemplateMap.get(378);
	}

	public void setMongoTemplate379(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(379, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate379() {
		return mongoTemplateMap.get(379);
	}

	public void setMongoTemplate380(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(380, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate380() {
		return mongoTemplateMap.get(380);
	}

	public void setMongoTemplate381(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(381, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate381() {
		return mongoTemplateMap.get(381);
	}

	public void setMongoTemplate382(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(382, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate382() {
		return mongoTemplateMap.get(382);
	}

	public void setMongoTemplate383(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(383, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate383() {
		// With keys up to 500 in use, the map passes 192 entries once enough setters have run and
		// then doubles to 512 buckets. From that size on, each key from 1 to 500 has a bucket of
		// its own whose index equals the key, since key & 511 is the key itself for every key
		// below 512.
		return mongoTemplateMap.get(383);
	}

	public void setMongoTemplate384(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(384, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate384() {
		return mongoTemplateMap.get(384);
	}

	public void setMongoTemplate385(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(385, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate385() {
		return mongoTemplateMap.get(385);
	}

	public void setMongoTemplate386(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(386, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate386() {
		return mongoTemplateMap.get(386);
	}

	public void setMongoTemplate387(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(387, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate387() {
		return mongoTemplateMap.get(387);
	}

	public void setMongoTemplate388(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(388, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate388() {
		return mongoTemplateMap.get(388);
	}

	public void setMongoTemplate389(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(389, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate389() {
		return mongoTemplateMap.get(389);
	}

	public void setMongoTemplate390(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(390, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate390() {
		return mongoTemplateMap.get(390);
	}

	public void setMongoTemplate391(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(391, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate391() {
		// A template is stored by reference under 391 and returned as the same object. Two reads
		// of this getter therefore compare equal under == until a setter replaces the entry.
		return mongoTemplateMap.get(391);
	}

	public void setMongoTemplate392(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(392, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate392() {
		return mongoTemplateMap.get(392);
	}

	public void setMongoTemplate393(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(393, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate393() {
		return mongoTemplateMap.get(393);
	}

	public void setMongoTemplate394(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(394, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate394() {
		return mongoTemplateMap.get(394);
	}

	public void setMongoTemplate395(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(395, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate395() {
		return mongoTemplateMap.get(395);
	}

	public void setMongoTemplate396(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(396, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate396() {
		return mongoTemplateMap.get(396);
	}

	public void setMongoTemplate397(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(397, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate397() {
		return mongoTemplateMap.get(397);
	}

	public void setMongoTemplate398(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(398, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate398() {
		return mongoTemplateMap.get(398);
	}

	public void setMongoTemplate399(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(399, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate399() {
		return mongoTemplateMap.get(399);
	}

	/**
	 * Each pair touches only its own key, so setting 400 leaves 399 and 401 as they were.
	 */
	public void setMongoTemplate400(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(400, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate400() {
		return mongoTemplateMap.get(400);
	}

	public void setMongoTemplate401(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(401, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate401() {
		return mongoTemplateMap.get(401);
	}

	public void setMongoTemplate402(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(402, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate402() {
		return mongoTemplateMap.get(402);
	}

	public void setMongoTemplate403(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(403, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate403() {
		return mongoTemplateMap.get(403);
	}

	public void setMongoTemplate404(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(404, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate404() {
		return mongoTemplateMap.get(404);
	}

	public void setMongoTemplate405(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(405, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate405() {
		return mongoTemplateMap.get(405);
	}

	public void setMongoTemplate406(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(406, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate406() {
		// getMongoTemplate406 and getParacloudMongoTemplate(406) return the same reference. For
		// keys 348 to 500 the numbered getters and the int lookup are interchangeable, just as
		// they are for 1 to 82.
		return mongoTemplateMap.get(406);
	}

	public void setMongoTemplate407(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(407, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate407() {
		return mongoTemplateMap.get(407);
	}

	public void setMongoTemplate408(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(408, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate408() {
		return mongoTemplateMap.get(408);
	}

	public void setMongoTemplate409(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(409, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate409() {
		return mongoTemplateMap.get(409);
	}

	public void setMongoTemplate410(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(410, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate410() {
		return mongoTemplateMap.get(410);
	}

	public void setMongoTemplate411(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(411, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate411() {
		return mongoTemplateMap.get(411);
	}

	public void setMongoTemplate412(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(412, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate412() {
		return mongoTemplateMap.get(412);
	}

	public void setMongoTemplate413(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(413, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate413() {
		return mongoTemplateMap.get(413);
	}

	public void setMongoTemplate414(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(414, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate414() {
		// Nothing ties key 414 to a field. The map-backed keys up to 500 and the field-backed
		// numbers from 501 are separate stores, so no setter in one group can make a getter in the
		// other return a non-null template.
		return mongoTemplateMap.get(414);
	}

	public void setMongoTemplate415(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(415, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate415() {
		return mongoTemplateMap.get(415);
	}

	public void setMongoTemplate416(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(416, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate416() {
		return mongoTemplateMap.get(416);
	}

	public void setMongoTemplate417(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(417, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate417() {
		return mongoTemplateMap.get(417);
	}

	public void setMongoTemplate418(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(418, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate418() {
		return mongoTemplateMap.get(418);
	}

	public void setMongoTemplate419(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(419, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate419() {
		return mongoTemplateMap.get(419);
	}

	public void setMongoTemplate420(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(420, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate420() {
		return mongoTemplateMap.get(420);
	}

	public void setMongoTemplate421(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(421, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate421() {
		return mongoTemplateMap.get(421);
	}

	public void setMongoTemplate422(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(422, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate422() {
		return mongoTemplateMap.get(422);
	}

	public void setMongoTemplate423(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(423, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate423() {
		return mongoTemplateMap.get(423);
	}

	public void setMongoTemplate424(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(424, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate424() {
		return mongoTemplateMap.get(424);
	}

	public void setMongoTemplate425(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(425, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate425() {
		return mongoTemplateMap.get(425);
	}

	public void setMongoTemplate426(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(426, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate426() {
		return mongoTemplateMap.get(426);
	}

	public void setMongoTemplate427(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(427, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate427() {
		return mongoTemplateMap.get(427);
	}

	public void setMongoTemplate428(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(428, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate428() {
		return mongoTemplateMap.get(428);
	}

	public void setMongoTemplate429(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(429, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate429() {
		return mongoTemplateMap.get(429);
	}

	public void setMongoTemplate430(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(430, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate430() {
		return mongoTemplateMap.get(430);
	}

	public void setMongoTemplate431(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(431, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate431() {
		return mongoTemplateMap.get(431);
	}

	public void setMongoTemplate432(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(432, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate432() {
		return mongoTemplateMap.get(432);
	}

	public void setMongoTemplate433(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(433, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate433() {
		return mongoTemplateMap.get(433);
	}

	public void setMongoTemplate434(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(434, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate434() {
		return mongoTemplateMap.get(434);
	}

	public void setMongoTemplate435(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(435, mongoTemplate);
	}

	public MongoTemplate getMongoTemplate435() {
		return mongoTemplateMap.get(435);
	}

	public void setMongoTemplate436(MongoTemplate mongoTemplate) {
		ParacloudMongoFactoryUtils.mongoTemplateMap.put(436, mongoTemplate);
	}

	/**
	 * No key is derived from a method name. Adding a number means writing both a setter and a
	 * getter that use the same new literal.
	 */
	public MongoTemplate getMongoTemplate436() {
		return mongoTemplateMap.get(436);
	}

	

    /**
     * The map is static, so templates 437 to 500 are shared by every instance of this class.
     * Templates 501 to 522 live in instance fields and belong to one object only. Calling a setter
     * for 437 to 500 on any instance changes what every other instance reads, but a setter for 501
     * to 522 does not. Moving a template from one group to the other changes who can see it.
     * Creating a second instance behaves differently for the two groups.
     */

    /**
     * The map holds at most one template per key, so calling this again replaces the earlier
     * template for every instance at once. Passing null stores a null value, and the getter cannot
     * tell that apart from a key that was never set. The same rules hold for every map-backed
     * setter up to 500.
     */
    public void setMongoTemplate437(MongoTemplate mongoTemplate437) {
	// The literal key must equal the number in the method name and the key read by the matching
	// getter. If they differ, this setter writes into another template's slot, and no error or
	// exception reports it. The same rule holds for every put and get from 437 to 500.
	mongoTemplateMap.put(437, mongoTemplate437);
    }

    /**
     * Returns whatever template was last stored under 437 by any instance, even if this instance
     * never called the setter. It returns null if no instance has set it yet, so callers that run
     * before setup get null, not an exception. Every map-backed getter up to 500 behaves the same
     * way.
     */
    public MongoTemplate getMongoTemplate437() {
	return mongoTemplateMap.get(437);
    }

    public void setMongoTemplate438(MongoTemplate mongoTemplate438) {
	mongoTemplateMap.put(438, mongoTemplate438);
    }

    public MongoTemplate getMongoTemplate438() {
	return mongoTemplateMap.get(438);
    }

    public void setMongoTemplate439(MongoTemplate mongoTemplate439) {
	mongoTemplateMap.put(439, mongoTemplate439);
    }

    public MongoTemplate getMongoTemplate439() {
	return mongoTemplateMap.get(439);
    }

    public void setMongoTemplate440(MongoTemplate mongoTemplate440) {
	mongoTemplateMap.put(440, mongoTemplate440);
    }

    public MongoTemplate getMongoTemplate440() {
	return mongoTemplateMap.get(440);
    }

    public void setMongoTemplate441(MongoTemplate mongoTemplate441) {
	mongoTemplateMap.put(441, mongoTemplate441);
    }

    public MongoTemplate getMongoTemplate441() {
	return mongoTemplateMap.get(441);
    }

    public void setMongoTemplate442(MongoTemplate mongoTemplate442) {
	mongoTemplateMap.put(442, mongoTemplate442);
    }

    public MongoTemplate getMongoTemplate442() {
	return mongoTemplateMap.get(442);
    }

    public void setMongoTemplate443(MongoTemplate mongoTemplate443) {
	mongoTemplateMap.put(443, mongoTemplate443);
    }

    public MongoTemplate getMongoTemplate443() {
	return mongoTemplateMap.get(443);
    }

    public void setMongoTemplate444(MongoTemplate mongoTemplate444) {
	mongoTemplateMap.put(444, mongoTemplate444);
    }

    public MongoTemplate getMongoTemplate444() {
	return mongoTemplateMap.get(444);
    }

    public void setMongoTemplate445(MongoTemplate mongoTemplate445) {
	mongoTemplateMap.put(445, mongoTemplate445);
    }

    public MongoTemplate getMongoTemplate445() {
	return mongoTemplateMap.get(445);
    }

    public void setMongoTemplate446(MongoTemplate mongoTemplate446) {
	mongoTemplateMap.put(446, mongoTemplate446);
    }

    public MongoTemplate getMongoTemplate446() {
	return mongoTemplateMap.get(446);
    }

    public void setMongoTemplate447(MongoTemplate mongoTemplate447) {
	mongoTemplateMap.put(447, mongoTemplate447);
    }

    public MongoTemplate getMongoTemplate447() {
	return mongoTemplateMap.get(447);
    }

    public void setMongoTemplate448(MongoTemplate mongoTemplate448) {
	mongoTemplateMap.put(448, mongoTemplate448);
    }

    public MongoTemplate getMongoTemplate448() {
	return mongoTemplateMap.get(448);
    }

    public void setMongoTemplate449(MongoTemplate mongoTemplate449) {
	mongoTemplateMap.put(449, mongoTemplate449);
    }

    public MongoTemplate getMongoTemplate449() {
	return mongoTemplateMap.get(449);
    }

    public void setMongoTemplate450(MongoTemplate mongoTemplate450) {
	mongoTemplateMap.put(450, mongoTemplate450);
    }

    public MongoTemplate getMongoTemplate450() {
	return mongoTemplateMap.get(450);
    }

    public void setMongoTemplate451(MongoTemplate mongoTemplate451) {
	mongoTemplateMap.put(451, mongoTemplate451);
    }

    public MongoTemplate getMongoTemplate451() {
	return mongoTemplateMap.get(451);
    }

    public void setMongoTemplate452(MongoTemplate mongoTemplate452) {
	mongoTemplateMap.put(452, mongoTemplate452);
    }

    public MongoTemplate getMongoTemplate452() {
	return mongoTemplateMap.get(452);
    }

    public void setMongoTemplate453(MongoTemplate mongoTemplate453) {
	mongoTemplateMap.put(453, mongoTemplate453);
    }

    public MongoTemplate getMongoTemplate453() {
	return mongoTemplateMap.get(453);
    }

    public void setMongoTemplate454(MongoTemplate mongoTemplate454) {
	mongoTemplateMap.put(454, mongoTemplate454);
    }

    public MongoTemplate getMongoTemplate454() {
	return mongoTemplateMap.get(454);
    }

    public void setMongoTemplate455(MongoTemplate mongoTemplate455) {
	mongoTemplateMap.put(455, mongoTemplate455);
    }

    public MongoTemplate getMongoTemplate455() {
	return mongoTemplateMap.get(455);
    }

    public void setMongoTemplate456(MongoTemplate mongoTemplate456) {
	mongoTemplateMap.put(456, mongoTemplate456);
    }

    public MongoTemplate getMongoTemplate456() {
	return mongoTemplateMap.get(456);
    }

    public void setMongoTemplate457(MongoTemplate mongoTemplate457) {
	// A setter overwrites in place. After setMongoTemplate457(a) then setMongoTemplate457(b), only
	// b is reachable through key 457, and a stays alive only while some other reference to it
	// exists.
	mongoTemplateMap.put(457, mongoTemplate457);
    }

    public MongoTemplate getMongoTemplate457() {
	return mongoTemplateMap.get(457);
    }

    public void setMongoTemplate458(MongoTemplate mongoTemplate458) {
	mongoTemplateMap.put(458, mongoTemplate458);
    }

    public MongoTemplate getMongoTemplate458() {
	return mongoTemplateMap.get(458);
    }

    public void setMongoTemplate459(MongoTemplate mongoTemplate459) {
	mongoTemplateMap.put(459, mongoTemplate459);
    }

    public MongoTemplate getMongoTemplate459() {
	return mongoTemplateMap.get(459);
    }

    public void setMongoTemplate460(MongoTemplate mongoTemplate460) {
	mongoTemplateMap.put(460, mongoTemplate460);
    }

    public MongoTemplate getMongoTemplate460() {
	return mongoTemplateMap.get(460);
    }

    public void setMongoTemplate461(MongoTemplate mongoTemplate461) {
	mongoTemplateMap.put(461, mongoTemplate461);
    }

    public MongoTemplate getMongoTemplate461() {
	return mongoTemplateMap.get(461);
    }

    public void setMongoTemplate462(MongoTemplate mongoTemplate462) {
	mongoTemplateMap.put(462, mongoTemplate462);
    }

    public MongoTemplate getMongoTemplate462() {
	return mongoTemplateMap.get(462);
    }

    public void setMongoTemplate463(MongoTemplate mongoTemplate463) {
	mongoTemplateMap.put(463, mongoTemplate463);
    }

    public MongoTemplate getMongoTemplate463() {
	return mongoTemplateMap.get(463);
    }

    public void setMongoTemplate464(MongoTemplate mongoTemplate464) {
	mongoTemplateMap.put(464, mongoTemplate464);
    }

    public MongoTemplate getMongoTemplate464() {
	return mongoTemplateMap.get(464);
    }

    public void setMongoTemplate465(MongoTemplate mongoTemplate465) {
	mongoTemplateMap.put(465, mongoTemplate465);
    }

    public MongoTemplate getMongoTemplate465() {
	return mongoTemplateMap.get(465);
    }

    public void setMongoTemplate466(MongoTemplate mongoTemplate466) {
	mongoTemplateMap.put(466, mongoTemplate466);
    }

    public MongoTemplate getMongoTemplate466() {
	return mongoTemplateMap.get(466);
    }

    public void setMongoTemplate467(MongoTemplate mongoTemplate467) {
	// Passing null here leaves an entry keyed 467 with a null value. The map's size still counts
	// that entry, so an entry cleared this way keeps taking part in the resize thresholds.
	mongoTemplateMap.put(467, mongoTemplate467);
    }

    public MongoTemplate getMongoTemplate467() {
	return mongoTemplateMap.get(467);
    }

    public void setMongoTemplate468(MongoTemplate mongoTemplate468) {
	mongoTemplateMap.put(468, mongoTemplate468);
    }

    public MongoTemplate getMongoTemplate468() {
	return mongoTemplateMap.get(468);
    }

    public void setMongoTemplate469(MongoTemplate mongoTemplate469) {
	mongoTemplateMap.put(469, mongoTemplate469);
    }

    public MongoTemplate getMongoTemplate469() {
	return mongoTemplateMap.get(469);
    }

    public void setMongoTemplate470(MongoTemplate mongoTemplate470) {
	mongoTemplateMap.put(470, mongoTemplate470);
    }

    public MongoTemplate getMongoTemplate470() {
	return mongoTemplateMap.get(470);
    }

    public void setMongoTemplate471(MongoTemplate mongoTemplate471) {
	mongoTemplateMap.put(471, mongoTemplate471);
    }

    public MongoTemplate getMongoTemplate471() {
	return mongoTemplateMap.get(471);
    }

    public void setMongoTemplate472(MongoTemplate mongoTemplate472) {
	mongoTemplateMap.put(472, mongoTemplate472);
    }

    public MongoTemplate getMongoTemplate472() {
	return mongoTemplateMap.get(472);
    }

    public void setMongoTemplate473(MongoTemplate mongoTemplate473) {
	mongoTemplateMap.put(473, mongoTemplate473);
    }

    public MongoTemplate getMongoTemplate473() {
	return mongoTemplateMap.get(473);
    }

    public void setMongoTemplate474(MongoTemplate mongoTemplate474) {
	mongoTemplateMap.put(474, mongoTemplate474);
    }

    public MongoTemplate getMongoTemplate474() {
	return mongoTemplateMap.get(474);
    }

    public void setMongoTemplate475(MongoTemplate mongoTemplate475) {
	mongoTemplateMap.put(475, mongoTemplate475);
    }

    public MongoTemplate getMongoTemplate475() {
	return mongoTemplateMap.get(475);
    }

    public void setMongoTemplate476(MongoTemplate mongoTemplate476) {
	mongoTemplateMap.put(476, mongoTemplate476);
    }

    public MongoTemplate getMongoTemplate476() {
	return mongoTemplateMap.get(476);
    }

    public void setMongoTemplate477(MongoTemplate mongoTemplate477) {
	mongoTemplateMap.put(477, mongoTemplate477);
    }

    public MongoTemplate getMongoTemplate477() {
	return mongoTemplateMap.get(477);
    }

    public void setMongoTemplate478(MongoTemplate mongoTemplate478) {
	// A template placed under key 478 stays there after the instance used to set it is discarded.
	// The entry belongs to the class, not to that object, so discarding instances never clears the
	// map.
	mongoTemplateMap.put(478, mongoTemplate478);
    }

    public MongoTemplate getMongoTemplate478() {
	return mongoTemplateMap.get(478);
    }

    public void setMongoTemplate479(MongoTemplate mongoTemplate479) {
	mongoTemplateMap.put(479, mongoTemplate479);
    }

    public MongoTemplate getMongoTemplate479() {
	return mongoTemplateMap.get(479);
    }

    public void setMongoTemplate480(MongoTemplate mongoTemplate480) {
	mongoTemplateMap.put(480, mongoTemplate480);
    }

    public MongoTemplate getMongoTemplate480() {
	return mongoTemplateMap.get(480);
    }

    public void setMongoTemplate481(MongoTemplate mongoTemplate481) {
	mongoTemplateMap.put(481, mongoTemplate481);
    }

    public MongoTemplate getMongoTemplate481() {
	return mongoTemplateMap.get(481);
    }

    public void setMongoTemplate482(MongoTemplate mongoTemplate482) {
	mongoTemplateMap.put(482, mongoTemplate482);
    }

    public MongoTemplate getMongoTemplate482() {
	return mongoTemplateMap.get(482);
    }

    public void setMongoTemplate483(MongoTemplate mongoTemplate483) {
	mongoTemplateMap.put(483, mongoTemplate483);
    }

    public MongoTemplate getMongoTemplate483() {
	return mongoTemplateMap.get(483);
    }

    public void setMongoTemplate484(MongoTemplate mongoTemplate484) {
	mongoTemplateMap.put(484, mongoTemplate484);
    }

    public MongoTemplate getMongoTemplate484() {
	return mongoTemplateMap.get(484);
    }

    public void setMongoTemplate485(MongoTemplate mongoTemplate485) {
	mongoTemplateMap.put(485, mongoTemplate485);
    }

    public MongoTemplate getMongoTemplate485() {
	return mongoTemplateMap.get(485);
    }

    public void setMongoTemplate486(MongoTemplate mongoTemplate486) {
	mongoTemplateMap.put(486, mongoTemplate486);
    }

    public MongoTemplate getMongoTemplate486() {
	return mongoTemplateMap.get(486);
    }

    public void setMongoTemplate487(MongoTemplate mongoTemplate487) {
	mongoTemplateMap.put(487, mongoTemplate487);
    }

    public MongoTemplate getMongoTemplate487() {
	return mongoTemplateMap.get(487);
    }

    public void setMongoTemplate488(MongoTemplate mongoTemplate488) {
	mongoTemplateMap.put(488, mongoTemplate488);
    }

    public MongoTemplate getMongoTemplate488() {
	return mongoTemplateMap.get(488);
    }

    public void setMongoTemplate489(MongoTemplate mongoTemplate489) {
	mongoTemplateMap.put(489, mongoTemplate489);
    }

    public MongoTemplate getMongoTemplate489() {
	return mongoTemplateMap.get(489);
    }

    public void setMongoTemplate490(MongoTemplate mongoTemplate490) {
	mongoTemplateMap.put(490, mongoTemplate490);
    }

    public MongoTemplate getMongoTemplate490() {
	// The getter works on any instance, even one created only to make this call, because it reads
	// nothing from the object itself. Only the static map decides the result for 490.
	return mongoTemplateMap.get(490);
    }

    public void setMongoTemplate491(MongoTemplate mongoTemplate491) {
	mongoTemplateMap.put(491, mongoTemplate491);
    }

    public MongoTemplate getMongoTemplate491() {
	return mongoTemplateMap.get(491);
    }

    public void setMongoTemplate492(MongoTemplate mongoTemplate492) {
	mongoTemplateMap.put(492, mongoTemplate492);
    }

    public MongoTemplate getMongoTemplate492() {
	return mongoTemplateMap.get(492);
    }

    public void setMongoTemplate493(MongoTemplate mongoTemplate493) {
	mongoTemplateMap.put(493, mongoTemplate493);
    }

    public MongoTemplate getMongoTemplate493() {
	return mongoTemplateMap.get(493);
    }

    public void setMongoTemplate494(MongoTemplate mongoTemplate494) {
	mongoTemplateMap.put(494, mongoTemplate494);
    }

    public MongoTemplate getMongoTemplate494() {
	return mongoTemplateMap.get(494);
    }

    public void setMongoTemplate495(MongoTemplate mongoTemplate495) {
	mongoTemplateMap.put(495, mongoTemplate495);
    }

    public MongoTemplate getMongoTemplate495() {
	return mongoTemplateMap.get(495);
    }

    public void setMongoTemplate496(MongoTemplate mongoTemplate496) {
	mongoTemplateMap.put(496, mongoTemplate496);
    }

    public MongoTemplate getMongoTemplate496() {
	return mongoTemplateMap.get(496);
    }

    public void setMongoTemplate497(MongoTemplate mongoTemplate497) {
	mongoTemplateMap.put(497, mongoTemplate497);
    }

    public MongoTemplate getMongoTemplate497() {
	return mongoTemplateMap.get(497);
    }

    public void setMongoTemplate498(MongoTemplate mongoTemplate498) {
	mongoTemplateMap.put(498, mongoTemplate498);
    }

    public MongoTemplate getMongoTemplate498() {
	return mongoTemplateMap.get(498);
    }

    public void setMongoTemplate499(MongoTemplate mongoTemplate499) {
	mongoTemplateMap.put(499, mongoTemplate499);
    }

    public MongoTemplate getMongoTemplate499() {
	return mongoTemplateMap.get(499);
    }

    /**
     * This is the last pair kept in the shared map; from 501 on each template has its own field. A
     * new template number added beside this pair is shared across instances, while one added
     * beside the fields is not. Choose the group on purpose.
     */
    public void setMongoTemplate500(MongoTemplate mongoTemplate500) {
	mongoTemplateMap.put(500, mongoTemplate500);
    }

    /**
     * Reads key 500 from the shared map, so the result depends only on which instance last called
     * setMongoTemplate500, not on this one.
     */
    public MongoTemplate getMongoTemplate500() {
	return mongoTemplateMap.get(500);
    }

    /**
     * Unlike the map entries, this field is per instance and starts as null. Only the object whose
     * setter was called sees the value. Another instance of this class still reads null here after
     * the first one has been set up. The same holds for every field from 501 to 522.
     */

    /**
     * Returns null until setMongoTemplate501 has been called on this same instance. A value set on
     * a different instance is not visible here, which is the opposite of the getters for 437 to
     * 500.
     */
    public MongoTemplate getMongoTemplate501() {
        return mongoTemplate501;
    }

    /**
     * Overwrites any template set earlier on this instance and leaves other instances untouched. A
     * null argument is accepted and makes the getter return null again.
     */
    public void setMongoTemplate501(MongoTemplate mongoTemplate501) {
        // The this. prefix is required. The parameter has the same name as the field and hides it,
        // so without this. the assignment would copy the parameter onto itself and leave
        // mongoTemplate501 null, with no compile error.
        this.mongoTemplate501 = mongoTemplate501;
    }


    /**
     * Each field-backed getter returns exactly what this object's setter last stored. The field is
     * not shared, so two instances can hold different templates for 502 at the same time.
     */
    public MongoTemplate getMongoTemplate502() {
        return mongoTemplate502;
    }

    public void setMongoTemplate502(MongoTemplate mongoTemplate502) {
        // The field is neither volatile nor guarded by a lock. A value written here on one thread
        // is only certain to be seen by another thread if something else orders the two, such as a
        // synchronized block, a volatile write or starting the reader thread after this call.
        this.mongoTemplate502 = mongoTemplate502;
    }


    public MongoTemplate getMongoTemplate503() {
        // This getter and the int lookup never meet. After setMongoTemplate503(t),
        // getParacloudMongoTemplate(503) still returns null, because this pair writes a field and
        // the int lookup reads only map keys. Code that holds 503 as an int must call this getter
        // by name.
        return mongoTemplate503;
    }

    public void setMongoTemplate503(MongoTemplate mongoTemplate503) {
        this.mongoTemplate503 = mongoTemplate503;
    }


    public MongoTemplate getMongoTemplate504() {
        return mongoTemplate504;
    }

    public void setMongoTemplate504(MongoTemplate mongoTemplate504) {
        this.mongoTemplate504 = mongoTemplate504;
    }


    public MongoTemplate getMongoTemplate505() {
        return mongoTemplate505;
    }

    public void setMongoTemplate505(MongoTemplate mongoTemplate505) {
        // A field-backed template is held only while this object is reachable. Once this object
        // can be collected, mongoTemplate505 no longer keeps the template alive. A template in the
        // static map, by contrast, is held for as long as the class stays loaded.
        this.mongoTemplate505 = mongoTemplate505;
    }


    public MongoTemplate getMongoTemplate506() {
        return mongoTemplate506;
    }

    public void setMongoTemplate506(MongoTemplate mongoTemplate506) {
        this.mongoTemplate506 = mongoTemplate506;
    }


    public MongoTemplate getMongoTemplate507() {
        return mongoTemplate507;
    }

    public void setMongoTemplate507(MongoTemplate mongoTemplate507) {
        this.mongoTemplate507 = mongoTemplate507;
    }


    public MongoTemplate getMongoTemplate508() {
        return mongoTemplate508;
    }

    public void setMongoTemplate508(MongoTemplate mongoTemplate508) {
        this.mongoTemplate508 = mongoTemplate508;
    }


    public MongoTemplate getMongoTemplate509() {
        return mongoTemplate509;
    }

    public void setMongoTemplate509(MongoTemplate mongoTemplate509) {
        this.mongoTemplate509 = mongoTemplate509;
    }


    public MongoTemplate getMongoTemplate510() {
        return mongoTemplate510;
    }

    public void setMongoTemplate510(MongoTemplate mongoTemplate510) {
        this.mongoTemplate510 = mongoTemplate510;
    }


    public MongoTemplate getMongoTemplate511() {
        return mongoTemplate511;
    }

    public void setMongoTemplate511(MongoTemplate mongoTemplate511) {
        this.mongoTemplate511 = mongoTemplate511;
    }


    public MongoTemplate getMongoTemplate512() {
        return mongoTemplate512;
    }

    public void setMongoTemplate512(MongoTemplate mongoTemplate512) {
        this.mongoTemplate512 = mongoTemplate512;
    }


    public MongoTemplate getMongoTemplate513() {
        return mongoTemplate513;
    }

    public void setMongoTemplate513(MongoTemplate mongoTemplate513) {
        this.mongoTemplate513 = mongoTemplate513;
    }


    public MongoTemplate getMongoTemplate514() {
        return mongoTemplate514;
    }

    public void setMongoTemplate514(MongoTemplate mongoTemplate514) {
        // The same template may be stored in mongoTemplate514 and also under a map key such as
        // 500. The two references are independent. Setting mongoTemplate514 to null leaves key 500
        // holding the template, and the reverse holds too.
        this.mongoTemplate514 = mongoTemplate514;
    }


    public MongoTemplate getMongoTemplate515() {
        return mongoTemplate515;
    }

    public void setMongoTemplate515(MongoTemplate mongoTemplate515) {
        this.mongoTemplate515 = mongoTemplate515;
    }


    public MongoTemplate getMongoTemplate516() {
        return mongoTemplate516;
    }

    public void setMongoTemplate516(MongoTemplate mongoTemplate516) {
        this.mongoTemplate516 = mongoTemplate516;
    }


    public MongoTemplate getMongoTemplate517() {
        return mongoTemplate517;
    }

    public void setMongoTemplate517(MongoTemplate mongoTemplate517) {
        this.mongoTemplate517 = mongoTemplate517;
    }


    public MongoTemplate getMongoTemplate518() {
        return mongoTemplate518;
    }

    public void setMongoTemplate518(MongoTemplate mongoTemplate518) {
        // The setter writes exactly one field and returns nothing, so calls cannot be chained.
        // Configuring several numbers takes one statement per setter on the same instance.
        this.mongoTemplate518 = mongoTemplate518;
    }


    public MongoTemplate getMongoTemplate519() {
        return mongoTemplate519;
    }

    public void setMongoTemplate519(MongoTemplate mongoTemplate519) {
        this.mongoTemplate519 = mongoTemplate519;
    }


    public MongoTemplate getMongoTemplate520() {
        return mongoTemplate520;
    }

    public void setMongoTemplate520(MongoTemplate mongoTemplate520) {
        this.mongoTemplate520 = mongoTemplate520;
    }


    public MongoTemplate getMongoTemplate521() {
        return mongoTemplate521;
    }

    public void setMongoTemplate521(MongoTemplate mongoTemplate521) {
        this.mongoTemplate521 = mongoTemplate521;
    }

    /**
     * This is the last per-instance template. Any field added after it follows the same rules as
     * 501 to 522: it starts as null and is visible only on the instance that set it.
     */

    /**
     * Returns null until setMongoTemplate522 has been called on this same instance.
     */
    public MongoTemplate getMongoTemplate522() {
        return mongoTemplate522;
    }

    /**
     * Replaces any earlier template for 522 on this instance only. The shared map is not touched,
     * so templates 437 to 500 are unaffected.
     */
    public void setMongoTemplate522(MongoTemplate mongoTemplate522) {
        this.mongoTemplate522 = mongoTemplate522;
    }


    /**
     * Under the JavaBeans naming convention, each getX/setX pair forms a property named after its
     * field, here mongoTemplate523. Renaming a field's accessors changes that property name for
     * anything that binds by it. A new slot needs the field plus both accessors in the same
     * pattern.
     */


































































































































    /**
     * Returns the stored reference itself, not a copy, and does no null check. The result is null
     * if setMongoTemplate523 was never called or was called with null.
     */
    public MongoTemplate getMongoTemplate523() {
        return mongoTemplate523;
    }

    /**
     * Overwrites any earlier reference without checking it. Passing null empties the slot, and
     * later getMongoTemplate523 calls then return null.
     */
    public void setMongoTemplate523(MongoTemplate mongoTemplate523) {
        this.mongoTemplate523 = mongoTemplate523;
    }

    public MongoTemplate getMongoTemplate524() {
        return mongoTemplate524;
    }

    public void setMongoTemplate524(MongoTemplate mongoTemplate524) {
        // Calling setMongoTemplate524 on one ParacloudMongoFactoryUtils and getMongoTemplate524 on
        // a second returns null from the second. Wiring code that builds more than one instance
        // has to call the field-backed setters on each instance that will later be read.
        this.mongoTemplate524 = mongoTemplate524;
    }

    public MongoTemplate getMongoTemplate525() {
        return mongoTemplate525;
    }

    public void setMongoTemplate525(MongoTemplate mongoTemplate525) {
        this.mongoTemplate525 = mongoTemplate525;
    }

    public MongoTemplate getMongoTemplate526() {
        return mongoTemplate526;
    }

    public void setMongoTemplate526(MongoTemplate mongoTemplate526) {
        this.mongoTemplate526 = mongoTemplate526;
    }

    public MongoTemplate getMongoTemplate527() {
        return mongoTemplate527;
    }

    public void setMongoTemplate527(MongoTemplate mongoTemplate527) {
        this.mongoTemplate527 = mongoTemplate527;
    }

    public MongoTemplate getMongoTemplate528() {
        return mongoTemplate528;
    }

    public void setMongoTemplate528(MongoTemplate mongoTemplate528) {
        this.mongoTemplate528 = mongoTemplate528;
    }

    public MongoTemplate getMongoTemplate529() {
        return mongoTemplate529;
    }

    public void setMongoTemplate529(MongoTemplate mongoTemplate529) {
        this.mongoTemplate529 = mongoTemplate529;
    }

    public MongoTemplate getMongoTemplate530() {
        // The getter is a plain field read with no side effects. It can be called any number of
        // times, before or after the setter, without changing what the object holds.
        return mongoTemplate530;
    }

    public void setMongoTemplate530(MongoTemplate mongoTemplate530) {
        this.mongoTemplate530 = mongoTemplate530;
    }

    public MongoTemplate getMongoTemplate531() {
        return mongoTemplate531;
    }

    public void setMongoTemplate531(MongoTemplate mongoTemplate531) {
        this.mongoTemplate531 = mongoTemplate531;
    }

    public MongoTemplate getMongoTemplate532() {
        return mongoTemplate532;
    }

    public void setMongoTemplate532(MongoTemplate mongoTemplate532) {
        this.mongoTemplate532 = mongoTemplate532;
    }

    public MongoTemplate getMongoTemplate533() {
        return mongoTemplate533;
    }

    public void setMongoTemplate533(MongoTemplate mongoTemplate533) {
        this.mongoTemplate533 = mongoTemplate533;
    }

    public MongoTemplate getMongoTemplate534() {
        return mongoTemplate534;
    }

    public void setMongoTemplate534(MongoTemplate mongoTemplate534) {
        this.mongoTemplate534 = mongoTemplate534;
    }

    public MongoTemplate getMongoTemplate535() {
        return mongoTemplate535;
    }

    public void setMongoTemplate535(MongoTemplate mongoTemplate535) {
        // A setter call with the template the field already holds leaves the object unchanged.
        // Running the same setup twice on one instance therefore ends in the same state as running
        // it once.
        this.mongoTemplate535 = mongoTemplate535;
    }

    public MongoTemplate getMongoTemplate536() {
        return mongoTemplate536;
    }

    public void setMongoTemplate536(MongoTemplate mongoTemplate536) {
        this.mongoTemplate536 = mongoTemplate536;
    }

    public MongoTemplate getMongoTemplate537() {
        return mongoTemplate537;
    }

    public void setMongoTemplate537(MongoTemplate mongoTemplate537) {
        this.mongoTemplate537 = mongoTemplate537;
    }

    public MongoTemplate getMongoTemplate538() {
        return mongoTemplate538;
    }

    public void setMongoTemplate538(MongoTemplate mongoTemplate538) {
        this.mongoTemplate538 = mongoTemplate538;
    }

    public MongoTemplate getMongoTemplate539() {
        return mongoTemplate539;
    }

    public void setMongoTemplate539(MongoTemplate mongoTemplate539) {
        this.mongoTemplate539 = mongoTemplate539;
    }

    public MongoTemplate getMongoTemplate540() {
        return mongoTemplate540;
    }

    public void setMongoTemplate540(MongoTemplate mongoTemplate540) {
        this.mongoTemplate540 = mongoTemplate540;
    }

    public MongoTemplate getMongoTemplate541() {
        return mongoTemplate541;
    }

    public void setMongoTemplate541(MongoTemplate mongoTemplate541) {
        // The setter does not check whether mongoTemplate541 already holds a template. Calling it
        // again after setup replaces the template for every later read on this object, with no
        // signal that anything changed.
        this.mongoTemplate541 = mongoTemplate541;
    }

    public MongoTemplate getMongoTemplate542() {
        return mongoTemplate542;
    }

    public void setMongoTemplate542(MongoTemplate mongoTemplate542) {
        this.mongoTemplate542 = mongoTemplate542;
    }

    public MongoTemplate getMongoTemplate543() {
        return mongoTemplate543;
    }

    public void setMongoTemplate543(MongoTemplate mongoTemplate543) {
        this.mongoTemplate543 = mongoTemplate543;
    }

    public MongoTemplate getMongoTemplate544() {
        return mongoTemplate544;
    }

    public void setMongoTemplate544(MongoTemplate mongoTemplate544) {
        this.mongoTemplate544 = mongoTemplate544;
    }

    public MongoTemplate getMongoTemplate545() {
        return mongoTemplate545;
    }

    public void setMongoTemplate545(MongoTemplate mongoTemplate545) {
        this.mongoTemplate545 = mongoTemplate545;
    }

    public MongoTemplate getMongoTemplate546() {
        return mongoTemplate546;
    }

    public void setMongoTemplate546(MongoTemplate mongoTemplate546) {
        this.mongoTemplate546 = mongoTemplate546;
    }

    public MongoTemplate getMongoTemplate547() {
        return mongoTemplate547;
    }

    public void setMongoTemplate547(MongoTemplate mongoTemplate547) {
        this.mongoTemplate547 = mongoTemplate547;
    }

    public MongoTemplate getMongoTemplate548() {
        return mongoTemplate548;
    }

    public void setMongoTemplate548(MongoTemplate mongoTemplate548) {
        this.mongoTemplate548 = mongoTemplate548;
    }

    public MongoTemplate getMongoTemplate549() {
        return mongoTemplate549;
    }

    public void setMongoTemplate549(MongoTemplate mongoTemplate549) {
        // Setting mongoTemplate549 leaves mongoTemplate550 and mongoTemplate551 untouched, even
        // though their accessors are declared in different places. Each accessor names exactly one
        // field in its body.
        this.mongoTemplate549 = mongoTemplate549;
    }

    /**
     * The accessors jump from 549 to 551 here. The pair for mongoTemplate550 sits further down,
     * after 599.
     */
    public MongoTemplate getMongoTemplate551() {
        return mongoTemplate551;
    }

    public void setMongoTemplate551(MongoTemplate mongoTemplate551) {
        this.mongoTemplate551 = mongoTemplate551;
    }

    public MongoTemplate getMongoTemplate552() {
        return mongoTemplate552;
    }

    public void setMongoTemplate552(MongoTemplate mongoTemplate552) {
        this.mongoTemplate552 = mongoTemplate552;
    }

    public MongoTemplate getMongoTemplate553() {
        return mongoTemplate553;
    }

	public void setMongoTemplate553(MongoTemplate mongoTemplate553) {
		this.mongoTemplate553 = mongoTemplate553;
	}

	public MongoTemplate getMongoTemplate554() {
		return mongoTemplate554;
	}

	public void setMongoTemplate554(MongoTemplate mongoTemplate554) {
		this.mongoTemplate554 = mongoTemplate554;
	}

	public MongoTemplate getMongoTemplate555() {
		return mongoTemplate555;
	}

	public void setMongoTemplate555(MongoTemplate mongoTemplate555) {
		// ParacloudMongoFactoryUtils declares no equals or hashCode. Two instances holding the
		// same templates in every field are still unequal under equals, which falls back to
		// identity from Object.
		this.mongoTemplate555 = mongoTemplate555;
	}

	public MongoTemplate getMongoTemplate556() {
		return mongoTemplate556;
	}

	public void setMongoTemplate556(MongoTemplate mongoTemplate556) {
		this.mongoTemplate556 = mongoTemplate556;
	}

	public MongoTemplate getMongoTemplate557() {
		return mongoTemplate557;
	}

	public void setMongoTemplate557(MongoTemplate mongoTemplate557) {
		this.mongoTemplate557 = mongoTemplate557;
	}

	public MongoTemplate getMongoTemplate558() {
		return mongoTemplate558;
	}

	public void setMongoTemplate558(MongoTemplate mongoTemplate558) {
		this.mongoTemplate558 = mongoTemplate558;
	}

	public MongoTemplate getMongoTemplate559() {
		return mongoTemplate559;
	}

	public void setMongoTemplate559(MongoTemplate mongoTemplate559) {
		this.mongoTemplate559 = mongoTemplate559;
	}

	public MongoTemplate getMongoTemplate560() {
		return mongoTemplate560;
	}

	public void setMongoTemplate560(MongoTemplate mongoTemplate560) {
		this.mongoTemplate560 = mongoTemplate560;
	}

	public MongoTemplate getMongoTemplate561() {
		return mongoTemplate561;
	}

	public void setMongoTemplate561(MongoTemplate mongoTemplate561) {
		this.mongoTemplate561 = mongoTemplate561;
	}

	public MongoTemplate getMongoTemplate562() {
		return mongoTemplate562;
	}

	public void setMongoTemplate562(MongoTemplate mongoTemplate562) {
		this.mongoTemplate562 = mongoTemplate562;
	}

	public MongoTemplate getMongoTemplate563() {
		return mongoTemplate563;
	}

	public void setMongoTemplate563(MongoTemplate mongoTemplate563) {
		this.mongoTemplate563 = mongoTemplate563;
	}

	public MongoTemplate getMongoTemplate564() {
		return mongoTemplate564;
	}

	public void setMongoTemplate564(MongoTemplate mongoTemplate564) {
		this.mongoTemplate564 = mongoTemplate564;
	}

	public MongoTemplate getMongoTemplate565() {
		return mongoTemplate565;
	}

	public void setMongoTemplate565(MongoTemplate mongoTemplate565) {
		this.mongoTemplate565 = mongoTemplate565;
	}

	public MongoTemplate getMongoTemplate566() {
		return mongoTemplate566;
	}

	public void setMongoTemplate566(MongoTemplate mongoTemplate566) {
		this.mongoTemplate566 = mongoTemplate566;
	}

	public MongoTemplate getMongoTemplate567() {
		return mongoTemplate567;
	}

	public void setMongoTemplate567(MongoTemplate mongoTemplate567) {
		this.mongoTemplate567 = mongoTemplate567;
	}

	public MongoTemplate getMongoTemplate568() {
		return mongoTemplate568;
	}

	public void setMongoTemplate568(MongoTemplate mongoTemplate568) {
		this.mongoTemplate568 = mongoTemplate568;
	}

	public MongoTemplate getMongoTemplate569() {
		return mongoTemplate569;
	}

	public void setMongoTemplate569(MongoTemplate mongoTemplate569) {
		this.mongoTemplate569 = mongoTemplate569;
	}

	public MongoTemplate getMongoTemplate570() {
		return mongoTemplate570;
	}

	public void setMongoTemplate570(MongoTemplate mongoTemplate570) {
		// A partly configured object is normal for this class. Any field whose setter has not run
		// stays null while the others hold templates, so a reader has to check each number it uses
		// rather than assume the whole range is ready.
		this.mongoTemplate570 = mongoTemplate570;
	}

	public MongoTemplate getMongoTemplate571() {
		return mongoTemplate571;
	}

	public void setMongoTemplate571(MongoTemplate mongoTemplate571) {
		this.mongoTemplate571 = mongoTemplate571;
	}

	public MongoTemplate getMongoTemplate572() {
		return mongoTemplate572;
	}

	public void setMongoTemplate572(MongoTemplate mongoTemplate572) {
		this.mongoTemplate572 = mongoTemplate572;
	}

	public MongoTemplate getMongoTemplate573() {
		return mongoTemplate573;
	}

	public void setMongoTemplate573(MongoTemplate mongoTemplate573) {
		this.mongoTemplate573 = mongoTemplate573;
	}

	public MongoTemplate getMongoTemplate574() {
		return mongoTemplate574;
	}

	public void setMongoTemplate574(MongoTemplate mongoTemplate574) {
		this.mongoTemplate574 = mongoTemplate574;
	}

	public MongoTemplate getMongoTemplate575() {
		return mongoTemplate575;
	}

	public void setMongoTemplate575(MongoTemplate mongoTemplate575) {
		this.mongoTemplate575 = mongoTemplate575;
	}

	public MongoTemplate getMongoTemplate576() {
		return mongoTemplate576;
	}

	public void setMongoTemplate576(MongoTemplate mongoTemplate576) {
		this.mongoTemplate576 = mongoTemplate576;
	}

	public MongoTemplate getMongoTemplate577() {
		return mongoTemplate577;
	}

	public void setMongoTemplate577(MongoTemplate mongoTemplate577) {
		this.mongoTemplate577 = mongoTemplate577;
	}

	public MongoTemplate getMongoTemplate578() {
		return mongoTemplate578;
	}

	public void setMongoTemplate578(MongoTemplate mongoTemplate578) {
		this.mongoTemplate578 = mongoTemplate578;
	}

	public MongoTemplate getMongoTemplate579() {
		return mongoTemplate579;
	}

	public void setMongoTemplate579(MongoTemplate mongoTemplate579) {
		this.mongoTemplate579 = mongoTemplate579;
	}

	public MongoTemplate getMongoTemplate580() {
		return mongoTemplate580;
	}

	public void setMongoTemplate580(MongoTemplate mongoTemplate580) {
		this.mongoTemplate580 = mongoTemplate580;
	}

	public MongoTemplate getMongoTemplate581() {
		return mongoTemplate581;
	}

	public void setMongoTemplate581(MongoTemplate mongoTemplate581) {
		this.mongoTemplate581 = mongoTemplate581;
	}

	public MongoTemplate getMongoTemplate582() {
		return mongoTemplate582;
	}

	public void setMongoTemplate582(MongoTemplate mongoTemplate582) {
		this.mongoTemplate582 = mongoTemplate582;
	}

	public MongoTemplate getMongoTemplate583() {
		return mongoTemplate583;
	}

	public void setMongoTemplate583(MongoTemplate mongoTemplate583) {
		this.mongoTemplate583 = mongoTemplate583;
	}

	public MongoTemplate getMongoTemplate584() {
		return mongoTemplate584;
	}

	public void setMongoTemplate584(MongoTemplate mongoTemplate584) {
		this.mongoTemplate584 = mongoTemplate584;
	}

	public MongoTemplate getMongoTemplate585() {
		return mongoTemplate585;
	}

	public void setMongoTemplate585(MongoTemplate mongoTemplate585) {
		// Nothing validates the argument, so a template meant for one number can be stored under
		// another without complaint. The number in the setter's name is the only link between a
		// template and the slot it occupies.
		this.mongoTemplate585 = mongoTemplate585;
	}

	public MongoTemplate getMongoTemplate586() {
		return mongoTemplate586;
	}

	public void setMongoTemplate586(MongoTemplate mongoTemplate586) {
		this.mongoTemplate586 = mongoTemplate586;
	}

	public MongoTemplate getMongoTemplate587() {
		return mongoTemplate587;
	}

	public void setMongoTemplate587(MongoTemplate mongoTemplate587) {
		this.mongoTemplate587 = mongoTemplate587;
	}

	public MongoTemplate getMongoTemplate588() {
		return mongoTemplate588;
	}

	public void setMongoTemplate588(MongoTemplate mongoTemplate588) {
		this.mongoTemplate588 = mongoTemplate588;
	}

	public MongoTemplate getMongoTemplate589() {
		return mongoTemplate589;
	}

	public void setMongoTemplate589(MongoTemplate mongoTemplate589) {
		this.mongoTemplate589 = mongoTemplate589;
	}

	public MongoTemplate getMongoTemplate590() {
		return mongoTemplate590;
	}

	public void setMongoTemplate590(MongoTemplate mongoTemplate590) {
		this.mongoTemplate590 = mongoTemplate590;
	}

	public MongoTemplate getMongoTemplate591() {
		return mongoTemplate591;
	}

	public void setMongoTemplate591(MongoTemplate mongoTemplate591) {
		this.mongoTemplate591 = mongoTemplate591;
	}

	public MongoTemplate getMongoTemplate592() {
		return mongoTemplate592;
	}

	public void setMongoTemplate592(MongoTemplate mongoTemplate592) {
		this.mongoTemplate592 = mongoTemplate592;
	}

	public MongoTemplate getMongoTemplate593() {
		return mongoTemplate593;
	}

	public void setMongoTemplate593(MongoTemplate mongoTemplate593) {
		this.mongoTemplate593 = mongoTemplate593;
	}

	public MongoTemplate getMongoTemplate594() {
		return mongoTemplate594;
	}

	public void setMongoTemplate594(MongoTemplate mongoTemplate594) {
		this.mongoTemplate594 = mongoTemplate594;
	}

	public MongoTemplate getMongoTemplate595() {
		return mongoTemplate595;
	}

	public void setMongoTemplate595(MongoTemplate mongoTemplate595) {
		this.mongoTemplate595 = mongoTemplate595;
	}

	public MongoTemplate getMongoTemplate596() {
		return mongoTemplate596;
	}

	public void setMongoTemplate596(MongoTemplate mongoTemplate596) {
		this.mongoTemplate596 = mongoTemplate596;
	}

	public MongoTemplate getMongoTemplate597() {
		return mongoTemplate597;
	}

	public void setMongoTemplate597(MongoTemplate mongoTemplate597) {
		this.mongoTemplate597 = mongoTemplate597;
	}

	public MongoTemplate getMongoTemplate598() {
		return mongoTemplate598;
	}

	public void setMongoTemplate598(MongoTemplate mongoTemplate598) {
		this.mongoTemplate598 = mongoTemplate598;
	}

	public MongoTemplate getMongoTemplate599() {
		return mongoTemplate599;
	}

	public void setMongoTemplate599(MongoTemplate mongoTemplate599) {
		// Java resolves methods by name and signature, not by position. The 550 pair following
		// this setter instead of 600 changes no behaviour, and any pair could move within the
		// class without effect.
		this.mongoTemplate599 = mongoTemplate599;
	}

	/**
	 * This is the getter for mongoTemplate550, placed after 599. Placement has no effect on
	 * behaviour, but a search in numeric order will not find it between 549 and 551.
	 */
	public MongoTemplate getMongoTemplate550() {
        return mongoTemplate550;
    }

    /**
     * Same contract as the other setters: the last call wins, and null clears the slot.
     */
    public void setMongoTemplate550(MongoTemplate mongoTemplate550) {
        this.mongoTemplate550 = mongoTemplate550;
    }

	public MongoTemplate getMongoTemplate600() {
		return mongoTemplate600;
	}

	public void setMongoTemplate600(MongoTemplate mongoTemplate600) {
		this.mongoTemplate600 = mongoTemplate600;
	}

	public MongoTemplate getMongoTemplate601() {
		return mongoTemplate601;
	}

	public void setMongoTemplate601(MongoTemplate mongoTemplate601) {
		this.mongoTemplate601 = mongoTemplate601;
	}

	/**
	 * Like the other getters, this returns whatever reference mongoTemplate602 holds at the time
	 * of the call, or null if it was never assigned.
	 */
	public MongoTemplate getMongoTemplate602() {
		return mongoTemplate602;
	}

	public void setMongoTemplate602(MongoTemplate mongoTemplate602) {
		this.mongoTemplate602 = mongoTemplate602;
	}

    /**
     *  Mongo Templates
     */
















































































    /**
     * Setters store the reference exactly as given. There is no null check, so passing null clears
     * the slot. A later call replaces the earlier value, and nothing stops two slots from holding
     * the same template instance.
     */
    public void setMongoTemplate761(final MongoTemplate mongoTemplate761) {
        this.mongoTemplate761 = mongoTemplate761;
    }

    public MongoTemplate getMongoTemplate761() {
        // The 761 pair declares the setter first and the getter second, while from 762 on the
        // getter comes first again. Declaration order has no effect on what either method does.
        return mongoTemplate761;
    }

    /**
     * Returns whatever the last setter call stored. If the setter never ran, this is null, so
     * callers must handle a missing template for any slot they read.
     */
    public MongoTemplate getMongoTemplate762() {
        return mongoTemplate762;
    }

    public void setMongoTemplate762(final MongoTemplate mongoTemplate762) {
        // final on the parameter makes no difference to what is stored. The reference passed in
        // goes into mongoTemplate762 as is, and a caller may still pass null to empty the slot.
        this.mongoTemplate762 = mongoTemplate762;
    }

    public MongoTemplate getMongoTemplate763() {
        return mongoTemplate763;
    }

    public void setMongoTemplate763(final MongoTemplate mongoTemplate763) {
        this.mongoTemplate763 = mongoTemplate763;
    }

    public MongoTemplate getMongoTemplate764() {
        return mongoTemplate764;
    }

    public void setMongoTemplate764(final MongoTemplate mongoTemplate764) {
        this.mongoTemplate764 = mongoTemplate764;
    }

    public MongoTemplate getMongoTemplate765() {
        // Reflection finds this field as mongoTemplate765 through getDeclaredField. Because the
        // field is private, reading it that way needs setAccessible(true) first, while the getter
        // returns the same reference without that step.
        return mongoTemplate765;
    }

    public void setMongoTemplate765(final MongoTemplate mongoTemplate765) {
        this.mongoTemplate765 = mongoTemplate765;
    }

    public MongoTemplate getMongoTemplate766() {
        return mongoTemplate766;
    }

    public void setMongoTemplate766(final MongoTemplate mongoTemplate766) {
        this.mongoTemplate766 = mongoTemplate766;
    }

    public MongoTemplate getMongoTemplate767() {
        return mongoTemplate767;
    }

    public void setMongoTemplate767(final MongoTemplate mongoTemplate767) {
        this.mongoTemplate767 = mongoTemplate767;
    }

    public MongoTemplate getMongoTemplate768() {
        return mongoTemplate768;
    }

    public void setMongoTemplate768(final MongoTemplate mongoTemplate768) {
        this.mongoTemplate768 = mongoTemplate768;
    }

    public MongoTemplate getMongoTemplate769() {
        return mongoTemplate769;
    }

    public void setMongoTemplate769(final MongoTemplate mongoTemplate769) {
        this.mongoTemplate769 = mongoTemplate769;
    }

    public MongoTemplate getMongoTemplate770() {
        return mongoTemplate770;
    }

    public void setMongoTemplate770(final MongoTemplate mongoTemplate770) {
        this.mongoTemplate770 = mongoTemplate770;
    }

    public MongoTemplate getMongoTemplate771() {
        return mongoTemplate771;
    }

    public void setMongoTemplate771(final MongoTemplate mongoTemplate771) {
        this.mongoTemplate771 = mongoTemplate771;
    }

    public MongoTemplate getMongoTemplate772() {
        return mongoTemplate772;
    }

    public void setMongoTemplate772(final MongoTemplate mongoTemplate772) {
        this.mongoTemplate772 = mongoTemplate772;
    }

    public MongoTemplate getMongoTemplate773() {
        return mongoTemplate773;
    }

    public void setMongoTemplate773(final MongoTemplate mongoTemplate773) {
        this.mongoTemplate773 = mongoTemplate773;
    }

    public MongoTemplate getMongoTemplate774() {
        return mongoTemplate774;
    }

    public void setMongoTemplate774(final MongoTemplate mongoTemplate774) {
        this.mongoTemplate774 = mongoTemplate774;
    }

    public MongoTemplate getMongoTemplate775() {
        return mongoTemplate775;
    }

    public void setMongoTemplate775(final MongoTemplate mongoTemplate775) {
        this.mongoTemplate775 = mongoTemplate775;
    }

    public MongoTemplate getMongoTemplate776() {
        return mongoTemplate776;
    }

    public void setMongoTemplate776(final MongoTemplate mongoTemplate776) {
        this.mongoTemplate776 = mongoTemplate776;
    }

    public MongoTemplate getMongoTemplate777() {
        return mongoTemplate777;
    }

    public void setMongoTemplate777(final MongoTemplate mongoTemplate777) {
        this.mongoTemplate777 = mongoTemplate777;
    }

    public MongoTemplate getMongoTemplate778() {
        return mongoTemplate778;
    }

    public void setMongoTemplate778(final MongoTemplate mongoTemplate778) {
        this.mongoTemplate778 = mongoTemplate778;
    }

    public MongoTemplate getMongoTemplate779() {
        return mongoTemplate779;
    }

    public void setMongoTemplate779(final MongoTemplate mongoTemplate779) {
        // Fields 761 to 840 and 501 to 602 follow identical rules. The final parameters are the
        // only difference in how these setters are written, and they do not change what gets
        // stored.
        this.mongoTemplate779 = mongoTemplate779;
    }

    public MongoTemplate getMongoTemplate780() {
        return mongoTemplate780;
    }

    public void setMongoTemplate780(final MongoTemplate mongoTemplate780) {
        this.mongoTemplate780 = mongoTemplate780;
    }

    public MongoTemplate getMongoTemplate781() {
        return mongoTemplate781;
    }

    public void setMongoTemplate781(final MongoTemplate mongoTemplate781) {
        this.mongoTemplate781 = mongoTemplate781;
    }

    public MongoTemplate getMongoTemplate782() {
        return mongoTemplate782;
    }

    public void setMongoTemplate782(final MongoTemplate mongoTemplate782) {
        this.mongoTemplate782 = mongoTemplate782;
    }

    public MongoTemplate getMongoTemplate783() {
        return mongoTemplate783;
    }

    public void setMongoTemplate783(final MongoTemplate mongoTemplate783) {
        this.mongoTemplate783 = mongoTemplate783;
    }

    public MongoTemplate getMongoTemplate784() {
        return mongoTemplate784;
    }

    public void setMongoTemplate784(final MongoTemplate mongoTemplate784) {
        // These are plain instance fields, so constructing a new ParacloudMongoFactoryUtils starts
        // every slot from null again. Templates in the static map are not affected by that and
        // stay reachable through the new object.
        this.mongoTemplate784 = mongoTemplate784;
    }

    public MongoTemplate getMongoTemplate785() {
        return mongoTemplate785;
    }

    public void setMongoTemplate785(final MongoTemplate mongoTemplate785) {
        this.mongoTemplate785 = mongoTemplate785;
    }

    public MongoTemplate getMongoTemplate786() {
        return mongoTemplate786;
    }

    public void setMongoTemplate786(final MongoTemplate mongoTemplate786) {
        this.mongoTemplate786 = mongoTemplate786;
    }

    public MongoTemplate getMongoTemplate787() {
        return mongoTemplate787;
    }

    public void setMongoTemplate787(final MongoTemplate mongoTemplate787) {
        this.mongoTemplate787 = mongoTemplate787;
    }

    public MongoTemplate getMongoTemplate788() {
        return mongoTemplate788;
    }

    public void setMongoTemplate788(final MongoTemplate mongoTemplate788) {
        this.mongoTemplate788 = mongoTemplate788;
    }

    public MongoTemplate getMongoTemplate789() {
        return mongoTemplate789;
    }

    public void setMongoTemplate789(final MongoTemplate mongoTemplate789) {
        this.mongoTemplate789 = mongoTemplate789;
    }

    public MongoTemplate getMongoTemplate790() {
        // A caller may pass one template to many setters. Each field then refers to the same
        // object, and setting one of them to null affects only that field.
        return mongoTemplate790;
    }

    public void setMongoTemplate790(final MongoTemplate mongoTemplate790) {
        this.mongoTemplate790 = mongoTemplate790;
    }

    public MongoTemplate getMongoTemplate791() {
        return mongoTemplate791;
    }

    public void setMongoTemplate791(final MongoTemplate mongoTemplate791) {
        this.mongoTemplate791 = mongoTemplate791;
    }

    public MongoTemplate getMongoTemplate792() {
        return mongoTemplate792;
    }

    public void setMongoTemplate792(final MongoTemplate mongoTemplate792) {
        this.mongoTemplate792 = mongoTemplate792;
    }

    public MongoTemplate getMongoTemplate793() {
        return mongoTemplate793;
    }

    public void setMongoTemplate793(final MongoTemplate mongoTemplate793) {
        this.mongoTemplate793 = mongoTemplate793;
    }

    public MongoTemplate getMongoTemplate794() {
        return mongoTemplate794;
    }

    public void setMongoTemplate794(final MongoTemplate mongoTemplate794) {
        this.mongoTemplate794 = mongoTemplate794;
    }

    public MongoTemplate getMongoTemplate795() {
        return mongoTemplate795;
    }

    public void setMongoTemplate795(final MongoTemplate mongoTemplate795) {
        // JavaBeans introspection pairs getMongoTemplate795 with setMongoTemplate795 because the
        // getter's return type matches the setter's parameter type, MongoTemplate in both. The
        // property mongoTemplate795 is therefore both readable and writable.
        this.mongoTemplate795 = mongoTemplate795;
    }

    public MongoTemplate getMongoTemplate796() {
        return mongoTemplate796;
    }

    public void setMongoTemplate796(final MongoTemplate mongoTemplate796) {
        this.mongoTemplate796 = mongoTemplate796;
    }

    public MongoTemplate getMongoTemplate797() {
        return mongoTemplate797;
    }

    public void setMongoTemplate797(final MongoTemplate mongoTemplate797) {
        this.mongoTemplate797 = mongoTemplate797;
    }

    public MongoTemplate getMongoTemplate798() {
        return mongoTemplate798;
    }

    public void setMongoTemplate798(final MongoTemplate mongoTemplate798) {
        this.mongoTemplate798 = mongoTemplate798;
    }

    public MongoTemplate getMongoTemplate799() {
        return mongoTemplate799;
    }

    public void setMongoTemplate799(final MongoTemplate mongoTemplate799) {
        this.mongoTemplate799 = mongoTemplate799;
    }

    public MongoTemplate getMongoTemplate800() {
        return mongoTemplate800;
    }

    public void setMongoTemplate800(final MongoTemplate mongoTemplate800) {
        // If two threads call this setter on one object at once, each writes a single reference.
        // The field ends holding one of the two values, never a mix, because reference writes are
        // atomic in Java, but which one wins is not fixed.
        this.mongoTemplate800 = mongoTemplate800;
    }

    public MongoTemplate getMongoTemplate801() {
        return mongoTemplate801;
    }

    public void setMongoTemplate801(final MongoTemplate mongoTemplate801) {
        this.mongoTemplate801 = mongoTemplate801;
    }

    public MongoTemplate getMongoTemplate802() {
        return mongoTemplate802;
    }

    public void setMongoTemplate802(final MongoTemplate mongoTemplate802) {
        this.mongoTemplate802 = mongoTemplate802;
    }

    public MongoTemplate getMongoTemplate803() {
        return mongoTemplate803;
    }

    public void setMongoTemplate803(final MongoTemplate mongoTemplate803) {
        this.mongoTemplate803 = mongoTemplate803;
    }

    public MongoTemplate getMongoTemplate804() {
        return mongoTemplate804;
    }

    public void setMongoTemplate804(final MongoTemplate mongoTemplate804) {
        this.mongoTemplate804 = mongoTemplate804;
    }

    public MongoTemplate getMongoTemplate805() {
        return mongoTemplate805;
    }

    public void setMongoTemplate805(final MongoTemplate mongoTemplate805) {
        this.mongoTemplate805 = mongoTemplate805;
    }

    public MongoTemplate getMongoTemplate806() {
        return mongoTemplate806;
    }

    public void setMongoTemplate806(final MongoTemplate mongoTemplate806) {
        this.mongoTemplate806 = mongoTemplate806;
    }

    public MongoTemplate getMongoTemplate807() {
        return mongoTemplate807;
    }

    public void setMongoTemplate807(final MongoTemplate mongoTemplate807) {
        this.mongoTemplate807 = mongoTemplate807;
    }

    public MongoTemplate getMongoTemplate808() {
        return mongoTemplate808;
    }

    public void setMongoTemplate808(final MongoTemplate mongoTemplate808) {
        this.mongoTemplate808 = mongoTemplate808;
    }

    public MongoTemplate getMongoTemplate809() {
        return mongoTemplate809;
    }

    public void setMongoTemplate809(final MongoTemplate mongoTemplate809) {
        this.mongoTemplate809 = mongoTemplate809;
    }

    public MongoTemplate getMongoTemplate810() {
        return mongoTemplate810;
    }

    public void setMongoTemplate810(final MongoTemplate mongoTemplate810) {
        this.mongoTemplate810 = mongoTemplate810;
    }

    public MongoTemplate getMongoTemplate811() {
        // No method in this class reads these fields by number. Code that has only an int such as
        // 811 must call getMongoTemplate811 itself, because getParacloudMongoTemplate covers map
        // keys only.
        return mongoTemplate811;
    }

    public void setMongoTemplate811(final MongoTemplate mongoTemplate811) {
        this.mongoTemplate811 = mongoTemplate811;
    }

    public MongoTemplate getMongoTemplate812() {
        return mongoTemplate812;
    }

    public void setMongoTemplate812(final MongoTemplate mongoTemplate812) {
        this.mongoTemplate812 = mongoTemplate812;
    }

    public MongoTemplate getMongoTemplate813() {
        return mongoTemplate813;
    }

    public void setMongoTemplate813(final MongoTemplate mongoTemplate813) {
        this.mongoTemplate813 = mongoTemplate813;
    }

    public MongoTemplate getMongoTemplate814() {
        return mongoTemplate814;
    }

    public void setMongoTemplate814(final MongoTemplate mongoTemplate814) {
        this.mongoTemplate814 = mongoTemplate814;
    }

    public MongoTemplate getMongoTemplate815() {
        return mongoTemplate815;
    }

    public void setMongoTemplate815(final MongoTemplate mongoTemplate815) {
        this.mongoTemplate815 = mongoTemplate815;
    }

    public MongoTemplate getMongoTemplate816() {
        return mongoTemplate816;
    }

    public void setMongoTemplate816(final MongoTemplate mongoTemplate816) {
        this.mongoTemplate816 = mongoTemplate816;
    }

    public MongoTemplate getMongoTemplate817() {
        // A getter on a field never throws for an unset slot. Reading mongoTemplate817 before its
        // setter runs gives null, and any failure comes later, when a caller invokes a method on
        // that null.
        return mongoTemplate817;
    }

    public void setMongoTemplate817(final MongoTemplate mongoTemplate817) {
        this.mongoTemplate817 = mongoTemplate817;
    }

    public MongoTemplate getMongoTemplate818() {
        return mongoTemplate818;
    }

    public void setMongoTemplate818(final MongoTemplate mongoTemplate818) {
        this.mongoTemplate818 = mongoTemplate818;
    }

    public MongoTemplate getMongoTemplate819() {
        return mongoTemplate819;
    }

    public void setMongoTemplate819(final MongoTemplate mongoTemplate819) {
        this.mongoTemplate819 = mongoTemplate819;
    }

    public MongoTemplate getMongoTemplate820() {
        return mongoTemplate820;
    }

    public void setMongoTemplate820(final MongoTemplate mongoTemplate820) {
        this.mongoTemplate820 = mongoTemplate820;
    }

    public MongoTemplate getMongoTemplate821() {
        return mongoTemplate821;
    }

    public void setMongoTemplate821(final MongoTemplate mongoTemplate821) {
        this.mongoTemplate821 = mongoTemplate821;
    }

    public MongoTemplate getMongoTemplate822() {
        // The object holding these fields does not close or otherwise manage the templates it
        // stores. Dropping a template from a field only removes this object's reference to it.
        return mongoTemplate822;
    }

    public void setMongoTemplate822(final MongoTemplate mongoTemplate822) {
        this.mongoTemplate822 = mongoTemplate822;
    }

    public MongoTemplate getMongoTemplate823() {
        return mongoTemplate823;
    }

    public void setMongoTemplate823(final MongoTemplate mongoTemplate823) {
        this.mongoTemplate823 = mongoTemplate823;
    }

    public MongoTemplate getMongoTemplate824() {
        return mongoTemplate824;
    }

    public void setMongoTemplate824(final MongoTemplate mongoTemplate824) {
        this.mongoTemplate824 = mongoTemplate824;
    }

    public MongoTemplate getMongoTemplate825() {
        return mongoTemplate825;
    }

    public void setMongoTemplate825(final MongoTemplate mongoTemplate825) {
        this.mongoTemplate825 = mongoTemplate825;
    }

    public MongoTemplate getMongoTemplate826() {
        return mongoTemplate826;
    }

    public void setMongoTemplate826(final MongoTemplate mongoTemplate826) {
        this.mongoTemplate826 = mongoTemplate826;
    }

    public MongoTemplate getMongoTemplate827() {
        return mongoTemplate827;
    }

    public void setMongoTemplate827(final MongoTemplate mongoTemplate827) {
        this.mongoTemplate827 = mongoTemplate827;
    }

    public MongoTemplate getMongoTemplate828() {
        return mongoTemplate828;
    }

    public void setMongoTemplate828(final MongoTemplate mongoTemplate828) {
        this.mongoTemplate828 = mongoTemplate828;
    }

    public MongoTemplate getMongoTemplate829() {
        return mongoTemplate829;
    }

    public void setMongoTemplate829(final MongoTemplate mongoTemplate829) {
        this.mongoTemplate829 = mongoTemplate829;
    }

    public MongoTemplate getMongoTemplate830() {
        return mongoTemplate830;
    }

    public void setMongoTemplate830(final MongoTemplate mongoTemplate830) {
        this.mongoTemplate830 = mongoTemplate830;
    }

    public MongoTemplate getMongoTemplate831() {
        return mongoTemplate831;
    }

    public void setMongoTemplate831(final MongoTemplate mongoTemplate831) {
        this.mongoTemplate831 = mongoTemplate831;
    }

    public MongoTemplate getMongoTemplate832() {
        return mongoTemplate832;
    }

    public void setMongoTemplate832(final MongoTemplate mongoTemplate832) {
        this.mongoTemplate832 = mongoTemplate832;
    }

    public MongoTemplate getMongoTemplate833() {
        // Adding a field-backed number means declaring the field and writing both accessors with
        // that field named in their bodies. No lookup table has to change, because no code here
        // maps numbers to these fields.
        return mongoTemplate833;
    }

    public void setMongoTemplate833(final MongoTemplate mongoTemplate833) {
        this.mongoTemplate833 = mongoTemplate833;
    }

    public MongoTemplate getMongoTemplate834() {
        return mongoTemplate834;
    }

    public void setMongoTemplate834(final MongoTemplate mongoTemplate834) {
        this.mongoTemplate834 = mongoTemplate834;
    }

    public MongoTemplate getMongoTemplate835() {
        return mongoTemplate835;
    }

    public void setMongoTemplate835(final MongoTemplate mongoTemplate835) {
        this.mongoTemplate835 = mongoTemplate835;
    }

    public MongoTemplate getMongoTemplate836() {
        return mongoTemplate836;
    }

    public void setMongoTemplate836(final MongoTemplate mongoTemplate836) {
        this.mongoTemplate836 = mongoTemplate836;
    }

    public MongoTemplate getMongoTemplate837() {
        return mongoTemplate837;
    }

    public void setMongoTemplate837(final MongoTemplate mongoTemplate837) {
        this.mongoTemplate837 = mongoTemplate837;
    }

    public MongoTemplate getMongoTemplate838() {
        return mongoTemplate838;
    }

    public void setMongoTemplate838(final MongoTemplate mongoTemplate838) {
        this.mongoTemplate838 = mongoTemplate838;
    }

    public MongoTemplate getMongoTemplate839() {
        return mongoTemplate839;
    }

    public void setMongoTemplate839(final MongoTemplate mongoTemplate839) {
        this.mongoTemplate839 = mongoTemplate839;
    }

    public MongoTemplate getMongoTemplate840() {
        return mongoTemplate840;
    }

    public void setMongoTemplate840(final MongoTemplate mongoTemplate840) {
        // setMongoTemplate840 is the last accessor in the class. A new field-backed number placed
        // after it follows the same rules: null at construction, visible only on the object whose
        // setter wrote it, and unreachable through getParacloudMongoTemplate.
        this.mongoTemplate840 = mongoTemplate840;
    }
}

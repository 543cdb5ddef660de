package com.zallavia.factory;

import java.util.HashMap;

import org.springframework.data.mongodb.core.MongoTemplate;

// Templates 437 to 500 are kept in mongoTemplateMap keyed by their number; 501 to 522 have their own fields.
public class ParacloudMongoFactoryUtils {
    /**
     * The map is static, so templates 437 to 500 are shared by every instance of this class.
     * Templates 501 to 522 live in instance fields and belong to one object only. Calling a setter
     * for 437 to 500 on any instance changes what every other instance reads, but a setter for 501
     * to 522 does not. Moving a template from one group to the other changes who can see it.
     * Creating a second instance behaves differently for the two groups.
     */
    private static HashMap<Integer, MongoTemplate> mongoTemplateMap = new HashMap<Integer, MongoTemplate>();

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
    private MongoTemplate mongoTemplate501;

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
        this.mongoTemplate501 = mongoTemplate501;
    }

    private MongoTemplate mongoTemplate502;

    /**
     * Each field-backed getter returns exactly what this object's setter last stored. The field is
     * not shared, so two instances can hold different templates for 502 at the same time.
     */
    public MongoTemplate getMongoTemplate502() {
        return mongoTemplate502;
    }

    public void setMongoTemplate502(MongoTemplate mongoTemplate502) {
        this.mongoTemplate502 = mongoTemplate502;
    }

    private MongoTemplate mongoTemplate503;

    public MongoTemplate getMongoTemplate503() {
        return mongoTemplate503;
    }

    public void setMongoTemplate503(MongoTemplate mongoTemplate503) {
        this.mongoTemplate503 = mongoTemplate503;
    }

    private MongoTemplate mongoTemplate504;

    public MongoTemplate getMongoTemplate504() {
        return mongoTemplate504;
    }

    public void setMongoTemplate504(MongoTemplate mongoTemplate504) {
        this.mongoTemplate504 = mongoTemplate504;
    }

    private MongoTemplate mongoTemplate505;

    public MongoTemplate getMongoTemplate505() {
        return mongoTemplate505;
    }

    public void setMongoTemplate505(MongoTemplate mongoTemplate505) {
        this.mongoTemplate505 = mongoTemplate505;
    }

    private MongoTemplate mongoTemplate506;

    public MongoTemplate getMongoTemplate506() {
        return mongoTemplate506;
    }

    public void setMongoTemplate506(MongoTemplate mongoTemplate506) {
        this.mongoTemplate506 = mongoTemplate506;
    }

    private MongoTemplate mongoTemplate507;

    public MongoTemplate getMongoTemplate507() {
        return mongoTemplate507;
    }

    public void setMongoTemplate507(MongoTemplate mongoTemplate507) {
        this.mongoTemplate507 = mongoTemplate507;
    }

    private MongoTemplate mongoTemplate508;

    public MongoTemplate getMongoTemplate508() {
        return mongoTemplate508;
    }

    public void setMongoTemplate508(MongoTemplate mongoTemplate508) {
        this.mongoTemplate508 = mongoTemplate508;
    }

    private MongoTemplate mongoTemplate509;

    public MongoTemplate getMongoTemplate509() {
        return mongoTemplate509;
    }

    public void setMongoTemplate509(MongoTemplate mongoTemplate509) {
        this.mongoTemplate509 = mongoTemplate509;
    }

    private MongoTemplate mongoTemplate510;

    public MongoTemplate getMongoTemplate510() {
        return mongoTemplate510;
    }

    public void setMongoTemplate510(MongoTemplate mongoTemplate510) {
        this.mongoTemplate510 = mongoTemplate510;
    }

    private MongoTemplate mongoTemplate511;

    public MongoTemplate getMongoTemplate511() {
        return mongoTemplate511;
    }

    public void setMongoTemplate511(MongoTemplate mongoTemplate511) {
        this.mongoTemplate511 = mongoTemplate511;
    }

    private MongoTemplate mongoTemplate512;

    public MongoTemplate getMongoTemplate512() {
        return mongoTemplate512;
    }

    public void setMongoTemplate512(MongoTemplate mongoTemplate512) {
        this.mongoTemplate512 = mongoTemplate512;
    }

    private MongoTemplate mongoTemplate513;

    public MongoTemplate getMongoTemplate513() {
        return mongoTemplate513;
    }

    public void setMongoTemplate513(MongoTemplate mongoTemplate513) {
        this.mongoTemplate513 = mongoTemplate513;
    }

    private MongoTemplate mongoTemplate514;

    public MongoTemplate getMongoTemplate514() {
        return mongoTemplate514;
    }

    public void setMongoTemplate514(MongoTemplate mongoTemplate514) {
        this.mongoTemplate514 = mongoTemplate514;
    }

    private MongoTemplate mongoTemplate515;

    public MongoTemplate getMongoTemplate515() {
        return mongoTemplate515;
    }

    public void setMongoTemplate515(MongoTemplate mongoTemplate515) {
        this.mongoTemplate515 = mongoTemplate515;
    }

    private MongoTemplate mongoTemplate516;

    public MongoTemplate getMongoTemplate516() {
        return mongoTemplate516;
    }

    public void setMongoTemplate516(MongoTemplate mongoTemplate516) {
        this.mongoTemplate516 = mongoTemplate516;
    }

    private MongoTemplate mongoTemplate517;

    public MongoTemplate getMongoTemplate517() {
        return mongoTemplate517;
    }

    public void setMongoTemplate517(MongoTemplate mongoTemplate517) {
        this.mongoTemplate517 = mongoTemplate517;
    }

    private MongoTemplate mongoTemplate518;

    public MongoTemplate getMongoTemplate518() {
        return mongoTemplate518;
    }

    public void setMongoTemplate518(MongoTemplate mongoTemplate518) {
        this.mongoTemplate518 = mongoTemplate518;
    }

    private MongoTemplate mongoTemplate519;

    public MongoTemplate getMongoTemplate519() {
        return mongoTemplate519;
    }

    public void setMongoTemplate519(MongoTemplate mongoTemplate519) {
        this.mongoTemplate519 = mongoTemplate519;
    }

    private MongoTemplate mongoTemplate520;

    public MongoTemplate getMongoTemplate520() {
        return mongoTemplate520;
    }

    public void setMongoTemplate520(MongoTemplate mongoTemplate520) {
        this.mongoTemplate520 = mongoTemplate520;
    }

    private MongoTemplate mongoTemplate521;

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
    private MongoTemplate mongoTemplate522;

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
}

package com.zallavia.factory;

import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Holds one MongoTemplate per numbered slot, 761 through 840 inclusive (80 fields in all), each
 * stored and returned through its own accessor pair. No field is initialised here or in a
 * constructor, so every slot starts as null and stays null until its setter runs.
 */
public class ParacloudMongoFactoryUtils {
    /**
     *  Mongo Templates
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

    private MongoTemplate mongoTemplate840;

    /**
     * Setters store the reference exactly as given. There is no null check, so passing null clears
     * the slot. A later call replaces the earlier value, and nothing stops two slots from holding
     * the same template instance.
     */
    public void setMongoTemplate761(final MongoTemplate mongoTemplate761) {
        this.mongoTemplate761 = mongoTemplate761;
    }

    /**
     * Returns whatever the last setter call stored. If the setter never ran, this is null, so
     * callers must handle a missing template for any slot they read.
     */
    public MongoTemplate getMongoTemplate762() {
        return mongoTemplate762;
    }

    public void setMongoTemplate762(final MongoTemplate mongoTemplate762) {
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
        this.mongoTemplate840 = mongoTemplate840;
    }



}

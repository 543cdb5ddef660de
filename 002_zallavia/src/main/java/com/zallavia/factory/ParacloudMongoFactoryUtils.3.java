package com.zallavia.factory;

import java.util.HashMap;

import org.springframework.data.mongodb.core.MongoTemplate;

// Paired accessors that store and fetch MongoTemplate instances in a shared map, keyed by number.
public class ParacloudMongoFactoryUtils {

	/**
	 * The map is static, so every instance of this class shares it. A template set through one
	 * instance is returned by the matching getter on any other instance. HashMap does no locking,
	 * so callers on different threads must make sure a set has finished before another thread
	 * reads that key.
	 */
	private static HashMap<Integer, MongoTemplate> mongoTemplateMap = new HashMap<Integer, MongoTemplate>();

	/**
	 * Returns null whenever nothing has been stored under key 348.
	 */
	public MongoTemplate getMongoTemplate348() {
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

	
}

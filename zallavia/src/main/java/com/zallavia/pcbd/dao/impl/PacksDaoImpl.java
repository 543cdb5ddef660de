/*
 * Queries the PACK collection of a cloud's MongoDB for packs, filtered by type, by validity
 * against the current time, or by SKU code. Both methods build a Criteria from the packType and
 * packActive strings and run it through the MongoTemplate for the cloudId. When the requested type
 * is base, they empty the addon list of the results.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.PacksDao;
import com.zallavia.pcbd.domain.Pack;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class PacksDaoImpl implements PacksDao {

    private static final String PACK_VALID_TILL = "packValidTill";
    private static final String PACK_TYPE = "packType";
    private static final String SKU_CODE = "skuCode";
    private static final String BOTH = "both";
    private static final String BASE = "base";
	private static final String ADDON = "addon";

	/**
	 * Injected through the setter and used by both queries to reach the per-cloud template.
	 */
	private ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	private static Logger logger = LogManager.getLogger(PacksDaoImpl.class);

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
    }

    @Override
    public List<Pack> getPacks(int cloudId, String cloudName, String packType, String packActive) throws Exception {
       // packType and packActive are dereferenced here and below, so neither may be null.
       logger.debug("the packs of type={} termed to be active={}, at {}", packType.toLowerCase(), packActive ,System.currentTimeMillis());
       Criteria criteria = new Criteria();
       // Only the exact string "true" applies the validity filter; any other value returns packs
       // whatever their validity. "both" skips the type filter, any other type is matched
       // lowercased.
       if (packActive.equals("true") && !packType.equalsIgnoreCase(BOTH)) {
            // A pack counts as active when packValidTill, compared with the current epoch
            // milliseconds, is strictly later; for example, packType "Addon" with packActive
            // "true" matches packType "addon" with packValidTill in the future.
            criteria.andOperator(Criteria.where(PACK_VALID_TILL).gt(System.currentTimeMillis()),
                    Criteria.where(PACK_TYPE).is(packType.toLowerCase()));
       } else if (packActive.equals("true") && packType.equalsIgnoreCase(BOTH)) {
            criteria.andOperator(Criteria.where(PACK_VALID_TILL).gt(System.currentTimeMillis()));
       } else if (!packType.equalsIgnoreCase(BOTH)) {
            // Replaces the empty Criteria; when packType is "both" and packActive is not "true",
            // the empty Criteria stays and every pack is returned.
            criteria = Criteria.where(PACK_TYPE).is(packType.toLowerCase());
       }

        Query query = new Query(criteria);
        MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
        List<Pack> packs = mongotemplate.find(query, Pack.class, "PACK");
        // Clears addons on the returned objects only; nothing is written back.
        if(packType.equalsIgnoreCase(BASE)){
            for(Pack pack : packs){
                pack.setAddons(new ArrayList<>());
            }
        }
       return packs;
    }

    @Override
    public Pack getPack(int cloudId, String cloudName, String skuCode, String packActive, String packType) throws Exception {
        Criteria criteria = new Criteria();
        // Same validity and type rules as getPacks, always with the SKU code match added.
        if (packActive.equals("true") && !packType.equalsIgnoreCase(BOTH)) {
            criteria.andOperator(Criteria.where(PACK_VALID_TILL).gt(System.currentTimeMillis()),
                Criteria.where(SKU_CODE).is(skuCode),Criteria.where(PACK_TYPE).is(packType.toLowerCase()));
        } else if (packActive.equals("true") && packType.equalsIgnoreCase(BOTH)) {
            criteria.andOperator(Criteria.where(PACK_VALID_TILL).gt(System.currentTimeMillis()),
                Criteria.where(SKU_CODE).is(skuCode));
       } else {
            // When packActive is not "true", only the SKU code is matched and packType plays no
            // part in the filter.
            criteria = Criteria.where(SKU_CODE).is(skuCode);
       }
        Query query = new Query(criteria);
        MongoTemplate mongotemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId); 
        // findOne returns the first match or null when there is none, which the check below guards
        // against.
        Pack pack = mongotemplate.findOne(query, Pack.class, "PACK");
        // Base packs, matched ignoring case, are returned with addons cleared.
        if(pack != null && packType.equalsIgnoreCase(BASE)){
            pack.setAddons(new ArrayList<>());
        }
        return pack;
    }

}

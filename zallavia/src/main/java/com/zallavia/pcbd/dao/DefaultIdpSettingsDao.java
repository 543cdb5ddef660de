package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.DefaultIdpSettings;
import com.zallavia.pcbd.domain.IdpResponseDTO;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

/**
 * DefaultIdpSettingsDao is responsible for managing and retrieving
 * DefaultIdpSettings data from the MongoDB database. It provides methods to fetch
 * default settings based on login mode and consent type.
 * <p>
 * It includes functionality to fetch details of login modes and consent types.
 * Logs warnings or success messages based on the results, and returns data as
 * DTO objects for external use.
 * </p>
 * <p>
 * This class is part of the data access layer and is autowired to interact with
 * MongoDB via Spring Data MongoDB.
 * </p>
 */
@Repository
public class DefaultIdpSettingsDao {

    /** Logger instance for logging default IDP settings operations. */
    private static final Logger log = LoggerFactory.getLogger(DefaultIdpSettingsDao.class);

    /** MongoDB template for data access operations. */
    @Autowired
    private MongoOperations mongoTemplate;
    
    private static org.apache.logging.log4j.Logger logger = LogManager.getLogger(DefaultIdpSettingsDao.class);

    
    /**
     * Retrieves the default settings for a given login mode and consent type.
     * <p>
     * This method queries the MongoDB collection to find the
     * DefaultIdpSettings that match the specified login mode and consent type.
     * </p>
     * <p>
     * Logs a warning if no settings are found, or a debug message if settings
     * are found for the specified login mode.
     * </p>
     * 
     * @param loginMode the login mode to search for
     * @param consentType the consent type associated with the login mode
     * @return the DefaultIdpSettings found, or null if no settings match the
     *         criteria
     */
    public DefaultIdpSettings getDefaultSettings(String loginMode, String consentType) {
        // findOne returns only one document even if several share this loginMode and consentType.
        Query query = new Query();
        query.addCriteria(Criteria.where("loginMode").is(loginMode).and("consentType").is(consentType));
        DefaultIdpSettings settings = mongoTemplate.findOne(query, DefaultIdpSettings.class);
        if (settings == null) {
            log.warn("DEFAULT_IDP_SETTINGS not found for {} in cloudId={}", loginMode);
        } else {
            log.debug("Using existing DEFAULT_IDP_SETTINGS for {} in cloudId={}", loginMode);
        }
        return settings;
    }
    
    /**
     * Returns a list of login modes and consent types based on the provided filters.
     * <p>
     * The method retrieves DefaultIdpSettings where the type matches one of the 
     * given loginModes and consent types. If loginModes or consentTypes are null 
     * or empty, the filter is not applied.
     * </p>
     * <p>
     * The list of DefaultIdpSettings is transformed to a list of IdpResponseDTO
     * containing the loginMode, clientId and consentType.
     * </p>
     * 
     * @param loginModes list of login modes
     * @param consentTypes list of consent types
     * @return list of DTO list of matching login modes and corresponding consent types
     */
    public List<IdpResponseDTO> getIdps(List<String> loginModes, List<String> consentTypes) {
        logger.info("getIdps called with loginModes={}, consentTypes={}", loginModes, consentTypes);

        // Both filters are ANDed. With neither list given, the query is empty and every stored
        // setting is returned.
        Query query = new Query();

        if (loginModes != null && !loginModes.isEmpty()) {
            query.addCriteria(Criteria.where("loginMode").in(loginModes));
        }

        if (consentTypes != null && !consentTypes.isEmpty()) {
            query.addCriteria(Criteria.where("consentType").in(consentTypes));
        }

        List<DefaultIdpSettings> results = mongoTemplate.find(query, DefaultIdpSettings.class);

        logger.info("Mongo returned {} records for query={}", results.size(), query);

        // The result of toList() cannot be modified, so callers must copy it before adding or
        // removing entries.
        return results.stream()
                .map(s -> IdpResponseDTO.builder()
                        .loginMode(s.getLoginMode())
                        .clientId(s.getClientId())
                        .consentType(s.getConsentType())
                        .build())
                .toList();
    }

}

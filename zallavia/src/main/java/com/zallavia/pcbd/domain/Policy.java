/*
 * Holds one policy's settings as a Spring Data MongoDB mapped object. Plain values are stored in
 * the policy's own document, while gateways, cloud credentials, network throttlings and inclusion
 * filters are stored as DBRef references to documents kept elsewhere. The class has no logic:
 * every accessor reads or replaces one field, so list getters hand back the live list and edits
 * through them change the policy. Two UI preference lists start empty and downloadAgent starts
 * true, while every other list and object reference starts null until a setter or the mapper fills
 * it.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.pcbd.util.mongodb.CascadeSave;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Field;

public class Policy {

    @Id
    @Field
    private ObjectId id;

    @Field
    @Indexed
    private String policyName;

    @Field
    private String osType;

    @Field
    private String policyRefresh;

    /**
     * Kept as a String, like policyRefresh, unlike the int size fields below, so this class
     * neither parses nor rejects a non-numeric value.
     */
    @Field
    private String maxFileSize;

    @Field
    private boolean pftEnabled;

    /**
     * Held independently of pftEnabled; the class does not clear or check this size when the flag
     * is false.
     */
    @Field
    private int pftSize;

    /**
     * Stored as DBRef references into the PRIVACY_GATEWAY collection rather than embedded copies,
     * so a policy loaded later sees the gateway documents as they are then; the list is null until
     * set.
     */
    @DBRef
    private ArrayList<PrivacyGateway> privacyGateways;

    @Field
    private int fileChunkableSize;

    @Field
    private boolean compressionEnabled;
    
    @DBRef
    @CascadeSave
    @Indexed
    private CloudCredentials cloudCredentials;
    
    @DBRef
    private ArrayList<NetworkThrottling> networkThrottlings;

    @Field
    private int maxVersions;

    @Field
    private int userSizeAllowed;

    /**
     * Boxed Long, unlike memoryUtilization's primitive long: it reads as null when never set, and
     * unboxing that null into a long throws NullPointerException, while an unset memoryUtilization
     * simply reads as 0.
     */
    @Field
    private Long cpuUtilization;

    @Field
    private long memoryUtilization;

    @Field
    private Long nwFromClientToPG;
    
    /**
     * A separate value that the class never derives from nwFromClientToPG, so the two can disagree
     * unless callers set both.
     */
    @Field
    private double nwFromClientToPGMB;

    @Field
    private Long nwFromPGToCloud;
    
    /**
     * A plain list of strings stored inline, apart from the InclusionFilter references below; its
     * getter widens it to List while its setter still requires an ArrayList.
     */
    @Field
    private ArrayList<String> filterInclusionName;
    
    @DBRef
    @CascadeSave
    private ArrayList<InclusionFilter> inclusionFilter;
   
    /**
     * Same type and annotations as inclusionFilter but a separate list, so a filter may appear in
     * either, both or neither.
     */
    @DBRef
    @CascadeSave
    private ArrayList<InclusionFilter> searchInclusionFilter;
    
    @Field
    private String filterType;
    
    /**
     * Nothing in this class updates this when other setters run, so it changes only when a caller
     * sets it.
     */
    @Field
    private long lastModifiedTimestamp;
    
    @Field
    private boolean dcmEnabled;
    
    @Field
    private boolean isContentIndexEnabled;
    
    @Field
    private boolean isDeDuplicationEnabled;
    
    @Field
    private boolean cacheUsedData;
    
    @Field
    private String searchAlgoForPg;
    
    @Field
    private String dedup;
    
    /**
     * Starts as an empty list, so a new policy returns [] here rather than null; passing null to
     * the setter still replaces it with null.
     */
    @Field
    private ArrayList<String> endpointUiPreferences = new ArrayList<String>();
    
    /**
     * Also starts empty, but its getter is declared as List while the setter takes an ArrayList.
     */
    @Field
    private ArrayList<String> endpointDisabledUiPreferences = new ArrayList<String>();
    
    @Field
    private boolean canUserChangePassword;
    
    @Field
    private boolean canAdminChangeUserPassword;
    
    @Field
    private boolean isTwoWayShareEnabled;

    /**
     * Defaults to true. Spring Data builds the object through the no-argument constructor and
     * leaves absent keys untouched, so a stored policy without this key loads as true, while any
     * other missing boolean here loads as false.
     */
    @Field
    private boolean downloadAgent = true;
    
    @Field
    private String description;

   
    @Field
    private boolean endpointDomainCheck;
    
    
    /**
     * One string rather than a list like shareDomainIncExclusions; this class does no splitting
     * and does not tie it to endpointDomainCheck.
     */
    @Field
    private String allowedDomains;
    
    
    @Field
    private boolean webBasedLogin;
    
    @Field
    private String searchFilterType;
    
    @Field
    private boolean googleAuth;
    
    @Field
    private boolean allowEndUserTocontrolRestore;

    @Field
    private boolean switchAgentPassword;
    
    @Field
    private String agentPassword;
    
    @Field
    private String shareDomainType;
    
    @Field
    private ArrayList<String> shareDomainIncExclusions;
    
    @Field
    private boolean showShareLink;
    
    @Field
    private boolean shareDomainsEnabled;
    
    /**
     * Separate from shareDomainIncExclusions and, like it, null until set, unlike the two UI
     * preference lists.
     */
    @Field
    private ArrayList<String> shareDomainIncExclusionsException;
    
    
    public String getShareDomainType() {
		return shareDomainType;
	}

	public void setShareDomainType(String shareDomainType) {
		this.shareDomainType = shareDomainType;
	}

	/**
	 * Returns the stored list itself, so adding to the result changes this policy, and the result
	 * is null until a list has been set.
	 */
	public ArrayList<String> getShareDomainIncExclusions() {
		return shareDomainIncExclusions;
	}

	public void setShareDomainIncExclusions(ArrayList<String> shareDomainIncExclusions) {
		this.shareDomainIncExclusions = shareDomainIncExclusions;
	}

	public String getSearchFilterType() {
		return searchFilterType;
	}

	public void setSearchFilterType(String searchFilterType) {
		this.searchFilterType = searchFilterType;
	}

	public boolean isTwoWayShareEnabled() {
		return isTwoWayShareEnabled;
	}

	/**
	 * The setter and getter drop the is prefix that the field keeps, so bean-style property names
	 * differ from the stored key.
	 */
	public void setTwoWayShareEnabled(boolean isTwoWayShareEnabled) {
		this.isTwoWayShareEnabled = isTwoWayShareEnabled;
	}

	public String getSearchAlgoForPg() {
		return searchAlgoForPg;
	}

	public void setSearchAlgoForPg(String searchAlgoForPg) {
		this.searchAlgoForPg = searchAlgoForPg;
	}

	public ObjectId getId() {
        return id;
    }

    public void setId(ObjectId id) {
        this.id = id;
    }

    public boolean isCacheUsedData() {
		return cacheUsedData;
	}

	public void setCacheUsedData(boolean cacheUsedData) {
		this.cacheUsedData = cacheUsedData;
	}

	public CloudCredentials getCloudCredentials() {
        return cloudCredentials;
    }

    public void setCloudCredentials(CloudCredentials cloudCredentials) {
        this.cloudCredentials = cloudCredentials;
    }

    public boolean isContentIndexEnabled() {
        return isContentIndexEnabled;
    }

    public void setContentIndexEnabled(boolean isContentIndexEnabled) {
        this.isContentIndexEnabled = isContentIndexEnabled;
    }

    public boolean isDeDuplicationEnabled() {
        return isDeDuplicationEnabled;
    }

    public void setDeDuplicationEnabled(boolean isDeDuplicationEnabled) {
        this.isDeDuplicationEnabled = isDeDuplicationEnabled;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    public void setLastModifiedTimestamp(long lastModifiedTimestamp) {
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public boolean isDcmEnabled() {
        return dcmEnabled;
    }

    public void setDcmEnabled(boolean dcmEnabled) {
        this.dcmEnabled = dcmEnabled;
    }

    public int getMaxVersions() {
        return maxVersions;
    }

    public void setMaxVersions(int maxVersions) {
        this.maxVersions = maxVersions;
    }

    public int getUserSizeAllowed() {
        return userSizeAllowed;
    }

    public void setUserSizeAllowed(int userSizeAllowed) {
        this.userSizeAllowed = userSizeAllowed;
    }

    /**
     * May return null; assign it to a Long, or check it first, before using it as a long.
     */
    public Long getCpuUtilization() {
        return cpuUtilization;
    }

    public void setCpuUtilization(Long cpuUtilization) {
        this.cpuUtilization = cpuUtilization;
    }

    public long getMemoryUtilization() {
        return memoryUtilization;
    }

    public void setMemoryUtilization(long memoryUtilization) {
        this.memoryUtilization = memoryUtilization;
    }

    public Long getNwFromClientToPG() {
        return nwFromClientToPG;
    }

    public void setNwFromClientToPG(Long nwFromClientToPG) {
        this.nwFromClientToPG = nwFromClientToPG;
    }

    public Long getNwFromPGToCloud() {
        return nwFromPGToCloud;
    }

    public void setNwFromPGToCloud(Long nwFromPGToCloud) {
        this.nwFromPGToCloud = nwFromPGToCloud;
    }

    /**
     * Returns the live list of references; changes made through it take effect in the stored
     * document only when the policy is saved.
     */
    public ArrayList<NetworkThrottling> getNetworkThrottlings() {
        return networkThrottlings;
    }

    public void setNetworkThrottlings(ArrayList<NetworkThrottling> networkThrottlings) {
        this.networkThrottlings = networkThrottlings;
    }

    public String getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(String maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public boolean isPftEnabled() {
        return pftEnabled;
    }

    public void setPftEnabled(boolean pftEnabled) {
        this.pftEnabled = pftEnabled;
    }

    public int getPftSize() {
        return pftSize;
    }

    public void setPftSize(int pftSize) {
        this.pftSize = pftSize;
    }

    
    public ArrayList<PrivacyGateway> getPrivacyGateways() {
		return privacyGateways;
	}

	public void setPrivacyGateways(ArrayList<PrivacyGateway> privacyGateways) {
		this.privacyGateways = privacyGateways;
	}

	public int getFileChunkableSize() {
        return fileChunkableSize;
    }

    public void setFileChunkableSize(int fileChunkableSize) {
        this.fileChunkableSize = fileChunkableSize;
    }

    public boolean isCompressionEnabled() {
        return compressionEnabled;
    }

    public void setCompressionEnabled(boolean compressionEnabled) {
        this.compressionEnabled = compressionEnabled;
    }
    
    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getPolicyRefresh() {
        return policyRefresh;
    }

    public void setPolicyRefresh(String policyRefresh) {
        this.policyRefresh = policyRefresh;
    }

    
    public String getDedup() {
		return dedup;
	}

	public void setDedup(String dedup) {
		this.dedup = dedup;
	}

	public ArrayList<String> getEndpointUiPreferences() {
		return endpointUiPreferences;
	}

	public void setEndpointUiPreferences(ArrayList<String> endpointUiPreferences) {
		this.endpointUiPreferences = endpointUiPreferences;
	}

	public double getNwFromClientToPGMB() {
		return nwFromClientToPGMB;
	}

	public void setNwFromClientToPGMB(double nwFromClientToPGMB) {
		this.nwFromClientToPGMB = nwFromClientToPGMB;
	}

	
	public boolean isCanUserChangePassword() {
		return canUserChangePassword;
	}

	public void setCanUserChangePassword(boolean canUserChangePassword) {
		this.canUserChangePassword = canUserChangePassword;
	}

	public boolean isCanAdminChangeUserPassword() {
		return canAdminChangeUserPassword;
	}

	public void setCanAdminChangeUserPassword(boolean canAdminChangeUserPassword) {
		this.canAdminChangeUserPassword = canAdminChangeUserPassword;
	}
	
    public boolean isDownloadAgent() {
		return downloadAgent;
	}

	public void setDownloadAgent(boolean downloadAgent) {
		this.downloadAgent = downloadAgent;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * Declared as List although the field and setter use ArrayList, so ArrayList-only methods need
	 * a cast; the returned object is still the live field.
	 */
	public List<String> getEndpointDisabledUiPreferences() {
		return  endpointDisabledUiPreferences;

	}

	public void setEndpointDisabledUiPreferences(ArrayList<String> endpointDisabledUiPreferences) {
		this.endpointDisabledUiPreferences = endpointDisabledUiPreferences;
	}

	public boolean isEndpointDomainCheck() {
		return endpointDomainCheck;
	}

	public void setEndpointDomainCheck(boolean endpointDomainCheck) {
		this.endpointDomainCheck = endpointDomainCheck;
	}

	public String getAllowedDomains() {
		return allowedDomains;
	}

	public void setAllowedDomains(String allowedDomains) {
		this.allowedDomains = allowedDomains;
	}

	
	public List<String> getFilterInclusionName() {
		return filterInclusionName;
	}

	public void setFilterInclusionName( ArrayList<String> filterInclusionName) {
		this.filterInclusionName = filterInclusionName;
	}

	/**
	 * Widened to List like getFilterInclusionName, while getSearchInclusionFilter returns the same
	 * element type as ArrayList.
	 */
	public List<InclusionFilter> getInclusionFilter() {
		return inclusionFilter;
	}

	public void setInclusionFilter( ArrayList<InclusionFilter> inclusionFilter) {
		this.inclusionFilter = inclusionFilter;
	}

	public boolean isWebBasedLogin() {
		return webBasedLogin;
	}

	public void setWebBasedLogin(boolean webBasedLogin) {
		this.webBasedLogin = webBasedLogin;
	}

	public ArrayList<InclusionFilter> getSearchInclusionFilter() {
		return searchInclusionFilter;
	}

	public void setSearchInclusionFilter(ArrayList<InclusionFilter> searchInclusionFilter) {
		this.searchInclusionFilter = searchInclusionFilter;
	}

	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public boolean isGoogleAuth() {
		return googleAuth;
	}

	public void setGoogleAuth(boolean googleAuth) {
		this.googleAuth = googleAuth;
	}

	public boolean isSwitchAgentPassword() {
		return switchAgentPassword;
	}

	public void setSwitchAgentPassword(boolean switchAgentPassword) {
		this.switchAgentPassword = switchAgentPassword;
	}
	
	public String getAgentPassword() {
		return agentPassword;
	}

	public void setAgentPassword(String agentPassword) {
		this.agentPassword = agentPassword;
	}

	public boolean isAllowEndUserTocontrolRestore() {
		return allowEndUserTocontrolRestore;
	}

	public void setAllowEndUserTocontrolRestore(boolean allowEndUserTocontrolRestore) {
		this.allowEndUserTocontrolRestore = allowEndUserTocontrolRestore;
	}

	public boolean isShowShareLink() {
		return showShareLink;
	}

	public void setShowShareLink(boolean showShareLink) {
		this.showShareLink = showShareLink;
	}

	public boolean isShareDomainsEnabled() {
		return shareDomainsEnabled;
	}

	public void setShareDomainsEnabled(boolean shareDomainsEnabled) {
		this.shareDomainsEnabled = shareDomainsEnabled;
	}

	public ArrayList<String> getShareDomainIncExclusionsException() {
		return shareDomainIncExclusionsException;
	}

	public void setShareDomainIncExclusionsException(ArrayList<String> shareDomainIncExclusionsException) {
		this.shareDomainIncExclusionsException = shareDomainIncExclusionsException;
	}
	
	

}

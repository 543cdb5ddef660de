package com.zallavia.pcbd.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Maps CONSOLIDATED_IMAGE. Spring Data reads and writes the fields directly, so stored keys follow
 * field names rather than accessor names such as getMD5.
 */
@Document(collection = "CONSOLIDATED_IMAGE")
public class ConsolidatedImage  implements Serializable  {
	
	private static final long serialVersionUID = 5517070046794795300L;
	@Id
	@Field
	private ObjectId id;
	@Field
	@Indexed
	private String fileName;
	@Field
	@Indexed
	private String devicePath;
	@Field
	private long crawlStartTimestamp;
	@Field
	@Indexed
	private String modifiedTime;
	@Field
	private String metaData;
	@Field
	private String regID;
	@Field
	@Indexed
	private boolean present;
	@Field
	private String md5;
	@Field
	@Indexed
	private boolean folder;
	@Field
	@Indexed
	private boolean miniCloud;
	
	/**
	 * Size is a double that defaults to 0. sharedTimeStamp starts as null and stays null until it
	 * is set.
	 */
	@Field
	private double size=0;
	@Field
	private String sharedTimeStamp=null;
	@Field
	private boolean sharedByMe;
	@Field
	@Indexed
	private String sharedBy;
	@Field
	@Indexed
	private String userName;

	/**
	 * Revisions are stored as DBRef references to FileRevision documents, not as embedded copies.
	 */
	@DBRef
	private List<FileRevision> fileRevisions;	

	/**
	 * The capitalised field name is the stored key, so renaming the field would stop existing
	 * documents' values from being read.
	 */
	@Field
	private boolean FileInfected;
	/**
	 * @return the fileRevisions
	 */
	public List<FileRevision> getFileRevisions() {
		return fileRevisions;
	}

	/**
	 * @param fileRevisions
	 *            the fileRevisions to set
	 */
	public void setFileRevisions(List<FileRevision> fileRevisions) {
		this.fileRevisions = fileRevisions;
	}	

	
	/**
	 * @return the sharedByMe
	 */
	public boolean isSharedByMe() {
		return sharedByMe;
	}

	/**
	 * @param sharedByMe
	 *            the sharedByMe to set
	 */
	public void setSharedByMe(boolean sharedByMe) {
		this.sharedByMe = sharedByMe;
	} 

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the devicePath
	 */
	public String getDevicePath() {
		return devicePath;
	}

	/**
	 * @param devicePath
	 *            the devicePath to set
	 */
	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

	
	/**
	 * @return the folder
	 */
	public boolean isFolder() {
		return folder;
	}

	/**
	 * @param folder
	 *            the folder to set
	 */
	public void setFolder(boolean folder) {
		this.folder = folder;
	}

	/**
	 * @return the miniCloud
	 */
	public boolean isMiniCloud() {
		return miniCloud;
	}

	/**
	 * @param miniCloud
	 *            the miniCloud to set
	 */
	public void setMiniCloud(boolean miniCloud) {
		this.miniCloud = miniCloud;
	}

	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}
	
	

	/**
	 * @return the crawlStartTimestamp
	 */
	public long getCrawlStartTimestamp() {
		return crawlStartTimestamp;
	}

	/**
	 * @param crawlStartTimestamp the crawlStartTimestamp to set
	 */
	public void setCrawlStartTimestamp(long crawlStartTimestamp) {
		this.crawlStartTimestamp = crawlStartTimestamp;
	}

	/**
	 * @return the modifiedTime
	 */
	public String getModifiedTime() {
		return modifiedTime;
	}

	/**
	 * @param modifiedTime
	 *            the modifiedTime to set
	 */
	public void setModifiedTime(String modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	/**
	 * @return the metaData
	 */
	public String getMetaData() {
		return metaData;
	}

	/**
	 * @param metaData
	 *            the metaData to set
	 */
	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	/**
	 * @return the present
	 */
	public boolean isPresent() {
		return present;
	}

	/**
	 * @param present
	 *            the present to set
	 */
	public void setPresent(boolean present) {
		this.present = present;
	}

	/**
	 * @return the md5
	 */
	public String getMD5() {
		return md5;
	}

	/**
	 * @param md5
	 *            the md5 to set
	 */
	public void setMD5(String md5) {
		this.md5 = md5;
	}

	/**
	 * @return the regID
	 */
	public String getRegID() {
		return regID;
	}

	/**
	 * @param regID
	 *            the regID to set
	 */
	public void setRegID(String regID) {
		this.regID = regID;
	}
	public double getSize() {
		return size;
	}
	public void setSize(double size) {
		this.size = size;
	}

	public String getSharedTimeStamp() {
		return sharedTimeStamp;
	}

	public void setSharedTimeStamp(String sharedTimeStamp) {
		this.sharedTimeStamp = sharedTimeStamp;
	}

	public String getSharedBy() {
		return sharedBy;
	}

	public void setSharedBy(String sharedBy) {
		this.sharedBy = sharedBy;
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	public boolean isFileInfected() {
		return FileInfected;
	}

	public void setFileInfected(boolean fileInfected) {
		FileInfected = fileInfected;
	}

	/**
	 * Prints only some of the fields. userName, sharedBy, sharedByMe, miniCloud and fileRevisions
	 * are left out, and sharedTimeStamp is printed under the label "shared".
	 */
	@Override
	public String toString() {
		return "ConsolidatedImage [id=" + id + ", fileName=" + fileName + ", devicePath=" + devicePath
				+ ",crawlStartTimestamp="+crawlStartTimestamp+", modifiedTime=" + modifiedTime + ", metaData=" + metaData + ", regID=" + regID
				+ ", present=" + present + ", md5=" + md5 + ", folder=" + folder + ", size=" + size + ", shared=" + sharedTimeStamp + "]";
	}

	/**
	 * When the argument has an id, equality depends on the ids alone. Otherwise both images must
	 * match on device path, file name, MD5 and present flag together.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (!(object instanceof ConsolidatedImage)) {
			return false;
		}
		ConsolidatedImage consolidatedImage = (ConsolidatedImage) object;
		if(consolidatedImage.getId() !=null){
			if (consolidatedImage.getId().equals(this.getId())) {
				return true;
			} else {
				return false;
			}
		} else{
			if (Objects.equals(consolidatedImage.getDevicePath(), this.getDevicePath())
					&& Objects.equals(consolidatedImage.getFileName(), this.getFileName())) {
				if(Objects.equals(consolidatedImage.getMD5(), this.getMD5()) && consolidatedImage.isPresent() == this.isPresent()){
					return true;
				}else{
					return false;
				}
			} else {
				return false;
			}
		}
	}
	
	
	
	/**
	 * Every instance gets the same hash, which stays consistent with equals whichever of its two
	 * rules applies.
	 */
	@Override
	public int hashCode() {
		return 0;
	}
	
	
	
	
}

/*
 * Maps one DEVICE_STATUS entry: a file identified by devicePath, fileName and deviceUUID, plus a
 * type and a crawl timestamp. equals and hashCode use only those three identifying fields. Two
 * objects for the same file on the same device therefore compare equal even when their id, type or
 * crawlTimeStamp differ, and a HashSet keeps just one of them.
 */
package com.zallavia.pcbd.domain;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "DEVICE_STATUS")
public class DeviceStatus implements Serializable
{

    @Id
    @Field
    private ObjectId id;
    /**
     * Static, so Spring Data does not map it into the document; it only versions Java
     * serialization.
     */
    private static final long   serialVersionUID = -8783897421809089413L;

    @Field
    private long crawlTimeStamp;

    /**
     * Each indexed field gets its own single-field index; no compound index is declared.
     */
    @Field
    @Indexed
    private String type;

    @Field
    @Indexed
    private String fileName;

    @Field
    @Indexed
    private String devicePath;

    @Field
    @Indexed
    private String deviceUUID;

    public ObjectId getId()
    {
        return id;
    }

    public void setId(ObjectId id)
    {
        this.id = id;
    }

    public long getCrawlTimeStamp()
    {
        return crawlTimeStamp;
    }

    public void setCrawlTimeStamp(long crawlTimeStamp)
    {
        this.crawlTimeStamp = crawlTimeStamp;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getDevicePath()
    {
        return devicePath;
    }

    public void setDevicePath(String devicePath)
    {
        this.devicePath = devicePath;
    }

    public String getDeviceUUID()
    {
        return this.deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID)
    {
        this.deviceUUID = deviceUUID;
    }

    /** @see java.lang.Object#hashCode() */
    @Override
    public int hashCode()
    {
        // Hashes the same three fields, in the same order, that equals compares, so equal objects
        // get equal hashes. Adding a field to one method but not the other breaks HashMap and
        // HashSet lookups.
        return new HashCodeBuilder(19, 31).append(this.getDevicePath()).append(this.getFileName())
            .append(this.getDeviceUUID()).toHashCode();
    }

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        // instanceof lets a subclass instance equal a DeviceStatus that has the same three fields.
        if (!(obj instanceof DeviceStatus))
        {
            return false;
        }

        DeviceStatus deviceStatus = (DeviceStatus) obj;

        // EqualsBuilder treats two nulls as equal, so two entries with all three fields null
        // compare equal.
        return new EqualsBuilder().append(this.getDevicePath(), deviceStatus.getDevicePath())
            .append(this.getFileName(), deviceStatus.getFileName())
            .append(this.getDeviceUUID(), deviceStatus.getDeviceUUID()).isEquals();
    }

    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }

}

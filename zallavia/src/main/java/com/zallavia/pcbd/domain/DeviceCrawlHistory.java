/*
 * Stores crawl entries in DEVICE_CRAWL_HISTORY. Each holds a regID, a client crawl time kept as a
 * String, a server crawl time kept as a long, and a miniCloudId. Plain accessors set and read the
 * fields, and toString prints all four, leaving out the id.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The compound index orders by regID, then miniCloudId, then serverCrawlTime. A query filtering on
 * regID and miniCloudId can read matching entries already ordered by serverCrawlTime, but a query
 * on miniCloudId alone cannot use the index prefix.
 */
@Document(collection = "DEVICE_CRAWL_HISTORY")
@CompoundIndexes({ @CompoundIndex(name = "regID_1_miniCloudId_1_serverCrawlTime_1", def = "{'regID' : 1, 'miniCloudId':1, 'serverCrawlTime':1}") })
public class DeviceCrawlHistory
{
    @Id
    @Field
    private ObjectId id;

    @Field
    private String regID;

    @Field
    private String clientCrawlTime;

    // serverCrawlTime also has its own index, for queries that filter or sort on time alone, such
    // as every entry after a cutoff.
    @Field
    @Indexed
    private long serverCrawlTime;

    @Field
    private String miniCloudId;

    @Override
    public String toString()
    {
        // Null fields print as "null": an object with only regID set to r1 gives Reg ID=r1, Client
        // crawl time=null, Server crawl time=0,miniCloud=null.
        return new StringBuffer().append("Reg ID=").append(this.regID).append(", Client crawl time=")
            .append(this.clientCrawlTime).append(", Server crawl time=").append(this.serverCrawlTime)
            .append(",miniCloud=").append(this.miniCloudId).toString();
    }

    // The accessor is named getDeviceCrawlID, but mapping goes by the field, so the value is still
    // stored as _id.
    public ObjectId getDeviceCrawlID()
    {
        return id;
    }

    public void setDeviceCrawlID(ObjectId id)
    {
        this.id = id;
    }

    public String getRegID()
    {
        return regID;
    }

    public void setRegID(String regID)
    {
        this.regID = regID;
    }

    public String getClientCrawlTime()
    {
        return clientCrawlTime;
    }

    public void setClientCrawlTime(String clientCrawlTime)
    {
        this.clientCrawlTime = clientCrawlTime;
    }

    public long getServerCrawlTime()
    {
        return serverCrawlTime;
    }

    public void setServerCrawlTime(long serverCrawlTime)
    {
        this.serverCrawlTime = serverCrawlTime;
    }

    public String getMiniCloudId()
    {
        return miniCloudId;
    }

    public void setMiniCloudId(String miniCloudId)
    {
        this.miniCloudId = miniCloudId;
    }
}

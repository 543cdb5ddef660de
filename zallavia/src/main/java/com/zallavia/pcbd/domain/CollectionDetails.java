/*
 * Maps one document of the MongoDB collection COLLECTION_DETAILS, pairing a collection name with a
 * count of entities through plain getters and setters.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "COLLECTION_DETAILS")
public class CollectionDetails {
    private static final long serialVersionUID = -8059463184094363912L;
    @Id
    @Field
    private ObjectId id;
    @Field
    private String collectionName;
    /**
     * Held as a primitive long, so a newly built instance reports 0 until setEntityCount is
     * called.
     */
    @Field
    private long entityCount;

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public long getEntityCount() {
        return entityCount;
    }

    public void setEntityCount(long entityCount) {
        this.entityCount = entityCount;
    }
}

/*
 * Holds an ObjectId and a thread size for OPWS, with no @Document annotation setting a collection.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Field;

public class OPWS {

    @Id
    @Field
    private ObjectId opwsId;
    
    private Long threadSize;

    public Long getThreadSize() {
        return threadSize;
    }

    public void setThreadSize(Long threadSize) {
        this.threadSize = threadSize;
    }

    public ObjectId getOpwsId() {
        return opwsId;
    }

    public void setOpwsId(ObjectId opwsId) {
        this.opwsId = opwsId;
    }
    
}

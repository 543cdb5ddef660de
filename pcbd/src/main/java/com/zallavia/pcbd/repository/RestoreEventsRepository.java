/*
 * Supplies findAll and the other inherited CRUD calls for restore events, keyed by ObjectId.
 */
package com.zallavia.pcbd.repository;

import com.zallavia.pcbd.domain.RestoreEvents;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.repository.MongoRepository;

public interface RestoreEventsRepository extends MongoRepository<RestoreEvents, ObjectId>{

}

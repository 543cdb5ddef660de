/*
 * Stores a file name with content of any type as a document in json_documents; with no accessors,
 * the private fields are filled only by the constructor or by the mapping layer.
 */
package com.zallavia.pcbd.domain;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "json_documents")
public class JsonDocument {

	@Id
	 @Field
	 private String id;
	
    @Field
    private String fileName;

    @Field
    private Object content;

    public JsonDocument() {
    }

    public JsonDocument(String fileName, Object content) {
        this.fileName = fileName;
        this.content = content;
    }

}

/*
 * Maps an EMAIL document holding an ObjectId and a template file name. Only templateFile has
 * accessors, so the id is filled in by the mapping layer alone.
 */
package com.zallavia.pcbd.domain;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "EMAIL")
public class Email {

    @Id
       
    @Field
       private ObjectId id;
    
    @Field
       private String templateFile;
    
    public String getTemplateFile() {
		return templateFile;
	}

	public void setTemplateFile(String templateFile) {
		this.templateFile = templateFile;
	}

}

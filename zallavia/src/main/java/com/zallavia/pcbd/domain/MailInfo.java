package com.zallavia.pcbd.domain;

import java.io.Serializable;
import java.util.Date;

import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The mail part of a backed-up item. BackUpImage extends it, so its fields are stored in the
 * BACKUP documents. sentDate is null for items that are not mails.
 */
public class MailInfo implements Serializable {

	private static final long serialVersionUID = 3218566164457391023L;

	@Field
	@Indexed
	private Date sentDate;

	public Date getSentDate() {
		return sentDate;
	}

	public void setSentDate(Date sentDate) {
		this.sentDate = sentDate;
	}
}

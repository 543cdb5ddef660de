package com.zallavia.pcbd.domain;

import java.io.Serializable;

/**
 * An attachment of a mail, embedded in the attachments list of MailPreview. Nothing in the
 * library reads its members yet.
 */
public class MailAttachment implements Serializable {

	private static final long serialVersionUID = 1L;
}

package com.zallavia.pcbd.domain;

import java.io.Serializable;

/**
 * A sender or recipient address of a mail, embedded in MailPreview. Nothing in the library reads
 * its members yet.
 */
public class OutlookEmailAddress implements Serializable {

	private static final long serialVersionUID = 1L;
}

/*
 * Declares one read that returns every email template stored under a cloudId.
 */
package com.zallavia.pcbd.dao;

import com.zallavia.pcbd.domain.Email;

import java.util.List;

public interface EmailTemplateDao {
  List<Email> getAllEmailTemplates(int cloudId);
}

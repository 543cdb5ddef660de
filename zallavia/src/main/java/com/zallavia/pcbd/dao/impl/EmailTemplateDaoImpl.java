/*
 * Reads every stored email template from the MongoDB template of the given cloud.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.EmailTemplateDao;
import com.zallavia.pcbd.domain.Email;

import java.util.List;

public class EmailTemplateDaoImpl implements EmailTemplateDao{
	
	ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

	public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
		return paracloudMongoFactoryUtils;
	}

	public void setParacloudMongoFactoryUtils(
			ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
		this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
	}

	@Override
	public List<Email> getAllEmailTemplates(int cloudId) {
		// findAll loads the whole Email collection with no filter or order; the factory must be
		// set via the setter first.
		return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findAll(Email.class);
	}

}

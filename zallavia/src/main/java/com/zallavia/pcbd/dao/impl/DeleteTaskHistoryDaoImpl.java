package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.pcbd.dao.DeleteTaskHistoryDao;
import com.zallavia.pcbd.domain.DeleteTaskHistory;

import org.hibernate.Query;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Tracks when the last successful delete run happened. The lookup uses the Hibernate session; the
 * save uses MongoTemplate, which gives the record its id, and that same session.
 */
public class DeleteTaskHistoryDaoImpl implements DeleteTaskHistoryDao {

  ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  public ParacloudSessionFactoryUtils getParacloudSessionFactoryUtils() {
    return paracloudSessionFactoryUtils;
  }

  public void setParacloudSessionFactoryUtils(
      ParacloudSessionFactoryUtils paracloudSessionFactoryUtils) {
    this.paracloudSessionFactoryUtils = paracloudSessionFactoryUtils;
  }

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public DeleteTaskHistory getLastSuccessfulDeleteOperationTime(int cloudId, String cloudName) {
    // getCurrentSession needs a session bound to the current context, so callers must run inside
    // one. The HQL sorts by deleteServerTime, newest first.
    Query query = paracloudSessionFactoryUtils.getParacloudSession(cloudId)
        .getCurrentSession()
        .createQuery("from DeleteTaskHistory dth order by dth.deleteServerTime Desc");
    // With a limit of one row, uniqueResult returns the latest record, or null when no delete run
    // has ever been recorded.
    query.setMaxResults(1);
    return (DeleteTaskHistory) query.uniqueResult();
  }

  @Override
  public void saveSuccessfulDeleteOperation(int cloudId, String cloudName,
      DeleteTaskHistory successfulDeletedScheduledTime) {
    MongoTemplate paracloudMongoTemplate =
        paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // The Mongo save runs first, so the object already carries its id when it reaches the
    // Hibernate save below.
    paracloudMongoTemplate.save(successfulDeletedScheduledTime);
    paracloudSessionFactoryUtils.getParacloudSession(cloudId).getCurrentSession()
        .save(successfulDeletedScheduledTime);
  }
}

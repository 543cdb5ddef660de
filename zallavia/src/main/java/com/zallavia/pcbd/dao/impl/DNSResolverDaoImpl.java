/*
 * Reads DNS proxy server records from the Mongo database that belongs to a given cloud id. The
 * factory hands out one MongoTemplate per cloud, so the same query runs against a different
 * database for each cloud. The factory is injected through the setter and must be set before
 * getPublicIp is called.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.pcbd.dao.DNSResolverDao;
import com.zallavia.pcbd.domain.DNSProxyServer;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

public class DNSResolverDaoImpl implements DNSResolverDao {

  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils;

  Logger logger = LogManager.getLogger(DNSResolverDaoImpl.class);

  public ParacloudMongoFactoryUtils getParacloudMongoFactoryUtils() {
    return paracloudMongoFactoryUtils;
  }

  public void setParacloudMongoFactoryUtils(
      ParacloudMongoFactoryUtils paracloudMongoFactoryUtils) {
    this.paracloudMongoFactoryUtils = paracloudMongoFactoryUtils;
  }

  @Override
  public List<DNSProxyServer> getPublicIp(int cloudId) {
    // An empty Criteria adds no filter, so the query returns every DNSProxyServer document in that
    // cloud's database, or an empty list when there are none.
    Criteria criteria = new Criteria();
    Query query = new Query(criteria);
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).find(query,
            DNSProxyServer.class);
  }

}

/*
 * Reads and writes per-cloud token, user, proxy and app-setting documents, and refreshes the
 * stored MSGTokens access token over HTTP. Every method picks its MongoTemplate with
 * paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId), so that factory must be injected
 * through its setter before any call. MSGTokens is handled as one document per cloud: reads and
 * updates use an empty Query, which takes the first document, and saveMSGTokens removes the first
 * existing one before saving. updateTokenForODBBackup builds an HTTP client from getProxy or the
 * registry's proxy settings, posts a refresh_token grant to tokenUrl, parses the JSON reply and
 * writes the new tokens back through updateMSGToken.
 */
package com.zallavia.pcbd.dao.impl;

import com.zallavia.factory.ParacloudMongoFactoryUtils;
import com.zallavia.factory.ParacloudSessionFactoryUtils;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.dao.PciAuthorizationTokensDao;
import com.zallavia.pcbd.domain.CloudStorageType;
import com.zallavia.pcbd.domain.MSAppSetting;
import com.zallavia.pcbd.domain.MSGTokens;
import com.zallavia.pcbd.domain.PciAuthorizationTokens;
import com.zallavia.pcbd.domain.Proxy;
import com.zallavia.pcbd.domain.User;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.types.ObjectId;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class PciAuthorizationTokensDaoImpl implements PciAuthorizationTokensDao {

  private static Logger logger = LogManager.getLogger(PciAuthorizationTokensDaoImpl.class);

  /**
   * Default refresh endpoint, used until setTokenUrl replaces it.
   */
  private static final String TOKEN_URL = "https://login.windows.net/common/oauth2/token";

  private static final String UTF_8 = "UTF-8";

  private static final String REFRESH_TOKEN = "refresh_token";

  public static final String CONTENT_TYPE = "Content-Type";

  private static final String EXCEPTION = " Exception  :";

  /**
   * Set only through its setter, not autowired; null here makes the proxy lookup fail inside
   * updateTokenForODBBackup, where the exception is caught and the method returns false.
   */
  ParacloudSessionFactoryUtils paracloudSessionFactoryUtils;

  /**
   * Set only through its setter, not autowired; every data method dereferences it, so a missing
   * injection fails on the first call.
   */
  ParacloudMongoFactoryUtils paracloudMongoFactoryUtils ;

  /**
   * Read only by updateTokenForODBBackup, for the fallback proxy host and port when no Proxy
   * document exists.
   */
  @Autowired
  CloudConfigRegistry registry;

  /**
   * Where the refresh grant is posted: the setting pciAuthorizationTokens.tokenUrl, TOKEN_URL by
   * default.
   */
  private String tokenUrl = TOKEN_URL;

  private static final String USER_ID = "userId";

  /**
   * Affects only refreshes that start after the call; the value is used as given, with no check.
   */
  public void setTokenUrl(String tokenUrl) {
    this.tokenUrl = tokenUrl;
  }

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
  public void savePciAuthorizationTokens(int cloudId, String cloudName,
      PciAuthorizationTokens pciAuthorizationTokens) {
	  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(pciAuthorizationTokens);
  }

  @Override
  public PciAuthorizationTokens getPciAuthorizationTokensForUserId(int cloudId, String cloudName,
      ObjectId userId) {

	// Matches the stored userId as an ObjectId; findOne returns the first match or null.
	Query query = new Query(Criteria.where(USER_ID).is(userId));
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, PciAuthorizationTokens.class);
  }

  @Override
  public void saveCloudStorageType(int cloudId, String cloudName,
      CloudStorageType cloudStorageType) {
	  paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).save(cloudStorageType);
  }

  @Override
  public CloudStorageType getCloudStorageTypeByName(int cloudId, String cloudName, String name) {

	  // Exact, case-sensitive match on name; null when nothing matches.
	  Query query = new Query(Criteria.where("name").is(name));
	    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, CloudStorageType.class);
	  
  }

  @Override
  public PciAuthorizationTokens getPciAuthorizationTokensForServiceAccount(int cloudId,
      String cloudName) {
	  // Returns the first document flagged serviceAccount=true, or null; other flagged documents
	  // are ignored.
	  Query query = new Query(Criteria.where("serviceAccount").is(true));
	  return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, PciAuthorizationTokens.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<PciAuthorizationTokens> getAllPciAuthorizationTokens(int cloudId, String cloudName) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findAll(PciAuthorizationTokens.class);
  }

  @Override
  public void deletePciAuthorizationTokensForUserId(int cloudId, String cloudName,
      ObjectId userId) {

     Query query = new Query(Criteria.where(USER_ID).is(userId));
     // Removes every token document carrying this userId, not just the first.
     paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).remove(query, PciAuthorizationTokens.class);
  }

  @Override
  public void updatePciAuthorizationTokensForUserId(int cloudId, String cloudName, ObjectId userId,
      String accessToken, String refreshToken) {
    
    Criteria criteria = Criteria.where(USER_ID).is(userId);
    	
    Query query = new Query(criteria);
    Update update = new Update();
    update.set("accessToken", accessToken);
    update.set("refreshToken", refreshToken);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Only the first matching document changes, and with no match nothing is written because this
    // is not an upsert; a null argument sets that field to null.
    mongoTemplate.updateFirst(query, update, PciAuthorizationTokens.class);
  }

  @Override
  public PciAuthorizationTokens getPciAuthorizationTokensForUserName(int cloudId, String userName) {

    PciAuthorizationTokens pciAuthorizationTokens = null;

	  // case-insensitive exact match on the user name, skipping deleted users
	  Criteria criteria = new Criteria();
	  // Pattern.quote escapes regex metacharacters, so a name such as "a.b" matches only the
	  // literal text "a.b" (in any letter case) and not "axb".
	  criteria.andOperator(Criteria.where("userName").regex(Pattern.compile("^" + Pattern.quote(userName) + "$", Pattern.CASE_INSENSITIVE)),criteria.orOperator(Criteria.where("deleted").is(false),Criteria.where("deleted").exists(false)));
	  Query query = new Query(criteria);
	  MongoTemplate paracloudMongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
	  User user = paracloudMongoTemplate.findOne(query, User.class);
	  
    if (user != null) {
    	// The second lookup joins through the user's userId; the result stays null if no user or
    	// no token document is found.
    	query = new Query(Criteria.where(USER_ID).is(user.getUserId()));

      pciAuthorizationTokens = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, PciAuthorizationTokens.class);
    }

    return pciAuthorizationTokens;

  }

  @Override
  public String getAccessTokenForODBBackup(int cloudId) {
	MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // An empty Query matches any document, so this reads the first MSGTokens document; null when
    // none exist.
    MSGTokens msgToken = mongoTemplate.findOne(new Query(), MSGTokens.class);
    String accessToken = null;
    if(msgToken!=null) {
      accessToken = msgToken.getAccessToken();
    }
    return accessToken;
  }
  
  
  
  @Override
  public boolean updateTokenForODBBackup(int cloudId) {
    // Becomes true only after the new tokens have been written back.
    boolean tokenUpdated = false;
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    MSGTokens msgToken = mongoTemplate.findOne(new Query(), MSGTokens.class);
    if(msgToken!=null) {
      String accessToken = "";
      String refreshToken = "";
      CloseableHttpClient httpclient = null;
      HttpPost httPost = null;
      CloseableHttpResponse result = null;
      logger.debug("  updateTokenForODBBackup.....................................");
      try {
        Proxy proxy = this.getProxy(cloudId);
  
        // A direct client is built only when there is no Proxy document and the registry host or
        // port is empty. Otherwise the route uses the Proxy document's host and port, or the
        // registry's when no document was found.
        if (proxy == null && (StringUtils.isEmpty(registry.get(cloudId).getProxyHost()) || StringUtils.isEmpty(registry.get(cloudId).getProxyPort()))) {
          httpclient = HttpClients.custom().build();
        } else {
          String proxyHost = proxy != null ? proxy.getHost() : registry.get(cloudId).getProxyHost();
          String proxyPort = proxy != null ? proxy.getPort() : registry.get(cloudId).getProxyPort();
          logger.debug("host :" + proxyHost);
          logger.debug("port :" + proxyPort);
          HttpHost proxyval =
              new HttpHost(proxyHost, Integer.parseInt(proxyPort), "http");
          DefaultProxyRoutePlanner routePlanner = new DefaultProxyRoutePlanner(proxyval);
          httpclient = HttpClients.custom().setRoutePlanner(routePlanner).build();
        }
  
        String loginUrl = tokenUrl;
        httPost = new HttpPost(loginUrl);
        logger.debug("...loginUrl..."+loginUrl);
  
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Standard OAuth2 refresh form fields, filled from the stored document's client id,
        // refresh token and client secret.
        params.add(new BasicNameValuePair("grant_type", REFRESH_TOKEN));
        params.add(new BasicNameValuePair("client_id", msgToken.getClientId()));
  
        params.add(new BasicNameValuePair(REFRESH_TOKEN, msgToken.getRefreshToken()));
        params.add(new BasicNameValuePair("client_secret", msgToken.getClientSecret()));
  
        httPost.setEntity(new UrlEncodedFormEntity(params, UTF_8));
        httPost.setHeader(CONTENT_TYPE, "application/x-www-form-urlencoded");
        result = httpclient.execute(httPost);
        int httpResponseCode = result.getStatusLine().getStatusCode();
        logger.debug("......getAccessTokenAndUpdateInDB....."+httpResponseCode);
        // Any status outside 2xx counts as a failed refresh. Only a 2xx body is parsed as a token
        // response.
        if(httpResponseCode / 100 != 2) {
          logger.error("TOKEN has expired so remap the token...... ");
          tokenUpdated = false;
          // Returning inside try still runs the finally block, so the response and client are
          // closed.
          return tokenUpdated;
        }
        InputStream inputStream = result.getEntity().getContent();
        BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder response = new StringBuilder("");
        String line;
        while ((line = rd.readLine()) != null) {
          response.append(line);
        }
        // Closing the reader also closes the entity's content stream.
        rd.close();
        final JSONObject jsonObject = new JSONObject(response.toString());
        // optString yields "" when access_token is missing, so a 2xx reply without it stores an
        // empty access token and still reports success.
        accessToken = jsonObject.optString("access_token");
        // When the response carries no refresh token, the stored one is kept.
        refreshToken = jsonObject.optString(REFRESH_TOKEN, msgToken.getRefreshToken());
        updateMSGToken(cloudId, accessToken, refreshToken);
        tokenUpdated = true;
      } catch (Exception e) {
        logger.error("...unable to update access token.........");
      } finally {
        // closeQuietly accepts null, which covers failures before the client or response exist.
        HttpClientUtils.closeQuietly(result);
        HttpClientUtils.closeQuietly(httpclient);
      }
    }else {
      logger.error("....no token available.........");   
    }
    return tokenUpdated;

  }

  /**
   * Returns the first Proxy document in the order findAll returns them, or null when the
   * collection is empty; updateTokenForODBBackup then falls back to the registry's settings.
   */
  public Proxy getProxy(int cloudId) {
    List<Proxy> proxies;
    
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    proxies = mongoTemplate.findAll(Proxy.class);
    
    if (CollectionUtils.isEmpty(proxies)) {
      return null;
    }
    return proxies.get(0);
  }
  
  
  /**
   * The empty Query targets the same first MSGTokens document that the reads use; if none exists,
   * updateFirst writes nothing.
   */
  private void updateMSGToken(int cloudId,String accessToken,String refreshToken) {
    
    Query query = new Query();
    Update update = new Update();
    update.set("accessToken", accessToken);
    update.set("refreshToken", refreshToken);
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    mongoTemplate.updateFirst(query, update, MSGTokens.class);

  }

  @Override
  public void saveMSGTokens(int cloudId, MSGTokens msgTokens) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // Removing the first existing document before the save keeps at most one; if several already
    // exist, only the first is removed.
    MSGTokens existingTokens = mongoTemplate.findOne(new Query(), MSGTokens.class);
    if(existingTokens!=null) {
      mongoTemplate.remove(existingTokens);
    }
    mongoTemplate.save(msgTokens);
  }

  @Override
  public MSGTokens getMSGTokens(int cloudId) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    return mongoTemplate.findOne(new Query(), MSGTokens.class);
  }

	
  @Override
  public MSGTokens getMSGTokensForUserId(int cloudId, ObjectId userId) {

    // Unlike getMSGTokens, this filters on userId and returns null when no document matches.
    Query query = new Query(Criteria.where(USER_ID).is(userId));
    return paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId).findOne(query, MSGTokens.class);
  }


  @Override
  public MSAppSetting getMSAppSettingsDetails(int cloudId) {
    MongoTemplate mongoTemplate = paracloudMongoFactoryUtils.getParacloudMongoTemplate(cloudId);
    // First MSAppSetting document or null; any others are never read.
    return mongoTemplate.findOne(new Query(), MSAppSetting.class);
  }
  
}

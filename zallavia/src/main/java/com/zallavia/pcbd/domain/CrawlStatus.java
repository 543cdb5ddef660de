/*
 * Maps one document of the MongoDB collection CRAWL_STATUS, which records a crawl status string
 * and its timestamp against a poll id. Alongside these it keeps the crawl response and a list of
 * search indices. All state lives in private fields that are read and written only through the
 * paired getters and setters.
 */
package com.zallavia.pcbd.domain;

import com.zallavia.paracloud.element.response.CrawlResponseElement;

import java.util.List;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "CRAWL_STATUS")
public class CrawlStatus {

	@Id
	@Field
	private ObjectId id;
	
	@Field
	private String pollId;

	/**
	 * A free-form string, since no enum or check here limits which status values are stored.
	 */
	@Field
	private String status;
	
	/**
	 * Held as a primitive long, so a new instance reports 0 until setCrawlStatusTimestamp is
	 * called.
	 */
	@Field
	private long crawlStatusTimestamp;
	
	@Field
	private CrawlResponseElement crawlResponseElement;
	
	@Field
	private List<SearchIndex> searchIndices;
	

	/**
	 * @return the id
	 */
	public ObjectId getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(ObjectId id) {
		this.id = id;
	}	

	/**
	 * @return the pollId
	 */
	public String getPollId() {
		return pollId;
	}

	/**
	 * @param pollId
	 *            the pollId to set
	 */
	public void setPollId(String pollId) {
		this.pollId = pollId;
	}

	/**
	 * @return the crawlResponseElement
	 */
	public CrawlResponseElement getCrawlResponseElement() {
		return crawlResponseElement;
	}

	/**
	 * @param crawlResponseElement
	 *            the crawlResponseElement to set
	 */
	public void setCrawlResponseElement(CrawlResponseElement crawlResponseElement) {
		this.crawlResponseElement = crawlResponseElement;
	}

	

	public List<SearchIndex> getSearchIndices() {
		return searchIndices;
	}

	public void setSearchIndices(List<SearchIndex> searchIndices) {
		this.searchIndices = searchIndices;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public long getCrawlStatusTimestamp() {
		return crawlStatusTimestamp;
	}

	public void setCrawlStatusTimestamp(long crawlStatusTimestamp) {
		this.crawlStatusTimestamp = crawlStatusTimestamp;
	}
}

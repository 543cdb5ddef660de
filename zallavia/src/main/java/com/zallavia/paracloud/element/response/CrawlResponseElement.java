package com.zallavia.paracloud.element.response;

/**
 * The answer of a crawl, kept with the crawl's status.
 */
public class CrawlResponseElement {
}

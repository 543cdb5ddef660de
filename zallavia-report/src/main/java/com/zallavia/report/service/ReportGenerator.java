package com.zallavia.report.service;

import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.ReportQueryElement;

import jakarta.servlet.http.HttpServletResponse;

/**
 * Builds one report of a cloud in the form that the query's operation type asks for. A view
 * returns its rows; a file form returns null and hands the file to the caller through the
 * response (its signedUrl header).
 */
public interface ReportGenerator<T> {

	public T generateReport(Cloud cloud, ReportQueryElement reportQueryElement, HttpServletResponse response)
			throws Exception;
}

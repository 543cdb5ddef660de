package com.zallavia.report.util;

import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.pcbd.domain.ReportQueryElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Writes report rows into a sheet and the workbook into an .xlsx file under the cloud's mount
 * point (reports/&lt;cloud name&gt;/), beside the PDF reports.
 */
public class ExcelReportUtil {

	private static final String REPORTS_PATH = "/reports/";

	private static final String XLSX_EXTENSION = ".xlsx";

	@Autowired
	CloudConfigRegistry registry;

	/** A sheet of this name with one row per record and one text cell per value. */
	@SuppressWarnings("rawtypes")
	public void createExcelSheet(List<List> recordToAdd, XSSFWorkbook workbook, String sheetName) {
		Sheet sheet = workbook.createSheet(sheetName);
		int rowNo = 0;
		for (List record : recordToAdd) {
			Row row = sheet.createRow(rowNo++);
			int cellNo = 0;
			for (Object value : record) {
				row.createCell(cellNo++).setCellValue(value == null ? "" : value.toString());
			}
		}
	}

	/**
	 * Writes the workbook and returns the file's path. The file is named by the query's display
	 * name (a scheduled report) when it has one, else by the file name and the current millis.
	 */
	public String writeExcelForXlsx(int cloudId, XSSFWorkbook workbook, ReportQueryElement reportQueryElement,
			String fileName, String cloudName) throws IOException {
		String name = StringUtils.isNotEmpty(reportQueryElement.getDisplayName()) ? reportQueryElement.getDisplayName()
				: fileName + "_" + System.currentTimeMillis();
		String folder = registry.get(cloudId).getPropertyFileValueParacloudMountPoint() + REPORTS_PATH + cloudName;
		createDirs(folder);
		String file = folder + "/" + name + XLSX_EXTENSION;
		try (OutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}
		return file;
	}

	/** Creates the folder and its parents where missing. */
	public void createDirs(String folder) throws IOException {
		File dir = new File(folder);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + folder);
		}
	}
}

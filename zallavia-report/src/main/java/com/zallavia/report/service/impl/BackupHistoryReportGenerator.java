/*
 * Builds the backup history report for one cloud, either as data returned to the caller, as an
 * Excel workbook or as a PDF. generateReport gets backup batches from
 * getBackupBatchListFromReportQuery, which queries either by policy users or by user and device
 * over a whole-day date range and then narrows the list by product type. Batches that have not
 * finished are then dropped, and the rest are converted to history elements. The product type's
 * report settings and the requested operation pick one output. The Excel path turns the elements
 * into rows of strings for ExcelReportUtil, while the PDF path builds an HTML table, renders it to
 * a temporary file, watermarks it into a final file and uploads that file, putting its URL in the
 * "signedUrl" response header.
 */
package com.zallavia.report.service.impl;

import com.openhtmltopdf.outputdevice.helper.BaseRendererBuilder;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;
import com.zallavia.bluvault.sas.helper.BlobStorageHelper;
import com.zallavia.paracloud.constant.CPHelperConstant;
import com.zallavia.paracloud.constant.CloudConfigRegistry;
import com.zallavia.paracloud.constant.Report;
import com.zallavia.paracloud.element.BackupHistoryElement;
import com.zallavia.paracloud.element.BackupHistoryResponse;
import com.zallavia.pcbd.dao.BackupBatchDao;
import com.zallavia.pcbd.dao.UserDao;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.ReportQueryElement;
import com.zallavia.pcbd.domain.User;
import com.zallavia.report.service.ReportGenerator;
import com.zallavia.report.util.ExcelReportUtil;
import com.zallavia.report.util.PdfReportUtil;
import com.zallavia.report.util.ReportUtil;

import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.util.CollectionUtils;

/**
 * Gets the DAOs and report utilities through the constructor, while the config registry and the
 * blob helper are filled by field injection; only the Excel and PDF paths read those last two.
 */
public class BackupHistoryReportGenerator implements ReportGenerator<BackupHistoryResponse> {

	/**
	 * Path segment placed between the cloud's mount point and the cloud name when the PDF file
	 * paths are built.
	 */
	private static final String REPORTS_PATH = "/reports/";

	private static final String PDF_EXTENSION = ".pdf";

	private static Logger logger = LogManager.getLogger();
	
	/**
	 * Looked up by cloud id to get the mount point under which PDF files are written.
	 */
	@Autowired
	CloudConfigRegistry registry;

	/**
	 * Uploads finished report files and returns the URL that is set in the "signedUrl" header.
	 */
	@Autowired
	private BlobStorageHelper blobStorageHelper;

	private final BackupBatchDao backupBatchDao;
	private final UserDao userDao;
	private final ReportUtil reportUtil;
	private final ExcelReportUtil excelReportUtil;
	private final PdfReportUtil pdfReportUtil;

	/**
	 * Collects batches for the query's date range, widened by ReportUtil from the start of the
	 * start date's day to the end of the end date's day. When policy names are present, the users
	 * under those policies (for one product type) are looked up and each user's batches are
	 * gathered with an empty device filter. Otherwise a single query uses the query's user and
	 * device names. The combined list is then filtered by product type.
	 */
	private List<BackupBatch> getBackupBatchListFromReportQuery(Cloud cloud, ReportQueryElement reportQueryElement) {
		List<BackupBatch> backupBatchList = new ArrayList<BackupBatch>();
		int cloudId = cloud.getCloudId();
		// Product type for the policy user lookup: the backup product's type in lower case by
		// default, replaced by the query's product type when that is not empty.
		String productType = CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType().toLowerCase();
		if (!CollectionUtils.isEmpty(reportQueryElement.getPolicyNames())) {
			logger.debug("policies" + reportQueryElement.getPolicyNames());
			if (StringUtils.isNotEmpty(reportQueryElement.getProductType())) {
				productType = reportQueryElement.getProductType();
			}
			List<User> userList = userDao.getAllUsersByPolicyNames(cloudId, reportQueryElement.getPolicyNames(),
					productType);

			// One batch query per user; the batches of several users are appended in user order,
			// and duplicates are not removed.
			for (User user : userList) {
				backupBatchList.addAll(backupBatchDao.getAllBackupBatch(cloudId, user.getUserName(), "",
						reportUtil.getStartOfDay(reportQueryElement.getStartDate()),
						reportUtil.getEndOfDay(reportQueryElement.getEndDate())));
			}
		} else {
			logger.debug("reportQueryElement.getStartDate()" + reportQueryElement.getStartDate() + ".."
					+ reportQueryElement.getEndDate());
			logger.debug(reportUtil.getStartOfDay(reportQueryElement.getStartDate()) + "..........."
					+ reportUtil.getEndOfDay(reportQueryElement.getEndDate()));

			// Without policy names, the query's user and device names go straight to the DAO in a
			// single call, with no per-user loop.
			List<BackupBatch> backupBatchListNew = backupBatchDao.getAllBackupBatchForExcelWithoutPagination(cloudId,
					reportQueryElement.getUserName(), reportQueryElement.getDeviceName(),
					reportUtil.getStartOfDay(reportQueryElement.getStartDate()),
					reportUtil.getEndOfDay(reportQueryElement.getEndDate()));

			backupBatchList.addAll(backupBatchListNew);
		}

		logger.debug("backupBatchList count : " + backupBatchList.size());

		// Keeps only the batches for the requested product. The Microsoft products match on a
		// marker inside the device name, and the Google and server products match on the device
		// type. A product type that matches none of these branches leaves the list unfiltered.
		// Exchange is compared case-sensitively, while the other branches ignore case.
		if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.ODB.getProductType()
				.equalsIgnoreCase(reportQueryElement.getProductType())) {
			backupBatchList = backupBatchList.stream()
					.filter(backupBatch -> backupBatch.getDeviceName()
							.contains(CPHelperConstant.MICROSOFT_ONEDRIVE_DEVICE))
					.collect(Collectors.toList());
		} else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.EXCHANGE.getProductType()
				.equals(reportQueryElement.getProductType())) {
			backupBatchList = backupBatchList.stream()
					.filter(backupBatch -> backupBatch.getDeviceName()
							.contains(CPHelperConstant.MICROSOFT_EXCHANGE_DEVICE))
					.collect(Collectors.toList());
		} else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
				.equalsIgnoreCase(reportQueryElement.getProductType())) {
			backupBatchList = backupBatchList.stream()
					.filter(backupBatch -> backupBatch.getDeviceName()
							.contains(CPHelperConstant.MICROSOFT_SHAREPOINT_DEVICE))
					.collect(Collectors.toList());
		}else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType()
				.equalsIgnoreCase(reportQueryElement.getProductType())) {
			// Plain backup keeps what no other product claims: a device name with none of the
			// OneDrive, Exchange, SharePoint or server markers, and a device type that is null or
			// is neither Gmail nor Google Drive.
			backupBatchList = backupBatchList.stream()
					.filter(backupBatch -> !backupBatch.getDeviceName()
							.contains(CPHelperConstant.MICROSOFT_SHAREPOINT_DEVICE)
							&& !backupBatch.getDeviceName().contains(CPHelperConstant.MICROSOFT_EXCHANGE_DEVICE)
							&& !backupBatch.getDeviceName().contains(CPHelperConstant.MICROSOFT_ONEDRIVE_DEVICE)
							&& !backupBatch.getDeviceName().contains(CPHelperConstant.SERVER_DEVICE)
							&& (backupBatch.getDeviceType() == null ||
							(!backupBatch.getDeviceType().equalsIgnoreCase(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType())
									&& !backupBatch.getDeviceType().equalsIgnoreCase(CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()))))
					.collect(Collectors.toList());
		}else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()
				.equalsIgnoreCase(reportQueryElement.getProductType())) {
			// Because the comparison starts from the constant, a batch with a null device type
			// simply fails the match here and in the two branches below.
			backupBatchList = backupBatchList.stream()
					.filter(backupBatch -> CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType()
							.equalsIgnoreCase(backupBatch.getDeviceType()))
					.collect(Collectors.toList());
		}else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
				.equalsIgnoreCase(reportQueryElement.getProductType())) {
			backupBatchList = backupBatchList.stream()
					.filter(backupBatch -> CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
							.equalsIgnoreCase(backupBatch.getDeviceType()))
					.collect(Collectors.toList());
		}
		else if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
		        .equalsIgnoreCase(reportQueryElement.getProductType())) {
			backupBatchList = backupBatchList.stream()
					.filter(backupBatch -> CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType()
							.equalsIgnoreCase(backupBatch.getDeviceType()))
					.collect(Collectors.toList());
		}

		logger.debug(reportUtil.getStartOfDay(reportQueryElement.getStartDate()) + "<<<<<<<<<<<<<<<<start:end>>>>>>>>>>>>>>>>>>>>>>>" + reportUtil.getEndOfDay(reportQueryElement.getEndDate()));
		logger.debug("backupBatchList count : " + backupBatchList.size());

		return backupBatchList;
	}

	/**
	 * Stores the collaborators used by every report path; they stay fixed for the generator's
	 * lifetime.
	 */
	public BackupHistoryReportGenerator(BackupBatchDao backupBatchDao, UserDao userDao, ReportUtil reportUtil,
			ExcelReportUtil excelReportUtil, PdfReportUtil pdfReportUtil) {
		this.backupBatchDao = backupBatchDao;
		this.userDao = userDao;
		this.reportUtil = reportUtil;
		this.excelReportUtil = excelReportUtil;
		this.pdfReportUtil = pdfReportUtil;
	}

	/**
	 * Produces the report for the requested operation. A view returns the filled response, while
	 * Excel and PDF write files, set the signed URL header and return null. Each output must be
	 * enabled for the product type in Report.BACKUP_HISTORY and must match the operation type. An
	 * empty element list for Excel or PDF raises an exception whose message is the 403 status
	 * code, and any other combination raises "Not a valid operation Type". Every exception is
	 * logged and rethrown unchanged.
	 */
	@Override
	public BackupHistoryResponse generateReport(Cloud cloud, ReportQueryElement reportQueryElement,
			HttpServletResponse response) throws Exception {
		logger.debug("process=Inside BackupHistoryReportGenerator, status started");
		BackupHistoryResponse backupHistoryResponse = new BackupHistoryResponse();
		try {
			List<BackupBatch> backupBatchList = getBackupBatchListFromReportQuery(cloud, reportQueryElement);
			
			logger.debug("before......." + backupBatchList.size());
			// Drops batches whose status is null or empty and those whose status is "STARTED" in
			// any case. For example, of the statuses STARTED, started, COMPLETED and "", only
			// COMPLETED is kept.
			backupBatchList = backupBatchList.stream()
		            .filter(batch -> StringUtils.isNotEmpty(batch.getStatus()) && !batch.getStatus().equalsIgnoreCase("STARTED"))
		            .collect(Collectors.toList());
			logger.debug("after......." + backupBatchList.size());

			// Elements are built from the filtered batches with the cloud id, and are stored on
			// the response before the output is chosen, so the view path returns them as they are.
			List<BackupHistoryElement> backupHistoryElements = reportUtil.getBackupBatchElements(cloud.getCloudId(), backupBatchList);
			backupHistoryResponse.setBackupHistoryElement(backupHistoryElements);
			// The checks run in the order view, Excel, PDF; each needs both the product's setting
			// and a matching operation type, compared through their string forms.
			if (Report.BACKUP_HISTORY.getProducts().get(reportQueryElement.getProductType())
					.isView() && ReportQueryElement.ReportOperation.GENERATE_VIEW.toString()
							.equals(reportQueryElement.getOperationType().toString())) {

				logger.debug("generated view as per operationType, status=completed");
				return backupHistoryResponse;
			} else if (Report.BACKUP_HISTORY.getProducts().get(reportQueryElement.getProductType()).isExcel()
					&& ReportQueryElement.ReportOperation.GENERATE_EXCEL.toString()
							.equals(reportQueryElement.getOperationType().toString())) {
				if (backupHistoryElements!=null && backupHistoryElements.size()>0) { 
					createExcelBackupHistory(cloud.getCloudId(), backupHistoryElements, reportQueryElement, cloud, response);
					logger.debug("Backup History excel report generated successfully");
					// Only the Excel path sets the status here; the caller receives null and finds
					// the file through the response header.
					response.setStatus(HttpStatus.OK.value());
					return null; 
				}else {
					logger.debug("No record found to create excel for Backup history ");
					// The exception message is just the text "403", not a description.
					throw new Exception(Integer.toString(HttpStatus.FORBIDDEN.value()));
				}
			} else if (Report.BACKUP_HISTORY.getProducts().get(reportQueryElement.getProductType()).isPdf()
					&& ReportQueryElement.ReportOperation.GENERATE_PDF.toString()
							.equals(reportQueryElement.getOperationType().toString())) {
				if (backupHistoryElements!=null && backupHistoryElements.size()>0) { 
					createPdfBackupHistory(cloud, backupHistoryElements, reportQueryElement,
							response);
					logger.debug("Data protection scorecard pdf report generated successfully");
					return null; 
				}else {
					logger.debug("No record found to create pdf for Backup history ");
					throw new Exception(Integer.toString(HttpStatus.FORBIDDEN.value()));
				}
			}else {
				throw new Exception("Not a valid operation Type");
			}

		} catch (Exception e) {
			logger.error("There is an exception during Backup history report creation");
			throw e;
		}

	}

	/**
	 * Builds the sheet as a list of rows, each a list of cell strings, in a fixed order: a
	 * generated-on row, one row holding all query inputs in a single cell, a title row, the header
	 * row, and then one row per element. SharePoint gets site name plus the four common columns,
	 * server gets server name plus the four, and every other product gets user name and asset name
	 * plus the four.
	 */
	private List<List> updateValuesToExcelforBackupHistory(List<BackupHistoryElement> backupHistoryElements ,ReportQueryElement reportQueryElement) {

		logger.debug("inside the Report for BackupHistory ");
		List<List> recordToAdd = new ArrayList<>();

		List<String> headerRow = new ArrayList<>();
		// Generation time comes from ReportUtil's time zone formatting of the current clock.
		String currentDate = reportUtil.getTimeZoneShortFormat(System.currentTimeMillis());

		if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
				.equals(reportQueryElement.getProductType())) {
			headerRow.add(BACKUP_HISTORY_CONSTANT.SITE_NAME.getHeaders());
			headerRow.add(BACKUP_HISTORY_CONSTANT.START_TIME.getHeaders());
			headerRow.add(BACKUP_HISTORY_CONSTANT.END_TIME.getHeaders());
			headerRow.add(BACKUP_HISTORY_CONSTANT.FILES_BACKED_UP.getHeaders());
			headerRow.add(BACKUP_HISTORY_CONSTANT.REMARKS.getHeaders());

		} else {
			if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
					.equals(reportQueryElement.getProductType())) {
				headerRow.add(BACKUP_HISTORY_CONSTANT.SERVER_NAME.getHeaders());
			} else {
				headerRow.add(BACKUP_HISTORY_CONSTANT.USER_NAME.getHeaders());
				headerRow.add(BACKUP_HISTORY_CONSTANT.ASSET_NAME.getHeaders());
			}
			headerRow.add(BACKUP_HISTORY_CONSTANT.START_TIME.getHeaders());
			headerRow.add(BACKUP_HISTORY_CONSTANT.END_TIME.getHeaders());
			headerRow.add(BACKUP_HISTORY_CONSTANT.FILES_BACKED_UP.getHeaders());
			headerRow.add(BACKUP_HISTORY_CONSTANT.REMARKS.getHeaders());

		}
		List<String> reportDateRow = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		reportDateRow.add(BACKUP_HISTORY_CONSTANT.REPORT_GENERATED_ON.getHeaders() + currentDate);
		recordToAdd.add(reportDateRow);
		// Filter inputs are joined into one cell, each part followed by three spaces; for example,
		// policies A and B plus user u1 give "Policy Name :A, B   User ID :u1   ". The date part
		// appears only when both dates are set.
		List<String> userInputsRow = new ArrayList<>();
		if (!reportQueryElement.getPolicyNames().isEmpty()) {
			String policyNames = String.join(", ", reportQueryElement.getPolicyNames());
			sb.append(BACKUP_HISTORY_CONSTANT.POLICYNAME.getHeaders() + policyNames + "   ");
		}
		if (StringUtils.isNotEmpty(reportQueryElement.getUserName())) {
			sb.append(BACKUP_HISTORY_CONSTANT.USERNAME.getHeaders() + reportQueryElement.getUserName() + "   ");
		}
		if (StringUtils.isNotEmpty(reportQueryElement.getDeviceName())) {
			sb.append(BACKUP_HISTORY_CONSTANT.ASSETNAME.getHeaders() + reportQueryElement.getDeviceName() + "   ");
		}
		if (StringUtils.isNotEmpty(reportQueryElement.getStartDate()) && StringUtils.isNotEmpty(reportQueryElement.getEndDate())) {
			sb.append(BACKUP_HISTORY_CONSTANT.FROMDATE.getHeaders()
					+ reportUtil.getTimeZoneShortFormatwithoutTime(reportUtil.getStartOfDay(reportQueryElement.getStartDate())) + "   "
					+ BACKUP_HISTORY_CONSTANT.TODATE.getHeaders()
					+ reportUtil.getTimeZoneShortFormatwithoutTime(reportUtil.getEndOfDay(reportQueryElement.getEndDate())));
		}

		userInputsRow.add(sb.toString());
		recordToAdd.add(userInputsRow);
		List<String> titleRow = new ArrayList<>();
		titleRow.add(BACKUP_HISTORY_CONSTANT.BACKUP_HISTORY.getHeaders());

		recordToAdd.add(titleRow);

		// The header row comes right before the data rows, and its column count must match each
		// data row built below.
		recordToAdd.add(headerRow);
		for (BackupHistoryElement backupHistoryElement : backupHistoryElements) {
			List<String> dataRow = new ArrayList<>();

			if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
					.equals(reportQueryElement.getProductType())) {
				dataRow.add(backupHistoryElement.getDeviceName());
				dataRow.add(backupHistoryElement.getStartTime());
				dataRow.add(backupHistoryElement.getEndTime());
				dataRow.add(backupHistoryElement.getUploadedFiles());
				dataRow.add(backupHistoryElement.getAction());

				recordToAdd.add(dataRow);
			} else {
				// For server products the column shows the device name, falling back to the user
				// name when the device name is null or empty.
				if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
						.equals(reportQueryElement.getProductType())) {
					if (StringUtils.isNotEmpty(backupHistoryElement.getDeviceName())) {
						dataRow.add(backupHistoryElement.getDeviceName());
					} else {
						dataRow.add(backupHistoryElement.getUserName());
					}
				} else {
					dataRow.add(backupHistoryElement.getUserName());
					dataRow.add(backupHistoryElement.getDeviceName());
				}
				dataRow.add(backupHistoryElement.getStartTime());
				dataRow.add(backupHistoryElement.getEndTime());
				dataRow.add(backupHistoryElement.getUploadedFiles());
				dataRow.add(backupHistoryElement.getAction());

				recordToAdd.add(dataRow);

			}
		}

		return recordToAdd;

	}

	/**
	 * Creates the workbook: ExcelReportUtil fills a sheet named by the report's first file name
	 * part and then writes it out, returning the file value used for upload. The file is uploaded
	 * and the URL set in the "signedUrl" header only when the query has no display name. The
	 * workbook is closed by try-with-resources even when a step fails.
	 */
	private void createExcelBackupHistory(int cloudId, List<BackupHistoryElement> backupHistoryElements, ReportQueryElement reportQueryElement, Cloud cloud, HttpServletResponse response)
			throws Exception {
		if (!backupHistoryElements.isEmpty()) {
			logger.debug("inside the createExcelBackupHistory ");
			try (XSSFWorkbook workbook = new XSSFWorkbook();) {
				List<List> recordToAdd = updateValuesToExcelforBackupHistory(backupHistoryElements, reportQueryElement);
				excelReportUtil.createExcelSheet(recordToAdd, workbook, Report.BACKUP_HISTORY.getFileName()[0]);
				String file = excelReportUtil.writeExcelForXlsx(cloudId, workbook, reportQueryElement, Report.BACKUP_HISTORY.getFileName()[0],
						cloud.getCloudName());
				if (StringUtils.isEmpty(reportQueryElement.getDisplayName())) {
					String url=blobStorageHelper.uploadreportsToBlob(cloud, file, Report.BACKUP_HISTORY.getFileName()[1], Report.BACKUP_HISTORY.getFileName()[0], false, 0L);
					response.setHeader("signedUrl",url);

				}
			} catch (Exception e) {
				logger.debug("Exception while creating the excel sheet for BackupHistory" + e.getMessage());
				logger.debug("Exception while creating the excel sheet for BackupHistory" + e);
				throw e;
			}

		}
	}

	/**
	 * Opens the table and writes its header row: a serial number column, then site name for
	 * SharePoint, server name for server, or user name and asset name otherwise, followed by the
	 * four common columns. The table is left open, because updateBackupHistoryOnPdf adds rows and
	 * createPdfBackupHistory closes it, so this column order must match that method.
	 */
	private void headerOfPdfForBackupHistory(StringBuilder htmlContent,
			List<BackupHistoryElement> backupHistoryElements, ReportQueryElement reportQueryElement) throws Exception {

		if (!CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
				.equals(reportQueryElement.getProductType())) {

			htmlContent.append("<table>").append("<tr>")
					.append("<th class=\"col-1\">" + BACKUP_HISTORY_CONSTANT.SL_NO.getHeaders() + "</th>");
			if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
					.equals(reportQueryElement.getProductType())) {
				htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.SERVER_NAME.getHeaders() + "</th>");
			} else {
				htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.USER_NAME.getHeaders() + "</th>");

				htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.ASSET_NAME.getHeaders() + "</th>");

			}
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.START_TIME.getHeaders() + "</th>");
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.END_TIME.getHeaders() + "</th>");
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.FILES_BACKED_UP.getHeaders() + "</th>");
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.REMARKS.getHeaders() + "</th>");

		} else {
			htmlContent.append("<table>").append("<tr>")
					.append("<th class=\"col-1\">" + BACKUP_HISTORY_CONSTANT.SL_NO.getHeaders() + "</th>");
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.SITE_NAME.getHeaders() + "</th>");

			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.START_TIME.getHeaders() + "</th>");
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.END_TIME.getHeaders() + "</th>");
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.FILES_BACKED_UP.getHeaders() + "</th>");
			htmlContent.append("<th>" + BACKUP_HISTORY_CONSTANT.REMARKS.getHeaders() + "</th>");
		}

		htmlContent.append("</tr>");

	}

	/**
	 * Renders the PDF report. Both file paths share one millisecond stamp, and the temporary one
	 * has "temp" before the extension; for example, mount point /m, cloud c1, file part R and
	 * stamp 42 give /m/reports/c1/R_42temp.pdf and /m/reports/c1/R_42.pdf. The HTML holds a style
	 * block, paragraphs for the generation time and the filters that are set, and then the table.
	 * Unlike the Excel path, the final file is uploaded whether or not a display name is set.
	 */
	private void createPdfBackupHistory(Cloud cloud, List<BackupHistoryElement> backupHistoryElements, ReportQueryElement reportQueryElement,
			HttpServletResponse response) throws Exception {


		String cloudName = cloud.getCloudName();
		long millSec = System.currentTimeMillis();
		String tempFile= registry.get(cloud.getCloudId()).getPropertyFileValueParacloudMountPoint() + REPORTS_PATH + cloudName + "/" + Report.BACKUP_HISTORY.getFileName()[0] + "_"
				+ millSec + "temp" + PDF_EXTENSION;

		String file = registry.get(cloud.getCloudId()).getPropertyFileValueParacloudMountPoint() + REPORTS_PATH + cloudName + "/" + Report.BACKUP_HISTORY.getFileName()[0] + "_"
				+ millSec + PDF_EXTENSION;
		StringBuilder htmlContent = new StringBuilder();
		String currentDate = reportUtil.getTimeZoneShortFormat(System.currentTimeMillis());
	



		htmlContent.append("<!DOCTYPE html>").append("<html>").append("<head>").append("<style>")
				.append(" body {font-family: Arial, sans-serif;}")
				.append("table { width: 100%; border-collapse: collapse;table-layout: fixed }")
				.append("table, th, td { border: 1px solid black; }")
				.append("th, td { padding: 5px; text-align: left; word-wrap: break-word; }")
				.append("th { background-color: #f2f2f2; font-size: 10px; }")
				.append(".col-1 { max-width: 30px;width: 20px; }")
				.append("td { word-wrap: break-word; font-size: 10px; }").append("</style>").append("</head>")
				.append("<body>").append("<p>" + BACKUP_HISTORY_CONSTANT.REPORT_GENERATED_ON.getHeaders() + currentDate + "</p>");
		// Filter values from the query pass through escapeHtml before entering the markup.
		if (!reportQueryElement.getPolicyNames().isEmpty()) {
			String policyNames = String.join(", ", reportQueryElement.getPolicyNames());
			htmlContent.append("<p>" + BACKUP_HISTORY_CONSTANT.POLICYNAME.getHeaders() + escapeHtml(policyNames) + "</p>");
		}
		// SharePoint shows the device name under the site name caption and has no user line; other
		// products show user and asset lines.
		if (!CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
				.equals(reportQueryElement.getProductType())) {
			if (StringUtils.isNotEmpty(reportQueryElement.getUserName())) {
				htmlContent
						.append("<p>" + BACKUP_HISTORY_CONSTANT.USERNAME.getHeaders() + escapeHtml(reportQueryElement.getUserName()) + "</p>");
			}
			if (StringUtils.isNotEmpty(reportQueryElement.getDeviceName())) {
				htmlContent.append("<p>" + BACKUP_HISTORY_CONSTANT.ASSETNAME.getHeaders() + escapeHtml(reportQueryElement.getDeviceName()) + "</p>");
			}
		} 
		else {
			if (StringUtils.isNotEmpty(reportQueryElement.getDeviceName())) {
				htmlContent.append("<p>" + BACKUP_HISTORY_CONSTANT.SITENAME.getHeaders() + escapeHtml(reportQueryElement.getDeviceName()) + "</p>");
			}

		}

		if (StringUtils.isNotEmpty(reportQueryElement.getStartDate()) && StringUtils.isNotEmpty(reportQueryElement.getEndDate())) {
			htmlContent.append("<p>" + BACKUP_HISTORY_CONSTANT.FROMDATE.getHeaders()
					+ reportUtil.getTimeZoneShortFormatwithoutTime(reportUtil.getStartOfDay(reportQueryElement.getStartDate())) + " " + BACKUP_HISTORY_CONSTANT.TODATE.getHeaders()
					+ reportUtil.getTimeZoneShortFormatwithoutTime(reportUtil.getEndOfDay(reportQueryElement.getEndDate())) + "</p>");
		}

		

		try {
			// The parent directory is created before the temporary file is opened, since
			// FileOutputStream does not create missing directories.
			excelReportUtil.createDirs(new File(tempFile).getParent());

			// Header, rows and closing tags must be appended in this order to form one complete
			// table.
			headerOfPdfForBackupHistory(htmlContent, backupHistoryElements, reportQueryElement);
			updateBackupHistoryOnPdf(backupHistoryElements, htmlContent, reportQueryElement);
			htmlContent.append("</table>").append("</body>").append("</html>");
			
			logger.debug(htmlContent + "htmlContent............");
			// The stream is closed by try-with-resources before the watermark step reads the
			// temporary file.
			try (OutputStream outputStream = new FileOutputStream(new File(tempFile))) {
				PdfRendererBuilder builder = new PdfRendererBuilder();
				// A null base URI means relative resource references cannot be resolved, and the
				// markup relies only on its inline style block.
				builder.withHtmlContent(htmlContent.toString(), null);
				// 594 by 420 millimetres, width before height, gives a landscape page for the wide
				// table.
				builder.useDefaultPageSize(594f, 420f, BaseRendererBuilder.PageSizeUnits.MM);
				builder.toStream(outputStream);
				builder.run();
			}
			logger.debug("PDF created successfully at " + tempFile);
			logger.debug("PDF created successfully.");
			// The watermark step gets the rendered temporary path and the final path; only the
			// final path is uploaded afterwards.
			pdfReportUtil.addWatermarkToPDF(tempFile, file, cloud.getCloudId());
			String url=blobStorageHelper.uploadreportsToBlob(cloud, file, Report.BACKUP_HISTORY.getFileName()[1], Report.BACKUP_HISTORY.getFileName()[0],
				false, 0L);
			response.setHeader("signedUrl",url);

		} catch (Exception e) {
			logger.debug("Exception while creating the pdf sheet for BackupHistory" + e.getMessage());
			logger.debug("Exception while creating the pdf sheet for BackupHistory" + e);
			throw e;
		} 

	}

	/**
	 * Appends one row per element with a serial number counting from 1, followed by cells in the
	 * same order as the header from headerOfPdfForBackupHistory. Every element value passes
	 * through escapeHtml before it is placed in a cell.
	 */
	private void updateBackupHistoryOnPdf(List<BackupHistoryElement> backupHistoryElements, StringBuilder htmlContent,
			ReportQueryElement reportQueryElement) throws Exception {
		long slNo = 0L;
		for (BackupHistoryElement backupHistoryElement : backupHistoryElements) {
			slNo++;
			htmlContent.append("<tr>");
			htmlContent.append("<td>" + slNo + "</td>");

			if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SHAREPOINT.getProductType()
					.equals(reportQueryElement.getProductType())) {
				htmlContent.append("<td>" + escapeHtml(backupHistoryElement.getDeviceName()) + "</td>");
			} else {
				if (CPHelperConstant.ZALLAVIA_PRODUCT_TYPE.SERVER.getProductType()
						.equals(reportQueryElement.getProductType())) {
					String deviceName = backupHistoryElement.getDeviceName();
					// Server name prefers the device name and falls back to the user name when
					// that is null or empty, the same rule as in the Excel rows.
					String serverName = (StringUtils.isNotEmpty(deviceName)) ? deviceName : backupHistoryElement.getUserName();						
					htmlContent.append("<td>").append(escapeHtml(serverName)).append("</td>");				} 
				else {
					htmlContent.append("<td>" + escapeHtml(backupHistoryElement.getUserName()) + "</td>");
					htmlContent.append("<td>" + escapeHtml(backupHistoryElement.getDeviceName()) + "</td>");					
				}
			}
			htmlContent.append("<td>" + escapeHtml(backupHistoryElement.getStartTime()) + "</td>");
			htmlContent.append("<td>" + escapeHtml(backupHistoryElement.getEndTime()) + "</td>");
			htmlContent.append("<td>" + escapeHtml(backupHistoryElement.getUploadedFiles()) + "</td>");
			htmlContent.append("<td>" + escapeHtml(backupHistoryElement.getAction()) + "</td>");
			htmlContent.append("</tr>");
		}

	}

	/**
	 * Escapes text placed in the PDF's HTML. Each character is replaced at most once, so output is
	 * never escaped twice; for example, "a<b&c" becomes "a&lt;b&amp;c". A null value becomes the
	 * text "null".
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Label texts for column headers and filter captions. Captions ending in " :" or a space are
	 * joined directly to their values; for example, "From Date :" is followed by the formatted
	 * date. The Excel rows use the asset name caption for every product, while the PDF switches to
	 * the site name caption for SharePoint.
	 */
	private enum BACKUP_HISTORY_CONSTANT {

		SL_NO("SR. No."), SITE_NAME("Site Name"), USER_NAME("User Name"), ASSET_NAME("Asset Name"),
		 START_TIME("Start Time"), END_TIME("End Time"),
		FILES_BACKED_UP("Files Backed Up"), REMARKS("Remarks"), REPORT_GENERATED_ON("Report generated on "),
		 POLICYNAME("Policy Name :"),
		USERNAME("User ID :"), ASSETNAME("Asset Name :"), SITENAME("Site Name :"), FROMDATE("From Date :"), TODATE("To Date :"), BACKUP_HISTORY("Backup History"),SERVER_NAME("Server Name");
		private final String headers;

		BACKUP_HISTORY_CONSTANT(String headers) {
			this.headers = headers;
		}

		public String getHeaders() {
			return headers;
		}
	}
}

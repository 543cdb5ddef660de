/*
 * Checks BackupHistoryReportGenerator end to end through the shared report context. Backup batches
 * are saved for cloud 1, named acme, through BackupBatchDao, a query over March 2024 is built, and
 * the generator's answer is inspected. A view returns its rows directly. The Excel and PDF forms
 * return null and put a signedUrl header on the response, which download fetches over HTTP from
 * the blob service so the file can be parsed. Batch times are built in the JVM's zone, the same
 * zone the report formats them in, so expected times read as the wall-clock values given here.
 */
package com.zallavia.report.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallavia.paracloud.constant.CPHelperConstant.ZALLAVIA_PRODUCT_TYPE;
import com.zallavia.paracloud.element.BackupHistoryElement;
import com.zallavia.pcbd.dao.BackupBatchDao;
import com.zallavia.pcbd.dao.CloudDao;
import com.zallavia.pcbd.domain.BackupBatch;
import com.zallavia.pcbd.domain.Cloud;
import com.zallavia.pcbd.domain.CloudProperties;
import com.zallavia.pcbd.domain.ReportQueryElement;
import com.zallavia.pcbd.domain.ReportQueryElement.ReportOperation;
import com.zallavia.pcbd.domain.User;
import com.zallavia.report.ReportContextTest;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

class BackupHistoryReportGeneratorTest extends ReportContextTest {

	private static final String BACKUP = ZALLAVIA_PRODUCT_TYPE.BACKUP.getProductType();

	private static final String GMAIL = ZALLAVIA_PRODUCT_TYPE.GMAIL.getProductType();

	private final BackupHistoryReportGenerator generator = bean(BackupHistoryReportGenerator.class);

	@Test
	void viewListsTheBatchesOfTheUserInTheRangeNewestFirst() throws Exception {
		storeTwoBatchesOfU1();
		// This batch falls in February, outside the query's March range, so only the two March
		// batches come back.
		store("u1", "Laptop-1", null, "COMPLETED", "2024-02-20T10:00", "2024-02-20T10:30");
		List<BackupHistoryElement> rows = generator.generateReport(cloud(),
				query(BACKUP, ReportOperation.GENERATE_VIEW, "u1", null), new MockHttpServletResponse())
				.getBackupHistoryElement();
		assertEquals(2, rows.size());
		// Rows are newest first: the 7 March FAILED batch leads and the 5 March COMPLETED one
		// follows.
		BackupHistoryElement row = rows.get(0);
		assertEquals(List.of("u1", "Laptop-1", "3/9", "FAILED"),
				List.of(row.getUserName(), row.getDeviceName(), row.getUploadedFiles(), row.getAction()));
		// Only the prefix is checked, since the zone's short name follows the time.
		assertTrue(row.getStartTime().startsWith("07-Mar-2024 09:00:00"), row.getStartTime());
		assertTrue(row.getEndTime().startsWith("07-Mar-2024 09:20:00"), row.getEndTime());
		assertEquals("COMPLETED", rows.get(1).getAction());
	}

	@Test
	void excelIsUploadedAndHoldsTheFiltersHeadersAndRows() throws Exception {
		storeTwoBatchesOfU1();
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The device name narrows the query to Laptop-1, and the file form returns null and hands
		// the file over through the response.
		assertNull(generator.generateReport(cloud(),
				query(BACKUP, ReportOperation.GENERATE_EXCEL, "u1", "Laptop-1"), response));
		assertEquals(200, response.getStatus());
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(download(response)))) {
			Sheet sheet = workbook.getSheet("BackupHistory");
			// Row 0 carries the generation time, row 1 the filters with dates reformatted from
			// MM/dd/yyyy to dd-MMM-yyyy, row 2 the title, row 3 the headers, and rows 4 and 5 the
			// batches, newest first.
			assertTrue(cells(sheet.getRow(0)).get(0).startsWith("Report generated on "));
			assertEquals(List.of("User ID :u1   Asset Name :Laptop-1   From Date :01-Mar-2024   To Date :31-Mar-2024"),
					cells(sheet.getRow(1)));
			assertEquals(List.of("Backup History"), cells(sheet.getRow(2)));
			assertEquals(List.of("User Name", "Asset Name", "Start Time", "End Time", "Files Backed Up", "Remarks"),
					cells(sheet.getRow(3)));
			List<String> first = cells(sheet.getRow(4));
			assertEquals(List.of("u1", "Laptop-1", "3/9", "FAILED"),
					List.of(first.get(0), first.get(1), first.get(4), first.get(5)));
			assertTrue(first.get(2).startsWith("07-Mar-2024 09:00:00"));
			// Row 5 is the 5 March batch, whose file count was set to 40/100; six physical rows in
			// all means nothing follows it.
			assertEquals("40/100", cells(sheet.getRow(5)).get(4));
			assertEquals(6, sheet.getPhysicalNumberOfRows());
		}
	}

	@Test
	void pdfIsUploadedWatermarkedAndHoldsTheRows() throws Exception {
		storeTwoBatchesOfU1();
		CloudProperties properties = new CloudProperties();
		properties.setAddWaterMark(true);
		properties.setWaterMarkText("CONFIDENTIAL");
		// With addWaterMark set and a text given, the PDF gets the watermark, which the text
		// stripper finds like any other text.
		bean(CloudDao.class).saveCloudProperties(CLOUD, properties);
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertNull(generator.generateReport(cloud(),
				query(BACKUP, ReportOperation.GENERATE_PDF, "u1", "Laptop-1"), response));
		try (PDDocument pdf = PDDocument.load(download(response))) {
			String text = new PDFTextStripper().getText(pdf);
			for (String expected : List.of("User ID :u1", "Asset Name :Laptop-1", "Files Backed Up", "Remarks",
					"07-Mar-2024 09:00:00", "3/9", "FAILED", "05-Mar-2024 10:00:00", "40/100", "COMPLETED",
					"CONFIDENTIAL")) {
				assertTrue(text.contains(expected), expected + " not in " + text);
			}
		}
	}

	@Test
	void startedAndStatuslessBatchesAreLeftOut() throws Exception {
		store("u1", "Laptop-1", null, "COMPLETED", "2024-03-05T10:00", "2024-03-05T10:30");
		// Started, empty and null statuses are each left out, so only the COMPLETED batch remains
		// even though all four are in range and match the user.
		store("u1", "Laptop-1", null, "Started", "2024-03-06T10:00", "2024-03-06T10:30");
		store("u1", "Laptop-1", null, "", "2024-03-07T10:00", "2024-03-07T10:30");
		store("u1", "Laptop-1", null, null, "2024-03-08T10:00", "2024-03-08T10:30");
		assertEquals(List.of("COMPLETED"), view(query(BACKUP, ReportOperation.GENERATE_VIEW, "u1", null))
				.stream().map(BackupHistoryElement::getAction).collect(Collectors.toList()));
	}

	@Test
	void eachProductKeepsOnlyItsDevices() throws Exception {
		// Five devices have no device type and one has the GMAIL type, all with the same user and
		// times, so only the product decides which row each view keeps.
		for (String device : List.of("Microsoft OneDrive - u1", "Microsoft Exchange - u1", "Microsoft SharePoint - hr",
				"Server - db1", "Laptop-1")) {
			store("u1", device, null, "COMPLETED", "2024-03-05T10:00", "2024-03-05T10:30");
		}
		store("u1", "u1 mail", GMAIL, "COMPLETED", "2024-03-05T10:00", "2024-03-05T10:30");
		Map<ZALLAVIA_PRODUCT_TYPE, String> kept = Map.of(ZALLAVIA_PRODUCT_TYPE.ODB, "Microsoft OneDrive - u1",
				ZALLAVIA_PRODUCT_TYPE.EXCHANGE, "Microsoft Exchange - u1", ZALLAVIA_PRODUCT_TYPE.SHAREPOINT,
				"Microsoft SharePoint - hr", ZALLAVIA_PRODUCT_TYPE.BACKUP, "Laptop-1", ZALLAVIA_PRODUCT_TYPE.GMAIL,
				"u1 mail");
		for (Map.Entry<ZALLAVIA_PRODUCT_TYPE, String> product : kept.entrySet()) {
			// Each product's view must hold exactly its one device; for BACKUP that is Laptop-1
			// alone, not the Server or Microsoft devices.
			assertEquals(List.of(product.getValue()), devices(query(product.getKey().getProductType(),
					ReportOperation.GENERATE_VIEW, "u1", null)), product.getKey().name());
		}
	}

	@Test
	void policiesTakeTheirUsersOnEveryDeviceElseUserAndDeviceNarrow() throws Exception {
		user("u1", "P1");
		user("u2", "P2");
		store("u1", "Laptop-1", null, "COMPLETED", "2024-03-05T10:00", "2024-03-05T10:30");
		store("u1", "Laptop-2", null, "COMPLETED", "2024-03-06T10:00", "2024-03-06T10:30");
		store("u2", "Laptop-3", null, "COMPLETED", "2024-03-07T10:00", "2024-03-07T10:30");
		// The query names u2 and Laptop-3, yet with policy P1 it returns both of u1's laptops,
		// newest first, and not Laptop-3: the policy's users replace the user and device filters.
		ReportQueryElement byPolicy = query(BACKUP, ReportOperation.GENERATE_VIEW, "u2", "Laptop-3");
		byPolicy.setPolicyNames(List.of("P1"));
		assertEquals(List.of("Laptop-2", "Laptop-1"), devices(byPolicy));
		// Without policies, user u1 and device Laptop-1 narrow the rows to that one device.
		assertEquals(List.of("Laptop-1"), devices(query(BACKUP, ReportOperation.GENERATE_VIEW, "u1", "Laptop-1")));
	}

	@Test
	void noRowsGiveForbiddenForTheFiles() {
		// STARTED is left out, so no rows exist and both file forms throw an exception whose
		// message is 403.
		store("u1", "Laptop-1", null, "STARTED", "2024-03-05T10:00", "2024-03-05T10:30");
		for (ReportOperation operation : List.of(ReportOperation.GENERATE_EXCEL, ReportOperation.GENERATE_PDF)) {
			Exception e = assertThrows(Exception.class, () -> generator.generateReport(cloud(),
					query(BACKUP, operation, "u1", null), new MockHttpServletResponse()));
			assertEquals("403", e.getMessage());
		}
	}

	@Test
	void theGoogleProductsHaveThePdfToo() throws Exception {
		for (String product : List.of(GMAIL, ZALLAVIA_PRODUCT_TYPE.GOOGLEDRIVE.getProductType())) {
			// The batch carries the product as its device type, and the PDF must contain the
			// device name.
			store("u1", "u1 " + product, product, "COMPLETED", "2024-03-05T10:00", "2024-03-05T10:30");
			MockHttpServletResponse response = new MockHttpServletResponse();
			assertNull(generator.generateReport(cloud(), query(product, ReportOperation.GENERATE_PDF, "u1", null), response));
			try (PDDocument pdf = PDDocument.load(download(response))) {
				assertTrue(new PDFTextStripper().getText(pdf).contains("u1 " + product), product);
			}
		}
	}

	private void storeTwoBatchesOfU1() {
		// The earlier batch gets 40/100 uploaded files so its row can be told from the later one,
		// which keeps the default 3/9.
		BackupBatch batch = batch("u1", "Laptop-1", null, "COMPLETED", "2024-03-05T10:00", "2024-03-05T10:30");
		batch.setUploadedFiles("40/100");
		bean(BackupBatchDao.class).saveBackupBatch(CLOUD, "acme", batch);
		store("u1", "Laptop-1", null, "FAILED", "2024-03-07T09:00", "2024-03-07T09:20");
	}

	private void store(String userName, String deviceName, String deviceType, String status, String start,
			String end) {
		bean(BackupBatchDao.class).saveBackupBatch(CLOUD, "acme",
				batch(userName, deviceName, deviceType, status, start, end));
	}

	private static BackupBatch batch(String userName, String deviceName, String deviceType, String status,
			String start, String end) {
		BackupBatch batch = new BackupBatch();
		batch.setUserName(userName);
		batch.setDeviceName(deviceName);
		batch.setDeviceType(deviceType);
		// Every batch is a BACKUP job and starts with 3/9 uploaded files; callers change fields
		// after building where they need other values.
		batch.setJobType("BACKUP");
		batch.setStatus(status);
		batch.setBatchStartTimestamp(millis(start));
		batch.setBatchEndTimestamp(millis(end));
		batch.setUploadedFiles("3/9");
		return batch;
	}

	private static long millis(String localDateTime) {
		// The local date-time is read in the JVM's zone, so 2024-03-07T09:00 is formatted back as
		// 07-Mar-2024 09:00:00 followed by the zone name.
		return LocalDateTime.parse(localDateTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static void user(String userName, String policyName) {
		User user = new User();
		user.setUserName(userName);
		user.setPolicyName(policyName);
		// Users are written straight into cloud 1's database, so a policy name in a query can be
		// matched to them.
		cloudTemplate().save(user);
	}

	private static Cloud cloud() {
		Cloud cloud = new Cloud();
		cloud.setCloudId(CLOUD);
		cloud.setCloudName("acme");
		return cloud;
	}

	private static ReportQueryElement query(String productType, ReportOperation operation, String userName,
			String deviceName) {
		ReportQueryElement query = new ReportQueryElement();
		// An empty policy list, not null, means no policy filter; the dates cover all of March
		// 2024 as MM/dd/yyyy.
		query.setPolicyNames(new ArrayList<>());
		query.setProductType(productType);
		query.setOperationType(operation);
		query.setUserName(userName);
		query.setDeviceName(deviceName);
		query.setStartDate("03/01/2024");
		query.setEndDate("03/31/2024");
		return query;
	}

	private List<BackupHistoryElement> view(ReportQueryElement query) throws Exception {
		return generator.generateReport(cloud(), query, new MockHttpServletResponse()).getBackupHistoryElement();
	}

	private List<String> devices(ReportQueryElement query) throws Exception {
		return view(query).stream().map(BackupHistoryElement::getDeviceName).collect(Collectors.toList());
	}

	private static List<String> cells(Row row) {
		List<String> cells = new ArrayList<>();
		// Every cell is read as text, since the report writes each value as a string.
		row.forEach(cell -> cells.add(cell.getStringCellValue()));
		return cells;
	}

	/** The report's blob, read back through the signed URL that the response carries. */
	private static byte[] download(MockHttpServletResponse response) throws Exception {
		// The signed URL carries its SAS token in the query string, so a plain GET with no
		// credentials reads the blob.
		HttpResponse<byte[]> blob = HttpClient.newHttpClient().send(
				HttpRequest.newBuilder(URI.create(response.getHeader("signedUrl"))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		// Any status other than 200 means the link did not grant read access or the blob is
		// missing.
		assertEquals(200, blob.statusCode());
		return blob.body();
	}
}

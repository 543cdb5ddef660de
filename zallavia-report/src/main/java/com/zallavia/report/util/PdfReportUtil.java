package com.zallavia.report.util;

import com.zallavia.pcbd.dao.CloudDao;
import com.zallavia.pcbd.domain.CloudProperties;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stamps the cloud's watermark on the PDF reports: the cloud properties' waterMarkText, when
 * addWaterMark is set, across each page in light grey.
 */
public class PdfReportUtil {

	private static final float FONT_SIZE = 96f;

	@Autowired
	private CloudDao cloudDao;

	/**
	 * Writes the PDF at source to target, watermarked if the cloud asks for it (else unchanged),
	 * and deletes the source, a temporary file.
	 */
	public void addWatermarkToPDF(String source, String target, int cloudId) throws IOException {
		CloudProperties cloudProperties = cloudDao.getCloudProperties(cloudId);
		File sourceFile = new File(source);
		try (PDDocument document = PDDocument.load(sourceFile)) {
			if (cloudProperties != null && cloudProperties.isAddWaterMark()
					&& StringUtils.isNotBlank(cloudProperties.getWaterMarkText())) {
				for (PDPage page : document.getPages()) {
					stamp(document, page, cloudProperties.getWaterMarkText());
				}
			}
			document.save(new File(target));
		}
		sourceFile.delete();
	}

	private void stamp(PDDocument document, PDPage page, String text) throws IOException {
		PDRectangle box = page.getMediaBox();
		float textWidth = PDType1Font.HELVETICA_BOLD.getStringWidth(text) / 1000 * FONT_SIZE;
		PDExtendedGraphicsState translucent = new PDExtendedGraphicsState();
		translucent.setNonStrokingAlphaConstant(0.2f);
		try (PDPageContentStream content = new PDPageContentStream(document, page,
				PDPageContentStream.AppendMode.APPEND, true, true)) {
			content.setGraphicsStateParameters(translucent);
			content.setNonStrokingColor(0.5f, 0.5f, 0.5f);
			content.beginText();
			content.setFont(PDType1Font.HELVETICA_BOLD, FONT_SIZE);
			// Centred on the page, along its diagonal.
			double angle = Math.atan2(box.getHeight(), box.getWidth());
			Matrix matrix = Matrix.getRotateInstance(angle, box.getWidth() / 2, box.getHeight() / 2);
			matrix.translate(-textWidth / 2, -FONT_SIZE / 3);
			content.setTextMatrix(matrix);
			content.showText(text);
			content.endText();
		}
	}
}

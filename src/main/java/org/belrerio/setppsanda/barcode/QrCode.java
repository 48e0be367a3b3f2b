/*
 * Encodes a text as a QR code with ZXing and turns the resulting bit matrix into a BufferedImage
 * of the requested width and height. Encoding errors reach the caller as WriterException.
 */
package org.belrerio.setppsanda.barcode;

import java.awt.image.BufferedImage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCode {

	public static BufferedImage generateQRCodeImage(String text, int width, int height) throws WriterException {
		QRCodeWriter qrCodeWriter = new QRCodeWriter();
		BitMatrix bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height);
		return MatrixToImageWriter.toBufferedImage(bitMatrix);
	}
}

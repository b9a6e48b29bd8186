/*
 * Renders text as a square QR code bitmap. ZXing encodes the content into a bit matrix, which is
 * copied cell by cell into an ARGB pixel array and then into a new bitmap of the matrix's size.
 */
package com.lorvelia.smarthome.util.common;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码
 */
public class QrCodeUtils {
	public static Bitmap createQrCode(final String content, final int widthAndHeight) throws WriterException {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// UTF-8 lets non-ASCII text such as Chinese be encoded correctly.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// 白边大小
		hints.put(EncodeHintType.MARGIN, 0);
		BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		// Unset entries stay 0, which is fully transparent, so only dark modules are painted and
		// the background shows whatever lies behind the bitmap.
		int[] pixels = new int[widthAndHeight * widthAndHeight];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rows are stored one after another, so cell (x, y) goes to y * width + x, e.g. x
				// = 3, y = 2 in a 100-wide matrix lands at index 203.
				if (bitMatrix.get(x, y)) {
					// 黑色
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}

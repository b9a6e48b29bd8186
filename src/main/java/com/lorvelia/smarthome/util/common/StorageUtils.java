/*
 * Reports whether external storage is mounted and how many bytes are free on the internal data
 * partition.
 */
package com.lorvelia.smarthome.util.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Sdcard
 */
public class StorageUtils {
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 获取可用数据空间
	 */
	public static long getAvailableDataSize() {
		// Stays -1 when the size cannot be read.
		long r = -1L;
		try {
			File data = Environment.getDataDirectory();
			String path = data.getPath();
			StatFs statFs = new StatFs(path);
			long blockSize = statFs.getBlockSize();
			// blockSize is a long, so the product is computed in long and cannot overflow int,
			// e.g. 1000 blocks of 4096 bytes give 4,096,000.
			r = statFs.getAvailableBlocks() * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}
}

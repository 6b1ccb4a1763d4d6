/*
 * Writes, reads and deletes a text file at a path relative to the external storage root. Each
 * operation first passes PermissionUtil's storage check and a mounted-storage check. Content is
 * written and read as UTF-8, and failures are printed and reported as false or an empty string
 * rather than thrown.
 */
package com.sy7977.sdk.app.network.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sy7977.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

/**
 *
 * 操作SD文件的类
 */
public class SdCardFileHelper {

	/**
	 * 向文件中写入数据
	 */
	public static boolean saveContent(Context context, String filePath, String content) {
		// Empty content is rejected, so this method never truncates a file to zero bytes;
		// clearContent removes a file instead.
		if (content == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
			return false;
		}

		boolean result = false;
		if (PermissionUtil.isExternalPermissionGranted(context)) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File sdcard = Environment.getExternalStorageDirectory();
				File file = new File(sdcard, filePath);
				if (!file.exists()) {
					// Creates any missing parent directories, so a path such as "a/b/c.txt" gets a
					// and a/b created first.
					file.getParentFile().mkdirs();
				}
				FileOutputStream os = null;
				try {
					// FileOutputStream replaces existing file contents rather than appending to
					// them.
					os = new FileOutputStream(file);
					os.write(content.getBytes("utf-8"));
					os.flush();
					result = true;
				} catch (Exception e) {
					e.printStackTrace();
					result = false;
				} finally {
					IoUtil.closeStream(os);
				}
			}
		}

		return result;
	}

	/**
	 * 从本地文件获取数据
	 */
	public static String getContent(Context context, String filePath) {
		// Unlike saveContent, this method also rejects a null context.
		if (context == null || TextUtils.isEmpty(filePath)) {
			return "";
		}

		String content = "";
		if (PermissionUtil.isExternalPermissionGranted(context)) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File sdcard = Environment.getExternalStorageDirectory();
				File file = new File(sdcard, filePath);
				if (file.exists() && file.isFile()) {
					FileInputStream is = null;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					try {
						is = new FileInputStream(file);
						byte[] buff = new byte[512];
						int len = -1;
						// Reads 512-byte chunks until read returns -1 at end of file.
						while ((len = is.read(buff)) > -1) {
							bos.write(buff, 0, len);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						IoUtil.closeStream(is);
					}
					// Decoding runs after the finally block, so if a read fails partway the bytes
					// already read are still returned.
					content = new String(bos.toByteArray(), Charset.forName("utf-8"));
				}
			}
		}
		return content;
	}

	/**
	 * 删除文件
	 */
	public static void clearContent(Context context, String filePath) {
		Logger.e("clear content from sd card file called");
		if (PermissionUtil.isExternalPermissionGranted(context)) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File sdCardFile = Environment.getExternalStorageDirectory();
				String path = sdCardFile.getAbsolutePath() + File.separator + filePath;
				try {
					if (!TextUtils.isEmpty(path)) {
						File file = new File(path);
						// A missing file is ignored, and the delete result is only logged, not
						// returned to the caller.
						if (file.exists()) {
							boolean isDelete = file.delete();
							Logger.e("clear content file from sd card path = " + path + ", result :" + isDelete);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}

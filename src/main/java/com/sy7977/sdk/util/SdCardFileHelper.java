/*
 * Saves, reads and deletes UTF-8 text files at a path relative to the external storage root. Each
 * operation first needs the write-external-storage permission and a mounted medium. If either is
 * missing, saving returns false, reading returns "" and clearing does nothing. The same fileName
 * points to the same file in all three methods, so text written by saveContent is read back by
 * getContent until clearContent deletes it.
 */
package com.sy7977.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sy7977.sdk.app.network.util.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public class SdCardFileHelper {
	public static boolean saveContent(Context context, String fileName, String content) {
		
		boolean result = false;
		if (content == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content))
			return result;

		if (PermissionUtil.isExternalPermissionGranted(context)
				&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			File externalStorageDirectory = Environment.getExternalStorageDirectory();
			File file = new File(externalStorageDirectory, fileName);
			// Parent directories are created only when the file is absent; for example,
			// "a/b/c.txt" creates "a/b" under the storage root.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			}

			FileOutputStream fos = null;

			try {
				// FileOutputStream replaces any existing content rather than appending to it.
				fos = new FileOutputStream(file);
				byte[] bytes = content.getBytes("utf-8");
				fos.write(bytes);
				fos.flush();
				// true is set only after both the write and the flush succeed.
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtil.closeStream(fos);
			}
		}
		return result;
	}

	public static String getContent(Context context, String fileName) {

		String content = "";
		if (context == null || TextUtils.isEmpty(fileName))
			return content;
		if (PermissionUtil.isExternalPermissionGranted(context)
				&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			File externalStorageDirectory = Environment.getExternalStorageDirectory();
			File file = new File(externalStorageDirectory, fileName);
			// A missing path, or a path that is a directory, yields "".
			if (!file.exists() || !file.isFile()) {
				return content;
			}
			FileInputStream fis = null;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			try {
				fis = new FileInputStream(file);
				byte[] buffer = new byte[512];
				int len = -1;

				while ((len = fis.read(buffer)) > -1) {
					bos.write(buffer, 0, len);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtil.closeStream(fis);
			}
			// The bytes are decoded after the stream is closed, so a read error partway through
			// returns whatever bytes were collected before it.
			content = new String(bos.toByteArray(), Charset.forName("utf-8"));
		}
		return content;
	}

	public static void clearContent(Context context, String fileName) {

		Logger.e("clear content from sd card file called");

		if (PermissionUtil.isExternalPermissionGranted(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			File directoryFile = Environment.getExternalStorageDirectory();
			// fileName is joined to the storage root with the platform separator, which is the
			// same location the other two methods use.
			String filePath = directoryFile.getAbsolutePath() + File.separator + fileName;
			if (TextUtils.isEmpty(filePath))
				return;
			File file;
			try {
				file = new File(filePath);
				if (file.exists()) {
					boolean isDeleted = file.delete();
					Logger.e("clear content file from sd card path = " + filePath + ", result :" + isDeleted);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

/*
 * Reads, writes and deletes small text files in the app's private files directory, always as
 * UTF-8. saveContent replaces the whole file and returns true only after the write and flush
 * succeed. getContent returns the whole file as a string, or "" on any failure. clearContent
 * deletes the file by building its path under getFilesDir(). Streams are closed through
 * IoUtil.closeStream in finally blocks.
 */
package com.sy7977.sdk.app.network.util;

import android.content.Context;
import android.text.TextUtils;

import com.sy7977.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AppFileHelper {
	public static boolean saveContent(Context context, String fileName, String fileContent) {
		boolean saveFileFlg = false;
		// Null or empty text is never written, so an empty string cannot replace an existing file.
		// In that case false is returned without touching storage.
		if (fileContent == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(fileContent)) {
			return saveFileFlg;
		}
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE truncates any earlier content rather than appending to it.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(fileContent.getBytes("utf-8"));
			fos.flush();
			saveFileFlg = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(fos);
		}

		return saveFileFlg;
	}

	public static String getContent(Context context, String fileName) {
		String fileContent = "";
		if (context == null || TextUtils.isEmpty(fileName)) {
			return fileContent;
		}
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(fileName);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int length = -1;
			// Reads 512-byte chunks until read returns -1. All bytes are gathered before a single
			// UTF-8 decode, so a multi-byte character split across two chunks still decodes
			// correctly.
			while ((length = fis.read(buffer)) > -1) {
				bos.write(buffer, 0, length);
			}
			fileContent = new String(bos.toByteArray(), "utf-8");
		} catch (Exception e) {
			// A missing file also lands here, so callers see the same "" for an absent file and an
			// empty one.
			fileContent = "";
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(fis);
		}
		return fileContent;
	}

	public static void clearContent(Context context, String fileName) {
		Logger.e("clear content from app file called");
		String filePath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		File file = null;
		try {
			file = new File(filePath);
			if (file.exists()) {
				boolean result = file.delete();
				Logger.e("clear content from app file path = " + filePath + ", result :" + result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

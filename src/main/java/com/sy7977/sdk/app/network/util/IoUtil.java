/*
 * Closes any Closeable, ignoring null and printing rather than throwing an IOException. This lets
 * finally blocks call it unconditionally.
 */
package com.sy7977.sdk.app.network.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

	public static void closeStream(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

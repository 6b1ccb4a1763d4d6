/*
 * Returns the current wall-clock time as a decimal string, in whole seconds (truncated) or in
 * milliseconds.
 */
package com.sy7977.sdk.util;

public class TimestampUtil {
	public static String  getTime(){
		return String.valueOf(System.currentTimeMillis()/1000);
	}
	public static String  getMilliSecondTime(){
		return String.valueOf(System.currentTimeMillis());
	}
}

package com.sy7977.sdk.util;

public class TimestampUtil {
	public static String  getTime(){
		
		long timeStamp = System.currentTimeMillis()/1000;
		String time = String.valueOf(timeStamp);
		return time;
	}
	public static String  getMilliSecondTime(){
		long timeStamp = System.currentTimeMillis();
		String time = String.valueOf(timeStamp);
		return time;
	}
}

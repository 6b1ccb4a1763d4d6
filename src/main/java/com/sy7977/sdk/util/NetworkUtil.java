/*
 * Sends form-encoded POST requests described by a RequestData and returns the response body as a
 * string. doRequest picks a handler by request method. The POST handler repeats single attempts
 * until one yields a non-empty body. Each attempt opens its own HttpURLConnection, writes the
 * encoded parameters, and reads the reply through getResponse. The global http.agent system
 * property is changed once per process, so every later connection in the process sees the change.
 */
package com.sy7977.sdk.util;

import android.text.TextUtils;

import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.util.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {
	public static String doRequest(RequestData requestData) {
		// A single attempt, with no retries.
		return doRequest(requestData, 1);
	}
	
	public static String doRequest(RequestData requestData, int requestTimes) {
		
		String requestMethod = requestData.getRequestMethod();
		
		if ("POST".equals(requestMethod)) {
			return doPostRequest(requestData, requestTimes);
		}
		else if ("GET".equals(requestMethod)) {
			return doGetRequest(requestData, requestTimes);
		}
		// Any method other than POST or GET returns the empty string without a network call.
		return "";
		
	}
	
	private static String doPostRequest(RequestData requestData, int requestTimes) {

		String response = "";
		// requestTimes is the maximum number of attempts; 0 or less skips the loop and returns "".
		// An attempt counts as failed when it returns an empty string, which covers both
		// exceptions and non-200 status codes.
		for (int i = 0 ; i < requestTimes ; i++) {
			response = doPostRequest(requestData);
			if (!TextUtils.isEmpty(response))
				break;
		}
		
		return response;
	}
	
	private static String doGetRequest(RequestData requestData, int requestTimes) {
		return null;
	}

	private static String doPostRequest(RequestData requestData) {
		
		String response = "";
		String userAgent = System.getProperty("http.agent");
		// Append the SDK version to the user agent once
		if (userAgent.indexOf("/version(") == -1) {
			System.setProperty("http.agent", userAgent + "/version("+ "v1.7.12" +")");
			userAgent = System.getProperty("http.agent");
		}							
		String requestUrl = requestData.getRequestUrl();
		// Only the encoded parameters go into the body; the raw form is used just for the log line
		// below.
		String commonParams = requestData.getEncodedRequestParams();
		String requestParams = requestData.getRawRequestParams();
		Logger.d("requestUrl : " + requestUrl);
		Logger.d("requestParams : " + requestParams);

		HttpURLConnection connection = null;
		DataOutputStream dops = null;
		OutputStream os = null;
		try {
			URL url = new URL(requestUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// Both connecting and reading are limited to 15 seconds. A timeout lands in the catch,
			// so the attempt returns "" and the retry loop may try again.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("wToken", SDKConstants.WToken);
			
			os = connection.getOutputStream();
			dops = new DataOutputStream(os);                       //输出流
			dops.write(commonParams.getBytes());
			dops.flush();                         //刷新流
			
			response = getResponse(connection);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The streams and the connection are released in finally, so a failed write still
			// disconnects.
			IoUtil.closeStream(os);
			IoUtil.closeStream(dops);
			if (connection != null)
				connection.disconnect();
		}
		Logger.d("userAgent:"+userAgent);
		// Logs only whether the token is present, never its value.
		Logger.d("WToken set:"+!TextUtils.isEmpty(SDKConstants.WToken));

		return response;
	}

	private static String getResponse(HttpURLConnection connection) {
		
		String response = "";
		ByteArrayOutputStream baos = null;
		InputStream is = null;
		try {
			int responseCode = connection.getResponseCode();
			Logger.d("HttpURLConnection responseCode : " + responseCode);

			// Any status other than 200 leaves the response empty, which the retry loop treats as
			// a failure.
			if (responseCode == HttpURLConnection.HTTP_OK) {

				is = connection.getInputStream();
				baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;
				// Copies the body in 1 KB chunks until read returns no more bytes.
				while ((len = is.read(buffer)) > 0) {
					baos.write(buffer, 0, len);
				}
				// The body is decoded as UTF-8 only after all chunks are collected, so a
				// multi-byte character split across two chunks stays intact.
				response = new String(baos.toByteArray(), "utf-8");
				
				Logger.d("response : [" + response + "]");
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			IoUtil.closeStream(is);
			IoUtil.closeStream(baos);
		}
		
		return response;
	}
}

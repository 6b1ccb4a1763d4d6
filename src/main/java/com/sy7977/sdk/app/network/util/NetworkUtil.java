/*
 * Sends form-encoded HTTP POST requests built from a RequestData and returns the response body as
 * a string, with an optional number of attempts. doRequest picks a path by request method. The
 * counted doPostRequest repeats the single-attempt doPostRequest until it gets a non-empty body,
 * and getResponse reads the body only for a 200 status. POST errors are logged and become an empty
 * string rather than an exception, so callers must treat "" as failure. The process-wide
 * http.agent property is changed on the first POST.
 */
package com.sy7977.sdk.app.network.util;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {

	/**
	 * Makes one attempt only; callers that want retries pass a count to the overload.
	 */
	public static String doRequest(RequestData requestData) {
		return doRequest(requestData, 1);
	}

	/**
	 * 网络请求
	 */
	public static String doRequest(RequestData requestData, int requestTimes) {
		String requestMethod = requestData.getRequestMethod();
		// Method names are compared case-sensitively, so a method such as "post" falls through to
		// the empty-string result.
		if ("POST".equals(requestMethod)) {
			return doPostRequest(requestData, requestTimes);
		}

		if ("GET".equals(requestMethod)) {
			return doGetRequest(requestData, requestTimes);
		}

		return "";
	}

	private static String doPostRequest(RequestData requestData, int requestTimes) {
		String result = "";
		// A count of 0 or less makes no attempt and returns "". With a count of 3, an empty first
		// reply and a non-empty second reply stop the loop after two tries.
		for (int i = 0; i < requestTimes; i++) {
			result = doPostRequest(requestData);
			if (!TextUtils.isEmpty(result)) {
				break;
			}
		}
		return result;
	}

	private static String doGetRequest(RequestData requestData, int requestTimes) {
		return null;
	}

	/**
	 * 真正执行post请求的方法
	 */
	private static String doPostRequest(RequestData requestData) {
		String response = "";
		// http.agent is a JVM-wide property, so the version tag added here is inherited by every
		// later connection in the process; the indexOf check keeps repeated calls from appending
		// the suffix again.
		String systemUA = System.getProperty("http.agent");
		if (systemUA.indexOf("/version(") == -1) {
				System.setProperty("http.agent", systemUA + "/version(" + "v1.7.12" + ")");
			systemUA = System.getProperty("http.agent");
		}

		String requestUrl = requestData.getRequestUrl();
		// The encoded parameters are the request body that is sent; the raw parameters are used
		// only for the log line.
		String requestParams = requestData.getEncodedRequestParams();
		String requestParamsOri = requestData.getRawRequestParams();
		Logger.d("requestUrl : " + requestUrl);
		Logger.d("requestParams : " + requestParamsOri);

		HttpURLConnection connection = null;
		DataOutputStream outputStream = null;
		OutputStream os = null;

		try {
			URL url = new URL(requestUrl);
			connection = (HttpURLConnection)url.openConnection();

			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Connect and read each wait up to 15 seconds, so one attempt can take about 30
			// seconds, and retries multiply that.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");

			// Every POST carries the wToken header taken from SDKConstants.
			connection.setRequestProperty("wToken", SDKConstants.WToken);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			os = connection.getOutputStream();
			outputStream = new DataOutputStream(os);
			// getBytes() uses the platform default charset, which is UTF-8 on Android.
			outputStream.write(requestParams.getBytes());
			outputStream.flush();
			// If anything above throws, response keeps its empty value and the exception is only
			// printed.
			response = getResponse(connection);

		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Both the raw and the wrapping stream are closed and the connection is released,
			// including after an exception.
			IoUtil.closeStream(os);
			IoUtil.closeStream(outputStream);
			if(connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	/**
	 * 读取网络返回信息
	 */
	private static String getResponse(HttpURLConnection connection) {
		String response = "";
		InputStream inputStream = null;
		ByteArrayOutputStream bos = null;
		try {
			int responseCode = connection.getResponseCode();
			Logger.d("HttpURLConnection responseCode : " + responseCode);
			// Any status other than 200, including other 2xx codes, leaves the result empty, and
			// the retry loop treats that as a failed attempt.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				inputStream = connection.getInputStream();
				bos = new ByteArrayOutputStream();

				byte[] buff = new byte[1024];
				int temp = 0;

				// Copies the body in 1 KB chunks until read signals end of stream.
				while ((temp = inputStream.read(buff)) > 0) {
					bos.write(buff, 0, temp);
				}

				// The body is always decoded as UTF-8, whatever charset the server declares.
				response = new String(bos.toByteArray(), "utf-8");
				Logger.d("response : [" + response + "]");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(inputStream);
			IoUtil.closeStream(bos);
		}
		return response;
	}

}

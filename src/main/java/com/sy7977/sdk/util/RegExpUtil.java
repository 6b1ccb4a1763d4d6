/*
 * Validates password, account and phone-number input by length or by pattern.
 */
package com.sy7977.sdk.util;

import android.text.TextUtils;

public class RegExpUtil {

	public static boolean matchPwd(String pwd) {

		boolean matchResult = false;
		if (!TextUtils.isEmpty(pwd)) {
			// Both bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail. Null or
			// empty gives false.
			if (pwd.length() >= 6 && pwd.length() <= 16)
				matchResult = true;
			else
				matchResult = false;
		}
		return matchResult;
	}
	
	public static boolean matchAccount(String account) {
		String regExp = "^[0-9A-Za-z]{6,15}$";
		return account.matches(regExp);
	}
	
	public static boolean matchPhonenumber(String telephonenumber) {
		// matches() needs the whole string to be a 1 followed by exactly ten digits.
		String regExp = "[1][0-9]{10}";
		return telephonenumber.matches(regExp);
	}
}

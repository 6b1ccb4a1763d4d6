/*
 * Sets a TextView's text to several pieces joined in order, each piece shown in its own color.
 */
package com.sy7977.sdk.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewMultiColorUtil {

	// Concatenates the texts and colors each part with the matching color
	public static void setMultiColor(TextView textView, int[] colorIdArray, String[] contentArray) {

		SpannableString wordtoSpan = null;
		ForegroundColorSpan span = null;

		String masterString = "";
		for (int i = 0; i < contentArray.length; i++) {
			masterString += contentArray[i];
		}
		wordtoSpan = new SpannableString(masterString);

		int currentIndex = 0;
		// Each color covers the piece with the same index; for example, pieces "ab" and "cde" get
		// spans [0,2) and [2,5). colorIdArray must not be longer than contentArray, and pieces
		// past the last color keep the default color. Values go straight to ForegroundColorSpan as
		// color ints.
		for (int i = 0; i < colorIdArray.length; i++) {
			span = new ForegroundColorSpan(colorIdArray[i]);
			wordtoSpan.setSpan(span, currentIndex, currentIndex+contentArray[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			currentIndex += contentArray[i].length();
		}
		textView.setText(wordtoSpan);

	}
}

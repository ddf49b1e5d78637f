/*
 * Shows the "nothing found" text, centred, with an optional image above it.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ecmoban.android.yinuopai.R;

/**
 * The empty pager: an image over a "nothing found" text.
 */
public class ErrorView extends TextView {

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setText(R.string.nothing_found);
	}

	public void setErrorImageResource(int resId) {
		// The image keeps its own size; passing 0 removes it.
		setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
	}
}

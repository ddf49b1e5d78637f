/*
 * Builds a toast whose view is a TextView of its own: white text on a translucent black
 * background, with padding given in raw pixels.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast that shows a message in a text view of its own.
 */
public class ToastView extends Toast {

	public ToastView(Context context, String text) {
		super(context);
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xCC000000);
		view.setPadding(32, 16, 32, 16);
		setView(view);
	}
}

/*
 * Builds the same toast as ToastView, under another name.
 */
package com.telnotix.expand.common;

import android.content.Context;

/**
 * The goods screen's name for ToastView.
 */
public class MessageToast extends ToastView {

	public MessageToast(Context context, String text) {
		super(context, text);
	}
}

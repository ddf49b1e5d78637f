/*
 * Gives each screen a Resources reference, set in onCreate and so null before super.onCreate has
 * run there, and a helper that takes focus off a text field and hides the soft keyboard for that
 * field's window.
 */
package com.telnotix.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The base of the app's screens: their resources, and closing the soft keyboard.
 */
public class BaseActivity extends Activity {

	protected Resources	resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
	}

	public void closeKeyBoard(EditText editText) {
		editText.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}

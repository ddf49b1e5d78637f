/*
 * Saves search keywords in private preferences as one newline-joined string. Each save moves its
 * keyword to the front and drops the earlier copy, and the list has no size cap. The single
 * instance holds no state; every call passes its own context.
 */
package com.telnotix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the search history in the app's preferences: one keyword a line, newest first, each once.
 */
public class SearchHistoryUtils {

	private static final String			PREFERENCES	= "search_history";
	private static final String			KEYWORDS	= "keywords";
	private static SearchHistoryUtils	instance;

	public static synchronized SearchHistoryUtils getInstance() {
		if (instance == null) {
			instance = new SearchHistoryUtils();
		}
		return instance;
	}

	public void saveKeyword(Context context, String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// An empty stored string splits into no entries, so the first save stores just the
		// keyword.
		List<String> keywords = new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(KEYWORDS, ""), "\n")));
		// Removes only an exact, case-sensitive match. Saving "fresh" into "mart\nno such store"
		// gives "fresh\nmart\nno such store".
		keywords.remove(keyword);
		keywords.add(0, keyword);
		preferences.edit().putString(KEYWORDS, TextUtils.join("\n", keywords)).apply();
	}
}

/*
 * Runs store searches through BaseModel into storeList and passes each path, raw answer and status
 * to every HttpResponseListener.
 */
package com.telnotix.base.network;

import android.content.Context;

import com.telnotix.base.model.Status;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Searches stores by keyword and sort ("self" for self-operated stores, blank for all, nearest
 * first).
 */
public class SearchStoreModel extends BaseModel<HttpResponseListener> {

	public static final String		SEARCH_STORE	= "search/store";

	public final ArrayList<JSONObject>	storeList		= new ArrayList<>();

	public SearchStoreModel(Context context) {
		super(context);
	}

	public void searchStores(String keyword, String sort, boolean showDialog) {
		// Always asks for page 1, so storeList is replaced on success. searchStoresMore must get
		// the same keyword and sort, or its pages won't continue this list.
		request(SEARCH_STORE, storeList, 1, showDialog, "keyword", keyword, "sort", sort);
	}

	public void searchStoresMore(String keyword, String sort) {
		// Asks for the page after the last one loaded, and never shows a dialog.
		request(SEARCH_STORE, storeList, page + 1, false, "keyword", keyword, "sort", sort);
	}

	@Override
	protected void respond(String url, String answer, Status status) {
		for (HttpResponseListener listener : listeners) {
			listener.onHttpResponse(url, answer, status);
		}
	}
}

/*
 * Runs goods searches through BaseModel into goodsList and reports each outcome to every
 * ResponseListener, together with the keyword that was searched.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.Status;
import com.telnotix.base.network.BaseModel;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Searches goods by keyword, filter ("self" or blank) and sort ("price_desc", "price_asc" or
 * blank).
 */
public class SearchGoodsModel extends BaseModel<ResponseListener> {

	public static final String		SEARCH_GOODS	= "search/goods";

	public final ArrayList<JSONObject>	goodsList		= new ArrayList<>();
	/**
	 * Holds the keyword of the latest call, which respond passes on to listeners in place of the
	 * raw answer.
	 */
	private String					keyword;

	public SearchGoodsModel(Context context) {
		super(context);
	}

	public void searchGoods(String keyword, String filter, String sort, boolean showDialog) {
		this.keyword = keyword;
		request(SEARCH_GOODS, goodsList, 1, showDialog, "keyword", keyword, "filter", filter, "sort", sort);
	}

	public void searchGoodsMore(String keyword, String filter, String sort) {
		this.keyword = keyword;
		// Asks for page + 1 with no dialog. keyword, filter and sort must match the first page's
		// for the appended rows to continue the same results.
		request(SEARCH_GOODS, goodsList, page + 1, false, "keyword", keyword, "filter", filter, "sort", sort);
	}

	@Override
	protected void respond(String url, String answer, Status status) {
		for (ResponseListener listener : listeners) {
			// Listeners get only the status, so they read the results from goodsList.
			listener.onSearchResult(url, keyword, status);
		}
	}
}

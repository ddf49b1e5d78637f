/*
 * Shows a goods item with its price as the second line.
 */
package com.telnotix.module.search.adapter;

import android.content.Context;

import com.telnotix.base.TwoLineAdapter;

import org.json.JSONObject;

import java.util.List;

/**
 * A row a goods item: its name and its price.
 */
public class GoodsListAdapter extends TwoLineAdapter {

	public GoodsListAdapter(Context context, List<JSONObject> goodsList) {
		super(context, goodsList);
	}

	@Override
	protected String secondLine(JSONObject goods) {
		// A missing price shows as "¥" alone, since optString gives blank text.
		return "¥" + goods.optString("price");
	}
}

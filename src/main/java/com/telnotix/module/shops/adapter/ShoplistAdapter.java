/*
 * Shows a store with its distance as the second line.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;

import com.telnotix.base.TwoLineAdapter;

import org.json.JSONObject;

import java.util.List;

/**
 * A row a store: its name and its distance.
 */
public class ShoplistAdapter extends TwoLineAdapter {

	public ShoplistAdapter(Context context, List<JSONObject> storeList) {
		super(context, storeList);
	}

	@Override
	protected String secondLine(JSONObject store) {
		// A missing distance shows as " km" alone.
		return store.optString("distance") + " km";
	}
}

/*
 * Fills each row of Android's two-line list layout from a server item. The first line is always
 * the item's "name", and each subclass supplies the second line through secondLine.
 */
package com.telnotix.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

/**
 * A list's rows from the server's items: the item's name over a second line.
 */
public abstract class TwoLineAdapter extends ArrayAdapter<JSONObject> {

	protected TwoLineAdapter(Context context, List<JSONObject> items) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
	}

	protected abstract String secondLine(JSONObject item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent fills text1 with item.toString() and reuses convertView when one is given;
		// both lines are then overwritten, and a missing "name" shows as blank text.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).optString("name"));
		((TextView) row.findViewById(android.R.id.text2)).setText(secondLine(getItem(position)));
		return row;
	}
}

/*
 * Adds a text header and an optional text footer to a ListView. Both rows report to one
 * XListViewListener, tagged with the id given. A pull down at the top sets refreshing, and a
 * footer tap or an idle scroll to the end sets loading. Each flag blocks repeats until the screen
 * calls stopRefresh or stopLoadMore. The list registers itself as its own scroll listener and
 * forwards every scroll call to the screen's listener.
 */
package com.telnotix.expand.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ecmoban.android.yinuopai.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * A ListView whose header refreshes when it is pulled down at the top, and whose footer loads
 * more, tapped or reached at the end, while loading more is on.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface XListViewListener {

		void onRefresh(int id);

		void onLoadMore(int id);
	}

	/** How far, in pixels, a pull at the top must go to refresh. */
	private static final int	PULL_DISTANCE	= 100;

	private final TextView		header;
	private final TextView		footer;
	private XListViewListener	listener;
	/**
	 * Passed back in onRefresh and onLoadMore, so one listener can serve several lists.
	 */
	private int					id;
	private OnScrollListener	scrollListener;
	private boolean				pullRefreshEnable;
	private boolean				pullLoadEnable;
	private boolean				autoLoad;
	private boolean				refreshing;
	private boolean				loading;
	private String				refreshTime		= "";
	private float				downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context);
		footer = row(context);
		footer.setText(R.string.xlist_load_more);
		footer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addHeaderView(header);
		showRefreshTime();
		// Registered through super because the override below only stores the screen's listener.
		super.setOnScrollListener(this);
	}

	private static TextView row(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 24, 0, 24);
		return row;
	}

	public void setXListViewListener(XListViewListener listener, int id) {
		this.listener = listener;
		this.id = id;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/** autoLoad: load more when the list is scrolled to its end, not only when the footer is tapped. */
	public void setPullLoadEnable(boolean enable, boolean autoLoad) {
		this.autoLoad = autoLoad;
		setPullLoadEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		// The footer is added or removed only when the setting changes, so repeated calls never
		// add it twice.
		if (enable && !pullLoadEnable) {
			addFooterView(footer);
		} else if (!enable && pullLoadEnable) {
			removeFooterView(footer);
		}
		pullLoadEnable = enable;
	}

	public void setRefreshTime() {
		// Stores the current time of day in the default locale. During a refresh it is shown only
		// once stopRefresh runs.
		refreshTime = DateFormat.getTimeInstance().format(new Date());
		showRefreshTime();
	}

	public void stopRefresh() {
		refreshing = false;
		showRefreshTime();
	}

	public void stopLoadMore() {
		// Must follow every onLoadMore, or the loading flag keeps startLoadMore ignoring taps and
		// scrolls.
		loading = false;
		footer.setText(R.string.xlist_load_more);
	}

	private void showRefreshTime() {
		// Leaves the "refreshing" text in place until stopRefresh.
		if (!refreshing) {
			header.setText(getContext().getString(R.string.xlist_refresh, refreshTime));
		}
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			footer.setText(R.string.loading);
			listener.onLoadMore(id);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnable && !refreshing && listener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > PULL_DISTANCE) {
			refreshing = true;
			header.setText(R.string.xlist_refreshing);
			listener.onRefresh(id);
		}
		return super.onTouchEvent(ev);
	}

	/** A screen's own scroll listener still gets every call. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and the footer: 10 rows give 12, and the last index, 11, is
		// the footer, so the footer must be in view.
		if (scrollState == SCROLL_STATE_IDLE && autoLoad && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}

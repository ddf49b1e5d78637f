/*
 * Shared base for the Robolectric screen tests. It runs a local HTTP server on port 18080 for each
 * test class. BaseModel posts every answer to the main looper, which Robolectric runs only when
 * idled, so the helpers here idle it in a loop until the expected state appears. Some helpers stop
 * the server to force network failures and restart it in a finally block, so later tests still get
 * a server.
 */
package com.telnotix.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ecmoban.android.yinuopai.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ShopServer;

/** Starts the shop server's stand-in for a screen's tests, and reads what the screen shows. */
abstract class ScreenTest {

	static final int	PORT	= 18080;
	static HttpServer	server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.start(PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// 500 passes of 20 ms make about 10 s. Each pass idles the looper so posted answers run,
		// and the final assert fails the test on timeout.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Waits until every loading dialog has closed, that is until each search has its answer. */
	static void searched() throws InterruptedException {
		// Works because each posted answer dismisses its dialog. Requests made without a dialog,
		// such as load more, aren't waited for here.
		await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> screen, String keyword) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("keyword", keyword);
		// setup takes the screen through create, start and resume, which starts its first search;
		// searched then waits for the answer.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		searched();
		return activity;
	}

	/** Pulls the list down from its top, as a finger would. */
	static void pull(ListView list) {
		// Down at y 10 and up at y 300 is 290 px, over XListView's 100 px, so with the list at its
		// top onRefresh fires.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 300, 0));
	}

	/** Opens the screen with no server: the error shows in a centred toast. */
	static <T extends Activity> T openWithoutServer(Class<T> screen) throws Exception {
		// With nothing listening, the connection fails and BaseModel reports network_error.
		server.stop(0);
		try {
			T activity = open(screen, "tea");
			await(() -> ShadowToast.getLatestToast() != null);
			Toast toast = ShadowToast.getLatestToast();
			assertEquals(Gravity.CENTER, toast.getGravity());
			assertEquals(activity.getString(R.string.network_error), ((TextView) toast.getView()).getText().toString());
			return activity;
		} finally {
			server = ShopServer.start(PORT);
		}
	}

	/**
	 * A failed load more or refresh ends, so each can be tried again. Loading more appends the last
	 * page and turns itself off; pulling down reloads page 1.
	 */
	static void checkPaging(ListView list, String lastRow) throws Exception {
		// The last position of the wrapping adapter is the footer: header, 10 rows, footer.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		int toasts = ShadowToast.shownToastCount();
		server.stop(0);
		try {
			// Both fail. Each must then clear its loading or refreshing flag, or the retries below
			// would be ignored.
			footer.performClick();
			pull(list);
			// Each failure shows a toast, so two new toasts mean both answers arrived.
			await(() -> ShadowToast.shownToastCount() == toasts + 2);
		} finally {
			server = ShopServer.start(PORT);
		}
		footer.performClick();
		// The keyword's 12 matches give 10 rows plus 2 from page 2. more then turns 0, so the
		// footer is removed; a pull reloads page 1, where more is 1 again.
		await(() -> rows(list).size() == 12);
		assertEquals(lastRow, rows(list).get(11));
		assertEquals(0, list.getFooterViewsCount());
		pull(list);
		await(() -> rows(list).size() == 10);
		assertEquals(1, list.getFooterViewsCount());
	}

	/** The tab is coloured and underlined, the other tab's underline is gone, and tapping it again sends nothing. */
	static void checkActiveTab(TextView tab, View line, View otherLine) {
		assertEquals(tab.getContext().getColor(R.color.public_theme_color_normal), tab.getCurrentTextColor());
		assertEquals(View.VISIBLE, line.getVisibility());
		assertEquals(View.GONE, otherLine.getVisibility());
		// A tap on the active tab must start no new search, so no newer loading dialog may appear.
		Dialog last = ShadowDialog.getLatestDialog();
		tab.performClick();
		idle();
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	static void checkBackKeyCloses(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	/** Each row's two lines, joined by " | ". */
	static List<String> rows(ListView list) {
		// Unwraps the adapter so the header and footer aren't counted as rows.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " | " + ((TextView) row.findViewById(android.R.id.text2)).getText());
		}
		return rows;
	}

	static String history() {
		// Reads the same preference name and key that SearchHistoryUtils writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("keywords", "");
	}
}

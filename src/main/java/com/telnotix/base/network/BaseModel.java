/*
 * Sends a paged GET to the configured server on a new thread, then posts the answer to the main
 * looper. There it parses the answer, fills the caller's list, updates paginated and page, and
 * calls respond. A subclass chooses the listener type L and decides in respond how listeners are
 * told. The same instance keeps page between calls, and that lets a "more" request ask for page +
 * 1.
 */
package com.telnotix.base.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ecmoban.android.yinuopai.R;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Asks the shop server (the server_url setting) on a background thread and hands the answer back
 * on the main thread. Page 1 replaces the list, a later page is appended to it.
 */
public abstract class BaseModel<L> {

	/**
	 * Sent as count on every request, so each page is expected to hold 10 items.
	 */
	private static final int	PAGE_SIZE	= 10;

	protected final Context		context;
	protected final ArrayList<L>	listeners	= new ArrayList<>();
	public final Paginated		paginated	= new Paginated();
	/** The last page loaded. */
	protected int				page;
	/**
	 * Bound to the main looper, so parsing, list changes and respond all run on the UI thread,
	 * where adapters read these lists.
	 */
	private final Handler		handler		= new Handler(Looper.getMainLooper());

	protected BaseModel(Context context) {
		this.context = context;
	}

	public void addResponseListener(L listener) {
		listeners.add(listener);
	}

	/** Hands the answer to the listeners. */
	protected abstract void respond(String url, String answer, Status status);

	/** params are name and value pairs; a null value is sent blank. */
	protected void request(final String url, final List<JSONObject> list, final int requestPage, boolean showDialog, String... params) {
		// Whatever the outcome, the dialog is dismissed in the posted answer before respond runs.
		final ProgressDialog dialog = showDialog ? ProgressDialog.show(context, null, context.getString(R.string.loading)) : null;
		// The path is appended directly to server_url, so that setting must end with "/". Page 2
		// of "search/goods" gives server_url + "search/goods?page=2&count=10".
		final StringBuilder address = new StringBuilder(context.getString(R.string.server_url)).append(url)
				.append("?page=").append(requestPage).append("&count=").append(PAGE_SIZE);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String answer = null;
				try {
					// params are read in name and value pairs, and each value is UTF-8
					// URL-encoded: "green tea" becomes "green+tea". An odd count throws inside the
					// try, so it surfaces as a network error.
					for (int i = 0; i < params.length; i += 2) {
						address.append('&').append(params[i]).append('=')
								.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
					// Each timeout is 10 s, so a dead server reports within about 10 s of
					// connecting or reading.
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					try (InputStream in = connection.getInputStream()) {
						// The "\A" delimiter makes the whole stream a single token, so the full
						// body is read in one call.
						answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					}
				} catch (Exception e) {
					// No answer: reported below as a network error.
				}
				final String result = answer;
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (dialog != null) {
							dialog.dismiss();
						}
						Status status = new Status();
						try {
							JSONObject json = new JSONObject(result);
							JSONObject jsonStatus = json.getJSONObject("status");
							// succeed is set before data is read. If "data" or "paginated" is then
							// missing, the catch below still resets it to 0.
							status.succeed = jsonStatus.getInt("succeed");
							status.error_desc = jsonStatus.optString("error_desc");
							if (status.succeed == 1) {
								JSONArray data = json.getJSONArray("data");
								paginated.more = json.getJSONObject("paginated").getInt("more");
								// Page 1 is a new search or a refresh, so it replaces the list;
								// any later page is appended.
								if (requestPage == 1) {
									list.clear();
								}
								for (int i = 0; i < data.length(); i++) {
									list.add(data.getJSONObject(i));
								}
								// page moves only on success, so a failed "more" request asks
								// again for the same page next time.
								page = requestPage;
							}
						} catch (Exception e) {
							// Any parse failure or missing key, as well as no answer at all, ends
							// here and replaces the server's text with network_error.
							status.succeed = 0;
							status.error_desc = context.getString(R.string.network_error);
						}
						// respond runs on every outcome, so listeners must read status before they
						// use the list.
						respond(url, result, status);
					}
				});
			}
		}).start();
	}
}

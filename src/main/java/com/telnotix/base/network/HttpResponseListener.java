/*
 * Receives a store search's path, raw answer text and parsed status.
 */
package com.telnotix.base.network;

import com.telnotix.base.model.Status;

public interface HttpResponseListener {

	void onHttpResponse(String url, String result, Status status);
}

/*
 * Receives a goods search's path, keyword and parsed status, without the answer text.
 */
package com.telnotix.base.request;

import com.telnotix.base.model.ResponseStatus;

public interface ResponseListener {

	void onSearchResult(String url, String outKeyword, ResponseStatus result);
}

package com.telnotix.utils;

/**
 * The store screen's name for SearchHistoryUtils.
 */
public class SearchKeywordUtil extends SearchHistoryUtils {
}

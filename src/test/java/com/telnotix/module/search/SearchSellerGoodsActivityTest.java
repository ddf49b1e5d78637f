/*
 * Tests the store search screen against the local server. They cover nearest-first results, the
 * empty pager and keyword history on opening, and keeping the tab on a typed search. They also
 * cover the self-operated and distance tabs, paging, the failure toast, back-to-top appearing on
 * scroll, cancel and back.
 */
package com.telnotix.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchSellerGoodsActivityTest extends ScreenTest {

	private static SearchSellerGoodsActivity open(String keyword) throws InterruptedException {
		SearchSellerGoodsActivity activity = open(SearchSellerGoodsActivity.class, keyword);
		assertNotNull(activity.xlvGoodsList);
		return activity;
	}

	@Test
	public void openingShowsNearestStoresOrTheEmptyPagerAndSavesTheKeyword() throws Exception {
		// Blank sort orders stores nearest first: 0.2 km before 0.6 km.
		List<String> rows = rows(open("mart").xlvGoodsList);
		assertEquals(10, rows.size());
		assertEquals("Corner Mart | 0.2 km", rows.get(0));
		assertEquals("Fresh Mart East | 0.6 km", rows.get(1));

		assertEquals(View.VISIBLE, open("no such store").nullPager.getVisibility());
		open("mart");
		// Opening saves the keyword on this screen. Opening "mart" again moves it to the front and
		// keeps one copy.
		assertEquals("mart\nno such store", history());
	}

	@Test
	public void typedSearchBecomesTheKeywordAndKeepsTheTab() throws Exception {
		SearchSellerGoodsActivity activity = open("mart");
		activity.tvManageSelf.performClick();
		searched();
		activity.etSearchInput.setText("fresh");
		activity.etSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		searched();
		// Only the two self-operated "fresh" stores remain, so the typed search kept the tab's
		// filter.
		assertEquals(List.of("Fresh Mart South | 2.2 km", "Fresh Mart West | 3.5 km"), rows(activity.xlvGoodsList));
		// The typed keyword goes to the front of the history, ahead of the opening one.
		assertEquals("fresh\nmart", history());
	}

	@Test
	public void selfOperatedTabShowsOnlySelfOperatedStoresAndDistanceTabAllAgain() throws Exception {
		SearchSellerGoodsActivity activity = open("mart");
		activity.tvManageSelf.performClick();
		searched();
		List<String> rows = rows(activity.xlvGoodsList);
		assertEquals(6, rows.size());
		// Self-operated stores are still ordered nearest first.
		assertEquals("Star Mart | 1.0 km", rows.get(1));
		checkActiveTab(activity.tvManageSelf, activity.lineManageSelf, activity.lineDistanceSort);
		activity.tvDistanceSort.performClick();
		searched();
		// The distance tab sends a blank sort, which brings back all 10 stores on page 1.
		assertEquals(10, rows(activity.xlvGoodsList).size());
	}

	@Test
	public void loadingMoreAppendsAndPullingDownReloadsPageOne() throws Exception {
		checkPaging(open("mart").xlvGoodsList, "Moon Mart | 5.0 km");
	}

	@Test
	public void failedSearchShowsItsErrorInACentredToast() throws Exception {
		openWithoutServer(SearchSellerGoodsActivity.class);
	}

	@Test
	public void scrollingDownShowsBackToTopWhichReturnsAndHidesAndCancelCloses() throws Exception {
		SearchSellerGoodsActivity activity = open("mart");
		// Here back-to-top stays hidden until the list scrolls.
		assertEquals(View.GONE, activity.ivBackTop.getVisibility());
		activity.xlvGoodsList.smoothScrollBy(200, 100);
		// Scrolls 200 px over 100 ms; idling the looper for 1 s lets the scroll finish and fire
		// its callbacks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.xlvGoodsList.getFirstVisiblePosition() > 0);
		assertEquals(View.VISIBLE, activity.ivBackTop.getVisibility());

		activity.ivBackTop.performClick();
		idle();
		assertEquals(0, activity.xlvGoodsList.getFirstVisiblePosition());
		assertEquals(View.GONE, activity.ivBackTop.getVisibility());
		activity.tvSearchCancel.performClick();
		assertTrue(activity.isFinishing());
		checkBackKeyCloses(open("mart"));
	}
}

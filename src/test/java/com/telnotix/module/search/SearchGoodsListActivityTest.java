/*
 * Tests the goods search screen against the local server. They cover its first page and the empty
 * pager, and keeping the tab on a typed search. They also cover the price sort toggling, paging,
 * recovery after a failed search, back-to-top and closing.
 */
package com.telnotix.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ecmoban.android.yinuopai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodsListActivityTest extends ScreenTest {

	/**
	 * Checks that the list field is bound before any test uses it.
	 */
	private static SearchGoodsListActivity open(String keyword) throws InterruptedException {
		SearchGoodsListActivity activity = open(SearchGoodsListActivity.class, keyword);
		assertNotNull(activity.xlvGoodsList);
		return activity;
	}

	@Test
	public void openingShowsTheKeywordsGoodsOrTheEmptyPager() throws Exception {
		SearchGoodsListActivity activity = open("tea");
		List<String> rows = rows(activity.xlvGoodsList);
		assertEquals(10, rows.size());
		assertEquals("Lemon Tea Drink | ¥3.50", rows.get(0));
		assertEquals(View.GONE, activity.nullPager.getVisibility());

		// A keyword that matches no goods hides the list and shows the empty pager instead.
		SearchGoodsListActivity nothing = open("no such goods");
		assertEquals(View.GONE, nothing.xlvGoodsList.getVisibility());
		assertEquals(View.VISIBLE, nothing.nullPager.getVisibility());
	}

	@Test
	public void typedSearchIsSavedAndKeepsTheTab() throws Exception {
		SearchGoodsListActivity activity = open("rice");
		// The self-operated tab is chosen first, so the typed search must keep that filter: 6 rows
		// for "tea", not 10.
		activity.tvManageSelf.performClick();
		searched();
		activity.searchInput.setText("tea");
		activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		searched();
		List<String> rows = rows(activity.xlvGoodsList);
		assertEquals(6, rows.size());
		assertEquals("White Tea Cake | ¥88.00", rows.get(0));
		// History holds only the typed keyword, so opening with "rice" saved nothing on this
		// screen.
		assertEquals("tea", history());
	}

	@Test
	public void selfOperatedTabShowsOnlySelfOperatedGoods() throws Exception {
		SearchGoodsListActivity activity = open("tea");
		activity.tvManageSelf.performClick();
		searched();
		assertEquals(6, rows(activity.xlvGoodsList).size());
		checkActiveTab(activity.tvManageSelf, activity.lineManageSelf, activity.lineDistanceSort);
	}

	@Test
	public void priceTabSortsHighToLowThenFlipsWithItsArrow() throws Exception {
		SearchGoodsListActivity activity = open("tea");
		// The first tap sorts by price_desc, highest first, with a down arrow; the second tap
		// flips to price_asc, cheapest first, with an up arrow.
		activity.flPriceSort.performClick();
		searched();
		assertEquals("Pu-erh Tea Brick | ¥128.00", rows(activity.xlvGoodsList).get(0));
		assertEquals(R.drawable.arrow_down, shadowOf(activity.ivPriceSort.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.linePriceSort.getVisibility());

		activity.flPriceSort.performClick();
		searched();
		assertEquals("Lemon Tea Drink | ¥3.50", rows(activity.xlvGoodsList).get(0));
		assertEquals(R.drawable.arrow_up, shadowOf(activity.ivPriceSort.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void loadingMoreAppendsAndPullingDownReloadsPageOne() throws Exception {
		checkPaging(open("tea").xlvGoodsList, "Tea Kettle | ¥99.00");
	}

	@Test
	public void failedSearchShowsItsErrorAndTheScreenStaysUsable() throws Exception {
		SearchGoodsListActivity activity = openWithoutServer(SearchGoodsListActivity.class);
		// The server is back after openWithoutServer, so the repeated search fills the first page.
		activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		searched();
		assertEquals(10, rows(activity.xlvGoodsList).size());
	}

	@Test
	public void backToTopReturnsAndHidesAndBackCloses() throws Exception {
		SearchGoodsListActivity activity = open("tea");
		// On this screen back-to-top is visible right after opening.
		assertEquals(View.VISIBLE, activity.ivBackTop.getVisibility());
		// Selecting row 8 moves the first visible position off 0, so the tap has somewhere to
		// return from.
		activity.xlvGoodsList.setSelection(8);
		idle();
		assertTrue(activity.xlvGoodsList.getFirstVisiblePosition() > 0);
		activity.ivBackTop.performClick();
		idle();
		assertEquals(0, activity.xlvGoodsList.getFirstVisiblePosition());
		assertEquals(View.GONE, activity.ivBackTop.getVisibility());
		activity.backButton.performClick();
		assertTrue(activity.isFinishing());
		SearchGoodsListActivity again = open("tea");
		// Keys other than back keep their default handling.
		assertFalse(again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		checkBackKeyCloses(again);
	}
}

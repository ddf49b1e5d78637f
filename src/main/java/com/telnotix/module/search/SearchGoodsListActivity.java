/*
 * Shows goods search results for a keyword passed in the launching Intent, with three sort modes:
 * default, a "self" filter, and price with a toggled order. A sort change, an IME search action,
 * pull-to-refresh and load-more each send a request through searchData. Responses come back
 * through onSearchResult, which stops the list's loading indicators, sets whether more can load,
 * switches between the list and the empty pager, and refreshes the adapter. sortType and
 * priceOrder are the shared state that four switches map to the request's filter and order
 * arguments. onCreate must bind views and create searchData before refreshSortState, since that
 * call sends the first search.
 */
package com.telnotix.module.search;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ResponseStatus;
import com.telnotix.base.request.ResponseListener;
import com.telnotix.base.request.SearchGoodsModel;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.search.adapter.GoodsListAdapter;
import com.telnotix.utils.SearchHistoryUtils;
import com.ecmoban.android.yinuopai.R;

public class SearchGoodsListActivity extends BaseActivity implements ResponseListener, XListView.XListViewListener {

	@BindView(R.id.goods_list_top_blank) View			 goodsListTopBlank;
	@BindView(R.id.xlv_goods_list) XListView			 xlvGoodsList;
	@BindView(R.id.null_pager) ErrorView				 nullPager;
	@BindView(R.id.iv_back_top) ImageView				 ivBackTop;
	@BindView(R.id.back_button) ImageButton				 backButton;
	@BindView(R.id.search_input) EditText				 searchInput;
	@BindView(R.id.iv_search) ImageView					 ivSearch;
	@BindView(R.id.ll_search_top) FrameLayout			 llSearchTop;
	@BindView(R.id.tv_distance_sort) TextView			 tvDistanceSort;
	@BindView(R.id.line_distance_sort) View				 lineDistanceSort;
	@BindView(R.id.tv_manage_self) TextView				 tvManageSelf;
	@BindView(R.id.line_manage_self) View				 lineManageSelf;
	@BindView(R.id.tv_price_sort) TextView				 tvPriceSort;
	@BindView(R.id.iv_price_sort) ImageView				 ivPriceSort;
	@BindView(R.id.line_price_sort) View				 linePriceSort;
	@BindView(R.id.fl_price_sort) FrameLayout			 flPriceSort;
	@BindView(R.id.ll_goods_list_top_area) LinearLayout	 llGoodsListTopArea;

	private int									pageIndex;
	private boolean								firstLoad	= true;
	private String								keyword;
	/**
	 * Expected values are "TYPE_DEFAULT", "TYPE_MANAGE" and "TYPE_PRICE". Every switch sends any
	 * other value down the default branch.
	 */
	private String								sortType	= "TYPE_DEFAULT";
	/**
	 * Sent only while sortType is "TYPE_PRICE"; the other modes send an empty order.
	 */
	private String								priceOrder	= "price_desc";
	private GoodsListAdapter					goodsListAdapter;
	private SearchGoodsModel searchData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_goods_list);
        ButterKnife.bind(this);
		// Is null when the extra is absent, and is passed as is to every search until the user
		// submits a new one.
		keyword = getIntent().getStringExtra("keyword");
		searchInput.setText(keyword);
		// The activity registers as listener so responses reach onSearchResult.
		if (searchData == null) {
			searchData = new SearchGoodsModel(this);
			searchData.addResponseListener(this);
		}
		if (goodsListAdapter == null) {
			// The adapter is built on searchData.goodsList, so searchData has to be created first.
			goodsListAdapter = new GoodsListAdapter(this, searchData.goodsList);
		}
		initViews();
        // Styles the tabs for the default sort and sends the first search for the keyword.
        refreshSortState();
	}

	private void initViews() {
		goodsListTopBlank.setVisibility(View.VISIBLE);
		// 绑定adapter
		if (goodsListAdapter != null) {
			xlvGoodsList.setAdapter(goodsListAdapter);
		}
		nullPager.setErrorImageResource(R.drawable.icon_null_normal);
		backButton.setVisibility(View.VISIBLE);
		xlvGoodsList.setPullLoadEnable(true, true);
		xlvGoodsList.setPullRefreshEnable(true);
		// Registers with id 0; onRefresh and onLoadMore ignore the id they receive.
		xlvGoodsList.setXListViewListener(SearchGoodsListActivity.this, 0);
		xlvGoodsList.setRefreshTime();
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The keyboard hides on any editor action, but a search is sent only for
					// IME_ACTION_SEARCH. Returning true consumes every action.
					hideKeyboard();
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						keyword = searchInput.getText().toString();
						// The typed keyword goes into search history before the request, even when
						// it is empty.
						SearchHistoryUtils.getInstance().saveKeyword(SearchGoodsListActivity.this,keyword);
						// Maps "TYPE_MANAGE" to ("self", ""), "TYPE_PRICE" to ("", priceOrder),
						// and any other value to ("", "").
						switch (sortType) {
							case "TYPE_MANAGE":
								searchData.searchGoods(keyword, "self", "",true);
								break;
							case "TYPE_PRICE":
								searchData.searchGoods(keyword, "", priceOrder,true);
								break;
							default:
								searchData.searchGoods(keyword, "", "",true);
								break;
						}
					}
				return true;
			}
		});
	}

	@Override
	public void onSearchResult(String url, String outKeyword, ResponseStatus result) {
		// Only responses for "search/goods" are handled; outKeyword is not used.
		if (url.equals("search/goods")) {
			if (result.getSucceed() == 1) {
				xlvGoodsList.stopLoadMore();
				xlvGoodsList.stopRefresh();
				xlvGoodsList.setRefreshTime();
				// A more flag of 0 turns off pull-up loading; any other value turns it back on.
				if (searchData.paginated.getMore() == 0) {
					xlvGoodsList.setPullLoadEnable(false);
				} else {
					xlvGoodsList.setPullLoadEnable(true);
				}
				updateEmptyView();
				goodsListAdapter.notifyDataSetChanged();
			} else {
				// On failure the list and empty pager keep their current state. The error text
				// shows in a centered toast.
				xlvGoodsList.stopLoadMore();
				xlvGoodsList.stopRefresh();
				MessageToast toast = new MessageToast(this, result.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
	
	/**
	 * Shows the list when it has items and the empty pager otherwise; for example, 0 results hide
	 * the list and show the pager.
	 */
	private void updateEmptyView(){
		if (searchData.goodsList.size() > 0) {
			xlvGoodsList.setVisibility(View.VISIBLE);
			nullPager.setVisibility(View.GONE);
		} else {
			xlvGoodsList.setVisibility(View.GONE);
			nullPager.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadMore(int id) {
		// Load more goes through searchGoodsMore with the same keyword, filter and price order.
		switch (sortType) {
			case "TYPE_MANAGE":
				searchData.searchGoodsMore(keyword, "self", "");
				break;
			case "TYPE_PRICE":
				searchData.searchGoodsMore(keyword, "", priceOrder);
				break;
			default:
				searchData.searchGoodsMore(keyword, "", "");
				break;
		}
	}

	@Override
	public void onRefresh(int id) {
		// Refresh reloads page 1: the same three-way mapping as a typed search, but with false as the last
		// argument.
		switch (sortType) {
			case "TYPE_MANAGE":
				searchData.searchGoods(keyword, "self", "",false);
				break;
			case "TYPE_PRICE":
				searchData.searchGoods(keyword, "", priceOrder,false);
				break;
			default:
				searchData.searchGoods(keyword, "", "",false);
				break;
		}
	}

	/**
	 * One handler serves all five ids bound with click listeners.
	 */
	@OnClick({R.id.iv_back_top, R.id.back_button, R.id.tv_distance_sort, R.id.tv_manage_self, R.id.fl_price_sort })
	public void onClick(View v) {
		switch (v.getId()) {
			// Restores the top area, re-sets the adapter, scrolls to row 0, hides this button and
			// resets pageIndex to 0.
			case R.id.iv_back_top:
				// 显示顶部列表区块
				goodsListTopBlank.setVisibility(View.VISIBLE);
				llGoodsListTopArea.setVisibility(View.VISIBLE);
				if (goodsListAdapter != null) {
					xlvGoodsList.setAdapter(goodsListAdapter);
					goodsListAdapter.notifyDataSetChanged();
				}
				// 滑动到顶部
				xlvGoodsList.setSelection(0);
				// 回到顶部按钮消失
				ivBackTop.setVisibility(View.GONE);
				pageIndex = 0;
				break;
			case R.id.tv_distance_sort:
				// Tapping the tab that is already active does nothing. Otherwise refreshSortState
				// restyles the tabs and searches again.
				if(!sortType.equals("TYPE_DEFAULT")){
					sortType = "TYPE_DEFAULT";
					refreshSortState();
				}
				break;
			case R.id.tv_manage_self:
				if(!sortType.equals("TYPE_MANAGE")){
					sortType = "TYPE_MANAGE";
					refreshSortState();
				}
				break;
			case R.id.fl_price_sort:
				// The first tap switches to price with the current order, "price_desc" at start.
				// Further taps flip the order. For example, from default: tap → price_desc, tap →
				// price_asc, tap → price_desc.
				if(!sortType.equals("TYPE_PRICE")){
					sortType = "TYPE_PRICE";
				}else{
					if(priceOrder.equals("price_desc")){
						priceOrder = "price_asc";
						refreshSortState();
					}else{
						priceOrder = "price_desc";
						refreshSortState();
					}
				}
				refreshSortState();
				break;
			// The keyboard is hidden before finish so it does not stay open over the previous
			// screen.
			case R.id.back_button:
				hideKeyboard();
				finish();
				break;
		}
	}

    /**
     * Resets all three tabs to the neutral color, hides their underlines, and points the price
     * arrow down. It then highlights the active tab and sends a fresh search with true as the last
     * argument, so every call also issues a request. The arrow points up only for "price_asc".
     */
    private void refreshSortState(){
        tvDistanceSort.setTextColor(resources.getColor(R.color.new_textColor));
        tvManageSelf.setTextColor(resources.getColor(R.color.new_textColor));
        tvPriceSort.setTextColor(resources.getColor(R.color.new_textColor));
        ivPriceSort.setColorFilter(resources.getColor(R.color.new_textColor));
        ivPriceSort.setImageResource(R.drawable.arrow_down);
        lineDistanceSort.setVisibility(View.GONE);
        lineManageSelf.setVisibility(View.GONE);
        linePriceSort.setVisibility(View.GONE);
        switch (sortType) {
            case "TYPE_MANAGE":
                tvManageSelf.setTextColor(resources.getColor(R.color.public_theme_color_normal));
                lineManageSelf.setVisibility(View.VISIBLE);
                searchData.searchGoods(keyword, "self", "",true);
                break;
            case "TYPE_PRICE":
                tvPriceSort.setTextColor(resources.getColor(R.color.public_theme_color_normal));
                linePriceSort.setVisibility(View.VISIBLE);
                ivPriceSort.setColorFilter(resources.getColor(R.color.public_theme_color_normal));
                if(priceOrder.equals("price_asc")){
                    ivPriceSort.setImageResource(R.drawable.arrow_up);
                }else{
                    ivPriceSort.setImageResource(R.drawable.arrow_down);
                }
                searchData.searchGoods(keyword, "", priceOrder,true);
                break;
            default:
                tvDistanceSort.setTextColor(resources.getColor(R.color.public_theme_color_normal));
                lineDistanceSort.setVisibility(View.VISIBLE);
                searchData.searchGoods(keyword, "", "",true);
                break;
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key behaves like the back button: it hides the keyboard and finishes,
		// returning false without passing the event on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideKeyboard();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void hideKeyboard() {
		// Clearing focus first leaves the field unfocused; the input method is then hidden using
		// the field's window token.
		searchInput.clearFocus(); /* 隐藏输入法 */
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
}

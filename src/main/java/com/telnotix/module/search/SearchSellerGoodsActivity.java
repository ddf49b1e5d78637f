/*
 * Shows store search results for a keyword taken from the launching Intent, with two tabs that
 * send either an empty filter or "self" to the same SearchStoreModel. onCreate binds views,
 * creates the model and registers this activity as its response listener. initViews then wires the
 * search box, list and scroll handling, and loadGoods issues the first query. Keyboard searches,
 * pull-to-refresh, load-more and tab switches all query with the filter chosen by
 * distanceSortSelected. onHttpResponse then updates paging, the empty view and the adapter, which
 * reads the model's storeList directly.
 */
package com.telnotix.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.Status;
import com.telnotix.base.network.HttpResponseListener;
import com.telnotix.base.network.SearchStoreModel;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.ToastView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.ShoplistAdapter;
import com.telnotix.utils.SearchKeywordUtil;
import com.ecmoban.android.yinuopai.R;

public class SearchSellerGoodsActivity extends BaseActivity implements HttpResponseListener, XListView.XListViewListener {
    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.fl_search_top)
    FrameLayout flSearchTop;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.line_distance_sort)
    View lineDistanceSort;
    @BindView(R.id.line_manage_self)
    View lineManageSelf;
    @BindView(R.id.null_pager)
    ErrorView nullPager;
    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.tv_distance_sort)
    TextView tvDistanceSort;
    @BindView(R.id.tv_manage_self)
    TextView tvManageSelf;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.xlv_goods_list)
    XListView xlvGoodsList;
    private ShoplistAdapter adapter;
    private String categoryId;
    private String keyword;
    private SearchStoreModel presenter;
    /**
     * Set when the list goes idle or flings and cleared by the next change of first visible row,
     * so only that first change after each such state can show the back-to-top button.
     */
    private boolean scrollFlag;
    /**
     * True selects the empty filter and false selects "self"; it starts true, so the first load
     * uses the empty filter.
     */
    private boolean distanceSortSelected = true;
    /**
     * Last first-visible row seen by onScroll, used to tell the scroll direction.
     */
    private int lastFirstVisibleItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_seller_goods);
        ButterKnife.bind(this);
        // The model must exist before initViews, because the adapter is built on
        // presenter.storeList. Registering the listener first means the response to loadGoods
        // reaches onHttpResponse.
        if (this.presenter == null) {
            this.presenter = new SearchStoreModel(this);
            this.presenter.addResponseListener(this);
        }
        Intent intent = getIntent();
        // Either extra may be null when absent; initViews then leaves the search box text unset.
        this.keyword = intent.getStringExtra("keyword");
        this.categoryId = intent.getStringExtra("category_id");
        initViews();
        loadGoods();
    }

    private void initViews() {
        if (!TextUtils.isEmpty(this.keyword)) {
            this.etSearchInput.setText(this.keyword);
        }
        // The cursor stays hidden until the box is tapped and is hidden again whenever the
        // keyboard is closed.
        this.etSearchInput.setCursorVisible(false);
        this.etSearchInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchSellerGoodsActivity.this.etSearchInput.setCursorVisible(true);
            }
        });
        tvSearchCancel.setVisibility(View.VISIBLE);
        this.tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeKeyBoard(etSearchInput);
                etSearchInput.setCursorVisible(false);
                finish();
            }
        });
        // Focus is requested for the top frame rather than the search box.
        this.flSearchTop.requestFocus();
        this.etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                closeKeyBoard(etSearchInput);
                etSearchInput.setCursorVisible(false);
                // The typed text, even if empty, becomes the new keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearchInput.getText().toString();
                    etSearchInput.setText(keyword);
                    // Passes true as the third argument, as loadGoods does for a new search,
                    // whereas onRefresh passes false.
                    if (distanceSortSelected) {
                        presenter.searchStores(keyword, "", true);
                    } else {
                        presenter.searchStores(keyword, "self", true);
                    }
                }
                // Every editor action is consumed, so non-search actions still close the keyboard
                // but start no query.
                return true;
            }
        });
        // The adapter shares the model's storeList, so it shows whatever the model has put there
        // once notifyDataSetChanged runs.
        if (adapter == null) adapter = new ShoplistAdapter(this, presenter.storeList);
        xlvGoodsList.setAdapter(adapter);
        xlvGoodsList.setPullLoadEnable(true, true);
        xlvGoodsList.setPullRefreshEnable(true);
        // The id 0 passed here is what onRefresh and onLoadMore receive.
        xlvGoodsList.setXListViewListener(this, 0);
        xlvGoodsList.setRefreshTime();
        xlvGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: after a fling, if the first visible row moves from 3 to 5, then 5 > 3
                // with scrollFlag set shows the button and clears the flag. Further onScroll calls
                // in that gesture only update lastFirstVisibleItem. Moving upward just clears the
                // flag.
                if (firstVisibleItem > lastFirstVisibleItem && scrollFlag) {
                    ivBackTop.setVisibility(View.VISIBLE);

                    scrollFlag = false;
                } else if (firstVisibleItem < lastFirstVisibleItem && scrollFlag) scrollFlag = false;
                lastFirstVisibleItem = firstVisibleItem;
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    default:
                        break;
                    // The button shows once rows past index 1 are visible, but the second check
                    // hides it at the top. For a short list showing rows 0 to 4, the second check
                    // wins and it stays hidden.
                    case SCROLL_STATE_IDLE:
                        scrollFlag = true;
                        if (xlvGoodsList.getLastVisiblePosition() > 1)
                            ivBackTop.setVisibility(View.VISIBLE);
                        if (xlvGoodsList.getFirstVisiblePosition() == 0)
                            ivBackTop.setVisibility(View.GONE);
                        break;
                    case SCROLL_STATE_FLING:
                        scrollFlag = true;
                        break;
                }
            }
        });
    }

    /**
     * Colours the active tab with the theme colour and shows only its underline, then runs a new
     * search with that tab's filter.
     */
    private void loadGoods() {
        if (distanceSortSelected) {
            tvDistanceSort.setTextColor(resources.getColor(R.color.public_theme_color_normal));
            tvManageSelf.setTextColor(resources.getColor(R.color.new_textColor));
            lineDistanceSort.setVisibility(View.VISIBLE);
            lineManageSelf.setVisibility(View.GONE);
            presenter.searchStores(keyword, "", true);
        } else {
            tvDistanceSort.setTextColor(resources.getColor(R.color.new_textColor));
            tvManageSelf.setTextColor(resources.getColor(R.color.public_theme_color_normal));
            lineDistanceSort.setVisibility(View.GONE);
            lineManageSelf.setVisibility(View.VISIBLE);
            presenter.searchStores(keyword, "self", true);
        }
    }

    @Override
    public void onHttpResponse(String url, String result, Status status) {
        // Only responses for "search/store" are handled; any other url is ignored.
        if (url == "search/store") {
            if (status.getSucceed() == 1) {
                this.xlvGoodsList.stopLoadMore();
                this.xlvGoodsList.stopRefresh();
                this.xlvGoodsList.setRefreshTime();
                // A more value of 0 means there is no further page, so pull-to-load-more is turned
                // off until a later response reports more.
                if (this.presenter.paginated.getMore() == 0) {
                    this.xlvGoodsList.setPullLoadEnable(false);
                } else {
                    this.xlvGoodsList.setPullLoadEnable(true);
                }

                // The keyword is saved only after a successful response, and it may be empty or
                // null.
                SearchKeywordUtil.getInstance().saveKeyword(this, this.keyword);
                // The empty view is updated before the adapter is told that its data changed.
                updateEmptyView();
                this.adapter.notifyDataSetChanged();
            } else {
                // On failure both spinners are stopped so the list does not stay loading. The
                // current data is kept, and the error description is shown centred.
                this.xlvGoodsList.stopLoadMore();
                this.xlvGoodsList.stopRefresh();
                ToastView toast = new ToastView(this, status.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Driven by the model's list size: for example, zero stores found shows nullPager and hides
     * nothing else.
     */
    private void updateEmptyView() {
        if (presenter.storeList.size() > 0) {
            nullPager.setVisibility(View.GONE);
        } else {
            nullPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(int id) {
        if (distanceSortSelected) {
            presenter.searchStores(keyword, "", false);
        } else {
            presenter.searchStores(keyword, "self", false);
        }
    }

    @Override
    public void onLoadMore(int id) {
        if (distanceSortSelected) {
            presenter.searchStoresMore(keyword, "");
        } else {
            presenter.searchStoresMore(keyword, "self");
        }
    }

    /**
     * Back closes the keyboard and finishes the activity itself, returning false without calling
     * super for that key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeKeyBoard(this.etSearchInput);
            this.etSearchInput.setCursorVisible(false);
            finish();
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A tab click reloads only when it changes the selection, so tapping the active tab sends no
     * request.
     */
    @OnClick({R.id.tv_distance_sort, R.id.tv_manage_self, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back_top:
                // Jumps to the first row, hides the button and resets lastFirstVisibleItem, so the
                // next scroll compares against row 0.
                xlvGoodsList.setSelection(0);
                ivBackTop.setVisibility(View.GONE);
                lastFirstVisibleItem = 0;
                break;
            case R.id.tv_distance_sort:
                if (!distanceSortSelected) {
                    distanceSortSelected = true;
                    loadGoods();
                }
                break;
            case R.id.tv_manage_self:
                if (distanceSortSelected) {
                    distanceSortSelected = false;
                    loadGoods();
                }
                break;
        }
    }
}

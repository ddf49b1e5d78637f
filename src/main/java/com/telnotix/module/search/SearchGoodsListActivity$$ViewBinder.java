/*
 * Binds the search activity's view fields to views looked up by id in the source, and routes
 * clicks on five of them to the activity's onClick. bind fills each field in turn, records each
 * clickable view in a ViewUnbinder, and returns that unbinder. Its unbind later nulls every field
 * and removes the click listeners from the recorded views. The description strings given to
 * findRequiredView and castView are used in the failure message when a view is absent or of the
 * wrong type. A ViewUnbinder can be unbound once; a second call throws.
 */
package com.telnotix.module.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ecmoban.android.yinuopai.R;

public class SearchGoodsListActivity$$ViewBinder<T extends SearchGoodsListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own unbinder. It must exist
    // before any clickable view is found, because each one is stored in it.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.goodsListTopBlank = finder.findRequiredView(source, R.id.goods_list_top_blank, "field 'goodsListTopBlank'");
    // castView casts the found view to the field's declared type, here the XListView. A mismatch
    // fails with the field description.
    target.xlvGoodsList = finder.castView(finder.findRequiredView(source, R.id.xlv_goods_list, "field 'xlvGoodsList'"), R.id.xlv_goods_list, "field 'xlvGoodsList'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    // view is reused for each clickable view. Keeping it in the unbinder lets releaseViews remove
    // the listener after the activity's field has been nulled.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    unbinder.ivBackTopView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchInput = finder.castView(finder.findRequiredView(source, R.id.search_input, "field 'searchInput'"), R.id.search_input, "field 'searchInput'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.llSearchTop = finder.castView(finder.findRequiredView(source, R.id.ll_search_top, "field 'llSearchTop'"), R.id.ll_search_top, "field 'llSearchTop'");
    view = finder.findRequiredView(source, R.id.tv_distance_sort, "field 'tvDistanceSort' and method 'onClick'");
    target.tvDistanceSort = finder.castView(view, R.id.tv_distance_sort, "field 'tvDistanceSort'");
    unbinder.tvDistanceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields typed as plain View need no castView, so the found view is assigned directly.
    target.lineDistanceSort = finder.findRequiredView(source, R.id.line_distance_sort, "field 'lineDistanceSort'");
    view = finder.findRequiredView(source, R.id.tv_manage_self, "field 'tvManageSelf' and method 'onClick'");
    target.tvManageSelf = finder.castView(view, R.id.tv_manage_self, "field 'tvManageSelf'");
    unbinder.tvManageSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineManageSelf = finder.findRequiredView(source, R.id.line_manage_self, "field 'lineManageSelf'");
    target.tvPriceSort = finder.castView(finder.findRequiredView(source, R.id.tv_price_sort, "field 'tvPriceSort'"), R.id.tv_price_sort, "field 'tvPriceSort'");
    target.ivPriceSort = finder.castView(finder.findRequiredView(source, R.id.iv_price_sort, "field 'ivPriceSort'"), R.id.iv_price_sort, "field 'ivPriceSort'");
    target.linePriceSort = finder.findRequiredView(source, R.id.line_price_sort, "field 'linePriceSort'");
    view = finder.findRequiredView(source, R.id.fl_price_sort, "field 'flPriceSort' and method 'onClick'");
    target.flPriceSort = finder.castView(view, R.id.fl_price_sort, "field 'flPriceSort'");
    unbinder.flPriceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGoodsListTopArea = finder.castView(finder.findRequiredView(source, R.id.ll_goods_list_top_area, "field 'llGoodsListTopArea'"), R.id.ll_goods_list_top_area, "field 'llGoodsListTopArea'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target and the five clickable views until unbind. Until then it keeps the activity
   * reachable.
   */
  protected static class ViewUnbinder<T extends SearchGoodsListActivity> implements Unbinder {
    private T target;

    View ivBackTopView;

    View backButtonView;

    View tvDistanceSortView;

    View tvManageSelfView;

    View flPriceSortView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Releases the views before clearing target. A null target means unbind already ran, so a
     * second call throws instead of failing on null fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Expects all five click views to have been set by bind; if one is null, calling
     * setOnClickListener on it throws. The target parameter shadows the field.
     */
    protected void releaseViews(T target) {
      target.goodsListTopBlank = null;
      target.xlvGoodsList = null;
      target.nullPager = null;
      ivBackTopView.setOnClickListener(null);
      target.ivBackTop = null;
      backButtonView.setOnClickListener(null);
      target.backButton = null;
      target.searchInput = null;
      target.ivSearch = null;
      target.llSearchTop = null;
      tvDistanceSortView.setOnClickListener(null);
      target.tvDistanceSort = null;
      target.lineDistanceSort = null;
      tvManageSelfView.setOnClickListener(null);
      target.tvManageSelf = null;
      target.lineManageSelf = null;
      target.tvPriceSort = null;
      target.ivPriceSort = null;
      target.linePriceSort = null;
      flPriceSortView.setOnClickListener(null);
      target.flPriceSort = null;
      target.llGoodsListTopArea = null;
    }
  }
}

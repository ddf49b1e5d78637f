/*
 * Connects the store-search screen's layout views to the activity's fields and click handler. bind
 * looks up each required view by resource id, casts it to its field's type and stores it on the
 * target. For the back-to-top, distance-sort and self-managed views it also attaches a debounced
 * listener that forwards to target.onClick, and it records those views on the returned unbinder.
 * unbind later detaches those listeners and nulls every bound field; it works only once per
 * unbinder.
 */
package com.telnotix.module.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.ecmoban.android.yinuopai.R;

public class SearchSellerGoodsActivity$$ViewBinder<T extends SearchSellerGoodsActivity> implements ViewBinder<T> {
    /**
     * The unbinder is created first so each clickable view can be recorded on it as soon as it is
     * found. The description strings name the field (and method), so a missing or wrongly typed
     * view fails with a message naming it.
     */
    public Unbinder bind(Finder finder, final T target, Object source) {
        ActivityUnbinder<T> activityUnbinder = createUnbinder(target);
        target.searchBack = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_back, "field 'searchBack'"), R.id.search_back, "field 'searchBack'"));
        target.etSearchInput = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'"), R.id.et_search_input, "field 'etSearchInput'"));
        target.tvSearchCancel = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel'"), R.id.tv_search_cancel, "field 'tvSearchCancel'"));
        target.flSearchTop = ((FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_search_top, "field 'flSearchTop'"), R.id.fl_search_top, "field 'flSearchTop'"));
        target.xlvGoodsList = ((XListView) finder.castView((View) finder.findRequiredView(source, R.id.xlv_goods_list, "field 'xlvGoodsList'"), R.id.xlv_goods_list, "field 'xlvGoodsList'"));
        target.nullPager = ((ErrorView) finder.castView((View) finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'"));
        // One lookup serves both the field and the click handler, and the same View is saved on
        // the unbinder so clearFields can remove its listener later.
        View view = (View) finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
        target.ivBackTop = ((ImageView) finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'"));
        activityUnbinder.backTopView = view;
        // Every clickable view forwards to the same target.onClick, which tells the three apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view is reused for each clickable view; the earlier reference is already kept
        // on the unbinder.
        view = (View) finder.findRequiredView(source, R.id.tv_distance_sort, "field 'tvDistanceSort' and method 'onClick'");
        target.tvDistanceSort = ((TextView) finder.castView(view, R.id.tv_distance_sort, "field 'tvDistanceSort'"));
        activityUnbinder.distanceSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Divider lines have no handler, so they are only cast to View and are not kept on the
        // unbinder.
        target.lineDistanceSort = ((View) finder.findRequiredView(source, R.id.line_distance_sort, "field 'lineDistanceSort'"));
        view = (View) finder.findRequiredView(source, R.id.tv_manage_self, "field 'tvManageSelf' and method 'onClick'");
        target.tvManageSelf = ((TextView) finder.castView(view, R.id.tv_manage_self, "field 'tvManageSelf'"));
        activityUnbinder.manageSelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lineManageSelf = ((View) finder.findRequiredView(source, R.id.line_manage_self, "field 'lineManageSelf'"));
        return activityUnbinder;
    }

    /**
     * Overridable hook, so a subclass can supply an unbinder that clears more fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    /**
     * Holds the target from bind until unbind. The three View fields are package-visible so bind
     * can fill them directly.
     */
    protected static class ActivityUnbinder<T extends SearchSellerGoodsActivity>
            implements Unbinder {
        View backTopView;
        View distanceSortView;
        View manageSelfView;
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Being final, the once-only guard cannot be bypassed: a second call finds target null and
         * throws IllegalStateException.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            // Nulling target after clearing is what marks these bindings as cleared.
            this.target = null;
        }

        protected void clearFields(T activity) {
            activity.searchBack = null;
            activity.etSearchInput = null;
            activity.tvSearchCancel = null;
            activity.flSearchTop = null;
            activity.xlvGoodsList = null;
            activity.nullPager = null;
            // Listeners are removed through the saved views rather than the activity fields being
            // nulled here; the anonymous listeners hold target, so detaching them drops that
            // reference.
            this.backTopView.setOnClickListener(null);
            activity.ivBackTop = null;
            this.distanceSortView.setOnClickListener(null);
            activity.tvDistanceSort = null;
            activity.lineDistanceSort = null;
            this.manageSelfView.setOnClickListener(null);
            activity.tvManageSelf = null;
            activity.lineManageSelf = null;
        }
    }
}

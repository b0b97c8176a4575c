/*
 * Binds the home screen's views, looked up by id under a source view, into fields of a
 * HomeFragment, and wires four containers to its onClick(View). The constructor does every lookup
 * and listener setup at once, keeping each clickable view in its own field. unbind later nulls the
 * fragment's view fields, removes those listeners and drops the target reference. Each binding may
 * be unbound only once: a second call finds the target already cleared and throws.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorromex.fangchan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private HomeFragment target;

    /**
     * Clickable views, kept only so unbind can detach the listeners installed on them; each is set
     * in the constructor and cleared in unbind.
     */
    private View view7f090163;
    private View view7f0901ef;
    private View view7f09014e;
    private View view7f09010e;

    /**
     * source must be the inflated root that holds every id below. findRequiredView and
     * findRequiredViewAsType throw, naming the quoted field, when an id is absent, and castView
     * throws when the view is not of the given class, so a layout missing any of these ids breaks
     * construction.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Lookup, cast and listener use the same view object, so the stored field and the click
        // target are one widget.
        view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onClick'");
        target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
        view7f0901ef = view;
        // Passes the clicked view on, so the shared target.onClick can tell the four containers
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_ly, "field 'locationLy' and method 'onClick'");
        target.locationLy = Utils.castView(view, R.id.location_ly, "field 'locationLy'", LinearLayout.class);
        view7f09014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound from here on without a listener are only stored, so unbind needs no extra
        // field for them.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.more_ly, "field 'moreLy' and method 'onClick'");
        target.moreLy = Utils.castView(view, R.id.more_ly, "field 'moreLy'", LinearLayout.class);
        view7f090163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'newsRecycler'", RecyclerView.class);
        target.newHouseChb = Utils.findRequiredViewAsType(source, R.id.new_house_chb, "field 'newHouseChb'", CheckBox.class);
        target.newHouseChbLine = Utils.findRequiredView(source, R.id.new_house_chb_line, "field 'newHouseChbLine'");
        target.shopChb = Utils.findRequiredViewAsType(source, R.id.shop_chb, "field 'shopChb'", CheckBox.class);
        target.shopChbLine = Utils.findRequiredView(source, R.id.shop_chb_line, "field 'shopChbLine'");
        target.officeChb = Utils.findRequiredViewAsType(source, R.id.office_chb, "field 'officeChb'", CheckBox.class);
        target.officeChbLine = Utils.findRequiredView(source, R.id.office_chb_line, "field 'officeChbLine'");
        view = Utils.findRequiredView(source, R.id.house_map_ly, "field 'houseMapLy' and method 'onClick'");
        target.houseMapLy = Utils.castView(view, R.id.house_map_ly, "field 'houseMapLy'", LinearLayout.class);
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.areaFilterRb = Utils.findRequiredViewAsType(source, R.id.area_filter_rb, "field 'areaFilterRb'", RadioButton.class);
        target.priceFilterRb = Utils.findRequiredViewAsType(source, R.id.price_filter_rb, "field 'priceFilterRb'", RadioButton.class);
        target.typeFilterRb = Utils.findRequiredViewAsType(source, R.id.type_filter_rb, "field 'typeFilterRb'", RadioButton.class);
        target.moreFilterRb = Utils.findRequiredViewAsType(source, R.id.more_filter_rb, "field 'moreFilterRb'", RadioButton.class);
        target.orderFilterRb = Utils.findRequiredViewAsType(source, R.id.order_filter_rb, "field 'orderFilterRb'", RadioButton.class);
        target.houseFilterRg = Utils.findRequiredViewAsType(source, R.id.house_filter_rg, "field 'houseFilterRg'", RadioGroup.class);
        target.houseRecycler = Utils.findRequiredViewAsType(source, R.id.house_recycler, "field 'houseRecycler'", RecyclerView.class);
        target.ll_menu_container = Utils.findRequiredViewAsType(source, R.id.ll_menu_container, "field 'll_menu_container'", LinearLayout.class);
        target.ll_sort_container = Utils.findRequiredViewAsType(source, R.id.ll_sort_container, "field 'll_sort_container'", LinearLayout.class);
        target.ll_top_search = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'll_top_search'", LinearLayout.class);
        target.bgLy = Utils.findRequiredViewAsType(source, R.id.bg_ly, "field 'bgLy'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
        // Two separate refresh layouts are bound, under ids smart_refresh_view and smart_refresh;
        // swapping these ids would give the fragment the wrong one.
        target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the clearing below still reaches
        // the fragment.
        HomeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that touches them later
        // must expect null.
        target.searchLy = null;
        target.locationLy = null;
        target.banner = null;
        target.moreLy = null;
        target.newsRecycler = null;
        target.newHouseChb = null;
        target.newHouseChbLine = null;
        target.shopChb = null;
        target.shopChbLine = null;
        target.officeChb = null;
        target.officeChbLine = null;
        target.houseMapLy = null;
        target.areaFilterRb = null;
        target.priceFilterRb = null;
        target.typeFilterRb = null;
        target.moreFilterRb = null;
        target.orderFilterRb = null;
        target.houseFilterRg = null;
        target.houseRecycler = null;
        target.ll_menu_container = null;
        target.ll_sort_container = null;
        target.ll_top_search = null;
        target.bgLy = null;
        target.appBarLayout = null;
        target.locationTv = null;
        target.smartRefreshView = null;
        target.smartRefresh = null;

        // Each listener captures the fragment, so it is removed before the field is dropped;
        // otherwise the views would keep the fragment reachable.
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
        view7f09014e.setOnClickListener(null);
        view7f09014e = null;
        view7f090163.setOnClickListener(null);
        view7f090163 = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}

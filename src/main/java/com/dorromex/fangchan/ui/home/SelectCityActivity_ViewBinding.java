/*
 * Connects SelectCityActivity's annotated fields and click method to views. The constructor looks
 * up each id under a root view and casts it into the matching field. It also gives the back area
 * and the location label a click listener that calls onClick, and unbind clears all of it. The two
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.home.pinyin.CircleImageView;
import com.dorromex.fangchan.ui.home.pinyin.SideBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  private View headBackLyView;

  private View locationTvView;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackLyView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = Utils.castView(view, R.id.location_tv, "field 'locationTv'", TextView.class);
    locationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotCityRecycler = Utils.findRequiredViewAsType(source, R.id.hot_city_recycler, "field 'hotCityRecycler'", RecyclerView.class);
    target.cityRecycler = Utils.findRequiredViewAsType(source, R.id.city_recycler, "field 'cityRecycler'", RecyclerView.class);
    target.circleIv = Utils.findRequiredViewAsType(source, R.id.circle_iv, "field 'circleIv'", CircleImageView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.locationTv = null;
    target.hotCityRecycler = null;
    target.cityRecycler = null;
    target.circleIv = null;
    target.sidebar = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    headBackLyView.setOnClickListener(null);
    headBackLyView = null;
    locationTvView.setOnClickListener(null);
    locationTvView = null;
  }
}

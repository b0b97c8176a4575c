/*
 * Connects HouseMapActivity's view fields to the views of its layout and sends taps on the back
 * header to the activity's no-argument onClick. The constructor looks up each view by id, casts it
 * to the field's type and stores it in the activity. unbind later nulls those fields and detaches
 * the one click listener, so it must run only once, after construction.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dorromex.fangchan.R;

public class HouseMapActivity_ViewBinding implements Unbinder {
  private HouseMapActivity target;

  /**
   * Keeps the back header view so unbind can remove the click listener attached to it.
   */
  private View view2131296515;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this is called.
   */
  public HouseMapActivity_ViewBinding(HouseMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseMapActivity_ViewBinding(final HouseMapActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so one reference serves the field cast, the listener and the
    // cleanup in unbind; a missing id throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view2131296515 = view;
    // The debouncing listener ignores a tap that follows another before the main thread has
    // handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.areaFilterRb = Utils.findRequiredViewAsType(source, R.id.area_filter_rb, "field 'areaFilterRb'", RadioButton.class);
    target.priceFilterRb = Utils.findRequiredViewAsType(source, R.id.price_filter_rb, "field 'priceFilterRb'", RadioButton.class);
    target.typeFilterRb = Utils.findRequiredViewAsType(source, R.id.type_filter_rb, "field 'typeFilterRb'", RadioButton.class);
    target.moreFilterRb = Utils.findRequiredViewAsType(source, R.id.more_filter_rb, "field 'moreFilterRb'", RadioButton.class);
    target.houseFilterRg = Utils.findRequiredViewAsType(source, R.id.house_filter_rg, "field 'houseFilterRg'", RadioGroup.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmap_view, "field 'bmapView'", MapView.class);
    target.bgLy = Utils.findRequiredViewAsType(source, R.id.bg_ly, "field 'bgLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseMapActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.areaFilterRb = null;
    target.priceFilterRb = null;
    target.typeFilterRb = null;
    target.moreFilterRb = null;
    target.houseFilterRg = null;
    target.bmapView = null;
    target.bgLy = null;

    // The listener captures the activity, so it is removed along with the fields.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}

/*
 * Connects every annotated view field and the onClick handler of HouseDetailActivity to the views
 * in its layout. The constructor looks up each id in the source view, casts it and stores it in
 * the matching target field. Seven of the ids are clickable: for these it also keeps the view in
 * its own field and attaches a listener that forwards to target.onClick. unbind reverses all of
 * this by clearing the target's fields and detaching those listeners. A second call to unbind
 * throws.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dorromex.fangchan.R;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that to detect a repeated call.
   */
  private HouseDetailActivity target;

  /**
   * Each of these fields holds one clickable view, so that unbind can detach its listener later.
   */
  private View view2131296515;

  private View view2131296764;

  private View view2131296524;

  private View view2131296537;

  private View view2131296610;

  private View view2131296710;

  private View view2131296435;

  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // The decor view is the root of the activity window, so this lookup works only after
    // setContentView. onCreate keeps that order.
    this(target, target.getWindow().getDecorView());
  }

  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view2131296515 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a quick double tap starts a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single step, and nothing further is
    // kept for them.
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_ly, "field 'shareLy' and method 'onClick'");
    target.shareLy = Utils.castView(view, R.id.share_ly, "field 'shareLy'", LinearLayout.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_avatar_iv, "field 'houseAvatarIv' and method 'onClick'");
    target.houseAvatarIv = Utils.castView(view, R.id.house_avatar_iv, "field 'houseAvatarIv'", ImageView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_count_tv, "field 'imageCountTv' and method 'onClick'");
    target.imageCountTv = Utils.castView(view, R.id.image_count_tv, "field 'imageCountTv'", TextView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.houseTitleTv = Utils.findRequiredViewAsType(source, R.id.house_title_tv, "field 'houseTitleTv'", TextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'tagRecycler'", RecyclerView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.averageTv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'averageTv'", TextView.class);
    target.usageTv = Utils.findRequiredViewAsType(source, R.id.usage_tv, "field 'usageTv'", TextView.class);
    target.openDateTv = Utils.findRequiredViewAsType(source, R.id.open_date_tv, "field 'openDateTv'", TextView.class);
    target.unitTypeTv = Utils.findRequiredViewAsType(source, R.id.unit_type_tv, "field 'unitTypeTv'", TextView.class);
    target.squareTv = Utils.findRequiredViewAsType(source, R.id.square_tv, "field 'squareTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_info_ly, "field 'moreInfoLy' and method 'onClick'");
    target.moreInfoLy = Utils.castView(view, R.id.more_info_ly, "field 'moreInfoLy'", RelativeLayout.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.commissionRuleTv = Utils.findRequiredViewAsType(source, R.id.commission_rule_tv, "field 'commissionRuleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommend_tv, "field 'recommendTv' and method 'onClick'");
    target.recommendTv = Utils.castView(view, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_tv, "field 'consultTv' and method 'onClick'");
    target.consultTv = Utils.castView(view, R.id.consult_tv, "field 'consultTv'", TextView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is only bound here. Its lifecycle calls are made by the activity.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmap_view, "field 'bmapView'", MapView.class);
    target.rulesTv = Utils.findRequiredViewAsType(source, R.id.rules_tv, "field 'rulesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second unbind fails fast and does not dereference null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbind.
    target.headBackLy = null;
    target.headTitleTv = null;
    target.shareLy = null;
    target.houseAvatarIv = null;
    target.imageCountTv = null;
    target.houseTitleTv = null;
    target.describeTv = null;
    target.tagRecycler = null;
    target.commissionTv = null;
    target.totalPriceTv = null;
    target.averageTv = null;
    target.usageTv = null;
    target.openDateTv = null;
    target.unitTypeTv = null;
    target.squareTv = null;
    target.moreTv = null;
    target.moreInfoLy = null;
    target.locationTv = null;
    target.commissionRuleTv = null;
    target.recommendTv = null;
    target.consultTv = null;
    target.bmapView = null;
    target.rulesTv = null;

    // Each listener captures target, so each one is removed before its field is cleared.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}

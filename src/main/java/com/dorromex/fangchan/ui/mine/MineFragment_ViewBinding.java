/*
 * Connects MineFragment to its inflated layout: the constructor finds each required view, stores
 * sixteen of them in the fragment's fields and sends clicks on eight of them to target.onClick.
 * unbind reverses this by nulling those fields, removing the eight listeners and clearing target,
 * so it can run only once per binding.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private MineFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners; commission_ly has
   * no field in the fragment, so this is its only reference.
   */
  private View avatarIvView;
  private View myCustomerLyView;
  private View myCardLyView;
  private View recommendGuideLyView;
  private View feedbackLyView;
  private View serviceLyView;
  private View settingLyView;
  private View commissionLyView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onClick'");
    // castView fails with a message naming the field when the view is not an ImageView.
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the reset posted by the
    // previous click has run, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only for display are found and type-checked in one call, and get no listener.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.achievementTv = Utils.findRequiredViewAsType(source, R.id.achievement_tv, "field 'achievementTv'", TextView.class);
    target.customerTv = Utils.findRequiredViewAsType(source, R.id.customer_tv, "field 'customerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_customer_ly, "field 'myCustomerLy' and method 'onClick'");
    target.myCustomerLy = Utils.castView(view, R.id.my_customer_ly, "field 'myCustomerLy'", LinearLayout.class);
    myCustomerLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardStateTv = Utils.findRequiredViewAsType(source, R.id.card_state_tv, "field 'cardStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_card_ly, "field 'myCardLy' and method 'onClick'");
    target.myCardLy = Utils.castView(view, R.id.my_card_ly, "field 'myCardLy'", LinearLayout.class);
    myCardLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_guide_ly, "field 'recommendGuideLy' and method 'onClick'");
    target.recommendGuideLy = Utils.castView(view, R.id.recommend_guide_ly, "field 'recommendGuideLy'", LinearLayout.class);
    recommendGuideLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ly, "field 'feedbackLy' and method 'onClick'");
    target.feedbackLy = Utils.castView(view, R.id.feedback_ly, "field 'feedbackLy'", LinearLayout.class);
    feedbackLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_ly, "field 'serviceLy' and method 'onClick'");
    target.serviceLy = Utils.castView(view, R.id.service_ly, "field 'serviceLy'", LinearLayout.class);
    serviceLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ly, "field 'settingLy' and method 'onClick'");
    target.settingLy = Utils.castView(view, R.id.setting_ly, "field 'settingLy'", LinearLayout.class);
    settingLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dateLimitLy = Utils.findRequiredViewAsType(source, R.id.date_limit_ly, "field 'dateLimitLy'", LinearLayout.class);
    // Bound only for its click, so a missing commission_ly still throws, but nothing is stored in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.commission_ly, "method 'onClick'");
    commissionLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here rather than running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.avatarIv = null;
    target.nicknameTv = null;
    target.phoneTv = null;
    target.dateTv = null;
    target.addressTv = null;
    target.commissionTv = null;
    target.achievementTv = null;
    target.customerTv = null;
    target.myCustomerLy = null;
    target.cardStateTv = null;
    target.myCardLy = null;
    target.recommendGuideLy = null;
    target.feedbackLy = null;
    target.serviceLy = null;
    target.settingLy = null;
    target.dateLimitLy = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    myCustomerLyView.setOnClickListener(null);
    myCustomerLyView = null;
    myCardLyView.setOnClickListener(null);
    myCardLyView = null;
    recommendGuideLyView.setOnClickListener(null);
    recommendGuideLyView = null;
    feedbackLyView.setOnClickListener(null);
    feedbackLyView = null;
    serviceLyView.setOnClickListener(null);
    serviceLyView = null;
    settingLyView.setOnClickListener(null);
    settingLyView = null;
    commissionLyView.setOnClickListener(null);
    commissionLyView = null;
  }
}

/*
 * Connects AddCustomerActivity's annotated fields to views in its window and routes taps on the
 * back area to the activity's onClick. The constructor looks up each required view by id and keeps
 * the back view so its listener can be removed later. unbind clears the fields and that listener,
 * and works only once per instance.
 */
package com.dorromex.fangchan.ui.recommend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  private AddCustomerActivity target;

  private View view7f090103;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source layout, with the quoted description in the
    // message.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddCustomerActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.contentLy = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}

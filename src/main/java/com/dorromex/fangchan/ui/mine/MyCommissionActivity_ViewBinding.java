/*
 * Connects MyCommissionActivity to its layout. The constructor finds the back, withdraw, detail
 * and rule rows and the title and amount texts by id, and fills the activity's fields with them.
 * It also hangs a debouncing listener on each of the four rows that calls the activity's onClick.
 * unbind clears the fields and removes those listeners, and it may run only once.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  /**
   * Each of the four view fields holds one clickable row so unbind can detach its listener:
   * view2131296515 the back row, view2131296907 the withdraw row, view2131296465 the detail row
   * and view2131296727 the rule row.
   */
  private View view2131296515;

  private View view2131296465;

  private View view2131296727;

  private View view2131296907;

  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, with the quoted field and method names in the
    // message. A layout lacking any of these rows therefore fails at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_ly, "field 'withdrawLy' and method 'onClick'");
    target.withdrawLy = Utils.castView(view, R.id.withdraw_ly, "field 'withdrawLy'", LinearLayout.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_ly, "field 'detailLy' and method 'onClick'");
    target.detailLy = Utils.castView(view, R.id.detail_ly, "field 'detailLy'", LinearLayout.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_ly, "field 'ruleLy' and method 'onClick'");
    target.ruleLy = Utils.castView(view, R.id.rule_ly, "field 'ruleLy'", LinearLayout.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommissionActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.valueTv = null;
    target.withdrawLy = null;
    target.detailLy = null;
    target.ruleLy = null;

    // Removing the listeners drops the anonymous classes' hold on the target, which they captured
    // in the constructor.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}

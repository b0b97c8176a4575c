/*
 * Connects ModifyPhoneActivity to its layout. The constructor finds each view by id in the given
 * root and stores it in the activity's field. It gives the back, code and submit views click
 * listeners that forward to the activity's onClick. unbind reverses this by nulling the fields and
 * detaching the listeners, and it can run only once.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is what marks the bindings as already released.
   */
  private ModifyPhoneActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View headBackClickView;

  private View getCodeBtClickView;

  private View sureTvClickView;

  /**
   * Uses the activity window's decor view as the search root, so every id must already be in the
   * content set by setContentView before this runs.
   */
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so a layout without
    // one of these views breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackClickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call. The view
    // passed on lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.phone1Tv = Utils.findRequiredViewAsType(source, R.id.phone1_tv, "field 'phone1Tv'", TextView.class);
    target.phone1Ly = Utils.findRequiredViewAsType(source, R.id.phone1_ly, "field 'phone1Ly'", LinearLayout.class);
    target.phone2Et = Utils.findRequiredViewAsType(source, R.id.phone2_et, "field 'phone2Et'", EditText.class);
    target.phone2Ly = Utils.findRequiredViewAsType(source, R.id.phone2_ly, "field 'phone2Ly'", LinearLayout.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'getCodeBt' and method 'onClick'");
    target.getCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'getCodeBt'", Button.class);
    getCodeBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind is refused rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.phone1Tv = null;
    target.phone1Ly = null;
    target.phone2Et = null;
    target.phone2Ly = null;
    target.codeEt = null;
    target.getCodeBt = null;
    target.sureTv = null;

    headBackClickView.setOnClickListener(null);
    headBackClickView = null;
    getCodeBtClickView.setOnClickListener(null);
    getCodeBtClickView = null;
    sureTvClickView.setOnClickListener(null);
    sureTvClickView = null;
  }
}

/*
 * Connects ForgetPswActivity's view fields and click handler to a layout. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the activity. It also routes
 * clicks on the back row, code button and confirm text to the activity's onClick. unbind reverses
 * all of this once, clearing the activity's fields and the three listeners; a second call throws
 * IllegalStateException.
 */
package com.dorromex.fangchan.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * This field, getCodeView and confirmView keep the clickable views so that unbind can remove
   * their listeners after the activity's own fields are cleared.
   */
  private View headBackView;

  private View getCodeView;

  private View confirmView;

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method this view feeds, for the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view on to the activity's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'getCodeBt' and method 'onClick'");
    target.getCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'getCodeBt'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.pswViewChb = Utils.findRequiredViewAsType(source, R.id.psw_view_chb, "field 'pswViewChb'", CheckBox.class);
    target.confirmPswEt = Utils.findRequiredViewAsType(source, R.id.confirm_psw_et, "field 'confirmPswEt'", EditText.class);
    target.confirmPswViewChb = Utils.findRequiredViewAsType(source, R.id.confirm_psw_view_chb, "field 'confirmPswViewChb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // target is set to null right after this check, so the check is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeBt = null;
    target.pswEt = null;
    target.pswViewChb = null;
    target.confirmPswEt = null;
    target.confirmPswViewChb = null;
    target.confirmTv = null;

    // Removing the listeners stops the views from calling into the activity once the bindings are
    // cleared.
    headBackView.setOnClickListener(null);
    headBackView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

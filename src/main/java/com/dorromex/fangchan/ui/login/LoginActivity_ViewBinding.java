/*
 * Connects LoginActivity's view fields and click handler to a layout. The constructor looks up
 * each view by id, casts it and stores it on the activity. Clicks on the back row, forgot-password
 * text, login text and register row all go to the activity's onClick. unbind clears the activity's
 * fields and those four listeners once; calling it again throws IllegalStateException.
 */
package com.dorromex.fangchan.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This field, forgetView, loginView and registerView keep the clickable views so that unbind can
   * remove their listeners.
   */
  private View headBackView;

  private View forgetView;

  private View loginView;

  private View registerView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so this constructor only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string feeds the error raised when the id is missing; clickable views are
    // found first and then cast separately.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackView = view;
    // Each listener filters rapid repeat clicks and then passes the view to the activity's
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forgetTv' and method 'onClick'");
    target.forgetTv = Utils.castView(view, R.id.forget_tv, "field 'forgetTv'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.pswViewChb = Utils.findRequiredViewAsType(source, R.id.psw_view_chb, "field 'pswViewChb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ly, "field 'registerLy' and method 'onClick'");
    target.registerLy = Utils.castView(view, R.id.register_ly, "field 'registerLy'", LinearLayout.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is set to null just below, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.forgetTv = null;
    target.headTitleTv = null;
    target.accountEt = null;
    target.pswEt = null;
    target.pswViewChb = null;
    target.loginTv = null;
    target.registerLy = null;

    // With the listeners removed, the views no longer call into the activity after unbinding.
    headBackView.setOnClickListener(null);
    headBackView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}

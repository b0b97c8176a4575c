/*
 * Binds ModifyPswActivity's fields to views found by id under the given root. Taps on the back and
 * submit views go to the activity's onClick; unbind nulls those fields and removes both listeners.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private ModifyPswActivity target;

  private View headBackClickView;

  private View sureTvClickView;

  /**
   * Searches the decor view, so setContentView must already have run.
   */
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description when the id is absent from the layout;
    // castView also checks that the view has the expected class.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.originalPswEt = Utils.findRequiredViewAsType(source, R.id.original_psw_et, "field 'originalPswEt'", EditText.class);
    target.newPswEt = Utils.findRequiredViewAsType(source, R.id.new_psw_et, "field 'newPswEt'", EditText.class);
    target.confirmPswEt = Utils.findRequiredViewAsType(source, R.id.confirm_psw_et, "field 'confirmPswEt'", EditText.class);
    // forgetTv is bound to a field only; it gets no listener here.
    target.forgetTv = Utils.findRequiredViewAsType(source, R.id.forget_tv, "field 'forgetTv'", TextView.class);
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
    ModifyPswActivity target = this.target;
    // Calling unbind twice throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.originalPswEt = null;
    target.newPswEt = null;
    target.confirmPswEt = null;
    target.forgetTv = null;
    target.sureTv = null;

    // Detaching the listeners drops their references to the activity, which the views would
    // otherwise hold.
    headBackClickView.setOnClickListener(null);
    headBackClickView = null;
    sureTvClickView.setOnClickListener(null);
    sureTvClickView = null;
  }
}

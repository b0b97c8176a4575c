/*
 * Connects FeedbackActivity's view fields to its layout and routes taps on the back row and the
 * submit button to its onClick. The two-argument constructor finds each view by id and casts it to
 * the field's type. unbind clears those fields and both click listeners, and it can succeed only
 * once.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View headBackLyView;

  private View submitTvView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Views that also carry a click binding are kept in fields so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackLyView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before it is re-enabled on the
    // main thread, which limits rapid double taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.helloTv = Utils.findRequiredViewAsType(source, R.id.hello_tv, "field 'helloTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.picAmountTv = Utils.findRequiredViewAsType(source, R.id.pic_amount_tv, "field 'picAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.helloTv = null;
    target.contentEt = null;
    target.picAmountTv = null;
    target.submitTv = null;
    target.recyclerView = null;

    headBackLyView.setOnClickListener(null);
    headBackLyView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}

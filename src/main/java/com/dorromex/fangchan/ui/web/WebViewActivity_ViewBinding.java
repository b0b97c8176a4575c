/*
 * Connects WebViewActivity's fields to views in its layout and routes taps on the header back area
 * to the activity's onClick, then undoes this in unbind. The one-argument constructor searches the
 * whole window's decor view. unbind works once: a second call throws, because target is already
 * null.
 */
package com.dorromex.fangchan.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View headBackLyView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressbar'", ProgressBar.class);
    // Looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackLyView = view;
    // Filters out repeated taps that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second call fails the check above.
    this.target = null;

    target.wv = null;
    target.progressbar = null;
    target.headBackLy = null;

    headBackLyView.setOnClickListener(null);
    headBackLyView = null;
  }
}

/*
 * Wires CustomerServerActivity's four views and sends the back button's clicks to its onClick,
 * then undoes all of it in unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any given root. Both assign the activity's fields
 * directly from this class, so those fields cannot be private.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerServerActivity_ViewBinding implements Unbinder {
  private CustomerServerActivity target;

  private View headBackLyView;

  @UiThread
  public CustomerServerActivity_ViewBinding(CustomerServerActivity target) {
    // The decor view holds the whole window, so the lookups find ids placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServerActivity_ViewBinding(final CustomerServerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the error text names both in
    // case the id is missing.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    headBackLyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been let
    // through, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.recycleView = null;
    target.smartRefreshView = null;

    // The anonymous listener holds the activity, so it is removed to drop that reference along
    // with the view.
    headBackLyView.setOnClickListener(null);
    headBackLyView = null;
  }
}

/*
 * Binds the views of MyCustomerActivity's layout into its fields and routes clicks on three of
 * them to target.onClick; unbind later undoes both. The three clickable views are also kept here,
 * because unbind must remove their listeners after the target's own fields are cleared.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCustomerActivity_ViewBinding implements Unbinder {
  private MyCustomerActivity target;

  private View headBackLyView;

  private View addLyView;

  private View filterRlView;

  /**
   * Binds against the window's decor view, so lookups cover the whole activity content.
   */
  public MyCustomerActivity_ViewBinding(MyCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomerActivity_ViewBinding(final MyCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source, and the string names the
    // field in that message; castView likewise fails on a view of the wrong class.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackLyView = view;
    // DebouncingOnClickListener ignores repeated clicks that land before the main thread resets
    // it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_ly, "field 'addLy' and method 'onClick'");
    target.addLy = Utils.castView(view, R.id.add_ly, "field 'addLy'", LinearLayout.class);
    addLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchContentEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'searchContentEt'", EditText.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_rl, "field 'filterRl' and method 'onClick'");
    target.filterRl = Utils.castView(view, R.id.filter_rl, "field 'filterRl'", RelativeLayout.class);
    filterRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bgLy = Utils.findRequiredViewAsType(source, R.id.bg_ly, "field 'bgLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a second unbind throws instead of
    // clearing twice.
    MyCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.searchLy = null;
    target.recycleView = null;
    target.smartRefreshView = null;
    target.addLy = null;
    target.searchContentEt = null;
    target.titleLy = null;
    target.filterRl = null;
    target.bgLy = null;

    // Listeners are removed so the views no longer reach the activity through target.onClick.
    headBackLyView.setOnClickListener(null);
    headBackLyView = null;
    addLyView.setOnClickListener(null);
    addLyView = null;
    filterRlView.setOnClickListener(null);
    filterRlView = null;
  }
}

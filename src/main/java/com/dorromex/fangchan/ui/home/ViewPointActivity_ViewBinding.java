/*
 * Binds a ViewPointActivity's layout views to the activity's fields and routes clicks on the
 * head_back_ly view to target.onClick(). The two-argument constructor looks up each view by id
 * under the source view, casts it and writes it into the target. It keeps the clickable view so
 * that unbind can later remove its listener and set every bound field back to null.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ViewPointActivity_ViewBinding implements Unbinder {
  private ViewPointActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it; nothing else reads this field.
   */
  private View view7f090103;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set
   * when this runs.
   */
  public ViewPointActivity_ViewBinding(ViewPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewPointActivity_ViewBinding(final ViewPointActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ViewPointActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.recycleView = null;
    target.smartRefreshView = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}

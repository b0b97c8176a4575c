/*
 * Fills CommissionFragment's recycleView and smartRefreshView from its inflated layout and nulls
 * them again in unbind. ButterKnife.bind in the fragment creates this object and returns it as the
 * fragment's Unbinder.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionFragment_ViewBinding implements Unbinder {
  private CommissionFragment target;

  @UiThread
  public CommissionFragment_ViewBinding(CommissionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or holds a different view type, so a
    // layout mismatch fails at bind time rather than later.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.smartRefreshView = null;
  }
}

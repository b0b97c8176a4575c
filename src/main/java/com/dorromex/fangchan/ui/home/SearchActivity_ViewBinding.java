/*
 * Binds SearchActivity's annotated view fields and its onClick handler to views in the activity
 * layout; ButterKnife.bind locates this class by the activity's name. The constructor looks each
 * view up by id and fails at once if one is missing or of the wrong type. The three clickable
 * views get debouncing listeners that forward to target.onClick. unbind clears every field and
 * listener, and calling it a second time throws.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private SearchActivity target;

  /**
   * Held so that unbind can detach their listeners.
   */
  private View selectLyView;
  private View delIvView;
  private View cancelLyView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_ly, "field 'selectLy' and method 'onClick'");
    target.selectLy = Utils.castView(view, R.id.select_ly, "field 'selectLy'", LinearLayout.class);
    selectLyView = view;
    // The debouncing listener drops a second click that arrives before the first one's reset runs,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.searchContentEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'searchContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del_iv, "field 'delIv' and method 'onClick'");
    target.delIv = Utils.castView(view, R.id.del_iv, "field 'delIv'", ImageView.class);
    delIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_ly, "field 'cancelLy' and method 'onClick'");
    target.cancelLy = Utils.castView(view, R.id.cancel_ly, "field 'cancelLy'", LinearLayout.class);
    cancelLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTv = null;
    target.selectLy = null;
    target.searchContentEt = null;
    target.delIv = null;
    target.cancelLy = null;
    target.recycleView = null;
    target.smartRefreshView = null;
    target.cancelTv = null;

    // Removing the listeners lets go of their reference to the activity held through target.
    selectLyView.setOnClickListener(null);
    selectLyView = null;
    delIvView.setOnClickListener(null);
    delIvView = null;
    cancelLyView.setOnClickListener(null);
    cancelLyView = null;
  }
}

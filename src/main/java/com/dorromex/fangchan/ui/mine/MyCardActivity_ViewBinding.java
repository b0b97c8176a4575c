/*
 * Connects MyCardActivity to its layout. The constructor looks up the back row, title text, add
 * row, list and refresh layout by id and stores them in the activity's fields. Taps on the back
 * and add rows are sent to the activity's onClick through debouncing listeners. unbind undoes all
 * of this and may run only once.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * Kept only so unbind can take the listener off the head_back_ly row; view2131296357 does the
   * same for the add_ly row.
   */
  private View view2131296515;

  private View view2131296357;

  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view has another type. The quoted field and method names only feed that error message.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_ly, "field 'addLy' and method 'onClick'");
    target.addLy = Utils.castView(view, R.id.add_ly, "field 'addLy'", LinearLayout.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // The target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.addLy = null;
    target.recycleView = null;
    target.smartRefreshView = null;

    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}

/*
 * Wires WithdrawActivity's views for ButterKnife. The constructor finds each required view by id
 * under the source view, casts it to its field type and stores it on the target, and routes the
 * four clickable views to target.onClick through debouncing listeners. unbind reverses this,
 * nulling the fields and detaching those listeners. It works once per binding: the target
 * reference is cleared on the first call, and a second call throws.
 */
package com.dorromex.fangchan.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View headBackLyView;
  private View allWithdrawTvView;
  private View getCodeBtView;
  private View confirmTvView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Binding against the decor view lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not found, so a layout
    // lacking any of these views breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    headBackLyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    target.floorAmountTv = Utils.findRequiredViewAsType(source, R.id.floor_amount_tv, "field 'floorAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw_tv, "field 'allWithdrawTv' and method 'onClick'");
    target.allWithdrawTv = Utils.castView(view, R.id.all_withdraw_tv, "field 'allWithdrawTv'", TextView.class);
    allWithdrawTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'getCodeBt' and method 'onClick'");
    target.getCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'getCodeBt'", Button.class);
    getCodeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardRecycler = Utils.findRequiredViewAsType(source, R.id.card_recycler, "field 'cardRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBackLy = null;
    target.headTitleTv = null;
    target.moneyEt = null;
    target.floorAmountTv = null;
    target.allWithdrawTv = null;
    target.codeEt = null;
    target.getCodeBt = null;
    target.cardRecycler = null;
    target.confirmTv = null;
    target.phoneEt = null;

    // Clearing the listeners drops their references to the target, which the anonymous classes
    // capture.
    headBackLyView.setOnClickListener(null);
    headBackLyView = null;
    allWithdrawTvView.setOnClickListener(null);
    allWithdrawTvView = null;
    getCodeBtView.setOnClickListener(null);
    getCodeBtView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}

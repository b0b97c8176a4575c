/*
 * Wires a RegisterActivity to the views of its layout. The constructor looks up each required view
 * by id and stores it in the matching activity field. For nine clickable views it also installs a
 * debounced listener that forwards every click to the activity's single onClick(View). It keeps
 * references to those nine views so that unbind can later detach their listeners. unbind clears
 * the activity's fields and may be called only once, because a second call throws.
 */
package com.dorromex.fangchan.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Each viewNNN field keeps one view that received a click listener, so unbind can remove that
   * listener again; the fields are non-null only between construction and unbind.
   */
  private View view2131296464;

  private View view2131297083;

  private View view2131296297;

  private View view2131296586;

  private View view2131296580;

  private View view2131296302;

  private View view2131296851;

  private View view2131297201;

  private View view2131296530;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups fail.
   */
  public RegisterActivity_ViewBinding( RegisterActivity  activity) {
    this(activity,  activity.getWindow().getDecorView());
  }

  /**
   * Lookups run against source rather than the activity, so any root that contains these ids
   * works. A missing id fails here, with a message naming the field, rather than later when the
   * field is used.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into its field, remembered for unbind
    // and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
    target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
    view2131296464 = view;
    // The debouncing base class suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        // All nine clickable views call the same onClick, which must tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does lookup and cast in one step
    // because no reference needs to be kept for unbind.
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    target.phoneEt =  Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt =  Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'getCodeBt' and method 'onClick'");
    target.getCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'getCodeBt'", Button.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    target.pswEt =  Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.nameEt =  Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.areaTv =  Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_ly, "field 'areaLy' and method 'onClick'");
    target.areaLy = Utils.castView(view, R.id.area_ly, "field 'areaLy'", LinearLayout.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    target.cardPicAmountTv =  Utils.findRequiredViewAsType(source, R.id.card_pic_amount_tv, "field 'cardPicAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_front_iv, "field 'cardFrontIv' and method 'onClick'");
    target.cardFrontIv = Utils.castView(view, R.id.card_front_iv, "field 'cardFrontIv'", ImageView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_back_iv, "field 'cardBackIv' and method 'onClick'");
    target.cardBackIv = Utils.castView(view, R.id.card_back_iv, "field 'cardBackIv'", ImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    target.cerPicAmountTv =  Utils.findRequiredViewAsType(source, R.id.cer_pic_amount_tv, "field 'cerPicAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agent_cer_iv, "field 'agentCerIv' and method 'onClick'");
    target.agentCerIv = Utils.castView(view, R.id.agent_cer_iv, "field 'agentCerIv'", ImageView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    // agreeChb gets no listener, so the activity has to read its checked state itself when it
    // needs it.
    target.agreeChb =  Utils.findRequiredViewAsType(source, R.id.agree_chb, "field 'agreeChb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onClick'");
    target.protocolTv = Utils.castView(view, R.id.protocol_tv, "field 'protocolTv'", TextView.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    target.confirmPswEt =  Utils.findRequiredViewAsType(source, R.id.confirm_psw_et, "field 'confirmPswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.license_cer_iv, "field 'licenseCerIv' and method 'onClick'");
    target.licenseCerIv = Utils.castView(view, R.id.license_cer_iv, "field 'licenseCerIv'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public  void doClick( View v) {
        target.onClick(v);
      }
    });
    // recyclerView is bound but given no click handling here.
    target.recyclerView =  Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before any other cleanup runs.
    this.target = null;

    // Nulling every bound field means the activity no longer holds references into the view
    // hierarchy.
    target.headBackLy = null;
    target.headTitleTv = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeBt = null;
    target.pswEt = null;
    target.nameEt = null;
    target.areaTv = null;
    target.areaLy = null;
    target.cardPicAmountTv = null;
    target.cardFrontIv = null;
    target.cardBackIv = null;
    target.cerPicAmountTv = null;
    target.agentCerIv = null;
    target.agreeChb = null;
    target.protocolTv = null;
    target.confirmTv = null;
    target.confirmPswEt = null;
    target.licenseCerIv = null;
    target.recyclerView = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listener objects that capture the activity.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}

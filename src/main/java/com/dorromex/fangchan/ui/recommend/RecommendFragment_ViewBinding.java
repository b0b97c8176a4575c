/*
 * Fills RecommendFragment's annotated fields from its inflated view and sends taps on the house
 * row and the confirm button to the fragment's onClick. The tapped view is passed along so that
 * onClick can switch on its id. Each lookup throws if the id is missing or the view has the wrong
 * type. The two clickable views are kept so that unbind can remove their listeners after it nulls
 * every field. unbind works once per instance and throws on a second call.
 */
package com.dorromex.fangchan.ui.recommend;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  private View view7f0901c4;

  private View view7f0900b2;

  /**
   * source is the view passed to ButterKnife.bind in onCreateView, so every id must exist in the
   * fragment layout.
   */
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.maleRb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'maleRb'", RadioButton.class);
    target.femaleRg = Utils.findRequiredViewAsType(source, R.id.female_rg, "field 'femaleRg'", RadioButton.class);
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRg'", RadioGroup.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.recommendHouseTv = Utils.findRequiredViewAsType(source, R.id.recommend_house_tv, "field 'recommendHouseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommend_house_ly, "field 'recommendHouseLy' and method 'onClick'");
    target.recommendHouseLy = Utils.castView(view, R.id.recommend_house_ly, "field 'recommendHouseLy'", LinearLayout.class);
    view7f0901c4 = view;
    // The debouncing listener ignores taps that come in quick succession, so one rapid double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row itself, so onClick matches it on R.id.recommend_house_ly.
        target.onClick(p0);
      }
    });
    target.noteEt = Utils.findRequiredViewAsType(source, R.id.note_et, "field 'noteEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the same onClick as the row; the view id selects submit.
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentScr = Utils.findRequiredViewAsType(source, R.id.content_scr, "field 'contentScr'", NestedScrollView.class);
    target.rootLy = Utils.findRequiredViewAsType(source, R.id.root_ly, "field 'rootLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    target.nameEt = null;
    target.maleRb = null;
    target.femaleRg = null;
    target.genderRg = null;
    target.phoneEt = null;
    target.recommendHouseTv = null;
    target.recommendHouseLy = null;
    target.noteEt = null;
    target.confirmTv = null;
    target.titleTv = null;
    target.contentScr = null;
    target.rootLy = null;

    // The listeners are removed so that these views no longer refer back to the fragment.
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}

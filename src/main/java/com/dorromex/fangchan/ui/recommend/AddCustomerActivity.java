/*
 * Screen that shows a header with a back control and a title, and places a RecommendFragment in
 * the content container. onCreate sets the layout, binds the annotated fields through ButterKnife,
 * sets the header text and adds the fragment only on first creation. Tapping the back area
 * finishes the activity.
 */
package com.dorromex.fangchan.ui.recommend;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;

public class AddCustomerActivity extends BaseActivity {

    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.content_ly)
    FrameLayout contentLy;

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout; headTitleTv is null until this runs.
        ButterKnife.bind(this);
        headTitleTv.setText("添加客户");
        // The fragment reads type, houseName and houseId from this activity's intent. A recreated
        // activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_ly, new RecommendFragment()).commit();
        }
    }

    @OnClick(R.id.head_back_ly)
    public void onClick() {
        finish();
    }
}

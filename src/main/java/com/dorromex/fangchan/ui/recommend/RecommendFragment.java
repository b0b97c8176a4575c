/*
 * Form for recommending a customer, with name, gender, phone, a chosen house and a note, sent
 * through a RecommendPresenter. onCreateView binds the views, prefills the house from the hosting
 * activity's intent and attaches the presenter. Tapping the house row opens SearchActivity, and
 * its result replaces the house. The confirm button validates the fields and calls
 * presenter.recommend. The presenter answers through showData, which shows the returned message
 * and clears the form when the status is 1. onDestroyView detaches the presenter and unbinds the
 * views.
 */
package com.dorromex.fangchan.ui.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.home.SearchActivity;
import com.dorromex.fangchan.ui.recommend.contract.RecommendContract;
import com.dorromex.fangchan.ui.recommend.presenter.RecommendPresenter;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.ToastUtil;

public class RecommendFragment extends Fragment implements RecommendContract.View {


    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.male_rb)
    RadioButton maleRb;
    @BindView(R.id.female_rg)
    RadioButton femaleRg;
    @BindView(R.id.gender_rg)
    RadioGroup genderRg;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.recommend_house_tv)
    TextView recommendHouseTv;
    @BindView(R.id.recommend_house_ly)
    LinearLayout recommendHouseLy;
    @BindView(R.id.note_et)
    EditText noteEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_scr)
    NestedScrollView contentScr;
    @BindView(R.id.root_ly)
    LinearLayout rootLy;
    private Unbinder unbinder;
    /**
     * Tags the SearchActivity request so that onActivityResult accepts only its own result.
     */
    private static final int REQUEST_CODE = 10;
    /**
     * The house selection comes from the intent or a search result, or is reset to empty after a
     * successful submit; submit requires houseId to be non-empty.
     */
    private String houseName;
    private String houseId;

    /**
     * Created in onCreateView and detached in onDestroyView, so it is attached only while the view
     * exists.
     */
    RecommendContract.Presenter presenter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public RecommendFragment() {
    }

    /**
     * Puts both strings in the argument bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static RecommendFragment newInstance(String param1, String param2) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        // type is 0 when the intent has no such extra; only the value 1 changes the layout below.
        int type = getActivity().getIntent().getIntExtra("type", 0);

        houseName = getActivity().getIntent().getStringExtra("houseName");
        houseId = getActivity().getIntent().getStringExtra("houseId");
        // The label changes only when both values are non-empty, but both fields keep whatever the
        // intent held, including null.
        if (EmptyUtils.isNotEmpty(houseId) && EmptyUtils.isNotEmpty(houseName)) {
            recommendHouseTv.setText(houseName);
        }

        if (type == 1) {  // hide the title and let the content fill the screen
            titleTv.setVisibility(View.GONE);
            // Replaces rootLy's layout params with full-size ones that have zero margins, which
            // drops any margins set in the layout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            rootLy.setLayoutParams(layoutParams);
        }
        // Attached after the views are bound, so responses that reach showData can use the fields.
        presenter = new RecommendPresenter(getActivity());
        presenter.attachView(this);
        return view;
    }


    @OnClick({R.id.recommend_house_ly, R.id.confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_house_ly:
                Intent intent = new Intent();
                intent.putExtra("fromType", 2);
                intent.setClass(getActivity(), SearchActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.confirm_tv:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request's result or missing data leaves the current
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE) {
            houseId = data.getStringExtra("houseId");
            houseName = data.getStringExtra("houseName");
            recommendHouseTv.setText(houseName);
        }
    }

    private void submit() {
        String customerName = nameEt.getText().toString();
        // The checks run in the order name, phone, house; the first failure shows a toast and
        // returns, so each tap shows at most one prompt.
        if (EmptyUtils.isEmpty(customerName)) {
            ToastUtil.showToast("请输入客户姓名");
            return;
        }
        String sex;
        // Any state other than male being checked, including nothing checked, is sent as "1".
        if (maleRb.isChecked()) {
            sex = "0";
        } else {
            sex = "1";
        }
        String tel = phoneEt.getText().toString();
        if (EmptyUtils.isEmpty(tel)) {
            ToastUtil.showToast("请输入电话号码");
            return;
        }

        if (EmptyUtils.isEmpty(houseId)) {
            ToastUtil.showToast("请选择推荐房源");
            return;
        }
        String remark = noteEt.getText().toString();
        // remark may be empty, because it is not validated.
        presenter.recommend(customerName, sex, tel, houseId, remark);

    }

    @Override
    public void showData(CommonResult result) {
        if(result!=null){
            String info = result.getInfo();
            if(EmptyUtils.isNotEmpty(info)){
                ToastUtil.showToast(info);
            }
            // Only status 1 clears the form, while the info message is shown for any status.
            // Resetting houseId to empty makes the next submit require a new house choice.
            if(result.getStatus()==1){
                nameEt.setText(null);
                phoneEt.setText(null);
                recommendHouseTv.setText("请选择");
                houseId="";
                houseName="";
                noteEt.setText(null);
            }
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each time the view is destroyed; the next onCreateView creates a new presenter.
        presenter.detachView();
        unbinder.unbind();
    }

}

/*
 * Shows the signed-in user's profile summary and links out to the other personal screens.
 * onCreateView binds the layout's views, attaches a new MineInfoPresenter to this fragment and
 * registers it with EventBus; onDestroyView undoes all three. Profile data is requested on every
 * onResume and on each REFRESH event, and comes back through showData(MineInfoBean), which fills
 * the views and updates the cached user. Tapping the avatar opens the image picker;
 * onActivityResult uploads the chosen image, and the handler passes the uploaded key to
 * presenter.modifyAvatar. Any CommonResult sent to showData appears as a toast.
 */
package com.dorromex.fangchan.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.login.UserInfoBean;
import com.dorromex.fangchan.ui.mine.bean.MineInfoBean;
import com.dorromex.fangchan.ui.mine.contract.MineContract;
import com.dorromex.fangchan.ui.mine.presenter.MineInfoPresenter;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.Constants;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.GlideEngine;
import com.dorromex.fangchan.util.OSSOperUtils;
import com.dorromex.fangchan.util.ToastUtil;
import com.dorromex.fangchan.util.XImage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends Fragment implements MineContract.View {


    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; they stay null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.achievement_tv)
    TextView achievementTv;
    @BindView(R.id.customer_tv)
    TextView customerTv;
    @BindView(R.id.my_customer_ly)
    LinearLayout myCustomerLy;
    @BindView(R.id.card_state_tv)
    TextView cardStateTv;
    @BindView(R.id.my_card_ly)
    LinearLayout myCardLy;
    @BindView(R.id.recommend_guide_ly)
    LinearLayout recommendGuideLy;
    @BindView(R.id.feedback_ly)
    LinearLayout feedbackLy;
    @BindView(R.id.service_ly)
    LinearLayout serviceLy;
    @BindView(R.id.setting_ly)
    LinearLayout settingLy;
    @BindView(R.id.date_limit_ly)
    LinearLayout dateLimitLy;

    /**
     * Returned by ButterKnife.bind; unbind throws if it is called a second time, so it must stay
     * paired with the single bind in onCreateView.
     */
    private Unbinder unbinder;
    /**
     * Created again in each onCreateView, so a re-created view gets a new presenter.
     */
    MineContract.Presenter presenter;

    public MineFragment() {
        // Required empty public constructor
    }


    /**
     * The strings go into the argument bundle rather than fields, because the framework restores
     * arguments when it re-creates a fragment through the empty constructor.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The view is attached here, before onResume first calls getUserInfo, so the presenter
        // always has a view to deliver results to. onDestroyView detaches it again.
        presenter = new MineInfoPresenter(getActivity());
        presenter.attachView(this);
        // This is paired with unregister in onDestroyView. EventBus throws if the same object is
        // registered a second time without an unregister in between.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on screens opened from here, such as the
        // settings or card screens, once the user comes back.
        presenter.getUserInfo();
    }

    /**
     * One handler serves eight views; MineFragment_ViewBinding attaches a listener to each id
     * listed here, and the switch tells them apart by id.
     */
    @OnClick({R.id.setting_ly, R.id.commission_ly, R.id.feedback_ly, R.id.service_ly, R.id.avatar_iv
            , R.id.recommend_guide_ly, R.id.my_card_ly, R.id.my_customer_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_ly:
                startActivity(new Intent().setClass(getActivity(), SettingActivity.class));
                break;
            case R.id.commission_ly:
                Intent intent = new Intent();
                // moneyStr holds the value from the most recent showData. It is null until the
                // first response arrives.
                intent.putExtra("money", moneyStr);
                intent.setClass(getActivity(), MyCommissionActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback_ly:
                startActivity(new Intent().setClass(getActivity(), FeedbackActivity.class));
                break;
            case R.id.service_ly:
                startActivity(new Intent().setClass(getActivity(), CustomerServerActivity.class));
                break;
            case R.id.avatar_iv:
                // Whole seconds since the epoch, taken at tap time: for example, 1234567 ms gives
                // "1234", and the upload key then becomes "pic/1234avatar.jpg".
                currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                // Asks the picker for exactly one image, with the camera offered, a square crop
                // and compressed output; the picker's answer arrives in onActivityResult under
                // REQUEST_PIC1.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)
                        .freeStyleCropEnabled(false)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(REQUEST_PIC1);
                break;
            case R.id.recommend_guide_ly:
                Intent intent2 = new Intent();
                intent2.putExtra("type", 2);
                intent2.putExtra("title", "推荐指南");
                intent2.putExtra("url", "http://app.host.example//Api/PublicApi/guide");
                intent2.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_card_ly:
                startActivity(new Intent().setClass(getActivity(), MyCardActivity.class));
                break;
            case R.id.my_customer_ly:
                startActivity(new Intent().setClass(getActivity(), MyCustomerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Set on each avatar tap and read when the upload key is built.
     */
    String currentTime;
    String moneyStr;

    @Override
    public void showData(MineInfoBean bean) {
        if (null != bean) {
            String photoStr = bean.getPhoto_path();
            if (EmptyUtils.isNotEmpty(photoStr)) {
                XImage.loadCircleHeadImage(avatarIv, photoStr);
            }
            // The cached user is updated with the new photo path and phone number, so code that
            // reads AccountUtils later sees the same values as this screen.
            UserInfoBean userInfoBean = AccountUtils.getUser(getActivity());
            userInfoBean.setPhoto_path(bean.getPhoto_path());
            userInfoBean.setPhone(bean.getPhone());
            AccountUtils.saveUserCache(getActivity(), userInfoBean);
            nicknameTv.setText(bean.getReal_name());
            phoneTv.setText(bean.getPhone());
            dateTv.setText(bean.getMaturity_time());
            addressTv.setText(bean.getCzz());

            moneyStr = bean.getMoney();
            // This is an exact string match: "0.00" shows the prompt text, while "0" or "0.0"
            // would be shown as the amount itself.
            if ("0.00".equals(moneyStr)) {
                commissionTv.setText("暂无佣金，推荐房源赚佣金");
                // setTextSize with a single argument uses sp units.
                commissionTv.setTextSize(16);
            } else {
                commissionTv.setText(moneyStr);
            }
            achievementTv.setText("共推荐出" + bean.getEffective_count() + "套房产");
            customerTv.setText("已推荐" + bean.getCustomer_count() + "位客户");
            String stateStr = "";
            // Only 1 counts as a bound card; any other value shows the unbound text.
            if (bean.getPaycard() == 1) {
                stateStr = "已绑定";
            } else {
                stateStr = "未绑定";
            }
            cardStateTv.setText(stateStr);
            // Any value other than 1 hides the row, not just 0.
            if (bean.getEffective() == 1) {//有效期限制，1=有，0=没有
                dateLimitLy.setVisibility(View.VISIBLE);
            } else {
                dateLimitLy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showData(CommonResult bean) {
        if (null != bean) {
            ToastUtil.showToast(bean.getInfo());
        }
    }

    /**
     * Must match the request code passed to forResult in onClick.
     */
    private static final int REQUEST_PIC1 = 101;
    /**
     * Cleared and refilled on each picker result, so it only ever holds the latest selection.
     */
    List<String> imagePaths = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK and is ignored, leaving the
        // avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PIC1:// 单张上传
                    // The compressed path is used because compress(true) was requested; the first
                    // entry is the image shown and uploaded.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        imagePaths.add(selectList.get(i).getCompressPath());
                    }
                    // The local image is shown straight away, before the upload finishes; if the
                    // upload fails, it stays on screen and only the toast reports the failure.
                    XImage.headImage(avatarIv, imagePaths.get(0));
                    // The object key is built once, so onSuccess saves the key that was uploaded
                    // even if currentTime changes in between.
                    final String key = "pic/" + currentTime + "avatar.jpg";
                    OSSOperUtils.newInstance(getActivity()).putObjectMethod2(key, imagePaths.get(0), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                            // The key is passed through the handler, so modifyAvatar runs on the
                            // handler's thread whatever thread this callback arrives on.
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("path", key);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                            // On failure the presenter is not told, so the avatar saved on the
                            // server stays as it was.
                            ToastUtil.showToast("上传图片失败");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Built together with the fragment through Handler's no-argument constructor, so it is tied to
     * the looper of the thread that created the fragment.
     */
    MyHandler handler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled, and an empty key is dropped, so modifyAvatar is only
            // called with a non-empty object key.
            if (msg.what == 1) {
                String s = msg.getData().getString("path");
                if (EmptyUtils.isNotEmpty(s)) {
                    presenter.modifyAvatar(s);
                }
            }
        }
    }

    /**
     * Delivered on the main thread; only REFRESH triggers a reload, and every other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.MINE_PAGE page) {
        switch (page) {
            case REFRESH:
                presenter.getUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Errors and empty results leave the views as they are.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops further refresh events from reaching a fragment whose view is gone;
        // the view made again registers it again.
        EventBus.getDefault().unregister(this);
        // unbind runs last; after it, every bound view field is null and every click listener is
        // removed.
        presenter.detachView();
        unbinder.unbind();
    }

    /**
     * Builds the expiry-alert dialog: cancel just closes it, while contact opens the customer
     * service screen and then closes it. setDialog(…, 1) centres it.
     */
    private void showAlertDialog() {
        final Dialog mDialog = new Dialog(getActivity(), R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_date_alert, null);
        TextView contact_tv = root.findViewById(R.id.contact_tv);
        TextView cancel_tv = root.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        contact_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CustomerServerActivity.class));
                mDialog.dismiss();
            }
        });
        setDialog(mDialog, root, 1);
    }

    /**
     * @param dialog
     * @param root
     * @param gravity 1:中心点，2：底部
     */
    private void setDialog(Dialog dialog, ViewGroup root, int gravity) {
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // 1 centres the window; 2, or any other value, places it at the bottom.
        if (gravity == 1) {

            dialogWindow.setGravity(Gravity.CENTER);

        } else {

            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialogWindow.setWindowAnimations(R.style.dialog_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window offsets are measured relative to the gravity chosen above.
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置
        // The dialog spans the full screen width in pixels.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // A MeasureSpec of 0 means UNSPECIFIED with size 0, so the root is measured at the height
        // it wants, and that height becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back and a touch outside both close the dialog.
        dialog.show();
    }
}

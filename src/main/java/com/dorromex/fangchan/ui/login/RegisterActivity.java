/*
 * Drives an account application form: phone, SMS code, password, name, a three-level area choice,
 * four single photos and up to six contract photos. Each single photo is uploaded to object
 * storage as soon as it is picked, and its key is kept in an imgPath field. Contract photos stay
 * local in paths until submission. register checks the form, uploadPic uploads paths and joins the
 * returned keys, and MyHandler rereads the form on the main thread and hands everything to the
 * presenter, whose answer arrives in registerSuccess.
 */
package com.dorromex.fangchan.ui.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.bean.JsonBean;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.net.JsonCallback;
import com.dorromex.fangchan.net.LazyResponse;
import com.dorromex.fangchan.net.OkGoRequest;
import com.dorromex.fangchan.ui.login.contract.RegisterContract;
import com.dorromex.fangchan.ui.login.presenter.RegisterPresenter;
import com.dorromex.fangchan.ui.mine.adapter.AlbumAdapter;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.GlideEngine;
import com.dorromex.fangchan.util.GetJsonDataUtil;
import com.dorromex.fangchan.util.OSSOperUtils;
import com.dorromex.fangchan.util.TimeCountUtil;
import com.dorromex.fangchan.util.ToastUtil;
import com.dorromex.fangchan.util.XImage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The presenter created in onCreate reports the outcome of a submission back through
 * registerSuccess.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_code_bt)
    Button getCodeBt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_ly)
    LinearLayout areaLy;
    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.confirm_psw_et)
    EditText confirmPswEt;
    @BindView(R.id.card_pic_amount_tv)
    TextView cardPicAmountTv;
    @BindView(R.id.card_front_iv)
    ImageView cardFrontIv;
    @BindView(R.id.card_back_iv)
    ImageView cardBackIv;
    @BindView(R.id.cer_pic_amount_tv)
    TextView cerPicAmountTv;
    @BindView(R.id.agent_cer_iv)
    ImageView agentCerIv;
    @BindView(R.id.license_cer_iv)
    ImageView licenseCerIv;
    @BindView(R.id.agree_chb)
    CheckBox agreeChb;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;

    /**
     * Created and attached in onCreate and detached in onDestroy; MyHandler calls register on it
     * once the contract photos are uploaded.
     */
    RegisterContract.Presenter presenter;
    /**
     * Scratch list shared by the four single-photo results; it is cleared before each fill, so
     * index 0 always holds the newest pick.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Seconds since the epoch, taken when a single-photo picker opens and used as the prefix of
     * that photo's object key; a value of 1700000000 gives the key pic/1700000000card1.jpg.
     */
    String currentTime;
    /**
     * Object keys of the front card, back card, certificate and license uploads; each stays null
     * until its upload succeeds, and imgPath3 is later replaced in MyHandler by the comma-joined
     * contract keys.
     */
    String imgPath1;
    String imgPath2;
    String imgPath3;
    String imgPath4;
    /**
     * Province, city and district names run together with no separator, set by the area picker;
     * register requires it to be non-empty as well as the area text.
     */
    String selectCity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Request code passed with PERMISSIONS_STORAGE when verifyStoragePermissions finds write
     * access missing.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Shows the contract photos in paths as a three-column grid, with an add tile as footer while
     * room remains.
     */
    AlbumAdapter adapter;
    private static final int REQUEST_AREA = 100;
    /**
     * One request code per single-photo slot, so onActivityResult knows which image view, key
     * suffix and imgPath field a result belongs to.
     */
    private static final int REQUEST_PIC1 = 101;
    private static final int REQUEST_PIC2 = 102;
    private static final int REQUEST_PIC3 = 103;
    private static final int REQUEST_PIC4 = 104;
    /**
     * Three parallel lists: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(c) holds the districts of city c in that province; the picker needs
     * these lengths to line up.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set at the end of initJsonData; taps on the area row are ignored while it is false.
     */
    private boolean isLoaded = false;
    /**
     * Local file paths of the contract photos; the adapter shows this same list, so every change
     * is followed by notifyDataSetChanged.
     */
    List<String> paths = new ArrayList<>();
    /**
     * Free contract slots, always recomputed as 6 - paths.size(); the add footer is shown only
     * while it is above zero.
     */
    int maxImgCount;
    /**
     * Chooses which intent extra seeds paths, is passed to AlbumAdapter and gates uploadPic.
     */
    int type = 3;

    /**
     * Binding comes first so the header and list views exist before use, and the area data is
     * parsed synchronously here before the picker can be opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        headTitleTv.setText("账号申请");
        presenter = new RegisterPresenter(this);
        // The presenter gets this view both in its constructor and through attachView; detachView
        // in onDestroy pairs with this call.
        presenter.attachView(RegisterActivity.this);
        initJsonData();
        verifyStoragePermissions();
        adapter = new AlbumAdapter(paths, this, type);
        // The adapter is bound to the RecyclerView before any footer is added below.
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Taps on a photo tile do nothing; only the delete icon handled below reacts.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        //获取跳转intent中传过来的数据
        if (type == 1) {
            // Type 1 seeds the grid with a single path extra, leaving 5 free slots, so the footer
            // is added.
            String path = getIntent().getStringExtra("path");
            paths.add(path);
            maxImgCount = 6 - paths.size();
            if (maxImgCount > 0) {
                addFootView();
            }
        } else if (type == 3) {
            // Type 3 takes an optional photo list; with none, paths stays empty and maxImgCount is
            // 6, while with six photos it is 0 and no footer is added.
            List<String> photo = (List<String>) getIntent().getSerializableExtra("photo");
            if (photo != null) {
                paths.addAll(photo);
            }
            maxImgCount = 6 - paths.size();
            if (maxImgCount > 0) {
                addFootView();
            }

        }


        //删除已选照片
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon is handled: the photo is removed, the slots recomputed and
                // the footer rebuilt.
                switch (view.getId()) {
                    case R.id.imgV_delete:
                        paths.remove(position);
                        maxImgCount = 6 - paths.size();
                        // All footers are removed before the count check, so there is never more
                        // than one add tile; deleting one of 6 photos leaves 5 and maxImgCount 1,
                        // and the tile comes back.
                        adapter.removeAllFooterView();
                        if (maxImgCount > 0) {
                            addFootView();
                        }
                        // Shows the contract photo count out of 6, for example 5/6 after the
                        // delete above.
                        cerPicAmountTv.setText(paths.size()+"/6");
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    /**
     * These callbacks are left empty, so an empty or failed presenter result changes nothing on
     * screen.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    //----------------------------自定义点击事件-----------------------------
    @OnClick({R.id.card_front_iv, R.id.card_back_iv, R.id.agent_cer_iv, R.id.confirm_tv, R.id.get_code_bt,
            R.id.area_ly, R.id.head_back_ly, R.id.license_cer_iv, R.id.protocol_tv})
    public void onClick(View view) {
        // The four image views open the same single-image picker, square crop and compressed, and
        // differ only in the request code that routes the result.
        switch (view.getId()) {
            case R.id.card_front_iv:
                // Refreshed on every open, so a pick made in a later second gets a key of its own.
                currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                PictureSelector.create(RegisterActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(true)// 是否裁剪 true or false
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false).freeStyleCropEnabled(false)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(REQUEST_PIC1);
                break;
            case R.id.card_back_iv:
                currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                PictureSelector.create(RegisterActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(true)// 是否裁剪 true or false
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false).freeStyleCropEnabled(false)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(REQUEST_PIC2);
                break;
            case R.id.agent_cer_iv:
                currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                PictureSelector.create(RegisterActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(true)// 是否裁剪 true or false
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false).freeStyleCropEnabled(false)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(REQUEST_PIC3);
                break;
            case R.id.license_cer_iv:
                currentTime = String.valueOf(System.currentTimeMillis() / 1000);
                PictureSelector.create(RegisterActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(true)// 是否裁剪 true or false
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false).freeStyleCropEnabled(false)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(REQUEST_PIC4);
                break;
            case R.id.confirm_tv:
                // Validation runs first; the network work starts only if every check passes.
                register();
                break;
            case R.id.get_code_bt:
                getCode();
                break;
            case R.id.area_ly:
                //弹出区域选择器
                if (isLoaded) {
                    // Nothing happens until initJsonData has filled the three option lists.
                    selectAddress();
                }
                break;
            case R.id.head_back_ly:
                // Closes the form and drops everything entered.
                finish();
                break;
            case R.id.protocol_tv:
                // Opens the registration agreement in WebViewActivity; type 2 marks the page as
                // the agreement, and a title and address go with it.
                Intent intent = new Intent();
                intent.putExtra("type", 2);//代表注册协议
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", "http://app.example//Api/PublicApi/agreement");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A new picker is built on each call from the three lists that initJsonData filled.
     */
    private void selectAddress() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(RegisterActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                // For picks 0, 1 and 2 this is province 0's name, then city 1 of that province,
                // then district 2 of that city; a city with no districts adds the empty
                // placeholder, so only two names show.
                selectCity = tx;
                areaTv.setText(selectCity);
            }
        })
                .setTitleText("区域选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists are linked, so the city and district columns follow the selected
        // province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the main thread from onCreate and sets isLoaded when done, even if parsing gave no
     * provinces.
     */
    private void initJsonData() {//解析数据
        //获取json数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //添加省份数据
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // Each city adds its name to CityList and exactly one district list to
            // Province_AreaList, keeping both at the same index.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The placeholder keeps index 0 valid in the district column for a city with
                    // no districts.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        isLoaded = true;
    }

    /**
     * Parses a top-level JSON array, turning each element into a JsonBean with Gson; any exception
     * ends the loop and returns what was collected so far, so bad input at element 3 still returns
     * the first three beans, and unparseable text returns an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * The fields are checked in a fixed order, and the first failure shows one toast and stops;
     * only when every check passes does uploadPic start the asynchronous submission.
     */
    private void register() {
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        String psw = pswEt.getText().toString();
        String confirmPsw = confirmPswEt.getText().toString();
        String name = nameEt.getText().toString();
        String address = areaTv.getText().toString();
        if (EmptyUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (EmptyUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (EmptyUtils.isEmpty(psw)) {
            ToastUtil.showToast("请设置登录密码");
            return;
        }
        if (EmptyUtils.isEmpty(confirmPsw)) {
            ToastUtil.showToast("请确认登录密码");
            return;
        }
        // An exact String comparison, so a difference in case or a trailing space counts as a
        // mismatch.
        if (!psw.equals(confirmPsw)) {
            ToastUtil.showToast("设置登录密码前后不一致");
            return;
        }
        if (EmptyUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入真实姓名");
            return;
        }
        // Both the shown area text and selectCity from the picker must be filled.
        if (EmptyUtils.isEmpty(address) || EmptyUtils.isEmpty(selectCity)) {
            ToastUtil.showToast("请选择常驻地址");
            return;
        }
        // The license key is set only after its upload succeeds, so a picked photo whose upload
        // failed still stops submission here.
        if (EmptyUtils.isEmpty(imgPath4)) {
            ToastUtil.showToast("请选择营业执照照片");
            return;
        }
        if (paths == null || paths.size() <= 0) {
            ToastUtil.showToast("请选择分销合同照片");
            return;
        }
        if (!agreeChb.isChecked()) {
            ToastUtil.showToast("请同意产品注册协议");
            return;
        }
        // The form is read again in MyHandler after the upload, not here.
        uploadPic();

    }

    /**
     * Sends the phone number with type 1 to the SMS code endpoint, starts the countdown on success
     * and shows the server's info text; an empty phone number gives a toast and no request.
     */
    private void getCode() {
        String phone = phoneEt.getText().toString();
        if (EmptyUtils.isNotEmpty(phone)) {
            HttpParams params = new HttpParams();
            params.put("phone", phone);
            params.put("type", 1);
            OkGoRequest.post("https://app.example//Api/PublicApi/smsCode", this, params, new JsonCallback<LazyResponse<Void>>(this,true) {
                @Override
                public void onSuccess(Response<LazyResponse<Void>> response) {
                    // The base callback handles the response first, then the countdown and toast
                    // follow.
                    super.onSuccess(response);
                    // Given a total of 60000 ms, a step of 1000 ms and the code button.
                    new TimeCountUtil(RegisterActivity.this, 60000, 1000, getCodeBt).start();
                    ToastUtil.showToast(response.body().getInfo());
                }

                @Override
                public void onError(Response<LazyResponse<Void>> response) {
                    super.onError(response);
                }
            });
        } else {
            ToastUtil.showToast("请输入手机号");
        }
    }

    /**
     * A null result is ignored. Non-empty info text is shown in a dialog, and status 1 also closes
     * the screen.
     */
    @Override
    public void registerSuccess(CommonResult result) {
        if (result != null) {
            String info = result.getInfo();
            if (EmptyUtils.isNotEmpty(info)) {
                showDialog(info);
            }
            if (result.getStatus() == 1) {
                finish();
            }
        }
    }

    /**
     * Shows a plain message dialog whose one button has an empty listener, so the button only
     * dismisses it.
     */
    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        //设置正面按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Created on the main thread with the field below, so handleMessage runs on the main looper.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 is the only one handled, and uploadPic sends it once the contract photos are
            // uploaded.
            if (msg.what == 1) {
                // The comma-joined contract keys go into imgPath3 and are sent as that argument.
                imgPath3 = msg.getData().getString("path");

                // The form is read at this moment, so edits made while the upload ran are what
                // gets submitted.
                String phone = phoneEt.getText().toString();
                String code = codeEt.getText().toString();
                String psw = pswEt.getText().toString();
                String name = nameEt.getText().toString();
                // Arguments go in this order: phone, code, password, name, area, then the joined
                // contract keys and the license key.
                presenter.register(phone, code, psw, name, selectCity, imgPath3,imgPath4);

            }
        }
    }

    /**
     * Made when the activity is constructed, so it is bound to the main looper before uploadPic
     * can post to it.
     */
    MyHandler handler = new MyHandler();

    /**
     * 上传分销合同照片，成功后提交注册
     */
    private void uploadPic() {
        // Nothing is sent when paths is empty, but register has already rejected that case.
        if (type == 1 || type==3) {
            if (paths != null && paths.size() > 0) {
                OSSOperUtils ossOperUtils = OSSOperUtils.newInstance(RegisterActivity.this);
                // Uploads every contract path under the register/ folder with a .png suffix; the
                // callback is wrapped in runOnUiThread so the toast and message run on the main
                // thread.
                ossOperUtils.upLoad2Oss(paths, "", "register/", ".png", new OSSOperUtils.OssCallBack() {
                    @Override
                    public void uploadSussess(boolean isSuccess, ArrayList<String> path) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    //拼接传过来的图片路径
                                    StringBuffer buffer = new StringBuffer();
                                    // Joins the returned keys with commas only between entries, so
                                    // a, b and c become a,b,c and a single key gets no comma.
                                    for (int i = 0; i < path.size(); i++) {
                                        if (buffer.length() > 0) {
                                            buffer.append(",");
                                        }
                                        buffer.append(path.get(i));
                                    }
                                    // The joined keys travel in the Bundle under "path", which
                                    // handleMessage reads back.
                                    Message message = new Message();
                                    message.what = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", buffer.toString());
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                } else {
                                    // Nothing is submitted; tapping confirm again uploads every
                                    // contract photo again.
                                    ToastUtil.showToast("上传失败 请重试");
                                }
                            }
                        });
                    }
                });
            }
        }


    }

    @Override
    protected void onDestroy() {
        // The view is detached before the activity is torn down, so the presenter stops holding
        // it.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave all state unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMedia;

            switch (requestCode) {
                // Footer picks are appended to the contract list; 2 existing plus 3 picked gives
                // 5, maxImgCount 1, and the footer is added back.
                case PictureConfig.CHOOSE_REQUEST:
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    // This local list shadows the field, so the field is reached through
                    // this.paths.
                    List<String> paths = new ArrayList<>();
                    for (LocalMedia media : localMedia) {
                        // The compressed copy's path is stored, since the picker was opened with
                        // compression on.
                        paths.add(media.getCompressPath());
                    }
                    this.paths.addAll(paths);
                    maxImgCount = 6 - this.paths.size();
                    adapter.removeAllFooterView();

                    cerPicAmountTv.setText(this.paths.size() + "/6");
                    if (maxImgCount > 0) {
                        addFootView();
                    }
                    adapter.notifyDataSetChanged();

                    break;
                // Reads the area from a "city" extra when a result arrives with this code.
                case REQUEST_AREA:
                    if (data != null) {
                        selectCity = data.getStringExtra("city");
                        areaTv.setText(selectCity);
                    }
                    break;
                // The preview shows at once from the local file while the upload runs; imgPath1 is
                // set only when the upload succeeds.
                case REQUEST_PIC1:
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (int i = 0; i < localMedia.size(); i++) {
                        imagePaths.add(localMedia.get(i).getCompressPath());
                    }
                    // Index 0 is the only pick, since this picker allows at most one image.
                    XImage.loadImage(cardFrontIv, imagePaths.get(0));
                    OSSOperUtils ossOperUtils = OSSOperUtils.newInstance(RegisterActivity.this);
                    // The key joins the folder, the timestamp taken when the picker opened and a
                    // fixed suffix, so each slot's name is told apart by that suffix.
                    ossOperUtils.putObjectMethod2("pic/" + currentTime + "card1.jpg", imagePaths.get(0), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                            // The request's own object key is kept as the stored reference for
                            // this photo.
                            imgPath1 = putObjectRequest.getObjectKey();
                            // Counts card sides uploaded: front done while the back key is empty
                            // shows 1/2, and both done shows 2/2.
                            if (TextUtils.isEmpty(imgPath2)) {
                                cardPicAmountTv.setText("1/2");
                            } else {
                                cardPicAmountTv.setText("2/2");
                            }
                        }

                        // On failure the previous imgPath1, possibly null, is kept, and the user
                        // has to pick again.
                        @Override
                        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                            ToastUtil.showToast("上传失败 请重试");
                        }
                    });
                    break;
                // Same flow as the front card, writing imgPath2 and checking imgPath1 for the
                // count.
                case REQUEST_PIC2:
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (int i = 0; i < localMedia.size(); i++) {
                        imagePaths.add(localMedia.get(i).getCompressPath());
                    }
                    XImage.loadImage(cardBackIv, imagePaths.get(0));
                    OSSOperUtils ossOperUtils2 = OSSOperUtils.newInstance(RegisterActivity.this);
                    ossOperUtils2.putObjectMethod2("pic/" + currentTime + "card2.jpg", imagePaths.get(0), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                            imgPath2 = putObjectRequest.getObjectKey();
                            if (TextUtils.isEmpty(imgPath1)) {
                                cardPicAmountTv.setText("1/2");
                            } else {
                                cardPicAmountTv.setText("2/2");
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                            ToastUtil.showToast("上传失败 请重试");
                        }
                    });
                    break;
                // Same flow for the certificate, writing imgPath3 and setting cerPicAmountTv to
                // 1/1.
                case REQUEST_PIC3:
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (int i = 0; i < localMedia.size(); i++) {
                        imagePaths.add(localMedia.get(i).getCompressPath());
                    }
                    XImage.loadImage(agentCerIv, imagePaths.get(0));
                    OSSOperUtils ossOperUtils3 = OSSOperUtils.newInstance(RegisterActivity.this);
                    ossOperUtils3.putObjectMethod2("pic/" + currentTime + "certificate.jpg", imagePaths.get(0), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                            imgPath3 = putObjectRequest.getObjectKey();
                            cerPicAmountTv.setText("1/1");
                        }

                        @Override
                        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                            ToastUtil.showToast("上传失败 请重试");
                        }
                    });
                    break;
                // Same flow for the license; its key is the one photo key register checks, and the
                // count goes to cardPicAmountTv.
                case REQUEST_PIC4:
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (int i = 0; i < localMedia.size(); i++) {
                        imagePaths.add(localMedia.get(i).getCompressPath());
                    }
                    XImage.loadImage(licenseCerIv, imagePaths.get(0));
                    OSSOperUtils ossOperUtils4 = OSSOperUtils.newInstance(RegisterActivity.this);
                    ossOperUtils4.putObjectMethod2("pic/" + currentTime + "license.jpg", imagePaths.get(0), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                            imgPath4 = putObjectRequest.getObjectKey();
                            if (TextUtils.isEmpty(imgPath4)) {
                                cardPicAmountTv.setText("0/1");
                            } else {
                                cardPicAmountTv.setText("1/1");
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                            ToastUtil.showToast("上传失败 请重试");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public void verifyStoragePermissions() {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only write access is checked; if it is missing, both read and write are requested under
        // REQUEST_EXTERNAL_STORAGE, and the call returns without waiting for the answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    //添加图片选择view
    private void addFootView() {
        // Builds the add tile shown after the contract photos; the image's layout params come from
        // its parent FrameLayout in the inflated layout.
        View footV = getLayoutInflater().inflate(R.layout.item_image_pick2, null);
        ImageView imgView = footV.findViewById(R.id.imgView);
        ImageView imgV_delete = footV.findViewById(R.id.imgV_delete);
        // The tile is for adding, not a photo, so its delete icon is hidden.
        imgV_delete.setVisibility(View.GONE);
        //获取屏幕宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        FrameLayout.LayoutParams imgViewLp = (FrameLayout.LayoutParams) imgView.getLayoutParams();
        // A square of one third of the screen width less 210 px; a 1080 px wide screen gives (1080
        // - 210) / 3 = 290 px, with 10 px margins on each side.
        imgViewLp.width = (width - 210) / 3;
        imgViewLp.height = imgViewLp.width;
        imgViewLp.setMargins(10, 10, 10, 10);
        imgView.setLayoutParams(imgViewLp);
        imgView.setImageResource(R.mipmap.registr_jjr_im_bth_zszp2);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is capped at the free slots, so with 4 photos already chosen at most
                // 2 more can be picked, with no crop, no camera and compression on.
                if (maxImgCount > 0) {
                    if (type == 1 || type == 3) {
                        PictureSelector.create(RegisterActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxImgCount)
                                .enableCrop(false)// 是否裁剪 true or false
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .compress(true)// 是否压缩 true or false
                                .isCamera(false)
                                .cropCompressQuality(60)
                                .minimumCompressSize(200)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                } else {
                    // Shown when no slot is free.
                    ToastUtil.showToast("最多上传6张图片!");
                }
            }
        });
        // Appends to the adapter's footers; callers remove the old footers first, so only one tile
        // shows.
        adapter.addFooterView(footV);
    }
}

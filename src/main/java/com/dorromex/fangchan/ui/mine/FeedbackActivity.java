/*
 * Collects a feedback message and up to nine picked images, then submits them. The image paths
 * live in the list `paths`, which AlbumAdapter shows in a three-column grid. An "add" footer
 * follows the images while `maxImgCount` (9 minus the list size) is above zero. Tapping the footer
 * opens PictureSelector, and onActivityResult appends the chosen compressed paths. On submit,
 * images are first uploaded with upLoad2Oss; the returned keys are comma-joined and passed through
 * MyHandler to presenter.feedback. With no images the presenter is called directly, showData
 * closes the screen on status 1, and onError turns submit back on.
 */
package com.dorromex.fangchan.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.mine.adapter.AlbumAdapter;
import com.dorromex.fangchan.ui.mine.contract.FeedbackContract;
import com.dorromex.fangchan.ui.mine.presenter.FeedbackPresenter;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.GlideEngine;
import com.dorromex.fangchan.util.OSSOperUtils;
import com.dorromex.fangchan.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.hello_tv)
    TextView helloTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.pic_amount_tv)
    TextView picAmountTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    FeedbackContract.Presenter presenter;
    AlbumAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Picks the start-up branch in onCreate and the picker branch in the footer. With 3, onCreate
     * reads the serialized "photo" list extra rather than the single "path" extra.
     */
    int type = 3;

    /**
     * Local image paths in display order. The adapter is given this same list, so adding or
     * removing entries here only needs notifyDataSetChanged to refresh the grid.
     */
    List<String> paths = new ArrayList<>();
    /**
     * Free image slots, recomputed as 9 minus paths.size() after every change. For example, 4
     * images give 5, which also caps how many the picker lets the user select.
     */
    int maxImgCount;

    MyHandler handler = new MyHandler();

    @Override
    protected void loadViewLayout() {
    }

    /**
     * Receives the joined upload keys and sends the feedback. Only a message with what == 1 and a
     * non-empty "path" string reaches presenter.feedback, which also reads the current text of
     * contentEt.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();
                String path = data.getString("path");
                if (EmptyUtils.isNotEmpty(path)) {
                    presenter.feedback(contentEt.getText().toString(), path);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        headTitleTv.setText("意见反馈");
        // Greets the user by real name when one is set; otherwise the greeting has no name.
        String real_name = AccountUtils.getUser(this).getReal_name();
        if (EmptyUtils.isNotEmpty(real_name)) {
            helloTv.setText("您好，" + real_name);
        } else {
            helloTv.setText("您好");
        }
        presenter = new FeedbackPresenter(this);
        presenter.attachView(this);
        adapter = new AlbumAdapter(paths, FeedbackActivity.this, type);
        adapter.bindToRecyclerView(recyclerView);
        // Three columns, which matches addFootView sizing its tile to a third of the screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        if (type == 1) {
            String path = getIntent().getStringExtra("path");
            paths.add(path);
            maxImgCount = 9 - paths.size();
            if (maxImgCount > 0) {
                addFootView();
            }
        } else if (type == 3) {
            // This unchecked cast expects a serialized list of path strings. If the extra is
            // missing, paths stays empty. For example, two photos passed in show "2/9" and leave 7
            // slots, so the add footer is shown.
            List<String> photo = (List<String>) getIntent().getSerializableExtra("photo");
            if (photo != null) {
                paths.addAll(photo);
            }
            picAmountTv.setText(paths.size() + "/9");
            maxImgCount = 9 - paths.size();
            if (maxImgCount > 0) {
                addFootView();
            }
        }

        // Tapping an item's delete icon removes that path. All footers are then removed and one is
        // re-added only if a slot is free, so the footer never appears twice. At 9 images there is
        // no footer; deleting one leaves 8 and brings it back.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.imgV_delete:
                        //删除了一条记录
                        paths.remove(position);
                        maxImgCount = 9 - paths.size();
                        adapter.removeAllFooterView();
                        if (maxImgCount > 0) {
                            addFootView();
                        }
                        picAmountTv.setText(paths.size() + "/9");
                        adapter.notifyDataSetChanged();
                        break;
                }

            }
        });
    }

    /**
     * Builds the "add image" tile that sits after the last image. Its delete icon is hidden and
     * tapping it opens the gallery for at most maxImgCount images. Each call adds another footer,
     * so every caller removes the existing footers first.
     */
    private void addFootView() {
        View foot = getLayoutInflater().inflate(R.layout.item_image_pick, null);
        final ImageView imgView = foot.findViewById(R.id.imgView);
        ImageView imgV_delete = foot.findViewById(R.id.imgV_delete);
        imgV_delete.setVisibility(View.GONE);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgView.getLayoutParams();
        // The tile is square. For example, on a 1080 px wide screen each side is (1080 - 210) / 3
        // = 290 px, with 10 px margins.
        layoutParams.width = (width - 210) / 3;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(10, 10, 10, 10);
        imgView.setLayoutParams(layoutParams);
        imgView.setImageResource(R.mipmap.me_iocn_proposal_upload);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxImgCount is read when the tile is tapped, not when it was built, so the
                // selection limit reflects any later deletions.
                if (maxImgCount > 0) {
                    if (type == 1) {
                        PictureSelector.create(FeedbackActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxImgCount)
                                .enableCrop(false)// 是否裁剪 true or false
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .compress(true)// 是否压缩 true or false
                                .isCamera(false)
                                .cropCompressQuality(60)// 裁剪压缩质量
                                .minimumCompressSize(200)// 小于200kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                    } else if (type == 3) {
                        // 多选
                        PictureSelector.create(FeedbackActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxImgCount)
                                .enableCrop(false)// 是否裁剪 true or false
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .compress(true)// 是否压缩 true or false
                                .isCamera(false)
                                .cropCompressQuality(60)// 裁剪压缩质量
                                .minimumCompressSize(200)// 小于200kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                    }
                } else {
                    ToastUtil.showToast("最多上传9张图片!");
                }
            }
        });
        adapter.addFooterView(foot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CHOOSE_REQUEST is addFootView's forResult code. Other codes and cancelled picks are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    List<String> pictures = new ArrayList<>();
                    for (LocalMedia l : images) {
                        // The compressed file path is stored, since the picker was asked to
                        // compress.
                        pictures.add(l.getCompressPath());
                    }
                    paths.addAll(pictures);
                    // For example, 3 existing images plus 6 picked make 9, leaving 0 slots, so the
                    // footer is not re-added and the counter reads "9/9".
                    maxImgCount = 9 - paths.size();
                    adapter.removeAllFooterView();
                    picAmountTv.setText(paths.size() + "/9");
                    if (maxImgCount > 0) {
                        addFootView();
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Both the back row and the submit button are routed here by their view id.
     */
    @OnClick({R.id.head_back_ly, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    private void submit() {
        // Feedback text is required. Without it a toast is shown and the submit button is left
        // enabled.
        if (EmptyUtils.isEmpty(contentEt.getText().toString())) {
            ToastUtil.showToast("请输入反馈内容");
            return;
        }
        // With images, the feedback request waits for the upload. Without them it is sent at once
        // with a null image field. Submit stays off until a failure, so a second tap sends nothing
        // twice.
        submitTv.setEnabled(false);
        if (paths != null && paths.size() > 0) {
            uploadPic();
        } else {
            presenter.feedback(contentEt.getText().toString(), null);
        }
    }

    private void uploadPic() {
        if (type == 1 || type == 3) {
            if (paths != null && paths.size() > 0) {
                // Uploads every path under the "feedback/" prefix with a ".png" suffix. The result
                // is handled inside runOnUiThread, so the views and handler are only touched on
                // the UI thread.
                OSSOperUtils.newInstance(this).upLoad2Oss(paths, "", "feedback/", ".png", new OSSOperUtils.OssCallBack() {
                    @Override
                    public void uploadSussess(final boolean isSuccess, final ArrayList<String> path) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    // Joins the returned keys with commas; for example, [a, b, c]
                                    // becomes "a,b,c". The length check keeps a comma from being
                                    // placed before the first key.
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < path.size(); i++) {
                                        if (stringBuffer.length() > 0) {
                                            stringBuffer.append(",");
                                        }
                                        stringBuffer.append(path.get(i));
                                    }
                                    // The handler sends the feedback in a later main-thread
                                    // message, carrying the joined keys in the "path" bundle
                                    // entry.
                                    Message message = new Message();
                                    message.what = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", stringBuffer.toString());
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                } else {
                                    // A failed upload turns submit back on so the user can retry.
                                    // The picked paths are kept.
                                    submitTv.setEnabled(true);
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
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // A failed feedback request turns submit back on so the user can send again.
        submitTv.setEnabled(true);
    }

    @Override
    public void showData(CommonResult commonResult) {
        // Any message returned with the result is shown as a toast. Status 1 closes the screen;
        // any other status leaves it open.
        if (commonResult != null) {
            String info = commonResult.getInfo();
            if (EmptyUtils.isNotEmpty(info)) {
                ToastUtil.showToast(info);
            }
            if (commonResult.getStatus() == 1) {
                finish();
            }
        }
    }

    @Override
    protected void processLogic() {

    }
}

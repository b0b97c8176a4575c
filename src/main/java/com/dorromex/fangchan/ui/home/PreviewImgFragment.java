/*
 * Shows one image URL in a zoomable PhotoView, taken from the "bean" argument that
 * MyPreviewActivity sets. A tap closes the host activity. A long press opens a two-item dialog
 * whose first item asks the activity for write-storage permission with request code 1001. The
 * image itself is loaded through XImage in setUrl.
 */
package com.dorromex.fangchan.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.util.XImage;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * @Description: 大图预览的视图
 */

public class PreviewImgFragment extends Fragment {
    View view;
    PhotoView photoView;
    /**
     * URL read from the arguments; the fragment must be created with a Bundle holding "bean", or
     * getArguments() returns null and onCreateView fails.
     */
    String bean;
    RelativeLayout rllRoot;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes from the XML are not applied.
        view = inflater.inflate(R.layout.fragment_preview_img, null, false);
        rllRoot = view.findViewById(R.id.rll_root);
        photoView = view.findViewById(R.id.photoView);


        //设置属性
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.setAdjustViewBounds(true);

        //得到图片url
        bean = (String) getArguments().getSerializable("bean");
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭预览界面
                getActivity().finish();
            }
        });


        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSavePop();
                // Returning true consumes the long press, so the click listener does not also fire
                // and close the activity.
                return true;
            }
        });
        // 加载imgView地址
        setUrl(bean);
        return view;
    }

    private void showSavePop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Index 0 is 保存图片 and index 1 is 取消; the dialog dismisses itself after either item is
        // picked.
        builder.setItems(new String[]{"保存图片", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消 only closes the dialog. MyPreviewActivity.onRequestPermissionsResult saves
                // the page shown once the permission is granted.
                if (which == 0) {
                    // The request goes through the activity so that the result arrives in the
                    // activity's callback rather than in this fragment.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                }
            }
        });
        builder.show();
    }

    /**
     * 使用XImage加载图片
     * @param url
     */
    public void setUrl(String url) {
        //加载网络图片
        XImage.loadImageWithCenterInside(photoView, url);
    }
}

/*
 * Shows a list of image URLs as swipeable pages, one PreviewImgFragment per URL, opening at the
 * page index passed in the intent. processLogic reads the intent extras first, then initViews
 * builds the fragment list and hands it to PreViewAdapter. A page's long-press dialog asks for
 * storage permission with request code 1001. When that request returns with every permission
 * granted, onRequestPermissionsResult downloads the URL of whichever page the pager is showing.
 */
package com.dorromex.fangchan.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.util.DownLoadUtils;
import com.dorromex.fangchan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 图片自定义预览
 */
public class MyPreviewActivity extends BaseActivity {

    /**
     * URLs from the "bean" extra; when it is missing the list stays null and the pager gets no
     * pages.
     */
    List<String> imgUrl;
    List<Fragment> fragments;
    ViewPager viewPager;
    int position = 0;
    PreViewAdapter adapter;
    /**
     * Read from the "canDelete" extra, true when the extra is absent.
     */
    boolean canDelete;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mypreview);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // 获取数据
        imgUrl = (List<String>) intent.getSerializableExtra("bean");
        canDelete = intent.getBooleanExtra("canDelete", true);
        // Index of the page to open first, 0 when absent.
        position = intent.getIntExtra("position", 0);
        // 初始化视图
        initViews();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        if (imgUrl != null) {
            for (int i = 0; i < imgUrl.size(); i++) {
                PreviewImgFragment fragment = new PreviewImgFragment();
                Bundle bundle = new Bundle();
                // Each page gets its own URL under "bean", the key PreviewImgFragment reads in
                // onCreateView.
                bundle.putSerializable("bean", imgUrl.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        adapter = new PreViewAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        //显示传入位置的页面
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the code PreviewImgFragment uses when it asks for write-storage permission.
        switch (requestCode) {
            case 1001:
                // A single denied permission shows the toast and stops; only when every result is
                // granted does the method go on to download imgUrl at the pager's current index.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast("拒绝权限后,相关功能将会不能使用");
                        return;
                    }
                }
                // 下载文件
                new DownLoadUtils.Task().execute(imgUrl.get(viewPager.getCurrentItem()));
                break;
        }
    }

    /**
     * Serves pages straight from the prebuilt fragment list, so the page count is the list size
     * and page i is fragments.get(i).
     */
    class PreViewAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public PreViewAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}

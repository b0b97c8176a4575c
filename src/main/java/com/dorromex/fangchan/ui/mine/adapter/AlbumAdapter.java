/*
 * Fills each grid cell of item_image_pick with the image at a file path, sizing the image view
 * from the screen width before XImage loads it. The type given at construction picks the layout: 2
 * makes cells a third of the screen wide, with height following the picture's aspect ratio, and
 * shows the play icon. Any other value makes square cells with margins.
 */
package com.dorromex.fangchan.ui.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.util.XImage;

import java.util.List;

/**
 *
 * 相册适配器
 */

public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    private int type;

    public AlbumAdapter(List<String> data, Context context, int type) {
        super(R.layout.item_image_pick, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgView = helper.getView(R.id.imgView);
        ImageView imgPlay = helper.getView(R.id.iv_play);
        ImageView imgDelete = helper.getView(R.id.imgV_delete);
        //获取屏幕宽高，根据屏幕宽高设置图片控件宽高
        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The cast requires the imgView's parent in the item layout to be a FrameLayout; otherwise
        // this throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgView.getLayoutParams();
        if (type != 2)
        {
            // At 1080 pixels wide: (1080 - 210) / 3 = 290, so a 290x290 cell; integer division
            // drops any remainder.
            int width = screenWidth - 210; //三列
            layoutParams.width = width / 3;
            layoutParams.height = layoutParams.width;
            layoutParams.setMargins(14,14,10,14);
        }else {
            //获取图片宽高比
            Bitmap bitmap = BitmapFactory.decodeFile(item);
            // Used when decodeFile returns null, for example for an unreadable path: at 1080
            // pixels the cell becomes 360x540.
            float widthHeightScale = 1.5f;
            if (null != bitmap)
            {
                // Height over width, so a 600x900 picture also gives 1.5.
                widthHeightScale = (float)bitmap.getHeight() / (float)bitmap.getWidth();
            }
            layoutParams.width = screenWidth / 3;
            layoutParams.height = ((int)(widthHeightScale * layoutParams.width));
        }
        imgView.setLayoutParams(layoutParams);

        if (type == 2)
        {
            imgPlay.setVisibility(View.VISIBLE);
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgPlay.setVisibility(View.GONE);
            imgDelete.setVisibility(View.VISIBLE);
        }

        XImage.loadImage(imgView, item);
        // Taps on the delete icon reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.imgV_delete);
    }

}

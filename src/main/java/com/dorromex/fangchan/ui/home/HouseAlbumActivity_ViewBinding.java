/*
 * Binds HouseAlbumActivity's header, list and refresh views and routes clicks on the back
 * container to its onClick(). The one-argument constructor looks views up under the window's decor
 * view. unbind clears the fields and the listener and may run only once.
 */
package com.dorromex.fangchan.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.fangchan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseAlbumActivity_ViewBinding implements Unbinder {
    private HouseAlbumActivity target;

    /**
     * Kept so unbind can remove the back-button listener.
     */
    private View view7f090103;

    public HouseAlbumActivity_ViewBinding(HouseAlbumActivity target) {
        // The decor view holds the content set by setContentView, so this only finds the views
        // once that has run.
        this(target, target.getWindow().getDecorView());
    }

    public HouseAlbumActivity_ViewBinding(final HouseAlbumActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onClick'");
        target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HouseAlbumActivity target = this.target;
        // A repeated unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBackLy = null;
        target.headTitleTv = null;
        target.recycleView = null;
        target.smartRefreshView = null;

        // Removing the listener drops the view's reference to the activity.
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
    }
}

/*
 * Shows a house's photo album as a list of titled sections, each holding a four-column grid of
 * images; tapping an image opens MyPreviewActivity on that section's images. The house id and name
 * come from the launching intent. The id goes to the presenter, which reports back through
 * showData, onEmpty or onError. A refresh resets page to 1 and asks the presenter again; showData
 * replaces the list on page 1 and appends on any later page, and every callback stops the refresh
 * layout's spinners.
 */
package com.dorromex.fangchan.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.bean.HouseAlbumBean;
import com.dorromex.fangchan.ui.home.contract.HouseAlbumContract;
import com.dorromex.fangchan.ui.home.presenter.HouseAlbumPresenter;
import com.dorromex.fangchan.util.XImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目：FangChan
 * 描述：楼盘相册
 */
public class HouseAlbumActivity extends BaseActivity implements HouseAlbumContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;
    HouseAlbumContract.Presenter presenter;
    String houseId;
    String houseName;
    private AlbumAdapter adapter;
    private List<HouseAlbumBean> detailList = new ArrayList<>();
    /**
     * page is the 1-based page last requested; current is how many sections the adapter holds,
     * which onLoadMore uses to judge whether a full page of ten arrived.
     */
    private int page = 1;
    private int current = 0;

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_album);
        // Binding must come before any use of the annotated views, such as headTitleTv just below.
        ButterKnife.bind(this);
        houseId = getIntent().getStringExtra("houseId");
        houseName = getIntent().getStringExtra("houseName");
        headTitleTv.setText(houseName);
        presenter = new HouseAlbumPresenter(this);
        presenter.attachView(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps detailList itself, so showData changes that list and hands the same
        // instance back.
        adapter = new AlbumAdapter(detailList);
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);
        // autoRefresh triggers onRefresh, which does the first load; load-more is switched off
        // right after, so pulling up does not reach onLoadMore.
        smartRefreshView.autoRefresh();
        smartRefreshView.setEnableLoadMore(false);
    }

    @OnClick({R.id.head_back_ly})
    public void onClick() {
        finish();
    }

    @Override
    public void showData(List<HouseAlbumBean> detailBeans) {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        // Page 1 means a refresh: old sections are dropped, and an empty result shows the empty
        // layout.
        if (page == 1) {
            detailList.clear();
            if (detailBeans.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        detailList.addAll(detailBeans);
        adapter.setNewData(detailList);
        // current is read after the add, e.g. 10 sections after one full page, which lets
        // onLoadMore move on to page 2.
        current = adapter.getData().size();
    }

    /**
     * Only stops the spinners; the sections already shown stay as they are.
     */
    @Override
    public void onEmpty() {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    /**
     * Like onEmpty, a failure leaves the list unchanged and only ends the refresh or load-more
     * animation.
     */
    @Override
    public void onError() {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Assumes pages of ten: with page 1 and 7 sections, 7 < 10, so loading stops; with 10
        // sections, page becomes 2 and the presenter is asked again.
        if (current < page * 10) {
            smartRefreshView.finishLoadMore();
            return;
        }
        page++;
        presenter.getHouseAlbum(houseId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page before the request makes showData treat the result as a fresh first page.
        page = 1;
        presenter.getHouseAlbum(houseId);
    }

    /**
     * One row per section: a title and a nested image grid.
     */
    class AlbumAdapter extends BaseQuickAdapter<HouseAlbumBean, BaseViewHolder> {
        public AlbumAdapter(List<HouseAlbumBean> data) {
            super(R.layout.item_house_album, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HouseAlbumBean detailBean) {
            TextView titleTv = holder.getView(R.id.title_tv);
            RecyclerView imageRecycler = holder.getView(R.id.image_recycler);
            titleTv.setText(detailBean.getTitle());
            // A new ImageAdapter and grid layout manager are built each time a row is bound; a
            // section with null data gets no grid adapter set here.
            if (detailBean.getData() != null) {
                ImageAdapter adapter = new ImageAdapter(detailBean.getData());
                imageRecycler.setLayoutManager(new GridLayoutManager(HouseAlbumActivity.this, 4));
                adapter.bindToRecyclerView(imageRecycler);
                imageRecycler.setAdapter(adapter);
            }
        }
    }

    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * This section's images, kept so a click can pass the whole section to the preview.
         */
        List<String> myData;

        public ImageAdapter(List<String> data) {
            super(R.layout.item_image, data);
            myData = data;
        }

        @Override
        protected void convert(BaseViewHolder holder, String imagePath) {
            ImageView contentIv = holder.getView(R.id.content_iv);
            XImage.loadImage(contentIv, imagePath);
            contentIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The images are copied into an ArrayList, which is Serializable, so they can
                    // travel in the intent.
                    List<String> list = new ArrayList<>();
                    list.addAll(myData);
                    Intent intent = new Intent(HouseAlbumActivity.this.context, MyPreviewActivity.class);
                    intent.putExtra("bean", (Serializable) list);
                    // The position is read at click time rather than bind time, so it reflects the
                    // image's current place in the grid.
                    intent.putExtra("position", holder.getLayoutPosition());
                    startActivity(intent);
                }
            });
        }
    }

}

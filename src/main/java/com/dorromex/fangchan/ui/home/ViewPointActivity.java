/*
 * Shows a paged, pull-to-refresh list of view-point items and opens a tapped item's detail page in
 * WebViewActivity. Refresh sets page to 1 and requests it, and load more requests the next page
 * only when the items held reach page times ten. The presenter answers through showData, which
 * clears the list on page 1 and appends otherwise. It can also answer through onEmpty or onError,
 * which stop the refresh indicators, and onError also steps page back. onResume starts an
 * automatic refresh, so each return to the screen reloads from the first page.
 */
package com.dorromex.fangchan.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.bean.ViewPointBean;
import com.dorromex.fangchan.ui.home.contract.ViewPointContract;
import com.dorromex.fangchan.ui.home.presenter.ViewPointPresenter;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.XImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ViewPointActivity extends BaseActivity implements ViewPointContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    ViewPointContract.Presenter presenter;
    private List<ViewPointBean> detailList = new ArrayList<>();
    private ViewPointAdapter adapter;
    /**
     * Last page requested. It starts at 1, goes up only in onLoadMore and goes down only in
     * onError.
     */
    private int page = 1;
    /**
     * Number of items held after the last showData; onLoadMore compares it with page times ten.
     */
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
        setContentView(R.layout.activity_view_point);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorAccent).init();

        headTitleTv.setText("全部看点");
        presenter = new ViewPointPresenter(this);
        presenter.attachView(this);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps detailList itself, and the click handler indexes that same list by
        // position.
        adapter = new ViewPointAdapter(detailList);
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail address ends with the tapped item's id.
                String url = "http://app.estate.example//Api/PublicApi/detail/id/" + detailList.get(position).getId();

                Intent intent = new Intent();
                intent.setClass(ViewPointActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", 2);
                intent.putExtra("title", "看点详情");
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.head_back_ly)
    public void onClick() {
        finish();
    }

    @Override
    public void showData(List<ViewPointBean> viewPointBeans) {
        // Both indicators are stopped whichever gesture started the request.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }

        // Only a first-page reply replaces the list, and only an empty first page shows the empty
        // layout; later pages append.
        if (page == 1) {
            detailList.clear();
            if (viewPointBeans.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }

        detailList.addAll(viewPointBeans);
        // setNewData gets the list the adapter already holds, which redraws it with the added
        // items.
        adapter.setNewData(detailList);
        // For example, ten items on page 1 give current 10.
        current = adapter.getData().size();
    }

    @Override
    public void onEmpty() {
        // An empty reply stops the indicators and leaves page and the items as they were.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        // A failed load-more gives back its page, so the next gesture asks for it again.
        if (page > 1) {
            page--;
        }
    }

    //列表adapter
    class ViewPointAdapter extends BaseQuickAdapter<ViewPointBean, BaseViewHolder> {
        public ViewPointAdapter(List<ViewPointBean> data) {
            super(R.layout.item_view_point, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ViewPointBean item) {
            TextView title = helper.getView(R.id.title_tv);
            TextView dateTv = helper.getView(R.id.date_tv);
            TextView viewCountTv = helper.getView(R.id.view_count_tv);
            ImageView imageView = helper.getView(R.id.image_iv);

            dateTv.setText(item.getAdd_time());
            viewCountTv.setText(item.getClick_count() + "人看过");

            XImage.loadImage(imageView, item.getPhoto_path());
            title.setText(item.getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and runs onRefresh, so the list reloads from page 1
        // each time the screen resumes, the first time included.
        smartRefreshView.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 每页10条，上一页未满说明没有更多数据
        if (current >= page * 10) {
            // For example, page 1 with current 10 passes, so page 2 is requested. If it brings 4
            // items, current becomes 14, which is below 20, so the next load-more only stops the
            // indicator.
            page++;
            presenter.getList(page);
        } else {
            smartRefreshView.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the page makes showData clear the old items before adding the new ones.
        page = 1;
        presenter.getList(page);
    }
}

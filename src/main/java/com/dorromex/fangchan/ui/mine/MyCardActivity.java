/*
 * Shows the user's bank cards in a pull-to-refresh list and lets the user add or delete cards.
 * onResume triggers a refresh, which resets page to 1 and asks the presenter for the list.
 * showData replaces or extends detailList and records its size in current, which onLoadMore uses
 * to decide whether another page exists. A delete tapped in a row goes through the presenter to
 * showDeleteResult, which reloads from page 1 on success. Empty, failed and zero-item loads all
 * show the same empty layout with its own add-card button.
 */
package com.dorromex.fangchan.ui.mine;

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
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.net.CommonResult;
import com.dorromex.fangchan.ui.mine.bean.CardBean;
import com.dorromex.fangchan.ui.mine.contract.MyCardContract;
import com.dorromex.fangchan.ui.mine.presenter.MyCardPresenter;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseActivity implements MyCardContract.View,OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.add_ly)
    LinearLayout addLy;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;

    MyCardContract.Presenter presenter;
    /**
     * Created over detailList, and showData hands the same list back to it after each load.
     */
    private CardAdapter adapter;
    private List<CardBean> detailList=new ArrayList<>();

    /**
     * One-based page number. It is reset to 1 on refresh and after a delete, and raised by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * Number of items the adapter held after the last load; onLoadMore compares it against
     * page*10.
     */
    private int current = 0;

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);
        headTitleTv.setText("我的银行卡");

        presenter=new MyCardPresenter(this);
        presenter.attachView(this);

        recycleView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CardAdapter(detailList);
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);

        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);
        //设置没有加载更多
        smartRefreshView.setEnableLoadMore(false);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after BindCardActivity closes, so a newly
        // added card appears without a manual pull.
        smartRefreshView.autoRefresh();
    }

    @OnClick({R.id.head_back_ly, R.id.add_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;

            case R.id.add_ly:
                startActivity(new Intent().setClass(MyCardActivity.this, BindCardActivity.class));
                break;
        }
    }

    @Override
    public void showData(List<CardBean> bean) {
        // Stops the refresh and load-more animations first, whichever of the two started this
        // load.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        // A first-page load replaces the list; later pages append. bean must be non-null, since
        // its size is read and it is added whole.
        if (page == 1) {
            detailList.clear();
            if (bean.size() == 0) {
                // The empty layout carries its own add button, wired to the same BindCardActivity
                // screen as add_ly.
                adapter.setEmptyView(R.layout.card_empty_layout);
                TextView addTv = adapter.getEmptyView().findViewById(R.id.add_card_tv);
                addTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent().setClass(MyCardActivity.this, BindCardActivity.class));
                    }
                });
            }
        }
        detailList.addAll(bean);
        adapter.setNewData(detailList);
        // Measured from the adapter after setNewData, so it counts every loaded page, not just
        // this one.
        current = adapter.getData().size();
    }

    @Override
    public void showDeleteResult(CommonResult bean) {
        String info = bean.getInfo();
        if (EmptyUtils.isNotEmpty(info)) {
            ToastUtil.showToast(info);
        }
        int status = bean.getStatus();
        if (status==1){
            // After a delete, the list reloads from page 1 directly. showDeleteResult expects a
            // non-null result.
            page=1;
            presenter.getCardList();
        }
    }

    @Override
    public void onEmpty() {
        // An empty result still ends the spinners and shows the empty layout; rows already in
        // detailList are not cleared here.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        if (adapter != null) {
            adapter.setEmptyView(R.layout.card_empty_layout);
            TextView addTv = adapter.getEmptyView().findViewById(R.id.add_card_tv);
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent().setClass(MyCardActivity.this, BindCardActivity.class));
                }
            });
        }
    }

    @Override
    public void onError() {
        // Handled the same way as onEmpty, so a failed load shows the add-card prompt rather than
        // an error message.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        if (adapter != null) {
            adapter.setEmptyView(R.layout.card_empty_layout);
            TextView addTv = adapter.getEmptyView().findViewById(R.id.add_card_tv);
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent().setClass(MyCardActivity.this, BindCardActivity.class));
                }
            });
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Assumes ten cards per page, so a page that came back short means there is no more data.
        // With page 1 and 10 cards, current 10 is not below 10, so page 2 is requested; with 7
        // cards, 7 < 10 and load-more just ends.
        if (current < page*10) {
            smartRefreshView.finishLoadMore();
            return;
        }
        page++;
        presenter.getCardList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the call because getCardList takes no page argument, and showData reads
        // page to decide between clearing and appending.
        page = 1;
        presenter.getCardList();
    }


    /**
     * Inner class, so each row's delete icon can reach the activity's presenter.
     */
    class CardAdapter extends BaseQuickAdapter<CardBean,BaseViewHolder> {

        public CardAdapter(List<CardBean> data) {
            super(R.layout.item_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardBean item) {
            TextView nameTv = helper.getView(R.id.name_tv);
            TextView accountTv = helper.getView(R.id.account_tv);
            ImageView deleteIv = helper.getView(R.id.delete_iv);

            nameTv.setText(item.getUsername());
            accountTv.setText("账号："+item.getNumber());
            // Deletes by the card number shown in the row; the result comes back through
            // showDeleteResult.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteCard(item.getNumber());
                }
            });
        }
    }

}

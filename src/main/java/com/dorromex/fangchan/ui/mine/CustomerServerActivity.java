/*
 * Shows a pull-to-refresh list of ServerBean entries, each with a name and a phone number. Tapping
 * an entry that has a number asks for confirmation and then opens the dialer with that number. The
 * presenter, attached in onCreate, answers getDataList through showData, onEmpty or onError, and
 * each of these ends the spinners. Load-more is switched off right after the first automatic
 * refresh starts, so onRefresh is the normal way in. The page, current and serverList fields
 * follow the same paging scheme as the two fragments, and serverList is the list the adapter
 * shows.
 */
package com.dorromex.fangchan.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.mine.bean.ServerBean;
import com.dorromex.fangchan.ui.mine.contract.CustomerServerContract;
import com.dorromex.fangchan.ui.mine.presenter.CustomerServerPresenter;
import com.dorromex.fangchan.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerServerActivity extends BaseActivity implements CustomerServerContract.View, OnRefreshListener, OnLoadMoreListener {

    CustomerServerContract.Presenter presenter;
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;

    /**
     * The adapter and the click listener both use this one list, so a click position can index it
     * directly.
     */
    private List<ServerBean> serverList = new ArrayList<>();

    private int page = 1;
    private int current = 0;

    private ServerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_server);
        // Fills the @BindView fields; everything below that touches a view depends on this running
        // first.
        ButterKnife.bind(this);

        headTitleTv.setText("客服列表");
        presenter = new CustomerServerPresenter(this);
        presenter.attachView(this);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServerAdapter(serverList);
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);
        smartRefreshView.autoRefresh();

        // autoRefresh has already been called, so the first load still starts; only the user's
        // load-more gesture is disabled from here on.
        smartRefreshView.setEnableLoadMore(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position matches serverList because the adapter was handed this same list in
                // setNewData.
                String number = serverList.get(position).getName_phone();
                // Entries with no phone number do nothing when tapped.
                if (EmptyUtils.isNotEmpty(number)) {
                    showDialog(number);
                }
            }

        });
    }

    /**
     * number is captured by the button listener below, so it is fixed when the dialog is built.
     * The negative button has no listener and just closes the dialog.
     */
    private void showDialog(String number) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("确定要拨打电话吗？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected void loadViewLayout() {

    }

    /**
     * Reached through the binding class's click listener on head_back_ly and closes this screen.
     */
    @OnClick(R.id.head_back_ly)
    public void onClick() {
        finish();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void showData(List<ServerBean> list) {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }

        // As in the fragments, page 1 replaces the rows and shows empty_layout when nothing came
        // back.
        if (page == 1) {
            serverList.clear();
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        serverList.addAll(list);
        adapter.setNewData(serverList);
        current = adapter.getData().size();
    }

    @Override
    public void onEmpty() {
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
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Same stop rule as the fragments: if fewer than page * 10 rows are held, no more are
        // requested. Example: 6 rows on page 1 gives 6 < 10, so it stops.
        if (current < (page * 10)) {
            smartRefreshView.finishLoadMore();
            return;
        }

        // Raised before the request so that showData appends the answer instead of clearing the
        // list.
        page++;
        presenter.getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes showData clear the list before adding.
        page = 1;
        presenter.getDataList();
    }

    /**
     * Binds each item_server row to one entry's name and phone.
     */
    class ServerAdapter extends BaseQuickAdapter<ServerBean, BaseViewHolder> {

        public ServerAdapter(@Nullable List<ServerBean> data) {
            super(R.layout.item_server, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServerBean item) {

            TextView name_tv = helper.getView(R.id.name_tv);
            TextView phone_tv = helper.getView(R.id.phone_tv);

            name_tv.setText(item.getName());
            phone_tv.setText(item.getName_phone());

        }
    }
}

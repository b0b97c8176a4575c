/*
 * Shows a pull-to-refresh, paged list of DetailBean rows, each with a description, a status and a
 * time, drawn with the item_commission row layout. Refresh resets to page 1 and load-more raises
 * the page, and both call presenter.getDetails(page). Answers come back through showData, onEmpty
 * or onError. Unlike the commission fragment, both onEmpty and onError give a load-more page back.
 * The page, current and detailList fields carry the paging state across these callbacks, and the
 * presenter is attached in onCreateView before autoRefresh starts the first request.
 */
package com.dorromex.fangchan.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.mine.bean.DetailBean;
import com.dorromex.fangchan.ui.mine.contract.DetailContract;
import com.dorromex.fangchan.ui.mine.presenter.DetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends Fragment implements DetailContract.View, OnRefreshListener, OnLoadMoreListener {

    DetailContract.Presenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;

    /**
     * The adapter shows this exact list, so showData clears and extends it in place.
     */
    private List<DetailBean> detailList = new ArrayList<>();

    /**
     * page is the last requested page that has not failed, starting at 1. current is the row count
     * after the last delivery.
     */
    private int page = 1;
    private int current = 0;

    private DetailAdapter adapter;
    /**
     * Keys under which newInstance stores its two strings; onCreate reads them back into mParam1
     * and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public DetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DetailFragment.
     */
    public static DetailFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so that they come back after Android rebuilds the fragment
        // through the empty constructor.
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detail, container, false);

        // The bound fields stay null until this call, so it must come before the setup below.
        unbinder = ButterKnife.bind(this, view);
        presenter = new DetailPresenter(getActivity());
        // Attached before autoRefresh, because the refresh it starts calls getDetails right away.
        presenter.attachView(this);

        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DetailAdapter(detailList);
        // Binding the adapter to the RecyclerView lets setEmptyView inflate empty_layout into it
        // later.
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);
        // Listeners are set first, so this refresh reaches onRefresh and loads page 1.
        smartRefreshView.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onCreateView: late answers no longer reach this view, and the bindings clear.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void showData(List<DetailBean> list) {
        // After unbind the views are null, so a late answer skips the spinner calls.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }

        // A page 1 answer replaces the rows, and an empty one shows empty_layout.
        if (page == 1) {
            detailList.clear();
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        detailList.addAll(list);
        adapter.setNewData(detailList);
        // Example: 10 rows from a refresh give current 10, and 3 more from page 2 give 13, so the
        // next onLoadMore sees 13 < 20 and stops.
        current = adapter.getData().size();
    }

    /**
     * This ends the spinners and takes back the page a load-more asked for, so rows already shown
     * stay and the next load-more asks for that page again.
     */
    @Override
    public void onEmpty() {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onError() {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        // Same page return as onEmpty. On page 1 nothing is taken back, because a refresh always
        // asks for page 1 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // A short last answer leaves fewer than page * 10 rows, so the spinner closes without a
        // request. Example: 10 rows on page 1 gives 10 < 10, which is false, so page 2 is fetched.
        if (current < (page * 10)) {
            smartRefreshView.finishLoadMore();
            return;
        }

        // Raised before the request so that showData appends, and onEmpty or onError lower it
        // again if the request fails.
        page++;
        presenter.getDetails(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes showData clear the list first.
        page = 1;
        presenter.getDetails(page);
    }

    class DetailAdapter extends BaseQuickAdapter<DetailBean, BaseViewHolder> {

        public DetailAdapter(@Nullable List<DetailBean> data) {
            // Reuses the commission row layout, so it must still hold title_tv, state_tv and
            // date_tv.
            super(R.layout.item_commission, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailBean item) {

            TextView title_tv = helper.getView(R.id.title_tv);
            TextView state_tv = helper.getView(R.id.state_tv);
            TextView date_tv = helper.getView(R.id.date_tv);


            title_tv.setText(item.getDescribe());
            // The status text fills the slot where the commission list shows the amount.
            state_tv.setText(item.getStatus());
            date_tv.setText(item.getAdd_time());

        }
    }
}

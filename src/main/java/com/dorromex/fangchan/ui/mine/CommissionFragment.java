/*
 * Shows a pull-to-refresh, paged list of CommissionBean rows, each with a description, a
 * plus-signed amount and a time. The refresh layout calls onRefresh and onLoadMore, which pick one
 * of two presenter queries by whether the "param1" argument equals "1" and pass it the page
 * number. The presenter answers through showData1, showData2, onEmpty or onError. The page,
 * current and detailList fields carry the paging state between those calls, and detailList is the
 * same object the adapter displays. onCreateView binds the views and attaches the presenter before
 * the first automatic refresh, and onDestroyView undoes both.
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
import com.dorromex.fangchan.ui.mine.bean.CommissionBean;
import com.dorromex.fangchan.ui.mine.contract.CommissionContract;
import com.dorromex.fangchan.ui.mine.presenter.CommissionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommissionFragment extends Fragment implements CommissionContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in onCreateView with the host activity, so it is null until the first view has been
     * built.
     */
    CommissionContract.Presenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;

    /**
     * The adapter shows this exact list, so showData1 and showData2 clear and extend it in place
     * rather than replacing it.
     */
    private List<CommissionBean> detailList = new ArrayList<>();

    /**
     * page is the last requested page that has not failed, starting at 1. current is the adapter's
     * row count after the last delivery.
     */
    private int page = 1;
    private int current = 0;

    private DetailAdapter adapter;
    /**
     * Keys under which newInstance stores its two strings; onCreate reads them back, and mParam1
     * then chooses the query in onRefresh and onLoadMore.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public CommissionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommissionFragment.
     */
    public static CommissionFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than constructor fields because Android rebuilds
        // fragments through the empty constructor and hands the saved arguments back.
        CommissionFragment fragment = new CommissionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments; mParam1 then stays null,
        // "1".equals(null) is false, and every request goes to getDataList2.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_commision, container, false);

        // recycleView and smartRefreshView are null until this bind fills them, so it must run
        // before any line below touches them.
        unbinder = ButterKnife.bind(this, view);
        presenter = new CommissionPresenter(getActivity());
        // Attached before autoRefresh, because the refresh it starts calls straight into the
        // presenter.
        presenter.attachView(this);

        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DetailAdapter(detailList);
        // setEmptyView with a layout id later inflates into this RecyclerView, which is why the
        // adapter is tied to it here.
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);
        // Runs after both listeners are set, so the refresh it starts reaches onRefresh and loads
        // page 1 as soon as the view exists.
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
    public void showData1(List<CommissionBean> list) {
        // Once unbind has run the views are null, so a late answer skips the spinner calls.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }

        // Page 1 means the answer belongs to a refresh. Old rows are dropped, and an empty first
        // page shows empty_layout instead of a blank list.
        if (page == 1) {
            detailList.clear();
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        detailList.addAll(list);
        adapter.setNewData(detailList);
        // Example: a refresh returns 10 rows, so current is 10. A load-more then returns 4, so
        // current is 14, and the next onLoadMore sees 14 < 2 * 10 and stops.
        current = adapter.getData().size();
    }

    /**
     * Handled exactly like showData1, for the second query.
     */
    @Override
    public void showData2(List<CommissionBean> list) {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }

        if (page == 1) {
            detailList.clear();
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        detailList.addAll(list);
        adapter.setNewData(detailList);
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
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Fewer rows than page * 10 means the last answer came back short, so the spinner is
        // closed without a request. Example: page 1 with 7 rows gives 7 < 10, so nothing is asked
        // for. Page 1 with 10 rows gives 10 < 10, which is false, so page 2 is requested.
        if (current < (page * 10)) {
            smartRefreshView.finishLoadMore();
            return;
        }

        // The page is raised before the request so that showData1/showData2 see page > 1 and
        // append rather than clear.
        page++;
        if ("1".equals(mParam1)) {
            presenter.getDataList1(page);
        } else {
            presenter.getDataList2(page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes showData1/showData2 clear the list before adding.
        page = 1;
        if ("1".equals(mParam1)) {
            presenter.getDataList1(page);
        } else {
            presenter.getDataList2(page);
        }

    }

    /**
     * Binds each row of item_commission; BaseQuickAdapter calls convert once per visible row.
     */
    class DetailAdapter extends BaseQuickAdapter<CommissionBean, BaseViewHolder> {

        public DetailAdapter(@Nullable List<CommissionBean> data) {
            super(R.layout.item_commission, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommissionBean item) {

            TextView title_tv = helper.getView(R.id.title_tv);
            TextView state_tv = helper.getView(R.id.state_tv);
            TextView date_tv = helper.getView(R.id.date_tv);


            title_tv.setText(item.getDescribe());
            // The amount is shown with a leading "+", joined as text to whatever getMoney returns.
            state_tv.setText("+" + item.getMoney());
            date_tv.setText(item.getAdd_time());
        }
    }
}

/*
 * Searches house listings by keyword within the user's city and one of three property types,
 * showing them in a paged, pull-to-refresh list. The cancel/search button either finishes the
 * screen or starts a page-1 search through the SearchContract presenter. Results come back through
 * showData, onEmpty or onError, which stop the refresh indicators and merge rows into
 * houseBeanList. page, type, city and status are shared state that every search call reuses. When
 * fromType is 2, the screen refreshes on open, and tapping a row returns that house's id and name
 * as a result instead of opening its detail page.
 */
package com.dorromex.fangchan.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhouwei.library.CustomPopWindow;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;
import com.dorromex.fangchan.ui.home.bean.HouseBean;
import com.dorromex.fangchan.ui.home.contract.SearchContract;
import com.dorromex.fangchan.ui.home.presenter.SearchPresenter;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.util.EmptyUtils;
import com.dorromex.fangchan.util.XImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.select_ly)
    LinearLayout selectLy;
    @BindView(R.id.search_content_et)
    EditText searchContentEt;
    @BindView(R.id.del_iv)
    ImageView delIv;
    @BindView(R.id.cancel_ly)
    LinearLayout cancelLy;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    SearchContract.Presenter presenter;
    private List<HouseBean> houseBeanList = new ArrayList<>();
    private HouseAdapter adapter;
    /**
     * 1-based page number: set to 1 by a new search or a refresh, raised by load-more, lowered
     * again by onError.
     */
    private int page = 1;
    /**
     * 1 新房, 2 商铺, 3 写字楼, chosen in the popup; the next search uses it.
     */
    private int type = 1;
    /**
     * 2 puts the screen in picker mode (result instead of detail page); read from the "fromType"
     * extra.
     */
    private int fromType = 0;
    /**
     * Row count after the last showData; onLoadMore compares it with 10 * page to decide whether
     * more pages exist.
     */
    private int current = 0;
    CustomPopWindow mCustomPopWindow;
    String city;
    /**
     * Sent as "0" until the first explicit search sets it to "1", so refreshes before that send
     * "0".
     */
    String status="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run after setContentView and before any bound field is touched, since it fills them
        // from the layout.
        ButterKnife.bind(this);
        presenter = new SearchPresenter(this);
        // Attaching lets the presenter call back showData, onEmpty and onError.
        presenter.attachView(this);
        city=AccountUtils.getUser(this).getUser_city();

        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label follows the rule in onClick: with text it searches, without
                // text it closes the screen.
                if (s.length() > 0) {
                    delIv.setVisibility(View.VISIBLE);
                    cancelTv.setText("搜索");
                } else {
                    delIv.setVisibility(View.GONE);
                    cancelTv.setText("取消");
                }
            }
        });
        fromType = getIntent().getIntExtra("fromType", 0);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HouseAdapter(houseBeanList);
        // The RecyclerView must be bound here before showData can call setEmptyView with a layout
        // id.
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);

        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);
        // Picker mode starts with a refresh, which searches with the still-empty keyword.
        if (fromType == 2) {
            smartRefreshView.autoRefresh();
        }
        smartRefreshView.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes houseBeanList, the list the adapter shows.
                intent.putExtra("houseId", houseBeanList.get(position).getId());
                intent.putExtra("houseName", houseBeanList.get(position).getXiaoqum());
                // The caller gets houseId and houseName back under RESULT_OK.
                if (fromType == 2) {
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    intent.setClass(SearchActivity.this, HouseDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    // 弹出操作选择界面
    public void showNewPop() {
        //初始化显示布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);

        handleLogic(contentView);

        // The popup dims the background to 0.8 alpha and drops below selectLy, offset 40 right and
        // 20 down.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .create()
                .showAsDropDown(selectLy, 40, 20);
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first; mCustomPopWindow holds the popup from the latest showNewPop.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // Choosing a type only changes type and the label; nothing reloads until the next
                // search or refresh.
                switch (v.getId()) {
                    case R.id.new_house_ly:
                        type = 1;
                        selectTv.setText("新房");
                        break;
                    case R.id.shop_ly:
                        type = 2;
                        selectTv.setText("商铺");
                        break;
                    case R.id.office_ly:
                        type = 3;
                        selectTv.setText("写字楼");
                        break;
                }
            }
        };

        TextView newHouseTv = contentView.findViewById(R.id.new_house_tv);
        TextView shopTv = contentView.findViewById(R.id.shop_tv);
        TextView officeTv = contentView.findViewById(R.id.office_tv);

        // The current type is drawn red and the other two gray; a type outside 1–3 leaves the XML
        // colors.
        if (type == 1) {
            newHouseTv.setTextColor(Color.parseColor("#EE2E27"));
            shopTv.setTextColor(Color.parseColor("#949494"));
            officeTv.setTextColor(Color.parseColor("#949494"));
        } else if (type == 2) {
            shopTv.setTextColor(Color.parseColor("#EE2E27"));
            newHouseTv.setTextColor(Color.parseColor("#949494"));
            officeTv.setTextColor(Color.parseColor("#949494"));
        } else if (type == 3) {
            officeTv.setTextColor(Color.parseColor("#EE2E27"));
            newHouseTv.setTextColor(Color.parseColor("#949494"));
            shopTv.setTextColor(Color.parseColor("#949494"));
        }

        contentView.findViewById(R.id.new_house_ly).setOnClickListener(listener);
        contentView.findViewById(R.id.shop_ly).setOnClickListener(listener);
        contentView.findViewById(R.id.office_ly).setOnClickListener(listener);
    }

    /**
     * Layout and setup happen in onCreate, so these BaseActivity hooks stay empty.
     */
    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.select_ly, R.id.cancel_ly, R.id.del_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_ly:
                showNewPop();
                break;

            case R.id.cancel_ly:
                String keyword = searchContentEt.getText().toString();
                if (EmptyUtils.isEmpty(keyword)) {
                    finish();
                } else {
                    // A new keyword starts again at page 1 so showData replaces the rows instead
                    // of appending.
                    page = 1;
                    //搜索
                    status="1";
                    presenter.search(type, page, keyword,city,status);
                }
                break;
            case R.id.del_iv:
                // Clearing the text triggers afterTextChanged, which hides this icon and sets the
                // label back to 取消.
                searchContentEt.setText(null);
                break;
        }
    }

    @Override
    public void showData(List<HouseBean> list) {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        // Page 1 replaces the rows and shows the empty layout only when nothing came back; any
        // later page appends.
        if (page == 1) {
            houseBeanList.clear();
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        houseBeanList.addAll(list);
        adapter.setNewData(houseBeanList);
        // Example: page 1 brings 10 rows, so current is 10, which is not below 10 * 1, so
        // load-more asks for page 2; if that brings 4, current is 14, which is below 20, and the
        // next load-more stops.
        current = adapter.getData().size();
    }

    @Override
    public void onEmpty() {
        // Only the indicators stop; the rows and page stay, so after an empty load-more current is
        // below 10 * page and no further page is asked for.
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 已加载条数不满每页10条时说明没有更多数据
        if (current < 10 * page) {
            smartRefreshView.finishLoadMore();
            return;
        }
        // page is raised before the call; onError lowers it again if this request fails.
        page++;
        presenter.search(type, page, searchContentEt.getText().toString(),city,status);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reuses the current keyword text, type, city and status.
        page = 1;
        presenter.search(type, page, searchContentEt.getText().toString(),city,status);
    }

    class HouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
        public HouseAdapter(@Nullable List<HouseBean> data) {
            super(R.layout.item_house, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, HouseBean item) {
            // Each row shows the community name, image, use, total price in 万, average price per
            // square metre, district/street/area and commission per unit.
            TextView nameTv = helper.getView(R.id.name_tv);
            ImageView avatarIv = helper.getView(R.id.avatar_iv);
            TextView typeTv = helper.getView(R.id.type_tv);
            TextView totalPriceTv = helper.getView(R.id.total_price_tv);
            TextView averagePriceTv = helper.getView(R.id.average_price_tv);
            TextView describeTv = helper.getView(R.id.describe_tv);
            TextView commissionTv = helper.getView(R.id.commission_tv);
            RecyclerView tagRecycler = helper.getView(R.id.tag_recycler);

            nameTv.setText(item.getXiaoqum());
            XImage.loadImage(avatarIv, item.getImages());
            typeTv.setText(item.getYongtu());
            totalPriceTv.setText(item.getShoujia() + "万");
            averagePriceTv.setText("均价约" + item.getAverage() + "(元/平)");
            describeTv.setText(item.getCounty() + " " + item.getStreet() + "/建面" + item.getMianji() + "㎡");
            commissionTv.setText("分销佣金" + item.getCommission() + "元/套");
            List<String> tagList = item.getCsbq();
            // Each row gets its own horizontal tag list; when a house has no tags the adapter is
            // cleared so a recycled row does not keep the previous house's tags.
            if (tagList != null) {
                LinearLayoutManager manager = new LinearLayoutManager(SearchActivity.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tagRecycler.setLayoutManager(manager);
                TagAdapter adapter = new TagAdapter(item.getCsbq());
                adapter.bindToRecyclerView(tagRecycler);
                tagRecycler.setAdapter(adapter);
            } else {
                tagRecycler.setAdapter(null);
            }
        }
    }

    class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TagAdapter(@Nullable List<String> data) {
            super(R.layout.item_house_tag, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item);
        }
    }
}

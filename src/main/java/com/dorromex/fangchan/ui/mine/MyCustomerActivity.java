/*
 * Lists customers page by page with pull-to-refresh, load-more, a keyword search and a
 * single-choice filter shown in a popup. Every reload goes through presenter.getCustomerList(page,
 * type, keyword). The type comes from getCheckData and the keyword from searchContentEt. The
 * contract callbacks showData, onEmpty and onError stop the spinners, and showData also fills
 * detailList. The refresh, load-more, search and filter paths share page, current and
 * filterBeanList, so each path sets page back to 1 before it asks for a fresh first page.
 */
package com.dorromex.fangchan.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dorromex.fangchan.ui.mine.bean.CustomerBean;
import com.dorromex.fangchan.ui.mine.bean.CustomerFilterBean;
import com.dorromex.fangchan.ui.mine.contract.MyCustomerContract;
import com.dorromex.fangchan.ui.mine.presenter.MyCustomerPresenter;
import com.dorromex.fangchan.ui.recommend.AddCustomerActivity;
import com.dorromex.fangchan.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的客户
 */
public class MyCustomerActivity extends BaseActivity implements MyCustomerContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;
    @BindView(R.id.add_ly)
    LinearLayout addLy;
    @BindView(R.id.search_content_et)
    EditText searchContentEt;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.filter_rl)
    RelativeLayout filterRl;
    @BindView(R.id.bg_ly)
    LinearLayout bgLy;

    private CustomerAdapter adapter;
    /**
     * Rows loaded so far across all pages; cleared only when a page-1 result arrives.
     */
    private List<CustomerBean> detailList = new ArrayList<>();

    MyCustomerContract.Presenter presenter;
    /**
     * One-based number of the last page asked for. onLoadMore raises it before asking, and onError
     * lowers it again after a failed later page.
     */
    private int page = 1;
    /**
     * Row count after the last showData, compared with page * 10 in onLoadMore to tell whether a
     * full page came back.
     */
    private int current = 0;

    /**
     * Rebuilt on each opening of the filter, together with orderAdapter; filterBeanList outlives
     * both, so the choice is kept between openings.
     */
    PopupWindow mPopupWindow1;
    OrderAdapter orderAdapter;
    List<CustomerFilterBean> filterBeanList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer);
        ButterKnife.bind(this);

        headTitleTv.setText("我的客户");

        // Must exist before autoRefresh below, because onRefresh calls it straight away.
        presenter = new MyCustomerPresenter(this);
        presenter.attachView(this);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over detailList itself, so showData can change that list in place.
        adapter = new CustomerAdapter(detailList);
        adapter.bindToRecyclerView(recycleView);
        recycleView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(this);
        smartRefreshView.setOnLoadMoreListener(this);
        // autoRefresh triggers onRefresh, which requests page 1. Load-more asks for the later pages
        // at the end of the list.
        smartRefreshView.autoRefresh();
        smartRefreshView.setEnableLoadMore(true);

        // Builds the options from the filter_customer string array, giving each option its index
        // as its order. Only index 0 starts selected, and getCheckData turns that into an empty
        // type.
        filterBeanList.clear();
        String[] typeStr=getResources().getStringArray(R.array.filter_customer);
        for (int i=0;i<typeStr.length;i++){
            CustomerFilterBean bean=new CustomerFilterBean();
            bean.setName(typeStr[i]);
            bean.setOrder(i);
            if (i==0){
                bean.setSelect(true);
            }else {
                bean.setSelect(false);
            }
            filterBeanList.add(bean);
        }

        // The keyboard's search action hides the keyboard and reloads page 1 with the current
        // filter and the typed text. Returning true marks the action as handled; any other action
        // returns false and gets the default handling.
        searchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    page=1;
                    String type=getCheckData();
                    presenter.getCustomerList(page,type,searchContentEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Uses the decor view's window token. peekDecorView returns null before the decor view exists,
     * and then nothing happens.
     */
    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    /**
     * Shows bgLy behind a filter popup until the popup is dismissed. Each call makes a new
     * PopupWindow and a new OrderAdapter, both over the shared filterBeanList.
     */
    private void showOrderBy() {
        bgLy.setVisibility(View.VISIBLE);
        mPopupWindow1 = new PopupWindow(this);

        mPopupWindow1.setContentView(LayoutInflater.from(this).inflate(R.layout.filter_customer, null));
        mPopupWindow1.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow1.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
        WindowManager.LayoutParams params = this.getWindow().getAttributes();//获取activity所在的window属性
        this.getWindow().setAttributes(params);
        mPopupWindow1.setFocusable(true); // 设置PopupWindow可获得焦点
        mPopupWindow1.setTouchable(true); // 设置PopupWindow可触摸
        // Being focusable and outside-touchable, the popup closes on a tap outside or on the back
        // key, and either way the dismiss listener below runs.
        mPopupWindow1.setOutsideTouchable(true);
        // The y offset is measured from the window top. For example, a 144 px title bar plus a 150
        // px search bar plus 10 dp (30 px at density 3) plus a 72 px status bar puts the popup's
        // top 396 px down. The measured heights are known by now because the tap comes after
        // layout.
        mPopupWindow1.showAtLocation(filterRl, Gravity.TOP, 0, titleLy.getMeasuredHeight() + searchLy.getMeasuredHeight() + SizeUtils.dp2px(10.0F) + getStatusBarHeight(this));

        mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = MyCustomerActivity.this.getWindow().getAttributes();
                // Hiding bgLy here covers every way the popup closes: the sure button, an outside
                // tap or the back key.
                bgLy.setVisibility(View.GONE);
                MyCustomerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                MyCustomerActivity.this.getWindow().setAttributes(params);

            }
        });

        TextView sureTv =  mPopupWindow1.getContentView().findViewById(R.id.sure_tv);
        LinearLayout resetLy = mPopupWindow1.getContentView().findViewById(R.id.reset_ly);
        RecyclerView filterRecycler = mPopupWindow1.getContentView().findViewById(R.id.customer_filter_recycler);
        filterRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        orderAdapter = new OrderAdapter(filterBeanList);
        orderAdapter.bindToRecyclerView(filterRecycler);
        filterRecycler.setAdapter(orderAdapter);
        // The sure button only closes the popup; each option tap has already reloaded the list.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
            }
        });
        // Reset reselects the first option and redraws the grid but requests no data. The next
        // refresh, search or option tap picks it up.
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderSingleCheck(0);
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     *  设置单选的筛选条件代码
     * @param checkPosition
     */
    private void setOrderSingleCheck(int checkPosition){
        // Matches on each option's order rather than its position, which are equal because
        // onCreate sets order to the index. Needs orderAdapter, which exists only after
        // showOrderBy, and both callers sit inside the popup.
        for (int i=0;i<filterBeanList.size();i++){
            if (checkPosition==filterBeanList.get(i).getOrder()){
                filterBeanList.get(i).setSelect(true);
            }else {
                filterBeanList.get(i).setSelect(false);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the selection into the type sent to the presenter. Index 0 gives an empty string and
     * any other index gives order - 1, so choosing the option at index 2 sends "1". With nothing
     * selected the result is empty, and if several options were selected the last one would win.
     */
    private String getCheckData(){
        String content="";
        for (int i=0;i<filterBeanList.size();i++){
           if (filterBeanList.get(i).isSelect()){
               if (i==0){
                   content="";
               }else {
                   content=String.valueOf(filterBeanList.get(i).getOrder() - 1);
               }
           }
        }
        return content;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }


    /**
     * Back closes the screen, add opens AddCustomerActivity with type 1, and the filter row opens
     * the popup.
     */
    @OnClick({R.id.head_back_ly, R.id.add_ly, R.id.filter_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_ly:
                finish();
                break;
            case R.id.add_ly:
                Intent in = new Intent();
                in.putExtra("type", 1);
                in.setClass(this, AddCustomerActivity.class);
                startActivity(in);
                break;
            case R.id.filter_rl:
                showOrderBy();
                break;
        }
    }

    @Override
    public void showData(List<CustomerBean> list) {
        // Both spinners are stopped because this one callback answers refresh and load-more alike.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        // A page-1 result replaces the rows, while later pages append. The empty view is set only
        // when page 1 comes back with no rows.
        if (page == 1) {
            detailList.clear();
            if (list.size() == 0) {
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
        detailList.addAll(list);
        // Passes back the same list the adapter already holds, which makes the list redraw.
        adapter.setNewData(detailList);
        current = adapter.getData().size();
    }

    @Override
    public void onEmpty() {
        // Only stops the spinners; the rows and page stay as they are. After an empty load-more,
        // page stays raised, so current < page * 10 holds and later load-more calls stop at once.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        // Stops the spinners. A failed load-more gives its page back, so the next one asks for it
        // again.
        if (smartRefreshView != null) {
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A full page holds ten rows. After page 2 brings 10 rows, current is 20 and 20 < 2 * 10
        // is false, so page 3 is requested. Had page 2 brought 6 rows, current would be 16 and 16
        // < 20 would end loading.
        if (current < (page * 10)) {
            smartRefreshView.finishLoadMore();
        } else {
            page++;
            String type=getCheckData();
            presenter.getCustomerList(page,type,searchContentEt.getText().toString());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts again from page 1 with the current filter and search text, so showData clears the
        // old rows when the answer comes.
        page = 1;
        String type=getCheckData();
        presenter.getCustomerList(page,type,searchContentEt.getText().toString());
    }

    /**
     * Fills one item_customer row from a CustomerBean, looking its views up in the holder on every
     * bind.
     */
    class CustomerAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> {

        public CustomerAdapter(@Nullable List<CustomerBean> data) {
            super(R.layout.item_customer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerBean item) {
            ImageView avatar_iv = helper.getView(R.id.avatar_iv);
            TextView name_tv = helper.getView(R.id.name_tv);
            TextView state_tv = helper.getView(R.id.state_tv);
            TextView phone_tv = helper.getView(R.id.phone_tv);
            TextView house_tv = helper.getView(R.id.house_tv);
            TextView date_tv = helper.getView(R.id.date_tv);
            TextView expect_days_tv = helper.getView(R.id.expect_days_tv);

            // Only the value "女" picks the other avatar; anything else, null included, gets
            // kehu_touixang_n, since equals is called on the literal.
            if ("女".equals(item.getCustomer_sex())) {
                avatar_iv.setImageResource(R.mipmap.kehu_touxiang_nv);
            } else {
                avatar_iv.setImageResource(R.mipmap.kehu_touixang_n);
            }
            name_tv.setText(item.getCustomer_name());
            // Status "0" gets a red label and background, and "1" to "9" each get their own label
            // on the grey style. Any other value matches no case and leaves state_tv as this bind
            // found it.
            switch (item.getStatus()) {
                case "0":
                    state_tv.setText("无效");
                    state_tv.setTextColor(Color.parseColor("#F18481"));
                    state_tv.setBackgroundResource(R.drawable.red_state_bg);
                    break;
                case "1":
                    state_tv.setText("推荐中");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "2":
                    state_tv.setText("已来电");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "3":
                    state_tv.setText("已到访");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "4":
                    state_tv.setText("推荐待定");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "5":
                    state_tv.setText("已认筹");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "6":
                    state_tv.setText("已认购");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "7":
                    state_tv.setText("已签约");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "8":
                    state_tv.setText("已回款");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
                case "9":
                    state_tv.setText("审核中");
                    state_tv.setTextColor(Color.parseColor("#949494"));
                    state_tv.setBackgroundResource(R.drawable.grey_state_bg);
                    break;
            }

            phone_tv.setText(item.getCustomer_phone());
            house_tv.setText(item.getXiaoqum());
            date_tv.setText(item.getCustomer_time());
            expect_days_tv.setText(item.getExpected());//期望带看时间
        }
    }

    /**
     * Draws each filter option as a checkbox whose checked state follows the option's select flag.
     */
    class OrderAdapter extends BaseQuickAdapter<CustomerFilterBean, BaseViewHolder> {

        public OrderAdapter(@Nullable List<CustomerFilterBean> data) {
            super(R.layout.item_customer_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerFilterBean item) {

            CheckBox checkBox = helper.getView(R.id.name_chb);
            checkBox.setText(item.getName());

            if (item.isSelect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Set again on every bind, replacing any listener left on a recycled holder, so item
            // always refers to this row's option.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a different option makes it the only selection, and tapping the
                    // current one ticks its box again (the click has just cleared it). Every tap
                    // reloads page 1 with the filter and the search text.
                    if (!item.isSelect()){
                        setOrderSingleCheck(item.getOrder());
                    } else {
                        checkBox.setChecked(true);
                    }
                    page=1;
                    String type=getCheckData();
                    presenter.getCustomerList(page,type,searchContentEt.getText().toString());

                }
            });
        }
    }

}

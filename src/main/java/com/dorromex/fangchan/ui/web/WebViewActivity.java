/*
 * Shows a web page in a WebView whose URL comes from the intent's "url" extra, with a header
 * title, back button and progress bar. processLogic configures the WebView, loads the page and,
 * when the "type" extra is 2, puts the "title" extra in the header. Page titles the chrome client
 * reports later replace the header text unless that passed title is non-empty. The progress bar
 * hides at 100 and reappears while any later load runs. Back, from the header or the system, steps
 * through the WebView history before leaving the activity.
 */
package com.dorromex.fangchan.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.fangchan.R;
import com.dorromex.fangchan.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.head_back_ly)
    LinearLayout headBackLy;
    /**
     * Title passed in the intent, read only when type is 2.
     */
    String titleStr;
    /**
     * Intent "type" extra, default 0; the value 2 means the caller supplies the title.
     */
    int type;

    @BindView(R.id.pb)
    ProgressBar progressbar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new MyWebChromeClient());
        WebSettings settings = wv.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);

        // 允许 JS 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadWithOverviewMode(true);

        // 使页面自适应手机屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 滚动条覆盖在内容之上
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.loadUrl(getIntent().getStringExtra("url"));

        // type and titleStr set here are read later in onReceivedTitle to decide whether the page
        // title may overwrite the header.
        type=getIntent().getIntExtra("type", 0);
        if(type==2){
            titleStr= getIntent().getStringExtra("title");
            setTitle(titleStr);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 已传入标题时保留传入的标题
            if(type==2 && !TextUtils.isEmpty(titleStr)){

            }else{
                // Reached when type is not 2 or the passed title is empty; with type 0 the header
                // shows the page's own title.
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, 40 shows the bar at 40, and 100 hides it.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                // A new load after a finished one makes the hidden bar visible again.
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);

        }

    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps the default decision, so followed links load inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    /*
     * 点击返回
     * */
    @OnClick(R.id.head_back_ly)
    public void onClick() {
        onBackPressed();
    }

    private void setTitle(String title) {
         // The header TextView is looked up on each call rather than bound.
         TextView head_title_tv=findViewById(R.id.head_title_tv);
         head_title_tv.setText(title);
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back stays in the page; after following one link, the
        // first back returns to the previous page.
        if(wv.canGoBack()){
            wv.goBack();
        } else{
            super.onBackPressed();
        }
    }
}

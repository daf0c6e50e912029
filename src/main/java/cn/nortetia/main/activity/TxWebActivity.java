package cn.nortetia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页页面：协议规则、帮助、轮播图等链接。extra: title、url、type（见 TxConstants.WebType）
 */
public class TxWebActivity extends BaseActivity {

    private FrameLayout mFrame;
    private TxLoadingLayout mTxLoadingLayout;
    private WebView mWebView;
    private String mUrl;

    public static void luncher(Context context, String title, String url, String type) {
        luncher(context, title, url, type, "", "Y");
    }

    /**
     * @param pageType 活动页的类型（本页不用）
     * @param show     "N" 时不显示原生标题栏（网页自带标题）
     */
    public static void luncher(Context context, String title, String url, String type, String pageType, String show) {
        Intent intent = new Intent(context, TxWebActivity.class);
        intent.putExtra("show", show);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_web;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getIntent().getStringExtra("title"));
        setShowTitleBar(!"N".equals(getIntent().getStringExtra("show")));
        mUrl = getIntent().getStringExtra("url");
        mFrame = findViewById(R.id.mFrame);
        mTxLoadingLayout = findViewById(R.id.mTxLoadingLayout);
        mTxLoadingLayout.setStatus(TxLoadingLayout.Loading);
        mTxLoadingLayout.setOnReloadListener(view -> loadUrl());

        mWebView = new WebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.addView(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (!isFinishing() && newProgress >= 80 && mTxLoadingLayout != null) {
                    TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mTxLoadingLayout);
                }
            }
        });
        loadUrl();
    }

    @Override
    public void getInitData() {

    }

    private void loadUrl() {
        if (TextUtils.isEmpty(mUrl) || mWebView == null) {
            // 没有链接时显示空页
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mTxLoadingLayout);
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (TextUtils.equals(Uri.parse(mUrl).getHost(), Uri.parse(TxNetConstant.getWebHttpUrl()).getHost())) {
            map.put("access_token", TxPrefUtils.getString("TOKEN", ""));
            map.put("Authorization", TxPrefUtils.getString("TOKEN", ""));
        }
        mWebView.loadUrl(mUrl, map);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mFrame.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

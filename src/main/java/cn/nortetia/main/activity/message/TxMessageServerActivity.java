package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.setting.TxServiceCenterActivity;
import cn.nortetia.main.activity.user.TxFeedbackActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.user.TxUserTaskActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.userrank.TxRankActivity;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.umeng.socialize.UMShareAPI;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.FileProvider;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe：消息页
 */

public class TxMessageServerActivity extends BaseActivity {


	@BindView(R.id.mFrame)
	FrameLayout mFrame;
	@BindView(R.id.mTxLoadingLayout)
	TxLoadingLayout mTxLoadingLayout;

	/**
	 * 跳转
	 */
	public static void luncher(Activity activity) {
		activity.startActivity(new Intent(activity, TxServiceCenterActivity.class));
	}
	private String mUrl;
	private ValueCallback<Uri[]> mValueCallback;
	private WebView mWebView;
	private int mWebViewHeight = 0;

	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		mWebViewHeight = TxDimenUtil.px2dip(this,TxDimenUtil.getScreenHeight(this)-TxDimenUtil.getStatusBarHeight(this));
		mUrl = getIntent().getStringExtra("url");
		setTitle(R.string.server_user);
		setShowTitleBar(false);
		initView();
		loadUrl();
	}

	private void loadUrl() {
		if (TextUtils.isEmpty(mUrl) || mWebView == null) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		if (TextUtils.equals(Uri.parse(mUrl).getHost(), Uri.parse(TxNetConstant.getWebHttpUrl()).getHost())) {
			map.put("access_token", TxPrefUtils.getString("TOKEN", ""));
			map.put("Authorization", TxPrefUtils.getString("TOKEN", ""));
		}
		mWebView.loadUrl(mUrl, map);
	}

	private void initView() {
		mTxLoadingLayout.setStatus(TxLoadingLayout.Loading);
		mTxLoadingLayout.setOnReloadListener(new TxLoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View mView) {
				loadUrl();
			}
		});
		initWebView();
	}

	private void initWebView() {
		mWebView = new WebView(this);
		mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mFrame.addView(mWebView);
		WebSettings mWebSettings = mWebView.getSettings();
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setAppCacheMaxSize(8 * 1024 * 1024);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setAppCacheEnabled(true);
		mWebSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
		mWebView.addJavascriptInterface(new JsInteration(), "android");
		// 加载进度 监听
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if(isFinishing()) return;
				if (newProgress >= 80) {
					if (mTxLoadingLayout != null) {
						TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mTxLoadingLayout);
					}
				}
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				resetWebSelectImageCallBack();
				mValueCallback = filePathCallback;
				checkImagePermission();
				return true;
			}
		});
		//处理下载事件 下载事件 会回调浏览器时间 进行下载
		mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
			if(isFinishing()) return;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			startActivity(intent);
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				if(handler!=null){
					handler.cancel();
				}
				super.onReceivedSslError(view, handler, error);
			}
		});
	}

	/**
	 * 前台显示时调用
	 */
	@Override
	protected void onResume() {
		if (mWebView != null) {
			mWebView.onResume();
			mWebView.getSettings().setJavaScriptEnabled(true);
		}
		super.onResume();
		clearUnread();
	}

	@Override
	protected void onPause() {
		if (mWebView != null) {
			mWebView.onPause();
		}
		super.onPause();
		clearUnread();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mWebView != null) {
			mWebView.getSettings().setJavaScriptEnabled(false);
		}
	}

	/**
	 * 关闭界面时调用
	 */
	@Override
	protected void onDestroy() {
		destroyWeb();
		super.onDestroy();
		UMShareAPI.get(this).release();
	}

	public void destroyWeb(){
		if (mWebView != null) {
			mWebView.onPause();
			mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebView.clearHistory();
			ViewGroup parent = (ViewGroup) mWebView.getParent();
			if (parent != null) {
				parent.removeView(mWebView);
			}
			mWebView.destroy();
			mWebView = null;
		}
	}

	private void resetWebSelectImageCallBack(){
		if(mValueCallback != null){
			mValueCallback.onReceiveValue(null);
			mValueCallback = null;
		}
	}

	private void checkImagePermission(){
		TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
			@Override
			public void rationale(boolean isIssuePermission) {

			}

			@Override
			public void onGranted() {
				if(isFinishing()) return;
				TxPictureSelectControl.getInstance().selectPictureImage(TxMessageServerActivity.this,false,true,false,false,new OnResultCallbackSingleListener() {
					@Override
					public void onResult(LocalMedia localMedia) {
						if(isFinishing()) return;
						if(!TextUtils.isEmpty(localMedia.getCompressPath())){
							if(mValueCallback != null){
								mValueCallback.onReceiveValue(new Uri[]{file2Uri(new File(localMedia.getCompressPath()))});
								mValueCallback = null;
							}
						}else {
							resetWebSelectImageCallBack();
						}
					}

					@Override
					public void onCancel() {
					}
				});
			}

			@Override
			public void onDenied(String type) {
				if(isFinishing()) return;
				resetWebSelectImageCallBack();
				TxCheckPermissionUtil.getInstance().showToSettingDialog(TxMessageServerActivity.this,type);
			}
		}).checkPermission(this, Permission.Group.STORAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
		resetWebSelectImageCallBack();
	}

	private Uri file2Uri(File file){
		Uri mUri;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			mUri = FileProvider.getUriForFile(this,getPackageName()+".fileprovider",file);
		}else {
			mUri = Uri.fromFile(file);
		}
		return mUri;
	}

	public class JsInteration {
		@JavascriptInterface
		public String back(final String type, final String id, final String extra) {
			if(isFinishing()) return "";
			if("web_height".equals(type)){
				return String.valueOf(mWebViewHeight);
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(isFinishing()) return;
					if("web_back".equals(type)) {
						if(mWebView == null) return;
						if (mWebView.canGoBack()) {
							mWebView.goBack();
						} else {
							finish();
						}
					}else if("web_finish".equals(type)){
						finish();
					}else if("feed_back".equals(type)){
						openActivity(TxFeedbackActivity.class);
					}else if("recharge".equals(type)){
						destroyWeb();
						TxRechargeActivity.luncher(TxMessageServerActivity.this);
						finish();
					}else if("send_posts".equals(type)){
						TxCommunityPublishActivity.luncher(TxMessageServerActivity.this);
					}else if("profile".equals(type)){
						TxUserHomeActivity.luncher(TxMessageServerActivity.this,id);
					}else if("today_sign".equals(type)){
						openActivity(TxUserTaskActivity.class);
					}else if("invite_friend".equals(type)){
						openActivity(TxInviteFriendActivity.class);
					}else if("externally".equals(type)){
						if(TextUtils.isEmpty(id)) return;
						TxWebActivity.luncher(TxMessageServerActivity.this, TxUiUtils.getString(R.string.app_name),id,"Other");
					}else if("ranking".equals(type)){
						TxRankActivity.luncher(TxMessageServerActivity.this,"");
					}
				}
			});
			return "";
		}

	}

	@Override
	public int getContentViewId() {
		return R.layout.tx_activity_server_message;
	}

	@Override
	public void getInitData() {

	}

	public void clearUnread(){
		String url = TxNetConstant.setHttpUrl("/user/Autoquestion/cleanUnread");
		OkGo.<BaseResponseModel>post(url).execute(new JsonCallback<BaseResponseModel>() {
			@Override
			public void onRequestFailure(int errorCode, String msg) { }

			@Override
			public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) { }
		});
	}
}

/*
 * Shows a full-width bottom sheet with four share targets. A tap records the chosen Umeng
 * platform, builds a web-link card from the texts passed to newInstance and hands it to the shared
 * ShareAction, then the dialog closes. The texts come back from the arguments Bundle in
 * onCreateDialog, but the ShareAction is static, so newInstance or a restore in onCreate must set
 * it before any tap. When the SDK reports success, umShareListener posts the share category and
 * platform name to the server, and the reply is ignored.
 */
package cn.nortetia.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xg.shuimi.R;

public class TxShareDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private String mTitle;
    private String mContent;
    private String mImagUrl;
    private String mShareUrl;
    private Activity mActivity;

    /**
     * Static, so every instance shares it and each newInstance call replaces it; shareThird reads
     * it only at tap time.
     */
    private static ShareAction mShareAction;
    private SHARE_MEDIA platform = null;

    private onShareDialogListener listener;

    /**
     * Replaced in onCreateDialog by the shareType argument, then sent as the category in
     * shareSuccess.
     */
    private String mType = "profile";

    /**
     * The texts travel in the arguments Bundle, but the ShareAction sits in a static field. Every
     * instance therefore uses the action from the most recent call; a restored dialog rebuilds it
     * for its current activity.
     */
    public static TxShareDialog newInstance(ShareAction action, String title, String content, String imageUrl, String shareUrl, String shareType) {
        TxShareDialog dialog = new TxShareDialog();
        mShareAction = action;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("title", title);
        bundle.putString("shareType", shareType);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (savedInstanceState != null) {
            // On recreation a fresh ShareAction is built on the current host. shareThird adds the
            // media, platform and callback on each tap, so nothing else needs restoring.
            mShareAction = new ShareAction(mActivity);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Arguments are kept with the fragment, so a dialog rebuilt by the system reads the same
        // texts here.
        mContent = getArguments().getString("content");
        mImagUrl = getArguments().getString("imageUrl");
        mShareUrl = getArguments().getString("shareUrl");
        mTitle = getArguments().getString("title");
        mType = getArguments().getString("shareType");

        View view = View.inflate(mActivity, R.layout.tx_dialog_share, null);
        view.findViewById(R.id.mTvQQ).setOnClickListener(this);
        view.findViewById(R.id.mTvWx).setOnClickListener(this);
        view.findViewById(R.id.mTvSina).setOnClickListener(this);
        view.findViewById(R.id.mTvWxCri).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full display width combined with BOTTOM gravity makes the sheet span the screen edge to
        // edge.
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attributes);
        return dialog;
    }

    public TxShareDialog setItemShareListener(onShareDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQQ:
                platform = SHARE_MEDIA.QQ;
                shareThird();
                break;
            case R.id.mTvSina:
                platform = SHARE_MEDIA.SINA;
                shareThird();
                break;
            case R.id.mTvWx:
                platform = SHARE_MEDIA.WEIXIN;
                shareThird();
                break;
            case R.id.mTvWxCri:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareThird();
                break;
        }
        // Runs after every click, even one on a view not listed above, so the sheet closes whether
        // or not a share started.
        dismissAllowingStateLoss();
    }

    private void shareThird() {
        // With no link there is nothing to share, so the tap does nothing beyond the dismiss in
        // onClick.
        if (TextUtils.isEmpty(mShareUrl)) {
            return;
        }
        UMWeb web = new UMWeb(mShareUrl);
        // A null or empty title falls back to the app name; the description is passed as given,
        // even if null.
        web.setTitle(TextUtils.isEmpty(mTitle) ? TxUiUtils.getString(R.string.app_name) : mTitle);//标题
        web.setDescription(mContent);//描述
        // Only a value starting with "http" (which also matches "https") is loaded as a remote
        // thumbnail. An empty value or a local path uses the bundled logo.
        if (!TextUtils.isEmpty(mImagUrl) && mImagUrl.startsWith("http")) {
            UMImage umImage = new UMImage(mActivity, mImagUrl);
            web.setThumb(umImage);  //图片
        } else {
            UMImage umImage = new UMImage(mActivity, R.drawable.logo);
            web.setThumb(umImage);  //图片
        }
        // Because the action is reused, media, platform and callback are set again on every tap
        // and overwrite those of any earlier share.
        mShareAction.withMedia(web)
                .setPlatform(platform)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    public interface onShareDialogListener {
        void sureClick();
    }

    /**
     * Removes any earlier add of this fragment, then shows it under the fixed tag "share" whatever
     * tag is passed. Exceptions are printed and swallowed, so a failed show gives the caller no
     * dialog and no error.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Only success is acted on. An exception from the report is swallowed so it never reaches
        // the SDK.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功后执行
            try {
                shareSuccess(platform);
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Example: a WeChat share with shareType "profile" posts category=profile and method=Wechat. A
     * platform other than these four posts no method.
     */
    private void shareSuccess(SHARE_MEDIA platform) {
        TxHashMap map = new TxHashMap();
        map.put("category", mType);

        if (SHARE_MEDIA.QQ == platform) {
            map.put("method", "QQ");
        } else if (SHARE_MEDIA.WEIXIN == platform) {
            map.put("method", "Wechat");
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
            map.put("method", "Wechat_p");
        } else if (SHARE_MEDIA.SINA == platform) {
            map.put("method", "sina");
        }
        // Sent as a multipart POST. Both callbacks are empty, so a failure is neither retried nor
        // shown.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/shareSuccess"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String requestKey) {
                        //请求成功
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String message) {
                        //请求失败
                    }
                });
    }
}

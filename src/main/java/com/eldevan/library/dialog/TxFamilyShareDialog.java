/*
 * Bottom sheet for sharing a family: four buttons pick a third-party platform and share a web
 * link, and a fifth opens the in-app family invite screen. onCreateDialog copies the arguments
 * into fields that shareThird reads, and onClick sets the platform field before calling it. Every
 * click closes the sheet. A successful share reports the category and platform to the server and
 * then calls the registered listener. The ShareAction is static: it is set in newInstance and
 * replaced on restore, so all instances share it.
 */
package com.eldevan.library.dialog;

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

import com.eldevan.library.R;
import com.hn.library.TxARouterUtil;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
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

public class TxFamilyShareDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Filled from the arguments in onCreateDialog; shareThird needs these fields, so sharing works
     * only after the dialog has been created.
     */
    private String mContent, mImagUrl, mShareUrl, mTitle;
    /**
     * Static and set by newInstance, not kept in the arguments bundle. The most recent newInstance
     * call decides it for every instance; a restored dialog rebuilds it for its current activity.
     */
    private static ShareAction mShareAction;
    /**
     * Optional; onResult skips a null listener.
     */
    private onShareDialogListener listener;
    /**
     * Set by onClick just before shareThird, which passes it to setPlatform.
     */
    private SHARE_MEDIA platform = null;
    /**
     * Overwritten in onCreateDialog by the "shareType" argument, so "profile" holds only until
     * then, and the field becomes null if that argument is missing; shareSuccess sends it as
     * "category".
     */
    private String mType = "profile";
    private String mFamilyId;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Any exception from reporting is swallowed, so the listener below is still notified
            // of the successful share.
            try {
                //分享成功上报
                shareSuccess(share_media);
            } catch (Exception e) {
            }
            if (listener != null) {
                listener.sureClick();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    public static TxFamilyShareDialog newInstance(ShareAction shareAction, String title, String shareContent, String shareImagUrl, String shareUrl, String shareType, String familyId) {
        TxFamilyShareDialog dialog = new TxFamilyShareDialog();
        mShareAction = shareAction;
        Bundle bundle = new Bundle();
        bundle.putString("content", shareContent);
        bundle.putString("imageUrl", shareImagUrl);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("title", title);
        bundle.putString("shareType", shareType);
        bundle.putString("familyId", familyId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (savedInstanceState != null) {
            mShareAction = new ShareAction(mActivity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContent = getArguments().getString("content");
        mImagUrl = getArguments().getString("imageUrl");
        mShareUrl = getArguments().getString("shareUrl");
        mTitle = getArguments().getString("title");
        mType = getArguments().getString("shareType");
        mFamilyId = getArguments().getString("familyId");
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_share, null);
        view.findViewById(R.id.mTvQQ).setOnClickListener(this);
        view.findViewById(R.id.mTvWx).setOnClickListener(this);
        view.findViewById(R.id.mTvSina).setOnClickListener(this);
        view.findViewById(R.id.mTvWxCri).setOnClickListener(this);
        // The app button opens the invite screen instead of a third-party share.
        view.findViewById(R.id.mTvApp).setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet spans the full display width and sits at the bottom.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 设置分享回调
     */
    public TxFamilyShareDialog setItemShareListener(onShareDialogListener listener) {
        // Returns this so the call can be chained after newInstance; the listener must be set
        // before a share completes to be notified.
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mTvQQ) {
            platform = SHARE_MEDIA.QQ;
            shareThird();
        } else if (id == R.id.mTvSina) {
            platform = SHARE_MEDIA.SINA;
            shareThird();
        } else if (id == R.id.mTvWx) {
            platform = SHARE_MEDIA.WEIXIN;
            shareThird();
        } else if (id == R.id.mTvWxCri) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            shareThird();
        } else if (id == R.id.mTvApp) {
            TxARouterUtil.getInstance().startActivityFamilyInvite(mFamilyId);
        }
        // Every button closes the sheet, whether or not a share was started.
        dismissAllowingStateLoss();
    }


    private void shareThird() {
        // With no share URL there is no share at all, though the click still closes the sheet.
        if (TextUtils.isEmpty(mShareUrl)) {
            return;
        }
        UMWeb web = new UMWeb(mShareUrl);
        // Falls back to the app name when no title was given.
        web.setTitle(TextUtils.isEmpty(mTitle) ? TxUiUtils.getString(R.string.app_name) : mTitle);
        web.setDescription(mContent);
        // Only a value starting with "http" is used as the thumbnail; an empty value or a relative
        // path such as /img/a.png falls back to the user's avatar.
        if (TextUtils.isEmpty(mImagUrl) || !mImagUrl.startsWith("http")) {
            web.setThumb(new UMImage(mActivity, TxUserControl.getInstance().getUserAvatar()));
        } else {
            web.setThumb(new UMImage(mActivity, mImagUrl));
        }
        mShareAction
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance, then shows it under "shareFamily"; the caller's tag is
            // ignored, and exceptions are printed and swallowed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "shareFamily");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //分享三方成功之后的回调
    public interface onShareDialogListener {
        /**
         * Called only from onResult, so errors and cancels never reach it.
         */
        void sureClick();
    }

    private void shareSuccess(SHARE_MEDIA share_media) {
        TxHashMap map = new TxHashMap();
        map.put("category", mType);
        // Maps the platform to the server's method name; any other platform leaves "method" out of
        // the report.
        if (SHARE_MEDIA.QQ == share_media) {
            map.put("method", "QQ");
        } else if (SHARE_MEDIA.WEIXIN == share_media) {
            map.put("method", "Wechat");
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
            map.put("method", "Wechat_p");
        } else if (SHARE_MEDIA.SINA == share_media) {
            map.put("method", "sina");
        }
        // Both callbacks are empty, so the report's outcome changes nothing; the listener call in
        // onResult happens regardless.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/shareSuccess"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String msg) {

                    }

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {

                    }
                });
    }

}

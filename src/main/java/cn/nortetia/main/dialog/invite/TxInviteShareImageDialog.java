/*
 * Presents a pager of five invite-image pages with a row of position dots and buttons to save or
 * share the current page. Each button stores a target in platform, where null means save, and runs
 * a storage permission check. When permission is granted, an EventBus event is posted that carries
 * the current page index. The shareThird overloads, called from outside, then read the same
 * platform field: with null they only toast success, otherwise they send the image through the
 * Umeng ShareAction for a file or the WeChat SDK for a bitmap and dismiss. State flows through
 * platform and mCurrentItem, so a button click must come before shareThird.
 */
package cn.nortetia.main.dialog.invite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.fragment.user.TxInviteShareImageFragment;

import com.hn.library.banner.mzbanner.transformer.CoverModeTransformer;
import com.hn.library.config.TxConstants;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.seldarel.event.TxEventBusBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TxInviteShareImageDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    private IWXAPI iwxapi;
    private static ShareAction mShareAction;
    /**
     * Null means save only. Each button click sets this field, and it is read later by onGranted
     * and shareThird.
     */
    private SHARE_MEDIA platform = null;
    private Unbinder mUnbinder;
    private String mContent;
    private String mShareUrl;
    //轮播的view
    @BindView(R.id.mViewPager) ViewPager mViewPager;
    @BindView(R.id.mLlContent) LinearLayout mLlContent;
    @BindView(R.id.mLlIndicator) LinearLayout mLlIndicator;

    /**
     * Page count, used for the adapter size, the offscreen limit and the number of dots.
     */
    private int mNumPage = 5;
    /**
     * Index of the selected page, posted as the first value of the permission-granted event.
     */
    private int mCurrentItem = 0;
    private ArrayList<ImageView> mIndicators = new ArrayList<>();

    /**
     * The ShareAction goes into a static field shared by every instance, so the latest call wins;
     * a restored dialog rebuilds it for its current activity.
     * Content and URL travel in the arguments.
     */
    public static TxInviteShareImageDialog newInstance(ShareAction shareAction, String content, String shareUrl) {
        TxInviteShareImageDialog dialog = new TxInviteShareImageDialog();
        mShareAction = shareAction;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("shareUrl", shareUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (savedInstanceState != null) {
            // When savedInstanceState is null, the ShareAction passed to newInstance is kept as
            // is.
            mShareAction = new ShareAction(mActivity);
        }
        // The WeChat API handle is created and registered here because shareThird(Bitmap) sends
        // its request through it.
        iwxapi = WXAPIFactory.createWXAPI(requireContext(), "WX_APP_ID_PLACEHOLDER", true);
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PXCenterDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment creates its dialog before onCreateView, so getDialog() is available here.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.tx_dialog_invite_share_image, container);
        mUnbinder = ButterKnife.bind(TxInviteShareImageDialog.this, view);

        mContent = getArguments().getString("content");
        mShareUrl = getArguments().getString("shareUrl");

        // Dots are built before the adapter is set, so mIndicators is already filled when
        // onPageSelected indexes it.
        initIndicator();
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Every page gets the same code and URL and differs only in its pos argument, 0 to
                // 4.
                TxInviteShareImageFragment fragment = new TxInviteShareImageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("code", mContent);
                bundle.putString("url", mShareUrl);
                bundle.putInt("pos", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mNumPage;
            }
        });
        mViewPager.setPageMargin(8);
        // A limit equal to the page count keeps all five pages alive while swiping.
        mViewPager.setOffscreenPageLimit(mNumPage);
        mViewPager.setPageTransformer(true, new CoverModeTransformer(mViewPager));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                // With five dots, selecting page 3 gives index 3, so only the fourth dot shows the
                // selected icon.
                int index = mCurrentItem % mIndicators.size();
                for (int i = 0; i < mNumPage; i++) {
                    if (i == index) {
                        mIndicators.get(i).setImageResource(R.drawable.tx_icon_invite_share_select);
                    } else {
                        mIndicators.get(i).setImageResource(R.drawable.tx_icon_invite_share_unselect);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mLlContent.setBackgroundResource(R.drawable.shape_white_radius_dialog);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is fixed at 300 dp converted to pixels, while the height attribute is left
        // unchanged.
        params.width = TxDimenUtil.dp2px(getActivity(), 300);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @OnClick({R.id.mTvClose, R.id.mTvWx, R.id.mTvQQ, R.id.mTvWxCri, R.id.mTvSina, R.id.mTvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvClose:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvSave:
                // Clearing the platform makes onGranted post the save event and makes shareThird
                // only show a toast.
                platform = null;
                checkPermission();
                break;
            case R.id.mTvWx:
                //分享
                platform = SHARE_MEDIA.WEIXIN;
                checkPermission();
                break;
            case R.id.mTvQQ:
                //分享
                platform = SHARE_MEDIA.QQ;
                checkPermission();
                break;
            case R.id.mTvWxCri:
                //分享
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                checkPermission();
                break;
            case R.id.mTvSina:
                //分享
                platform = SHARE_MEDIA.SINA;
                checkPermission();
                break;
        }
    }
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fragmentManager, "inviteShare");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** * 检查权限 */
    private void checkPermission() {
        // The listener is set on a shared singleton instance, so it replaces any listener set
        // earlier, and the check covers the storage permission group.
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {

            /** 必选权限拒绝后的回调 */
            @Override
            public void onDenied(String permission) {
                // 在没有读取权限时，弹出对话框引导用户去设置中手动开启权限
                TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), permission);

            }

            /** 所有权限已通过 */
            @Override
            public void onGranted() {
                // Both branches send mCurrentItem, and only the event type differs between save
                // and share.
                if (platform == null) {
                    EventBus.getDefault().post(new TxEventBusBean(mCurrentItem, TxConstants.EventBus.Save_Share_Image, null));
                } else {
                    EventBus.getDefault().post(new TxEventBusBean(mCurrentItem, TxConstants.EventBus.Invite_Share_Image, null));
                }
            }

            @Override
            public void rationale(boolean isRationale) {
            }


        }).checkPermission(getActivity(), Permission.Group.STORAGE);
    }

    public void shareThird(File imageFile) {
        // Save path: the toast reports success and the dialog stays open.
        if (platform == null) {
            TxToastUtils.showCenterToast(R.string.save_success);
            return;
        }
        UMImage image = new UMImage(mActivity, imageFile);
        // The file is wrapped as a UMImage and shared to the chosen platform, then the dialog
        // closes.
        mShareAction
                .withMedia(image)
                .setPlatform(platform)
                .share();
        dismissAllowingStateLoss();
    }

    public void shareThird(Bitmap bitmap) {
        if (platform == null) {
            TxToastUtils.showCenterToast(R.string.save_success);
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap thumbBp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();
        // Passing true frees the thumbnail once its PNG bytes have been taken.
        msg.thumbData = bmpToByteArray(thumbBp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Only WEIXIN maps to a chat session, and every other non-null platform, including
        // WEIXIN_CIRCLE, goes to the timeline scene.
        req.scene = platform == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
        dismissAllowingStateLoss();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close, and closing a ByteArrayOutputStream has no effect
        // on them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Builds the type followed by the current millisecond count, for example "img" plus the
        // digits, and a null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    // 初始化轮播图下面的位置圆点。
    private void initIndicator() {
        // Clearing both the layout and the list keeps the dots from doubling when onCreateView
        // runs again.
        mLlIndicator.removeAllViews();
        mIndicators.clear();
        ImageView indicator;
        for (int i = 0; i < mNumPage; i++) {
            indicator = new ImageView(getContext());
            indicator.setPadding(6, 0, 6, 0);
            // The dot at mCurrentItem modulo the page count starts selected, so with mCurrentItem
            // at 0 that is the first dot.
            if (i == mCurrentItem % mNumPage) {
                indicator.setImageResource(R.drawable.tx_icon_invite_share_select);
            } else {
                indicator.setImageResource(R.drawable.tx_icon_invite_share_unselect);
            }
            mIndicators.add(indicator);
            mLlIndicator.addView(indicator);
        }
    }

}

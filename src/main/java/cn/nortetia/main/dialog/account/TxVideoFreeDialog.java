/*
 * Runs a free video-call draw as a centered dialog fragment. Six avatar cells from the passed bean
 * are laid out as a 3×2 grid. Tapping the start text slides five cells toward the sixth cell's
 * spot and back, and after that round trip a tap on any cell reveals the pre-chosen user's avatar.
 * The reveal checks for a self-call or an ongoing call, asks for runtime permissions and calls the
 * server; on success it opens the video call screen and dismisses the dialog. The flags
 * mAnimationStart and mAnimationEnd order these steps: the draw runs at most once per dialog, and
 * a cell tap does nothing until the return animation has finished.
 */
package cn.nortetia.main.dialog.account;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.model.TxUserFreeVideoModel;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.seldarel.bean.TxCallUserEnterBean;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 大转盘dialog
 */
public class TxVideoFreeDialog extends AppCompatDialogFragment{

    /**
     * Set in onCreate from the host activity and used as the context for inflating, sizing the
     * window and requesting permissions, so the host must be a BaseActivity.
     */
    private BaseActivity mActivity;
    private Unbinder mUnbinder;

    @BindView(R.id.mIv1)
    ImageView mIv1;
    @BindView(R.id.mIv2)
    ImageView mIv2;
    @BindView(R.id.mIv3)
    ImageView mIv3;
    @BindView(R.id.mIv4)
    ImageView mIv4;
    @BindView(R.id.mIv5)
    ImageView mIv5;
    @BindView(R.id.mIv6)
    ImageView mIv6;
    @BindView(R.id.mRlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.mTvBeginVideo)
    TextView mTvBeginVideo;
    /**
     * Read from the arguments in onCreateDialog; holds the avatar list plus the pre-chosen user's
     * avatar and id.
     */
    private TxUserFreeVideoModel.DBean mBean;
    /**
     * Set only when the return animation ends; a cell tap consumes it, so only one reveal follows
     * the finished draw.
     */
    private boolean mAnimationEnd = false;
    /**
     * Set on the first start tap and never cleared, so the draw animation can start at most once
     * for this dialog.
     */
    private boolean mAnimationStart = false;

    public static TxVideoFreeDialog newInstance(TxUserFreeVideoModel.DBean bean){
        // Arguments go in a Bundle so the fragment can be recreated with them.
        TxVideoFreeDialog dialog = new TxVideoFreeDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("bean" , bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to an activity that is
        // not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_video_free, null);
        // Binding has to happen before initView, which reads the bound views; onDestroyView
        // releases it.
        mUnbinder = ButterKnife.bind(this, view);
        // Relies on arguments set through newInstance; without them getArguments() is null and
        // this line throws.
        mBean = getArguments().getParcelable("bean");
        initView();

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 85% of the display width, e.g. a 1080 px wide screen gives (int) 918.0 =
        // 918 px.
        params.width = (int) ((mActivity.getWindowManager().getDefaultDisplay().getWidth()) * 0.85);
        window.setAttributes(params);

        return dialog;
    }

    private void initView() {
        // Avatars load only when the list has at least six entries; with fewer, the cells keep
        // what the layout gives them, and entries past the sixth are ignored.
        if(mBean.getList() != null && mBean.getList().size() >= 6){
            FrescoConfig.getGlideGifRoundController(getContext(), mIv1, mBean.getList().get(0).getUser_avatar(), 4);
            FrescoConfig.getGlideGifRoundController(getContext(), mIv2, mBean.getList().get(1).getUser_avatar(), 4);
            FrescoConfig.getGlideGifRoundController(getContext(), mIv3, mBean.getList().get(2).getUser_avatar(), 4);
            FrescoConfig.getGlideGifRoundController(getContext(), mIv4, mBean.getList().get(3).getUser_avatar(), 4);
            FrescoConfig.getGlideGifRoundController(getContext(), mIv5, mBean.getList().get(4).getUser_avatar(), 4);
            FrescoConfig.getGlideGifRoundController(getContext(), mIv6, mBean.getList().get(5).getUser_avatar(), 4);
        }

        // Cell sizes depend on the container's measured size, which is unknown until layout, so
        // sizing waits for a global layout pass.
        mRlImage.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A zero width or height means the container is not measured yet; then the cells keep
            // their layout sizes.
            if(mRlImage.getWidth() != 0 && mRlImage.getHeight() != 0){
                //设置图片大小
                setImageLayoutParams(mIv1);
                setImageLayoutParams(mIv2);
                setImageLayoutParams(mIv3);
                setImageLayoutParams(mIv4);
                setImageLayoutParams(mIv5);
                setImageLayoutParams(mIv6);
            }

            // Removed after the first callback, so later layout passes do not resize the cells
            // again.
            mRlImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    public void show(FragmentManager fragmentManager, String fragmentTag) {
        try{
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Removing this instance first, with state loss allowed, lets the same dialog be shown
            // again without an already-added error; any exception is caught and only printed.
            ft.remove(this).commitAllowingStateLoss();
            super.show(fragmentManager, "TxVideoFreeDialog");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private int getImageWidth(){
        if(null != mRlImage){
            // Three cells per row share the width minus a 12 dp total gap, e.g. a 312 px container
            // at density 2 gives (312 - 24) / 3 = 96 px per cell.
            return (mRlImage.getWidth() - TxUtils.dip2px(getContext(), 12)) / 3;
        }

        return 0;
    }

    private int getImageHeight(){
        if(null != mRlImage){
            // Two rows share the height minus an 8 dp gap, e.g. 208 px at density 2 gives (208 -
            // 16) / 2 = 96 px.
            return (mRlImage.getHeight() - TxUtils.dip2px(getContext(), 8)) / 2;
        }

        return 0;
    }

    /**
     * Edits the cell's existing layout params in place, so the cell must already have params from
     * its parent.
     */
    private void setImageLayoutParams(ImageView mImageView){
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = getImageWidth();
        params.height = getImageHeight();
        mImageView.setLayoutParams(params);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != mUnbinder){
            mUnbinder.unbind();
        }
    }

    /**
     * Clicks reach this method through the binding class, which attaches one listener per listed
     * id.
     */
    @OnClick({R.id.mIv1, R.id.mIv2, R.id.mIv3, R.id.mIv4, R.id.mIv5, R.id.mIv6, R.id.mTvBeginVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIv1:
                addLuckyImage(mIv1);
                break;
            case R.id.mIv2:
                addLuckyImage(mIv2);
                break;
            case R.id.mIv3:
                addLuckyImage(mIv3);
                break;
            case R.id.mIv4:
                addLuckyImage(mIv4);
                break;
            case R.id.mIv5:
                addLuckyImage(mIv5);
                break;
            case R.id.mIv6:
                addLuckyImage(mIv6);
                break;
            case R.id.mTvBeginVideo:
                // Repeated start taps during or after the draw are ignored instead of restarting
                // it.
                if(!mAnimationStart){
                    mAnimationStart = true;
                    luckDrawAnimation();
                }
                break;
        }
    }

    private void addLuckyImage(ImageView mImageView){
        // Ignored until animationBack has finished; clearing the flag first turns any later cell
        // tap into a no-op.
        if(mAnimationEnd){
            mAnimationEnd = false;
            //显示抽中的用户头像
            FrescoConfig.getGlideGifRoundController(getContext(), mImageView, mBean.getSelect_library_user_avatar(), 4);
            // The tapped cell shows the chosen avatar either way, but the call flow starts only
            // when a user id is present.
            if(!TextUtils.isEmpty(mBean.getSelect_library_user_id())){
                //请求权限
                startCheckPermission();
            }
        }
    }

    /**
     * 动画
     */
    private void luckDrawAnimation(){
        // Does nothing once the views are unbound, e.g. after onDestroyView; mIv6 is read through
        // getTx/getTy, which return 0 for null.
        if(null != mIv1 && null != mIv2 && null != mIv3 && null != mIv4 && null != mIv5){
            // 各宫格平移到mIv6的位置
            mIv1.startAnimation(getAnimation(0, getTx(mIv6), 0, getTy(mIv6)));
            // TranslateAnimation offsets are relative to the view's own position, so the shift is
            // the target's left minus the cell's own, e.g. mIv6 at left 200 and mIv2 at left 100
            // gives 100 px.
            mIv2.startAnimation(getAnimation(0, getTx(mIv6) - getTx(mIv2), 0, getTy(mIv6)));
            mIv3.startAnimation(getAnimation(0, 0, 0, getTy(mIv6)));
            mIv4.startAnimation(getAnimation(0, getTx(mIv6), 0, 0));
            // The listener sits only on mIv5's animation; all five share one duration and start
            // together, so its end marks the end of the whole move.
            Animation animation = getAnimation(0, getTx(mIv6) - getTx(mIv5), 0, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the move, every cell, mIv6 included, shows the default image instead
                    // of an avatar.
                    if(null != mIv6){
                        mIv6.setImageResource(R.drawable.tx_icon_video_free_default);
                    }
                    if(null != mIv1){
                        mIv1.setImageResource(R.drawable.tx_icon_video_free_default);
                    }
                    if(null != mIv2){
                        mIv2.setImageResource(R.drawable.tx_icon_video_free_default);
                    }
                    if(null != mIv3){
                        mIv3.setImageResource(R.drawable.tx_icon_video_free_default);
                    }
                    if(null != mIv4){
                        mIv4.setImageResource(R.drawable.tx_icon_video_free_default);
                    }
                    if(null != mIv5){
                        mIv5.setImageResource(R.drawable.tx_icon_video_free_default);
                    }

                    //0.5秒后自动回
                    if(null != mIv6){
                        // The return starts 500 ms after the move ends, posted on mIv6 so it runs
                        // on the UI thread.
                        mIv6.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animationBack();
                            }
                        },500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mIv5.startAnimation(animation);
        }
    }

    /**
     * 动画自动回来
     */
    private void animationBack(){
        // Each cell starts at the offset the draw left it at and translates back to zero.
        if(null != mIv1 && null != mIv2 && null != mIv3 && null != mIv4 && null != mIv5){
            // 各宫格从mIv6的位置平移回原位
            mIv1.startAnimation(getAnimation(getTx(mIv6), 0, getTy(mIv6), 0));
            mIv2.startAnimation(getAnimation(getTx(mIv6) - getTx(mIv2), 0, getTy(mIv6), 0));
            mIv3.startAnimation(getAnimation(0, 0, getTy(mIv6), 0));
            mIv4.startAnimation(getAnimation(getTx(mIv6) - getTx(mIv4), 0, 0, 0));

            // As in the draw, only mIv5's animation carries the listener that marks the end.
            Animation animation = getAnimation(getTx(mIv6) - getTx(mIv5), 0, 0, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Unlocks addLuckyImage; only from now on does a cell tap reveal the chosen
                    // user.
                    mAnimationEnd = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mIv5.startAnimation(animation);
        }
    }

    private void startCheckPermission(){
        // Checks run in order: calling oneself, then already being in a call; each ends with a
        // toast, and only otherwise are permissions requested.
        if(TxUserControl.getInstance().isMe(mBean.getSelect_library_user_id())){
            TxToastUtils.showCenterToast(R.string.do_not_call_mine);
        }else if(TxCallZegoController.getInstance().haveInCall()){
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
        }else{
            // granted is true only if all four permissions are granted; the result arrives
            // asynchronously, so the host may be gone by then.
            new RxPermissions(mActivity).request(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // Skips the work when the activity is gone or finishing, since the
                                // callback can arrive after the user left.
                                if(getActivity() == null || getActivity().isFinishing()){
                                    return;
                                }
                                callCheckPermissionSuccess();
                            } else {
                                // permission denied
                                if(getActivity() == null || getActivity().isFinishing()){
                                    return;
                                }

                                // On denial, a dialog points the user to settings and lists the
                                // readable names of the four permissions, one per line, in the
                                // formatted message.
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), String.format(TxUiUtils.getString(R.string.message_permission_always_failed),  TextUtils.join("\n", Permission.transformText(getActivity(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))));

                            }
                        }
                    });

        }
    }

    private void callCheckPermissionSuccess(){
        // The call state is checked again because it may have changed while the permission prompt
        // was open.
        if(TxCallZegoController.getInstance().haveInCall()){
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }

        // Without a chosen user id there is nobody to call, so nothing happens.
        if(TextUtils.isEmpty(mBean.getSelect_library_user_id())){
            return;
        }
        //首页免费视频通话接口
        TxUserControl.getInstance().callUserVideoByFree(true, mBean.getSelect_library_user_id(), "extract", new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String result, final String chatRoomId, Object data) {
                // Both callbacks can land after the activity finished, so each checks it before
                // touching UI.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                //拨打用户的视频电话
                TxCallVideoActivity.luncher(getActivity(), (TxCallUserEnterBean) data, true);
                // Dismissed only after the call screen is launched; on error the dialog stays open
                // and shows the server's message.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(int code, String message) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                TxToastUtils.showCenterToast(message);
            }
        });
    }

    public float getTx(View view){
        // Left edge relative to the parent, or 0 for a null view; used as a translation target.
        return view != null ? view.getLeft() : 0;
    }

    public float getTy(View view){
        return view != null ? view.getTop() : 0;
    }

    /**
     * 获取动画
     */
    public Animation getAnimation(float fromX, float toX, float fromY, float toY){
        // Offsets are in pixels, relative to the view's own position.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        // fillAfter keeps each cell at its end offset after the 500 ms run, so cells stay moved
        // until animationBack brings them back; the views' layout positions never change.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(0);

        return translateAnimation;
    }

}

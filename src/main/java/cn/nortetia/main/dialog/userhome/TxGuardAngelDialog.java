/*
 * Shows a centred guard-angel dialog whose image, message and two button labels depend on two
 * facts. The first is whether the page already has a guard, meaning both guardUserId and
 * guardUserAvatar are non-empty. The second is who the viewer is: the page owner, the guard, or
 * someone else. onCreateDialog builds the message from a format string plus a highlight fragment,
 * which generateSp colours inside the text. onClick repeats the same case split to pass onClickOne
 * a flag, and every click dismisses the dialog; the SVGA decoration is stopped on dismiss.
 */
package cn.nortetia.main.dialog.userhome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.xg.shuimi.R;

import org.jetbrains.annotations.NotNull;

public class TxGuardAngelDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    private FrescoImageView mIvGuardHead;
    private SVGAImageView mSVGAGuardDecorate;
    private TextView mTvGuardDecorate;
    private QMUISpanTouchFixTextView mTvContent;
    private TextView mTvClickOne;
    private TextView mTvClickTwo;
    private String mUserId;
    private String mGuardUserId;
    private String mGuardUserAvatar;

    /**
     * coin and intimacy arrive as ready-made strings and go into the message unchanged; coin is
     * used only when a guard exists, intimacy only when none does.
     */
    public static TxGuardAngelDialog newInstance(String userId, String guardUserId, String guardUserAvatar, String coin, String intimacy) {
        TxGuardAngelDialog dialog = new TxGuardAngelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("guardUserId", guardUserId);
        bundle.putString("guardUserAvatar", guardUserAvatar);
        bundle.putString("coin", coin);
        bundle.putString("intimacy", intimacy);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mUserId = getArguments().getString("userId");
        mGuardUserId = getArguments().getString("guardUserId");
        mGuardUserAvatar = getArguments().getString("guardUserAvatar");
        String coin = getArguments().getString("coin");
        String intimacy = getArguments().getString("intimacy");

        @SuppressLint("InflateParams")
        View view = View.inflate(mActivity, R.layout.tx_dialog_guard_angel, null);
        mIvGuardHead = (FrescoImageView) view.findViewById(R.id.mIvGuardHead);
        mSVGAGuardDecorate = (SVGAImageView) view.findViewById(R.id.mSVGAGuardDecorate);
        mTvGuardDecorate = (TextView) view.findViewById(R.id.mTvGuardDecorate);
        mTvClickOne = (TextView) view.findViewById(R.id.mTvClickOne);
        mTvClickTwo = (TextView) view.findViewById(R.id.mTvClickTwo);
        mTvContent = (QMUISpanTouchFixTextView) view.findViewById(R.id.mTvContent);

        mTvClickOne.setOnClickListener(this);
        mTvClickTwo.setOnClickListener(this);

        mTvContent.setMovementMethodDefault();
        mTvContent.setNeedForceEventToParent(false);

        // "-1" is the sentinel for nothing to highlight: generateSp colours the target only when
        // the text contains it. Branches that do not replace highText keep this default, as the
        // viewer-is-guard branch does.
        String contentText = "-1";//将要显示的字符内容
        String highText = "-1";//需要设置高亮的字符内容

        // A guard counts as present only when both its id and its avatar are non-empty; an id
        // without an avatar falls into the no-guard branch.
        if (!TextUtils.isEmpty(mGuardUserId) && !TextUtils.isEmpty(mGuardUserAvatar)) {//守护天使
            mIvGuardHead.setVisibility(View.VISIBLE);
            FrescoConfig.getStaticController(mIvGuardHead, mGuardUserAvatar);
            setGuardAngelSvga("tx_svga_guard_angel.svga");
            mTvGuardDecorate.setText(R.string.guard_angel);

            if (TxUserControl.getInstance().isMe(mUserId)) { //判断是不是自己的页面
                contentText = TxAppConfigUtil.getInstance().getCoinName();
                // %1s and %2s are %s with minimum widths, so a one-character coin name gets a
                // leading space. For example, coin "520" with name "Gold" gives "520Gold", while
                // name "G" gives "520 G".
                highText = String.format("%1s%2s", coin, contentText);
                contentText = String.format(getString(R.string.guard_angel_dialog_hint1), highText);

                mTvClickOne.setText(R.string.look_my_guard);
                mTvClickTwo.setText(R.string.cancel);
            } else if (TxUserControl.getInstance().isMe(mGuardUserId)) { //判断自己是不是守护天使
                contentText = getString(R.string.guard_angel_dialog_hint5);
                mTvClickOne.setText(R.string.now_continue_guard);
                mTvClickTwo.setText(R.string.cancel);
            } else {//别人家的守护天使
                contentText = TxAppConfigUtil.getInstance().getCoinName();
                highText = String.format("%1s%2s", coin, contentText);
                contentText = String.format(getString(R.string.guard_angel_dialog_hint2), highText);

                mTvClickOne.setText(R.string.i_have_replace_ta);
                mTvClickTwo.setText(R.string.ta_is_strong_i_have_give_up);
            }
        } else {
            mIvGuardHead.setVisibility(View.GONE);
            setGuardAngelSvga("tx_svga_guard_angel_no.svga");
            // The highlight is the intimacy value followed by a degree sign, e.g. "88" becomes
            // "88℃", and the hint format strings below embed it.
            highText = intimacy + "℃";

            if (TxUserControl.getInstance().isMe(mUserId)) { //判断是不是自己的页面
                mTvGuardDecorate.setText(R.string.guard_no_angel);
                contentText = String.format(getString(R.string.guard_angel_dialog_hint3), highText);

                mTvClickOne.setText(R.string.look_my_guard);
                mTvClickTwo.setText(R.string.cancel);
            } else {//别人家的守护天使, 没有人的情况
                mTvGuardDecorate.setText(R.string.guard_go_to_angel);
                contentText = String.format(getString(R.string.guard_angel_dialog_hint4), highText);

                mTvClickOne.setText(R.string.now_to_guard);
                mTvClickTwo.setText(R.string.silently_give_up);
            }
        }
        // An empty target would make text.contains succeed with a zero-length span, so it is
        // swapped for the sentinel.
        if (TextUtils.isEmpty(highText)) {
            highText = "-1";
        }
        mTvContent.setText(generateSp(contentText, highText));

        @SuppressLint("RtlHardcoded")  //弹窗样式
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Same 70% width rule as the other guard dialog: a 1080 px wide display yields a 756 px
        // dialog.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Colours the first occurrence of target inside text, using comm_text_color_main for both the
     * normal and the pressed state; the span's click handler does nothing. If target is absent the
     * text comes back unstyled. Example: text "Spend 520Gold" with target "520Gold" spans indices
     * 6 to 13.
     */
    private SpannableString generateSp(String text, String target) {
        SpannableString spannableString = new SpannableString(text);
        if (text.contains(target)) {
            QMUITouchableSpan colorSpan = new QMUITouchableSpan(ContextCompat.getColor(getActivity(), R.color.comm_text_color_main), ContextCompat.getColor(getActivity(), R.color.comm_text_color_main), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE would stretch the colour over text inserted at the start of
            // the range but not at its end; for this fixed string it only sets the range.
            spannableString.setSpan(colorSpan, text.indexOf(target), text.indexOf(target) + target.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    private OnItemClickListener listener;

    //click的回调方法定义
    public interface OnItemClickListener {
        /**
         * isEdit is false when the viewer owns the page and true when the viewer is the guard or a
         * visitor, as onClick decides.
         */
        void onClickOne(boolean isEdit);

        void onClickTwo();
    }

    public TxGuardAngelDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvGuardAll) {
            if (listener != null) {

            }
        } else if (v.getId() == R.id.mTvClickOne) {//不同按钮逻辑
            if (listener != null) {
                // Mirrors the case split in onCreateDialog using the same stored fields, so the
                // flag matches the button label the user saw.
                if (!TextUtils.isEmpty(mGuardUserId) && !TextUtils.isEmpty(mGuardUserAvatar)) {//守护天使

                    if (TxUserControl.getInstance().isMe(mUserId)) {
                        listener.onClickOne(false);
                    } else if (TxUserControl.getInstance().isMe(mGuardUserId)) { //判断自己是不是守护天使
                        listener.onClickOne(true);
                    } else {//别人家的守护天使
                        listener.onClickOne(true);
                    }
                } else {
                    if (TxUserControl.getInstance().isMe(mUserId)) { //判断是不是自己的页面
                        listener.onClickOne(false);
                    } else {//别人家的守护天使, 没有人的情况
                        listener.onClickOne(true);
                    }
                }
            }
        } else if (v.getId() == R.id.mTvClickTwo) {
            if (listener != null) {
                listener.onClickTwo();
            }
        }
        // Runs for any click, including ids not matched above, so the dialog closes after the
        // listener has been notified.
        dismissAllowingStateLoss();
    }

    /**
     * Ignores the tag in favour of "guardAngel" and queues a removal of this instance before the
     * add; any exception is printed instead of thrown.
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(TxGuardAngelDialog.this).commitAllowingStateLoss();
            super.show(manager, "guardAngel");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置守护天使的svga显示
     *
     * @param svgaName
     */
    private void setGuardAngelSvga(String svgaName) {
        // Does nothing until onCreateDialog has found the SVGA view; every call in this class
        // comes after that lookup.
        if (mSVGAGuardDecorate == null) {
            return;
        }

        clearSvgaAngel();//先清除上一次的svga动画
        try {
            // Decoding runs asynchronously. On success the view gets the entity and plays from
            // frame 0; on failure onError does nothing and the decoration stays empty. Guarded and
            // unguarded pages pass different assets.
            SVGAParser.Companion.shareParser().decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGAGuardDecorate != null) {
                        mSVGAGuardDecorate.setVideoItem(svgaVideoEntity);
                        int index = 0;
                        mSVGAGuardDecorate.stepToFrame(index, true);
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除守护天使的svga动画
     */
    private void clearSvgaAngel() {
        if (mSVGAGuardDecorate != null ) {
            mSVGAGuardDecorate.stopAnimation(true);
            mSVGAGuardDecorate.clearAnimation();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Stops the decoration animation however the dialog closes.
        clearSvgaAngel();
    }
}

/*
 * Shows the result of a gift "illume" event, either as the sender or as the receiver, depending on
 * the "send" argument. onCreateDialog reads the event data and gift name from the arguments. It
 * sets the image, the content text with the gift name highlighted by generateSp, the hint and the
 * button label. It also records mUserId, taken from the first entry in to_user, which the hint
 * click uses to open that user's gift page. The button and the close icon report to the listener,
 * and every click dismisses the dialog, except a hint click made while mUserId is empty.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.activity.userhome.TxUserHomeGiftActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.seldarel.event.TxGiftIllumeEvent;
import com.xg.shuimi.R;

public class TxMessageIllumeGiftDialog extends AppCompatDialogFragment {

    @BindView(R.id.mIvHint)
    ImageView mIvHint;
    @BindView(R.id.mTvContent)
    QMUISpanTouchFixTextView mTvContent;
    @BindView(R.id.mTvClick)
    TextView mTvClick;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    private Unbinder mUnbinder;
    private BaseActivity mActivity;


    /**
     * Set through the chained setter only; when it is null, the button and close clicks just
     * dismiss.
     */
    private OnClickListener mListener;
    /**
     * Stays null in the group-send case and when to_user is empty, and a hint click then does
     * nothing.
     */
    private String mUserId;
    /**
     * Event data restored from the arguments in onCreateDialog; when it is null, the layout keeps
     * its default texts and images.
     */
    private TxGiftIllumeEvent.DataBean mBean;

    /**
     * All three values go into the arguments Bundle under "send", "bean" and "giftName", which
     * onCreateDialog reads back.
     */
    public static TxMessageIllumeGiftDialog newInstance(boolean isSend, TxGiftIllumeEvent.DataBean bean, String giftName) {
        TxMessageIllumeGiftDialog dialog = new TxMessageIllumeGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("send", isSend);
        bundle.putParcelable("bean", bean);
        bundle.putString("giftName", giftName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder)
            mUnbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isSend = getArguments().getBoolean("send");
        mBean = getArguments().getParcelable("bean");
        String giftName = getArguments().getString("giftName");
        View view = View.inflate(mActivity, R.layout.tx_dialog_message_illume_gift, null);
        mUnbinder = ButterKnife.bind(this, view);
        mTvContent.setMovementMethodDefault();
        mTvContent.setNeedForceEventToParent(false);
        if (null != mBean) {
            if (isSend) {
                // Group send: the target flag is "Y" and there is more than one recipient. The
                // hint is hidden, and the text is formatted with the recipient count and the gift
                // name, e.g. 3 and the gift name. mUserId is not set in this case.
                if ("Y".equals(mBean.getTarget()) && mBean.getTo_user().size() > 1) {
                    mTvHint.setVisibility(View.GONE);
                    mTvContent.setText(generateSp(String.format(TxUiUtils.getString(R.string.send_gift_illume_gift_hint_group), mBean.getTo_user().size(), giftName), giftName));
                } else {
                    // Single send: mUserId becomes the first recipient's id, so the hint can open
                    // that user's gifts.
                    if (mBean.getTo_user().size() > 0) {
                        mUserId = mBean.getTo_user().get(0).getUser_id();
                    }
                    mTvContent.setText(generateSp(String.format(TxUiUtils.getString(R.string.send_gift_illume_gift_hint), giftName), giftName));
                    mTvHint.setText(R.string.send_gift_illume_gift_hint_2);
                }
                mIvHint.setImageResource(R.drawable.tx_icon_illume_gift_2);
                mTvClick.setText(R.string.continue_send_gift);
            } else {
                // On the receiving side, mUserId also comes from the first to_user entry.
                if (mBean.getTo_user().size() > 0) {
                    mUserId = mBean.getTo_user().get(0).getUser_id();
                }
                mIvHint.setImageResource(R.drawable.tx_icon_illume_gift_1);
                // The format arguments are the gift name, then the nickname from the event; their
                // order must match the placeholders in the string resource.
                mTvContent.setText(generateSp(String.format(TxUiUtils.getString(R.string.get_gift_illume_gift_hint), giftName, mBean.getUser_nickname()), giftName));
                mTvHint.setText(R.string.get_gift_illume_gift_hint2);
                mTvClick.setText(R.string.send_gift_thanks_ta);
            }
        }
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 78% of the display width, truncated: on a 1080 px wide screen, 1080 * 0.78 =
        // 842.4, which gives 842.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.78);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * 创建一个SpannableString用于高亮显示
     *
     * @param content 文本内容-带有高亮字符
     * @param subStr  子字符串-需要高亮的字符
     * @return SpannableString
     */
    private SpannableString generateSp(String content, String subStr) {
        // Highlights the first occurrence of subStr, using the same main text color for the normal
        // and the pressed state. For example, content "You lit Rose" with subStr "Rose" gives
        // start 8, so the span covers [8, 12). The click handler is empty, so the span only
        // changes the color.
        SpannableString sp = new SpannableString(content);
        int start = content.indexOf(subStr);
        sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(getActivity(), R.color.comm_text_color_main),
                ContextCompat.getColor(getActivity(), R.color.comm_text_color_main), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
            }
        }, start, start + subStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes any earlier add of this fragment, then shows it under the fixed tag
            // "illumeGift" and ignores the tag argument. Exceptions are printed, not thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "illumeGift");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.mTvClick, R.id.mTvHint, R.id.mIvClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvClick:
                if (null != mListener) {
                    mListener.OnClickListener();
                }
                break;
            case R.id.mTvHint://查看各色点亮礼物
                // Returns before the dismiss at the end, so the dialog stays open when there is no
                // user to open.
                if (TextUtils.isEmpty(mUserId)) {
                    return;
                }
                TxUserHomeGiftActivity.lancher(mActivity, mUserId, "", "");
                break;
            case R.id.mIvClose:
                if (null != mListener) {
                    mListener.OnDismissListener();
                }
                break;
        }
        // Reached after every case except the early return above.
        dismissAllowingStateLoss();
    }

    public TxMessageIllumeGiftDialog setOnClickListener(OnClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * True only while the fragment has an activity, is not detached, and its dialog exists and is
     * showing.
     */
    public boolean isShow() {
        return (getActivity() != null && !this.isDetached() && getDialog() != null && getDialog().isShowing());
    }

    /**
     * OnClickListener fires for the main button, and OnDismissListener fires only for the close
     * icon.
     */
    public interface OnClickListener {
        void OnClickListener();

        void OnDismissListener();
    }

}

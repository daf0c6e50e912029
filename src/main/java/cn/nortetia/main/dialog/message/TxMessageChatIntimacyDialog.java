/*
 * Fetches the intimacy rules for a chat partner and shows them in a centered dialog.
 * getIntimacyMessage posts the partner id; on success it passes the returned data and the
 * partner's avatar to newInstance, which stores both in the arguments Bundle. onCreateDialog reads
 * them back, binds the views, fills the two avatars, the hint and the intimacy value, then copies
 * the rule list into mData, which the adapter from initAdapter reads for every row. The Unbinder
 * from binding is released in onDestroyView, and mActivity is set in onCreate before
 * onCreateDialog uses it.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.user.TxUserIntimacyLockRuleModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMessageChatIntimacyDialog extends AppCompatDialogFragment {

    @BindView(R.id.mIvImg1)
    ImageView mIvImg1;
    @BindView(R.id.mIvImg2)
    ImageView mIvImg2;
    @BindView(R.id.mTvIntimacyNum)
    TextView mTvIntimacyNum;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private Unbinder mUnbinder;
    /**
     * Set in onCreate by casting the host activity, so the host must be a BaseActivity or the cast
     * throws ClassCastException.
     */
    private BaseActivity mActivity;

    /**
     * Read from the arguments in onCreateDialog; its getters are called there without a null
     * check.
     */
    private TxUserIntimacyLockRuleModel.DBean mBean;
    /**
     * Backing list for the adapter; it is refilled on each onCreateDialog, so a recreated dialog
     * does not show duplicate rows.
     */
    private List<TxUserIntimacyLockRuleModel.DBean.ListBean> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;


    /**
     * Data goes through the arguments Bundle so the FragmentManager can restore it on recreation;
     * the keys "head" and "bean" must match the ones read in onCreateDialog.
     */
    public static TxMessageChatIntimacyDialog newInstance(TxUserIntimacyLockRuleModel.DBean bean, String head) {
        TxMessageChatIntimacyDialog dialog = new TxMessageChatIntimacyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("head", head);
        bundle.putParcelable("bean", bean);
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
        mBean = getArguments().getParcelable("bean");
        View view = View.inflate(mActivity, R.layout.tx_dialog_message_chat_intimacy, null);
        // Binding must happen before any view field below is used; the returned Unbinder is kept
        // for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        // mIvImg1 shows the avatar passed in as head, and mIvImg2 shows the signed-in user's
        // avatar from TxUserControl.
        FrescoConfig.getGlideCircleHeadController(getActivity(), mIvImg1, getArguments().getString("head"));
        FrescoConfig.getGlideCircleHeadController(getActivity(), mIvImg2, TxUserControl.getInstance().getUserAvatar());
        // The server text is used as a format pattern, and the coin name fills its placeholder.
        mTvHint.setText(String.format(mBean.getIntimacy_compute(), TxAppConfigUtil.getInstance().getCoinName()));
        // The value is shown with a degree sign appended, e.g. 12 becomes "12℃".
        mTvIntimacyNum.setText(mBean.getUser_intimacy() + "℃");
        mData.clear();
        // A null list leaves mData empty, so the dialog shows no rule rows.
        if (null != mBean.getList()) {
            mData.addAll(mBean.getList());
        }
        // Runs after binding because it configures mRecycler.
        initAdapter();

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog width is 80% of the display width, truncated by the cast: on a 1080 px wide
        // screen, 1080 * 0.8 = 864.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Returns without binding anything when the position is past the end of mData.
                if (position >= mData.size()) {
                    return;
                }
                // Only the flag "Y" gets the unlock icon; any other value, including null, gets
                // the lock icon.
                holder.setImageResource(R.id.mIvState, !"Y".equals(mData.get(position).getFlg()) ? R.drawable.tx_icon_message_chat_intimacy_lock
                        : R.drawable.tx_icon_message_chat_intimacy_unlock);
                holder.setTextViewText(R.id.mTvContent, mData.get(position).getContent());
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_message_chat_intimacy_rule;
            }
        };
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(),
                LinearLayout.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this fragment from the manager first, so showing an instance that is already
            // added does not fail. commitAllowingStateLoss avoids an IllegalStateException after
            // the activity state is saved. The tag argument is ignored, and "chatIntimacy" is
            // always used. Any exception is printed instead of thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "chatIntimacy");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 亲密度信息
     */
    public static synchronized void getIntimacyMessage(final AppCompatActivity activity, String memberId, final String head) {
        // Sends to_user_id as a multipart form. The callbacks below touch the UI only while the
        // activity is non-null and not finishing.
        OkGo.<TxUserIntimacyLockRuleModel>post(TxNetConstant.setHttpUrl("/user/message/intimacyPopup"))
                .params("to_user_id", memberId)
                .isMultipart(true)
                .execute(new JsonCallback<TxUserIntimacyLockRuleModel>() {

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (null != activity && !activity.isFinishing()) {
                            TxToastUtils.showCenterToast(msg);
                        }
                    }


                    @Override
                    public void onRequestSuccess(TxUserIntimacyLockRuleModel model, String showMsg) {
                        if (null != activity && !activity.isFinishing()) {
                            // When the response has no data, nothing is shown.
                            if (null != model.getD()) {
                                TxMessageChatIntimacyDialog.newInstance(model.getD(), head)
                                        .show(activity.getSupportFragmentManager(), "");
                            }
                        }
                    }

                });
    }
}

/*
 * Shows a centered dialog listing a user's tasks from a TxMaleTaskModel.DBean, titled with the
 * bean's total coin amount. newInstance stores the bean in the arguments, and onCreateDialog reads
 * it back, binds the views through ButterKnife and fills a RecyclerView whose rows show each
 * task's name and a status label chosen by its task_status. Tapping an unfinished task passes its
 * task_flg to taskClick, which either switches the main page through EventBus or opens a screen
 * from the host activity, and then the dialog dismisses itself. The host activity captured in
 * onCreate is used by every later step, and onDestroyView releases the view binding.
 */
package cn.nortetia.main.dialog.edit;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.bindphone.TxHavePhoneActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.user.TxCustomGreetingActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.model.TxMaleTaskModel;

import com.coorchice.library.SuperTextView;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.entity.model.TxFamilyDetailModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxEventBusBean;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class TxMaleNewTaskDialog extends AppCompatDialogFragment {
    /**
     * Cast to BaseActivity in onCreate, because taskClick needs openActivity, showDoing and done
     * from that type; a host of any other type makes the cast throw ClassCastException.
     */
    private BaseActivity mActivity;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private Unbinder mUnbinder;
    @BindView(R.id.mIvClose)
    ImageView mIvClose;
    /**
     * Read from the arguments in onCreateDialog; the adapter and the item click listener both
     * index its list by row position.
     */
    private TxMaleTaskModel.DBean mBean;
    private CommRecyclerAdapter mAdapter;

    /**
     * The bean travels in the arguments Bundle under "bean", so onCreateDialog reads it back and
     * it survives fragment recreation.
     */
    public static TxMaleNewTaskDialog newInstance(TxMaleTaskModel.DBean bean) {
        Bundle bundle = new Bundle();
        TxMaleNewTaskDialog fragment = new TxMaleNewTaskDialog();
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateDialog runs after onCreate and needs the activity to
        // inflate the layout and size the window.
        mActivity = (BaseActivity) getActivity();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_male_new_task, null);
        // Binding fills mTvTitle, mRecycler and mIvClose, so it must come before any of them is
        // used below; the Unbinder is kept so that onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, view);
        mBean = getArguments().getParcelable("bean");
        // The reward string resource is a format pattern, and getTotal_coin() fills its
        // placeholder.
        mTvTitle.setText(String.format(TxUiUtils.getString(R.string.male_task_reward), mBean.getTotal_coin()));
        // The state-loss-tolerant dismiss avoids an exception when the tap arrives after the host
        // has saved its state.
        mIvClose.setOnClickListener(v -> dismissAllowingStateLoss());
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        (mAdapter = new CommRecyclerAdapter() {

            // Every row uses the same layout, so viewType is ignored.
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adpater_male_task;

            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Rows map one-to-one onto mBean.getList(), so position indexes the list directly.
                holder.setTextViewText(R.id.mTvTaskName, mBean.getList().get(position).getTask_name());
                SuperTextView superTextView = (SuperTextView) holder.getView(R.id.mTvTaskStatus);
                // Only the exact string "Y" counts as done; any other value, including null, gets
                // the second label and colour.
                if ("Y".equals(mBean.getList().get(position).getTask_status())) {
                    superTextView.setText("\u5df2\u5b8c\u6210");
                    superTextView.setSolid(Color.parseColor("#FFCB61"));
                } else {
                    superTextView.setText("\u53bb\u5b8c\u6210");
                    superTextView.setSolid(Color.parseColor("#FF6B6B"));
                }
            }

            @Override
            public int getItemCount() {
                // The row count is the list size, so an empty list gives an empty recycler.
                return mBean.getList().size();
            }
        }).setOnItemClickListener(position -> {
            // A completed task only shows a toast and keeps the dialog open; an unfinished one is
            // routed by its task_flg and then closes the dialog.
            if ("Y".equals(mBean.getList().get(position).getTask_status())) {
                TxToastUtils.showCenterToast(getString(R.string.you_have_completed_your_task));
            } else {
                taskClick(mBean.getList().get(position).getTask_flg());
                // Dismissed after taskClick has started navigation; for family_chat the pending
                // request reports back through callbacks that use mActivity, not this dialog.
                dismissAllowingStateLoss();
            }
        });
        mRecycler.setAdapter(mAdapter);


        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // A touch outside the dialog window cancels it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the display width in pixels, truncated to an int; for example, a
        // 1080-pixel display gives 864.
        layoutParams.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Maps a task flag to a destination. Page-switch flags post a TxEventBusBean carrying a page
     * index and the MainActivity_SwitchPage key, and all other flags open an activity from
     * mActivity. Several flags share one case by fall-through. An unknown flag reaches default and
     * does nothing, while a null flag throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public void taskClick(String taskClick) {
        //完善资料
        //edit  task_once_upload_avatar  task_once_more_data  task_once_upload_photo_album  recording_sound_card task_once_recording_sound_card task_once_perfect_data
        //完成真人认证 task_once_real_certification
        //今日完成私信  private_letter task_daily_send_voice_chat
        //实名认证  real_authentication
        //签到  sign
        //查看首页  home_page
        //上传头像照  upload_image_sayhi   上传打招呼语音 upload_voice_sayhi   上传文字打招呼 upload_word_sayhi
        //发布动态  release_news dynamic_publishing
        //绑定手机号  bind_phone
        //上传相册照片 photo_album
        //加入家族 join_family task_once_join_family family_chat
        //邀请好友 invite
        //充值  recharge
        //认证 authentication
        switch (taskClick) {
            // Page index 0; release_news, private_letter with task_daily_send_voice_chat, and sign
            // post indexes 1, 2 and 3 with the same key.
            case "home_page":
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "release_news":
                EventBus.getDefault().post(new TxEventBusBean(1, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            // dynamic_publishing opens the publish screen directly, unlike release_news, which
            // only switches the main page.
            case "dynamic_publishing":
                TxCommunityPublishActivity.luncher(mActivity);
                break;
            case "private_letter":
            case "task_daily_send_voice_chat":
                EventBus.getDefault().post(new TxEventBusBean(2, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "sign":
                EventBus.getDefault().post(new TxEventBusBean(3, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "edit":
            case "task_once_upload_avatar":
            case "task_once_more_data":
            case "task_once_upload_photo_album":
            case "task_once_recording_sound_card":
            case "task_once_perfect_data":
            case "recording_sound_card":
                mActivity.openActivity(TxUserMessageActivity.class);
                break;
            // Both certification flags reach TxImmortalFirstActivity, but
            // task_once_real_certification passes true through luncher, while real_authentication
            // opens it with no extra argument.
            case "task_once_real_certification":
                TxImmortalFirstActivity.luncher(mActivity, true);
                break;
            case "real_authentication":
                mActivity.openActivity(TxImmortalFirstActivity.class);
                break;
            case "authentication":
                mActivity.openActivity(TxRealNameStateActivity.class);
                break;
            case "upload_image_sayhi":
            case "upload_voice_sayhi":
            case "upload_word_sayhi":
                mActivity.openActivity(TxCustomGreetingActivity.class);
                break;
            case "bind_phone":
                // A user who already has a phone sees TxHavePhoneActivity; any other user goes to
                // the binding screen with the arguments true and null.
                if (TxUserControl.getInstance().isHavePhone())
                    mActivity.openActivity(TxHavePhoneActivity.class);
                else TxBindPhoneActivity.luncher(mActivity,true,null);
                break;
           case "join_family":
            case "task_once_join_family":
                mActivity.openActivity(TxFamilyPlazaActivity.class);
                break;
            case "family_chat":
                // A family member's family details are fetched first, so that the chat can open
                // with the family's id, avatar and name; a user without a family is sent to the
                // family plaza instead.
                if (TxUserControl.getInstance().haveJoinFamily()){
                    TxFamilyBiz.getFamilyDetail(TxUserControl.getInstance().getMineFamilyId(), new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                            // Each callback returns early if the activity is finishing, since the
                            // response can arrive after the user has left it.
                            if (mActivity.isFinishing())
                                return;
                            mActivity.showDoing("", true, null);

                        }

                        @Override
                        public void requestSuccess(String requestTag, String message, Object objectData) {
                            if (mActivity.isFinishing())
                                return;
                            // Clears the progress indicator shown in requesting before acting on
                            // the result.
                            mActivity.done();
                            TxFamilyDetailModel model = (TxFamilyDetailModel) objectData;
                            // When the response has no detail object, the chat is not opened and
                            // nothing else happens.
                            if (model.getD() != null)
                                TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(model.getD().getFamily_id(), model.getD().getFamily_avatar(), model.getD().getFamily_name(), true));
                        }

                        @Override
                        public void requestFail(String requestTag, int errorCode, String message) {
                            if (mActivity.isFinishing())
                                return;
                            mActivity.done();
                            // Shows the failure message passed to the callback.
                            TxToastUtils.showCenterToast(message);
                        }
                    });
                }else mActivity.openActivity(TxFamilyPlazaActivity.class);
                break;
            case "invite":
                mActivity.openActivity(TxInviteFriendActivity.class);
                break;
            case "recharge":
                TxRechargeActivity.luncher(mActivity);
                break;
            case "photo_album":
                // Opens the current user's own home page, keyed by their user id.
                TxUserHomeActivity.luncher(mActivity, TxUserControl.getInstance().getUserId());
                break;
            default:
                break;
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {

            // Removes this fragment from the manager first, then shows it under the fixed tag
            // "TxMaleNewTaskDialog", ignoring the tag argument; any exception is printed and
            // swallowed, so the caller never sees it.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "TxMaleNewTaskDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateDialog never ran, so unbind only happens after a bind; unbinding clears
        // the three bound view fields.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }


}

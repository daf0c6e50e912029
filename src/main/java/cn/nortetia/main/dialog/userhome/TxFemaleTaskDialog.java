/*
 * Shows a centred dialog with the user's tasks as a grid joined by connector bars, the reward
 * amounts and the next task, and sends taps to the screen or event named by a task's jump flag.
 * newInstance stores the model in the arguments. onCreateDialog binds the views, reads the model
 * and calls initView, which builds mData and the span count that the adapter's bindings read. Taps
 * on the next-task or reply text go through taskClick and then dismiss the dialog; the close icon
 * only dismisses. The host activity must be a BaseActivity and is kept in mActivity for opening
 * screens and for request callbacks.
 */
package cn.nortetia.main.dialog.userhome;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import cn.nortetia.main.model.TxFemaleTaskModel;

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
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxEventBusBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TxFemaleTaskDialog extends AppCompatDialogFragment {
    @BindView(R.id.mIvLight)
    ImageView mIvLight;
    @BindView(R.id.mTvTaskReward)
    TextView mTvTaskReward;
    @BindView(R.id.mTvFullWithdraw)
    SuperTextView mTvFullWithdraw;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mIvTaskProgress)
    ImageView mIvTaskProgress;
    @BindView(R.id.mTvCurrentReward)
    TextView mTvCurrentReward;
    @BindView(R.id.mTvTaskCurrent)
    TextView mTvTaskCurrent;
    @BindView(R.id.mTvReply)
    TextView mTvReply;
    @BindView(R.id.mIvClose)
    ImageView mIvClose;
    private Unbinder mUnbinder;
    private static TxFemaleTaskDialog dialog;
    private BaseActivity mActivity;
    private TxFemaleTaskModel.DBean mBean;
    /**
     * Column count of the grid; initView sets it and onBindView uses it to find each item's
     * column, so it must be set before the adapter binds.
     */
    private int mSpanCount = 4;
    /**
     * Items actually shown: up to the first four tasks, then, for five to eight tasks, placeholder
     * items with id "-999" followed by the remaining tasks in reverse order.
     */
    private List<TxFemaleTaskModel.DBean.TaskListBean> mData = new ArrayList<>();

    /**
     * The dialog expects to be created here, because onCreateDialog reads the model back from the
     * "bean" argument and an instance built otherwise has no arguments to read.
     */
    public static TxFemaleTaskDialog newInstance(TxFemaleTaskModel.DBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        TxFemaleTaskDialog dialog = new TxFemaleTaskDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity. The reference is
        // kept so taskClick and its request callbacks can still open screens after the dialog is
        // dismissed.
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_female_task_guide, null);
        // Binding must come before initView, which writes to the bound views; the Unbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        mBean = getArguments().getParcelable("bean");
        initView();
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        int windowWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // The width is 95% of the display width, truncated to an int; a 1080 px display gives 1026
        // px.
        lp.width = (int) (windowWidth * 0.95);
        window.setAttributes(lp);
        return dialog;
    }

    private void initView() {
        // With no model or an empty task list the dialog shows its layout with no data, no
        // animation and no adapter.
        if (mBean == null) {
            return;
        }

        if (mBean.getTask_list() == null || mBean.getTask_list().size() <= 0) {
            return;
        }
        // 灯光动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIvLight.startAnimation(rotateAnimation);

        if (mTvFullWithdraw != null) {
            // The withdraw text is set as given, while the task reward is converted with
            // String.valueOf.
            mTvFullWithdraw.setText(mBean.getNew_user_withdraw_money());
        }

        if (mTvTaskReward != null) {
            mTvTaskReward.setText(String.valueOf(mBean.getGet_money()));
        }

        // next_task is dereferenced without a check here, so it must be
        // present whenever task_list is non-empty.
        if (mTvTaskCurrent != null) {
            mTvTaskCurrent.setText(mBean.getNext_task().getTask_name());
        }

        if (mTvCurrentReward != null) {
            // Fills the next_task_money format string with the next task's reward score.
            mTvCurrentReward.setText(String.format(TxUiUtils.getString(R.string.next_task_money), mBean.getNext_task().getTask_female_reward_score()));
        }

        // Clearing first keeps repeated calls from stacking items; at most the first four tasks go
        // into the top row.
        mData.clear();
        if (mBean.getTask_list().size() <= 4) {
            mData.addAll(mBean.getTask_list().subList(0, mBean.getTask_list().size()));
        } else {
            mData.addAll(mBean.getTask_list().subList(0, 4));
        }

        mRecycler.setHasFixedSize(true);
        // Example for six tasks t0..t5: mData becomes t0 t1 t2 t3, two placeholders, t5, t4. Read
        // left to right, the second row is placeholder, placeholder, t5, t4, so the tasks run back
        // from the right edge under the end of the first row.
        switch (mBean.getTask_list().size()) {
            case 1:
            case 2:
            case 3:
            case 4:
                // One row with one column per task. The last task is flagged as the end so its
                // right connector is hidden. addAll copied references, so mData sees the flag too.
                mSpanCount = mBean.getTask_list().size();
                mBean.getTask_list().get(mBean.getTask_list().size() - 1).setIdEnd(true);
                mRecycler.setLayoutManager(new TxWrapGridLayoutManager(getContext(), mSpanCount));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                mSpanCount = 4;
                mRecycler.setLayoutManager(new TxWrapGridLayoutManager(getContext(), mSpanCount));
                // (mSpanCount * 2 - mBean.getTask_list().size())不满足多一行的空间，补足给数据
                for (int j = 0; j < mSpanCount * 2 - mBean.getTask_list().size(); j++) {
                    mData.add(new TxFemaleTaskModel.DBean.TaskListBean("-999"));
                }
                mBean.getTask_list().get(mBean.getTask_list().size() - 1).setIdEnd(true);
                // Appends the tasks after the fourth, from the last back to the fifth, giving the
                // second row a right-to-left order.
                for (int index = 0; index < mBean.getTask_list().size() - mSpanCount; index++) {
                    mData.add(mBean.getTask_list().get(mBean.getTask_list().size() - 1 - index));
                }
                break;
            default:
                break;
        }
        mRecycler.setAdapter(new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_female_task;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Ignores a position beyond the current list.
                if (position >= mData.size()) {
                    return;
                }
                // Status "Y" gives both connector halves the dark colour; any other status gives
                // them the light one.
                if ("Y".equals(mData.get(position).getTask_status())) {
                    holder.getView(R.id.mRlLft).setBackgroundResource(R.color.task_dark);
                    holder.getView(R.id.mRlRight).setBackgroundResource(R.color.task_dark);
                } else {
                    holder.getView(R.id.mRlLft).setBackgroundResource(R.color.task_light);
                    holder.getView(R.id.mRlRight).setBackgroundResource(R.color.task_light);
                }
                if (!TextUtils.isEmpty(mData.get(position).getTask_name())) {
                    holder.setTextViewText(R.id.mTvTaskName, mData.get(position).getTask_name());
                }

                if (!TextUtils.isEmpty(String.valueOf(mData.get(position).getTask_female_reward_score()))) {
                    holder.setTextViewText(R.id.mTvTaskMoney, String.format(TxUiUtils.getString(R.string.female_task_reward), String.valueOf(mData.get(position).getTask_female_reward_score())));
                }

                if (!TextUtils.isEmpty(mData.get(position).getTask_icon())) {
                    FrescoConfig.getGlideController(mActivity, (ImageView) holder.getView(R.id.mTaskImage), mData.get(position).getTask_icon());
                }

                RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.mRlItem);
                RelativeLayout rlLft = (RelativeLayout) holder.getView(R.id.mRlLft);
                RelativeLayout rlRight = (RelativeLayout) holder.getView(R.id.mRlRight);
                // Placeholders are made invisible, not gone, so they keep their grid cell and the
                // real tasks stay at the right edge.
                if ("-999".equals(mData.get(position).getTask_id())) {
                    rlItem.setVisibility(View.INVISIBLE);
                } else {
                    rlItem.setVisibility(View.VISIBLE);
                }

                // The first column has only a right half, and a lone item has neither. The last
                // column has both, except that the end task loses its left half in a two-row grid
                // and its right half in a one-row grid. A middle column has both unless it holds
                // the end task in a two-row grid. For six tasks, t5 at position 6 is the end task
                // in a middle column, so its left half is hidden.
                if (position % mSpanCount == 0 || position == 0) {
                    rlRight.setVisibility(View.VISIBLE);
                    rlLft.setVisibility(View.INVISIBLE);

                    if (mData.size() == 1) {
                        rlRight.setVisibility(View.INVISIBLE);
                        rlLft.setVisibility(View.INVISIBLE);
                    }
                } else if (position % mSpanCount == (mSpanCount - 1)){
                    rlLft.setVisibility(View.VISIBLE);
                    rlRight.setVisibility(View.VISIBLE);
                    if (mData.get(position).isIdEnd() && mData.size() > 4) {
                        rlLft.setVisibility(View.INVISIBLE);
                    }
                    if (mData.get(position).isIdEnd() && mData.size() <= 4) {
                        rlRight.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rlRight.setVisibility(View.VISIBLE);
                    if (mData.get(position).isIdEnd() && mData.size() > 4) {
                        rlLft.setVisibility(View.INVISIBLE);
                    } else {
                        rlLft.setVisibility(View.VISIBLE);
                    }
                }

                // The progress icon is one dialog-level view. Binding the final item when it lies
                // past the first row shows it, and every other binding hides it. The icon is full
                // when the fourth and final items are both done, half when only the fourth is
                // done, and empty otherwise.
                if (position > 3 && position == mData.size() - 1) {
                    mIvTaskProgress.setVisibility(View.VISIBLE);
                    if ("Y".equals(mData.get(3).getTask_status())) { // 前4个完成了
                        if ("Y".equals(mData.get(position).getTask_status())) {
                            mIvTaskProgress.setImageResource(R.drawable.tx_icon_task_all);
                        } else {
                            mIvTaskProgress.setImageResource(R.drawable.tx_icon_task_half);
                        }
                    } else {
                        mIvTaskProgress.setImageResource(R.drawable.tx_icon_task_no);
                    }
                } else {
                    mIvTaskProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes this fragment from the manager first, allowing state loss, then shows it under
        // the fixed tag "TxFemaleTaskDialog" and ignores the given tag. Any exception is printed
        // and swallowed, and the dialog simply does not appear.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "TxFemaleTaskDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mTvTaskCurrent, R.id.mTvReply, R.id.mIvClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvTaskCurrent:
                // Runs the next task's jump flag when there is one; the dialog is dismissed either
                // way.
                if (mBean != null && mBean.getNext_task() != null) {
                    taskClick(mBean.getNext_task().getJump_flg());
                }
                dismissAllowingStateLoss();
                break;
            case R.id.mTvReply:
                // The reply text always goes to the private-letter target.
                taskClick("private_letter");
                dismissAllowingStateLoss();
                break;
            case R.id.mIvClose:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a jump flag to a screen, an EventBus event or a request; flags not listed do nothing.
     * taskClickId must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    public void taskClick(String taskClickId) {
        switch (taskClickId) {
            case "bind_phone":
                // 新手任务绑定手机
                if (TxUserControl.getInstance().isHavePhone()) {
                    mActivity.openActivity(TxHavePhoneActivity.class);
                } else {
                    TxBindPhoneActivity.luncher(mActivity, true, null);
                }
                break;
            case "recording_sound_card":
            case "edit":
                // 新手任务录制声音名片
                mActivity.openActivity(TxUserMessageActivity.class);
                break;
            case "home_page":
                // 新手任务前往首页
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "release_news":
                // 新手任务前往发布动态
                EventBus.getDefault().post(new TxEventBusBean(1, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "private_letter":
                // 前往私信
                EventBus.getDefault().post(new TxEventBusBean(2, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "task_once_join_family":
            case "join_family":
                // 新手任务加入家族
                mActivity.openActivity(TxFamilyPlazaActivity.class);
                break;
            case "invite":
                // 新手任务邀请新用户
                mActivity.openActivity(TxInviteFriendActivity.class);
                break;
            case "recharge":
                // 新手任务充值
                TxRechargeActivity.luncher(mActivity);
                break;
            case "authentication":
                // 新手任务实名认证
                mActivity.openActivity(TxRealNameStateActivity.class);
                break;
            case "real_authentication":
                // 新手任务真人认证
                mActivity.openActivity(TxImmortalFirstActivity.class);
                break;
            case "family_chat":
                // 任务前往家族聊天
                if (TxUserControl.getInstance().haveJoinFamily()) {
                    // Fetches the family's details before opening its chat. Each callback returns
                    // early if the activity is finishing, and both success and failure close the
                    // progress indicator that requesting showed.
                    TxFamilyBiz.getFamilyDetail(TxUserControl.getInstance().getMineFamilyId(), new BaseRequestStateListener() {
                        @Override
                        public void requesting() {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.showDoing("", true, null);
                        }

                        @Override
                        public void requestSuccess(String afCode, String afMsg, Object data) {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            TxFamilyDetailModel model = (TxFamilyDetailModel) data;
                            // With no detail data the progress indicator closes and nothing opens.
                            if (model.getD() != null){
                                TxChatFriendMsgBean msgBean = new TxChatFriendMsgBean(model.getD().getFamily_id(), model.getD().getFamily_avatar(), model.getD().getFamily_name(), true);
                                TxMessageChatActivity.luncher(mActivity, msgBean);
                            }
                        }

                        @Override
                        public void requestFail(String afCode, int errState, String reqMsg) {
                            if (mActivity.isFinishing()) {
                                return;
                            }
                            mActivity.done();
                            TxToastUtils.showCenterToast(reqMsg);
                        }
                    });
                } else {
                    // Users without a family are sent to the family plaza instead.
                    mActivity.openActivity(TxFamilyPlazaActivity.class);
                }
                break;
            case "photo_album":
                // 相册
                TxUserHomeActivity.luncher(mActivity, TxUserControl.getInstance().getUserId());
                break;
            case "sign":
                // 签到
                EventBus.getDefault().post(new TxEventBusBean(3, TxConstants.EventBus.MainActivity_SwitchPage, null));
                break;
            case "upload_voice_sayhi":
            case "upload_image_sayhi":
            case "upload_word_sayhi":
                // 上传打招呼语
                mActivity.openActivity(TxCustomGreetingActivity.class);
                break;
            case "dynamic_publishing":
                // 发布动态
                TxCommunityPublishActivity.luncher(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateDialog never ran; unbinding clears the view fields and the click
        // listeners.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

/*
 * Builds the task center screen: the user's avatar, name and balance, a seven-day sign-in row,
 * one-time tasks, daily tasks, senior daily tasks, and counters for accosting. onCreateNew
 * inflates the one-time and daily sections, puts them in an order based on gender, and creates the
 * adapters and click listeners. getInitData asks TxSignBiz for the task center. Because this
 * activity is the biz's listener, each reply arrives in requestSuccess or requestFail and is
 * routed by its tag. Tapping a task's state view either opens another screen or claims the reward,
 * and the sign button asks the biz to sign in. The loaded model is kept in mBean and is changed in
 * place when a sign-in succeeds.
 */
package cn.nortetia.main.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.TxAccostRecommendDialogActivity;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.bindphone.TxHavePhoneActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.sign.TxSignTaskAdapter;
import cn.nortetia.main.adapter.user.TxUserTaskAdapter;
import cn.nortetia.main.adapter.user.TxUserTaskSeniorAdapter;
import cn.nortetia.main.biz.TxSignBiz;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.dialog.setting.TxTaskExplainDialog;
import cn.nortetia.main.dialog.sign.TxSignBoxOpenDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.entity.model.TxFamilyDetailModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.manager.TxAppManager;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.sign.TxSignAddModel;
import com.seldarel.model.sign.TxSignDetailModel;
import com.seldarel.model.sign.TxTaskCenterModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 做任务的界面
 */
public class TxUserTaskActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvUserCoinAndInterger)
    TxSkinTextView mTvUserCoinAndInterger;
    @BindView(R.id.mTvUserCoinAndIntergerNum)
    TextView mTvUserCoinAndIntergerNum;
    @BindView(R.id.mRecyclerSign)
    RecyclerView mRecyclerSign;
    @BindView(R.id.mRlSign)
    RelativeLayout mRlSign;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mLlContent)
    LinearLayout mLlContent;
    @BindView(R.id.mLlAccostContent)
    LinearLayout mLlAccostContent;
    @BindView(R.id.mTvAccostTime)
    TextView mTvAccostTime;
    @BindView(R.id.mTvAccostLimit)
    TextView mTvAccostLimit;
    @BindView(R.id.mTvSign)
    TextView mTvSign;
    @BindView(R.id.mTvSignDay)
    TextView mTvSignDay;
    @BindView(R.id.mTvToolbarTitle)
    AppCompatTextView mTvToolbarTitle;
    @BindView(R.id.mTvAccostHave)
    TextView mTvAccostHave;
    private TextView mTvNewUser;
    private TextView mTvOneDay;
    /**
     * Both section views are inflated with no parent, so they join the screen only when
     * onCreateNew adds them to mLlContent.
     */
    private View mLayoutNewUserTask;
    private View mLayoutDailyTask;


    /**
     * These three lists sit inside the NestedScrollView and never scroll on their own, because
     * initAdapter gives each one a layout manager that refuses vertical scrolling.
     */
    private TxMeaRecyclerView mRecyclerTaskNew;
    private TxMeaRecyclerView mRecyclerTaskDay;
    private TxMeaRecyclerView mRecyclerTaskSenior;

    /**
     * This is the same list object that is handed to mSignAdapter, so the task-center reply clears
     * and refills it in place and then notifies the adapter, rather than setting a new list.
     */
    private List<TxSignDetailModel.DBean.SigninConfigBean> mSignData = new ArrayList<>();
    /**
     * This list is rebuilt on each task-center load from the daily tasks flagged as senior, and
     * those tasks are taken out of the daily list. Because the scan runs backwards, the senior
     * tasks end up in reverse of their server order.
     */
    private List<TxTaskCenterModel.DBean.TaskListBean> mSeniorTaskList = new ArrayList<>();

    private TxUserTaskAdapter mNewTaskAdapter;
    private TxUserTaskAdapter mDayTaskAdapter;
    private TxUserTaskSeniorAdapter mSeniorTaskAdapter;

    /**
     * Holds the last task-center payload. The sign-in state and the serial count in it are changed
     * locally after a successful sign-in, so the screen stays in step without a reload.
     */
    private TxTaskCenterModel.DBean mBean;

    private TxSignTaskAdapter mSignAdapter;
    private TxSignBiz mSignBiz;

    /**
     * Starts this screen from any Context. Callers that are not an Activity may need
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void luncher(Context context) {
        context.startActivity(new Intent(context, TxUserTaskActivity.class));
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
//        加载主要的界面
        setShowBack(true);
        setTitle(R.string.task_center);
        setShowSubTitle(false);
        // Both sections come from separate layouts, and the daily layout holds both the daily and
        // the senior recycler views.
        mLayoutNewUserTask = LayoutInflater.from(this).inflate(R.layout.tx_activity_task_new_user, null);

        mTvNewUser = mLayoutNewUserTask.findViewById(R.id.mTvNewUser);
        mRecyclerTaskNew = mLayoutNewUserTask.findViewById(R.id.mRecyclerTaskNew);
        mLayoutDailyTask = LayoutInflater.from(this).inflate(R.layout.tx_activity_task_dailiy, null);

        mTvOneDay = mLayoutDailyTask.findViewById(R.id.mTvOneDay);
        mRecyclerTaskDay = mLayoutDailyTask.findViewById(R.id.mRecyclerTaskDay);
        mRecyclerTaskSenior = mLayoutDailyTask.findViewById(R.id.mRecyclerTaskSenior);
        // Users whose gender is "female" see the daily section above the one-time section, with
        // the senior list shown. All other users, including those with no gender value, see the
        // one-time section first, with the senior list hidden. requestSuccess later sets the
        // senior list's visibility again from the loaded data.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mLlContent.addView(mLayoutDailyTask);
            mLlContent.addView(mLayoutNewUserTask);

            mRecyclerTaskSenior.setVisibility(View.VISIBLE);
        } else {
            mLlContent.addView(mLayoutNewUserTask);
            mLlContent.addView(mLayoutDailyTask);

            mRecyclerTaskSenior.setVisibility(View.GONE);
        }


        mSignBiz = new TxSignBiz(this);
        mSignBiz.setListener(this);

        // The accost counters are shown only when both checks pass: the gender is "female" and the
        // real-person certification flag is exactly "Y".
        if ("female".equals(TxUserControl.getInstance().getUserGender()) && "Y".equals(TxUserControl.getInstance().getUserRealPeopleCertificationFlg())) {
            mLlAccostContent.setVisibility(View.VISIBLE);
        } else {
            mLlAccostContent.setVisibility(View.GONE);
        }


        // Listeners are attached to the adapters, so initAdapter has to run before initListener,
        // or the adapters would still be null.
        initAdapter();
        initListener();

        FrescoConfig.getStaticController(mIvImg, TxUserControl.getInstance().getUserAvatar());
        mTvName.setText(TxUserControl.getInstance().getUserName());
        // Female users see their dot balance and all others see their coin balance. The method is
        // called again after each claimed reward.
        setCoinAndIntegarl();
        mSignAdapter = new TxSignTaskAdapter(mSignData);
        mRecyclerSign.setHasFixedSize(true);
        // Seven columns lay out one week of sign-in days in a single fixed grid that does not
        // scroll.
        mRecyclerSign.setLayoutManager(new GridLayoutManager(this, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerSign.setAdapter(mSignAdapter);
    }

    /**
     * Chooses the icon, the label and the number by gender. The label fills the balance format
     * string with the configured dot or coin name, and the number is read straight from
     * TxUserControl, so it shows whatever that cache holds at the moment of the call.
     */
    private void setCoinAndIntegarl() {
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mTvUserCoinAndInterger.setLeftDrawable(R.drawable.tx_icon_task_integra);
            mTvUserCoinAndInterger.setText(String.format(getString(R.string.balance), TxAppConfigUtil.getInstance().getDotName()));
            mTvUserCoinAndIntergerNum.setText(TxUserControl.getInstance().getUserDot());
        } else {
            mTvUserCoinAndInterger.setLeftDrawable(R.drawable.tx_icon_task_coin);
            mTvUserCoinAndInterger.setText(String.format(getString(R.string.balance), TxAppConfigUtil.getInstance().getCoinName()));
            mTvUserCoinAndIntergerNum.setText(TxUserControl.getInstance().getUserCoin());
        }
    }

    private void initAdapter() {
        // The loading state stays until the task-center reply changes it to Success or Empty.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);

        /*唯一的任务*/
        mNewTaskAdapter = new TxUserTaskAdapter(new ArrayList<>());
        // Disabling vertical scrolling makes the list measure all of its rows, so the outer
        // NestedScrollView scrolls the whole page.
        mRecyclerTaskNew.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerTaskNew.setHasFixedSize(true);
        mRecyclerTaskNew.setNestedScrollingEnabled(true);
        mRecyclerTaskNew.setAdapter(mNewTaskAdapter);

        /*每日任务*/
        mDayTaskAdapter = new TxUserTaskAdapter(new ArrayList<>());
        mRecyclerTaskDay.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerTaskDay.setHasFixedSize(true);
        mRecyclerTaskDay.setNestedScrollingEnabled(true);
        mRecyclerTaskDay.setAdapter(mDayTaskAdapter);

        /*高级任务*/
        mSeniorTaskAdapter = new TxUserTaskSeniorAdapter(new ArrayList<>());
        // Senior task rows do not get a click listener here. Their only hook opens an explanation
        // dialog with the text the adapter passes in.
        mSeniorTaskAdapter.setTaskExplainListener(new TxUserTaskSeniorAdapter.TaskExplainListener() {
            @Override
            public void explain(String text) {
                TxTaskExplainDialog.newInstance(text).show(getSupportFragmentManager(), "");
            }
        });
        mRecyclerTaskSenior.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerTaskSenior.setHasFixedSize(true);
        mRecyclerTaskSenior.setNestedScrollingEnabled(true);
        mRecyclerTaskSenior.setAdapter(mSeniorTaskAdapter);

    }

    /**
     * Only the one-time and daily adapters react to taps. The boolean passed to clickType tells a
     * later reward claim which list the item belongs to.
     */
    private void initListener() {
        mNewTaskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This guard stops getItem from being called with a stale position after a list
                // has shrunk, for example right after a claimed item was removed.
                if (position >= mNewTaskAdapter.getItemCount()) {
                    return;
                }
                if (view.getId() == R.id.mTvState) {
                    clickType(mNewTaskAdapter.getItem(position), position, true);
                }
            }
        });

        mDayTaskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= mDayTaskAdapter.getItemCount()) {
                    return;
                }
                if (view.getId() == R.id.mTvState) {
                    clickType(mDayTaskAdapter.getItem(position), position, false);
                }
            }
        });

    }

    /**
     * Handles a tap on a task's state view, using reward_flg. "Y" (already claimed) does nothing,
     * and "N" (not done) goes to the screen named by jump_flg. Any other value, including null,
     * falls through to a reward claim that carries the task id, the row position and whether the
     * task is one-time.
     */
    private void clickType(TxTaskCenterModel.DBean.TaskListBean bean, int position, boolean isOnce) {
        if ("Y".equals(bean.getReward_flg())) {
            return;
        }
        if ("N".equals(bean.getReward_flg())) {
//            跳转界面
            if (TextUtils.isEmpty(bean.getJump_flg())) {
                return;
            }
            // An unknown jump_flg matches no case, so the tap does nothing, and the return below
            // keeps it from claiming a reward.
            switch (bean.getJump_flg()) {
                /*新人*/
                case "upload_voice_sayhi": //上传语音讲一句话
                case "upload_image_sayhi": //上传照片亲自打招呼
                case "upload_word_sayhi": //上传文字打招呼
                    openActivity(TxCustomGreetingActivity.class);
                    finish();
                    break;
                case "home_page": //主页面
                    // The first argument picks the page that the main screen switches to: 0 here,
                    // then 1, 2 and 3 in the cases for publishing, private letters and signing.
                    // The other activities are closed only when no call is running, so an active
                    // call screen is left alone. This screen closes either way.
                    EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                    if (!TxCallZegoController.getInstance().haveInCall()) {
                        TxAppManager.getInstance().finishOthersActivity(TxMainActivity.class);
                    }
                    finish();
                    break;
                case "release_news": //发布动态
                    EventBus.getDefault().post(new TxEventBusBean(1, TxConstants.EventBus.MainActivity_SwitchPage, null));
                    if (!TxCallZegoController.getInstance().haveInCall()) {
                        TxAppManager.getInstance().finishOthersActivity(TxMainActivity.class);
                    }
                    finish();
                    break;
                case "private_letter": //私信
                    EventBus.getDefault().post(new TxEventBusBean(2, TxConstants.EventBus.MainActivity_SwitchPage, null));
                    if (!TxCallZegoController.getInstance().haveInCall()) {
                        TxAppManager.getInstance().finishOthersActivity(TxMainActivity.class);
                    }
                    finish();
                    break;
                case "join_family": //家族广场
                // Both jump flags lead to the family plaza. This screen stays open, so back
                // returns here.
                case "task_once_join_family":
                    openActivity(TxFamilyPlazaActivity.class);
                    break;
                case "family_chat": //家族聊天
                    // A member opens the family chat only after the family details arrive. The
                    // chat is opened with the family's id, avatar and name, and it is marked true,
                    // which sets it apart from one-to-one chats.
                    if (TxUserControl.getInstance().haveJoinFamily()) {
                        /*已经加入了家族*/
                        TxFamilyBiz.getFamilyDetail(TxUserControl.getInstance().getMineFamilyId(), new BaseRequestStateListener() {
                            @Override
                            public void requesting() {
                                // Every callback checks isFinishing first, because the reply can
                                // come after this screen has closed, and showing progress or
                                // toasts then would act on a dying window.
                                if (isFinishing()) {
                                    return;
                                }
                                showDoing("", true, null);
                            }

                            @Override
                            public void requestSuccess(String tag, String data, Object result) {
                                if (isFinishing()) {
                                    return;
                                }
                                done();
                                TxFamilyDetailModel model = (TxFamilyDetailModel) result;
                                // When the detail body is null, the progress is dismissed and
                                // nothing more happens. The screen stays open and no message is
                                // shown.
                                if (model.getD() != null) {
                                    TxMessageChatActivity.luncher(TxUserTaskActivity.this, new TxChatFriendMsgBean(model.getD().getFamily_id(), model.getD().getFamily_avatar(), model.getD().getFamily_name(), true));
                                    finish();
                                }
                            }

                            @Override
                            public void requestFail(String tag, int code, String message) {
                                if (isFinishing()) {
                                    return;
                                }
                                done();
                                TxToastUtils.showCenterToast(message);
                            }
                        });
                    } else {
                        // A user who is not in a family is sent to the plaza, and this screen is
                        // closed.
                        openActivity(TxFamilyPlazaActivity.class);
                        finish();
                    }
                    break;
                case "recording_sound_card": //录制语音名片
                case "edit": //编辑资料
                    openActivity(TxUserMessageActivity.class);
                    break;
                case "dynamic_publishing": //动态发布
                    TxCommunityPublishActivity.luncher(TxUserTaskActivity.this);
                    break;
                case "bind_phone": //绑定手机
                    // Users who already have a phone number see it displayed, and the others go to
                    // the bind flow.
                    if (TxUserControl.getInstance().isHavePhone()) {
                        openActivity(TxHavePhoneActivity.class);
                    } else {
                        TxBindPhoneActivity.luncher(this, true, null);
                    }
                    break;
                case "authentication": //实名认证
                    openActivity(TxRealNameStateActivity.class);
                    break;
                case "real_authentication": //真人认证
                    openActivity(TxImmortalFirstActivity.class);
                    break;
                case "sign": //签到
                    EventBus.getDefault().post(new TxEventBusBean(3, TxConstants.EventBus.MainActivity_SwitchPage, null));
                    if (!TxCallZegoController.getInstance().haveInCall()) {
                        TxAppManager.getInstance().finishOthersActivity(TxMainActivity.class);
                    }
                    finish();
                    break;
                case "invite": //邀请好友
                    openActivity(TxInviteFriendActivity.class);
                    break;
                case "recharge": //去充值
                    TxRechargeActivity.luncher(this);
                    break;
                case "photo_album": //相册
                    TxUserHomeActivity.luncher(this, TxUserControl.getInstance().getUserId());
                    break;
            }
            // This return keeps every navigation case from falling through to the reward claim
            // below.
            return;
        }
//        领取奖励
        mSignBiz.getTaskReward(bean.getTask_id(), position, isOnce);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_user_task;
    }

    /**
     * Starts the one network call that fills this screen. Its reply is handled by the
     * SignTaskCenter branch of requestSuccess or requestFail.
     */
    @Override
    public void getInitData() {
        mSignBiz.getTaskCenter();
    }

    /**
     * Shared by every TxSignBiz request on this screen, including loading, claiming and signing,
     * so each one shows the same blocking progress. The reply callbacks dismiss it with done().
     */
    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String tag, String data, Object result) {
        // This guard drops replies that arrive after the screen has started finishing, so the
        // views and dialogs are not touched then.
        if (isFinishing() || mSignBiz == null) {
            return;
        }
        done();
        if ("SignTaskCenter".equals(tag)) {
            // Success is set first and replaced by Empty when the payload has no body. In that
            // case nothing else on the screen is filled in.
            TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
            TxTaskCenterModel model = (TxTaskCenterModel) result;
            if (model.getD() == null) {
                TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
                return;
            }
            mBean = model.getD();
            // One-time tasks that have already been claimed are dropped, so the list holds only
            // open or claimable tasks. If every task was claimed, the title stays visible over an
            // empty list.
            if (mBean.getOnce_task_list() != null && mBean.getOnce_task_list().size() != 0) {
                mTvNewUser.setVisibility(View.VISIBLE);
                mRecyclerTaskNew.setVisibility(View.VISIBLE);
                // The loop runs from the end so that removing index i does not shift any item not
                // yet visited. For example, for [A:Y, B:N, C:Y], C is removed at i=2 and A at i=0,
                // which leaves [B].
                for (int i = mBean.getOnce_task_list().size() - 1; i >= 0; i--) {
                    if ("Y".equals(mBean.getOnce_task_list().get(i).getReward_flg())) {
                        mBean.getOnce_task_list().remove(i);
                    }
                }
                mNewTaskAdapter.setList(mBean.getOnce_task_list());
            } else {
                mTvNewUser.setVisibility(View.GONE);
                mRecyclerTaskNew.setVisibility(View.GONE);
            }

            if (mBean.getDaily_task_list() != null && mBean.getDaily_task_list().size() != 0) {
                mTvOneDay.setVisibility(View.VISIBLE);
                mRecyclerTaskDay.setVisibility(View.VISIBLE);
                // The senior list is cleared before the scan, so repeated loads do not pile up
                // entries.
                mSeniorTaskList.clear();
                for (int i = mBean.getDaily_task_list().size() - 1; i >= 0; i--) {
                    // Senior tasks are always removed from the daily list. They go to
                    // mSeniorTaskList only when they are not claimed and their extra_task list is
                    // not empty.
                    if ("1".equals(mBean.getDaily_task_list().get(i).getSenior_task())) {
                        if ("Y".equals(mBean.getDaily_task_list().get(i).getReward_flg()) || mBean.getDaily_task_list().get(i).getExtra_task().isEmpty()) {
//                                            已领取了
                            mBean.getDaily_task_list().remove(i);
                        } else {
                            mSeniorTaskList.add(mBean.getDaily_task_list().get(i));
                            mBean.getDaily_task_list().remove(i);
                        }
                    } else {
                        // A claimed regular task is moved to the end. The backward scan never
                        // visits it again, because it now sits behind the index being scanned. For
                        // example, [A:Y, B:N, C:Y] becomes [B, C, A], so the claimed tasks end up
                        // in reverse order.
                        if ("Y".equals(mBean.getDaily_task_list().get(i).getReward_flg())) {
                            TxTaskCenterModel.DBean.TaskListBean bean = mBean.getDaily_task_list().get(i);
                            mBean.getDaily_task_list().remove(i);
                            mBean.getDaily_task_list().add(bean);
                        }
                    }
                }
                // The list handed over is the model's own list, now trimmed of senior tasks and
                // with claimed tasks at the end.
                mDayTaskAdapter.setList(mBean.getDaily_task_list());

                // The senior list is shown only when the scan found unclaimed senior tasks,
                // whatever the gender-based visibility set in onCreateNew.
                if (!mSeniorTaskList.isEmpty()) {
//                    高级任务显示
                    mRecyclerTaskSenior.setVisibility(View.VISIBLE);
                    mSeniorTaskAdapter.setList(mSeniorTaskList);
                } else {
//                    高级任务不显示
                    mRecyclerTaskSenior.setVisibility(View.GONE);
                }
            } else {
                mTvOneDay.setVisibility(View.GONE);
                mRecyclerTaskSenior.setVisibility(View.GONE);
                mRecyclerTaskDay.setVisibility(View.GONE);
            }

            // The body was already checked for null above, so only the null check on signin_config
            // decides whether the sign row is shown.
            if (model.getD() != null) {
                if (mBean.getSignin_config() != null) {
                    mRlSign.setVisibility(View.VISIBLE);
                    mSignData.clear();
                    mSignData.addAll(mBean.getSignin_config());
                    if (mSignAdapter != null) {
                        // The adapter gets today's sign-in flag and the serial total, so it can
                        // mark which days are done.
                        mSignAdapter.setTodaySign(mBean.getToday_is_signin(), mBean.getUser_signin_serial_total());
                        mSignAdapter.notifyDataSetChanged();
                    }
                    setSignState();
                    // The serial total is turned into a string before it goes into the day-count
                    // format.
                    mTvSignDay.setText(String.format(getString(R.string.how_day), "" + mBean.getUser_signin_serial_total()));
                } else {
                    mRlSign.setVisibility(View.GONE);
                }
            } else {
                mRlSign.setVisibility(View.GONE);
            }
            // Both counters are shown as the raw values from the server, with no formatting.
            if (mTvAccostHave != null) {
                mTvAccostHave.setText(mBean.getHours_accost_number());
            }
            if (mTvAccostTime != null) {
                mTvAccostTime.setText(mBean.getToday_accost_number());
            }

            // An "infinite" accost quota shows a word at 14sp. Otherwise the free count for
            // certified women is shown as a number at 18sp.
            if ("Y".equals(mBean.getIs_infinite_accost())) {
                mTvAccostLimit.setText(getString(R.string.infinite));
                mTvAccostLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                mTvAccostLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mTvAccostLimit.setText(mBean.getReal_certification_female_free_number());
            }
        } else if ("SignTaskReward".equals(tag)) {
            // The reward reply is expected to hold the row position in data and a "Y" in result
            // for one-time tasks. This matches the position and isOnce values that clickType sent
            // with the claim.
            boolean isOnce = "Y".equals(result.toString());
            // data has to be a decimal integer string, or parseInt throws NumberFormatException.
            int position = Integer.parseInt(data);
            TxToastUtils.showCenterToast(getString(R.string.receive_has));
            if (isOnce) {
                if (position >= mNewTaskAdapter.getItemCount()) {
                    return;
                }
                // A claimed one-time task is removed, which matches the load step that also hides
                // claimed one-time tasks.
                mNewTaskAdapter.getData().remove(position);
                mNewTaskAdapter.notifyDataSetChanged();
            } else {
//                加载到最后一
                if (position >= mDayTaskAdapter.getItemCount()) {
                    return;
                }
                // A claimed daily task is flagged "Y" and moved to the end of the list, the same
                // place the load step puts claimed daily tasks.
                TxTaskCenterModel.DBean.TaskListBean item = mDayTaskAdapter.getItem(position);
                item.setReward_flg("Y");
                mDayTaskAdapter.removeAt(position);
                mDayTaskAdapter.addData(item);
            }
            // Refreshes the balance from TxUserControl. The number changes only if that cache was
            // updated before this call.
            setCoinAndIntegarl();
        } else if ("SignAdd".equals(tag)) {
            TxSignAddModel model = (TxSignAddModel) result;
            // The sign-in state is updated on mBean in place of a reload. Today is marked as
            // signed and the streak goes up by one, for example from 3 to 4 days.
            mBean.setToday_is_signin("Y");
            mBean.setUser_signin_serial_total(mBean.getUser_signin_serial_total() + 1);
            mTvSignDay.setText(String.format(getString(R.string.how_day), "" + mBean.getUser_signin_serial_total()));
            if (mSignAdapter != null) {
                mSignAdapter.setTodaySign(mBean.getToday_is_signin(), mBean.getUser_signin_serial_total());
                mSignAdapter.notifyDataSetChanged();
            }
            if (mSignAdapter != null) {
                mSignAdapter.setTodaySign(mBean.getToday_is_signin(), mBean.getUser_signin_serial_total());
                mSignAdapter.notifyDataSetChanged();
            }
            setSignState();
            // A box-type reward opens a dialog, and closing it leads on to the recommended-user
            // flow. Any other result, including a null body, shows only the success toast.
            if (model.getD() != null) {
                if ("Y".equals(model.getD().getSpecial_goods_flg())) {
                    TxSignBoxOpenDialog.newInstance(model.getD()).setOnDismissDialogListener(new TxSignBoxOpenDialog.OnDismissDialogListener() {
                        @Override
                        public void onDismiss() {
                            TxAccostRecommendDialogActivity.signRecommendUser(TxUserTaskActivity.this, null);
                        }
                    }).show(getSupportFragmentManager(), "");
                } else {
                    TxToastUtils.showCenterToast(R.string.sign_success);
                }
            } else {
                TxToastUtils.showCenterToast(R.string.sign_success);
            }

        }
    }

    @Override
    public void requestFail(String tag, int code, String message) {
        // The same finishing guard as in requestSuccess applies, so late failures are ignored.
        if (isFinishing() || mSignBiz == null) {
            return;
        }
        done();
        // If the task center fails to load, the Empty state is shown. Failures of other requests
        // leave the page as it is.
        if ("SignTaskCenter".equals(tag)) {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
        } else {
            // When a claim or a sign-in fails because no phone is bound, a two-button dialog
            // offers binding. Its text depends on whether the failed request was a sign-in, and
            // the left button only closes the dialog.
            if (TxServiceErrorUtil.NOT_BIND_PHONE == code) {
                CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        TxBindPhoneActivity.luncher(TxUserTaskActivity.this, true, null);
                    }
                }).setContent("SignAdd".equals(tag) ? R.string.sign_need_bind_phone : R.string.get_award_need_bind_phone).showDialog();
            } else {
                TxToastUtils.showToastShort(message);
            }
        }
    }


    /**
     * Does nothing until the task center has loaded. Once today is marked signed, the button is
     * disabled and faded to half opacity. The unsigned branch restores full opacity but does not
     * re-enable the button.
     */
    private void setSignState() {
        if (mTvSign != null && mBean != null) {
            if (!"Y".equals(mBean.getToday_is_signin())) {
                mTvSign.setText(R.string.sign);
                mTvSign.setAlpha(1);
            } else {
                mTvSign.setText(R.string.signed);
                mTvSign.setEnabled(false);
                mTvSign.setAlpha(0.5f);
            }
        }
    }

    /**
     * The back arrow closes the screen. The sign button starts a sign-in whose reply is handled by
     * the SignAdd branch of requestSuccess or requestFail.
     */
    @OnClick({R.id.mTvSign, R.id.mIvToolbarBack})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mIvToolbarBack:
                finish();
                break;
            case R.id.mTvSign:
                mSignBiz.addSign();
                break;
        }
    }
}

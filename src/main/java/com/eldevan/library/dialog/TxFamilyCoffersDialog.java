/*
 * Shows a family coffers panel as a full-width bottom dialog: today's total, yesterday's divisible
 * amount with a countdown, a task card and a carve-up button. The caller builds it through
 * newInstance with a family id and a status. onCreateDialog reads that status and starts
 * TxFamilyBiz requests. Their results come back through the RequestStateListener callbacks, keyed
 * by tag, which fill the views and the shared fields mTaskBean, mYesterdayState and mRuleData.
 * Clicks are throttled, an EventBus event switches the panel to the yesterday view, and an Rx
 * interval drives the countdown until onDismiss disposes it and unregisters. Outcomes reach the
 * host through OnGiveUpListener.
 */
package com.eldevan.library.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.entity.bean.TxFamilyImOtherBean;
import com.eldevan.library.entity.model.TxFamilyCoffersTaskModel;
import com.eldevan.library.entity.model.TxFamilyCoffersTodayModel;
import com.eldevan.library.entity.model.TxFamilySingleModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.calnotix.chatui.util.TxVideoTimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxFamilyCoffersDialog extends AppCompatDialogFragment implements View.OnClickListener, RequestStateListener {

    /**
     * Time in milliseconds of the last accepted click; showCanClickTouch compares the current time
     * against it.
     */
    protected long mClickTime = 0;
    private String mFamilyId;
    private TxFamilyBiz mFamilyBiz;
    /**
     * True for the today view and false for the yesterday view; set from the "N" status in
     * onCreateDialog and by familyOperation, and checked before the carve-up request.
     */
    private boolean mShowToday = true;
    /**
     * Set only when showStatus is "T"; mShowToday then stays true, so the carve-up click always
     * returns early.
     */
    private boolean mTourist = false;
    private BaseActivity mActivity;
    private TextView mTvAddProportion, mTvTitle;
    private TextView mTvTime,mTvCarveUp,mTvTaskState;
    private TextView mTvTotal,mTvTaskContent, mTvTaskTitle,mTvActiveHint;
    private LinearLayout mLlTime;
    private FrescoImageView mIvTaskImg;
    private RelativeLayout mLlTask,mRlContent;
    private OnGiveUpListener listener;
    /**
     * First entry of the task list from the FamilyCoffersTask response; it stays null until then,
     * or while the list is null or empty.
     */
    private TxFamilyCoffersTaskModel.DBean.ListBean mTaskBean;
    /**
     * Status from the yesterday response; the carve-up button is enabled, and its click proceeds,
     * only when this is "Y".
     */
    private String mYesterdayState;
    /**
     * Handle of the running countdown, or null when none runs.
     */
    private Disposable mObservable;
    /**
     * Rules passed to the explain dialog; each response carrying a rule list replaces the
     * contents, and the explain click does nothing while the list is empty.
     */
    private ArrayList<TxFamilyCoffersTodayModel.DBean.VaultRuleBean> mRuleData = new ArrayList<>();

    /**
     * Binds every view the request callbacks write to, so it must run before TxFamilyBiz is
     * created and can report results.
     */
    private void initView(View rootview) {
        mTvTaskState = rootview.findViewById(R.id.mTvTaskState);
        mTvTaskContent = rootview.findViewById(R.id.mTvTaskContent);
        mTvTaskTitle = rootview.findViewById(R.id.mTvTaskTitle);
        mIvTaskImg = rootview.findViewById(R.id.mIvTaskImg);
        mLlTask = rootview.findViewById(R.id.mLlTask);
        mTvTime = rootview.findViewById(R.id.mTvTime);
        mLlTime = rootview.findViewById(R.id.mLlTime);
        mTvAddProportion = rootview.findViewById(R.id.mTvAddProportion);
        mTvTitle = rootview.findViewById(R.id.mTvTitle);
        mTvTotal = rootview.findViewById(R.id.mTvTotal);
        mTvCarveUp = rootview.findViewById(R.id.mTvCarveUp);
        mTvActiveHint = rootview.findViewById(R.id.mTvActiveHint);
        mRlContent = rootview.findViewById(R.id.mRlContent);

        mTvCarveUp.setOnClickListener(this);
        mTvTaskState.setOnClickListener(this);

        rootview.findViewById(R.id.mTvAllTask).setOnClickListener(this);
        rootview.findViewById(R.id.mTvExPlain).setOnClickListener(this);
        rootview.findViewById(R.id.mIvClose).setOnClickListener(this);
    }

    /**
     * The keys "familyId" and "showStatus" are read back in onCreateDialog and requestSuccess. "T"
     * means tourist, "N" means the yesterday view, and any other value, including null, means the
     * today view.
     */
    public static TxFamilyCoffersDialog newInstance(String familyId, String status) {

        TxFamilyCoffersDialog fragment = new TxFamilyCoffersDialog();
        Bundle args = new Bundle();
        args.putString("familyId", familyId);
        args.putString("showStatus", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity is a BaseActivity; mActivity is then used for inflating, for
        // TxFamilyBiz and for the window width.
        mActivity = (BaseActivity) getActivity();
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a recreated
        // dialog from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /**设置对话框布局*/
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_coffers, null);
        initView(view);
        // The biz reports each request back to this fragment, so initView has already bound the
        // target views.
        mFamilyBiz = new TxFamilyBiz(mActivity);
        mFamilyBiz.setListener(this);

        mFamilyId = getArguments().getString("familyId");
        // Traced by status: "T" issues only the today request and applies the tourist layout; "N"
        // sets the yesterday title and issues one yesterday request; anything else sets the today
        // title and issues the task and today requests.
        if ("T".equals(getArguments().getString("showStatus"))) {
            mTourist = true;
            mTvTitle.setText(R.string.family_coffers_today_total);
            mFamilyBiz.getFamilyCoffersToday(mFamilyId);
        } else if ("N".equals(getArguments().getString("showStatus"))) {
            mShowToday = false;
        } else {
            mShowToday = true;
        }
        // Starts disabled; only a yesterday response with status "Y" enables it.
        mTvCarveUp.setEnabled(false);

        if (!mTourist) {
            if (mShowToday) {
                mTvTitle.setText(R.string.family_coffers_today_total);
                mFamilyBiz.getFamilyCoffersTask(mFamilyId);
                mFamilyBiz.getFamilyCoffersToday(mFamilyId);
            } else {
                mTvTitle.setText(R.string.family_coffers_yesterday_residue);
                mFamilyBiz.getFamilyCoffersYesterday(mFamilyId);
            }
        } else {
            showTouristStatus();
        }
        // Bottom-aligned window whose width is set to the full display width.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Shrinks the content area to 120dp with 20dp vertical padding, swaps the carve-up text for
     * the tourist text and shows the hint. The null checks make a call before initView do nothing.
     */
    public void showTouristStatus() {
        if (mRlContent != null && mTvCarveUp != null && mTvActiveHint != null) {
            ViewGroup.LayoutParams layoutParams = mRlContent.getLayoutParams();
            layoutParams.height = TxUtils.dip2px(mActivity, 120);
            mRlContent.setLayoutParams(layoutParams);
            mRlContent.setPadding(0, TxUtils.dip2px(mActivity, 20), 0, TxUtils.dip2px(mActivity, 20));
            mTvCarveUp.setText(R.string.tourist_coffers);
            mTvActiveHint.setVisibility(View.VISIBLE);
        }
    }

    public TxFamilyCoffersDialog setOnGiveUpListener(OnGiveUpListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns false if under 1000 ms have passed since the last accepted click, without resetting
     * the time. Example: clicks at 0, 400 and 1200 ms give accepted, rejected, accepted.
     */
    protected boolean showCanClickTouch() {
        long currenttime = System.currentTimeMillis();
        if (currenttime - mClickTime < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The throttle covers every button, the close button included.
        if (!showCanClickTouch()) {
            return;
        }
        int i = v.getId();//用i接收v.getId()，以便if语句判断
        if (R.id.mTvExPlain == i) {
            // Rules arrive only with a today or yesterday response, so a tap before then is
            // ignored.
            if (mRuleData.isEmpty()) {
                return;
            }
            TxFamilyCoffersRuleDialog dialog = TxFamilyCoffersRuleDialog.newInstance(mRuleData);
            dialog.show(getChildFragmentManager(), "");

        } else if (R.id.mIvClose == i) {
            dismissAllowingStateLoss();

        } else if (R.id.mTvCarveUp == i) {
            // Proceeds only in the yesterday view with status "Y"; the response returns under the
            // tag "FamilyCoffersOpen".
            if (mShowToday) {
                return;
            }
            if (!"Y".equals(mYesterdayState)) {
                return;
            }
            mFamilyBiz.openFamilyCoffers(mFamilyId);

        } else if (R.id.mTvAllTask == i) {
            // The task list opens on the activity's fragment manager. A choice there goes to
            // listener.taskClick and then closes this dialog.
            TxFamilyCoffersTaskDialog coffers = TxFamilyCoffersTaskDialog.newInstance(mFamilyId);
            coffers.setOnClickListener(new TxFamilyCoffersTaskDialog.OnClickListener() {
                @Override
                public void onClick(String flg) {
                    if (TxFamilyCoffersDialog.this.listener != null) {
                        TxFamilyCoffersDialog.this.listener.taskClick(flg);
                    }
                    TxFamilyCoffersDialog.this.dismissAllowingStateLoss();
                }
            }).show(mActivity.getSupportFragmentManager(), "");

        } else if (R.id.mTvTaskState == i) {
            // With no task loaded, a tap hides the card. Otherwise only an unrewarded task (flag
            // "N") forwards its flag and closes the dialog.
            if (mTaskBean == null || TextUtils.isEmpty(mTaskBean.getFamily_vault_task_id())) {
                mLlTask.setVisibility(View.GONE);
            } else {
                if (!"N".equals(mTaskBean.getReward_flg())) {
                    return;
                }
                if (listener != null) {
                    listener.taskClick(mTaskBean.getFamily_vault_task_flg());
                }
                dismissAllowingStateLoss();
            }
        }

    }

    @Override
    public void requesting() {
        // The loading indicator appears only while this dialog is on screen.
        if (getActivity() == null || !isShow()) {
            return;
        }
        BaseLoadingDialog.getInstance().showDoing(getActivity(), "", null);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // Responses that arrive after dismissal or detachment are dropped before any view is
        // touched.
        if (mFamilyBiz == null || !isShow() || getActivity() == null) {
            return;
        }
        BaseLoadingDialog.getInstance().done();
        if ("FamilyCoffersTask".equals(tag)) {
            TxFamilyCoffersTaskModel taskModel = (TxFamilyCoffersTaskModel) object;
            // Only the first task is used; an empty list keeps the previous mTaskBean.
            if (taskModel.getD() != null && taskModel.getD().getList() != null && !taskModel.getD().getList().isEmpty()) {
                mTaskBean = taskModel.getD().getList().get(0);
            }
            showTaskMessage();

        } else if ("FamilyCoffersToday".equals(tag)) {
            TxFamilyCoffersTodayModel todayModel = (TxFamilyCoffersTodayModel) object;
            if (mTvTotal == null || mTvCarveUp == null) {
                return;
            }
            // The tourist branch sets only the total and the rules, so the text from
            // showTouristStatus stays on the button.
            if ("T".equals(getArguments().getString("showStatus"))) {
                if (todayModel.getD() == null) {
                    return;
                }
                mTvTotal.setText(todayModel.getD().getToday_vault());
                if (todayModel.getD().getVault_rule() != null) {
                    mRuleData.clear();
                    mRuleData.addAll(todayModel.getD().getVault_rule());
                }
            } else {
                // Today view: the countdown row is hidden, the hint shows only for vault status
                // "S", and the button always ends disabled and dimmed.
                mLlTime.setVisibility(View.GONE);
                if (todayModel.getD() != null) {
                    mTvTotal.setText(todayModel.getD().getToday_vault());
                    if (todayModel.getD().getVault_rule() != null) {
                        mRuleData.clear();
                        mRuleData.addAll(todayModel.getD().getVault_rule());
                    }
                    mTvCarveUp.setText(todayModel.getD().getVault_content());

                    if ("S".equals(todayModel.getD().getVault_status())) {
                        mTvActiveHint.setVisibility(View.VISIBLE);
                    } else {
                        mTvActiveHint.setVisibility(View.GONE);
                    }
                }
                mTvCarveUp.setEnabled(false);
                mTvCarveUp.setBackgroundResource(R.drawable.tx_shape_hintone_t70_max);
            }

        } else if ("FamilyCoffersYesterday".equals(tag)) {
            TxFamilyCoffersTodayModel yesterdayModel = (TxFamilyCoffersTodayModel) object;
            if (mTvTotal == null || mTvCarveUp == null) {
                return;
            }
            // Yesterday view: hides the task card and shows the countdown row and the proportion
            // line.
            mLlTask.setVisibility(View.GONE);
            mLlTime.setVisibility(View.VISIBLE);
            mTvAddProportion.setVisibility(View.VISIBLE);
            if (yesterdayModel.getD() != null) {
                mTvTotal.setText(yesterdayModel.getD().getDivide_amount());
                if (yesterdayModel.getD().getVault_rule() != null) {
                    mRuleData.clear();
                    mRuleData.addAll(yesterdayModel.getD().getVault_rule());
                }
                mYesterdayState = yesterdayModel.getD().getStatus();
                mTvCarveUp.setText(yesterdayModel.getD().getVault_content());
                // The percent sign is passed as a separate argument, so the format string supplies
                // its own placeholder for it.
                mTvAddProportion.setText(String.format(TxUiUtils.getString(R.string.family_coffers_yestoday_add_task_proportion),
                        yesterdayModel.getD().getDivided(), "%"));
                // Button state follows the same "Y" rule that onClick checks.
                if ("Y".equals(mYesterdayState)) {
                    mTvCarveUp.setEnabled(true);
                    mTvCarveUp.setBackgroundResource(R.drawable.tx_shape_hintone_max);
                } else {
                    mTvCarveUp.setEnabled(false);
                    mTvCarveUp.setBackgroundResource(R.drawable.tx_shape_hintone_t70_max);
                }
                // A family vault flag of "Y" calls sureClick with an empty value and false.
                if ("Y".equals(yesterdayModel.getD().getFamily_vault_flg())) {
                    if (listener != null) {
                        listener.sureClick("", false);
                    }
                }

                // startHeartBeat treats the expiration time as seconds remaining.
                startHeartBeat(yesterdayModel.getD().getExpiration_time());
            } else {
                // No data: stop any countdown, show a proportion of 0 and the not-open text.
                closeHeartBeatObservable();
                mTvAddProportion.setText(String.format(TxUiUtils.getString(R.string.family_coffers_yestoday_add_task_proportion),
                        0, "%"));
                mTvCarveUp.setEnabled(false);
                mTvCarveUp.setText(R.string.now_family_coffers_not_open);
                mTvCarveUp.setBackgroundResource(R.drawable.tx_shape_hintone_t70_max);
            }

        } else if ("FamilyCoffersOpen".equals(tag)) {
            // Passes the opened amount with true to the listener, then closes.
            TxFamilySingleModel model = (TxFamilySingleModel) object;
            if (listener != null) {
                listener.sureClick(model.getD().getAmount(), true);
            }
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void requestFail(String tag, int errCode, String errMsg, MessageInfo imMessageInfo) {
        if (mFamilyBiz == null || !isShow() || getActivity() == null) {
            return;
        }
        BaseLoadingDialog.getInstance().done();
        if ("FamilyCoffersTask".equals(tag)) {
            // On failure the card is redrawn from any task bean loaded earlier, or hidden if there
            // is none.
            showTaskMessage();

        } else if ("FamilyCoffersToday".equals(tag)) {
            if (mTvCarveUp == null) {
                return;
            }
            // Today failure hides the task card and the countdown row and shows the disabled
            // not-open button.
            mLlTask.setVisibility(View.GONE);
            mLlTime.setVisibility(View.GONE);
            mTvCarveUp.setEnabled(false);
            mTvCarveUp.setText(R.string.now_family_coffers_not_open);
            mTvCarveUp.setBackgroundResource(R.drawable.tx_shape_hintone_t70_max);

        } else if ("FamilyCoffersYesterday".equals(tag)) {
            if (mTvCarveUp == null) {
                return;
            }
            // Yesterday failure shows the same layout as an empty yesterday response, with a
            // proportion of 0.
            mLlTask.setVisibility(View.GONE);
            mLlTime.setVisibility(View.VISIBLE);
            mTvAddProportion.setVisibility(View.VISIBLE);
            mTvAddProportion.setText(String.format(TxUiUtils.getString(R.string.family_coffers_yestoday_add_task_proportion),
                    0, "%"));
            mTvCarveUp.setEnabled(false);
            mTvCarveUp.setText(R.string.now_family_coffers_not_open);
            mTvCarveUp.setBackgroundResource(R.drawable.tx_shape_hintone_t70_max);

        } else if ("FamilyCoffersOpen".equals(tag)) {
            TxToastUtils.showCenterToast(errMsg);
            // Only error code 10032 calls receiveFinish and closes the dialog; other open errors
            // only show the toast.
            if (10032 == errCode) {
                if (listener != null) {
                    listener.receiveFinish();
                }
                dismissAllowingStateLoss();
            }
        } else {
            // Any other tag only shows the error text.
            TxToastUtils.showCenterToast(errMsg);
        }
    }

    /**
     * Shows the card only when the task has an id. Reward flag "N" gives the actionable,
     * unselected "to finish" state; any other value, null included, gives the selected grey
     * "finished" state.
     */
    private void showTaskMessage() {
        if (mTaskBean == null || TextUtils.isEmpty(mTaskBean.getFamily_vault_task_id())) {
            mLlTask.setVisibility(View.GONE);
        } else {
            mLlTask.setVisibility(View.VISIBLE);
            FrescoConfig.getSourceImageController(mIvTaskImg, mTaskBean.getFamily_vault_task_icon());
            mTvTaskTitle.setText(mTaskBean.getFamily_vault_task_name());
            mTvTaskContent.setText(String.format(TxUiUtils.getString(R.string.family_coffers_add_task_proportion), mTaskBean.getFamily_vault_task_divided(), "%"));

            if (!"N".equals(mTaskBean.getReward_flg())) {
                mTvTaskState.setText(R.string.task_have_finish);
                mTvTaskState.setSelected(true);
                mTvTaskState.setBackgroundResource(R.drawable.tx_shape_ccc_max);
            } else {
                mTvTaskState.setText(R.string.task_to_finish);
                mTvTaskState.setSelected(false);
                mTvTaskState.setBackgroundResource(R.drawable.tx_shape_hintone_max);
            }

        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes this fragment before showing, always under the tag "familyCoffers" whatever tag
        // is passed. Exceptions from either step are caught and only printed.
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyCoffers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while the host is attached and the dialog window is showing; every callback and
     * each countdown tick check it.
     */
    private boolean isShow() {
        return getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown and unregisters, so familyOperation no longer fires after dismissal.
        closeHeartBeatObservable();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开启倒计时，每秒刷新剩余时间
     */
    public void startHeartBeat(long mCountdownSeconds) {
        // Disposes any earlier timer first, so only one subscription writes mTvTime.
        closeHeartBeatObservable();
        // Emits 0, 1, 2… once a second, starting at once, and delivers on the main thread.
        // Example: 90 seconds shows 90 down to 1 through getChatTime, then "00:00" at tick 90 and
        // stops; a value of 0 or less shows "00:00" on the first tick.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!isShow()) {
                        closeHeartBeatObservable();
                        return;
                    }
                    if (aLong >= mCountdownSeconds) {
                        closeHeartBeatObservable();
                        if (mTvTime != null) {
                            mTvTime.setText("00:00");
                        }
                        return;
                    }
                    if (mTvTime != null) {
                        mTvTime.setText(TxVideoTimeUtils.getChatTime(mCountdownSeconds - aLong));
                    }

                });

    }

    /**
     * Safe to call repeatedly; it clears the handle after disposing.
     */
    public void closeHeartBeatObservable() {
        if (mObservable != null) {
            mObservable.dispose();
            mObservable = null;
        }
    }

    /**
     * 家族金库开启后，切换为昨日金库
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyOperation(TxFamilyImOtherBean otherBean) {
        // Only "family_vault_open" switches to the yesterday view; the reply goes through the
        // FamilyCoffersYesterday branch, which restarts the countdown.
        if ("family_vault_open".equals(otherBean.getType())) {
            closeHeartBeatObservable();
            //切换为昨日金库
            mShowToday = false;
            if (mTvTitle != null) {
                mTvTitle.setText(R.string.family_coffers_yesterday_residue);
            }
            mFamilyBiz.getFamilyCoffersYesterday(mFamilyId);
        }
    }

    /**
     * sureClick gets the amount with true after a successful open, or "" with false when the
     * yesterday vault flag is "Y". taskClick gets a task flag, and receiveFinish follows error
     * code 10032 on open.
     */
    public interface OnGiveUpListener {
        void sureClick(String value, boolean isOpenSuccess);

        void taskClick(String flg);

        void receiveFinish();
    }

}

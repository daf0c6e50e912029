/*
 * Shows a short list of users waiting in a match that the current user can grab ("rab") into a
 * video or voice call, and keeps that list in step with match events. init must be called with the
 * hosting activity: it wires the adapter, subscribes to "Match_User" forever and to
 * "Match_Rab_Open" for the activity's lifetime, and fills the list from a static cache or from the
 * server. Tapping an item's grab button checks call and match state, removes the item, requests
 * permissions, then asks the server and opens the call screen or an error dialog. showVisibility
 * hides the whole view when grabbing is off or the list is empty, and removeObserver drops the
 * forever subscription.
 */
package cn.nortetia.main.callUser.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.activity.TxMatchRabActivity;
import cn.nortetia.main.callUser.adapter.TxMatchRabLayoutAdapter;
import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.TxSmAntiTrackUtil;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.event.TxMatchUserEvent;
import com.seldarel.model.call.TxCallUserModel;
import com.seldarel.model.call.TxMatchRobListModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TxMatchRabLayout extends LinearLayout {
    private RecyclerView mRecycler;
    private TextView mTvMore;
    private TxMatchRabLayoutAdapter mAdapter;
    /**
     * Static so it outlives any single view: each instance copies the adapter contents here after
     * a fetch or a match event, and init reuses it to skip the request when it is non-empty.
     */
    private static List<TxMatchRobListModel.DBean.ListBean> mDynamicData = new ArrayList<>();
    /**
     * Time in ms of the last accepted item tap; zero lets the first tap through.
     */
    protected long mClickTime = 0;
    /**
     * Registered with observeForever, so it is not bound to a lifecycle and stays attached until
     * removeObserver runs.
     */
    private Observer mObserver = new Observer<TxMatchUserEvent.DataBean>() {
        @Override
        public void onChanged(TxMatchUserEvent.DataBean dataBean) {
            upDataChange(dataBean);
        }
    };

    public TxMatchRabLayout(Context context) {
        super(context);
    }

    public TxMatchRabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TxMatchRabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent, then added as this LinearLayout's child.
        View view = View.inflate(getContext(), R.layout.tx_layout_match_rob, null);
        mRecycler = view.findViewById(R.id.mRecycler);
        mTvMore = view.findViewById(R.id.mTvMore);
        addView(view);
    }

    public void init(final AppCompatActivity activity) {
        // In information-market mode init returns before the adapter exists, so no list is shown
        // and no bus subscription is made.
        if (TxAppConfigUtil.getInstance().isInformationMarket())
            return;
        mAdapter = new TxMatchRabLayoutAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        //监听Match状态
        LiveEventBus.get("Match_User", TxMatchUserEvent.DataBean.class).observeForever(mObserver);
        //是否开启抢人
        LiveEventBus.get("Match_Rab_Open", String.class).observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("Y".equals(s)) {
                    getRabMatchListData();
                } else {
                    showVisibility();

                }
            }
        });
        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TxMatchRabActivity.launcher(getContext());
            }
        });
        //子条目的点击
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a position that became stale because the list changed under the
                // click.
                if (position >= mAdapter.getItemCount())
                    return;
                // A tap less than one second after the last accepted tap is dropped.
                if(!showCanClickTouch())
                    return;
                if (view.getId() == R.id.mIvRab) {
                    TxSmAntiTrackUtil.getInstance().setClickTrack("Rab_Match", view.getId() + "");
                    // An ongoing call or match blocks grabbing: a call shows a toast, a match
                    // shows a one-button notice, and in both cases the item stays in the list.
                    if (TxCallZegoController.getInstance().haveInCall()) {
                        TxToastUtils.showCenterToast(R.string.now_in_call_user);
                        return;
                    }
                    if (TxCallZegoController.getInstance().haveInMatch()) {
                        CommDialog.newInstance(getContext()).setClickListen(new CommDialog.OneSelDialog() {
                            @Override
                            public void sureClick() {

                            }
                        }).setContent(R.string.please_exit_match_or_call_to_rab).setRightText(R.string.i_know).showDialog();
                        return;
                    }
                    // The item is read before removal so the callbacks below still have its
                    // category and enter id; removing it right away keeps it from being grabbed
                    // twice, and a failed removal is ignored.
                    TxMatchRobListModel.DBean.ListBean item = mAdapter.getItem(position);
                    try {
                        mAdapter.removeAt(position);
                    } catch (Exception ex) {
                    }
                    // The request emits one combined result, true only when every listed
                    // permission is granted.
                    new RxPermissions(activity).request(Permission.CAMERA, Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Each callback rechecks the activity because the permission result
                            // and the network responses can arrive after it has finished.
                            if (getContext() == null || activity == null || activity.isFinishing())
                                return;
                            if (aBoolean) {
                                TxCallBiz.matchRab(item.getCategory(), item.getEnter_id(), new BaseRequestStateListener() {
                                    @Override
                                    public void requesting() {
                                        if (getContext() == null || activity == null || activity.isFinishing())
                                            return;
                                        BaseLoadingDialog.getInstance().showDoing(activity, "", null);
                                    }

                                    @Override
                                    public void requestSuccess(String code, String message, Object obj) {
                                        if (getContext() == null || activity == null || activity.isFinishing())
                                            return;
                                        BaseLoadingDialog.getInstance().done();
                                        TxCallUserModel mCallUserModel = (TxCallUserModel) obj;
                                        // Flags the call data as a fast match grab of a match user
                                        // before the call screen receives it.
                                        mCallUserModel.getD().setFastMatchRab(true);
                                        mCallUserModel.getD().setMatchUser(true);
                                        // Category "video" opens the video call screen; any other
                                        // category opens the voice screen.
                                        if ("video".equals(item.getCategory())) {
                                            TxCallVideoActivity.luncher(TxMatchRabLayout.this.getContext(), mCallUserModel.getD(), true);
                                        } else {
                                            TxCallVoiceActivity.luncher(TxMatchRabLayout.this.getContext(), mCallUserModel.getD(), true);
                                        }
                                        showVisibility();
                                    }

                                    @Override
                                    public void requestFail(String code, int errorCode, String message) {
                                        if (getContext() == null || activity == null || activity.isFinishing())
                                            return;
                                        try {
                                            BaseLoadingDialog.getInstance().done();
                                            // Category maps to dialog type: "video" gives 0,
                                            // anything else 1, which picks the message text in
                                            // showErrorDialog.
                                            showErrorDialog(errorCode, message, "video".equals(item.getCategory()) ? 0 : 1);
                                        } catch (Exception ex) {
                                        }
                                        // The exit event reaches upDataChange in every observing
                                        // layout, removing this user's entry wherever it is still
                                        // listed.
                                        LiveEventBus.get("Match_User").post(new TxMatchUserEvent.DataBean(item.getEnter_id(), item.getUser_id(), "exit"));
                                        showVisibility();
                                    }
                                });
                            } else {
                                // On denial a dialog points the user to settings, listing the four
                                // permissions one per line.
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(getContext(), String.format(TxUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(getContext(), Permission.CAMERA, Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE))));
                            }
                        }
                    });
                }
            }
        });
        // Data cached by an earlier instance fills the list without a request; only an empty cache
        // triggers a fetch.
        if (mDynamicData == null || mDynamicData.isEmpty()) {
            getRabMatchListData();
        } else {
            mAdapter.setList(mDynamicData);
            showVisibility();
        }
    }

    /**
     * 获取数据信息
     */
    private void getRabMatchListData() {
        // Failures are ignored, leaving the current list and visibility unchanged.
        TxCallBiz.getMatchRabList(false, new BaseRequestStateListener() {
            @Override
            public void requesting() {

            }

            @Override
            public void requestSuccess(String code, String message, Object obj) {
                if (getContext() == null)
                    return;
                TxMatchRobListModel rabListModel = (TxMatchRobListModel) obj;
                // A null list leaves adapter and cache untouched; a non-null list replaces both,
                // so the cache mirrors the last server result.
                if (rabListModel.getD().getList() != null) {
                    mAdapter.setList(rabListModel.getD().getList());
                    mDynamicData.clear();
                    mDynamicData.addAll(rabListModel.getD().getList());
                }
                showVisibility();
            }

            @Override
            public void requestFail(String code, int errorCode, String message) {

            }
        });
    }

    protected boolean showCanClickTouch() {
        // Example: with the last accepted tap at 10000 ms, a tap at 10600 ms gives 600 and is
        // rejected without moving the reference; a tap at 11000 ms gives 1000, is accepted and
        // becomes the new reference.
        long time = System.currentTimeMillis() - mClickTime;//现在距离上次的时间间隔

        if (time < 1000) {
            return false;//短时间内按钮不可以重复点击，让他显示
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }

    private void upDataChange(TxMatchUserEvent.DataBean dataBean) {
        // Event updates are serialized on this instance; taking the same lock again below is
        // allowed because Java monitors are reentrant.
        synchronized (TxMatchRabLayout.this) {
            //是否显示当前的RabView布局
            try {
                // An event without a user returns here, so neither the list, the cache nor the
                // visibility is touched.
                if (getContext() == null || !dataBean.haveUser())
                    return;
                synchronized (TxMatchRabLayout.this) {
                    try {
                        // A join moves the user to the top: an entry with the same enter id is
                        // removed first, then the list is cut to below four before inserting.
                        // Example: four items with no match drops the last and inserts at index 0,
                        // keeping four; four items with one match removes it, leaving three, so
                        // nothing is trimmed and the insert brings it back to four.
                        if (dataBean.isJoinMatch()) {
                            for (TxMatchRobListModel.DBean.ListBean bean : mAdapter.getData()) {
                                if (dataBean.getEnter_id().equals(bean.getEnter_id())) {
                                    mAdapter.remove(bean);
                                    break;
                                }
                            }
                            if (mAdapter.getItemCount() >= 4) {
                                mAdapter.removeAt(mAdapter.getItemCount() - 1);
                            }
                            mAdapter.addData(0, new TxMatchRobListModel.DBean.ListBean(dataBean.getUser_id(), dataBean.getEnter_id(), dataBean.getUser_avatar(), dataBean.getCategory(),dataBean.getCoin()));
                        } else {
                            // Any other event removes only the first entry with the same enter id;
                            // no match leaves the list unchanged.
                            for (TxMatchRobListModel.DBean.ListBean bean : mAdapter.getData()) {
                                if (dataBean.getEnter_id().equals(bean.getEnter_id())) {
                                    mAdapter.remove(bean);
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    // Runs even when the update above threw, so the shared cache matches whatever
                    // the adapter now holds.
                    mDynamicData.clear();
                    mDynamicData.addAll(mAdapter.getData());
                }
            } catch (Exception ex) {
            }
            showVisibility();
        }
    }

    //是否显示当前的布局属性
    private void showVisibility() {
        try {
            // The user's grab switch overrides content: when it is off the view is hidden even
            // with items present.
            if (!TxUserControl.getInstance().haveOpenRabMatch()) {
                setVisibility(GONE);
                return;
            }
            if (mAdapter.getItemCount() < 1) {
                setVisibility(GONE);
            } else
                setVisibility(VISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * type 0 means video, 1 voice, any other value selects the message-sending text; codes 10013,
     * 10014 and 10009 each get their own dialog and any other code shows the server's message.
     */
    private void showErrorDialog(int errorCode, String errorMsg, int type) {
        if (10013 == errorCode) {//仙人认证
            CommDialog.newInstance(getContext()).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void rightClick() {
                    openActivity(TxImmortalFirstActivity.class);
                }

                @Override
                public void leftClick() {

                }
            }).setContent(type == 0 ? R.string.video_call_need_immortal : (1 == type ? R.string.voice_call_need_immortal : R.string.initiative_send_msg_need_immortal)).setRightText(R.string.immortal_authentication).showDialog();
        } else if (10014 == errorCode) {
            CommDialog.newInstance(getContext()).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void rightClick() {
                    openActivity(TxUserMessageActivity.class);
                }

                @Override
                public void leftClick() {

                }
            }).setContent(type == 0 ? R.string.video_call_need_record_sound : (1 == type ? R.string.voice_call_need_record_sound : R.string.initiative_send_msg_need_record_sound)).setRightText(R.string.to_record_sound).showDialog();
        } else if (10009 == errorCode) {
            TxRechargeHintDialog.newInstance(getContext()).setOnRechargeListener(() -> {
                // The recharge dialog uses the fragment manager of the context cast to
                // AppCompatActivity, so this view must sit inside such an activity.
                TxRechargeDialog.newInstance().show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
            }).showDialog();
        } else {
            CommDialog.newInstance(getContext()).setClickListen(new CommDialog.OneSelDialog() {
                @Override
                public void sureClick() {

                }
            }).setContent(errorMsg).setRightText(R.string.i_know).showDialog();
        }
    }

    public void openActivity(Class<?> c) {
        if (getContext() == null)
            return;
        Intent intent = new Intent();
        intent.setClass(getContext(), c);
        // Started from the view's own context with no extra intent flags.
        getContext().startActivity(intent);
    }

    /**
     * Removes only the forever "Match_User" observer; the "Match_Rab_Open" one ends with the
     * activity. Nulling the field turns later calls into no-ops.
     */
    public void removeObserver() {
        if (mObserver != null) {
            LiveEventBus.get("Match_User",TxMatchUserEvent.DataBean.class).removeObserver(mObserver);
            mObserver = null;
        }
    }
}

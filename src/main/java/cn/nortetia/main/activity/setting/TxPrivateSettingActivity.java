/*
 * Shows five privacy switches (gift, guard, level, ranking and personalized) and keeps their
 * server values as "Y"/"N" strings. The values come from the launch extras or, when haveData is
 * false, from a request through TxUserControl, and setState turns them into the selected state of
 * each switch image. A click sends the opposite value to /user/profile/setUserPrivacy; on success
 * the stored string is updated and getInitData runs again to redraw. Non-VIP users can be blocked
 * from changing guard and ranking, and are shown a VIP purchase dialog instead.
 */
package cn.nortetia.main.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.setting.TxSettingStateModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class TxPrivateSettingActivity extends BaseActivity {

    @BindView(R.id.mIvGiftSet)
    ImageView mIvGiftSet;
    @BindView(R.id.mIvGuardSet)
    ImageView mIvGuardSet;
    @BindView(R.id.mIvLevelSet)
    ImageView mIvLevelSet;
    @BindView(R.id.mIvRankSet)
    ImageView mIvRankSet;
    @BindView(R.id.mIvNearSet)
    ImageView mIvNearSet;
    @BindView(R.id.mHnLoadingLayout)
    TxLoadingLayout mLoadingLayout;
    @BindView(R.id.mTvHideRank)
    TextView mTvHideRank;
    /**
     * Privacy type names sent as privacy_type; because they are compile-time constants they also
     * serve as case labels in setPrivateSetting.
     */
    private final String TYPE_Guard = "guardian";
    private final String TYPE_Gift = "gift";
    private final String TYPE_Level = "grade";
    private final String TYPE_Rank = "ranking";
    private final String TYPE_Near = "personalized";
    private String mGuardState;
    private String mNearState;
    private String mLevelState;
    private String mRankState;
    private String mGiftState;
    /**
     * Chooses between showing the states passed in and fetching them; it is read from the launch
     * Intent.
     */
    private boolean mHaveData = false;

    public TxPrivateSettingActivity() {
    }

    /**
     * Passes all five states and sets haveData to true, so the screen skips the network request.
     */
    public static void luncher(Activity activity, String guardState, String giftState, String levelState,
            String rankState, String nearState) {
        activity.startActivity(new Intent(activity, TxPrivateSettingActivity.class)
                .putExtra("guardState", guardState)
                .putExtra("giftState", giftState)
                .putExtra("levelState", levelState)
                .putExtra("rankState", rankState)
                .putExtra("nearState", nearState)
                .putExtra("haveData", true)
        );
    }

    /**
     * Only the flag is passed; with true the five states stay null, and setState then shows gift,
     * guard, level and ranking selected and personalized unselected.
     */
    public static void luncher(Activity activity, boolean haveData) {
        activity.startActivity(new Intent(activity, TxPrivateSettingActivity.class)
                .putExtra("haveData", haveData)
        );
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.private_setting);
        // Only female users get a VIP drawable at the end of the hide-ranking label: tx_icon_vip_y
        // when the VIP state is "Y" and tx_icon_vip_s otherwise; other users get none.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            if (TxUserControl.getInstance().getVipState().equals("Y")) {
                mTvHideRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tx_icon_vip_y, 0);

            } else {
                mTvHideRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tx_icon_vip_s, 0);

            }
        } else {
            mTvHideRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mHaveData = getIntent().getBooleanExtra("haveData", false);
        mGuardState = getIntent().getStringExtra("guardState");
        mNearState = getIntent().getStringExtra("nearState");
        mGiftState = getIntent().getStringExtra("giftState");
        mLevelState = getIntent().getStringExtra("levelState");
        mRankState = getIntent().getStringExtra("rankState");

        // Starts in the success state so the content shows; getInitData switches to loading only
        // when it must fetch.
        mLoadingLayout.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(R.string.now_no_data);
    }

    @Override
    public void getInitData() {
        // Relies on mHaveData having been read from the Intent in onCreateNew.
        if (mHaveData) {
            setState();
        } else {
            mLoadingLayout.setLoadViewState(TxLoadingLayout.Loading, mLoadingLayout);
            TxUserControl.getInstance().getUserCertificationState(new TxUserControl.OnUserFollowListener() {
                @Override
                public void onSuccess(String url, String str, Object object) {
                    // Results that arrive after the activity starts finishing are ignored.
                    if (isFinishing()) return;
                    mLoadingLayout.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
                    // Fields of the response's d object fill the five states and overwrite any
                    // values from the extras.
                    TxSettingStateModel model = (TxSettingStateModel) object;
                    mGuardState = model.getD().getUser_open_hide_guardian();
                    mGiftState = model.getD().getUser_open_hide_gift();
                    mLevelState = model.getD().getUser_open_hide_grade();
                    mRankState = model.getD().getUser_open_hide_ranking();
                    mNearState = model.getD().getUser_personalized();

                    setState();
                }

                @Override
                public void onError(int code, String str) {
                    if (isFinishing()) return;
                    // On failure the empty state with the now_no_data text replaces the switches.
                    mLoadingLayout.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
                }
            });
        }
    }

    /**
     * Four switches are selected when their value is not "Y", null included, while personalized
     * works the other way and is selected only for "Y". Example: gift "N" selects mIvGiftSet, but
     * near "N" leaves mIvNearSet unselected.
     */
    private void setState() {
        mIvGiftSet.setSelected(!"Y".equals(mGiftState));
        mIvGuardSet.setSelected(!"Y".equals(mGuardState));
        mIvLevelSet.setSelected(!"Y".equals(mLevelState));
        mIvRankSet.setSelected(!"Y".equals(mRankState));
        mIvNearSet.setSelected("Y".equals(mNearState));
    }


    @OnClick({R.id.mIvGiftSet, R.id.mIvGuardSet, R.id.mIvNearSet, R.id.mIvRankSet, R.id.mIvLevelSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvGiftSet:
                // Each toggle sends the opposite of the current value: "Y" becomes "N", and
                // anything else, null included, becomes "Y".
                if ("Y".equals(mGiftState)) {
                    setPrivateSetting(TYPE_Gift, "N");
                } else {
                    setPrivateSetting(TYPE_Gift, "Y");
                }
                break;
            case R.id.mIvGuardSet:
                if ("Y".equals(mGuardState)) {
                    // Only moving guard from "Y" to "N" needs VIP; a non-VIP user gets a toast and
                    // the purchase dialog, and no request is sent.
                    if (!TxUserControl.getInstance().isVip()) {
                        TxToastUtils.showCenterToast(R.string.set_private_need_open_vip);
                        buyVipDialog(TYPE_Guard);
                        return;
                    }
                    setPrivateSetting(TYPE_Guard, "N");
                } else {
                    setPrivateSetting(TYPE_Guard, "Y");
                }
                break;
            case R.id.mIvLevelSet:
                if ("Y".equals(mLevelState)) {

                    setPrivateSetting(TYPE_Level, "N");
                } else {
                    setPrivateSetting(TYPE_Level, "Y");
                }
                break;
            case R.id.mIvRankSet:
                // Female non-VIP users cannot change ranking in either direction; other users
                // toggle it freely.
                if ("female".equals(TxUserControl.getInstance().getUserGender()) && !TxUserControl.getInstance().isVip()) {
                    TxToastUtils.showCenterToast(R.string.set_private_need_open_vip);
                    buyVipDialog(TYPE_Rank);
                    return;
                }

                if ("Y".equals(mRankState)) {
                    setPrivateSetting(TYPE_Rank, "N");


                } else {
                    setPrivateSetting(TYPE_Rank, "Y");
                }
                break;
            case R.id.mIvNearSet:
                if ("Y".equals(mNearState)) {

                    setPrivateSetting(TYPE_Near, "N");
                } else {
                    setPrivateSetting(TYPE_Near, "Y");
                }
                break;
            default:
                break;
        }
    }


    private void setPrivateSetting(String type, String open) {
        // Sent as multipart form fields; local state changes only after the server accepts the
        // change.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/setUserPrivacy"))
                .params("privacy_type", type)
                .params("open", open)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel result, String url) {
                        if (isFinishing()) return;

                        // type and open are the method arguments, so the branch updates exactly
                        // the field that was requested.
                        switch (type) {
                            case TYPE_Guard:
                                mGuardState = open;
                                break;
                            case TYPE_Gift:
                                mGiftState = open;
                                break;
                            case TYPE_Level:
                                mLevelState = open;
                                break;
                            case TYPE_Rank:
                                mRankState = open;
                                break;
                            case TYPE_Near:
                                mNearState = open;
                                //设置成功同步到个人信息里
                                TxUserControl.getInstance().setNearState(open);
                                // Posts the new value with the Send_near_state code so event bus
                                // subscribers can follow the change.
                                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Send_near_state,open));
                                break;
                            default:
                                break;
                        }
                        // Redraws through getInitData: with launch data this only calls setState,
                        // and without it the states are fetched again from the server.
                        getInitData();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        // On failure the stored value and the switch stay as they were, and only
                        // the server message is shown.
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void buyVipDialog(String privacyType) {
        // Fetches the member plan data first; a progress indicator covers the wait and is closed
        // on both success and failure.
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
            @Override
            public void requesting() {
                if (isFinishing()) return;
                showDoing("", true, null);
            }

            @Override
            public void requestSuccess(final String type, String code, Object object) {
                if (isFinishing()) return;
                done();
                // The result object must be a TxMemberBuyListModel.DBean; any other type throws
                // ClassCastException here.
                TxMemberBuyListModel.DBean item = (TxMemberBuyListModel.DBean) object;
                TxVipBuyDialog.newInstance(item, false)
                        .setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                            @Override
                            public void onClick(boolean recharge) {
                                // Sends "N" for the privacy type given to buyVipDialog, whenever
                                // the dialog reports a click and whatever the recharge flag is.
                                setPrivateSetting(privacyType, "N");
                            }
                        }).show(getSupportFragmentManager(), "");
            }

            @Override
            public void requestFail(String str, int code, String message) {
                if (isFinishing()) return;
                done();
                TxToastUtils.showCenterToast(message);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_private_setting;
    }
}

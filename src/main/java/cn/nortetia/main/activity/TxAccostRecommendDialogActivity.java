/*
 * Shows recommended users in a three-column grid, all preselected, and lets the user send a
 * greeting to the checked ones. signRecommendUser first asks the server whether to recommend; only
 * when the flag is "Y" and the list is non-empty does newInstance start this activity, otherwise
 * the listener is told the flow is over. The listener is held in a static field between
 * newInstance and the new activity, and onDestroy calls it once and clears it. Sending calls the
 * greeting endpoint with comma-joined user ids; on success the screen closes, and on failure
 * either a recharge prompt or the server message is shown.
 */
package cn.nortetia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.adapter.sign.TxSignFinishAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.sign.TxSignRecommendUserModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * mData backs the adapter directly, so check-state changes made to its items show up after a
 * notify call.
 */
public class TxAccostRecommendDialogActivity extends AppCompatActivity {
    private RecyclerView mRecycler;
    private List<TxSignRecommendUserModel.DBean.UserListBean> mData = new ArrayList<>();
    private TxSignFinishAdapter mAdapter;
    private ImageView mTvAccost;
    private List<String> mSelectUserId = new ArrayList<>();
    /**
     * Static because the listener has to cross from the caller to an activity started through an
     * Intent; the latest newInstance call overwrites any earlier value.
     */
    private static OnAccostDialogListener listener;

    /**
     * Does nothing for a null or empty list, so neither the screen nor the stored listener
     * appears; the list travels as a parcelable extra.
     */
    public static void newInstance(Activity activity, ArrayList<TxSignRecommendUserModel.DBean.UserListBean> data,
                                   OnAccostDialogListener listener) {
        if (data != null && data.size() != 0) {
            TxAccostRecommendDialogActivity.listener = listener;
            activity.startActivity(new Intent(activity, TxAccostRecommendDialogActivity.class)
                    .putExtra("data", data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_dialog_sign_finish);
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);
        mRecycler = (RecyclerView) findViewById(R.id.mRecycler);
        mTvAccost = (ImageView) findViewById(R.id.mTvAccost);

        findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clearing before refilling keeps the list from holding any items left over from earlier
        // use.
        mData.clear();
        if (getIntent()
                .getParcelableArrayListExtra("data") != null) {
            mData.addAll(getIntent()
                    .getParcelableArrayListExtra("data"));
        }

        // Every user starts checked, so pressing the button straight away greets the whole list.
        for (TxSignRecommendUserModel.DBean.UserListBean bean : mData) {
            bean.setCheck(true);
        }

        initAdapter();

        // An empty or missing extra closes the screen at once, and onDestroy still notifies the
        // listener.
        if (mData.size() == 0) {
            finish();
        }
    }


    private void initAdapter() {
        // Three users per row; fixed size lets RecyclerView skip relayout when only item content
        // changes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setHasFixedSize(true);
        mAdapter = new TxSignFinishAdapter(mData);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions past the data, for example an index that does not belong to a
                // user item.
                if (position >= mData.size()) {
                    return;
                }
                // Toggles that one user's check state and redraws only that cell.
                mData.get(position)
                        .setCheck(!mData.get(position)
                                .isCheck());
                mAdapter.notifyItemChanged(position);
            }
        });

        mTvAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is rebuilt from the current check states on each press, so earlier
                // presses leave nothing behind.
                mSelectUserId.clear();

                for (TxSignRecommendUserModel.DBean.UserListBean bean : mData) {
                    if (bean.isCheck()) {
                        mSelectUserId.add(bean.getUser_id());
                    }
                }

                if (mSelectUserId.size() == 0) {
                    TxToastUtils.showCenterToast(R.string.please_select_accost_user);
                    return;
                }

                // Ids are joined with commas as the endpoint expects, for example ids 12 and 34
                // give "12,34".
                accost(TextUtils.join(",", mSelectUserId));
            }
        });
    }

    /**
     * Fetches the recommendation; the listener is notified right here on a request failure or when
     * nothing should be shown, because no activity will be created to notify it on destroy.
     */
    public static void signRecommendUser(final BaseActivity activity, final OnAccostDialogListener listener) {
        OkGo.<TxSignRecommendUserModel>post(TxNetConstant.setHttpUrl("/user/profile/recommendUser"))
                .execute(new JsonCallback<TxSignRecommendUserModel>() {
                    @Override
                    public void onRequestSuccess(TxSignRecommendUserModel model, String msg) {
                        if (activity == null) {
                            return;
                        }
                        // Both the "Y" flag and a non-empty user list are required before the
                        // dialog screen opens.
                        if ("Y".equals(model.getD()
                                .getShow_recommend_user_flg()) && model.getD()
                                .getUser_list() != null && model.getD()
                                .getUser_list()
                                .size() > 0) {
                            newInstance(activity, model.getD()
                                    .getUser_list(), listener);
                        } else {
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });
    }

    /**
     * to_user_id	是	string	选中的用户id，多个用户中间用英文逗号隔开
     */
    private void accost(String userids) {
        // Sends the greeting as a multipart form with a single to_user_id field.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/recommendSayHiPacket"))
                .params("to_user_id", userids)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // The response can arrive after the user closed the screen, so the
                        // callback does nothing once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(R.string.accost_success);
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // 余额不足，提示充值
                        if (10009 == code) {
                            // On the low-balance code a recharge hint dialog is shown, and
                            // accepting it opens the recharge screen if this one is still alive;
                            // the screen itself stays open.
                            TxRechargeHintDialog.newInstance(TxAccostRecommendDialogActivity.this)
                                    .setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                                        @Override
                                        public void onRecharge() {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            TxRechargeActivity.luncher(TxAccostRecommendDialogActivity.this);
                                        }
                                    })
                                    .showDialog();
                        } else {
                            TxToastUtils.showCenterToast(msg);
                        }
                    }
                });
    }

    /**
     * Finishing by any route (close button, success or empty data) ends here, so the listener
     * fires once and is then cleared so a later instance cannot call it again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TxAppManager.getInstance().finishActivity(this);
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }
}

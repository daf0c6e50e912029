/*
 * Shows the current user's level screen. requestUserLevel posts to the user-level endpoint, and
 * bindData fills in the avatar, nickname, cycle, protect-card count, level and tip list. The
 * loading layout moves between the Loading, Empty, Success and Error states. The protect-card
 * button opens TxProtectCardDialog, and confirming it posts a use-card request that refreshes only
 * the card count. mTipData is the one list behind the anonymous tip adapter.
 */
package cn.nortetia.main.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.dialog.user.TxProtectCardDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.statusbar.TxStatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.user.TxHostLevelModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxHostLevelActivity extends BaseActivity {
    @BindView(R.id.mIvBack)
    AppCompatImageButton mIvBack;
    @BindView(R.id.mIvAvatar)
    FrescoImageView mIvAvatar;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    @BindView(R.id.mTvCycle)
    TextView mTvCycle;
    @BindView(R.id.mTvCurrentLevel)
    TextView mTvCurrentLevel;
    @BindView(R.id.mTvProtectCard)
    TextView mTvProtectCard;
    @BindView(R.id.mRecyclerTip)
    RecyclerView mRecyclerTip;
    @BindView(R.id.mLoadLayout)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.mTvUseProtectCard)
    TextView mTvUseProtectCard;

    /**
     * Backing list that the anonymous adapter reads directly for its count and rows; bindData
     * refills it and then notifies the adapter.
     */
    private final List<String> mTipData = new ArrayList<>();
    private CommRecyclerAdapter mTipAdapter;

    public static void luncher(Context context) {
        Intent intent = new Intent(context, TxHostLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_host_level;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The layout draws its own back button, so the base title bar is hidden. The status bar is
        // made immersive with light-style icons, and the base container is made transparent.
        setShowTitleBar(false);
        setImmersionStatue();
        TxStatusBarCompat.changeToLightStatusBar(this);
        setContentLayoutColor(R.color.transparent);
        if (mRlParent != null) {
            mRlParent.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }

        initTipList();
        mLoadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        // The reload action on the error or empty state simply repeats the level request.
        mLoadLayout.setOnReloadListener(view -> requestUserLevel());
    }

    @Override
    public void getInitData() {
        requestUserLevel();
    }

    private void initTipList() {
        mTipAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against binding a position beyond the tip list, for example while the
                // list is being refilled.
                if (position >= mTipData.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvContent, mTipData.get(position));
            }

            @Override
            public int getItemCount() {
                return mTipData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_host_level_tip;
            }
        };
        mRecyclerTip.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off, so the tip list does not drive nested scrolling on its
        // own.
        mRecyclerTip.setNestedScrollingEnabled(false);
        mRecyclerTip.setAdapter(mTipAdapter);
    }

    private void requestUserLevel() {
        // Every request, including a reload, first puts the layout back into Loading.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        OkGo.<TxHostLevelModel>post(TxNetConstant.setHttpUrl("/user/profile/userLevel"))
                .execute(new JsonCallback<TxHostLevelModel>() {
                    @Override
                    public void onRequestSuccess(TxHostLevelModel model, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // A reply with no model or no data is shown as Empty, not as an error.
                        if (model == null || model.getD() == null) {
                            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
                            return;
                        }

                        bindData(model.getD());
                        // The use-card button is made visible here, only after a response that
                        // contains data.
                        mTvUseProtectCard.setVisibility(View.VISIBLE);
                        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // On failure the layout shows Error, whose reload listener retries, and
                        // the server message is shown as a toast.
                        TxUiUtils.setLoadViewState(TxLoadingLayout.Error, mLoadLayout);
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void bindData(TxHostLevelModel.DBean mData) {

        FrescoConfig.getHeadController(mIvAvatar, mData.getUser_avatar());

        mTvNickname.setText(mData.getUser_nickname());
        mTvCycle.setText(mData.getCycle());
        // The card count is formatted into the localized count string. The same formatting is used
        // again after a card is used.
        mTvProtectCard.setText(getString(R.string.host_level_protect_card_count, mData.getInsurance_card()));
        // With an empty level value the level label is hidden, instead of showing blank text.
        if (TextUtils.isEmpty(mData.getUser_level())) {
            mTvCurrentLevel.setVisibility(View.GONE);

        } else {

            mTvCurrentLevel.setVisibility(View.VISIBLE);
            mTvCurrentLevel.setText(mData.getUser_level());
        }
        // Clearing first means each load replaces the tips. A null text list leaves the tips empty
        // instead of keeping the old ones.
        mTipData.clear();
        if (mData.getText() != null) {
            mTipData.addAll(mData.getText());
        }

        if (mTipAdapter != null) {
            mTipAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.mIvBack, R.id.mTvUseProtectCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                onBackPressed();

                break;
            case R.id.mTvUseProtectCard:
                onUseProtectCard();
                break;
        }
    }

    private void onUseProtectCard() {
        // The use-card request is sent only after the dialog's confirm action; dismissing the
        // dialog sends nothing.
        TxProtectCardDialog.newInstance().setOnConfirmListener(() ->
                requestUseInsuranceCard()
        )
                .show(getSupportFragmentManager(), "protectCard");

    }

    private void requestUseInsuranceCard() {
        // Shows the progress indicator while the card is used; both callbacks call done() to close
        // it.
        showDoing("", false, null);
        OkGo.<TxHostLevelModel>post(TxNetConstant.setHttpUrl("/user/profile/useInsuranceCard"))
                .execute(new JsonCallback<TxHostLevelModel>() {
                    @Override
                    public void onRequestSuccess(TxHostLevelModel model, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // Only the card count is refreshed from the reply; the other fields keep
                        // the values from the last level load.
                        if (model != null && model.getD() != null) {
                            mTvProtectCard.setText(getString(R.string.host_level_protect_card_count, model.getD().getInsurance_card()));
                        }
                        // The success toast is shown even when the reply carries no data.
                        TxToastUtils.showCenterToast("使用成功");
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }
                });

    }
}

/*
 * Shows the guard ranking for one user, whose id and name come from the launching Intent. The
 * screen has a loading layout, a top "guard angel" slot with an SVGA frame, a list of the other
 * guards, and a bottom bar with rank and score. TxUserBiz performs the list request and reports
 * back through requestSuccess and requestFail, which act only on the "UserGuardList" tag. In a
 * successful response the first entry fills the angel slot and is removed before the rest fill the
 * list. The response's guardian-state entries are kept for the rule dialog opened from the
 * subtitle.
 */
package cn.nortetia.main.activity.userhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.user.TxUserLvAndGuardActivity;
import cn.nortetia.main.adapter.userhome.TxUserGuardAdapter;
import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.dialog.userhome.TxGuardRuleDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.hn.library.view.text.TxSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.seldarel.model.user.TxUserGuardModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxUserGuardActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mTvName)
    TxSkinTextView mTvName;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mTvNum)
    TextView mTvNum;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.mIvGuardHead)
    FrescoImageView mIvGuardHead;
    @BindView(R.id.mSVGAGuardDecorate)
    SVGAImageView mSVGAGuardDecorate;
    @BindView(R.id.mTvGuardDecorate)
    TextView mTvGuardDecorate;
    @BindView(R.id.mTvGuardName)
    TextView mTvGuardName;
    @BindView(R.id.mTvGuardNum)
    TextView mTvGuardNum;
    @BindView(R.id.mLLBottom)
    LinearLayout mLLBottom;
    /**
     * First entry of the latest response, shown in the top slot and kept out of mData.
     */
    private TxUserGuardModel.DBean.ListBean mGuardAngel;
    private TxUserGuardAdapter mAdapter;
    private View mEmptyLayout;
    /**
     * Backing list passed to the adapter in initListener; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<TxUserGuardModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Page sent with each list request; it stays at 1 in this class, so every successful response
     * with entries replaces mData.
     */
    private int mPage = 1;
    private TxUserBiz mMsgBiz;
    private String mUserId;
    /**
     * Guardian-state entries from the last response, handed to the rule dialog when the subtitle
     * is tapped; the list is empty until a response arrives.
     */
    private ArrayList<TxUserGuardModel.DBean.GuardianStateBean> mRuleData = new ArrayList<>();

    @Override
    public void requesting() {
    }

    /**
     * Starts the screen with the id of the user whose guards are listed and the name used in the
     * title.
     */
    public static void luncher(Activity content, String userId, String userName) {
        content.startActivity(new Intent(content, TxUserGuardActivity.class).putExtra("userId", userId).putExtra("userName", userName));
    }


    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_user_guard;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        // The title is the guardian string formatted with the name passed in the Intent.
        setTitle(String.format(getString(R.string.guardian), getIntent().getStringExtra("userName")));
        setSubLeftDrawable(R.drawable.tx_icon_user_guard_rule);
        setShowSubTitle(true);
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxGuardRuleDialog dialog = TxGuardRuleDialog.newInstance(mRuleData);
                dialog.show(getSupportFragmentManager(), "");
            }
        });
        mMsgBiz = new TxUserBiz(this);
        mMsgBiz.setListener(this);
        mUserId = getIntent().getStringExtra("userId");
        initListener();

        // The header starts with the signed-in user's name and avatar and a score of "0" until a
        // response brings the real values.
        mTvName.setText(TxUserControl.getInstance().getUserName());
        FrescoConfig.getController(mIvImg, TxUserControl.getInstance().getUserAvatar());
        mTvContent.setText(String.format(TxUiUtils.getString(R.string.guard_num), "0"));
    }

    private void initListener() {
        // 4: loading state
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        // Retrying from the loading layout starts again from page 1.
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            getInitData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxUserGuardAdapter(mData, true);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        // Separate empty view for the list, inflated against the recycler's parent without being
        // attached; showEmptyView decides when it is used.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadView = mEmptyLayout.findViewById(R.id.mLoading);
        loadView.setErrorImage(R.drawable.empty_rank).setEmptyText(R.string.now_no_data_more);
        loadView.setLoadViewState(TxLoadingLayout.Empty, loadView);
        mLoadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data_me_guard);
        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        // Load-more ends at once without a further request, so the list holds only what the
        // initial request returned.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores click positions past the end of the backing list.
                if (position >= mData.size()) {
                    return;
                }
                TxUserHomeActivity.luncher(TxUserGuardActivity.this, mData.get(position).getUser_id());
            }
        });
    }

    @Override
    public void getInitData() {
        mMsgBiz.getGuardUserHomeList(mPage, mUserId, true);
    }

    @Override
    public void requestSuccess(String tag, String str, Object object) {
        if (mMsgBiz == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if ("UserGuardList".equals(tag)) {
            TxUserGuardModel model = (TxUserGuardModel) object;
            // A response with at least one entry shows content. For example, a list of 4 puts
            // entry 0 in the angel slot and the other 3 into mData.
            if (model.getD() != null && !model.getD().getList().isEmpty()) {
                // 0: normal state
                TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
                // the first entry is the guard angel, the rest fill the list
                mGuardAngel = model.getD().getList().get(0);
                setGuardAngelState();
                // Removed after being read so the angel is not also shown in the list.
                model.getD().getList().remove(0);
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
                TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            } else {
                // 1: no data state
                TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
            }
            // Load-more is closed on every response, with or without entries.
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
            // The bottom bar with rank and score appears only when the response carries user data
            // whose id is the signed-in user; otherwise it is hidden.
            if (model.getD() != null && model.getD().getUser_data() != null && !TextUtils.isEmpty(model.getD().getUser_data().getUser_id())) {
                if (TxUserControl.getInstance().isMe(model.getD().getUser_data().getUser_id())) {
                    mTvNum.setText(model.getD().getUser_data().getRank() + "");
                    mTvContent.setText(String.format(TxUiUtils.getString(R.string.guard_num), model.getD().getUser_data().getRank_score()));
                    mLLBottom.setVisibility(View.VISIBLE);
                } else {
                    mLLBottom.setVisibility(View.GONE);
                }
            } else {
                mLLBottom.setVisibility(View.GONE);
            }
            // Rule data is replaced on every response and left empty when the response has none.
            mRuleData.clear();
            if (model.getD() != null && model.getD().getGuardian_state() != null) {
                mRuleData.addAll(model.getD().getGuardian_state());
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mMsgBiz == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // On failure the loading layout switches to its empty state, and the list's empty view is
        // applied for whatever mData still holds.
        if ("UserGuardList".equals(tag)) {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    /**
     * When the angel has a user id, shows its avatar, name, score and day count under the angel
     * frame. Otherwise it hides the avatar, loads the empty frame, and picks the caption by
     * whether the listed user is the signed-in one.
     */
    private void setGuardAngelState() {
        if (mGuardAngel != null && !TextUtils.isEmpty(mGuardAngel.getUser_id())) {
            mIvGuardHead.setVisibility(View.VISIBLE);
            FrescoConfig.getStaticController(mIvGuardHead, mGuardAngel.getUser_avatar());
            setGuardAngelSvga("tx_svga_guard_angel.svga");
            mTvGuardDecorate.setText(R.string.guard_angel);
            mTvGuardName.setText(mGuardAngel.getUser_nickname());
            mTvGuardNum.setText(String.format(TxUiUtils.getString(R.string.guard_angel_num_and_day), mGuardAngel.getRank_score(), mGuardAngel.getDay()));
        } else {
            mIvGuardHead.setVisibility(View.GONE);
            setGuardAngelSvga("tx_svga_guard_angel_no.svga");
            if (TxUserControl.getInstance().isMe(mUserId)) {
                mTvGuardDecorate.setText(R.string.guard_no_angel);
            } else {
                mTvGuardDecorate.setText(R.string.guard_go_to_angel);
            }
        }
    }

    /**
     * Tapping the angel avatar opens that guard's profile only when an angel with an id is set;
     * tapping the bottom bar opens the level and guard screen with false.
     */
    @OnClick({R.id.mIvGuardHead, R.id.mLLBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvGuardHead:
                if (mGuardAngel == null || TextUtils.isEmpty(mGuardAngel.getUser_id())) {
                    return;
                }
                TxUserHomeActivity.luncher(TxUserGuardActivity.this, mGuardAngel.getUser_id());
                break;
            case R.id.mLLBottom:
                TxUserLvAndGuardActivity.luncher(TxUserGuardActivity.this, false);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the previous animation, then decodes the named asset and starts the result from frame
     * 0. The callback re-checks the view before using it, and a decode error is ignored.
     */
    private void setGuardAngelSvga(String assetName) {
        if (mSVGAGuardDecorate == null) {
            return;
        }
        clearSvgaAngel();
        try {
            SVGAParser.Companion.shareParser().decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (mSVGAGuardDecorate != null) {
                        mSVGAGuardDecorate.setVideoItem(svgaVideoEntity);
                        mSVGAGuardDecorate.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the SVGA animation with its frame cleared and also cancels any view animation on it.
     */
    private void clearSvgaAngel() {
        if (mSVGAGuardDecorate != null) {
            mSVGAGuardDecorate.stopAnimation(true);
            mSVGAGuardDecorate.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // The angel frame animation is stopped when the screen is destroyed.
        super.onDestroy();
        clearSvgaAngel();
    }
}

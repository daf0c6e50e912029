/*
 * Shows the current user's guard list with a header for the first entry, which is treated as the
 * guard angel. That entry's avatar, name, score and days appear above the list along with an SVGA
 * decoration. fetchData requests the page in mPage, and requestSuccess or requestFail update
 * mData, the paging and the load states. On page 1 the first entry is taken out of the response
 * into mGuardAngel before the rest fill mData, so it is not repeated as a row. mGuardAngel is then
 * read by the header click. The SVGA view is cleared before each new asset is decoded and when the
 * fragment is destroyed.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.setting.TxPrivateSettingActivity;
import cn.nortetia.main.activity.user.TxUserLvAndGuardActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.userhome.TxUserGuardAdapter;
import cn.nortetia.main.biz.TxUserBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.user.TxUserGuardModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:  我的守护
 */

public class TxMineGuardMeFragment extends BaseLayFragment implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.mTvGuardDecorate)
    TextView mTvGuardDecorate;
    @BindView(R.id.mIvGuardHead)
    FrescoImageView mIvGuardHead;
    @BindView(R.id.mTvGuardName)
    TextView mTvGuardName;
    @BindView(R.id.mTvGuardNum)
    TextView mTvGuardNum;
    @BindView(R.id.mSVGAGuardDecorate)
    SVGAImageView mSVGAGuardDecorate;

    private TxUserBiz mUserBiz;
    private TxUserGuardAdapter mAdapter;
    private List<TxUserGuardModel.DBean.ListBean> mData = new ArrayList<>();
    private int mPage = 1;
    private View mEmptyLayout;
    /**
     * Never reassigned in this class, so the requests, the adapter and the error text always use
     * the true case.
     */
    private boolean mIsGuardMe = true;


    public static TxMineGuardMeFragment getInstance() {

        return new TxMineGuardMeFragment();
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mUserBiz = new TxUserBiz(mActivity);
        mUserBiz.setListener(this);

        initListener();
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxUserGuardAdapter(mData, mIsGuardMe);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout emptyLoadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        // Here the list's own empty view only shows the empty state with a no-more-data text, and
        // no button action is attached to it.
        emptyLoadLayout.setErrorImage(R.drawable.empty_rank)
                .setEmptyText(R.string.now_no_data_more);
        emptyLoadLayout.setLoadViewState(TxLoadingLayout.Empty, emptyLoadLayout);

        // The no-data prompt lives on the main loading layout instead. requestSuccess switches
        // that layout to the error state when page 1 comes back empty, and its button posts the
        // main-page switch event and finishes the activity.
        mLoadLayout.setErrorImage(R.drawable.empty_rank)
                .setErrorText(mIsGuardMe ? R.string.now_no_data_guard_me : R.string.now_no_data_me_guard)
                .setErrorBtnText(R.string.looking_for_the_fate);
        mLoadLayout.setOnReloadListener(new TxLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                mActivity.finish();
            }
        });
        mRecycler.setAdapter(mAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= mData.size()) {
                    return;
                }
                TxUserHomeActivity.luncher(mActivity, mData.get(position).getUser_id());
            }
        });

    }

    @Override
    public void fetchData() {
        mUserBiz.getGuardUserList(mPage, TxUserControl.getInstance().getUserId(), mIsGuardMe);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object obj) {
        if (getActivity() == null || mUserBiz == null) {
            return;
        }
        if ("UserGuardList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUserGuardModel userGuardModel = (TxUserGuardModel) obj;
            // Set first so the loading view leaves its loading state on every response for this
            // tag; the empty page-1 branch below overrides it with the error prompt.
            TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
            if (userGuardModel.getD() != null && !userGuardModel.getD().getList().isEmpty()) {
                if (mPage == 1) {
                    // Page 1's first entry becomes the header and is removed from the response
                    // list before copying, and mData is cleared only after that. A first page of
                    // 20 therefore shows 1 entry in the header and 19 rows.
                    mGuardAngel = userGuardModel.getD().getList().get(0);
                    setGuardAngelState();
                    userGuardModel.getD().getList().remove(0);
                    mData.clear();
                }
                mData.addAll(userGuardModel.getD().getList());
                mAdapter.notifyDataSetChanged();
                TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            } else {
                // An empty later page keeps the rows already shown; only an empty first page shows
                // the prompt.
                if (mPage == 1) {
                    TxUiUtils.setLoadViewState(TxLoadingLayout.Error, mLoadLayout);
                }
            }
            // Receives the row count, which on page 1 is one less than the number of entries
            // returned because of the header.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            if (getActivity() instanceof TxUserLvAndGuardActivity && userGuardModel.getD() != null) {
                ((TxUserLvAndGuardActivity) getActivity()).showQuesionView(userGuardModel.getD().getGuardian_state());
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (getActivity() == null || mUserBiz == null) {
            return;
        }
        if ("UserGuardList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // Same rollback as the plain list: only a failed load-more decrements mPage and marks
            // the load-more as failed.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_mine_guard_me;
    }


    /**
     * Set only from page 1's first entry and null until then. A null entry and an entry without a
     * user id both count as no angel.
     */
    private TxUserGuardModel.DBean.ListBean mGuardAngel; //1守护天使

    /**
     * Has two states. Without a usable angel, the avatar is hidden and the no-angel animation and
     * text are shown. Otherwise the avatar, name and the score-and-days text are filled in.
     */
    private void setGuardAngelState() {
        if (mGuardAngel == null || TextUtils.isEmpty(mGuardAngel.getUser_id())) {
            mIvGuardHead.setVisibility(View.GONE);
            setGuardAngelSvga("tx_svga_guard_angel_no.svga");
            mTvGuardDecorate.setText(R.string.guard_no_angel);
        } else {
            mIvGuardHead.setVisibility(View.VISIBLE);
            FrescoConfig.getStaticController(mIvGuardHead, mGuardAngel.getUser_avatar());
            setGuardAngelSvga("tx_svga_guard_angel.svga");
            mTvGuardDecorate.setText(R.string.guard_angel);
            mTvGuardName.setText(mGuardAngel.getUser_nickname());
            // The format string receives the rank score and the day count, in that order.
            mTvGuardNum.setText(String.format(TxUiUtils.getString(R.string.guard_angel_num_and_day), mGuardAngel.getRank_score(), mGuardAngel.getDay()));
        }
    }


    /**
     * The settings link opens private settings. A head click opens the angel's home page only when
     * an angel with a user id is present, using the same test as setGuardAngelState.
     */
    @OnClick({R.id.mTvSetting, R.id.mIvGuardHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvSetting://私密设置
                TxPrivateSettingActivity.luncher(mActivity, false);
                break;
            case R.id.mIvGuardHead://守护天使
                if (mGuardAngel == null || TextUtils.isEmpty(mGuardAngel.getUser_id())) {
                    return;
                }
                TxUserHomeActivity.luncher(mActivity, mGuardAngel.getUser_id());
                break;
        }
    }

    private void setGuardAngelSvga(String assetsPath) {
        // Decoding is skipped when the SVGA view field is null.
        if (mSVGAGuardDecorate == null) {
            return;
        }
        // The running animation is stopped before a new asset replaces it.
        clearSvgaAngel();
        try {
            // The decode result arrives in a callback, so the view is checked again there;
            // stepToFrame(0, true) starts playback from the first frame. A decode error leaves the
            // view cleared.
            SVGAParser.Companion.shareParser().decodeFromAssets(assetsPath, new SVGAParser.ParseCompletion() {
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
            // An exception raised while starting the decode is only printed, and
            // setGuardAngelState still goes on to set the texts.
            e.printStackTrace();
        }
    }

    private void clearSvgaAngel() {
        if (mSVGAGuardDecorate != null) {
            // stopAnimation(true) also clears the displayed frame, and clearAnimation then removes
            // any view animation.
            mSVGAGuardDecorate.stopAnimation(true);
            mSVGAGuardDecorate.clearAnimation();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running SVGA animation once the fragment is destroyed.
        clearSvgaAngel();
    }
}

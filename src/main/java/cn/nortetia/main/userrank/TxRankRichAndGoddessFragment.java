package cn.nortetia.main.userrank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.rank.TxRichAndGoddessRankModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 财富榜 / 魅力榜：前三名在头部，第四名起在列表里（TxRanKRichAndGoddessAdapter 的序号从 4 开始）
 */
public class TxRankRichAndGoddessFragment extends BaseLayFragment implements BaseRequestStateListener {

    private static final String TYPE = "total";
    private static final int[] TOP_IDS = {R.id.mTvTop1, R.id.mTvTop2, R.id.mTvTop3};

    private boolean mIsFortune;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private View mHeader;
    private TxRanKRichAndGoddessAdapter mAdapter;
    private TxRankBiz mRankBiz;

    public static TxRankRichAndGoddessFragment newInstance() {
        return new TxRankRichAndGoddessFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the pager's adapter sets the tab's "id": "1" the wealth list, "2" the charm list
        mIsFortune = "1".equals(getArguments().getString("id"));
        mRankBiz = new TxRankBiz(mActivity);
        mRankBiz.setListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = view.findViewById(R.id.recyclerview);
        mRefresh = view.findViewById(R.id.ptr_refresh);
        mLoadLayout = view.findViewById(R.id.loading);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> fetchData());
        recycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new TxRanKRichAndGoddessAdapter(new ArrayList<>(), mIsFortune);
        mHeader = LayoutInflater.from(mActivity).inflate(R.layout.tx_header_rank_love, recycler, false);
        mAdapter.addHeaderView(mHeader);
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void fetchData() {
        if (mRankBiz != null) {
            mRankBiz.getRichAndGoddessRankData(TYPE, mIsFortune);
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String api, String msg, Object data) {
        if (getActivity() == null || mAdapter == null || !TxRankBiz.RankOtherData.equals(api)) {
            return;
        }
        TxUiUtils.closeRefresh(mRefresh);
        TxUiUtils.setLoadViewState(0, mLoadLayout);
        TxRichAndGoddessRankModel model = (TxRichAndGoddessRankModel) data;
        List<TxRichAndGoddessRankModel.DBean.ListBean> list = model.getD() == null || model.getD().getList() == null
                ? new ArrayList<>() : model.getD().getList();
        for (int i = 0; i < TOP_IDS.length; i++) {
            TextView top = mHeader.findViewById(TOP_IDS[i]);
            top.setText(i < list.size() ? list.get(i).getUser_nickname() : "");
        }
        mAdapter.setList(list.size() > 3 ? new ArrayList<>(list.subList(3, list.size())) : new ArrayList<>());
    }

    @Override
    public void requestFail(String api, int code, String msg) {
        if (getActivity() == null || mAdapter == null) {
            return;
        }
        TxUiUtils.closeRefresh(mRefresh);
        TxUiUtils.setLoadViewState(mAdapter.getData().isEmpty() ? 2 : 0, mLoadLayout);
    }
}

/*
 * Shows the detail of one air drop. A header carries the sender's avatar and name, the air-drop
 * name and the receive totals, and below it a paged list of receive records is loaded through
 * TxFamilyBiz. mPage drives the paging: pull-to-refresh and reload reset it to 1 and replace the
 * list, load-more increments it and appends, and a failed load-more steps it back. Each request
 * shows a progress dialog through requesting, and both callbacks call done afterwards.
 */
package cn.nortetia.main.activity.familly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.adapter.user.TxAirDropAdapter;

import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.entity.model.TxFamilyAirDropDetailModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.xg.shuimi.R;

import java.util.ArrayList;

/**
 * @Description: 空投详情
 */
public class TxFamilyAirDropActivity extends BaseActivity implements RequestStateListener {
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    private TxAirDropAdapter mAdapter;
    private FrescoImageView mIvImg;
    private TextView mTvName;
    private TextView mTvType;
    private TextView mTvDetail;
    private View mRlEmpty;
    private TxFamilyBiz mFamilyBiz;
    /**
     * Page to request next; pages are numbered from 1.
     */
    private int mPage = 1;
    /**
     * Read from the "airDropId" extra that actionStart puts on the intent.
     */
    private String mAirDropId;

    public static void actionStart(Context context, String airDropId) {
        context.startActivity(new Intent(context, TxFamilyAirDropActivity.class).putExtra("airDropId", airDropId));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        mAirDropId = getIntent().getStringExtra("airDropId");
        mFamilyBiz = new TxFamilyBiz(this);
        mFamilyBiz.setListener(this);
        setTitle("空投详情");
        initListener();
    }

    @Override
    public void getInitData() {
        mFamilyBiz.getDetailFamilyAirDrop(mAirDropId, mPage);
    }

    public void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });
        // The loading layout is switched to success at once, so progress is shown by the dialog in
        // requesting instead.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);

        mLoadLayout.setOnReloadListener(reloadView -> {
            mPage = 1;
            getInitData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxAirDropAdapter(new ArrayList<>());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list scrolls within 5 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(5);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage += 1;
            getInitData();
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        // The header holds both the summary and the empty placeholder, so the placeholder shows
        // below the summary instead of replacing it.
        View headView = LayoutInflater.from(this).inflate(R.layout.tx_air_drop_head, null);
        mIvImg = headView.findViewById(R.id.mIvImg);
        mTvName = headView.findViewById(R.id.mTvName);
        mTvType = headView.findViewById(R.id.mTvType);
        mTvDetail = headView.findViewById(R.id.mTvDetail);
        mRlEmpty = headView.findViewById(R.id.mRlEmpty);
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String type, String message, Object data) {
        if (mFamilyBiz == null || isFinishing())
            return;
        done();
        if ("FamilyAirDropDetail".equals(type)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFamilyAirDropDetailModel model = (TxFamilyAirDropDetailModel) data;
            if (model.getD() != null) {
                // An empty page adds nothing, so when a later page comes back empty the rows
                // already shown stay.
                if (!model.getD().getUser_gift_air_drop_receive().isEmpty()) {
                    if (mPage == 1) {
                        mAdapter.setList(model.getD().getUser_gift_air_drop_receive());
                    } else {
                        mAdapter.addData(model.getD().getUser_gift_air_drop_receive());
                    }
                }
                // The header is refilled on every successful page, not only the first.
                FrescoConfig.getController(mIvImg, model.getD().getUser_avatar());
                mTvName.setText(model.getD().getUser_nickname());
                mTvType.setText(model.getD().getGift_air_drop_name());
                // air_drop_detail_text is formatted with four values in this order: received
                // count, total count, received coins, total coins.
                mTvDetail.setText(String.format(TxUiUtils.getString(R.string.air_drop_detail_text), model.getD().getUser_gift_air_drop_total_receive_number(),
                        model.getD().getUser_gift_air_drop_total_number(), model.getD().getUser_gift_air_drop_total_receive_coin(),
                        model.getD().getUser_gift_air_drop_total_coin()));
            }
            setEmpty();
            // Passes the page, page size 20 and the adapter's item count to TxUiUtils to set the
            // load-more state.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        }
    }

    @Override
    public void requestFail(String type, int error, String message, MessageInfo bean) {
        if (mFamilyBiz == null || isFinishing())
            return;
        TxUiUtils.closeRefresh(mRefresh);
        done();
        setEmpty();
        // Only a failed load-more rolls the page back, so that the next attempt refetches the same
        // page; a failed first page leaves mPage at 1.
        if (mPage > 1) {
            mPage -= 1;
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    // 设置空布局
    public void setEmpty() {
        // Called after every response, success or failure, so the placeholder follows the current
        // list contents.
        if (mAdapter != null && mAdapter.getData() != null) {
            if (mAdapter.getData().isEmpty()) {
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mRlEmpty.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }
}

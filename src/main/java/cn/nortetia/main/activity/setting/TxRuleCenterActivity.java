/*
 * Shows a list of agreement entries loaded from the server, and opens the tapped entry's URL in
 * TxWebActivity. onCreateNew puts the loading layout into its Loading state and builds an adapter
 * that reads rows from mData. getInitData sends one POST request, and its callback fills mData,
 * refreshes the adapter and switches the layout to Success or Empty. The callback relies on
 * mAdapter having been created in onCreateNew before a response arrives.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.TxWebActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.user.TxUserProtocolCenterModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxRuleCenterActivity extends BaseActivity {
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * This is the only data source for binding, item count and clicks. It is only appended to on
     * success and never cleared, so a second successful load would repeat every row.
     */
    private List<TxUserProtocolCenterModel.DBean.ListBean> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_rule_center;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.rule_center);
        // The layout stays in the Loading state until one of the request callbacks below replaces
        // it.
        mLoading.setLoadViewState(TxLoadingLayout.Loading, mLoading);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        (mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                holder.setTextViewText(R.id.mTvRule, mData.get(position).getApp_agreement_name());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_rule_item;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        }).setOnItemClickListener(position -> {
            // Taps on positions outside mData are ignored, and so are entries with an empty URL,
            // so only rows with a link open a page.
            if (position < mData.size() && !TextUtils.isEmpty(mData.get(position).getApp_agreement_url())) {
                TxWebActivity.luncher(this, mData.get(position).getApp_agreement_name(), mData.get(position).getApp_agreement_url(), "Rule");
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void getInitData() {
        // The request is sent as a multipart POST, and no form fields are added here.
        PostRequest<TxUserProtocolCenterModel> request = OkGo.<TxUserProtocolCenterModel>post(TxNetConstant.setHttpUrl("/user/profile/appAgreementList")).isMultipart(true);
        request.execute(new JsonCallback<TxUserProtocolCenterModel>() {
            @Override
            public void onRequestSuccess(TxUserProtocolCenterModel data, String msg) {
                // A response that arrives after the activity has started finishing is dropped, so
                // its views are not updated.
                if (isFinishing()) return;
                // A null d and an empty list both lead to the Empty state.
                if (data.getD() == null || data.getD().getList().isEmpty()) {
                    //内容是空
                    mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
                } else {
                    mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
                    // New rows are appended to the existing list, and the adapter is then told to
                    // redraw everything.
                    mData.addAll(data.getD().getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (isFinishing()) return;
                // A failed request shows the same Empty state as an empty result, so the user sees
                // no difference between the two.
                mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
            }
        });
    }
}

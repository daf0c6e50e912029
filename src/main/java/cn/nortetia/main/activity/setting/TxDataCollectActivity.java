/*
 * Lists the user's collected-information entries and opens a detail screen for the one tapped.
 * onCreateNew puts the loading layout in its loading state and installs an adapter that reads
 * mData. getInitData posts one request. On success it fills mData and refreshes the adapter, or it
 * shows the empty state when nothing came back.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.user.TxUserCollectDataModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxDataCollectActivity extends BaseActivity {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;
    /**
     * Shared by the adapter and the request callback. It starts empty, so the list shows no rows
     * until the response adds to it.
     */
    private List<TxUserCollectDataModel.DBean.ListBean> mData = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_data_collect;
    }

    /**
     * Only defers to the base class; the screen's setup happens in onCreateNew.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.user_msg_use);
        // 4: loading state
        mLoading.setLoadViewState(TxLoadingLayout.Loading, mLoading);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                holder.setTextViewText(R.id.mTvData, mData.get(position).getCollect_info_title());
                // The position captured at bind time picks the entry, and that entry's id is
                // handed to the detail screen.
                holder.getView(R.id.mRlContent).setOnClickListener(view -> {
                    TxDataCollectDetailActivity.launch(TxDataCollectActivity.this, mData.get(position).getCollect_info_id());
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_commom_data;
            }
        });
    }

    @Override
    public void getInitData() {
        // Sent as multipart with no form fields.
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/InformationCollectionFirstData"))
                .isMultipart(true);
        request.execute(new JsonCallback<TxUserCollectDataModel>() {
            @Override
            public void onRequestSuccess(TxUserCollectDataModel jBean, String id) {
                // Once the activity is finishing, the answer is dropped and no views are touched.
                if (isFinishing()) {
                    return;
                }
                done();
                // 1: empty tips state, 0: content state
                if (jBean.getD() == null || jBean.getD().getList().isEmpty()) {
                    mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
                } else {
                    mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
                    // Entries are appended to what mData already holds, not replaced.
                    mData.addAll(jBean.getD().getList());
                    if (mRecycler.getAdapter() != null) {
                        mRecycler.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                // On failure only a toast is shown; the loading layout keeps whatever state it
                // had.
                TxToastUtils.showCenterToast(msg);
            }
        });

    }
}

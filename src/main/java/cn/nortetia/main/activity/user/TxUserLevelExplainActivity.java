/*
 * Shows the explanation screen for either the rich or the charm level system, chosen by the
 * "isRich" launch extra. onCreateNew reads the flag, sets the matching title and body text, and
 * builds a five-column grid adapter. getWithdrawInfo fetches the level list, gives each row an
 * icon from the matching TxLevelUtil list, and refreshes the grid. The adapter and the request
 * callback share mData: the callback clears and refills it, and the adapter reads it on every
 * bind.
 */
package cn.nortetia.main.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxLevelUtil;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.user.TxLevelExplainModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级说明
 */
public class TxUserLevelExplainActivity extends BaseActivity {
    @BindView(R.id.mTvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private CommRecyclerAdapter mAdapter;
    private boolean mIsRich = true;
    /**
     * Shared between the request callback, which replaces its contents, and the adapter, which
     * reads it. The item count always equals this list's size.
     */
    private List<TxLevelExplainModel.DBean.ListBean> mData = new ArrayList<>();

    /**
     * Pass true to explain rich levels and false to explain charm levels. The value travels as the
     * "isRich" extra read in onCreateNew.
     */
    public static void luncher(Activity activity, boolean isRich) {
        activity.startActivity(new Intent(activity, TxUserLevelExplainActivity.class).putExtra("isRich", isRich));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.level_explain);
        setShowBack(true);
        mIsRich = getIntent().getBooleanExtra("isRich", true);
        if (mIsRich) {
            mTvTitle1.setText(R.string.rich_level_explain_title);
            mTvContent.setText(R.string.rich_level_explain_content);
        } else {
            mTvTitle1.setText(R.string.charm_level_explain_title);
            mTvContent.setText(R.string.charm_level_explain_content);
        }
        initAdapter();
    }

    @Override
    public void getInitData() {
        getWithdrawInfo();
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_level_explain;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards the bind against a position beyond the current list, so a stale bind
                // cannot read past the end of mData.
                if (position >= mData.size()) return;
                ImageView mIvLv = holder.getView(R.id.mIvLv);
                // The icon resource is not part of the server data. It is filled in by the request
                // callback before notifyDataSetChanged, so it must be set before a row is bound.
                mIvLv.setImageResource(mData.get(position).getRes());
                holder.setTextViewText(R.id.mTvExp, mData.get(position).getLevel_exp());
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        // Five levels per grid row. For example, 12 levels fill three rows, with two items in the
        // last row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    public void getWithdrawInfo() {
        // Posts to the rule endpoint with no request parameters. The response body is parsed into
        // TxLevelExplainModel by JsonCallback.
        OkGo.<TxLevelExplainModel>post(TxNetConstant.setHttpUrl("/user/profile/ruleHref"))
                .execute(new JsonCallback<TxLevelExplainModel>() {

                    @Override
                    public void onRequestSuccess(TxLevelExplainModel baseModel, String msg) {
                        // Ignores the response when the screen is closing or the payload has no
                        // data object. In that case the list keeps its previous contents.
                        if (isFinishing() || baseModel.getD() == null)
                            return;
                        mData.clear();
                        mData.addAll(baseModel.getD().getList());
                        // Item i gets icon i from the matching level list. Items past the end of
                        // that list reuse its last icon. With 3 icons and 5 items, items 3 and 4
                        // both get icon index 2.
                        if (mIsRich) {
                            for (int i = 0; i < mData.size(); i++) {
                                if (i < TxLevelUtil.LEVELRICHDATA.size())
                                    mData.get(i).setRes(TxLevelUtil.LEVELRICHDATA.get(i));
                                else
                                    mData.get(i).setRes(TxLevelUtil.LEVELRICHDATA.get(TxLevelUtil.LEVELRICHDATA.size() - 1));
                            }
                        } else {
                            for (int i = 0; i < mData.size(); i++) {
                                if (i < TxLevelUtil.LEVELCHARMDATA.size())
                                    mData.get(i).setRes(TxLevelUtil.LEVELCHARMDATA.get(i));
                                else
                                    mData.get(i).setRes(TxLevelUtil.LEVELCHARMDATA.get(TxLevelUtil.LEVELCHARMDATA.size() - 1));
                            }
                        }
                        // Redraws the whole grid, because both the list contents and every icon
                        // may have changed.
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // A failure shows only the server message as a centred toast, and only if
                        // the screen is still open. The list is left unchanged.
                        if (isFinishing()) return;
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_level_explain;
    }
}

/*
 * Shows the collected-data entries for one id, fetched from the server for a chosen time range, as
 * a list whose rows expand into a nested list of details. launch passes the id as an extra, and
 * onCreateNew reads it, builds both adapters and wires up the time picker. getInitData posts the
 * id and mChooseTime, then refills mCollectData, which the outer adapter reads and whose expand
 * flags it toggles. Only one row is kept expanded at a time. A detail line containing the
 * click-to-view text opens TxDataCollectShowActivity with that entry's category and log content.
 */
package cn.nortetia.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.dialog.setting.TxUserDataTimeDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.user.TxUserCollectDataDetailModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxDataCollectDetailActivity extends BaseActivity {
    /**
     * Options for the time dialog, in a fixed order: year, three months, one month, seven days,
     * cancel. The time listener turns a picked option's index into the request value, so this
     * order must not change.
     */
    private ArrayList<String> mData = new ArrayList<>();

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;
    @BindView(R.id.mLlTimeChoose)
    LinearLayout mLlTimeChoose;
    @BindView(R.id.mTvTime)
    TextView mTvTime;

    /**
     * Backing list of the outer adapter, replaced as a whole on each non-empty response; each
     * bean's expand flag holds whether its row is open.
     */
    private List<TxUserCollectDataDetailModel.DBean.ListBean> mCollectData = new ArrayList<>();
    private CommRecyclerAdapter mCollectAdapter;
    /**
     * Read from the "id" intent extra and sent as collect_info_id; getStringExtra gives null if
     * the extra is absent.
     */
    private String mId = "";
    /**
     * Request value for collect_info_time; 1 matches the "last 7 days" label set in onCreateNew.
     */
    private int mChooseTime = 1;

    /**
     * Entry point; the id must be set here because onCreateNew reads it back under the same "id"
     * key.
     */
    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, TxDataCollectDetailActivity.class)
                .putExtra("id",id)
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_data_collect_detail;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("id");
        setShowBack(true);
        setTitle(R.string.user_msg_use);
        // Stays in the loading state until a response callback switches it to Empty or Success.
        mLoading.setLoadViewState(TxLoadingLayout.Loading, mLoading);

        mData.add(getString(R.string.the_most_recent_year));
        mData.add(getString(R.string.last_three_months));
        mData.add(getString(R.string.last_one_months));
        mData.add(getString(R.string.last_7_days));
        mData.add(getString(R.string.cancel));
        // The initial label has to agree with the default mChooseTime of 1, or the label and the
        // request would disagree.
        mTvTime.setText(getString(R.string.last_7_days));

        //show data
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mCollectAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_commom_data_detail;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against binding a position past the list, for example while the data is
                // being replaced.
                if (position >= mCollectData.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvData, mCollectData.get(position).getCollect_info_title());
                // The arrow icon mirrors the expand flag, which the item click handler toggles.
                if (mCollectData.get(position).isExpand()) {
                    holder.setImageResource(R.id.mIvRightGo, R.drawable.tx_icon_right_up);
                }
                else {
                    holder.setImageResource(R.id.mIvRightGo,R.drawable.tx_icon_right_down);
                }

                // The detail lines are rebuilt on every bind from the current bean, and the nested
                // adapter below captures them.
                List<String> data = new ArrayList<>();
                TxUserCollectDataDetailModel.DBean.ListBean listBean = mCollectData.get(position);
                data.add(String.format(getString(R.string.purpose_of_use), listBean.getCollect_info_purpose()));
                data.add(String.format(getString(R.string.usage_scenario), listBean.getCollect_info_scenario()));
                // Concatenating with "" turns the log stat into a string whatever its type, so the
                // format argument is always a string.
                data.add(String.format(getString(R.string.collection_status), "" + listBean.getCollect_info_log_stat()));
                // When skip is "N", the content is shown inline, or a hint to try another period
                // if it is empty. For any other value, a click-to-view line is added instead.
                if ("N".equals(listBean.getCollect_info_skip())) {
                    if (TextUtils.isEmpty(listBean.getCollect_info_content())) {
                        data.add(getString(R.string.please_query_other_time_periods));
                    }
                    else {
                        data.add(listBean.getCollect_info_content());
                    }
                }
                else {
                    data.add(getString(R.string.collection_click_to_view));
                }

                RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.mRecycler2);
                recyclerView.setHasFixedSize(true);
                // Vertical scrolling is turned off so the nested list shows all its lines inside
                // the outer row rather than scrolling by itself.
                recyclerView.setLayoutManager(new TxWrapLinearLayoutManager(TxDataCollectDetailActivity.this, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A new nested adapter is created on each bind, so a recycled holder never keeps
                // the previous row's lines.
                recyclerView.setAdapter(new CommRecyclerAdapter() {
                    @Override
                    protected int getLayoutID(int viewType) {
                        return R.layout.tx_adapter_data_detail_item;
                    }

                    @Override
                    protected void onBindView(BaseViewHolder itemHolder, int itemPosition) {
                        // Lines containing the click-to-view text get their last four characters
                        // coloured and become clickable. Every other line is set as plain text.
                        if (data.get(itemPosition).contains(getString(R.string.click_to_view))) {
                            SpannableString spannableString = new SpannableString(data.get(itemPosition));
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#AB4FE4")), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemHolder.setTextViewText(R.id.mTv1, spannableString);
                            itemHolder.getView(R.id.mTv1).setOnClickListener(v -> {
                                // Uses the outer row's position, captured from the enclosing bind,
                                // to pass that bean's category and log content to the viewer.
                                TxDataCollectShowActivity.launch(TxDataCollectDetailActivity.this, mCollectData.get(position).getCollect_info_log_category(),mCollectData.get(position).getCollect_info_log_content());
                            });
                        }
                        else {
                            itemHolder.setTextViewText(R.id.mTv1, data.get(itemPosition));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        return data.size();
                    }
                });
                // The content block's visibility follows the same expand flag as the arrow icon.
                if (mCollectData.get(position).isExpand()) {
                    holder.setGone(R.id.mLlContent,true);
                }
                else {
                    holder.setGone(R.id.mLlContent,false);
                }
            }

            @Override
            public int getItemCount() {
                return mCollectData.size();
            }
        };
        // Accordion behaviour: opening a row first closes the one already open. For example, with
        // row 2 open, a click on row 5 closes 2 and opens 5, while a click on row 2 simply closes
        // it.
        mCollectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mCollectData.size()) {
                    return;
                }
                if (!mCollectData.get(position).isExpand()) {
                    for (int i = 0; i < mCollectData.size(); i++) {
                        if (mCollectData.get(i).isExpand()) {
                            mCollectData.get(i).setExpand(false);
                            // Stopping at the first open row is enough because at most one row is
                            // ever expanded.
                            break;
                        }
                    }
                    mCollectData.get(position).setExpand(true);
                }
                else {
                    mCollectData.get(position).setExpand(false);
                }
                // A full refresh redraws both the row that closed and the row that opened.
                mCollectAdapter.notifyDataSetChanged();
            }
        });
        mRecycler.setAdapter(mCollectAdapter);
        mLlTimeChoose.setOnClickListener(v -> {
            TxUserDataTimeDialog.newInstance(mData)
                    .setListen(new TxUserDataTimeDialog.TimeListen() {
                        @Override
                        public void time(String time) {
                            // Index to request value: year (0) gives 4, three months 3, one month
                            // 2, seven days 1. A string not in mData has index -1 and gives 5.
                            int chooseTime = 4 - mData.indexOf(time);
                            // Picking the range already in use does not refetch.
                            if (chooseTime == mChooseTime) {
                                return;
                            }
                            // Keeps the value within 0 to 4; the 5 from an unknown string is
                            // rejected here.
                            if (chooseTime < 0 || chooseTime > mData.size() - 1) {
                                return;
                            }
                            mTvTime.setText(time);
                            mChooseTime = chooseTime;
                            // The label and mChooseTime are updated before the request so that
                            // getInitData sends the new value.
                            getInitData();
                        }
                    }).show(getSupportFragmentManager(), "");
        });
    }

    @Override
    public void getInitData() {
        // Sends the id and the time value as a multipart form post.
        OkGo.<TxUserCollectDataDetailModel>post(TxNetConstant.setHttpUrl("/user/profile/InformationCollectionLowerData"))
                .params("collect_info_id", mId)
                .params("collect_info_time", mChooseTime + "")
                .isMultipart(true)
                .execute(new JsonCallback<TxUserCollectDataDetailModel>() {
                    @Override
                    public void onRequestSuccess(TxUserCollectDataDetailModel body, String errorCode) {
                        // Responses that arrive after the activity has started finishing are
                        // ignored, so no views are touched.
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // A missing d object or an empty list shows the empty state and returns
                        // before the adapter is touched.
                        if (body.getD() == null || body.getD().getList().isEmpty()) {
                            mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
                            return;
                        }
                        mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
                        // The list is cleared before the new rows are added, so results from an
                        // earlier time range don't pile up.
                        mCollectData.clear();
                        mCollectData.addAll(body.getD().getList());
                        // Checked because the adapter is only created in onCreateNew.
                        if (mCollectAdapter != null) {
                            mCollectAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // On failure only a toast is shown; the loading state is left as it was.
                        TxToastUtils.showCenterToast(errorMsg);
                    }
                });
    }
}

/*
 * Shows a list of common questions for one question category and opens a detail screen when a
 * question is tapped. The arguments are set by newInstance and read back in initView, which also
 * sets up the list. In show-all mode initView loads the whole list at once. Otherwise the list
 * shows at most six rows and a "more" row opens the question-center screen for the same category.
 * fetchData posts the category id, appends the returned questions to mData, and switches the
 * loading layout to Success or Empty.
 */
package cn.nortetia.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.setting.TxQuestionCenterActivity;
import cn.nortetia.main.activity.setting.TxQuestionDetailActivity;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.TxServiceCenterModel;
import com.seldarel.model.TxServiceCommonModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 *常见问题
 */
public class TxCommonQuestionFragment extends BaseLayFragment {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLlCLickMore)
    RelativeLayout mLlCLickMore;
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;
    /**
     * Backing list for the adapter. Rows are always read from here by position, and fetchData only
     * appends to it.
     */
    private List<TxServiceCenterModel.DBean.ListBean.AutoQuestionLowerLevelBean> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    private String mType = "";
    private String mTitle = "";

    //不显示查看更多按钮
    private boolean mShowAll = false;

    public TxCommonQuestionFragment() {
    }

    /**
     * Packs the arguments under the keys "type", "title" and "showAll", which initView reads back
     * with the same names.
     */
    public static TxCommonQuestionFragment newInstance(String type, String title, boolean showAll) {
        Bundle args = new Bundle();
        TxCommonQuestionFragment fragment = new TxCommonQuestionFragment();
        args.putString("type", type);
        args.putBoolean("showAll", showAll);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts in the Loading state, so the list area shows loading until fetchData sets Success
        // or Empty.
        mLoading.setLoadViewState(TxLoadingLayout.Loading, mLoading);
        mType = getArguments().getString("type");
        mTitle = getArguments().getString("title");
        mShowAll = getArguments().getBoolean("showAll");
        // In show-all mode the "more" row is hidden, because every question is already listed.
        mLlCLickMore.setVisibility(mShowAll ? View.GONE : View.VISIBLE);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        (mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                // The question number is 1-based, so row 0 shows as question 1 in the
                // service_common_ques format.
                holder.setTextViewText(R.id.mTvQuestion, String.format(TxUiUtils.getString(R.string.service_common_ques), position + 1, mData.get(position).getAuto_question_title()));
                // In show-all mode every row except the last passes true to setGone for
                // mViewEmpty. The last row, and every row in the capped list, passes false.
                if (mShowAll && position < mData.size() - 1) {
                    holder.setGone(R.id.mViewEmpty, true);
                } else {
                    holder.setGone(R.id.mViewEmpty, false);
                }

            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_common_question;
            }

            @Override
            public int getItemCount() {
                // Caps the visible rows at six unless showing all. For example, 10 questions show
                // 6 rows, while 4 questions show all 4.
                if (mShowAll) {
                    return mData.size();
                } else {
                    if (mData.size() > 6) {
                        return 6;
                    } else {
                        return mData.size();
                    }
                }

            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a click position beyond the loaded data.
                if (position >= mData.size()) {
                    return;
                }
                TxQuestionDetailActivity.launch(mActivity, mData.get(position).getAuto_question_title(), mData.get(position).getAuto_question_result());

            }
        });
        mRecycler.setAdapter(mAdapter);
        // Only show-all mode loads data here. In capped mode nothing in this class calls
        // fetchData.
        if (mShowAll) {
            fetchData();
        }

    }

    @Override
    public void fetchData() {
        // Posts the category as auto_question_id in a multipart request.
        OkGo.<TxServiceCommonModel>post(TxNetConstant.setHttpUrl("/user/profile/CustomerServiceCenterViewMore"))
                .params("auto_question_id", mType)
                .isMultipart(true)
                .execute(new JsonCallback<TxServiceCommonModel>() {
                    @Override
                    public void onRequestSuccess(TxServiceCommonModel response, String msg) {
                        // Drops the result once the host activity is gone or finishing, so views
                        // are not touched after teardown.
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // A missing payload or an empty list both count as no data and show the
                        // Empty state.
                        if (response.getD() == null || response.getD().getList().isEmpty()) {
                            mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
                        } else {
                            mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
                            // Appends rather than replaces, so each successful call adds its items
                            // after those already held.
                            mData.addAll(response.getD().getList());
                            mAdapter.notifyDataSetChanged();
                            if (!mShowAll) {
                                // When fewer than six questions arrive in capped mode, all of them
                                // fit, so the "more" row is hidden. For example, 4 items hide it,
                                // while 6 or more keep it.
                                if (mData.size() < 6) {
                                    mLlCLickMore.setVisibility(View.GONE);
                                }
                            }

                        }

                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // A failed request shows the same Empty state as a reply with no
                        // questions.
                        mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_common_question;
    }

    @OnClick(R.id.mLlCLickMore)
    public void onViewClicked() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Passes the same category and title on, so the center screen covers the same questions.
        TxQuestionCenterActivity.launch(mActivity, mType, mTitle);
    }
}

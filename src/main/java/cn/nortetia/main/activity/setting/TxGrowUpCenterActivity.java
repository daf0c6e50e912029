/*
 * Shows a grow-up centre screen. It requests grow-up data from the server, writes last week's
 * score, this week's score and the last level into three text views, and fills two lists: one of
 * level rows and one of condition rows. onCreateNew sets the title, builds both adapters through
 * initView and shows the loading state. getInitData posts the request, and its success callback
 * either shows the Empty state or calls setData. setData rebuilds the shared mDataLimit and
 * mDataScore lists with a header row at index 0 and notifies the adapters, whose onBindView styles
 * row 0 as that header.
 */
package cn.nortetia.main.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.TxFemaleGrowModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/*
成长中心
 */
public class TxGrowUpCenterActivity extends BaseActivity
{
    /**
     * These fields are filled by the generated view binding, and its unbind sets them back to
     * null, which is why the request callback checks the text views for null before writing.
     */
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;
    @BindView(R.id.mLastWeek)
    TextView mLastWeek;
    @BindView(R.id.mThisWeek)
    TextView mThisWeek;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRecycler2)
    RecyclerView mRecycler2;
    @BindView(R.id.mTvUserType)
    TextView mTvUserType;
    /**
     * The anonymous adapters read mDataLimit and mDataScore directly, so setData refills these
     * lists in place and then notifies both adapters.
     */
    private CommRecyclerAdapter mAdapterLimit;
    private CommRecyclerAdapter mAdapterScore;
    private List<TxFemaleGrowModel.DBean.LevelConfigBean> mDataLimit = new ArrayList<>();
    private List<TxFemaleGrowModel.DBean.ConditionConfigBean> mDataScore = new ArrayList<>();


    @Override
    public int getContentViewId()
    {
        return R.layout.tx_activity_grow_up_center;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState)
    {
        setShowBack(true);
        setTitle(getString(R.string.grow_center));
        initView();
        // The loading state stays until the callback in getInitData switches it to Success or
        // Empty.
        mLoading.setLoadViewState(TxLoadingLayout.Loading,mLoading);
    }

    private void initView()
    {
        // setHasFixedSize tells RecyclerView that changes to the items do not change the size of
        // the view itself.
        mRecycler.setHasFixedSize(true);
        // Vertical scrolling is switched off in this layout manager, so the list does not scroll
        // by itself.
        TxWrapLinearLayoutManager layoutManager = new TxWrapLinearLayoutManager(this, TxWrapLinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(layoutManager);
        mAdapterLimit = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_gorp_up_score;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Returns early for a position past the end of mDataLimit instead of letting get
                // throw.
                if (position >= mDataLimit.size()) {
                    return;
                }
                RelativeLayout mRlContent = holder.getView(R.id.mRlContent);
                TextView mTvScore = holder.getView(R.id.mTvScore);
                TextView mTvTitle = holder.getView(R.id.mTvTitle);
                TextView mTvLimit = holder.getView(R.id.mTvLimit);

                // Row 0 is the header row that setData always inserts first, so it gets the tinted
                // background and gold text. Every other row gets a transparent background and the
                // shared black text colour. Because holders are recycled, both branches set all
                // three colours.
                if (position == 0) {
                    mRlContent.setBackgroundColor(Color.parseColor("#FFF9E7"));
                    mTvScore.setTextColor(Color.parseColor("#D89F00"));
                    mTvTitle.setTextColor(Color.parseColor("#D89F00"));
                    mTvLimit.setTextColor(Color.parseColor("#D89F00"));
                } else {
                    mRlContent.setBackgroundColor(ContextCompat.getColor(TxGrowUpCenterActivity.this, R.color.transparent));
                    mTvScore.setTextColor(ContextCompat.getColor(TxGrowUpCenterActivity.this, R.color.comm_text_color_black_hs));
                    mTvTitle.setTextColor(ContextCompat.getColor(TxGrowUpCenterActivity.this, R.color.comm_text_color_black_hs));
                    mTvLimit.setTextColor(ContextCompat.getColor(TxGrowUpCenterActivity.this, R.color.comm_text_color_black_hs));
                }
                // getScore, getLevel and getPower fill the score, title and limit columns. For the
                // header row these are the three column labels taken from string resources.
                mTvScore.setText(mDataLimit.get(position).getScore());
                mTvTitle.setText(mDataLimit.get(position).getLevel());
                mTvLimit.setText(mDataLimit.get(position).getPower());

                // false is passed to setGone for mViewEmpty on the first and last rows, and true
                // on the rows between. With three level entries the list holds four rows, so
                // positions 0 and 3 get false and positions 1 and 2 get true. With no entries, the
                // header alone is both first and last.
                if (position == 0 || position == mDataLimit.size() - 1) {
                    holder.setGone(R.id.mViewEmpty,false);
                } else {
                    holder.setGone(R.id.mViewEmpty,true);
                }
            }

            @Override
            public int getItemCount() {
                return mDataLimit.size();
            }
        };
        mRecycler.setAdapter(mAdapterLimit);



        // The second list is set up like the first, but its rows show two columns taken from
        // mDataScore.
        mRecycler2.setHasFixedSize(true);
        TxWrapLinearLayoutManager layoutManager2 = new TxWrapLinearLayoutManager(this, TxWrapLinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler2.setLayoutManager(layoutManager2);
        mAdapterScore = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_gorp_up_add;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mDataScore.size()) {
                    return;
                }
                RelativeLayout mRlContent = holder.getView(R.id.mRlContent);
                TextView mTvScore = holder.getView(R.id.mTvScore);
                TextView mTvLimit = holder.getView(R.id.mTvLimit);

                // Uses the same header styling as the first list, without a title column.
                if (position == 0) {
                    mRlContent.setBackgroundColor(Color.parseColor("#FFF9E7"));
                    mTvScore.setTextColor(Color.parseColor("#D89F00"));
                    mTvLimit.setTextColor(Color.parseColor("#D89F00"));
                } else {
                    mRlContent.setBackgroundColor(ContextCompat.getColor(TxGrowUpCenterActivity.this, R.color.transparent));
                    mTvScore.setTextColor(ContextCompat.getColor(TxGrowUpCenterActivity.this, R.color.comm_text_color_black_hs));
                    mTvLimit.setTextColor(ContextCompat.getColor(TxGrowUpCenterActivity.this, R.color.comm_text_color_black_hs));
                }

                mTvScore.setText(mDataScore.get(position).getTitle());
                mTvLimit.setText(mDataScore.get(position).getText());
                if (position == 0 || position == mDataScore.size() - 1) {
                    holder.setGone(R.id.mViewEmpty, false);
                } else {
                    holder.setGone(R.id.mViewEmpty, true);
                }
            }

            @Override
            public int getItemCount() {
                return mDataScore.size();
            }
        };
        mRecycler2.setAdapter(mAdapterScore);
    }

    @Override
    public void getInitData()
    {
        // Posts a multipart request with no parameters to the grow-up index path.
        final PostRequest<TxFemaleGrowModel> req = OkGo.<TxFemaleGrowModel>post(TxNetConstant.setHttpUrl("/user/user_grow_up/index")).isMultipart(true);
        req.execute(new JsonCallback<TxFemaleGrowModel>()
        {
            @Override
            public void onRequestSuccess(TxFemaleGrowModel model, String msg)
            {
                // A reply that arrives while the activity is finishing is dropped without touching
                // any views.
                if (isFinishing())
                    return;
                // A null d shows the Empty state and leaves both lists as they were; a failed
                // request does the same.
                if (model.getD() != null) {
                    mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
                    if (mLastWeek != null && mThisWeek != null && mTvUserType != null) {
                        // Last week's score, this week's score and the last level go straight into
                        // the three text views.
                        mLastWeek.setText(model.getD().getLast_score());
                        mThisWeek.setText(model.getD().getScore());
                        mTvUserType.setText(model.getD().getLast_level());
                    }
                    setData(model.getD());
                } else {
                    mLoading.setLoadViewState(TxLoadingLayout.Empty,mLoading);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (isFinishing())
                    return;
                mLoading.setLoadViewState(TxLoadingLayout.Empty,mLoading);
            }
        });
    }

    private void setData(TxFemaleGrowModel.DBean dBean) {
        // The header row is built locally from three string resources and always sits at index 0,
        // which onBindView styles as the header.
        TxFemaleGrowModel.DBean.LevelConfigBean levelConfigBean = new TxFemaleGrowModel.DBean.LevelConfigBean(getString(R.string.weekly_score1), getString(R.string.girl_title), getString(R.string.limits_of_authority));
        // Clearing first means a repeated load replaces the rows instead of appending to them. A
        // null config list leaves only the header row.
        mDataLimit.clear();
        mDataLimit.add(levelConfigBean);
        if (dBean.getLevel_config() != null) {
            mDataLimit.addAll(dBean.getLevel_config());
        }

        TxFemaleGrowModel.DBean.ConditionConfigBean scoreBean = new TxFemaleGrowModel.DBean.ConditionConfigBean(getString(R.string.conditions), getString(R.string.instructions));
        mDataScore.clear();
        mDataScore.add(scoreBean);
        if (dBean.getCondition_config() != null) {
            mDataScore.addAll(dBean.getCondition_config());
        }
        // Both adapters are refreshed in full after both lists have been rebuilt.
        mAdapterLimit.notifyDataSetChanged();
        mAdapterScore.notifyDataSetChanged();
    }
}

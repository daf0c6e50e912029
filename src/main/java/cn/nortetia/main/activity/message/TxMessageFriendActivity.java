/*
 * Shows a screen with three tabs for follow, friend and fan lists. A three-column RecyclerView
 * serves as the tab strip above a ViewPager, and each page is built by
 * TxMessageFriendFragment.getInstance from its index. The strip and pager share mSelectPos:
 * tapping a tab stores it and moves the pager, while the pager's page-selected callback writes it
 * back and redraws the strip, so the underline follows either input. Counts start from cached user
 * info in TxUserControl, are refreshed by getProfile in getInitData, and can also change through
 * an EventBus TxAddFollowModel.DBean event or the setXxxTabNum methods. Opening the fans page
 * clears the unread new-fans badge.
 */
package cn.nortetia.main.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.fragment.message.TxMessageFriendFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxUserControl;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.message.TxAddFollowModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息的好友列表
 */
public class TxMessageFriendActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Index of the selected tab, 0 to 2; read by onBindView to place the underline and by
     * initAdapter as the first pager page.
     */
    private int mSelectPos = 0;
    private CommRecyclerAdapter mAdapter;
    /**
     * Unread new-fans count, shown as a badge on tab 2 only.
     */
    private int mNewFansNum=0;
    /**
     * Counts are kept as strings so they can go straight into the tab TextViews; each stays "0"
     * until user info or a profile response supplies it.
     */
    private String mFollowNum="0";
    private String mFriendNum="0";
    private String mFansNum="0";

    /**
     * The tab index is passed as the "pos" extra, which onCreateNew reads with 0 as default.
     */
    public static void luncher(Context context,int defSelPos){
        Intent intent=new Intent(context,TxMessageFriendActivity.class);
        intent.putExtra("pos",defSelPos);
        context.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when absent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSelectPos=getIntent().getIntExtra("pos",0);
        setShowBack(true);
        setTitle(R.string.friend_list);
        // The badge count and cached totals are read before initAdapter so the first bind already
        // shows them; with no cached user info the totals stay "0" until getInitData's response.
        mNewFansNum= TxUserControl.getInstance().getUnReadNewFans();
        if(TxUserControl.getInstance().getUserInfo()!=null){
            mFollowNum= TxUserControl.getInstance().getUserInfo().getUser_follow_total();
            mFriendNum= TxUserControl.getInstance().getUserInfo().getUser_friend_total();
            mFansNum= TxUserControl.getInstance().getUserInfo().getUser_fans_total();
        }
        initAdapter();
    }

    private void initAdapter() {
        mAdapter=new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_message_friend_tab;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Positions map to follow, friend and fans in the same order as the pager pages,
                // so one index selects both the tab and the page.
                switch (position) {
                    case 0:
                        holder.setTextViewText(R.id.mTvTitleNum,mFollowNum);
                        holder.setTextViewText(R.id.mTvTitle,R.string.follow);
                        holder.getView(R.id.mTvNum).setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.setTextViewText(R.id.mTvTitleNum,mFriendNum);
                        holder.setTextViewText(R.id.mTvTitle,R.string.friend);
                        holder.getView(R.id.mTvNum).setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.setTextViewText(R.id.mTvTitleNum, mFansNum);
                        holder.setTextViewText(R.id.mTvTitle,R.string.fans);
                        if(mNewFansNum<=0){
                            holder.getView(R.id.mTvNum).setVisibility(View.GONE);
                        }else{
                            // Counts above 99 become "•••"; for example 150 shows "•••", 7 shows
                            // "7", and 0 or less hides the badge.
                            if(mNewFansNum>99){
                                holder.getView(R.id.mTvNum).setVisibility(View.VISIBLE);
                                holder.setTextViewText(R.id.mTvNum,"•••");
                            }else{
                                holder.getView(R.id.mTvNum).setVisibility(View.VISIBLE);
                                holder.setTextViewText(R.id.mTvNum,mNewFansNum+"");
                            }
                        }
                        break;
                }
                // Every bind resets the underline, so after a full refresh only the tab at
                // mSelectPos keeps it.
                if(mSelectPos==position){
                    holder.getView(R.id.mLine).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.mLine).setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                return 3;
            }

        };

        // Three columns with three items keep all tabs on one row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mSelectPos = pos;
                mViewPager.setCurrentItem(mSelectPos);
            }
        });
        //viewPager设置
        mViewPager.setOffscreenPageLimit(3);
        // FragmentPagerAdapter calls getItem only when no fragment for that index is held by the
        // fragment manager yet.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return TxMessageFriendFragment.getInstance(i);
            }
            @Override
            public int getCount() {
                return 3;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mSelectPos = i;
                // The fans page counts as read: the badge is cleared here and in TxUserControl, so
                // it stays cleared the next time the screen opens.
                if(i==2){
                    mNewFansNum=0;
                    TxUserControl.getInstance().setUnReadNewFans(0);
                }
                // A full refresh is used because both the old and the new tab change their
                // underline.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The strip already draws its underline from mSelectPos, so it is correct even if this
        // call triggers no page-selected callback.
        mViewPager.setCurrentItem(mSelectPos);
    }

    @Override
    public void getInitData() {
        TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
            @Override
            public void onSuccess(String method, TxLoginModel response, String content) {
                // The response can arrive after the screen closes; counts are then left alone.
                if(!TxMessageFriendActivity.this.isFinishing()){
                    // A response with no payload keeps the current counts, as does onError.
                    if(response.getD()!=null){
                        mFollowNum= response.getD().getUser_follow_total();
                        mFriendNum= response.getD().getUser_friend_total();
                        mFansNum= response.getD().getUser_fans_total();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError(int code, String errorStr) {
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_message_friend;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateNew so the finished activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置tab标签数据
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabNum(TxAddFollowModel.DBean bean) {
        // Runs on the main thread and replaces all three counts from the event payload.
        if(isFinishing())return;
        mFriendNum=bean.getUser_friend_total();
        mFollowNum=bean.getUser_follow_total();
        mFansNum=bean.getUser_fans_total();
        if(mAdapter!=null)mAdapter.notifyDataSetChanged();
    }

    /**
     * Updates one count and redraws only that tab; for example num 12 shows "12" on tab 0.
     */
    public void setFollowTabNum(int num) {
        mFollowNum = num + "";
        if (mAdapter != null) mAdapter.notifyItemChanged(0);
    }

    public void setFriendTabNum(int num) {
        mFriendNum = num + "";
        if (mAdapter != null) mAdapter.notifyItemChanged(1);
    }

    public void setFansTabNum(int num) {
        mFansNum = num + "";
        if (mAdapter != null) mAdapter.notifyItemChanged(2);
    }
}

/*
 * Runs the invite-friends screen: three tabs (invite, reward, rank), a header with two counters, a
 * bottom reward panel and a three-column grid of reward tiers. getInitData posts one request; its
 * success handler stores the response in mBean, rebuilds the grid data and shows the invite code.
 * The click handlers all read mBean, so they do nothing until that request has succeeded. Page
 * changes switch the header labels and the bottom panel, and setCoin appends a people unit on
 * every page except the reward page.
 */
package cn.nortetia.main.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.dialog.TxShareDialog;
import cn.nortetia.main.dialog.invite.TxInviteRuleDialog;
import cn.nortetia.main.dialog.invite.TxInviteShareImageDialog;
import cn.nortetia.main.dialog.invite.TxInviteSkillDialog;
import cn.nortetia.main.fragment.user.TxInviteAwardFragment;
import cn.nortetia.main.fragment.user.TxInvitePeopleFragment;
import cn.nortetia.main.fragment.user.TxInviteRankFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.TxScrollViewPagerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.account.TxInviteDataModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View fields are filled by ButterKnife once the content view is bound, and are nulled again on
 * unbind.
 */
public class TxInviteFriendActivity extends BaseActivity {
    @BindView(R.id.mTvInviteCode)
    TextView mTvInviteCode;
    @BindView(R.id.mTvHint1)
    TextView mTvHint1;
    @BindView(R.id.mTvHint2)
    TextView mTvHint2;
    @BindView(R.id.mTvCoin2)
    TextView mTvCoin2;
    @BindView(R.id.mTvCoin1)
    TextView mTvCoin1;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mRecyclerItem)
    RecyclerView mRecyclerItem;
    @BindView(R.id.mLlBottomContent)
    LinearLayout mLlBottomContent;
    @BindView(R.id.mTvCoin3)
    TextView mTvCoin3;
    @BindView(R.id.mTvCoin4)
    TextView mTvCoin4;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;

    private CommRecyclerAdapter mAwardAdapter;
    private List<TxInviteDataModel.DBean.InviteRankingBean> mRankData = new ArrayList<>();
    private UMShareAPI mShareAPI = null;
    /**
     * Holds the server's profit tiers in server order plus one "-1" entry at the end, which the
     * grid renders as a summary tile.
     */
    private List<TxInviteDataModel.DBean.ProfitBean> mAwardData = new ArrayList<>();
    private ShareAction mShareAction;
    /**
     * Latest response data; null until the first successful request, and every click branch
     * returns early while it is null.
     */
    private TxInviteDataModel.DBean mBean;

    /**
     * Parallel to mFragments: index i of each list describes the same page, so both must be kept
     * in the same order.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseScollLayFragment> mFragments = new ArrayList<>();

    /**
     * A null context returns without starting anything.
     */
    public static void launcher(Context mContext) {
        if (mContext == null)
            return;
        Intent It = new Intent(mContext,
                TxInviteFriendActivity.class);
        mContext.startActivity(It);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.mine_invite);
        setShowBack(true);
        // Must run before the header setup below, since it creates the tab pages, the page
        // listener and the grid adapter.
        initAdapter();
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        mViewPager.setCurrentItem(0);
        // Puts the header into the page 0 state by hand, because setCurrentItem(0) on a pager
        // already at 0 does not call onPageSelected.
        mTvCoin1.setVisibility(View.VISIBLE);
        mTvCoin2.setVisibility(View.VISIBLE);
        mTvHint1.setText(getString(R.string.number_of_people_invited_today));
        mTvHint2.setText(getString(R.string.total_number_of_inviters));
    }


    private void initAdapter() {
        // Tab ids "0", "1" and "2" match the page positions used in onPageSelected.
        mTitles.add(new TxTabCateBean("0", TxUiUtils.getString(R.string.invite_tab_invite)));
        mTitles.add(new TxTabCateBean("1", TxUiUtils.getString(R.string.invite_tab_reward)));
        mTitles.add(new TxTabCateBean("2", TxUiUtils.getString(R.string.invite_tab_rank)));
        mFragments.add(TxInvitePeopleFragment.getInstance());
        mFragments.add(TxInviteAwardFragment.getInstance());
        mFragments.add(TxInviteRankFragment.getInstance());
        TxScrollViewPagerAdapter adapter = new TxScrollViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // With a limit equal to the page count, all three fragments stay alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows invite counts, page 1 reward totals with the bottom panel, and any
                // other position (the rank page) hides both counters and clears the second label.
                if (position == 0) {
                    mLlBottomContent.setVisibility(View.GONE);
                    mTvCoin1.setVisibility(View.VISIBLE);
                    mTvCoin2.setVisibility(View.VISIBLE);
                    mTvHint1.setText(getString(R.string.number_of_people_invited_today));
                    mTvHint2.setText(getString(R.string.total_number_of_inviters));
                } else if (position == 1) {
                    mLlBottomContent.setVisibility(View.VISIBLE);
                    mTvCoin1.setVisibility(View.VISIBLE);
                    mTvCoin2.setVisibility(View.VISIBLE);
                    mTvHint1.setText(getString(R.string.total_bonus_gold));
                    mTvHint2.setText(getString(R.string.total_reward_points));
                } else {
                    mLlBottomContent.setVisibility(View.GONE);
                    mTvCoin1.setVisibility(View.GONE);
                    mTvCoin2.setVisibility(View.GONE);
                    mTvHint1.setText(getString(R.string.invite_tab_rank));
                    mTvHint2.setText("");
                }
                setCheckTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //奖励部分
        mAwardAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder dragHolder,
                                      int position) {
                // Guards against a bind for a position beyond the current list after it has been
                // cleared.
                if (position >= mAwardData.size()) {
                    return;
                }
                // The "-1" entry is the summary tile appended last in getInviteData; it uses a
                // smaller title and formats the coin name into its hint.
                if ("-1".equals(mAwardData.get(position).getProfit_value())) {
                    dragHolder.setTextViewText(R.id.mTvTitle, getString(R.string.gold_coin_awards_and_rewards));
                    ((TextView) dragHolder.getView(R.id.mTvTitle)).setTextSize(18);
                    dragHolder.setGone(R.id.mTvContent, false);
                    dragHolder.setTextViewText(R.id.mTvHint, String
                            .format(getString(R.string.maximum_reward_available), TxAppConfigUtil.getInstance().getCoinName()));
                } else {
                    ((TextView) dragHolder.getView(R.id.mTvTitle)).setTextSize(28);
                    dragHolder.setGone(R.id.mTvContent, true);
                    dragHolder.setTextViewText(R.id.mTvTitle, mAwardData.get(position).getProfit_value());
                    dragHolder.setTextViewText(R.id.mTvContent, mAwardData.get(position).getProfit_hint());
                    // Reads remarks and value from mBean's profit list at the same position, which
                    // lines up with mAwardData because that list copies the profit entries in
                    // order before the sentinel is added.
                    dragHolder.setTextViewText(R.id.mTvHint, String
                            .format(TxUiUtils.getString(R.string.friend_recharge_percent), mBean.getProfit().get(position).getProfit_remarks(), mBean.getProfit().get(position).getProfit_value()));

                }
            }

            @Override
            public int getItemCount() {
                return mAwardData.size();
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_invite_friend_content;
            }
        };
        mRecyclerItem.setHasFixedSize(true);
        // Three tiers per row, so two tiers plus the summary tile fill exactly one row.
        mRecyclerItem.setLayoutManager(new TxWrapGridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerItem.setAdapter(mAwardAdapter);

    }


    /**
     * Bolds the tab at index and sets every other tab to normal weight; any exception from the tab
     * layout is swallowed.
     */
    private void setCheckTitle(int index) {
        if (mSlidTab == null) return;
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == index) {
                    setTabTextStateTitle(index, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void setTabTextStateTitle(int index, boolean mState, SlidingTabLayout mTabLay) {
        if (mTabLay == null) return;
        // getTitleView may return null, and that tab is then skipped.
        TextView mTitle = mTabLay.getTitleView(index);
        if (mTitle != null)
            mTitle.setTypeface(Typeface.defaultFromStyle(mState ? Typeface.BOLD : Typeface.NORMAL));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_invite_friend;
    }


    @Override
    public void getInitData() {
        // The only place the invite data request starts; the rest of the screen waits on its
        // response.
        getInviteData();
    }

    @OnClick({R.id.mIvSkill, R.id.mTvCopy, R.id.mIvRule, R.id.mTvShareUrl2, R.id.mTvShareImage2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mTvShareImage2:  //二维码分享
                // The four dialog branches first pass showCanClickTouch; copying the code does
                // not.
                if (!showCanClickTouch())
                    return;
                // Both share branches need the share content block as well as mBean, since the
                // link and texts come from it.
                if (mBean == null || mBean.getShare_content() == null) {
                    return;
                }
                TxInviteShareImageDialog
                        .newInstance(mShareAction, mBean.getUser_invite_code(), mBean.getShare_content().getShare_link())
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.mTvShareUrl2:
                if (!showCanClickTouch())
                    return;
                if (mBean == null || mBean.getShare_content() == null) {
                    return;
                }
                TxShareDialog.newInstance(mShareAction, mBean.getShare_content().getShare_title(), mBean.getShare_content().getShare_content(), mBean.getShare_content().getShare_icon(), mBean.getShare_content().getShare_link(), "invite").setItemShareListener(new TxShareDialog.onShareDialogListener() {
                    @Override
                    public void sureClick() {

                    }
                }).show(getSupportFragmentManager(), "");
                break;

            case R.id.mIvRule:
                if (!showCanClickTouch())
                    return;
                if (mBean == null) {
                    return;
                }
                TxInviteRuleDialog.newInstance(mBean.getFixed()).show(getSupportFragmentManager(), "");
                break;

            case R.id.mIvSkill:
                if (!showCanClickTouch())
                    return;
                if (mBean == null) {
                    return;
                }
                TxInviteSkillDialog.newInstance(mBean.getParticipate_rules(), mBean.getSkills()).show(getSupportFragmentManager(), "");
                break;
            case R.id.mTvCopy:
                if (mBean == null) {
                    return;
                }
                // Copies whatever invite code the last response carried.
                TxUiUtils.copy(TxInviteFriendActivity.this, mBean.getUser_invite_code());
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so a share started from the dialogs can report back
        // after the other app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public void getInviteData() {
        OkGo.<TxInviteDataModel>post(TxNetConstant.setHttpUrl("/user/profile/InviteFriends"))
                .execute(new JsonCallback<TxInviteDataModel>() {
                    @Override
                    public void onRequestSuccess(TxInviteDataModel response, String tips) {
                        // The response can arrive after the activity has started finishing;
                        // touching views then is skipped.
                        if (isFinishing())
                            return;
                        // A response without data leaves mBean and the grid as they were.
                        if (response.getD() == null) {
                            return;
                        }

                        mBean = response.getD();

                        //奖励
                        mAwardData.clear();
                        if (mBean.getProfit() != null && !mBean.getProfit().isEmpty())
                            mAwardData.addAll(mBean.getProfit());
                        mAwardData.add(new TxInviteDataModel.DBean.ProfitBean("-1"));
                        mAwardAdapter.notifyDataSetChanged();

                        mTvInviteCode.setText(TxInviteFriendActivity.this.mBean.getUser_invite_code());
                        if (mBean != null && mBean.getShare_content() != null) {
                            // Stores the share link under "share_invite_url" for reads elsewhere
                            // in the app.
                            Hawk.put("share_invite_url", mBean.getShare_content().getShare_link());
                        }

                    }

                    @Override
                    public void onRequestFailure(int error, String msg) {
                        if (isFinishing())
                            return;
                        // Failure only shows a toast, so earlier data stays on screen.
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    /**
     * 设置顶部两项数据，非奖励页时追加人数单位
     */
    public void setCoin(String coin1, String coin2) {
        // On the reward page (item 1) the values show bare; on other pages the people string is
        // appended. On page 0, setCoin("5", "12") shows "5" and "12", each followed by that
        // string.
        if (mTvCoin1 != null)
            mTvCoin1.setText(String.format("%s%s", coin1, mViewPager.getCurrentItem() == 1 ? "" : getString(R.string.people)));
        if (mTvCoin2 != null)
            mTvCoin2.setText(String.format("%s%s", coin2, mViewPager.getCurrentItem() != 1 ? getString(R.string.people) : ""));
    }


    /**
     * 设置底部奖励数据
     */
    public void setBottomCoin(String coin1, String coin2) {
        // The null checks let this run safely after unbind has cleared the views.
        if (mTvCoin3 != null)
            mTvCoin3.setText(coin1);
        if (mTvCoin4 != null)
            mTvCoin4.setText(coin2);
    }

}

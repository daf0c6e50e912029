/*
 * Four-tab pager for choosing people to invite into a family. getInitData builds the tab list,
 * where each tab has a type number and a title. The adapter gives position 0 a near-chat fragment
 * and the other positions friend fragments. Every fragment gets its tab's type, the flag true and
 * the family id from the launching intent. The sliding tab strip is then bound to the pager and
 * both start on the first tab.
 */
package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.fragment.message.TxMessageFriendFragment;
import cn.nortetia.main.fragment.message.TxMessageNearChatFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 家族提出邀请
 */

public class TxFamilyInviteActivity extends BaseActivity {

    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Tab order matters, because the adapter picks the fragment class by position and takes the
     * type number from the entry at that position.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();

    /**
     * The id is stored under "familyId", the same key getInitData reads back.
     */
    public static void luncher(Activity context, String familyId) {

        Intent intent = new Intent(context, TxFamilyInviteActivity.class);

        intent.putExtra("familyId", familyId);

        context.startActivity(intent);

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        setTitle(R.string.friend_list);

        setShowBack(true);

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_family_invite;
    }

    @Override
    public void getInitData() {

        // Null if the screen was started without the extra, and it is passed to the fragments
        // unchanged.
        String mFamilyId = getIntent().getStringExtra("familyId");


        // Clearing first stops the tabs from doubling if this method runs again.
        mTitles.clear();

        mTitles.add(new TxTabCateBean(0, getString(R.string.near_chat)));

        mTitles.add(new TxTabCateBean(1, getString(R.string.friend)));

        // Type 0 also appears at position 0, but "follow" gets a friend fragment with type 0 while
        // "near chat" gets a near-chat fragment.
        mTitles.add(new TxTabCateBean(0, getString(R.string.follow)));

        mTitles.add(new TxTabCateBean(2, getString(R.string.fans)));


        // The limit equals the tab count (4), so every page stays alive and switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(mTitles.size());

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int pos) {
                // Position 0 gives the near-chat fragment. Positions 1, 2 and 3 give friend
                // fragments with types 1, 0 and 2.
                if (pos == 0) {
                    return TxMessageNearChatFragment.getInstance(mTitles.get(pos).getPos(), true, mFamilyId);
                } else {
                    return TxMessageFriendFragment.getInstance(mTitles.get(pos).getPos(), true, mFamilyId);
                }

            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (mTitles == null && mTitles.size() <= 0) {
                    return super.getPageTitle(position);
                }
                return mTitles.get(position).getName();
            }

            @Override
            public int getCount() {
                return mTitles.size();
            }
        });

        // The strip is bound after the adapter is set so that it can read the page count and
        // titles.
        mSlidTab.setViewPager(mViewPager);


        // Both the pager and the strip are set to the first tab to keep them in step.
        mViewPager.setCurrentItem(0);

        mSlidTab.setCurrentTab(0);


    }
}

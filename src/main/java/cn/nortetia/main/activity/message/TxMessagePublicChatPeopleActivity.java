/*
 * Shows a group's members in two tabs, each a TxMessagePublicChatPeopleFragment, inside a
 * ViewPager with a sliding tab strip. The screen is started for a result. The type extra decides
 * whether selection controls appear: only "gift" shows the select-all subtitle and the bottom bar.
 * Select all, cancel and the count label all reach the fragments by index 0 and 1, so they depend
 * on initListener having added exactly two fragments in that order.
 */
package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.fragment.message.TxMessagePublicChatPeopleFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.config.TxConstants;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMessagePublicChatPeopleActivity extends BaseActivity {

  @BindView(R.id.mSlidTab)
  SlidingTabLayout mSlidTab;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;
  @BindView(R.id.mTvSure)
  TextView mTvSure;
  @BindView(R.id.mLLBottom)
  LinearLayout mLLBottom;
  private List<TxTabCateBean> mTitles = new ArrayList<>();
  private List<BaseLayFragment> mFragments = new ArrayList<>();
  private List<String> mSelectData = new ArrayList<>();
  /**
   * This default is overwritten in onCreateNew by the "type" extra, which may be null. A null type
   * is handled like any non-gift type.
   */
  private String mType = "user";
  private String mGroupId;

  private boolean mIsSelectAll = false;

  public static void luncer(Activity activity, String type, String groupId) {
    // The caller matches the result by request code PUBLIC_CHAT_ALTER.
    activity.startActivityForResult(
        new Intent(activity, TxMessagePublicChatPeopleActivity.class).putExtra("type",
            type).putExtra("groupId", groupId), TxConstants.IntegerNum.PUBLIC_CHAT_ALTER);
  }

  @Override
  public int getContentViewId() {
    return R.layout.tx_activity_message_public_chat_people;
  }

  @Override
  public void onCreateNew(Bundle savedInstanceState) {
    setTitle(R.string.member_list);
    setShowBack(true);

    setShowSubTitle(true);
    mSubtitle.setText(R.string.select_all);
    mSubtitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the flag and pushes the same value to both tabs, so they stay in step: the first
        // tap selects all and the second clears all.
        if (mIsSelectAll) {
          mIsSelectAll = false;
        } else {
          mIsSelectAll = true;
        }
        ((TxMessagePublicChatPeopleFragment) mFragments.get(0)).selectAll(mIsSelectAll);
        ((TxMessagePublicChatPeopleFragment) mFragments.get(1)).selectAll(mIsSelectAll);
      }
    });

    mType = getIntent().getStringExtra("type");
    mGroupId = getIntent().getStringExtra("groupId");

    // Tabs are built before visibility is decided, so every type gets the same two tabs.
    initListener();

    if (!"gift".equals(mType)) {
      setShowSubTitle(false);
      mLLBottom.setVisibility(View.GONE);
    } else {
      setShowSubTitle(true);
      mLLBottom.setVisibility(View.VISIBLE);
    }
  }

  private void initListener() {
    mTitles.clear();
    mFragments.clear();
    // Both tabs carry the same type and group id; only the title differs.
    mTitles.add(new TxTabCateBean(mType, TxUiUtils.getString(R.string.girl_god), mGroupId));
    mTitles.add(new TxTabCateBean(mType, TxUiUtils.getString(R.string.boy_god), mGroupId));
    mFragments.add(TxMessagePublicChatPeopleFragment.getInstance());
    mFragments.add(TxMessagePublicChatPeopleFragment.getInstance());

    TxTabPagerLazyAdapter adapter = new TxTabPagerLazyAdapter(getSupportFragmentManager(),
        mFragments,
        mTitles);
    // A limit equal to the page count (2) keeps both pages alive, so the select-all calls also
    // reach the fragment that is off screen.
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
        setCheckTitle(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void setCheckTitle(int position) {
    // Returns early while finishing or when the tab strip is unbound. Any exception from tab
    // styling is swallowed, which only leaves the tab styles unchanged.
    if (isFinishing() || mSlidTab == null) return;
    try {
      // Example: with two tabs and position 1, tab 0 is set to normal and tab 1 to bold.
      for (int i = 0; i < mTitles.size(); i++) {
        if (i == position) {
          setTabTextStateBold(position, true, mSlidTab);
        } else {
          setTabTextStateBold(i, false, mSlidTab);
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void getInitData() {
  }

  @OnClick({ R.id.mTvCancelSelect, R.id.mTvSure}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mTvSure:
        mSelectData.clear();
        break;
      case R.id.mTvCancelSelect:
        // Cancel also resets the flag, so the next subtitle tap selects all again instead of
        // clearing.
        mIsSelectAll = false;
        ((TxMessagePublicChatPeopleFragment) mFragments.get(0)).selectAll(mIsSelectAll);
        ((TxMessagePublicChatPeopleFragment) mFragments.get(1)).selectAll(mIsSelectAll);
        break;
    }
  }

  private void setSelectNum() {
    // The label is the sure text followed by both tabs' counts summed in parentheses. For example,
    // 3 and 2 selected give the text plus "(5)".
    mTvSure.setText(TxUiUtils.getString(R.string.sure)
        + "("
        + (((TxMessagePublicChatPeopleFragment) mFragments.get(0)).getSelectNum()
        + ((TxMessagePublicChatPeopleFragment) mFragments.get(1)).getSelectNum())
        + ")");
  }
}

/*
 * Hosts three greeting-editing pages (voice, text, photo) in a ViewPager tied to a sliding tab
 * strip. Tab styling marks the selected tab with larger bold text and puts a task icon on any tab
 * whose greeting task is flagged. getInitData asks TxUserBiz for the greeting task list, and the
 * reply arrives through requestSuccess under the key "UserGetRegisterTask". The first three
 * entries of that list set the flags for the voice, text and photo tabs by position, and the tab
 * styling is then applied again.
 */
package cn.nortetia.main.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.fragment.user.TxGreetingPhotoFragment;
import cn.nortetia.main.fragment.user.TxGreetingTextFragment;
import cn.nortetia.main.fragment.user.TxGreetingVoiceFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxUtils;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.user.TxUserGreetingTaskDodel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxCustomGreetingActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Parallel lists: index 0 is voice, 1 is text, 2 is photo, matching tab ids "1" to "3" and the
     * switch in setTabTextStateTitle.
     */
    private List<TxTabCateBean> mTitls = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private TxUserBiz userBiz;
    /**
     * Set from the task list by position and only ever switched on, never cleared.
     */
    private boolean voiceTask = false;
    private boolean TextTask = false;
    private boolean photoTask = false;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, TxCustomGreetingActivity.class));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.edit_greeting_content);
        setShowSubTitle(false);
        setToolLineVisibility(false);
        // The biz reports results back through this activity's BaseRequestStateListener callbacks.
        userBiz = new TxUserBiz(this);
        userBiz.setListener(this);
        initListener();
    }

    @Override
    public void getInitData() {
        userBiz.getGreetingTask();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_user_custom_greeting;
    }


    /**
     * Both lists are cleared first so repeated calls do not add duplicate tabs.
     */
    private void initListener() {
        mTitls.clear();
        mFragments.clear();
        mTitls.add(new TxTabCateBean("1", getString(R.string.voice_greeting_center)));
        mTitls.add(new TxTabCateBean("2", getString(R.string.text_greeting_center)));
        mTitls.add(new TxTabCateBean("3", getString(R.string.photo_gallery)));
        mFragments.add(TxGreetingVoiceFragment.newInstance());
        mFragments.add(TxGreetingTextFragment.newInstance());
        mFragments.add(TxGreetingPhotoFragment.newInstance());
        TxTabPagerLazyAdapter adapter = new TxTabPagerLazyAdapter(getSupportFragmentManager(), mFragments, mTitls);
        // An offscreen limit of 3 keeps every page alive, so mFragments.get(0) stays the voice
        // fragment that is cast below.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
                // Voice playback is released only when the text page (position 1) is selected.
                if (position == 1) {
                    //退出 释放声音
                    ((TxGreetingVoiceFragment) mFragments.get(0)).releaseSound();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Restyles every tab so that only position is marked selected. It does nothing while finishing
     * or without a tab strip, and any exception thrown while restyling is swallowed.
     */
    private void setCheckTitle(int position) {
        if (isFinishing()) {
            return;
        }
        if (mSlidTab == null) {
            return;
        }

        try {
            for (int i = 0; i < mTitls.size(); i++) {
                if (i == position) {
                    setTabTextStateTitle(i, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }

    }


    @Override
    protected void setTabTextStateTitle(int pos, boolean isCheck, SlidingTabLayout mSlidTab) {
        if (null == mSlidTab) {
            return;
        }
        TextView tv = mSlidTab.getTitleView(pos);
        tv.setTextSize(isCheck ? 16 : 14);
        tv.setTypeface(isCheck ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (pos) {
            case 0:
                if (voiceTask) {
                    tv.setCompoundDrawablePadding(TxUtils.dip2px(this, 2));
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tx_icon_greeting_task, 0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
            case 1:
                if (TextTask) {
                    tv.setCompoundDrawablePadding(TxUtils.dip2px(this, 2));
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tx_icon_greeting_task, 0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
            case 2:
                if (photoTask) {
                    tv.setCompoundDrawablePadding(TxUtils.dip2px(this, 2));
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tx_icon_greeting_task, 0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String key, String msg, Object obj) {
        if (null == userBiz) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Only the greeting-task reply is handled; obj is cast to the task model for that key.
        if ("UserGetRegisterTask".equals(key)) {
            TxUserGreetingTaskDodel model = (TxUserGreetingTaskDodel) obj;
            // Flags are updated only when the reply carries a non-empty task list.
            if (model.getD() != null && model.getD().getOnce_task_list().size() > 0) {
                GreetingTaskShow(model);
            }
        }
    }

    @Override
    public void requestFail(String key, int type, String msg) {
        if (null == userBiz) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if ("UserGetRegisterTask".equals(key)) {
        }
    }

    /**
     * 显示任务
     */
    private void GreetingTaskShow(TxUserGreetingTaskDodel model) {
        // List positions 0–2 map to the voice, text and photo tabs. For example, a two-entry list
        // with both displays "Y" flags voice and text and leaves photo as it was.
        if (model.getD().getOnce_task_list().size() > 0) {
            if ("Y".equals(model.getD().getOnce_task_list().get(0).getDisplay())) voiceTask = true;
        }

        if (model.getD().getOnce_task_list().size() > 1) {
            if ("Y".equals(model.getD().getOnce_task_list().get(1).getDisplay()))
                TextTask = true;
        }
        if (model.getD().getOnce_task_list().size() > 2) {
            if ("Y".equals(model.getD().getOnce_task_list().get(2).getDisplay()))
                photoTask = true;
        }
        // Re-applies styling on the current tab so the icons appear without waiting for a page
        // change.
        if (mViewPager != null) setCheckTitle(mViewPager.getCurrentItem());
    }


}

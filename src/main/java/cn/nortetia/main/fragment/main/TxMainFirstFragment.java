/*
 * Shows a tab strip and pager whose single page is the home fragment, plus a join button and a
 * shaking hint text. The join button's label and visibility come from a certification state
 * fetched through TxUserControl and cached in mSetBean. Page changes, onResume and
 * setUserVisibleHint all lead to showJoinBtn, either from the cache or after a fresh fetch. When
 * the cover status is "Y", the first visible display asks TxVideoBiz for a hint whose result
 * arrives in requestSuccess. Otherwise a hint message shakes, at most once per formatted date
 * stored in preferences.
 */
package cn.nortetia.main.fragment.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.smallvideo.TxSmallVideoApplyActivity;
import cn.nortetia.main.biz.TxVideoBiz;
import cn.nortetia.main.fragment.home.TxHomeFragment;

import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.control.TxUserControl;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.seldarel.bean.TxTabCateBean;
import com.seldarel.model.setting.TxSettingStateModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMainFirstFragment extends BaseLayFragment implements BaseRequestStateListener {
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.mTvSendCallHint)
    TextView mTvSendCallHint;

    @BindView(R.id.mTvJoin)
    TextView mTvJoin;

    /**
     * Parallel lists: entry i of mTitles is the tab title for the fragment at entry i of
     * mFragments, and setCheckTitle walks mTitles by index.
     */
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();


    /**
     * Created in initView; requestSuccess ignores callbacks while it is still null.
     */
    private TxVideoBiz mVideoBiz;
    /**
     * Cleared the first time the cover status is "Y" while the fragment is visible, so
     * getHintOpenVideoCall is requested at most once per fragment instance.
     */
    private boolean mIsFirst = true;
    /**
     * showJoinBtn calls startSendCallHintAnim only while this is true; it turns false only once
     * the hint passes its visibility and date checks.
     */
    private boolean mIsFirstHintJoin = true;

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_main_first;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        mVideoBiz = new TxVideoBiz(mActivity);
        // The listener is set before any request, so the hint result reaches requestSuccess and
        // failures reach requestFail.
        mVideoBiz.setListener(this);

        mTitles.add(new TxTabCateBean("selected", TxUiUtils.getString(R.string.main_square)));
        mFragments.add(TxHomeFragment.getInstance());

        TxTabPagerLazyAdapter pageAdapter = new TxTabPagerLazyAdapter(getChildFragmentManager(),
                mFragments, mTitles);
        // A limit equal to the page count keeps every page alive; with the one home page this is
        // 1.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(pageAdapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        // The page change listener is added only after this point, so the first tab's enlarged
        // bold title has to be set by hand here.
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setCheckTitle(i);
                // The first page hides the join button and stops the hint; other pages reuse the
                // cached state (isRefresh false) and fetch only when nothing is cached yet.
                if (i == 0) {
                    mTvJoin.setVisibility(View.GONE);
                    mTvSendCallHint.clearAnimation();
                    mTvSendCallHint.setVisibility(View.GONE);
                } else {
                    getJoinBtnState(false);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Styles the tab at index as checked and every other tab as unchecked; any exception from the
     * title lookup is swallowed so a page change cannot crash here.
     */
    private void setCheckTitle(int index) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }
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

    protected void setTabTextStateTitle(int index, boolean isChecked, SlidingTabLayout mTab) {
        if (mTab == null) {
            return;
        }
        TextView tv = mTab.getTitleView(index);
        if (tv != null) {
            // Checked tabs get size 22 and bold, unchecked tabs 16 and normal; setTextSize with
            // one float argument uses sp units.
            tv.setTextSize(isChecked ? 22 : 16);
            tv.setTypeface(Typeface.defaultFromStyle(isChecked ? Typeface.BOLD : Typeface.NORMAL));
        }

    }


    /**
     * Certification state from the last successful fetch; while null the join button stays hidden
     * and a click does nothing.
     */
    private TxSettingStateModel.DBean mSetBean;

    @OnClick({R.id.mTvJoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvJoin:
                // The hint is stopped and hidden on every click, whatever the flags below decide.
                mTvSendCallHint.clearAnimation();
                mTvSendCallHint.setVisibility(View.GONE);
                // The literal comes first in each comparison, so a null flag counts as not "Y";
                // only a real-certified user reaches the apply screen, and anyone else gets the
                // certification dialog.
                if (mSetBean != null && "Y".equals(mSetBean.getUser_cover_display())) {
                    if ("Y".equals(mSetBean.getUser_real_certification_flg())) {
                        TxSmallVideoApplyActivity.luncher(mActivity, mSetBean.getUser_cover_check_status());
                    } else {
                        TxRealPeopleCertifyDialog.newInstance().show(getChildFragmentManager(), "");
                    }
                }
                break;
        }
    }


    private void startSendCallHintAnim(String tipMsg) {
        // The hint is skipped when the fragment is not visible or its views are unbound.
        if (!isVisibleToUser) {
            return;
        }
        if (mTvSendCallHint == null) {
            return;
        }
        // The preference holds the value TxDateUtils.dateFormat gave for the epoch seconds of the
        // last show; if today's value matches, the hint has already run for that period and is
        // skipped.
        if (!TextUtils.isEmpty(TxPrefUtils.getString("Invite_Join_Anchor", ""))
                && TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000)
                .equals(TxPrefUtils.getString("Invite_Join_Anchor", ""))) {
            return;
        }
        // The new value is stored before the hint is shown, so a second call within the same
        // formatted period returns early.
        TxPrefUtils.setString("Invite_Join_Anchor", TxDateUtils.dateFormat("" + System.currentTimeMillis() / 1000));
        mIsFirstHintJoin = false;
        // An empty message keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(tipMsg)){
            mTvSendCallHint.setText(tipMsg);
        }
        mTvSendCallHint.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.tx_shark_send_call);
        // The hint keeps shaking until clearAnimation is called.
        anim.setRepeatCount(Animation.INFINITE);
        mTvSendCallHint.setAnimation(anim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen always refetches the state, but only when a page after the
        // first is showing.
        if (mViewPager != null && mViewPager.getCurrentItem() > 0) {
            getJoinBtnState(true);
        }
    }

    /**
     * 获取参加直播以及制定直播间封面 按钮显示状态
     */
    private void getJoinBtnState(boolean isRefresh) {
        // isRefresh true forces a server fetch; false reuses mSetBean when present. onError does
        // nothing, so the button keeps its previous state.
        if (!isRefresh && mSetBean != null) {
            showJoinBtn();
        } else {
            TxUserControl.getInstance().getUserCertificationState(new TxUserControl.OnUserFollowListener() {
                @Override
                public void onSuccess(String tag, String msg, Object result) {
                    // The callback can arrive after the fragment has left its activity; then the
                    // result is dropped.
                    if (mActivity == null) {
                        return;
                    }
                    TxSettingStateModel baseBean = (TxSettingStateModel) result;
                    mSetBean = baseBean.getD();
                    showJoinBtn();
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }


    private void showJoinBtn() {
        if (getActivity() == null || mTvJoin == null) {
            return;
        }
        // The button is hidden unless the display flag is exactly "Y".
        if (mSetBean == null || !"Y".equals(mSetBean.getUser_cover_display())) {
            mTvJoin.setVisibility(View.GONE);
        } else {
            // A cover status of "Y" labels the button as cover settings; any other status labels
            // it as apply-to-join and may start the hint with the user's success message.
            if ("Y".equals(mSetBean.getUser_cover_status())) {
                mTvJoin.setText(R.string.video_cover_setting);
                if (mIsFirst && isVisibleToUser) {
                    mIsFirst = false;
                    mVideoBiz.getHintOpenVideoCall();
                }
            } else {
                mTvJoin.setText(R.string.apply_join_in_video);
                if (TxUserControl.getInstance().getUserInfo() != null
                        && TxUserControl.getInstance().getUserInfo().getUser_success_message() != null
                        && !TextUtils.isEmpty(TxUserControl.getInstance().getUserInfo().getUser_success_message().getUser_message())
                        && mIsFirstHintJoin) {
                    startSendCallHintAnim(TxUserControl.getInstance().getUserInfo().getUser_success_message().getUser_message());
                }
            }
            mTvJoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible only re-renders from the cache; it never triggers a fetch.
        if (isVisibleToUser && mViewPager != null && mViewPager.getCurrentItem() > 0) {
            showJoinBtn();
        }
    }


    @Override
    public void requesting() {

    }

    public void setSendCallHinGone() {
        if (mFragments.isEmpty()) {
            return;
        }
        // The cast depends on initView putting TxHomeFragment at index 0.
        TxHomeFragment squareFragment = (TxHomeFragment) mFragments.get(0);
        squareFragment.setSendCallHinGone();
    }

    public void scrollTop() {
        if (mFragments.isEmpty()) {
            return;
        }
        // The current index must be within mFragments before get is called.
        if (mViewPager == null || !(mViewPager.getCurrentItem()<mFragments.size())) {
            return;
        }
        mFragments.get(mViewPager.getCurrentItem()).gotoTop();
    }


    @Override
    public void requestSuccess(String tag, String msg, Object result) {
        if (mVideoBiz == null || mActivity == null) {
            return;
        }
        // Only the "VideoCallOpenHint" tag is handled, and its tip dialog appears only when the
        // show flag is "Y".
        if ("VideoCallOpenHint".equals(tag)) {
            TxSingleStringModel baseVideoCallBean = (TxSingleStringModel) result;
            if ("Y".equals(baseVideoCallBean.getD().getShow_appointment_in_flg())) {
                mActivity.setTipDialog(baseVideoCallBean.getD().getShow_appointment_in_remark(), 0);
            }
        }
    }

    @Override
    public void requestFail(String tag, int type, String msg) {
        // Every failed request, whatever its tag, shows its message as a centered toast.
        TxToastUtils.showCenterToast(msg);
    }

    public void setHoneFragmentNear() {
        // Like setSendCallHinGone, this depends on the home fragment sitting at index 0.
        TxHomeFragment fragment = (TxHomeFragment) mFragments.get(0);
        fragment.setCurrentNear();
    }
}

/*
 * Shows a bottom-anchored dialog with two turntable pages, lucky and luxury, in a pager that
 * cannot be swiped, switched by two tab images whose selected state and background crossfade
 * follow the current page. A TxTurnBiz created in onCreateView fetches broadcast notices once the
 * pager is set up, and its results arrive in requestSuccess or requestFail. Notices then run in a
 * loop: updateTvData shows one entry with a slide-in and posts a timed slide-out, and the
 * slide-out's end handler advances the index and calls updateTvData again. Closing and switching
 * tabs are refused while either page's getTurnState returns true.
 */
package cn.nortetia.main.turnTable.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.turnTable.fragment.TxTurnLuckyFragment;
import cn.nortetia.main.turnTable.fragment.TxTurnLuxuryFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.viewpager.TxTurnNoScrollViewPager;
import com.fenronor.TxTurnBiz;
import com.fenronor.dialog.TxTurnLogsDialog;
import com.fenronor.dialog.TxTurnQuestionDialog;
import com.fenronor.entity.TxTurnDateModel;
import com.fenronor.entity.TxTurnNoticeModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Must be shown from a BaseActivity, since onCreate casts the host activity to that type.
 */
public class TxTurnTableDialog extends AppCompatDialogFragment implements BaseRequestStateListener {
    /**
     * Index 0 holds the lucky page and index 1 the luxury page; onViewClick casts by these
     * positions, so the order set in initViewPager must not change.
     */
    private List<BaseLayFragment> mFragments = new ArrayList<>();
    private BaseActivity mActivity;
    private TxTurnBiz mTxTurnBiz;
    @BindView(R.id.mIvFenroNor)
    ImageView mIvFenroNor;
    @BindView(R.id.mIvLuxuryTurn)
    ImageView mIvLuxuryTurn;
    @BindView(R.id.mIvTurnStore)
    ImageView mIvTurnStore;
    @BindView(R.id.viewPager)
    TxTurnNoScrollViewPager mViewPager;
    @BindView(R.id.mLuxuryBg)
    RelativeLayout mLuxuryBg;
    @BindView(R.id.mLuckyBg)
    RelativeLayout mLuckyBg;

    private Animation inAnimation;
    private Animation outAnimation;

    @BindView(R.id.mIvLuckyList)
    ImageView mIvLuckyList;
    @BindView(R.id.mIvTurnRewardRecord)
    ImageView mIvTurnRewardRecord;
    @BindView(R.id.mIvTurnRule)
    ImageView mIvTurnRule;
    @BindView(R.id.mTvNotice)
    TextView mTvNotice;
    @BindView(R.id.mLlNotice)
    LinearLayout mLlNotice;

    /**
     * Usable notice width in pixels: 600 until the first layout pass replaces it with the notice
     * row's width minus 50.
     */
    private int mNoticeWidth = 600;
    /**
     * Seconds the current notice stays on screen before sliding out, recomputed for each notice in
     * updateTvData.
     */
    private long mNoticeDelayTime = 3;
    /**
     * Index into mNoticeData of the notice being shown; reset to 0 when it runs past the end.
     */
    private int mNoticeShowPos = 0;
    /**
     * Counts entries skipped in a row for empty details, so one pass over a list of only empty
     * entries stops the cycle instead of recursing without end.
     */
    private int mNoticeSkipCount = 0;

    /**
     * Read from the newInstance arguments; supplies the how-to-play URL for the rule button.
     */
    private TxTurnDateModel.DBean mBean;
    /**
     * Holds the notices from the last reply that had a non-empty list; a reply with an empty list
     * keeps the previous entries.
     */
    private List<TxTurnNoticeModel.DBean.ListBean> mNoticeData = new ArrayList<>();
    private List<TxTurnNoticeModel.UserTurntableBroadcastDetailBean> mNoticeDetailBeanList;
    private String mNoticeShowContent;
    /**
     * Created on first use in updateTvData and reused for every later parse.
     */
    private Gson mGson;

    /**
     * Unbinding in onDestroyView sets the view fields to null, which the null checks on mTvNotice
     * and the backgrounds rely on.
     */
    private Unbinder mUnbinder;

    /**
     * Stores the bean as the "bean" argument so it is restored with the fragment.
     */
    public static TxTurnTableDialog newInstance(TxTurnDateModel.DBean bean) {

        TxTurnTableDialog dialog = new TxTurnTableDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        // Applies the translucent bottom style with no title bar; window size and gravity are set
        // later, in onStart.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogTranslucent);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created here, before onViewCreated runs initViewPager, because that method sends the
        // notice request through it; the dialog receives the results as its listener.
        mTxTurnBiz = new TxTurnBiz();
        mTxTurnBiz.setListener(this);
        getDialog().setCanceledOnTouchOutside(true);


        View view = inflater.inflate(R.layout.tx_dialog_turn_table, container);
        // ButterKnife 绑定控件
        mUnbinder = ButterKnife.bind(this, view);

        // Requires the arguments set by newInstance; a dialog built with the plain constructor has
        // no Bundle here.
        mBean = getArguments().getParcelable("bean");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager();
        // Widths are zero before layout, so the notice width is read on the first global layout,
        // and the listener then removes itself so it measures only once.
        mLlNotice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNoticeWidth = mLlNotice.getWidth() - 50;

                mLlNotice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists only by then; the window spans the full
        // display width, wraps its content in height and sits at the bottom.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();//设置宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }


    /**
     * Builds the two pages, selects page 0 and requests notices; called once, from onViewCreated.
     */
    private void initViewPager() {
        mFragments.clear();
        mFragments.add(new TxTurnLuckyFragment());
        mFragments.add(new TxTurnLuxuryFragment());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // A limit of 2 keeps both pages created while the other one is shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Swiping is turned off, so pages change only through setCurrentItem.
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Sends a page change through the tab click handler; when the change came from
                // that handler, the current item already matches, so the handler returns early and
                // no loop forms.
                if (mFragments.get(position) instanceof TxTurnLuckyFragment) {
                    mIvFenroNor.performClick();
                } else {
                    mIvLuxuryTurn.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);

        // The result arrives in requestSuccess or requestFail under the api name turn_notice.
        mTxTurnBiz.getTurnNotice();

        // Selecting page 0 on a new pager does not pass through onViewClick, so the tab state and
        // background are set directly.
        updateTurnUi(true);
    }

    @OnClick({R.id.mIvFenroNor, R.id.mIvLuxuryTurn, R.id.mIvTurnStore, R.id.mIvLuckyList, R.id.mIvTurnRewardRecord, R.id.mIvTurnRule, R.id.mIvTurnClose})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mIvTurnClose:
                // Close is ignored while either page reports a true turn state.
                if (mFragments.get(0) != null && ((TxTurnLuckyFragment) mFragments.get(0)).getTurnState()) {
                    return;
                }
                if (mFragments.get(1) != null && ((TxTurnLuxuryFragment) mFragments.get(1)).getTurnState()) {
                    return;
                }
                dismissAllowingStateLoss();
                break;
            case R.id.mIvTurnStore:
                // Store and list dialogs are shown on the child fragment manager, while the record
                // and rule dialogs use the activity's manager.
                TxTurnExChangeDialog.newInstance().show(getChildFragmentManager(), "TxTurnExChangeDialog");
                break;
            case R.id.mIvLuckyList:
                TxTurnLuckyListDialog.newInstance().show(getChildFragmentManager(), "TxTurnLuckyListDialog");
                break;
            case R.id.mIvTurnRewardRecord:
                TxTurnLogsDialog.getInstance().show(mActivity.getSupportFragmentManager(), "");
                break;
            case R.id.mIvTurnRule:

                // With no bean or no URL, the rule button does nothing.
                if (mBean == null || TextUtils.isEmpty(mBean.getTurntable_how_play_url())) {
                    return;
                }

                TxTurnQuestionDialog.getInstance(mBean.getTurntable_how_play_url()).show(mActivity.getSupportFragmentManager(), "");
                break;


            case R.id.mIvFenroNor:

                if (mFragments.get(0) != null && ((TxTurnLuckyFragment) mFragments.get(0)).getTurnState()) {
                    return;
                }
                if (mFragments.get(1) != null && ((TxTurnLuxuryFragment) mFragments.get(1)).getTurnState()) {
                    return;
                }
                // Already on this page, so there is nothing to do; this also ends the call that
                // onPageSelected makes.
                if(mViewPager.getCurrentItem()==0){
                    return;
                }
                mViewPager.setCurrentItem(0);
                updateTurnUi(true);
                break;
            case R.id.mIvLuxuryTurn:
                if (mFragments.get(0) != null && ((TxTurnLuckyFragment) mFragments.get(0)).getTurnState()) {
                    return;
                }
                if (mFragments.get(1) != null && ((TxTurnLuxuryFragment) mFragments.get(1)).getTurnState()) {
                    return;
                }
                if(mViewPager.getCurrentItem()==1){
                    return;
                }
                mViewPager.setCurrentItem(1);
                updateTurnUi(false);
                break;
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String apiName, String msg, Object data) {
        // Results that arrive after the dialog has left its activity are dropped.
        if (getActivity() == null || mTxTurnBiz == null) {
            return;
        }

        if ("turn_notice".equals(apiName)) {
            TxTurnNoticeModel model = (TxTurnNoticeModel) data;
            // A missing or empty list leaves mNoticeData unchanged.
            if (model.getD().getList() != null && model.getD().getList().size() > 0) {
                mNoticeData.clear();
                mNoticeData.addAll(model.getD().getList());
            }
            // showNoticeCanAnim shows the placeholder and returns false when nothing is held;
            // otherwise the display cycle starts.
            if (showNoticeCanAnim()) {
                updateTvData();
            }
        }
    }

    @Override
    public void requestFail(String apiName, int ret, String msg) {
        if (getActivity() == null || mTxTurnBiz == null) {
            return;
        }

        if ("turn_notice".equals(apiName)) {
            // Only shows the placeholder when no earlier notices are held; the cycle is not
            // restarted here.
            showNoticeCanAnim();
        }
    }

    /**
     * Shows the notice at mNoticeShowPos and schedules its slide-out; the slide-out's end handler
     * advances the index and calls this method again, so a single call keeps the cycle going while
     * the dialog shows.
     */
    private void updateTvData() {
        // Stops the cycle once the dialog is gone or its views are unbound.
        if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing() || mTvNotice == null) {
            return;
        }
        if (mNoticeData.size() == 0) {
            showNoticeCanAnim();
            return;
        }
        if (mNoticeShowPos >= mNoticeData.size()) {
            mNoticeShowPos = 0;
        }
        TxTurnNoticeModel.DBean.ListBean listBean = mNoticeData.get(mNoticeShowPos);
        // An entry with empty detail text is skipped. Example with three entries, all empty:
        // positions 0, 1 and 2 raise the skip count to 3, which equals the list size, so the count
        // resets and the method returns with no notice shown and no slide-out scheduled.
        if (TextUtils.isEmpty(listBean.getUser_turntable_broadcast_detail())) {
            mNoticeShowPos++;
            if (++mNoticeSkipCount >= mNoticeData.size()) {
                mNoticeSkipCount = 0;
                return;
            }
            updateTvData();
            return;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        // The detail field holds a JSON array of detail beans.
        mNoticeDetailBeanList = mGson.fromJson(listBean.getUser_turntable_broadcast_detail(), new TypeToken<List<TxTurnNoticeModel.UserTurntableBroadcastDetailBean>>() {
        }.getType());
        if (mNoticeDetailBeanList.size() <= 0) {
            mNoticeShowPos++;
            if (++mNoticeSkipCount >= mNoticeData.size()) {
                mNoticeSkipCount = 0;
                return;
            }
            updateTvData();
            return;
        }
        // A usable entry ends a run of skips.
        mNoticeSkipCount = 0;
        // The gift text is built once and kept on the entry, so later passes over the same entry
        // reuse it. When the broadcast number is the string "1", only the first detail's name is
        // used. Otherwise each detail adds its name, an x, its count and three spaces; for
        // example, details A with 2 and B with 1 give "Ax2   Bx1   ".
        if (TextUtils.isEmpty(listBean.getGiftContent())) {
            if ("1".equals(listBean.getUser_turntable_broadcast_number())) {
                listBean.getGiftContent().append(mNoticeDetailBeanList.get(0).getUser_turntable_extra_name());
            } else {
                for (int i = 0; i < mNoticeDetailBeanList.size(); i++) {
                    TxTurnNoticeModel.UserTurntableBroadcastDetailBean bean = mNoticeDetailBeanList.get(i);
                    listBean.getGiftContent().append(bean.getUser_turntable_extra_name());
                    listBean.getGiftContent().append("x");
                    listBean.getGiftContent().append(bean.getUser_turntable_extra_number());
                    listBean.getGiftContent().append("   ");
                }
            }
        }
        // Fills the draw_how format with the user name, the broadcast number and the gift text, in
        // that order.
        mNoticeShowContent = String.format(getString(R.string.draw_how)
                , listBean.getUser_turntable_broadcast_user_name()
                , listBean.getUser_turntable_broadcast_number()
                , listBean.getGiftContent());

        SpannableString spannableString = new SpannableString(mNoticeShowContent);

        // Colors the first characters, as many as the user name has, which covers the name only
        // while draw_how puts the name first; the second span runs from the first occurrence of
        // the gift text to the end.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.turn_notice_color)), 0, listBean.getUser_turntable_broadcast_user_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_white)), mNoticeShowContent.indexOf(listBean.getGiftContent().toString()), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvNotice.setText(spannableString);
        translateAnimIn(mTvNotice);
        mTvNotice.setSelected(true);

        // Delay in seconds is 3 when the text fits; otherwise it is the text width divided by a
        // fifth of the usable width. With a usable width of 600 and text 1500 px wide this gives
        // 1500 / 120 = 12 s; both divisions are integer, so results round down.
        long noticeTextWidth = (long) mTvNotice.getPaint().measureText(spannableString.toString());
        
        if (noticeTextWidth <= mNoticeWidth) {
            mNoticeDelayTime = 3;
        } else {
            mNoticeDelayTime = noticeTextWidth / (mNoticeWidth / 5);
        }

        // The delay is turned into milliseconds; when it fires, the notice slides out, or the
        // placeholder is shown if the list has been emptied meanwhile.
        mTvNotice.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing() || mTvNotice == null) {
                    return;
                }
                if (mNoticeData.size() == 0) {
                    showNoticeCanAnim();
                } else {
                    translateAnimOut(mTvNotice);
                }
            }
        }, mNoticeDelayTime * 1000);
    }

    /**
     * Returns whether there are notices to show; when there are none, it clears the selected state
     * and shows the no-user text.
     */
    private boolean showNoticeCanAnim() {
        if (mTvNotice == null) {
            return false;
        }
        if (mNoticeData.size() == 0) {
            mTvNotice.setSelected(false);
            mTvNotice.setText(R.string.now_no_turn_user);
            return false;
        }
        return true;
    }

    /**
     * Loads a fresh slide-in from the right and attaches it to the view after clearing any
     * animation still on it.
     */
    private void translateAnimIn(View animUiView) {
        animUiView.clearAnimation();
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right);
        animUiView.setAnimation(animation);
    }


    /**
     * Keeps the cycle going: when the slide-out ends and the dialog is still showing, the index
     * moves to the next notice and updateTvData runs on the UI thread.
     */
    private void translateAnimOut(View visibleUiView) {
        visibleUiView.clearAnimation();
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_left);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TxLogUtils.e("");
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing() || mTvNotice == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNoticeShowPos++;
                        updateTvData();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        visibleUiView.setAnimation(animation);
    }


    /**
     * Marks one tab selected and the other not, then crossfades the backgrounds to match.
     */
    private void updateTurnUi(boolean isLucky) {
        if (isLucky) {
            mIvFenroNor.setSelected(true);
            mIvLuxuryTurn.setSelected(false);
            updateTableBg(true);
        } else {
            mIvFenroNor.setSelected(false);
            mIvLuxuryTurn.setSelected(true);
            updateTableBg(false);
        }
    }

    /**
     * The two alpha animations are loaded once and shared; each call first clears both
     * backgrounds, so a switch during a running fade starts over from the new state.
     */
    private void updateTableBg(boolean isLucky) {
        if (mLuckyBg == null || mLuxuryBg == null) {
            return;
        }
        if (inAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.tx_alpha_turn_in);
        }
        if (outAnimation == null) {
            outAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.tx_alpha_turn_out);
        }

        mLuckyBg.clearAnimation();
        mLuxuryBg.clearAnimation();
        if (isLucky) {
            mLuckyBg.startAnimation(inAnimation);
            mLuxuryBg.startAnimation(outAnimation);
        } else {
            mLuckyBg.startAnimation(outAnimation);
            mLuxuryBg.startAnimation(inAnimation);
        }
    }

    /**
     * Removes any earlier instance of this fragment from the manager before showing, and always
     * uses the tag turntable whatever tag is passed in; failures are printed, not thrown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {

            manager.beginTransaction().remove(this).commitAllowingStateLoss();

            super.show(manager, "turntable");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // After this, the view fields are null, so a notice callback still posted finds mTvNotice
        // null and stops.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Connects the main screen's layout views to fields on TxMainActivity and routes taps on its five
 * tabs, message notice and recharge area to the activity's single onClick method. The constructor
 * looks up each view by id, checks and casts it to the field's declared type, and stores it on the
 * target. For clickable views it attaches a debouncing listener that forwards to target.onClick.
 * The same view is kept here so that unbind can later detach those listeners and null every field.
 * unbind must be called at most once per binding and only after construction has finished.
 */
package cn.nortetia.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.callUser.view.TxMatchRabLayout;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.TxHomeTabLayout;
import com.hn.library.view.group.TxMoveLinerLayout;
import com.hn.library.view.viewpager.TxNoScrollViewPager;
import com.xg.shuimi.R;

/**
 * Holds the bound activity plus the clickable views it wired, so the bindings can be undone. A
 * null target means unbind has already run.
 */
public class TxMainActivity_ViewBinding implements Unbinder {
    private TxMainActivity target;

    /**
     * The seven click views are kept because the activity's own fields are nulled first in unbind,
     * and these references are then the only way left to clear the listeners.
     */
    private View mTabHomeClickView;
    private View mTabCommunityClickView;
    private View mTabVideoClickView;
    private View mTabMsgClickView;
    private View mTabMineClickView;
    private View mRlMsgNoticeClickView;
    private View llRechargeClickView;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's content
     * are found; setContentView must already have run or the lookups fail.
     */
    public TxMainActivity_ViewBinding(TxMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * An explicit root view allows binding against a view other than the decor view; the activity
     * still receives the fields and the click callbacks.
     */
    public TxMainActivity_ViewBinding(final TxMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException carrying this description when the id is
        // absent from the layout, so a layout change that drops the view fails at bind time rather
        // than later with a null field.
        view = Utils.findRequiredView(source, R.id.mTabHome, "field 'mTabHome' and method 'onClick'");
        target.mTabHome = Utils.castView(view, R.id.mTabHome, "field 'mTabHome'", TxHomeTabLayout.class);
        mTabHomeClickView = view;
        // DebouncingOnClickListener drops a second click that arrives before the previous one is
        // re-enabled on the main thread, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTabCommunity, "field 'mTabCommunity' and method 'onClick'");
        target.mTabCommunity = Utils.castView(view, R.id.mTabCommunity, "field 'mTabCommunity'", TxHomeTabLayout.class);
        mTabCommunityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTabVideo, "field 'mTabVideo' and method 'onClick'");
        target.mTabVideo = Utils.castView(view, R.id.mTabVideo, "field 'mTabVideo'", TxHomeTabLayout.class);
        mTabVideoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTabMsg, "field 'mTabMsg' and method 'onClick'");
        target.mTabMsg = Utils.castView(view, R.id.mTabMsg, "field 'mTabMsg'", TxHomeTabLayout.class);
        mTabMsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTabMine, "field 'mTabMine' and method 'onClick'");
        target.mTabMine = Utils.castView(view, R.id.mTabMine, "field 'mTabMine'", TxHomeTabLayout.class);
        mTabMineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are found and cast in one step; none of them is stored here
        // because unbind only has to null the activity's field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", TxNoScrollViewPager.class);
        target.mMatchRabLayout = Utils.findRequiredViewAsType(source, R.id.mMatchRabLayout, "field 'mMatchRabLayout'", TxMatchRabLayout.class);
        target.mTvFreeChatGift = Utils.findRequiredViewAsType(source, R.id.mTvFreeChatGift, "field 'mTvFreeChatGift'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlMsgNotice, "field 'mRlMsgNotice' and method 'onClick'");
        target.mRlMsgNotice = Utils.castView(view, R.id.mRlMsgNotice, "field 'mRlMsgNotice'", RelativeLayout.class);
        mRlMsgNoticeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        target.mTvHangingOrder = Utils.findRequiredViewAsType(source, R.id.mTvHangingOrder, "field 'mTvHangingOrder'", TextView.class);
        target.mRlHanging = Utils.findRequiredViewAsType(source, R.id.mRlHanging, "field 'mRlHanging'", TxMoveLinerLayout.class);
        target.mTvHangingDetail = Utils.findRequiredViewAsType(source, R.id.mTvHangingDetail, "field 'mTvHangingDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRecharge, "field 'llRecharge' and method 'onClick'");
        target.llRecharge = Utils.castView(view, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
        llRechargeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivFirstRecharge = Utils.findRequiredViewAsType(source, R.id.ivFirstRecharge, "field 'ivFirstRecharge'", ImageView.class);
    }

    @Override
    public void unbind() {
        TxMainActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails fast instead of touching
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks this binding as spent before any view is released.
        this.target = null;

        target.mTabHome = null;
        target.mTabCommunity = null;
        target.mTabVideo = null;
        target.mTabMsg = null;
        target.mTabMine = null;
        target.mViewPager = null;
        target.mMatchRabLayout = null;
        target.mTvFreeChatGift = null;
        target.mRlMsgNotice = null;
        target.mTvNickName = null;
        target.mIvImg = null;
        target.mTvHangingOrder = null;
        target.mRlHanging = null;
        target.mTvHangingDetail = null;
        target.llRecharge = null;
        target.ivFirstRecharge = null;
        // Removing each listener drops the anonymous listener's reference to the activity, and
        // nulling the view then frees the view tree from this binding.
        mTabHomeClickView.setOnClickListener(null);
        mTabHomeClickView = null;
        mTabCommunityClickView.setOnClickListener(null);
        mTabCommunityClickView = null;
        mTabVideoClickView.setOnClickListener(null);
        mTabVideoClickView = null;
        mTabMsgClickView.setOnClickListener(null);
        mTabMsgClickView = null;
        mTabMineClickView.setOnClickListener(null);
        mTabMineClickView = null;
        mRlMsgNoticeClickView.setOnClickListener(null);
        mRlMsgNoticeClickView = null;
        llRechargeClickView.setOnClickListener(null);
        llRechargeClickView = null;
    }
}

package cn.nortetia.main.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.xg.shuimi.R;

/**
 * Binds the views and clicks of TxMainMessageFragment. unbind may run only once; a second call throws.
 */
public class TxMainMessageFragment_ViewBinding implements Unbinder {
  private TxMainMessageFragment target;

  private View mTvNeglectView;
  private View mIvCloseView;
  private View mTvLoginView;
  private View mIvOnlineOverView;
  private View mTvOnlineOpenView;
  private View mIvRedCanGetView;
  private View mTvNotifyOpenView;
  private View ivQixiView;

  public TxMainMessageFragment_ViewBinding(final TxMainMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRlNotify = Utils.findRequiredViewAsType(source, R.id.mRlNotify, "field 'mRlNotify'", LinearLayout.class);
    target.mLlNetHint = Utils.findRequiredViewAsType(source, R.id.mLlNetHint, "field 'mLlNetHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvOnlineOver, "field 'mIvOnlineOver' and method 'onViewClicked'");
    target.mIvOnlineOver = Utils.castView(view, R.id.mIvOnlineOver, "field 'mIvOnlineOver'", LinearLayout.class);
    mIvOnlineOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOnlineOpen = Utils.findRequiredViewAsType(source, R.id.mLlOnlineOpen, "field 'mLlOnlineOpen'", LinearLayout.class);
    target.mTvCountTime = Utils.findRequiredViewAsType(source, R.id.mTvCountTime, "field 'mTvCountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvOnlineOpen, "field 'mTvOnlineOpen' and method 'onViewClicked'");
    target.mTvOnlineOpen = Utils.castView(view, R.id.mTvOnlineOpen, "field 'mTvOnlineOpen'", TextView.class);
    mTvOnlineOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvNeglect, "field 'mTvNeglect' and method 'onViewClicked'");
    target.mTvNeglect = Utils.castView(view, R.id.mTvNeglect, "field 'mTvNeglect'", ImageView.class);
    mTvNeglectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQixi, "field 'ivQixi' and method 'onViewClicked'");
    target.ivQixi = Utils.castView(view, R.id.ivQixi, "field 'ivQixi'", ImageView.class);
    ivQixiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLogin, "method 'onViewClicked'");
    mTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRedCanGet, "method 'onViewClicked'");
    mIvRedCanGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvNotifyOpen, "method 'onViewClicked'");
    mTvNotifyOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxMainMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
    target.mRlNotify = null;
    target.mLlNetHint = null;
    target.mIvOnlineOver = null;
    target.mLlOnlineOpen = null;
    target.mTvCountTime = null;
    target.mTvOnlineOpen = null;
    target.mTvNeglect = null;
    target.ivQixi = null;

    mTvNeglectView.setOnClickListener(null);
    mTvNeglectView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
    mTvLoginView.setOnClickListener(null);
    mTvLoginView = null;
    mIvOnlineOverView.setOnClickListener(null);
    mIvOnlineOverView = null;
    mTvOnlineOpenView.setOnClickListener(null);
    mTvOnlineOpenView = null;
    mIvRedCanGetView.setOnClickListener(null);
    mIvRedCanGetView = null;
    mTvNotifyOpenView.setOnClickListener(null);
    mTvNotifyOpenView = null;
    ivQixiView.setOnClickListener(null);
    ivQixiView = null;
  }
}

/*
 * Binds a TxHomeFragment's view fields and click handlers to the views inside a root view, using
 * ButterKnife utilities. The constructor looks up each view by resource ID, casts it to the
 * field's declared type and assigns it to the fragment. It also installs a debouncing click
 * listener on each clickable view, and every one of those listeners forwards to the single
 * target.onViewClicked method. The binding keeps its own references to the clickable views. This
 * lets unbind detach their listeners after it has nulled the fragment's fields, which returns the
 * fragment to its unbound state.
 */
package cn.nortetia.main.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.scollorlayout.ScrollableLayout;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

/**
 * Each instance serves one fragment and one root view. Create it after the fragment's layout is
 * inflated, and call unbind once when those views are released.
 */
public class TxHomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind also uses it as a flag, so a second call
   * is detected rather than repeated.
   */
  private TxHomeFragment target;

  /**
   * These fields hold every view that got a click listener, including five that have no matching
   * field on the fragment. unbind needs them to remove listeners it could not otherwise reach.
   */
  private View mIvTvHeadView;

  private View mIvTvRuleView;

  private View mIvRankView;

  private View mRlFamilySquareView;

  private View mIvSearchView;

  private View mTvSearchView;

  private View mIvGirlTaskView;

  private View mIvKnowView;

  private View mIvTaskCenterView;

  private View mRlMaleTaskRedView;

  private View mIvFreeVideoCloseView;

  private View ivChangeView;

  private View mRlFastVideoView;

  private View mRlFastVoiceView;

  private View mRlHotChatView;

  private View mIvTvRule2View;

  private View mIvAppearanceVideoBgView;

  /**
   * Lookups run in a fixed order, and the first required view that is missing or of the wrong type
   * throws. When that happens, the fragment is left with only the fields assigned before the
   * failure.
   */
  public TxHomeFragment_ViewBinding(final TxHomeFragment target, View source) {
    this.target = target;

    // This local is reused for every clickable view. It carries the view from lookup to cast, to
    // storage and then to listener setup.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description only names
    // the field in the exception message when the ID is absent from source or the view has another
    // class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mIvTopChatImg = Utils.findRequiredViewAsType(source, R.id.mIvTopChatImg, "field 'mIvTopChatImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", QMUISpanTouchFixTextView.class);
    // Clickable views that also back a field are looked up once and then cast separately. This way
    // the same View object is both assigned to the fragment and stored here for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.mIvTvHead, "field 'mIvTvHead' and method 'onViewClicked'");
    target.mIvTvHead = Utils.castView(view, R.id.mIvTvHead, "field 'mIvTvHead'", FrescoImageView.class);
    // Keeping this reference lets unbind clear the listener even after target.mIvTvHead has been
    // set to null.
    mIvTvHeadView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. This stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method, so the fragment must tell sources apart by
        // the id of v. The anonymous class captures target, which keeps the fragment reachable
        // from the view until the listener is removed.
        target.onViewClicked(v);
      }
    });
    target.mTvLockTime = Utils.findRequiredViewAsType(source, R.id.mTvLockTime, "field 'mTvLockTime'", TextView.class);
    target.mSVGATvImage = Utils.findRequiredViewAsType(source, R.id.mSVGATvImage, "field 'mSVGATvImage'", SVGAImageView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.mLlHead, "field 'mLlHead'", RelativeLayout.class);
    target.mRlTvEmpty = Utils.findRequiredViewAsType(source, R.id.mRlTvEmpty, "field 'mRlTvEmpty'", LinearLayout.class);
    target.mRlTv = Utils.findRequiredViewAsType(source, R.id.mRlTv, "field 'mRlTv'", RelativeLayout.class);
    target.mLlTv = Utils.findRequiredViewAsType(source, R.id.mLlTv, "field 'mLlTv'", LinearLayout.class);
    // The rule entry is bound as a ConstraintLayout, not an image view. The cast fails if the
    // layout declares a different class under mIvTvRule.
    view = Utils.findRequiredView(source, R.id.mIvTvRule, "field 'mIvTvRule' and method 'onViewClicked'");
    target.mIvTvRule = Utils.castView(view, R.id.mIvTvRule, "field 'mIvTvRule'", ConstraintLayout.class);
    mIvTvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlAccostAnim = Utils.findRequiredViewAsType(source, R.id.mRlAccostAnim, "field 'mRlAccostAnim'", TxAccostAnimLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvRank, "field 'mIvRank' and method 'onViewClicked'");
    target.mIvRank = Utils.castView(view, R.id.mIvRank, "field 'mIvRank'", ImageView.class);
    mIvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlFamilySquare, "field 'mRlFamilySquare' and method 'onViewClicked'");
    target.mRlFamilySquare = Utils.castView(view, R.id.mRlFamilySquare, "field 'mRlFamilySquare'", RelativeLayout.class);
    mRlFamilySquareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSearch, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.mIvSearch, "field 'mIvSearch'", ImageView.class);
    mIvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.mTvSearch, "field 'mTvSearch'", TextView.class);
    mTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvGirlTask, "field 'mIvGirlTask' and method 'onViewClicked'");
    target.mIvGirlTask = Utils.castView(view, R.id.mIvGirlTask, "field 'mIvGirlTask'", ImageView.class);
    mIvGirlTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvKnow, "field 'mIvKnow' and method 'onViewClicked'");
    target.mIvKnow = Utils.castView(view, R.id.mIvKnow, "field 'mIvKnow'", TextView.class);
    mIvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views only receive fields and get no listener, so they have no stored reference
    // and need only nulling in unbind.
    target.mRlFreeMatchHint = Utils.findRequiredViewAsType(source, R.id.mRlFreeMatchHint, "field 'mRlFreeMatchHint'", RelativeLayout.class);
    target.mTvFreeMatchHint = Utils.findRequiredViewAsType(source, R.id.mTvFreeMatchHint, "field 'mTvFreeMatchHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvTaskCenter, "field 'mIvTaskCenter' and method 'onViewClicked'");
    target.mIvTaskCenter = Utils.castView(view, R.id.mIvTaskCenter, "field 'mIvTaskCenter'", ImageView.class);
    mIvTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlMaleTaskRed, "field 'mRlMaleTaskRed' and method 'onViewClicked'");
    target.mRlMaleTaskRed = Utils.castView(view, R.id.mRlMaleTaskRed, "field 'mRlMaleTaskRed'", RelativeLayout.class);
    mRlMaleTaskRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This text view gets no listener. Clicks in this area reach the fragment only through
    // mRlMaleTaskRed bound above.
    target.mTvMaleTaskRed = Utils.findRequiredViewAsType(source, R.id.mTvMaleTaskRed, "field 'mTvMaleTaskRed'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.mIvFreeVideoClose, "field 'mIvFreeVideoClose' and method 'onViewClicked'");
    target.mIvFreeVideoClose = Utils.castView(view, R.id.mIvFreeVideoClose, "field 'mIvFreeVideoClose'", ImageView.class);
    mIvFreeVideoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMeetFree = Utils.findRequiredViewAsType(source, R.id.mIvMeetFree, "field 'mIvMeetFree'", ImageView.class);
    target.mIvFreeVideo = Utils.findRequiredViewAsType(source, R.id.mIvFreeVideo, "field 'mIvFreeVideo'", ImageView.class);
    target.mIvPersonVideoLeft = Utils.findRequiredViewAsType(source, R.id.mIvPersonVideoLeft, "field 'mIvPersonVideoLeft'", ImageView.class);
    target.mIvPersonCenter = Utils.findRequiredViewAsType(source, R.id.mIvPersonCenter, "field 'mIvPersonCenter'", ImageView.class);
    target.mIvPersonVideoRight = Utils.findRequiredViewAsType(source, R.id.mIvPersonVideoRight, "field 'mIvPersonVideoRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivChange, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.ivChange, "field 'ivChange'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutMarket is found with no type check, so any View under this ID is accepted. It is
    // assigned as a plain View.
    target.layoutMarket = Utils.findRequiredView(source, R.id.layoutMarket, "field 'layoutMarket'");
    // From here on, views are bound only for clicks. The fragment gets no field for them, so the
    // stored reference is the only way to reach them later.
    view = Utils.findRequiredView(source, R.id.mRlFastVideo, "method 'onViewClicked'");
    mRlFastVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlFastVoice, "method 'onViewClicked'");
    mRlFastVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlHotChat, "method 'onViewClicked'");
    mRlHotChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mIvTvRule2 has its own ID and listener apart from mIvTvRule. Both route to the same handler,
    // which must compare ids to tell them apart.
    view = Utils.findRequiredView(source, R.id.mIvTvRule2, "method 'onViewClicked'");
    mIvTvRule2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding. If any earlier lookup throws, this listener and all later ones are
    // never installed.
    view = Utils.findRequiredView(source, R.id.mIvAppearanceVideoBg, "method 'onViewClicked'");
    mIvAppearanceVideoBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied into a local before it is cleared, so the rest of the method can still
    // reach the fragment.
    TxHomeFragment target = this.target;
    // A second call, or a call after a failed clear, finds null here and throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard above is already armed even if a later step fails.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy. After this, the
    // fragment must not touch these fields until a new binding assigns them again.
    target.mRefresh = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.mScrollableLayout = null;
    target.mIvTopChatImg = null;
    target.mTvTitle = null;
    target.mIvTvHead = null;
    target.mTvLockTime = null;
    target.mSVGATvImage = null;
    target.mLlHead = null;
    target.mRlTvEmpty = null;
    target.mRlTv = null;
    target.mLlTv = null;
    target.mIvTvRule = null;
    target.mRlAccostAnim = null;
    target.mIvRank = null;
    target.mRlFamilySquare = null;
    target.mIvSearch = null;
    target.mTvSearch = null;
    target.mIvGirlTask = null;
    target.mIvKnow = null;
    target.mRlFreeMatchHint = null;
    target.mTvFreeMatchHint = null;
    target.mIvTaskCenter = null;
    target.mRlMaleTaskRed = null;
    target.mTvMaleTaskRed = null;
    target.mIvFreeVideoClose = null;
    target.mIvMeetFree = null;
    target.mIvFreeVideo = null;
    target.mIvPersonVideoLeft = null;
    target.mIvPersonCenter = null;
    target.mIvPersonVideoRight = null;
    target.ivChange = null;
    target.layoutMarket = null;

    // Each listener is removed before its reference is dropped. Because the anonymous listeners
    // hold the fragment, skipping this step would leave views that outlive this binding still
    // keeping the fragment reachable.
    mIvTvHeadView.setOnClickListener(null);
    mIvTvHeadView = null;
    mIvTvRuleView.setOnClickListener(null);
    mIvTvRuleView = null;
    mIvRankView.setOnClickListener(null);
    mIvRankView = null;
    mRlFamilySquareView.setOnClickListener(null);
    mRlFamilySquareView = null;
    mIvSearchView.setOnClickListener(null);
    mIvSearchView = null;
    mTvSearchView.setOnClickListener(null);
    mTvSearchView = null;
    mIvGirlTaskView.setOnClickListener(null);
    mIvGirlTaskView = null;
    mIvKnowView.setOnClickListener(null);
    mIvKnowView = null;
    mIvTaskCenterView.setOnClickListener(null);
    mIvTaskCenterView = null;
    mRlMaleTaskRedView.setOnClickListener(null);
    mRlMaleTaskRedView = null;
    mIvFreeVideoCloseView.setOnClickListener(null);
    mIvFreeVideoCloseView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    // These views never had fragment fields, so this cleanup is the only place their listeners are
    // released.
    mRlFastVideoView.setOnClickListener(null);
    mRlFastVideoView = null;
    mRlFastVoiceView.setOnClickListener(null);
    mRlFastVoiceView = null;
    mRlHotChatView.setOnClickListener(null);
    mRlHotChatView = null;
    mIvTvRule2View.setOnClickListener(null);
    mIvTvRule2View = null;
    // The last listener is cleared, which leaves the binding with no references to the fragment or
    // its views.
    mIvAppearanceVideoBgView.setOnClickListener(null);
    mIvAppearanceVideoBgView = null;
  }
}

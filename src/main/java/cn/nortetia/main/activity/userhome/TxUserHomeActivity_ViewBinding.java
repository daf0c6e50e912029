/*
 * Binds a TxUserHomeActivity to the views of its layout. Each view is looked up by id under a root
 * view, checked against its expected type, and stored in a field of the activity. Clickable views
 * also get a debounced listener that sends every click to target.onViewClicked(View), which tells
 * them apart by the View it receives. Only the activity and the views that carry listeners are
 * kept here, so that unbind() can clear the activity's fields, detach every listener and drop
 * these references. Build this after the layout is set. A missing or wrongly typed view throws
 * during construction, and a second unbind() throws.
 */
package cn.nortetia.main.activity.userhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.view.group.TxObservableScrollView;
import com.hn.library.view.text.TxSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

/**
 * Holds the activity it populates plus one reference for each view that received a click listener.
 * Cleanup depends on both: unbind() nulls the activity's fields through target and detaches
 * listeners through the view fields.
 */
public class TxUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private TxUserHomeActivity target;

  /**
   * Each of these fields is kept only so unbind() can reach the view again to remove its listener.
   * The activity-side fields are not enough, because three clickable views (community, rich level,
   * charm level) have no field on the activity.
   */
  private View mVoiceView;
  private View mToolbarBackView;
  private View mToolbarSubtitleView;
  private View mFollowView;
  private View mAccostView;
  private View mAlbumView;
  private View mUserMessageView;
  private View mSignView;
  private View mFamilyView;
  private View mAddFamilyView;
  private View mGiftView;
  private View mRedpacketView;
  private View mUserIdView;
  private View mWxView;
  private View mGuardAngelView;
  private View mLookMoreCommunityView;
  private View mChatView;
  private View mVideoGuideView;
  private View mCallView;
  private View mCommunityView;
  private View mRichLevelView;
  private View mCharmLevelView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window.
   * This only works once the activity's content view has been set; before that the lookups fail
   * and throw.
   */
  public TxUserHomeActivity_ViewBinding(TxUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Expects source to be an ancestor of every bound id. The order of the steps below only affects
   * which missing view is reported first; no binding depends on another.
   */
  public TxUserHomeActivity_ViewBinding(final TxUserHomeActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener.
    View view;
    // A clickable view needs the raw View for the listener and a typed reference for the field, so
    // the lookup and the cast are separate calls. The description string only feeds the exception
    // message if the id is absent.
    view = Utils.findRequiredView(source, R.id.mTvVoice, "field 'mTvVoice' and method 'onViewClicked'");
    // The cast throws if the layout puts a different widget under this id. The view is then never
    // stored or given a listener.
    target.mTvVoice = Utils.castView(view, R.id.mTvVoice, "field 'mTvVoice'", TxSkinTextView.class);
    mVoiceView = view;
    // DebouncingOnClickListener forwards through doClick and ignores a further click until its
    // re-enable is posted back to the main thread. A rapid double tap therefore reaches
    // onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this single handler, so adding a clickable view means
        // handling its id in onViewClicked as well as binding it here.
        target.onViewClicked(v);
      }
    });
    // Views that are only read or updated, never clicked, use the combined lookup-and-cast call.
    // No reference to them is kept here, because unbind() only needs to null the activity field.
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.mTvDistance, "field 'mTvDistance'", TxSkinTextView.class);
    target.mTvRichLevel = Utils.findRequiredViewAsType(source, R.id.mTvRichLevel, "field 'mTvRichLevel'", TxSkinTextView.class);
    target.mTvCharmLevel = Utils.findRequiredViewAsType(source, R.id.mTvCharmLevel, "field 'mTvCharmLevel'", TxSkinTextView.class);
    // The lookup uses the id, not the field name: this field differs from its id mHnLoadingLayout,
    // so renaming either side must keep the R.id reference and the layout in step.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id satisfies the binding.
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "field 'mIvToolbarBack' and method 'onViewClicked'");
    target.mIvToolbarBack = Utils.castView(view, R.id.mIvToolbarBack, "field 'mIvToolbarBack'", AppCompatImageButton.class);
    mToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
    // This id is cast to ImageView below, so the layout must declare an ImageView, or a subclass,
    // here despite the subtitle naming.
    view = Utils.findRequiredView(source, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle' and method 'onViewClicked'");
    target.mTvToolbarSubtitle = Utils.castView(view, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle'", ImageView.class);
    mToolbarSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a separate field from mTvToolbarTitle above; the two ids name different views, a
    // RelativeLayout container and a TextView.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", RelativeLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.mRlBar, "field 'mRlBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.mTvFollow, "field 'mTvFollow'", TxSkinTextView.class);
    mFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field and id both use the spelling mLlFuntion; a change to one must be matched in the layout
    // and the activity.
    target.mLlFuntion = Utils.findRequiredViewAsType(source, R.id.mLlFuntion, "field 'mLlFuntion'", LinearLayout.class);
    target.mRlBanner = Utils.findRequiredViewAsType(source, R.id.mRlBanner, "field 'mRlBanner'", RelativeLayout.class);
    target.mLlLv = Utils.findRequiredViewAsType(source, R.id.mLlLv, "field 'mLlLv'", LinearLayout.class);
    // The accost container is itself the click target; the icon and text inside it are bound after
    // it without listeners. Taps on them reach this listener only when the children are not
    // clickable themselves.
    view = Utils.findRequiredView(source, R.id.mLlAccost, "field 'mLlAccost' and method 'onViewClicked'");
    target.mLlAccost = Utils.castView(view, R.id.mLlAccost, "field 'mLlAccost'", LinearLayout.class);
    mAccostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAccost = Utils.findRequiredViewAsType(source, R.id.mIvAccost, "field 'mIvAccost'", ImageView.class);
    target.mTvAccost = Utils.findRequiredViewAsType(source, R.id.mTvAccost, "field 'mTvAccost'", TextView.class);
    target.mRlCommunity = Utils.findRequiredViewAsType(source, R.id.mRlCommunity, "field 'mRlCommunity'", RelativeLayout.class);
    // Each list uses TxMeaRecyclerView. Its adapter and layout manager are not set here, so the
    // activity must attach them before the list can show rows.
    target.mRecyclerCommunity = Utils.findRequiredViewAsType(source, R.id.mRecyclerCommunity, "field 'mRecyclerCommunity'", TxMeaRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvAlbum, "field 'mTvAlbum' and method 'onViewClicked'");
    target.mTvAlbum = Utils.castView(view, R.id.mTvAlbum, "field 'mTvAlbum'", TxSkinTextView.class);
    mAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container field uses a different prefix from its neighbours. Its id is llAlbum, so the
    // lookup matches the field exactly.
    target.llAlbum = Utils.findRequiredViewAsType(source, R.id.llAlbum, "field 'llAlbum'", LinearLayout.class);
    target.mRecyclerAlbum = Utils.findRequiredViewAsType(source, R.id.mRecyclerAlbum, "field 'mRecyclerAlbum'", TxMeaRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvUserMessage, "field 'mTvUserMessage' and method 'onViewClicked'");
    target.mTvUserMessage = Utils.castView(view, R.id.mTvUserMessage, "field 'mTvUserMessage'", TxSkinTextView.class);
    mUserMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerUserMessage = Utils.findRequiredViewAsType(source, R.id.mRecyclerUserMessage, "field 'mRecyclerUserMessage'", TxMeaRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvSign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.mTvSign, "field 'mTvSign'", TxSkinTextView.class);
    mSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.mTvIntro, "field 'mTvIntro'", TextView.class);
    target.mRecyclerGift = Utils.findRequiredViewAsType(source, R.id.mRecyclerGift, "field 'mRecyclerGift'", TxMeaRecyclerView.class);
    // The scroll container is typed as TxObservableScrollView so the activity can hold it as that
    // type for its scroll behaviour. A plain ScrollView in the layout would fail the cast here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", TxObservableScrollView.class);
    target.mTvOffLine = Utils.findRequiredViewAsType(source, R.id.mTvOffLine, "field 'mTvOffLine'", TextView.class);
    // Another untyped View binding, like mViewTop; only visibility or layout changes can be made
    // through it without a cast.
    target.mViewOffLine = Utils.findRequiredView(source, R.id.mViewOffLine, "field 'mViewOffLine'");
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.mIvOnline, "field 'mIvOnline'", ImageView.class);
    target.mTvImageNum = Utils.findRequiredViewAsType(source, R.id.mTvImageNum, "field 'mTvImageNum'", TextView.class);
    target.mIvAnchor = Utils.findRequiredViewAsType(source, R.id.mIvAnchor, "field 'mIvAnchor'", ImageView.class);
    // Bound as ConvenientBanner; any page data or adapter for it must be supplied by the activity.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    // Field and id use underscores; this pairing must still match the layout exactly, or
    // construction throws.
    target.iv_avatar_vip = Utils.findRequiredViewAsType(source, R.id.iv_avatar_vip, "field 'iv_avatar_vip'", ImageView.class);
    target.tvOriginNickname = Utils.findRequiredViewAsType(source, R.id.tvOriginNickname, "field 'tvOriginNickname'", TextView.class);
    target.mTvFamilyTitle = Utils.findRequiredViewAsType(source, R.id.mTvFamilyTitle, "field 'mTvFamilyTitle'", TextView.class);
    // The family row is clickable as a whole, while the image, name and counts inside it are bound
    // afterwards as display-only fields.
    view = Utils.findRequiredView(source, R.id.mRlFamily, "field 'mRlFamily' and method 'onViewClicked'");
    target.mRlFamily = Utils.castView(view, R.id.mRlFamily, "field 'mRlFamily'", RelativeLayout.class);
    mFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvFamilyImg = Utils.findRequiredViewAsType(source, R.id.mIvFamilyImg, "field 'mIvFamilyImg'", FrescoImageView.class);
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.mTvFamilyName, "field 'mTvFamilyName'", TxSkinTextView.class);
    target.mTvFamilyNum = Utils.findRequiredViewAsType(source, R.id.mTvFamilyNum, "field 'mTvFamilyNum'", TextView.class);
    target.mTvFamilyPrestigeNum = Utils.findRequiredViewAsType(source, R.id.mTvFamilyPrestigeNum, "field 'mTvFamilyPrestigeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvAddFamily, "field 'mTvAddFamily' and method 'onViewClicked'");
    target.mTvAddFamily = Utils.castView(view, R.id.mTvAddFamily, "field 'mTvAddFamily'", TextView.class);
    mAddFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two SVGAImageView fields are bound, this one and mSVGAGuardDecorate. They use different ids,
    // so each animation view is addressed separately.
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
    target.mIvForbidHint = Utils.findRequiredViewAsType(source, R.id.mIvForbidHint, "field 'mIvForbidHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLlGift, "field 'mLlGift' and method 'onViewClicked'");
    target.mLlGift = Utils.castView(view, R.id.mLlGift, "field 'mLlGift'", LinearLayout.class);
    mGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.mTvGiftNum, "field 'mTvGiftNum'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.mTvLevel, "field 'mTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvRedpacket, "field 'mTvRedpacket' and method 'onViewClicked'");
    target.mTvRedpacket = Utils.castView(view, R.id.mTvRedpacket, "field 'mTvRedpacket'", TextView.class);
    mRedpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The user id text is clickable, so onViewClicked can react to a tap on it; the dispatch
    // happens only in onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTvUserId, "field 'mTvUserId' and method 'onViewClicked'");
    target.mTvUserId = Utils.castView(view, R.id.mTvUserId, "field 'mTvUserId'", TextView.class);
    mUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TxSkinTextView.class);
    target.mIvRealPeople = Utils.findRequiredViewAsType(source, R.id.mIvRealPeople, "field 'mIvRealPeople'", ImageView.class);
    target.mIvRealName = Utils.findRequiredViewAsType(source, R.id.mIvRealName, "field 'mIvRealName'", ImageView.class);
    target.mViewDistance = Utils.findRequiredView(source, R.id.mViewDistance, "field 'mViewDistance'");
    // Bound as TxAccostAnimLayout, a widget from this app's own package, so the layout must use
    // that class for the id.
    target.mRlAccostAnim = Utils.findRequiredViewAsType(source, R.id.mRlAccostAnim, "field 'mRlAccostAnim'", TxAccostAnimLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvWx, "field 'mIvWx' and method 'onViewClicked'");
    target.mIvWx = Utils.castView(view, R.id.mIvWx, "field 'mIvWx'", ImageView.class);
    mWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    target.mIvRoundHead = Utils.findRequiredViewAsType(source, R.id.mIvRoundHead, "field 'mIvRoundHead'", FrescoImageView.class);
    // Like the family row, the guard container takes the click while its head image, animation and
    // text are bound below without listeners.
    view = Utils.findRequiredView(source, R.id.mRlGuardAngel, "field 'mRlGuardAngel' and method 'onViewClicked'");
    target.mRlGuardAngel = Utils.castView(view, R.id.mRlGuardAngel, "field 'mRlGuardAngel'", RelativeLayout.class);
    mGuardAngelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGuardHead = Utils.findRequiredViewAsType(source, R.id.mIvGuardHead, "field 'mIvGuardHead'", FrescoImageView.class);
    target.mSVGAGuardDecorate = Utils.findRequiredViewAsType(source, R.id.mSVGAGuardDecorate, "field 'mSVGAGuardDecorate'", SVGAImageView.class);
    target.mTvGuardDecorate = Utils.findRequiredViewAsType(source, R.id.mTvGuardDecorate, "field 'mTvGuardDecorate'", TextView.class);
    target.mTvEmptyCommunity = Utils.findRequiredViewAsType(source, R.id.mTvEmptyCommunity, "field 'mTvEmptyCommunity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvLookMoreCommunity, "field 'mTvLookMoreCommunity' and method 'onViewClicked'");
    target.mTvLookMoreCommunity = Utils.castView(view, R.id.mTvLookMoreCommunity, "field 'mTvLookMoreCommunity'", TextView.class);
    mLookMoreCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEmptyGift = Utils.findRequiredViewAsType(source, R.id.mTvEmptyGift, "field 'mTvEmptyGift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvChat, "field 'mTvChat' and method 'onViewClicked'");
    target.mTvChat = Utils.castView(view, R.id.mTvChat, "field 'mTvChat'", TxSkinTextView.class);
    mChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvVideoGuide, "field 'mTvVideoGuide' and method 'onViewClicked'");
    target.mTvVideoGuide = Utils.castView(view, R.id.mTvVideoGuide, "field 'mTvVideoGuide'", TextView.class);
    mVideoGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlFun = Utils.findRequiredViewAsType(source, R.id.mLlFun, "field 'mLlFun'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCall, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.mTvCall, "field 'mTvCall'", TxSkinTextView.class);
    mCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here; the description names just the method, and the activity has
    // no field for this view. The reference kept below is therefore the only way unbind() can
    // reach it.
    view = Utils.findRequiredView(source, R.id.mTvCommunity, "method 'onViewClicked'");
    mCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Listener-only like the community view: the rich level container is clickable but not stored
    // on the activity, while its text and icon are bound as separate fields above.
    view = Utils.findRequiredView(source, R.id.mLlRichLevel, "method 'onViewClicked'");
    mRichLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the charm level container, and the last binding. A missing id here still
    // throws after all earlier fields have been assigned, because the constructor assigns as it
    // goes and does not roll back.
    view = Utils.findRequiredView(source, R.id.mLlCharmLevel, "method 'onViewClicked'");
    mCharmLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field the constructor assigned on the activity, then detaches and drops every
   * listener view. The activity and its views can then be collected even if something still holds
   * this binding.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method still reaches the
    // activity.
    TxUserHomeActivity target = this.target;
    // Rejects a second call. Because target is cleared before anything else, a call after a
    // successful unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referring to the activity before the field-by-field
    // cleanup.
    this.target = null;

    // Each field set in the constructor is nulled, including those that also carry listeners. Any
    // later access to a view through the activity will throw NullPointerException, so the activity
    // must not touch bound views after unbind().
    target.mTvVoice = null;
    target.mTvDistance = null;
    target.mTvRichLevel = null;
    target.mTvCharmLevel = null;
    target.mLoadingLayout = null;
    target.mViewTop = null;
    target.mIvToolbarBack = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarSubtitle = null;
    target.mToolbarTitle = null;
    target.mRlBar = null;
    target.mTvFollow = null;
    target.mLlFuntion = null;
    target.mRlBanner = null;
    target.mLlLv = null;
    target.mLlAccost = null;
    target.mIvAccost = null;
    target.mTvAccost = null;
    target.mRlCommunity = null;
    target.mRecyclerCommunity = null;
    target.mTvAlbum = null;
    target.llAlbum = null;
    target.mRecyclerAlbum = null;
    target.mTvUserMessage = null;
    target.mRecyclerUserMessage = null;
    target.mTvSign = null;
    target.mTvIntro = null;
    target.mRecyclerGift = null;
    target.mScrollView = null;
    target.mTvOffLine = null;
    target.mViewOffLine = null;
    target.mIvOnline = null;
    target.mTvImageNum = null;
    target.mIvAnchor = null;
    target.mBanner = null;
    target.mIvRichLv = null;
    target.mIvCharmLv = null;
    target.mIvVip = null;
    target.iv_avatar_vip = null;
    target.tvOriginNickname = null;
    target.mTvFamilyTitle = null;
    target.mRlFamily = null;
    target.mIvFamilyImg = null;
    target.mTvFamilyName = null;
    target.mTvFamilyNum = null;
    target.mTvFamilyPrestigeNum = null;
    target.mTvAddFamily = null;
    target.mSVGAImage = null;
    target.mIvForbidHint = null;
    target.mLlGift = null;
    target.mTvGiftNum = null;
    target.mTvLevel = null;
    target.mTvRedpacket = null;
    target.mTvUserId = null;
    target.mTvUserName = null;
    target.mTvSex = null;
    target.mIvRealPeople = null;
    target.mIvRealName = null;
    target.mViewDistance = null;
    target.mRlAccostAnim = null;
    target.mIvWx = null;
    target.mIvHead = null;
    target.mIvRoundHead = null;
    target.mRlGuardAngel = null;
    target.mIvGuardHead = null;
    target.mSVGAGuardDecorate = null;
    target.mTvGuardDecorate = null;
    target.mTvEmptyCommunity = null;
    target.mTvLookMoreCommunity = null;
    target.mTvEmptyGift = null;
    target.mTvChat = null;
    target.mTvVideoGuide = null;
    target.mLlFun = null;
    target.mTvCall = null;

    // Each listener is an anonymous class that captures target, so a view left holding it would
    // keep the activity reachable. Removing the listener and then dropping the view reference
    // breaks both links. These calls assume the constructor finished; if it threw part-way, the
    // later fields are null here.
    mVoiceView.setOnClickListener(null);
    mVoiceView = null;
    mToolbarBackView.setOnClickListener(null);
    mToolbarBackView = null;
    mToolbarSubtitleView.setOnClickListener(null);
    mToolbarSubtitleView = null;
    mFollowView.setOnClickListener(null);
    mFollowView = null;
    mAccostView.setOnClickListener(null);
    mAccostView = null;
    mAlbumView.setOnClickListener(null);
    mAlbumView = null;
    mUserMessageView.setOnClickListener(null);
    mUserMessageView = null;
    mSignView.setOnClickListener(null);
    mSignView = null;
    mFamilyView.setOnClickListener(null);
    mFamilyView = null;
    mAddFamilyView.setOnClickListener(null);
    mAddFamilyView = null;
    mGiftView.setOnClickListener(null);
    mGiftView = null;
    mRedpacketView.setOnClickListener(null);
    mRedpacketView = null;
    mUserIdView.setOnClickListener(null);
    mUserIdView = null;
    mWxView.setOnClickListener(null);
    mWxView = null;
    mGuardAngelView.setOnClickListener(null);
    mGuardAngelView = null;
    mLookMoreCommunityView.setOnClickListener(null);
    mLookMoreCommunityView = null;
    mChatView.setOnClickListener(null);
    mChatView = null;
    mVideoGuideView.setOnClickListener(null);
    mVideoGuideView = null;
    mCallView.setOnClickListener(null);
    mCallView = null;
    mCommunityView.setOnClickListener(null);
    mCommunityView = null;
    mRichLevelView.setOnClickListener(null);
    mRichLevelView = null;
    mCharmLevelView.setOnClickListener(null);
    mCharmLevelView = null;
  }
}

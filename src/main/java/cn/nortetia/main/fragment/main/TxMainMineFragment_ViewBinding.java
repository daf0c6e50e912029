package cn.nortetia.main.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.group.TxObservableScrollView;
import com.hn.library.view.group.TxShadowLinearLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.xg.shuimi.R;

/**
 * Binds the views and clicks of TxMainMineFragment. unbind may run only once; a second call throws.
 */
public class TxMainMineFragment_ViewBinding implements Unbinder {
  private TxMainMineFragment target;

  private View mTvOpenVipView;
  private View mLlEditView;
  private View ll_FollowView;
  private View ll_friendView;
  private View ll_fansView;
  private View mRlCoinView;
  private View mRlIntegralView;
  private View mTvInviteView;
  private View mTvGrowUpCenterView;
  private View mIvRoundHeadView;
  private View mIvAvatarView;
  private View mTvCommunityView;
  private View llOnlineServerView;
  private View llSettingView;
  private View mTvTaskCenterView;
  private View mTvFamilyView;

  public TxMainMineFragment_ViewBinding(final TxMainMineFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", LinearLayout.class);
    target.mIvFirstRecharge = Utils.findRequiredViewAsType(source, R.id.mIvFirstRecharge, "field 'mIvFirstRecharge'", ImageView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", TextView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.mTvVip, "field 'mTvVip'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.mTvFollowNum, "field 'mTvFollowNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
    target.iv_avatar_vip = Utils.findRequiredViewAsType(source, R.id.iv_avatar_vip, "field 'iv_avatar_vip'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvTopText = Utils.findRequiredViewAsType(source, R.id.mTvTopText, "field 'mTvTopText'", TextView.class);
    target.mLlRecharge = Utils.findRequiredViewAsType(source, R.id.mLlRecharge, "field 'mLlRecharge'", LinearLayout.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.mTvIntegral, "field 'mTvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvInvite, "field 'mTvInvite' and method 'onViewClicked'");
    target.mTvInvite = Utils.castView(view, R.id.mTvInvite, "field 'mTvInvite'", TextView.class);
    mTvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvGrowUpCenter, "field 'mTvGrowUpCenter' and method 'onViewClicked'");
    target.mTvGrowUpCenter = Utils.castView(view, R.id.mTvGrowUpCenter, "field 'mTvGrowUpCenter'", TextView.class);
    mTvGrowUpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlIntegral, "field 'mRlIntegral' and method 'onViewClicked'");
    target.mRlIntegral = Utils.castView(view, R.id.mRlIntegral, "field 'mRlIntegral'", BLLinearLayout.class);
    mRlIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlFun1 = Utils.findRequiredViewAsType(source, R.id.mLlFun1, "field 'mLlFun1'", TxShadowLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvRoundHead, "field 'mIvRoundHead' and method 'onViewClicked'");
    target.mIvRoundHead = Utils.castView(view, R.id.mIvRoundHead, "field 'mIvRoundHead'", FrescoImageView.class);
    mIvRoundHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAvatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.mIvAvatar, "field 'mIvAvatar'", FrescoImageView.class);
    mIvAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvOpenVip, "field 'mTvOpenVip' and method 'onViewClicked'");
    target.mTvOpenVip = Utils.castView(view, R.id.mTvOpenVip, "field 'mTvOpenVip'", TextView.class);
    mTvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOpenVipHint = Utils.findRequiredViewAsType(source, R.id.mTvOpenVipHint, "field 'mTvOpenVipHint'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvTaskCenter, "field 'mTvTaskCenter' and method 'onViewClicked'");
    target.mTvTaskCenter = Utils.castView(view, R.id.mTvTaskCenter, "field 'mTvTaskCenter'", TextView.class);
    mTvTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFriendNum = Utils.findRequiredViewAsType(source, R.id.mTvFriendNum, "field 'mTvFriendNum'", TextView.class);
    target.mLlVipContent = Utils.findRequiredViewAsType(source, R.id.mLlVipContent, "field 'mLlVipContent'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlCoin, "field 'mRlCoin' and method 'onViewClicked'");
    target.mRlCoin = Utils.castView(view, R.id.mRlCoin, "field 'mRlCoin'", BLConstraintLayout.class);
    mRlCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFamily, "field 'mTvFamily' and method 'onViewClicked'");
    target.mTvFamily = Utils.castView(view, R.id.mTvFamily, "field 'mTvFamily'", TextView.class);
    mTvFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", TxObservableScrollView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlEdit, "method 'onViewClicked'");
    mLlEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Follow, "method 'onViewClicked'");
    ll_FollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend, "method 'onViewClicked'");
    ll_friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    ll_fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCommunity, "method 'onViewClicked'");
    mTvCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnlineServer, "method 'onViewClicked'");
    llOnlineServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxMainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvFirstRecharge = null;
    target.mTvId = null;
    target.mTvVip = null;
    target.mIvVip = null;
    target.mTvFollowNum = null;
    target.mTvFansNum = null;
    target.iv_avatar_vip = null;
    target.mRecycler = null;
    target.mTvTopText = null;
    target.mLlRecharge = null;
    target.mTvIntegral = null;
    target.mTvInvite = null;
    target.mTvGrowUpCenter = null;
    target.mRlIntegral = null;
    target.mLlFun1 = null;
    target.mIvRoundHead = null;
    target.mIvAvatar = null;
    target.mTvOpenVip = null;
    target.mTvOpenVipHint = null;
    target.mTvCoin = null;
    target.mTvTaskCenter = null;
    target.mTvFriendNum = null;
    target.mLlVipContent = null;
    target.mTvName = null;
    target.mRlCoin = null;
    target.mTvFamily = null;
    target.mScrollView = null;
    target.tv_coin = null;

    mTvOpenVipView.setOnClickListener(null);
    mTvOpenVipView = null;
    mLlEditView.setOnClickListener(null);
    mLlEditView = null;
    ll_FollowView.setOnClickListener(null);
    ll_FollowView = null;
    ll_friendView.setOnClickListener(null);
    ll_friendView = null;
    ll_fansView.setOnClickListener(null);
    ll_fansView = null;
    mRlCoinView.setOnClickListener(null);
    mRlCoinView = null;
    mRlIntegralView.setOnClickListener(null);
    mRlIntegralView = null;
    mTvInviteView.setOnClickListener(null);
    mTvInviteView = null;
    mTvGrowUpCenterView.setOnClickListener(null);
    mTvGrowUpCenterView = null;
    mIvRoundHeadView.setOnClickListener(null);
    mIvRoundHeadView = null;
    mIvAvatarView.setOnClickListener(null);
    mIvAvatarView = null;
    mTvCommunityView.setOnClickListener(null);
    mTvCommunityView = null;
    llOnlineServerView.setOnClickListener(null);
    llOnlineServerView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    mTvTaskCenterView.setOnClickListener(null);
    mTvTaskCenterView = null;
    mTvFamilyView.setOnClickListener(null);
    mTvFamilyView = null;
  }
}

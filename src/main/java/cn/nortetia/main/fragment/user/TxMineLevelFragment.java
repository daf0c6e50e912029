/*
 * Shows the current user's rich or charm level: name and avatar, icons for the current and next
 * level, a progress bar, the amount still needed, a horizontal list of level privileges and a
 * vertical list of upgrade tips. initView reads the "id" argument to pick the mode, sets colours
 * and builds both adapters. fetchData then posts to the endpoint for that mode. On success the
 * response payload is stored and setMessage fills the header and refills the two lists in place.
 * mIsRich chooses the endpoint, colours, level icons and text, and it is also passed on to the
 * level explanation screen. The loading layout starts in Loading and ends in Success or Empty.
 */
package cn.nortetia.main.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.nortetia.main.activity.setting.TxChargeSettingActivity;
import cn.nortetia.main.activity.user.TxUserLevelExplainActivity;

import com.coorchice.library.SuperTextView;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxLevelUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.user.TxUserLevelModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMineLevelFragment extends BaseLayFragment {

  @BindView(R.id.mIvImg)
  FrescoImageView mIvImg;
  @BindView(R.id.mTvName)
  TextView mTvName;
  @BindView(R.id.mIvLvLeft)
  ImageView mIvLvLeft;
  @BindView(R.id.mProgressBar)
  MagicProgressBar mProgressBar;
  @BindView(R.id.mIvLvRight)
  ImageView mIvLvRight;
  @BindView(R.id.mTvNeed)
  TextView mTvNeed;
  @BindView(R.id.mRecyclerPrivilege)
  TxMeaRecyclerView mRecyclerPrivilege;
  @BindView(R.id.mRecyclerUpgrade)
  TxMeaRecyclerView mRecyclerUpgrade;
  @BindView(R.id.mLoading)
  TxLoadingLayout mLoadLayout;

  /**
   * Overwritten in initView before any request is made, so the true default only matters if
   * initView has not run.
   */
  private boolean mIsRich = true;
  /**
   * Payload of the last successful response, null until then, and read only by setMessage.
   */
  private TxUserLevelModel.DBean mBean;
  /**
   * The adapters read this list and the list below directly, and setMessage clears and refills
   * them in place, so each adapter keeps using the same list object.
   */
  private List<TxUserLevelModel.DBean.IconRuleBean> mPrivilegeData = new ArrayList<>();
  private List<TxUserLevelModel.DBean.UpgradeBean> mUpgradeData = new ArrayList<>();
  private CommRecyclerAdapter mPrivilegeAdapter;//等级特权
  private CommRecyclerAdapter mUpgradeAdapter;

  public TxMineLevelFragment() {
  }

  public static TxMineLevelFragment getInstance() {
    return new TxMineLevelFragment();
  }

  @Override
  public int getContentViewId() {
    return R.layout.tx_fragment_mine_level;
  }

  @Override
  public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A missing "id" defaults to "0", which means rich mode; any other value, such as "1", selects
    // charm mode. A Bundle must have been set on the fragment.
    mIsRich = "0".equals(getArguments().getString("id", "0"));
    mLoadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_open);
    mLoadLayout.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
    mTvName.setText(TxUserControl.getInstance().getUserName());
    FrescoConfig.getHeadController(mIvImg, TxUserControl.getInstance().getUserAvatar());
    mProgressBar.setBackgroundColor(ContextCompat.getColor(mActivity, mIsRich ? R.color.main_color_intersperse_t10 : R.color.main_color_assist_one_10));
    mProgressBar.setFillColor(ContextCompat.getColor(mActivity, mIsRich ? R.color.main_color_intersperse : R.color.main_color_assist_one));
    initAdapter();
  }

  private void initAdapter() {
    mPrivilegeAdapter = new CommRecyclerAdapter() {
      @Override
      public int getItemCount() {
        return mPrivilegeData.size();
      }

      @Override
      protected int getLayoutID(int viewType) {
        return R.layout.tx_adapter_level_privilege;
      }

      // Binds one privilege card: icon, title, detail, colour, enabled look and action button, all
      // read from the item at this position.
      @Override
      protected void onBindView(BaseViewHolder holder, final int position) {
        if (position >= mPrivilegeData.size()) {
          return;
        }
        FrescoConfig.getControllerBig((FrescoImageView) holder.getView(R.id.mIvImg), mPrivilegeData.get(position).getIcon());
        holder.setTextViewText(R.id.mTvContent, mPrivilegeData.get(position).getDetail());
        holder.setTextViewText(R.id.mTvTitle, mPrivilegeData.get(position).getTitle());
        SuperTextView mTvClick = (SuperTextView) holder.getView(R.id.mTvClick);
        SuperTextView mTvBg = (SuperTextView) holder.getView(R.id.mTvBg);
        // A non-empty colour must be a string Color.parseColor accepts, such as "#RRGGBB". An
        // empty or null colour falls back to the theme colour for both the button fill and the
        // card border.
        if (!TextUtils.isEmpty(mPrivilegeData.get(position).getColor())) {
          mTvClick.setSolid(Color.parseColor(mPrivilegeData.get(position).getColor()));
          mTvBg.setStrokeColor(Color.parseColor(mPrivilegeData.get(position).getColor()));
        } else {
          mTvClick.setSolid(ContextCompat.getColor(mActivity, R.color.main_color_theme));
          mTvBg.setStrokeColor(ContextCompat.getColor(mActivity, R.color.main_color_theme));
        }
        // A status of "Y" marks the privilege as available. Anything else dims the button to half
        // opacity, and the click handler below ignores taps for the same condition.
        if ("Y".equals(mPrivilegeData.get(position).getStatus())) {
          mTvClick.setAlpha(1);
        } else {
          mTvClick.setAlpha((float) 0.5);
        }
        // The jump code sets the button label. An unknown or empty code hides the button with
        // INVISIBLE, so it still takes up its space in the card.
        if ("jump_level".equals(mPrivilegeData.get(position).getJump())) {
          mTvClick.setVisibility(View.VISIBLE);
          mTvClick.setText(R.string.to_look);
        } else if ("jump_family".equals(mPrivilegeData.get(position).getJump())) {
          mTvClick.setVisibility(View.VISIBLE);
          mTvClick.setText(R.string.to_create);
        } else if ("jump_charge_set".equals(mPrivilegeData.get(position).getJump())) {
          mTvClick.setText(R.string.to_setting);
          mTvClick.setVisibility(View.VISIBLE);
        } else {
          mTvClick.setVisibility(View.INVISIBLE);
        }
        // The listener reads the item again at tap time by the captured position. An unavailable
        // item does nothing, and an unknown jump code also does nothing.
        mTvClick.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!"Y".equals(mPrivilegeData.get(position).getStatus())) {
              return;
            }
            if ("jump_level".equals(mPrivilegeData.get(position).getJump())) {
              // Passes the mode along so the explanation screen shows rich or charm rules to match
              // this page.
              TxUserLevelExplainActivity.luncher(mActivity, mIsRich);
            } else if ("jump_family".equals(mPrivilegeData.get(position).getJump())) {
              openActivity(TxFamilyPlazaActivity.class);//家族创建权限
            } else if ("jump_charge_set".equals(mPrivilegeData.get(position).getJump())) {
              openActivity(TxChargeSettingActivity.class);
            }
          }
        });
      }
    };
    // Privileges scroll sideways, and nested scrolling is turned off for this list just as it is
    // for the upgrade list.
    mRecyclerPrivilege.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    mRecyclerPrivilege.setHasFixedSize(true);
    mRecyclerPrivilege.setAdapter(mPrivilegeAdapter);
    mRecyclerPrivilege.setNestedScrollingEnabled(false);

    mUpgradeAdapter = new CommRecyclerAdapter() {
      @Override
      public int getItemCount() {
        return mUpgradeData.size();
      }

      @Override
      protected int getLayoutID(int viewType) {
        return R.layout.tx_adapter_level_upgrade;
      }

      @Override
      protected void onBindView(BaseViewHolder holder, int position) {
        // Guards against the view asking for a row beyond the current data while the list is being
        // replaced.
        if (position >= mUpgradeData.size()) {
          return;
        }
        // Two-digit numbering: position 4 shows "05." and position 9 shows "10.", since only the
        // first nine rows get a leading zero.
        if (position < 9) {
          holder.setTextViewText(R.id.mTvNum, String.format("0%1s.", position + 1));
        } else {
          holder.setTextViewText(R.id.mTvNum, String.format("%1s.", position + 1));
        }
        holder.setTextViewText(R.id.mTvTitle, mUpgradeData.get(position).getTitle());
        holder.setTextViewText(R.id.mTvContent, mUpgradeData.get(position).getDetail());
      }
    };
    mRecyclerUpgrade.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    mRecyclerUpgrade.setHasFixedSize(true);
    mRecyclerUpgrade.setAdapter(mUpgradeAdapter);
    mRecyclerUpgrade.setNestedScrollingEnabled(false);
  }


  @Override
  public void fetchData() {
    getLevelMessage();
  }

  public void getLevelMessage() {
    // Both endpoints are relative paths that TxNetConstant.setHttpUrl turns into the request URL.
    // The mode fixed in initView picks one of them.
    OkGo.<TxUserLevelModel>post(TxNetConstant.setHttpUrl(mIsRich ? "/user/profile/newRichLevel" : "/user/profile/newCharmLevel"))
            .execute(new JsonCallback<TxUserLevelModel>() {
              @Override
              public void onRequestSuccess(TxUserLevelModel bean, String message) {
                // A detached fragment or a reply without a payload leaves mBean and the lists
                // unchanged and switches the layout to Empty.
                if (mActivity == null || bean.getD() == null) {
                  TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
                  return;
                }
                // setMessage switches the layout to Success straight after this, so Loading shows
                // only briefly here.
                TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
                mBean = bean.getD();
                setMessage();
              }

              @Override
              public void onRequestFailure(int code, String message) {
                // When the fragment has no activity, a failure changes nothing and shows no toast.
                if (mActivity == null) {
                  return;
                }
                TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
                TxToastUtils.showCenterToast(message);
              }
            });
  }

  private void setMessage() {
    // Success is shown before the header is filled. If the try block fails partway, the page still
    // shows whatever was set, and the lists are refreshed anyway.
    mLoadLayout.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
    // A non-numeric user_level makes Integer.parseInt throw. The exception skips the rest of the
    // header, but the two lists below are still refreshed.
    try {
      if (mIsRich) {
        TxLevelUtil.setRichLevel(mIvLvLeft, mBean.getUser_level());
        // The right icon shows the next level, so a level of "12" shows the icon for "13".
        TxLevelUtil.setRichLevel(mIvLvRight, (Integer.parseInt(mBean.getUser_level()) + 1) + "");
      } else {
        TxLevelUtil.setCharmLevel(mIvLvLeft, mBean.getUser_level());
        TxLevelUtil.setCharmLevel(mIvLvRight, (Integer.parseInt(mBean.getUser_level()) + 1) + "");
      }
      // Progress is user_exp divided by next_level_exp, clamped to 0..1. For example, 300 of 1200
      // gives 0.25. A next_level_exp of 0 gives Infinity or NaN; both fail the first two tests and
      // end as a full bar.
      float percent = (float) mBean.getUser_exp() / (float) mBean.getNext_level_exp();
      if (percent <= 0) {
        mProgressBar.setPercent(0f);
      } else if (percent <= 1) {
        mProgressBar.setPercent(percent);
      } else {
        mProgressBar.setPercent(1f);
      }
      // For example, 1200 - 300 = 900 gives the text "prefix + 900 + unit". A negative result
      // means the user is past the threshold, and the max-level text is shown instead.
      long needEXP = mBean.getNext_level_exp() - mBean.getUser_exp();
      if (needEXP >= 0) {
        String needs = needEXP + (mIsRich ? getString(R.string.level_rich_value) : getString(R.string.charm_value));
        String need = getString(R.string.you_still_need_to_upgrade) + needs;
        SpannableString spannableString = new SpannableString(need);
        // Colours the text from character offset 7 to the end. How much of the number and unit
        // this covers depends on the length of the localized prefix string.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, mIsRich ? R.color.main_color_intersperse : R.color.main_color_assist_one)),
                7, need.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvNeed.setText(spannableString);
      } else {
        mTvNeed.setText(mIsRich ? R.string.now_hava_max_user_level : R.string.now_hava_max_anchor_level);
      }
    } catch (Exception e) {
    }
    // The lists are replaced wholesale with the server's lists, and each adapter is then told to
    // redraw all of its rows.
    mPrivilegeData.clear();
    mPrivilegeData.addAll(mBean.getIcon_rule());
    if (mPrivilegeAdapter != null) {
      mPrivilegeAdapter.notifyDataSetChanged();
    }
    mUpgradeData.clear();
    mUpgradeData.addAll(mBean.getUpgrade());
    if (mUpgradeAdapter != null) {
      mUpgradeAdapter.notifyDataSetChanged();
    }
  }

}

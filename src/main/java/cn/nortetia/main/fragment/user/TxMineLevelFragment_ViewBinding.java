/*
 * Looks up the nine views of the level screen in the given root view by id and stores them in the
 * TxMineLevelFragment's fields, with no click handlers bound. unbind clears each field and drops
 * the fragment reference. A second call to unbind throws IllegalStateException.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.xg.shuimi.R;

public class TxMineLevelFragment_ViewBinding implements Unbinder {
  private TxMineLevelFragment target;

  public TxMineLevelFragment_ViewBinding(TxMineLevelFragment target, View source) {
    this.target = target;

    // Each lookup fails straight away with an error naming the field if the id is missing from the
    // layout or the view has a different type.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mIvLvLeft = Utils.findRequiredViewAsType(source, R.id.mIvLvLeft, "field 'mIvLvLeft'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", MagicProgressBar.class);
    target.mIvLvRight = Utils.findRequiredViewAsType(source, R.id.mIvLvRight, "field 'mIvLvRight'", ImageView.class);
    target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.mTvNeed, "field 'mTvNeed'", TextView.class);
    target.mRecyclerPrivilege = Utils.findRequiredViewAsType(source, R.id.mRecyclerPrivilege, "field 'mRecyclerPrivilege'", TxMeaRecyclerView.class);
    target.mRecyclerUpgrade = Utils.findRequiredViewAsType(source, R.id.mRecyclerUpgrade, "field 'mRecyclerUpgrade'", TxMeaRecyclerView.class);
    // The layout id mLoading fills the field mLoadLayout; the two names differ, so renaming one
    // does not follow from the other.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxMineLevelFragment target = this.target;
    // A null target means unbind has already run; the guard stops a second pass from writing nulls
    // into a fragment that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvName = null;
    target.mIvLvLeft = null;
    target.mProgressBar = null;
    target.mIvLvRight = null;
    target.mTvNeed = null;
    target.mRecyclerPrivilege = null;
    target.mRecyclerUpgrade = null;
    target.mLoadLayout = null;
  }
}

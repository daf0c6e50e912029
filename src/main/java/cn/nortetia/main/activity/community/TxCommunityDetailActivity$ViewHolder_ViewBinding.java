/*
 * Binds the post-detail header views into the fields of a TxCommunityDetailActivity.ViewHolder,
 * and later releases them. The constructor looks up each view by its resource id under the given
 * source view and casts it to the field's declared type. The layout must therefore contain every
 * listed id with a matching view class. unbind first drops the target reference and then nulls
 * every field, so it can run successfully only once per binding object.
 */
package cn.nortetia.main.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.video.jzvd.JzvdStd;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxCommunityDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private TxCommunityDetailActivity.ViewHolder target;

  public TxCommunityDetailActivity$ViewHolder_ViewBinding(TxCommunityDetailActivity.ViewHolder target,
      View source) {
    // The target is stored before any lookup. Because of this, unbind can later reach the same
    // holder even though the constructor sets fields directly on the parameter.
    this.target = target;

    // Every lookup uses the required variant. Under ButterKnife's Utils contract, a missing id
    // throws, and the quoted field description in that message identifies which field failed. A
    // view of another class fails the type cast instead.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mRecyclerImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerImage, "field 'mRecyclerImage'", TxMeaRecyclerView.class);
    target.mIvOnlyImg = Utils.findRequiredViewAsType(source, R.id.mIvOnlyImg, "field 'mIvOnlyImg'", FrescoImageView.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.mRlImage, "field 'mRlImage'", ConstraintLayout.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.mRlVideo, "field 'mRlVideo'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.mTvZan, "field 'mTvZan'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.mTvCommentNum, "field 'mTvCommentNum'", TextView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.mTvChat, "field 'mTvChat'", TxSkinTextView.class);
    target.mTvAllCommentNum = Utils.findRequiredViewAsType(source, R.id.mTvAllCommentNum, "field 'mTvAllCommentNum'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.mJzvdStd, "field 'mJzvdStd'", JzvdStd.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.mLlItem, "field 'mLlItem'", LinearLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    target.mIvRoundHead = Utils.findRequiredViewAsType(source, R.id.mIvRoundHead, "field 'mIvRoundHead'", FrescoImageView.class);
    // The odd field names such as iv_avatar_vip, ivSex and llSex are bound exactly as spelled in
    // the holder. Renaming one requires changing both the holder field and this line.
    target.iv_avatar_vip = Utils.findRequiredViewAsType(source, R.id.iv_avatar_vip, "field 'iv_avatar_vip'", ImageView.class);
    target.mIvRealPeople = Utils.findRequiredViewAsType(source, R.id.mIvRealPeople, "field 'mIvRealPeople'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TxSkinTextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    target.mIvRealName = Utils.findRequiredViewAsType(source, R.id.mIvRealName, "field 'mIvRealName'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.llSex, "field 'llSex'", LinearLayout.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.mTvLook, "field 'mTvLook'", TextView.class);
    target.mTvOnlyOpenVip = Utils.findRequiredViewAsType(source, R.id.mTvOnlyOpenVip, "field 'mTvOnlyOpenVip'", TextView.class);
    target.mTvOpenVip = Utils.findRequiredViewAsType(source, R.id.mTvOpenVip, "field 'mTvOpenVip'", TextView.class);
    target.mIvBlurImg = Utils.findRequiredViewAsType(source, R.id.mIvBlurImg, "field 'mIvBlurImg'", FrescoImageView.class);
    target.mJzTvOpenVip = Utils.findRequiredViewAsType(source, R.id.mJzTvOpenVip, "field 'mJzTvOpenVip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the shared field can be cleared before any view fields
    // are touched.
    TxCommunityDetailActivity.ViewHolder target = this.target;
    // A second call finds the field already null and throws, so unbinding twice is reported
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder stop referencing the header views. The list mirrors the
    // constructor, so a field added there must also be cleared here.
    target.mTvContent = null;
    target.mRecyclerImage = null;
    target.mIvOnlyImg = null;
    target.mRlImage = null;
    target.mRlVideo = null;
    target.mTvTime = null;
    target.mTvZan = null;
    target.mTvCommentNum = null;
    target.mTvChat = null;
    target.mTvAllCommentNum = null;
    target.mTvEmpty = null;
    target.mJzvdStd = null;
    target.mLlItem = null;
    target.mIvHead = null;
    target.mIvRoundHead = null;
    target.iv_avatar_vip = null;
    target.mIvRealPeople = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mIvRealName = null;
    target.mIvVip = null;
    target.ivSex = null;
    target.llSex = null;
    target.mTvLook = null;
    target.mTvOnlyOpenVip = null;
    target.mTvOpenVip = null;
    target.mIvBlurImg = null;
    target.mJzTvOpenVip = null;
  }
}

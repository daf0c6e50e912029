/*
 * Connects the intimacy dialog's annotated fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source, and unbind nulls every field and can run only
 * once.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMessageChatIntimacyDialog_ViewBinding implements Unbinder {
  private TxMessageChatIntimacyDialog target;

  public TxMessageChatIntimacyDialog_ViewBinding(TxMessageChatIntimacyDialog target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not an ImageView; the quoted text
    // names the field in that error.
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.mIvImg1, "field 'mIvImg1'", ImageView.class);
    target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.mIvImg2, "field 'mIvImg2'", ImageView.class);
    target.mTvIntimacyNum = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyNum, "field 'mTvIntimacyNum'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TxMessageChatIntimacyDialog target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg1 = null;
    target.mIvImg2 = null;
    target.mTvIntimacyNum = null;
    target.mTvHint = null;
    target.mRecycler = null;
  }
}

/*
 * Connects TxEditWxActivity's eleven view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's window decor view. Each lookup requires the
 * view to exist and have the given type, or it throws. unbind nulls the stored target first, so
 * the second and later calls throw IllegalStateException.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxEditWxActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private TxEditWxActivity target;

  public TxEditWxActivity_ViewBinding(TxEditWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings name the field in the exception raised when a required view is missing
   * or has the wrong type.
   */
  public TxEditWxActivity_ViewBinding(TxEditWxActivity target, View source) {
    this.target = target;

    target.mEtWx = Utils.findRequiredViewAsType(source, R.id.mEtWx, "field 'mEtWx'", EditText.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.mLlEdit, "field 'mLlEdit'", LinearLayout.class);
    target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.mIvFirst, "field 'mIvFirst'", ImageView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.mTvFirst, "field 'mTvFirst'", TextView.class);
    target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.mLlFirst, "field 'mLlFirst'", LinearLayout.class);
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.mIvSecond, "field 'mIvSecond'", ImageView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.mTvSecond, "field 'mTvSecond'", TextView.class);
    target.mLlSecond = Utils.findRequiredViewAsType(source, R.id.mLlSecond, "field 'mLlSecond'", LinearLayout.class);
    // Bound as a TextView, matching the field's declared type.
    target.mIvRisk = Utils.findRequiredViewAsType(source, R.id.mIvRisk, "field 'mIvRisk'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.mTvEdit, "field 'mTvEdit'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxEditWxActivity target = this.target;
    // Guards against a double unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWx = null;
    target.mLlEdit = null;
    target.mIvFirst = null;
    target.mTvFirst = null;
    target.mLlFirst = null;
    target.mIvSecond = null;
    target.mTvSecond = null;
    target.mLlSecond = null;
    target.mIvRisk = null;
    target.mTvEdit = null;
    target.mLoading = null;
  }
}

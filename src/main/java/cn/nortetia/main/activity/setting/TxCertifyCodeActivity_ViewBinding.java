/*
 * Binds the four views of TxCertifyCodeActivity by id and clears them in unbind. The constructor
 * looks each view up in the given root, and unbind can run only once.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.SplitEditText;
import com.xg.shuimi.R;

public class TxCertifyCodeActivity_ViewBinding implements Unbinder {
  private TxCertifyCodeActivity target;

  public TxCertifyCodeActivity_ViewBinding(TxCertifyCodeActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TxCertifyCodeActivity_ViewBinding(TxCertifyCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted field name
    // is used in that error.
    target.splitEditText = Utils.findRequiredViewAsType(source, R.id.splitEditText, "field 'splitEditText'", SplitEditText.class);
    target.mTvForgetCode = Utils.findRequiredViewAsType(source, R.id.mTvForgetCode, "field 'mTvForgetCode'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.mTvNext, "field 'mTvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    TxCertifyCodeActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be garbage-collected after unbinding.
    target.splitEditText = null;
    target.mTvForgetCode = null;
    target.mTvTitle = null;
    target.mTvNext = null;
  }
}

package cn.nortetia.main.dialog.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

/**
 * Binds TxUploadAppDialog's four views into its fields, and routes clicks on the update and cancel
 * views to its onClick through debouncing listeners. The two clickable views are kept so unbind
 * can remove their listeners before clearing the fields.
 */
public class TxUploadAppDialog_ViewBinding implements Unbinder {
  private TxUploadAppDialog target;

  private View mTvUpdateView;

  private View mIvCancleView;

  public TxUploadAppDialog_ViewBinding(TxUploadAppDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    // The lookup and the cast are separate steps because the same view serves as both the bound
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.mTvUpdate, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, R.id.mTvUpdate, "field 'mTvUpdate'", TextView.class);
    mTvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.mTvVersion, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvCancle, "field 'mIvCancle' and method 'onClick'");
    target.mIvCancle = Utils.castView(view, R.id.mIvCancle, "field 'mIvCancle'", ImageView.class);
    mIvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxUploadAppDialog target = this.target;
    // Unbinding works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    // After these assignments the dialog sees null fields, which its download callbacks check
    // before touching the button or cancel icon.
    target.mTvUpdate = null;
    target.mTvVersion = null;
    target.mIvCancle = null;

    mTvUpdateView.setOnClickListener(null);
    mTvUpdateView = null;
    mIvCancleView.setOnClickListener(null);
    mIvCancleView = null;
  }
}

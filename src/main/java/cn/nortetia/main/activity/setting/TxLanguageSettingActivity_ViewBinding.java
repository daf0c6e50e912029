/*
 * Attaches debounced click listeners to the three language options of TxLanguageSettingActivity,
 * all passing clicks to its onViewClicked, and removes them again in unbind. No view is stored on
 * the activity; only the listener views are kept here so unbind can detach them.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxLanguageSettingActivity_ViewBinding implements Unbinder {
  private TxLanguageSettingActivity target;

  private View mTvLanguageChView;

  private View mTvLanguageEnView;

  private View mTvLanguageViView;

  public TxLanguageSettingActivity_ViewBinding(TxLanguageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxLanguageSettingActivity_ViewBinding(final TxLanguageSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source hierarchy, so the layout must contain all three
    // options.
    view = Utils.findRequiredView(source, R.id.mTvLanguageCh, "method 'onViewClicked'");
    mTvLanguageChView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLanguageEn, "method 'onViewClicked'");
    mTvLanguageEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLanguageVi, "method 'onViewClicked'");
    mTvLanguageViView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxLanguageSettingActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mTvLanguageChView.setOnClickListener(null);
    mTvLanguageChView = null;
    mTvLanguageEnView.setOnClickListener(null);
    mTvLanguageEnView = null;
    mTvLanguageViView.setOnClickListener(null);
    mTvLanguageViView = null;
  }
}

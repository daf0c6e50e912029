/*
 * Attaches the two text inputs of the market-post screen to the activity's fields and sends clicks
 * on the toolbar back arrow and the publish button to onViewClicked. unbind clears the fields and
 * removes both listeners. The one-argument constructor searches the decor view, so the content
 * view must already be set. A missing required view makes construction throw.
 */
package cn.nortetia.main.activity.community;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxCommunityMarketPublishActivity_ViewBinding implements Unbinder {
  private TxCommunityMarketPublishActivity target;

  /**
   * The two View fields keep the click-only views so that unbind can detach their listeners; the
   * activity has no field for either of them.
   */
  private View view2131297111;

  private View view2131297984;

  public TxCommunityMarketPublishActivity_ViewBinding(TxCommunityMarketPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxCommunityMarketPublishActivity_ViewBinding(
      final TxCommunityMarketPublishActivity target, View source) {
    this.target = target;

    View view;
    // The inputs are cast straight to EditText because the activity reads their text but adds no
    // listeners to them.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.mEtTitle, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "method 'onViewClicked'");
    view2131297111 = view;
    // Debounced forwarding drops a tap that follows the previous one too closely; onViewClicked
    // uses the view's id to choose between going back and publishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPublish, "method 'onViewClicked'");
    view2131297984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxCommunityMarketPublishActivity target = this.target;
    // The target is cleared right after this check, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;

    // Detaching the listeners breaks their hold on the activity once the views are no longer used.
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297984.setOnClickListener(null);
    view2131297984 = null;
  }
}

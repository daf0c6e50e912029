/*
 * Attaches the comment screen's views from a root view to the activity's fields, and routes clicks
 * on four of them to the activity's onViewClicked. unbind later reverses both steps. The
 * one-argument constructor searches the window's decor view, so it must run after the activity has
 * set its content view. A required view that is missing or of the wrong type makes the lookup
 * throw, and the quoted description names the field in the message.
 */
package cn.nortetia.main.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxCommunityCommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private TxCommunityCommentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three View fields below follow
   * the same pattern for their own views.
   */
  private View view2131297669;

  private View view2131297179;

  private View view2131297787;

  private View view2131297324;

  public TxCommunityCommentActivity_ViewBinding(TxCommunityCommentActivity target) {
    // The decor view covers the whole window, so lookups reach the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public TxCommunityCommentActivity_ViewBinding(final TxCommunityCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    // The raw View is looked up first and cast afterwards, because the uncast reference is also
    // needed to attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.mTvSendContent, "field 'mTvSendContent' and method 'onViewClicked'");
    target.mTvSendContent = Utils.castView(view, R.id.mTvSendContent, "field 'mTvSendContent'", TextView.class);
    view2131297669 = view;
    // The listener forwards the tapped view, so onViewClicked can tell the four clickable views
    // apart by id; debouncing ignores a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvEmjo, "field 'mIvEmjo' and method 'onViewClicked'");
    target.mIvEmjo = Utils.castView(view, R.id.mIvEmjo, "field 'mIvEmjo'", ImageView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    view2131297787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvUserHead, "field 'mIvUserHead' and method 'onViewClicked'");
    target.mIvUserHead = Utils.castView(view, R.id.mIvUserHead, "field 'mIvUserHead'", FrescoImageView.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read or filled in by the activity, so none of them gets a listener or a
    // retained reference.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TxSkinTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.mTvCommentNum, "field 'mTvCommentNum'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field before any other work means a repeated unbind
    // fails at the null check instead of clearing fields twice.
    TxCommunityCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mTvSendContent = null;
    target.mIvEmjo = null;
    target.mTvSend = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvCommentNum = null;
    target.mLoadingLayout = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297787.setOnClickListener(null);
    view2131297787 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
  }
}

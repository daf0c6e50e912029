/*
 * Binds TxUserHomeCallDialog to its inflated layout. The constructor fills each of the dialog's
 * @BindView fields from a required view lookup. For the five clickable ids, it also installs a
 * debouncing listener that forwards to the dialog's single onViewClicked, which tells the rows
 * apart by view id. The clickable views are kept in private fields so that unbind can detach their
 * listeners. unbind then clears everything, and it may be called only once.
 */
package cn.nortetia.main.dialog.userhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxUserHomeCallDialog_ViewBinding implements Unbinder {
  private TxUserHomeCallDialog target;

  private View view1666;

  private View view1659;

  private View view1291;

  private View view1508;

  private View view1504;

  public TxUserHomeCallDialog_ViewBinding(TxUserHomeCallDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The description string appears in that error.
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.mTvVoice, "field 'mTvVoice'", TxSkinTextView.class);
    target.mTvVideoHint = Utils.findRequiredViewAsType(source, R.id.mTvVideoHint, "field 'mTvVideoHint'", TextView.class);
    target.mTvVoiceHint = Utils.findRequiredViewAsType(source, R.id.mTvVoiceHint, "field 'mTvVoiceHint'", TextView.class);
    target.mTvCallHint = Utils.findRequiredViewAsType(source, R.id.mTvCallHint, "field 'mTvCallHint'", SuperTextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.mTvVideo, "field 'mTvVideo'", TxSkinTextView.class);
    // The clickable rows are looked up first and then cast, so that one view both fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.mLlInviteUserCall, "field 'mLlInviteUserCall' and method 'onViewClicked'");
    target.mLlInviteUserCall = Utils.castView(view, R.id.mLlInviteUserCall, "field 'mLlInviteUserCall'", LinearLayout.class);
    view1666 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInviteCallNum = Utils.findRequiredViewAsType(source, R.id.mTvInviteCallNum, "field 'mTvInviteCallNum'", TextView.class);
    target.mTvBoyFreeVideo = Utils.findRequiredViewAsType(source, R.id.mTvBoyFreeVideo, "field 'mTvBoyFreeVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlInviteUserVoice, "field 'mLlInviteUserVoice' and method 'onViewClicked'");
    target.mLlInviteUserVoice = Utils.castView(view, R.id.mLlInviteUserVoice, "field 'mLlInviteUserVoice'", LinearLayout.class);
    view1659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInviteVoiceNum = Utils.findRequiredViewAsType(source, R.id.mTvInviteVoiceNum, "field 'mTvInviteVoiceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlVideo, "field 'mLlVideo' and method 'onViewClicked'");
    target.mLlVideo = Utils.castView(view, R.id.mLlVideo, "field 'mLlVideo'", RelativeLayout.class);
    view1291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlVoice, "field 'mLlVoice' and method 'onViewClicked'");
    target.mLlVoice = Utils.castView(view, R.id.mLlVoice, "field 'mLlVoice'", LinearLayout.class);
    view1508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTvCancel has no field in the dialog. It is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    view1504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After the first call, target is null, so a second call throws instead of clearing again.
   */
  @Override
  public void unbind() {
    TxUserHomeCallDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields releases its references to the view hierarchy after the view is
    // destroyed.
    target.mTvVoice = null;
    target.mTvVideoHint = null;
    target.mTvVoiceHint = null;
    target.mTvCallHint = null;
    target.mTvVideo = null;
    target.mLlInviteUserCall = null;
    target.mTvInviteCallNum = null;
    target.mTvBoyFreeVideo = null;
    target.mLlInviteUserVoice = null;
    target.mTvInviteVoiceNum = null;
    target.mLlVideo = null;
    target.mLlVoice = null;

    // Each clickable view's listener is removed so that it stops referencing the binding, and
    // through it the dialog.
    view1666.setOnClickListener(null);
    view1666 = null;
    view1659.setOnClickListener(null);
    view1659 = null;
    view1291.setOnClickListener(null);
    view1291 = null;
    view1508.setOnClickListener(null);
    view1508 = null;
    view1504.setOnClickListener(null);
    view1504 = null;
  }
}

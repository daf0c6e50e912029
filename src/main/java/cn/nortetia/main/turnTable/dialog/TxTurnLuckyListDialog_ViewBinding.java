/*
 * Connects the lucky-list dialog's RecyclerView and back image to its fields and forwards
 * back-image clicks, with the clicked view, to onViewClicked(View). unbind() clears the dialog
 * reference first, so a second call throws; it then nulls both fields and detaches the listener.
 */
package cn.nortetia.main.turnTable.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxTurnLuckyListDialog_ViewBinding implements Unbinder {
  private TxTurnLuckyListDialog target;

  private View mIvDialogBackView;

  @UiThread
  public TxTurnLuckyListDialog_ViewBinding(final TxTurnLuckyListDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // The back image is both a field and a click source, so it is looked up once, and castView
    // checks that it is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.mIvDialogBack, "field 'mIvDialogBack' and method 'onViewClicked'");
    target.mIvDialogBack = Utils.castView(view, R.id.mIvDialogBack, "field 'mIvDialogBack'", ImageView.class);
    mIvDialogBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxTurnLuckyListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mIvDialogBack = null;

    mIvDialogBackView.setOnClickListener(null);
    mIvDialogBackView = null;
  }
}

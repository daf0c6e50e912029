/*
 * Links the album activity's grid, add button and delete bar fields to views found by id under a
 * root view, and sends add-button clicks to onViewClicked. unbind clears those fields and the
 * click listener, and throws if it is called a second time.
 */
package cn.nortetia.main.activity.userhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.text.TxSkinCenterTextView;
import com.xg.shuimi.R;

public class TxUserHomeAlbumActivity_ViewBinding implements Unbinder {
  private TxUserHomeAlbumActivity target;

  private View mTvAddView;

  public TxUserHomeAlbumActivity_ViewBinding(TxUserHomeAlbumActivity target) {
    // With no root given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public TxUserHomeAlbumActivity_ViewBinding(final TxUserHomeAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvAdd, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.mTvAdd, "field 'mTvAdd'", TextView.class);
    mTvAddView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.mTvDelete, "field 'mTvDelete'", TxSkinCenterTextView.class);
  }

  @Override
  public void unbind() {
    TxUserHomeAlbumActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvAdd = null;
    target.mTvDelete = null;

    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
  }
}

/*
 * Binds the playback activity's views: each required view is looked up in the source view and
 * assigned to its activity field, and the close, download and play views send their clicks to the
 * activity's onClick. The clickable views are kept in fields so unbind can detach their listeners
 * and clear every bound field.
 */
package cn.nortetia.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.xg.shuimi.R;

public class TxPlayBackQnActivity_ViewBinding implements Unbinder {
    private TxPlayBackQnActivity target;

    private View mIvCloseView;
    private View mIvDownView;
    private View mIvPlayView;

    public TxPlayBackQnActivity_ViewBinding(TxPlayBackQnActivity target) {
        // With only the activity given, bindings are looked up in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TxPlayBackQnActivity_ViewBinding(final TxPlayBackQnActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws, and the quoted description names the field in
        // that error.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoViewQn, "field 'mVideoView'", PLVideoTextureView.class);
        View view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onClick'");
        target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
        // Kept so unbind can remove the click listener later.
        mIvPlayView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before passing them to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loadingPb, "field 'loadingPb'", ProgressBar.class);
        target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressCircle.class);
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClick'");
        mIvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvDown, "method 'onClick'");
        mIvDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TxPlayBackQnActivity target = this.target;
        // A second unbind throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.mIvPlay = null;
        target.mIvImg = null;
        target.loadingPb = null;
        target.mProgressCircle = null;

        mIvPlayView.setOnClickListener(null);
        mIvPlayView = null;
        mIvCloseView.setOnClickListener(null);
        mIvCloseView = null;
        mIvDownView.setOnClickListener(null);
        mIvDownView = null;
    }
}

/*
 * ButterKnife binding for TxInviteShareImageFragment: the constructor looks up the five annotated
 * views in the inflated layout and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.image.TxImageView;
import com.xg.shuimi.R;

public class TxInviteShareImageFragment_ViewBinding implements Unbinder {
    private TxInviteShareImageFragment target;

    public TxInviteShareImageFragment_ViewBinding(TxInviteShareImageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has another type.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", ImageView.class);
        target.mTvCodeInvite = Utils.findRequiredViewAsType(source, R.id.mTvCodeInvite, "field 'mTvCodeInvite'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.mTvCode, "field 'mTvCode'", TextView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.mIvQRCode, "field 'mIvQRCode'", TxImageView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TxInviteShareImageFragment target = this.target;
        // A second unbind call is rejected because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mTvCodeInvite = null;
        target.mTvCode = null;
        target.mIvQRCode = null;
        target.mLlContent = null;
    }
}

/*
 * Connects the fragment's annotated view fields and its onViewClicked handler to views in the
 * inflated layout, in the form ButterKnife uses for @BindView and @OnClick. The constructor looks
 * up each view by id, fails if a view is missing or of another type, and attaches a
 * DebouncingOnClickListener to the camera, refuse and answer buttons. unbind undoes both steps and
 * may run only once.
 */
package cn.nortetia.main.callUser.fragment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxCallVideoReceiveFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; it is set to null once unbinding is done.
     */
    private TxCallVideoReceiveFragment target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners; refuse and
     * answer have no matching field on the fragment.
     */
    private View viewCloseCamera;
    private View viewRefuse;
    private View viewAnswer;

    public TxCallVideoReceiveFragment_ViewBinding(final TxCallVideoReceiveFragment target, View source) {
        this.target = target;

        // Each description string names the field or method and goes into the exception raised
        // when the view is missing or of another type.
        target.mIvImgBg = Utils.findRequiredViewAsType(source, R.id.mIvImgBg, "field 'mIvImgBg'", FrescoImageView.class);
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        viewCloseCamera = Utils.findRequiredView(source, R.id.mTvCloseCamera, "field 'mTvCloseCamera' and method 'onViewClicked'");
        target.mTvCloseCamera = Utils.castView(viewCloseCamera, R.id.mTvCloseCamera, "field 'mTvCloseCamera'", TxSkinTextView.class);
        // ButterKnife's debouncing listener comes before the fragment's own one-second check in
        // showCanClickTouch.
        viewCloseCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNotifyHint = Utils.findRequiredViewAsType(source, R.id.mTvNotifyHint, "field 'mTvNotifyHint'", TextView.class);
        target.mTvFreeHint = Utils.findRequiredViewAsType(source, R.id.mTvFreeHint, "field 'mTvFreeHint'", TextView.class);
        target.mTvFreeOne = Utils.findRequiredViewAsType(source, R.id.mTvFreeOne, "field 'mTvFreeOne'", TextView.class);
        target.mTvCoinShow = Utils.findRequiredViewAsType(source, R.id.mTvCoinShow, "field 'mTvCoinShow'", SuperTextView.class);
        viewRefuse = Utils.findRequiredView(source, R.id.mTvRefuse, "method 'onViewClicked'");
        viewRefuse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewAnswer = Utils.findRequiredView(source, R.id.mTvAnswer, "method 'onViewClicked'");
        viewAnswer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TxCallVideoReceiveFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what makes setImgBgGone and setName skip their work after
        // unbinding.
        target.mIvImgBg = null;
        target.mViewTop = null;
        target.mIvUserHead = null;
        target.mTvUserName = null;
        target.mTvContent = null;
        target.mTvCloseCamera = null;
        target.mTvNotifyHint = null;
        target.mTvFreeHint = null;
        target.mTvFreeOne = null;
        target.mTvCoinShow = null;

        // Removing the listeners stops the views from calling back into the fragment once it is
        // unbound.
        viewCloseCamera.setOnClickListener(null);
        viewCloseCamera = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
        viewAnswer.setOnClickListener(null);
        viewAnswer = null;
    }
}

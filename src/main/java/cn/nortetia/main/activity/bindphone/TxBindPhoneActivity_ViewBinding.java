/*
 * Connects TxBindPhoneActivity's annotated view fields and its onViewClicked handler to the views
 * in its layout; unbind undoes it. The three click targets share one handler, which tells them
 * apart by view id.
 */
package cn.nortetia.main.activity.bindphone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.group.TxKeyboardLayout;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a second call.
     */
    private TxBindPhoneActivity target;

    /**
     * Kept so unbind can remove the listeners after the activity's own fields are cleared.
     */
    private View mBtnSendCodeView;
    private View mTvBindView;
    private View mTvSkipView;

    public TxBindPhoneActivity_ViewBinding(TxBindPhoneActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public TxBindPhoneActivity_ViewBinding(final TxBindPhoneActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception if the id is missing from the layout or the
        // view has a different type.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", TxEditText.class);
        target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.mEtYzm, "field 'mEtYzm'", TxEditText.class);
        View view;
        // Each clickable view is found once, cast into its field, and given a listener that
        // forwards to onViewClicked with the view itself.
        view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
        target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", TxSendVerifyCodeButton.class);
        mBtnSendCodeView = view;
        // The debouncing listener drops taps that follow one another too quickly, so a double tap
        // does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvBind, "field 'mTvBind' and method 'onViewClicked'");
        target.mTvBind = Utils.castView(view, R.id.mTvBind, "field 'mTvBind'", TextView.class);
        mTvBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSkip, "field 'mTvSkip' and method 'onViewClicked'");
        target.mTvSkip = Utils.castView(view, R.id.mTvSkip, "field 'mTvSkip'", TextView.class);
        mTvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mLlClick gets no click listener here; the activity sets its touch listener in
        // onCreateNew.
        target.mLlClick = Utils.findRequiredViewAsType(source, R.id.mLlClick, "field 'mLlClick'", TxKeyboardLayout.class);
    }

    @Override
    public void unbind() {
        TxBindPhoneActivity target = this.target;
        // A second unbind throws instead of clearing a target that is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtYzm = null;
        target.mBtnSendCode = null;
        target.mTvBind = null;
        target.mTvSkip = null;
        target.mLlClick = null;

        // Listeners are removed so the views no longer call into the released activity.
        mBtnSendCodeView.setOnClickListener(null);
        mBtnSendCodeView = null;
        mTvBindView.setOnClickListener(null);
        mTvBindView = null;
        mTvSkipView.setOnClickListener(null);
        mTvSkipView = null;
    }
}

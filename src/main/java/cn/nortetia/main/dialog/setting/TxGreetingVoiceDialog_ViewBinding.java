/*
 * Wires the views of a TxGreetingVoiceDialog to its fields and routes taps on seven of them to the
 * dialog's single onViewClicked handler. The constructor looks up each view by id inside the given
 * source view, checks its type and stores it in the target's field. For each clickable view it
 * also attaches a debounced click listener and keeps the view here. unbind reverses this: it nulls
 * every target field, detaches each listener and drops the kept views, and it may run only once
 * per binding.
 */
package cn.nortetia.main.dialog.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.xg.shuimi.R;

public class TxGreetingVoiceDialog_ViewBinding implements Unbinder {
    /**
     * Tied to one dialog for the binding's lifetime; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private TxGreetingVoiceDialog target;

    /**
     * Clickable views are held here, apart from the target's fields, so unbind can still reach
     * them to remove their listeners after those fields have been nulled.
     */
    private View recordClickView;
    private View recordListenClickView;
    private View recordAgainClickView;
    private View recordSaveClickView;
    private View recordDeleteClickView;
    private View greetingVoiceNextClickView;
    private View dialogCloseClickView;

    /**
     * source must contain every id looked up below. When an id is missing, findRequiredView and
     * findRequiredViewAsType throw an IllegalStateException naming the description string. When a
     * view is not of the requested class, castView throws. So a layout change that drops or
     * retypes one of these views fails at bind time, not at first use.
     */
    public TxGreetingVoiceDialog_ViewBinding(final TxGreetingVoiceDialog target, View source) {
        this.target = target;

        View view;
        // For clickable views the lookup and the cast are split so that the same View object can
        // both be assigned to the field and kept in a holder field for unbind.
        view = Utils.findRequiredView(source, R.id.mIvRecord, "field 'mIvRecord' and method 'onViewClicked'");
        target.mIvRecord = Utils.castView(view, R.id.mIvRecord, "field 'mIvRecord'", ImageView.class);
        recordClickView = view;
        // The debouncing listener drops a repeat tap that arrives before clicks are re-enabled, so
        // a quick double tap reaches the handler once. One handler serves all seven buttons and
        // receives the tapped view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views get a single typed lookup and no listener.
        target.mIvLayer1 = Utils.findRequiredViewAsType(source, R.id.mIvLayer1, "field 'mIvLayer1'", ImageView.class);
        target.mIvLayer2 = Utils.findRequiredViewAsType(source, R.id.mIvLayer2, "field 'mIvLayer2'", ImageView.class);
        target.mGreetingRecordText = Utils.findRequiredViewAsType(source, R.id.mGreetingRecordText, "field 'mGreetingRecordText'", TextView.class);
        target.mVoiceRecordTime = Utils.findRequiredViewAsType(source, R.id.mVoiceRecordTime, "field 'mVoiceRecordTime'", TextView.class);
        target.mRlRecordContent = Utils.findRequiredViewAsType(source, R.id.mRlRecordContent, "field 'mRlRecordContent'", RelativeLayout.class);
        target.mRlRecordFinishContent = Utils.findRequiredViewAsType(source, R.id.mRlRecordFinishContent, "field 'mRlRecordFinishContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mIvRecordListen, "field 'mIvRecordListen' and method 'onViewClicked'");
        target.mIvRecordListen = Utils.castView(view, R.id.mIvRecordListen, "field 'mIvRecordListen'", ImageView.class);
        recordListenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvRecordListen = Utils.findRequiredViewAsType(source, R.id.mTvRecordListen, "field 'mTvRecordListen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mIvRecordAgain, "field 'mIvRecordAgain' and method 'onViewClicked'");
        target.mIvRecordAgain = Utils.castView(view, R.id.mIvRecordAgain, "field 'mIvRecordAgain'", ImageView.class);
        recordAgainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvRecordSve, "field 'mIvRecordSve' and method 'onViewClicked'");
        target.mIvRecordSve = Utils.castView(view, R.id.mIvRecordSve, "field 'mIvRecordSve'", ImageView.class);
        recordSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlRecordSave = Utils.findRequiredViewAsType(source, R.id.mRlRecordSave, "field 'mRlRecordSave'", RelativeLayout.class);
        target.mRlRecordDelete = Utils.findRequiredViewAsType(source, R.id.mRlRecordDelete, "field 'mRlRecordDelete'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mIvRecordDelete, "field 'mIvRecordDelete' and method 'onViewClicked'");
        target.mIvRecordDelete = Utils.castView(view, R.id.mIvRecordDelete, "field 'mIvRecordDelete'", ImageView.class);
        recordDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvGreetingVoiceNext, "field 'mTvGreetingVoiceNext' and method 'onViewClicked'");
        // This click target is a SuperTextView rather than an ImageView, so the class passed to
        // the cast differs from the other buttons.
        target.mTvGreetingVoiceNext = Utils.castView(view, R.id.mTvGreetingVoiceNext, "field 'mTvGreetingVoiceNext'", SuperTextView.class);
        greetingVoiceNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvDialogClose, "field 'mIvDialogClose' and method 'onViewClicked'");
        target.mIvDialogClose = Utils.castView(view, R.id.mIvDialogClose, "field 'mIvDialogClose'", ImageView.class);
        dialogCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvGreetingVoiceContent = Utils.findRequiredViewAsType(source, R.id.mTvGreetingVoiceContent, "field 'mTvGreetingVoiceContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind call hit
        // the exception below instead of touching the dialog again.
        TxGreetingVoiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to these views.
        target.mIvRecord = null;
        target.mIvLayer1 = null;
        target.mIvLayer2 = null;
        target.mGreetingRecordText = null;
        target.mVoiceRecordTime = null;
        target.mRlRecordContent = null;
        target.mRlRecordFinishContent = null;
        target.mIvRecordListen = null;
        target.mTvRecordListen = null;
        target.mIvRecordAgain = null;
        target.mIvRecordSve = null;
        target.mRlRecordSave = null;
        target.mRlRecordDelete = null;
        target.mIvRecordDelete = null;
        target.mTvGreetingVoiceNext = null;
        target.mIvDialogClose = null;
        target.mTvGreetingVoiceContent = null;

        // Listeners are detached through the held views, because the target fields were already
        // cleared above; each holder is then nulled as well.
        recordClickView.setOnClickListener(null);
        recordClickView = null;
        recordListenClickView.setOnClickListener(null);
        recordListenClickView = null;
        recordAgainClickView.setOnClickListener(null);
        recordAgainClickView = null;
        recordSaveClickView.setOnClickListener(null);
        recordSaveClickView = null;
        recordDeleteClickView.setOnClickListener(null);
        recordDeleteClickView = null;
        greetingVoiceNextClickView.setOnClickListener(null);
        greetingVoiceNextClickView = null;
        dialogCloseClickView.setOnClickListener(null);
        dialogCloseClickView = null;
    }
}

/*
 * Binds the views of TxVerifyBindPhoneActivity. The constructor looks up four views under the
 * source root, casts them into the activity's fields, and attaches debounced click listeners to
 * two of them that forward to onViewClicked. It keeps the target and the two clickable views so
 * that unbind can clear the fields and remove the listeners. It must be constructed after the
 * layout is set, and unbind may run only once.
 */
package cn.nortetia.main.activity.bindphone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxVerifyBindPhoneActivity_ViewBinding implements Unbinder {
	private TxVerifyBindPhoneActivity target;

	private View mTvNextView;
	private View mBtnSendCodeView;

	public TxVerifyBindPhoneActivity_ViewBinding(TxVerifyBindPhoneActivity target) {
		// Uses the window's decor view as the search root, so any view in the activity's layout
		// can be found.
		this(target, target.getWindow().getDecorView());
	}

	public TxVerifyBindPhoneActivity_ViewBinding(final TxVerifyBindPhoneActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with the quoted description if the id is missing or the
		// view has the wrong type.
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.mTvNext, "field 'mTvNext' and method 'onViewClicked'");
		target.mTvNext = Utils.castView(view, R.id.mTvNext, "field 'mTvNext'", TextView.class);
		// Kept only so unbind can detach this view's listener.
		mTvNextView = view;
		// DebouncingOnClickListener drops further clicks until the next frame, which keeps a
		// double tap from starting two requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.mEtYzm, "field 'mEtYzm'", TxEditText.class);
		view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
		target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", TxSendVerifyCodeButton.class);
		mBtnSendCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		TxVerifyBindPhoneActivity target = this.target;
		// A second call throws, because target was set to null on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPhone = null;
		target.mTvNext = null;
		target.mEtYzm = null;
		target.mBtnSendCode = null;

		// Removing the listeners drops the anonymous classes' references to the old target
		// activity.
		mTvNextView.setOnClickListener(null);
		mTvNextView = null;
		mBtnSendCodeView.setOnClickListener(null);
		mBtnSendCodeView = null;
	}
}

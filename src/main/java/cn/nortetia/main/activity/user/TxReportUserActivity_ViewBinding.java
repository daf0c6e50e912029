/*
 * Looks up each of the eight views that TxReportUserActivity marks with @BindView by its id and
 * stores it in that field; unbind sets them back to null. findRequiredViewAsType throws, quoting
 * the field name, when a view is missing or has the wrong type.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxReportUserActivity_ViewBinding implements Unbinder {
	private TxReportUserActivity target;

	public TxReportUserActivity_ViewBinding(TxReportUserActivity target) {
		// Uses the window's decor view as the root, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public TxReportUserActivity_ViewBinding(TxReportUserActivity target, View source) {
		this.target = target;

		target.mTypeRecycler = Utils.findRequiredViewAsType(source, R.id.mTypeRecycler, "field 'mTypeRecycler'", RecyclerView.class);
		target.mEtReason = Utils.findRequiredViewAsType(source, R.id.mEtReason, "field 'mEtReason'", EditText.class);
		target.mImageRecycler = Utils.findRequiredViewAsType(source, R.id.mImageRecycler, "field 'mImageRecycler'", RecyclerView.class);
		target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.mTvCommit, "field 'mTvCommit'", TextView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
		target.mEtContact = Utils.findRequiredViewAsType(source, R.id.mEtContact, "field 'mEtContact'", EditText.class);
		target.mRgContact = Utils.findRequiredViewAsType(source, R.id.mRgContact, "field 'mRgContact'", RadioGroup.class);
		target.mLlContact = Utils.findRequiredViewAsType(source, R.id.mLlContact, "field 'mLlContact'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TxReportUserActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views.
		target.mTypeRecycler = null;
		target.mEtReason = null;
		target.mImageRecycler = null;
		target.mTvCommit = null;
		target.mTvName = null;
		target.mEtContact = null;
		target.mRgContact = null;
		target.mLlContact = null;
	}
}

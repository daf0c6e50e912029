/*
 * Builds a bottom sheet that lists the actions the viewer may take on one family member. The
 * actions depend on the viewer's role, the member's role and whether the member is the viewer.
 * newInstance stores the two roles and the member id as arguments; onCreateDialog reads them,
 * fills mData through initAdapter and binds the list. A tapped row passes its action id to the
 * listener set by setOnItemFunClickListener and then closes the dialog. The adapter and the click
 * handler both read the same mData list.
 */
package com.eldevan.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.seldarel.bean.TxTabCateBean;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyUserFunDialog extends AppCompatDialogFragment {

    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateDialog, so it is ready
     * when the view is inflated and the window is sized.
     */
    private Activity mActivity;

    /**
     * initAdapter compares the role strings against "patriarch", "deputy", "elder" and "tourists";
     * any other value, null included, matches none of them.
     */
    public static TxFamilyUserFunDialog newInstance(String userRole, String myRole, String userId) {
        TxFamilyUserFunDialog dialog = new TxFamilyUserFunDialog();
        Bundle args = new Bundle();
        args.putString("userRole", userRole);
        args.putString("myRole", myRole);
        args.putString("userId", userId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Kept only on this instance and not in the arguments, so a dialog the system recreates has no
     * listener and a tapped row only dismisses it.
     */
    private OnItemFunClickListener mListener;
    private List<TxTabCateBean> mData;
    private CommRecyclerAdapter mAdapter;
    private String mUserRole;
    private String mMyRole;

    /**
     * mData starts empty and is filled only by initAdapter, which clears it before refilling on
     * each onCreateDialog call.
     */
    public TxFamilyUserFunDialog() {
        mData = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Both roles must be assigned before initAdapter runs below, because initAdapter compares
        // these fields.
        mUserRole = getArguments().getString("userRole");
        mMyRole = getArguments().getString("myRole");
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_detail_more, null);
        view.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        RecyclerView mRecycler = view.findViewById(R.id.mRecycler);
        // Must come before setAdapter, since initAdapter creates mAdapter; each call replaces it
        // with a new adapter over the refilled mData.
        initAdapter(getArguments().getString("userId"));
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets the window to the full display width, so the sheet spans the screen along the
        // bottom edge.
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Rows appear in the order they are added. Example: myRole "patriarch" and userRole "elder"
     * for another user gives cancel_deputy, set_deputy, familyLookMessage, then family_kick_out
     * with the family_kick label. With userRole "tourists" the role rows are skipped, leaving
     * familyLookMessage and family_kick_out with the family_kick_tourist label.
     */
    private void initAdapter(String userId) {
        mData.clear();
        // 本人
        if (TxUserControl.getInstance().isMe(userId)) {
            mData.add(new TxTabCateBean("familyLookMessage", getString(R.string.family_look_message)));
        } else if ("patriarch".equals(mMyRole)) {//我是族长
            if (!"tourists".equals(mUserRole)) {
                if ("deputy".equals(mUserRole)) {//如果是族氏
                    mData.add(new TxTabCateBean("out_deputy", getString(R.string.family_cancel_shaikh)));
                    mData.add(new TxTabCateBean("set_elder", getString(R.string.family_set_elder)));
                } else if ("elder".equals(mUserRole)) {//如果是长老
                    mData.add(new TxTabCateBean("cancel_deputy", getString(R.string.family_cancel_elder)));
                    mData.add(new TxTabCateBean("set_deputy", getString(R.string.family_set_shaikh)));
                } else {
                    mData.add(new TxTabCateBean("set_deputy", getString(R.string.family_set_shaikh)));
                    mData.add(new TxTabCateBean("set_elder", getString(R.string.family_set_elder)));
                }
            }
            mData.add(new TxTabCateBean("familyLookMessage", getString(R.string.family_look_message)));
            mData.add(new TxTabCateBean("family_kick_out", getString("tourists".equals(mUserRole) ? R.string.family_kick_tourist : R.string.family_kick)));
        } else if ("deputy".equals(mMyRole)) {//我是族氏
            mData.add(new TxTabCateBean("familyLookMessage", getString(R.string.family_look_message)));
            if (!"deputy".equals(mUserRole) && !"patriarch".equals(mUserRole)) {//对方不是族长和族氏
                if (!"tourists".equals(mUserRole)) {
                    if ("elder".equals(mUserRole)) {//如果是长老
                        mData.add(new TxTabCateBean("cancel_deputy", getString(R.string.family_cancel_elder)));
                    } else {
                        mData.add(new TxTabCateBean("set_elder", getString(R.string.family_set_elder)));
                    }
                }
                mData.add(new TxTabCateBean("family_kick_out", getString("tourists".equals(mUserRole) ? R.string.family_kick_tourist : R.string.family_kick)));
            }
        } else if ("elder".equals(mMyRole)) {//我是长老
            mData.add(new TxTabCateBean("familyLookMessage", getString(R.string.family_look_message)));
            if (!"deputy".equals(mUserRole) && !"patriarch".equals(mUserRole)) {//对方不是族长和族氏
                mData.add(new TxTabCateBean("family_kick_out", getString("tourists".equals(mUserRole) ? R.string.family_kick_tourist : R.string.family_kick)));
            }
        } else {//我是游客或普通成员
            mData.add(new TxTabCateBean("familyLookMessage", getString(R.string.family_look_message)));
        }
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mData.size()) return;
                holder.setTextViewText(R.id.mTvContent, mData.get(position).getName());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_text_height64;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener receives the row's id, not its label, so callers act on ids such as
                // set_elder or family_kick_out.
                if (position >= mData.size()) return;
                if (mListener != null) {
                    mListener.onClick(mData.get(position).getId());
                }
                // Dismisses whether or not a listener is set.
                dismissAllowingStateLoss();
            }
        });
    }

    public TxFamilyUserFunDialog setOnItemFunClickListener(OnItemFunClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Removes this fragment in a transaction that allows state loss, then shows it under the fixed
     * tag "familyUserFun"; the TAG argument is ignored. Any exception is printed and swallowed,
     * and in that case the dialog does not appear.
     */
    @Override
    public void show(FragmentManager manager, String TAG) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "familyUserFun");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemFunClickListener {
        void onClick(String id);
    }
}

/*
 * Bottom menu of family actions whose entries depend on the role string passed as "type".
 * initAdapter fills mData with entries built from an action key and a localized label, then
 * creates the adapter and click handler that onCreateDialog attaches. Every role gets
 * "familySetting"; "patriarch" adds apply, edit, clear-user and dissolution entries; "deputy" and
 * "elder" get the same entries but with exit in place of dissolution; "member" adds only exit.
 * Tapping a row passes that row's id to the listener and closes the dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.bean.TxTabCateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族详情更多dialog对话框
 */

public class TxFamilyDetailMoreDialog extends AppCompatDialogFragment {
    /**
     * Menu entries, rebuilt by initAdapter from mType.
     */
    private List<TxTabCateBean> mData = new ArrayList<>();
    /**
     * Created in initAdapter, so it stays null until that method runs.
     */
    private CommRecyclerAdapter mAdapter;
    private Activity mActivity;
    private String mType;
    private OnFamilyDetailMoreClickListener mListener;

    public static TxFamilyDetailMoreDialog newInstance(String type)
    {
        Bundle args = new Bundle();

        TxFamilyDetailMoreDialog fragment = new TxFamilyDetailMoreDialog();
        args.putString("type",type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // Must be read before initAdapter runs, since the set of entries depends on it.
        mType = getArguments().getString("type");
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_detail_more, null);
        view.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        RecyclerView mRecycler = view.findViewById(R.id.mRecycler) ;
        // Must run before setAdapter, because it is what creates mAdapter.
        initAdapter();
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    private void initAdapter() {
        // Clearing first stops entries from doubling when the dialog is rebuilt.
        mData.clear();
        mData.add(new TxTabCateBean("familySetting", TxUiUtils.getString(R.string.family_setting)));
        // With the constant first, a null or unknown type matches no branch and leaves only the
        // setting entry.
        if ("patriarch".equals(mType)){
            //族长
            mData.add(new TxTabCateBean("familyApply", TxUiUtils.getString(R.string.family_check)));
            mData.add(new TxTabCateBean("familyEdit", TxUiUtils.getString(R.string.family_edit_message)));
            mData.add(new TxTabCateBean("familyClearUser", TxUiUtils.getString(R.string.clear_family_user)));
            // This key is written in snake case, unlike the others, and a listener must compare
            // against it exactly.
            mData.add(new TxTabCateBean("family_dissolution", TxUiUtils.getString(R.string.dissolve_family)));
        }else if ("deputy".equals(mType) || "elder".equals(mType)){
            //副族长、长老
            mData.add(new TxTabCateBean("familyApply", TxUiUtils.getString(R.string.family_check)));
            mData.add(new TxTabCateBean("familyEdit", TxUiUtils.getString(R.string.family_edit_message)));
            mData.add(new TxTabCateBean("familyClearUser", TxUiUtils.getString(R.string.clear_family_user)));
            mData.add(new TxTabCateBean("familyExit", TxUiUtils.getString(R.string.exit_family)));
        }else if ("member".equals(mType)){
            //普通成员
            mData.add(new TxTabCateBean("familyExit", TxUiUtils.getString(R.string.exit_family)));
        }
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position)
            {
                // Guards against a bind position past the end of mData.
                if (position >= mData.size())
                    return;
                holder.setTextViewText(R.id.mTvContent, mData.get(position).getName());
            }

            @Override
            protected int getLayoutID(int position)
            {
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
                // Ignores taps on positions outside mData.
                if (position >= mData.size()) {
                    return;
                }
                if (mListener!=null)
                    mListener.onClick(mData.get(position).getId());
                // Closes even when no listener is set.
                dismissAllowingStateLoss();

            }
        });
    }

    /**
     * Returns this so the setter can be chained between newInstance and show.
     */
    public TxFamilyDetailMoreDialog setOnFamilyDetailMoreClickListener(OnFamilyDetailMoreClickListener listener)
    {
        mListener = listener;
        return this;
    }

    public interface OnFamilyDetailMoreClickListener
    {
        void onClick(String type);
    }

    /**
     * 重写show方法,先移除旧实例再以固定tag显示
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            // The tag argument is ignored; exceptions are printed and swallowed, so a failed show
            // neither crashes nor displays anything.
            super.show(manager, "familyDetailMore");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

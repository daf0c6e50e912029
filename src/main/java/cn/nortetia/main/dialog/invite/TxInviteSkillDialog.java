/*
 * Shows a centered dialog that holds two numbered, non-scrolling lists of strings passed in
 * through newInstance's argument bundle. onCreateDialog copies both bundle lists into mData and
 * mData2, binds the views, and then builds one adapter per list. Each adapter's onBindView reads
 * its own list, numbers rows from 1, and colors marked substrings in the second row only. The
 * window is sized to 80% of the display width and 90% of its height, and the mTvKnow button
 * dismisses it.
 */
package cn.nortetia.main.dialog.invite;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxSpacesLinearDecoration;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxInviteSkillDialog extends AppCompatDialogFragment {

    /**
     * Set in onCreateDialog by ButterKnife.bind and released in onDestroyView; it is null until
     * the dialog has been built, which is why onDestroyView checks it first.
     */
    private Unbinder mUnbinder;
    /**
     * Captured in onCreate, which runs before onCreateDialog, so inflation, window sizing and
     * color lookups there can use it.
     */
    private Activity mActivity;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRecycler2)
    RecyclerView mRecycler2;
    private CommRecyclerAdapter mAdapter;
    private CommRecyclerAdapter mAdapter2;
    /**
     * Backing lists for the two adapters; they are refilled from the arguments on every
     * onCreateDialog call.
     */
    private List<String> mData = new ArrayList<>();
    private List<String> mData2 = new ArrayList<>();
    /**
     * Substring colored in the second row of the first list; it is read from string resources when
     * the fragment instance is constructed.
     */
    private String mSpanText = TxUiUtils.getString(R.string.two_yuan);
    private String mSpanText2 = TxUiUtils.getString(R.string.more_than_5);


    /**
     * Literal colored in the second row of the second list, checked independently of mSpanText2.
     */
    private String mSpanText3 = "300%";


    /**
     * Both lists go into the Bundle under "content" and "content2" so the framework can restore
     * them if it recreates the fragment; either list may be null, and the matching list then stays
     * empty.
     */
    public static TxInviteSkillDialog newInstance(ArrayList<String> data, ArrayList<String> data2) {
        TxInviteSkillDialog dialog = new TxInviteSkillDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("content", data);
        bundle.putStringArrayList("content2", data2);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Clearing before addAll means a repeated onCreateDialog call replaces the rows instead of
        // appending a second copy.
        if (getArguments().getStringArrayList("content") != null) {
            mData.clear();
            mData.addAll(getArguments().getStringArrayList("content"));
        }
        if (getArguments().getStringArrayList("content2") != null) {
            mData2.clear();
            mData2.addAll(getArguments().getStringArrayList("content2"));
        }
        View contentView = View.inflate(mActivity, R.layout.tx_dialog_invite_skill, null);
        // Binding must come before initAdapter and initAdapter2, because both use mRecycler and
        // mRecycler2.
        mUnbinder = ButterKnife.bind(this, contentView);
        initAdapter();
        initAdapter2();
        //创建dialog
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(contentView);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = win.getAttributes();
        // Example: a 1080 x 1920 display gives an 864 x 1728 window; the int cast drops any
        // fraction.
        attributes.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        attributes.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.9);
        win.setAttributes(attributes);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder baseViewHolder, int i) {
                // Positions past the end of the list are left untouched instead of throwing from
                // get.
                if (i >= mData.size()) {
                    return;
                }

                // Row numbers are 1-based: position 0 shows "1".
                baseViewHolder.setTextViewText(R.id.mTvNum, "" + (i + 1));
                // Only position 1, the second row, can be highlighted; if its text lacks mSpanText
                // it is shown plain.
                if (i == 1) {
                    if (mData.get(i).contains(mSpanText)) {
                        String text = mData.get(i);
                        SpannableString spannableString = new SpannableString(text);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.invite_span_color));
                        // The span covers only the first occurrence: for a text of "ab" followed
                        // by mSpanText, it runs from index 2 to 2 + mSpanText.length(), and the
                        // exclusive flags keep it from growing over text inserted at either edge.
                        spannableString.setSpan(colorSpan
                                , text.indexOf(mSpanText)
                                , text.indexOf(mSpanText) + mSpanText.length()
                                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        baseViewHolder.setTextViewText(R.id.mTvContent, spannableString);
                    } else {
                        baseViewHolder.setTextViewText(R.id.mTvContent, mData.get(i));
                    }
                } else {
                    baseViewHolder.setTextViewText(R.id.mTvContent, mData.get(i));
                }
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.tx_adpter_invite_rule;
            }
        };
        // Vertical scrolling is switched off for this list, so it does not scroll on its own.
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.setHasFixedSize(true);
        // Adds 8 dp of spacing between rows, converted to pixels for the current screen density.
        mRecycler.addItemDecoration(new TxSpacesLinearDecoration(TxDimenUtil.dp2px(getActivity(), 8)));
        mRecycler.setAdapter(mAdapter);
    }

    private void initAdapter2() {
        mAdapter2 = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder baseViewHolder, int i) {
                if (i >= mData2.size()) {
                    return;
                }

                baseViewHolder.setTextViewText(R.id.mTvNum, "" + (i + 1));
                // The second row may contain both markers; each marker found gets its own span on
                // the same SpannableString, at its first occurrence, and the row is shown whether
                // or not either one matched.
                if (i == 1) {
                    String text = mData2.get(i);
                    SpannableString spannableString = new SpannableString(text);
                    ForegroundColorSpan colorSpan;
                    if (mData2.get(i).contains(mSpanText2)) {
                        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.invite_span_color));
                        spannableString.setSpan(colorSpan
                                , text.indexOf(mSpanText2)
                                , text.indexOf(mSpanText2) + mSpanText2.length()
                                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        baseViewHolder.setTextViewText(R.id.mTvContent, spannableString);
                    }
                    // Checked separately from mSpanText2, so a row holding only "300%" still gets
                    // that part colored.
                    if (mData2.get(i).contains(mSpanText3)) {
                        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.invite_span_color));
                        spannableString.setSpan(colorSpan
                                , text.indexOf(mSpanText3)
                                , text.indexOf(mSpanText3) + mSpanText3.length()
                                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        baseViewHolder.setTextViewText(R.id.mTvContent, spannableString);
                    }

                    baseViewHolder.setTextViewText(R.id.mTvContent, spannableString);
                } else {
                    baseViewHolder.setTextViewText(R.id.mTvContent, mData2.get(i));
                }
            }

            @Override
            public int getItemCount() {
                return mData2.size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.tx_adpter_invite_rule;
            }
        };
        mRecycler2.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler2.setHasFixedSize(true);
        mRecycler2.addItemDecoration(new TxSpacesLinearDecoration(TxDimenUtil.dp2px(getActivity(), 8)));
        mRecycler2.setAdapter(mAdapter2);
    }

    /**
     * Removes any earlier instance of this fragment from the manager, then shows under the fixed
     * tag "inviteRule", ignoring the tag passed in; any exception from either step is caught and
     * printed instead of reaching the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();

            super.show(manager, "inviteRule");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired to mTvKnow through the binding class; dismissing with state loss allowed means it
     * works even after the host's state has been saved.
     */
    @OnClick(R.id.mTvKnow)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}

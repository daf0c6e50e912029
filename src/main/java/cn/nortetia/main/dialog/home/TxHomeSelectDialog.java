/*
 * Shows a full-width bottom dialog where the user picks filters (a value for mSelectCer, a sex and
 * an age bucket) and can also run a text search. newInstance passes in the starting selections.
 * onCreateDialog reads them, builds the six age entries, binds the views, checks the matching
 * radio buttons and wires listeners that keep the three fields in step with the UI. Sure and reset
 * report the fields through OnClickDialogListener.sureClick and dismiss. A search records the
 * query in history, opens TxSearchResultActivity and dismisses.
 */
package cn.nortetia.main.dialog.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.activity.search.TxSearchResultActivity;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxHawkUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxSystemUtils;
import com.hn.library.view.text.TxEditText;
import com.seldarel.bean.TxHomeSelectBean;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <br> ClassName:   TxHomeSelectDialog
 * <br> Description: TxHomeSelectDialog
 */
public class TxHomeSelectDialog extends AppCompatDialogFragment {

    /**
     * These age values match the pos of the six entries built in onCreateDialog, where 1 is the
     * unlimited entry.
     */
    public static final int    TYPE_Age1        = 1;
    public static final int    TYPE_Age2        = 2;
    public static final int    TYPE_Age3        = 3;
    public static final int    TYPE_Age4        = 4;
    public static final int    TYPE_Age5        = 5;
    public static final int    TYPE_Age6        = 6;
    /**
     * This is the default for mSelectCer, used by reset and by the radio listener's fallback
     * branch; reset can also store it in mSelectSex.
     */
    public static final String TYPE_Type_M     = "M";
    public static final String TYPE_RealName_Y = "Y";
    public static final String TYPE_RealName_N = "N";

    @BindView(R.id.mEtSearch)
    TxEditText    mEtSearch;
    @BindView(R.id.mRecyclerAge)
    RecyclerView  mRecyclerAge;
    @BindView(R.id.mRgSex)
    RadioGroup    mRgSex;
    @BindView(R.id.mRgCer)
    RadioGroup    mRgCer;
    @BindView(R.id.mLlSearch)
    LinearLayout  mLlSearch;

    /**
     * The six entries are rebuilt on every onCreateDialog, and clear() runs first so a recreated
     * dialog does not get duplicates.
     */
    private        List<TxHomeSelectBean>   mData         = new ArrayList<>();
    /**
     * These are defaults only until onCreateDialog overwrites them from the arguments.
     */
    private        String                   mSelectCer    = TYPE_Type_M;
    private        String                   mSelectSex    = "female";
    private        int                      mSelectAge    = 1;
    private        Activity                 mActivity;
    private        CommRecyclerAdapter      mAdapter;
    private        OnClickDialogListener    listener;
    private        Unbinder                 mUnbinder;

    public static TxHomeSelectDialog newInstance(String cer, String sex, int age) {
        TxHomeSelectDialog dialog = new TxHomeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("mSelectCer", cer);
        bundle.putString("mSelectSex", sex);
        bundle.putInt("mSelectAge", age);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The arguments must exist, so the dialog has to be created through newInstance. Both
        // strings must also be non-null, because they are switched on below.
        mSelectCer = getArguments().getString("mSelectCer");
        mSelectSex = getArguments().getString("mSelectSex");
        // The age falls back to 1, the unlimited entry, when the key is absent.
        mSelectAge = getArguments().getInt("mSelectAge", 1);
        mData.clear();
        mData.add(new TxHomeSelectBean(1, TxUiUtils.getString(R.string.unlimited)));
        mData.add(new TxHomeSelectBean(2, TxUiUtils.getString(R.string.age_18_30)));
        mData.add(new TxHomeSelectBean(3, TxUiUtils.getString(R.string.age_31_37)));
        mData.add(new TxHomeSelectBean(4, TxUiUtils.getString(R.string.age_38_45)));
        mData.add(new TxHomeSelectBean(5, TxUiUtils.getString(R.string.age_46_55)));
        mData.add(new TxHomeSelectBean(6, TxUiUtils.getString(R.string.age_56)));

        View view = View.inflate(mActivity, R.layout.tx_dialog_home_select, null);
        mUnbinder = ButterKnife.bind(this, view);
        // The search row is visible only when the stored user search flag equals "Y".
        if (TYPE_RealName_Y.equals(TxUserControl.getInstance().getUserSearch())) {
            mLlSearch.setVisibility(View.VISIBLE);
        } else {
            mLlSearch.setVisibility(View.GONE);
        }
        // Any value other than "N" or "Y", including "M", checks the unlimited button.
        switch (mSelectCer) {
            case TYPE_RealName_N:
                mRgCer.check(R.id.mRbCerNo);
                break;
            case TYPE_RealName_Y:
                mRgCer.check(R.id.mRbCerYes);
                break;
            default:
                mRgCer.check(R.id.mRbCerUnlimited);
                break;
        }

        // Any value except "male" checks the girl button, so a passed "M" shows as girl while
        // mSelectSex keeps "M" until the user changes the group.
        switch (mSelectSex) {
            case "male":
                mRgSex.check(R.id.mRbSexBoy);
                break;
            default:
                mRgSex.check(R.id.mRbSexGirl);
                break;
        }

        // The listeners are attached after the initial check calls. This keeps those calls from
        // overwriting the values read from the arguments, such as turning a sex of "M" into
        // "female".
        mRgCer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mRbCerNo:
                    mSelectCer = TYPE_RealName_N;
                    break;
                case R.id.mRbCerYes:
                    mSelectCer = TYPE_RealName_Y;
                    break;
                default:
                    mSelectCer = TYPE_Type_M;
                    break;
            }
        });
        mRgSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mRbSexBoy:
                    mSelectSex = "male";
                    break;
                default:
                    mSelectSex = "female";
                    break;
            }
        });

        initAdapter();
        // Only the keyboard's search action starts a search; returning true consumes that action.
        mEtSearch.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                toSearch();
                return true;
            }
            return false;
        });


        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        //获取对话框的窗口
        Window window = dialog.getWindow();
        //设置对话框显示位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_home_select_age;
            }

            @Override
            protected void onBindView(BaseViewHolder viewHolder, int position) {
                // With three columns, position % 3 is the column: column 0 and column 2 get
                // opposite settings for space1 and space2, and the middle column gets true for
                // both.
                switch (position % 3) {
                    case 0:
                        viewHolder.setGone(R.id.space1, false);
                        viewHolder.setGone(R.id.space2, true);
                        break;
                    case 2:
                        viewHolder.setGone(R.id.space1, true);
                        viewHolder.setGone(R.id.space2, false);
                        break;
                    default:
                        viewHolder.setGone(R.id.space1, true);
                        viewHolder.setGone(R.id.space2, true);
                        break;
                }

                viewHolder.setTextViewText(R.id.mTvAgeSelect, mData.get(position).getContent());
                // Positions start at 0 while mSelectAge starts at 1, hence the +1. For example,
                // mSelectAge 3 highlights position 2, the age_31_37 entry.
                viewHolder.getView(R.id.mTvAgeSelect).setSelected(((position + 1) == mSelectAge));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecyclerAge.setHasFixedSize(true);
        mRecyclerAge.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 3));
        mRecyclerAge.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks at positions past the six entries are ignored.
                if (position >= mData.size()) {
                    return;
                }
                // The entry's pos is stored rather than the list position, so the value lines up
                // with the TYPE_Age constants. notifyDataSetChanged then redraws every cell to
                // move the highlight.
                mSelectAge = mData.get(position).getPos();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 跳转搜索
     */
    private void toSearch() {
        // The keyboard is hidden before the query is checked, so it closes even when the query is
        // empty.
        TxSystemUtils.hideSoftInput(mEtSearch);
        String content = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            TxToastUtils.showCenterToast(R.string.search_hint_toast);
            return;
        }
        // The query is added to the list stored under "SearchHistory" before the results screen
        // opens.
        TxHawkUtil.insertStrList("SearchHistory", content);
        TxSearchResultActivity.luncher(mActivity, content);
        dismissAllowingStateLoss();
    }

    public TxHomeSelectDialog setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.mIvBack, R.id.mTvReset, R.id.mTvSure, R.id.mTvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvSure:
                if (listener != null) {
                    // The current fields are reported as they stand; without a listener the button
                    // only dismisses.
                    listener.sureClick(mSelectCer, mSelectSex, mSelectAge);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.mTvSearch:
                toSearch();
                break;
            case R.id.mTvReset:
                // Reset ignores the UI and reports fixed values: the sex becomes the opposite of
                // the user's stored gender, or "M" when that gender is neither. For example, a
                // "male" user gets ("M", "female", 1). getUserGender must return non-null here.
                mSelectCer = TYPE_Type_M;
                if (TxUserControl.getInstance().getUserGender().equals("male")) {
                    mSelectSex = "female";
                } else if (TxUserControl.getInstance().getUserGender().equals("female")) {
                    mSelectSex = "male";
                } else {
                    mSelectSex = TYPE_Type_M;
                }
                mSelectAge = 1;
                if (listener != null) {
                    listener.sureClick(mSelectCer, mSelectSex, mSelectAge);
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Any earlier commit of this instance is removed first. The tag is always
            // "homeSelect", and any exception is printed rather than thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "homeSelect");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This receives the three selections both when the user confirms and when they reset.
     */
    public interface OnClickDialogListener {
        void sureClick(String mSelectCer, String mSelectSex, int mSelectAge);
    }
}

/*
 * A bottom-anchored dialog for choosing recipients from two tabs, family members and tourists,
 * each a child fragment that receives search text and deselect calls from here. Picks made earlier
 * arrive in the "data" argument and are kept in mSelectUser, with mSelectNum as a separate count
 * checked against mMaxSelectNum. UserSelected adds or removes a pick, and a horizontal strip of
 * avatars shows the list, where tapping an avatar drops that pick. Clicking mTvAdd passes the list
 * and its ids joined with commas to the OnSureListener and closes the dialog. setOnSureListener
 * and setMaxSelect should be called before picking starts so the callback and the limit apply.
 */
package cn.nortetia.main.gift.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.fragment.family.TxFamilyMemberFragment;
import cn.nortetia.main.fragment.family.TxFamilyTouristFragment;
import cn.nortetia.main.gift.bean.TxGiftSelectUserBean;

import com.eldevan.library.entity.model.TxFamilyMemberModel;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.base.adapter.TxTabPagerLazyAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxTabCateBean;
import com.xg.shuimi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TxGiftSelectFamilyUserDialog extends AppCompatDialogFragment {
    /**
     * Bound in onCreateView by ButterKnife and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mTvAll)
    TextView mTvAll;
    @BindView(R.id.mEtSearch)
    TxEditText mEtSearch;
    @BindView(R.id.mTvAdd)
    TextView mTvAdd;
    @BindView(R.id.mLlSelect)
    LinearLayout mLlSelect;
    @BindView(R.id.mRecyclerSelect)
    RecyclerView mRecyclerSelect;
    private Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Holds the "type" argument. Only the value SendPublicUser is checked, in setAllState.
     */
    private String mType;
    /**
     * Count of picks, kept alongside mSelectUser rather than read from it. The add, remove and
     * clear paths update both, and setSelectedShow needs both to be above zero to show the strip.
     */
    private int mSelectNum = 0;
    /**
     * Cap checked in UserSelected before an add. It is 200 unless setMaxSelect changes it.
     */
    private long mMaxSelectNum = 200;
    /**
     * Current picks, newest first. getSelectedUser and the listener both receive this same list
     * object, so later changes here show through to them.
     */
    private ArrayList<TxGiftSelectUserBean> mSelectUser = new ArrayList<>();
    private CommRecyclerAdapter mSelectAdapter;
    private OnSureListener mListener;
    /**
     * Built only when mTvAdd is clicked with at least one pick. Until then it stays null, which
     * the click handler turns into an empty id string.
     */
    private StringBuilder mUserIds;

    /**
     * Stores the arguments that onCreateView reads back. familyId is saved under the key roomId
     * and ends up in both tab titles.
     */
    public static TxGiftSelectFamilyUserDialog getInstance(String type, String familyId, ArrayList<TxGiftSelectUserBean> selectUser) {
        TxGiftSelectFamilyUserDialog dialog = new TxGiftSelectFamilyUserDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("roomId", familyId);
        args.putParcelableArrayList("data", selectUser);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Sets no title bar and the translucent bottom style. setStyle has to run here in
        // onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTranslucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tapping outside the dialog's window closes it.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.tx_dialog_gift_select_user, container);
        mUnbinder = ButterKnife.bind(this, view);
        mType = getArguments().getString("type");
        mRoomId = getArguments().getString("roomId");
        // Cleared first so that recreating the view does not append the passed picks a second
        // time. When the passed list is present, the count is then reset to its size.
        mSelectUser.clear();
        if (getArguments().<TxGiftSelectUserBean>getParcelableArrayList("data") != null) {
            mSelectUser.addAll(getArguments().<TxGiftSelectUserBean>getParcelableArrayList("data"));
            mSelectNum = mSelectUser.size();
        }
        setSelectedShow();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first, and its search subscription reads mFragments, which initTab fills.
        // The 700 ms debounce delays any text emitted at subscribe time until after initTab has
        // run.
        initView();
        initTab();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing is done here because the dialog's window exists by onStart. It uses the
        // full display width, a height that fits the content, and pins the dialog to the bottom.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setMaxSelect(long maxSelectNum) {
        try {
            this.mMaxSelectNum = maxSelectNum;
        } catch (Exception e) {
            this.mMaxSelectNum = 200;
        }
    }

    public ArrayList<TxGiftSelectUserBean> getSelectedUser() {
        return mSelectUser;
    }

    /**
     * When isCurrent is true the item is added, and when false it is removed. It returns false
     * only when an add is refused. Example: with mMaxSelectNum 200 and mSelectNum 200, an add
     * shows the max toast and changes nothing, while a removal at that count still goes through.
     */
    public boolean UserSelected(TxFamilyMemberModel.DBean.ListBean item, boolean isCurrent) {
        if (isCurrent && (mSelectNum >= mMaxSelectNum)) {
            TxToastUtils.showCenterToast(String.format(TxUiUtils.getString(R.string.max_select_people), mMaxSelectNum));
            return false;
        }
        if (!isCurrent) {
            mSelectNum--;
            for (TxGiftSelectUserBean user : mSelectUser) {
                if (item.getUser_id().equals(user.getUserId())) {
                    // The loop stops right after the removal, so the list is not iterated further
                    // once it has changed.
                    mSelectUser.remove(mSelectUser.indexOf(user));
                    break;
                }
            }
            mSelectAdapter.notifyDataSetChanged();
        } else {
            mSelectNum++;
            // Inserted at index 0 so the newest pick shows first in the avatar strip.
            mSelectUser.add(0, new TxGiftSelectUserBean(item.getUser_id(), item.getUser_avatar()));
            mSelectAdapter.notifyDataSetChanged();
        }
        setAllState();
        setSelectedShow();
        return true;
    }

    private String mRoomId;
    private List<TxTabCateBean> mTitles = new ArrayList<>();
    private List<BaseLayFragment> mFragments = new ArrayList<>();

    private void initTab() {
        mTitles.clear();
        mFragments.clear();
        // Both tab titles carry mRoomId. The member tab is index 0 and the tourist tab is index 1,
        // the positions that the search, deselect and clear code relies on.
        mTitles.add(new TxTabCateBean(mRoomId, getString(R.string.member)));
        mFragments.add(TxFamilyMemberFragment.newInstance());

        mTitles.add(new TxTabCateBean(mRoomId, getString(R.string.tourists)));
        mFragments.add(TxFamilyTouristFragment.newInstance());
        TxTabPagerLazyAdapter adapter = new TxTabPagerLazyAdapter(getChildFragmentManager(), mFragments, mTitles);
        // A limit equal to the tab count keeps both fragments alive, so search and clear calls
        // reach a fragment even when its tab is not showing.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        // The page listener is added only after the first page is set, so the starting tab is
        // styled by this direct call instead.
        setCheckTitle(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        mEtSearch.setVisibility(View.VISIBLE);
        setAllState();
        // The search text is trimmed and sent to both tabs on the main thread, only after 700 ms
        // without a change.
        RxTextView.textChanges(mEtSearch)
                .debounce(700, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        String search = charSequence.toString().trim();
                        if (mFragments.get(0) instanceof TxFamilyMemberFragment) {
                            ((TxFamilyMemberFragment) mFragments.get(0)).searchUser(search);
                        }
                        if (mFragments.get(1) instanceof TxFamilyTouristFragment) {
                            ((TxFamilyTouristFragment) mFragments.get(1)).searchUser(search);
                        }
                    }
                });
        mSelectAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder viewHolder, int position) {
                // Skips a position past the list's end, which can happen if the list shrinks
                // before the bind.
                if (position >= mSelectUser.size()) return;
                FrescoConfig.getController((FrescoImageView) viewHolder.getView(R.id.mIvHead), mSelectUser.get(position).getUserAvatar());
            }

            @Override
            public int getItemCount() {
                return mSelectUser.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_gift_select_user_check;
            }
        };
        mRecyclerSelect.setHasFixedSize(true);
        mRecyclerSelect.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        mRecyclerSelect.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes the tapped avatar's pick and tells both tabs to uncheck that user by id,
                // so the tabs and the strip stay in step.
                if (position >= mSelectUser.size()) return;
                String userId = mSelectUser.get(position).getUserId();
                mSelectUser.remove(position);
                mSelectNum--;
                mSelectAdapter.notifyDataSetChanged();
                if (mFragments.get(0) instanceof TxFamilyMemberFragment) {
                    ((TxFamilyMemberFragment) mFragments.get(0)).clearOneSelect(userId);
                }
                if (mFragments.get(1) instanceof TxFamilyTouristFragment) {
                    ((TxFamilyTouristFragment) mFragments.get(1)).clearOneSelect(userId);
                }

                setSelectedShow();
            }
        });
    }

    /**
     * With no picks, it hides mTvAll only for type SendPublicUser and otherwise leaves it as it
     * is. With any picks, it sets the clear text and hides it.
     */
    public void setAllState() {
        if (mSelectNum == 0) {
            if ("SendPublicUser".equals(mType)) {
                mTvAll.setVisibility(View.GONE);
            }
        } else {
            mTvAll.setVisibility(View.GONE);
            mTvAll.setText(R.string.clear_empty);
        }
    }

    private void setSelectedShow() {
        // Returns early if the views are not bound, such as after onDestroyView.
        if (mLlSelect == null) return;
        if (mSelectNum > 0 && mSelectUser.size() > 0) {
            mLlSelect.setVisibility(View.VISIBLE);
        } else {
            mLlSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑ButterKnife
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels any OkGo requests tagged with this dialog once it closes.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this same instance before showing, and always uses the
            // tag giftSelectUser instead of the tag passed in. Failures are printed, not thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "giftSelectUser");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mIvDelete, R.id.mTvAll, R.id.mTvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvDelete:
                // Clears every pick here and in both tabs, then refreshes the mTvAll state and
                // hides the strip.
                mSelectUser.clear();
                mSelectNum = 0;
                mSelectAdapter.notifyDataSetChanged();

                if (mFragments.get(0) instanceof TxFamilyMemberFragment) {
                    ((TxFamilyMemberFragment) mFragments.get(0)).clearSelect();
                }
                if (mFragments.get(1) instanceof TxFamilyTouristFragment) {
                    ((TxFamilyTouristFragment) mFragments.get(1)).clearSelect();
                }
                setAllState();
                setSelectedShow();
                break;
            case R.id.mTvAll:
                setAllState();
                break;
            case R.id.mTvAdd:
                // Disabled at once so that a second tap before the dismiss cannot send the picks
                // again.
                mTvAdd.setEnabled(false);
                if (mSelectUser.size() > 0) {
                    // Appends each id followed by a comma, then deletes the last character.
                    // Example: ids 12 and 34 give "12,34," and then "12,34".
                    mUserIds = new StringBuilder();
                    for (TxGiftSelectUserBean userBean : mSelectUser) {
                        mUserIds.append(userBean.getUserId());
                        mUserIds.append(",");
                    }
                    mUserIds.delete(mUserIds.length() - 1, mUserIds.length());
                }

                if (mListener != null) {
                    mListener.OnSureListener(mSelectUser, TextUtils.isEmpty(mUserIds) ? "" : mUserIds.toString());
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface OnSureListener {
        /**
         * 选择用户回调
         *
         * @param userIds 选择的用户ID
         */
        void OnSureListener(ArrayList<TxGiftSelectUserBean> userIdBean, String userIds);
    }


    public TxGiftSelectFamilyUserDialog setOnSureListener(OnSureListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Makes the title at checkPosition bold and sets the others to normal. Exceptions thrown while
     * styling are swallowed.
     */
    private void setCheckTitle(int checkPosition) {
        if (mActivity == null || mSlidTab == null) return;
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == checkPosition) {
                    setTabTextStateTitle(checkPosition, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception ignored) {
        }
    }

    protected void setTabTextStateTitle(int position, boolean isCheck, SlidingTabLayout mSlidTab) {
        if (mSlidTab == null) return;
        TextView textView = mSlidTab.getTitleView(position);
        if (textView == null) return;
        // Selected titles use 16 sp bold and the others 14 sp normal.
        textView.setTextSize(isCheck ? 16 : 14);
        textView.setTypeface(Typeface.defaultFromStyle(isCheck ? Typeface.BOLD : Typeface.NORMAL));
    }
}

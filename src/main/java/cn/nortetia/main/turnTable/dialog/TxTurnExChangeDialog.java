/*
 * Shows a bottom dialog where the user browses exchangeable gifts in a banner and redeems the
 * selected one. Creating the dialog wires a TxTurnBiz with this fragment as its listener and
 * requests the list. The result fills mBannerData, the banner pages and the grid of required
 * gifts. mSelectPos is the shared selection: page swipes, the arrow buttons and the success
 * handler read or write it, and it has to stay within the bounds of mBannerData. Network callbacks
 * are ignored once the dialog is no longer showing.
 */
package cn.nortetia.main.turnTable.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.turnTable.adapter.TxTurnExchangeGiftAdapter;
import cn.nortetia.main.turnTable.adapter.TxTurnExchangeGiftNeedAdapter;

import com.hn.library.banner.mzbanner.MZBannerScaleInView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxCompoundGiftListModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

import java.util.ArrayList;

/**
 * @功能: 礼物兑换弹框
 */
public class TxTurnExChangeDialog extends AppCompatDialogFragment implements BaseRequestStateListener {


    private Unbinder mUnbinder;
    /**
     * This is the host activity, cast in onCreate, so the dialog can only be attached to a
     * BaseActivity. It is used to inflate the view and to size the window.
     */
    private BaseActivity mActivity;
    private TxTurnBiz mTurnBiz;
    private TxTurnExchangeGiftNeedAdapter mNeedAdapter;
    @BindView(R.id.mBannerGift)
    MZBannerScaleInView mBannerGift;
    @BindView(R.id.mRecyclerNeed)
    RecyclerView mRecyclerNeed;
    private ArrayList<TxCompoundGiftListModel.DBean.ListBean> mBannerData = new ArrayList<>();
    /**
     * Index of the banner page whose required gifts are shown. It is reset to 0 whenever a new
     * list arrives.
     */
    private int mSelectPos = 0;
    @BindView(R.id.mSvgaStar)
    SVGAImageView mSvgaStar;

    public static TxTurnExChangeDialog newInstance() {
        return new TxTurnExChangeDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.tx_dialog_turn_exchange_store, null);
        // Binding has to come before any use of the @BindView fields, which stay null until then.
        mUnbinder = ButterKnife.bind(this, view);
        mTurnBiz = new TxTurnBiz();
        // The listener is set before getCompoundList so that the result reaches requestSuccess or
        // requestFail.
        mTurnBiz.setListener(this);

        //适配器数据数量不变，固定高度
        mRecyclerNeed.setHasFixedSize(true);
        //九宫格
        mRecyclerNeed.setLayoutManager(new TxWrapGridLayoutManager(getActivity(), 3));
        //需要的礼物
        mNeedAdapter = new TxTurnExchangeGiftNeedAdapter(new ArrayList<>());
        mRecyclerNeed.setAdapter(mNeedAdapter);

        //banner 监听
        mBannerGift.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indexes outside the list are ignored, which also covers events that fire
                // before the first list arrives.
                if(position < mBannerData.size() && position >= 0){
                    mSelectPos = position;
                    // The column count is set before the new list arrives, so the grid is laid out
                    // for the new number of entries.
                    updateLayoutManager(mBannerData.get(position).getKnapsack_synthetic_details().size());
                    mNeedAdapter.setList(mBannerData.get(position).getKnapsack_synthetic_details());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The result is handled in requestSuccess under the request type "Compound_List".
        mTurnBiz.getCompoundList();

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
        // The width is set to the full display width so the bottom dialog spans the whole screen.
        p.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();    // 宽度设置为屏幕
        window.setAttributes(p);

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
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // This fragment is removed from the manager before it is shown again under a fixed
            // tag, so the tag argument is ignored. Any exception is only printed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxTurnExChangeDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.mIvClose, R.id.mIvLeft, R.id.mIvRight, R.id.mTvChange, R.id.mIvChangeLog})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mIvChangeLog:
                //兑换记录
                TxTurnExChangeLogDialog.newInstance().show(getChildFragmentManager(), "");
                break;
            case R.id.mIvClose:
                //关闭
                dismissAllowingStateLoss();
                break;
            case R.id.mIvLeft:
                //向左切换
                mSelectPos--;
                // The index is clamped at the first page, and the click does nothing if the pager
                // is already there.
                if(mSelectPos < 0) mSelectPos = 0;
                if(mSelectPos == mBannerGift.getViewPager().getCurrentItem()) return;
                mBannerGift.getViewPager().setCurrentItem(mSelectPos);
                break;
            case R.id.mIvRight:
                //向右切换
                mSelectPos++;
                // The index is clamped at the last page; for example, with 4 gifts mSelectPos
                // stops at 3. If the pager is already on that page, the click does nothing.
                if(mSelectPos >= mBannerData.size()) mSelectPos =  mBannerData.size()-1;
                if(mSelectPos == mBannerGift.getViewPager().getCurrentItem()) return;
                mBannerGift.getViewPager().setCurrentItem(mSelectPos);
                break;
            case R.id.mTvChange:
                //立即兑换
                if(mSelectPos < mBannerData.size() && mSelectPos >= 0){
                    // The index is passed with the request, and requestSuccess later parses
                    // successType as the index of the exchanged entry.
                    mTurnBiz.setCompoundGift(mSelectPos, mBannerData.get(mSelectPos).getKnapsack_synthetic_id());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 是否显示
     */
    private boolean isShowing() {
        // All three request callbacks use this check to drop results that arrive after the dialog
        // is dismissed or detached.
        return getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Ending the shared loading indicator here stops it from outliving the dialog while a
        // request is still pending.
        if (getActivity() != null)
            BaseLoadingDialog.getInstance().done();
    }

    @Override
    public void requesting() {
        if (isShowing() && getActivity() != null)
            BaseLoadingDialog.getInstance().showDoing(getActivity(), "", null);
    }

    @Override
    public void requestFail(String requestType, int statusCode, String description) {
        if (isShowing() && getActivity() != null && mTurnBiz != null) {
            BaseLoadingDialog.getInstance().done();
            TxToastUtils.showCenterToast(description);
        }
    }

    @Override
    public void requestSuccess(String requestType, String successType, Object object) {

        if (isShowing() && getActivity() != null && mTurnBiz != null) {

            BaseLoadingDialog.getInstance().done();
            if ("Compound_List".equals(requestType)) {
                //兑换列表
                TxCompoundGiftListModel listModel = (TxCompoundGiftListModel) object;
                // A missing or empty list hides the star animation and leaves the banner and the
                // grid unchanged.
                if (listModel.getD() == null || listModel.getD().getList() == null || listModel.getD().getList().isEmpty()) {
                    //无兑换列表
                    TxToastUtils.showCenterToast(R.string.now_no_exchange_gift);
                    if(mSvgaStar != null) mSvgaStar.setVisibility(View.GONE);
                    return;
                }
                if(mSvgaStar != null)  mSvgaStar.setVisibility(View.VISIBLE);
                mBannerData.clear();
                mBannerData.addAll(listModel.getD().getList());
                // Each banner page gets a new TxTurnExchangeGiftAdapter, because that holder keeps
                // its views in fields.
                if(mBannerGift != null) mBannerGift.setPages(mBannerData, TxTurnExchangeGiftAdapter::new);
                mSelectPos = 0;
                updateLayoutManager(mBannerData.get(0).getKnapsack_synthetic_details().size());
                mNeedAdapter.setList(mBannerData.get(0).getKnapsack_synthetic_details());

            } else if ("Compound_Gift".equals(requestType)) {
                    //立即兑换
                    int position = 0;
                    try {
                         // If successType is not a number, position stays 0 and the first entry is
                         // treated as the one exchanged.
                         position = Integer.parseInt(successType);
                    }catch (Exception e){

                    }
                    if(position >= mBannerData.size() || position < 0){
                        return;
                    }
                    TxTurnExchangeSuccessDialog.newInstance(mBannerData.get(position).getKnapsack_synthetic_gift_name(), mBannerData.get(position).getKnapsack_synthetic_gift_logo()).show(getChildFragmentManager(), "");
                    //需要的礼物减去消耗
                    try {
                        for (TxCompoundGiftListModel.DBean.ListBean.KnapsackSyntheticDetailsBean bean : mBannerData.get(position).getKnapsack_synthetic_details()) {
                            // The owned count becomes owned minus needed; for example, "5" and "2"
                            // give "3". A non-numeric value stops the loop, and entries before it
                            // stay reduced.
                            bean.setKnapsack_item_number(String.valueOf(Integer.parseInt(bean.getKnapsack_item_number()) - Integer.parseInt(bean.getKnapsack_synthetic_details_needed_number())));
                        }
                    } catch (Exception e) {
                    }

                    // The grid is refreshed only when the exchanged gift is still the selected
                    // page. Other pages show the new counts the next time they are selected.
                    if(mSelectPos == position) {
                        updateLayoutManager(mBannerData.get(position).getKnapsack_synthetic_details().size());
                        mNeedAdapter.setList(mBannerData.get(position).getKnapsack_synthetic_details());
                    }

            }
        }
    }

    /**
     * 更新列表的布局方式
     */
    private void updateLayoutManager(int num){
        if(mRecyclerNeed == null) return;
        // The column count follows the entry count: 1 or 2 entries get that many columns, and any
        // other count, including 0 or more than 3, gets 3.
        switch (num){
            case 1:
                if(mRecyclerNeed != null) mRecyclerNeed.setLayoutManager(new TxWrapGridLayoutManager(getActivity(), 1));
                break;
            case 2:
                if(mRecyclerNeed != null) mRecyclerNeed.setLayoutManager(new TxWrapGridLayoutManager(getActivity(), 2));
                break;
            case 3:
            default:
                if(mRecyclerNeed != null) mRecyclerNeed.setLayoutManager(new TxWrapGridLayoutManager(getActivity(), 3));
                break;
        }
    }
}

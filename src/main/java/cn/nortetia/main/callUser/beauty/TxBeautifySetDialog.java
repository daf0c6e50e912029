/*
 * Bottom-sheet dialog for tuning video beauty during a call. Three sliders set beauty, whiteness
 * and ruddiness levels, and a horizontal list plus a fourth slider pick a filter image and its
 * strength. Every change goes straight to the beauty manager taken from TxCallZegoController. Two
 * tabs switch between the slider panel and the filter panel. onCreateDialog binds the views,
 * restores saved values from Hawk, then wires listeners and the adapter. The "setting" argument
 * picks where results go: when false, each change is written to Hawk; when true, nothing is stored
 * and the final values go to OnClickDialogListener on dismiss.
 */
package cn.nortetia.main.callUser.beauty;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.progressbar.seek.BubbleSeekBar;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.entity.TabEntity;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.TxUiUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxBeautifySetDialog extends AppCompatDialogFragment {

    /**
     * Captured in onCreate and used as the context for inflating the layout and building the
     * Dialog; onCreateDialog runs after onCreate, so it is set by then.
     */
    private Activity mActivity;
    private Unbinder mUnbinder;
    @BindView(R.id.mSeekBarBeauty)
    BubbleSeekBar mSeekBarBeauty;
    @BindView(R.id.mSeekBarWhiten)
    BubbleSeekBar mSeekBarWhiten;
    @BindView(R.id.mSeekBarRuddy)
    BubbleSeekBar mSeekBarRuddy;
    @BindView(R.id.mSeekBarFilter)
    BubbleSeekBar mSeekBarFilter;
    @BindView(R.id.mLlBeautify)
    LinearLayout mLlBeautify;
    @BindView(R.id.mLlFilter)
    LinearLayout mLlFilter;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;

    private CommRecyclerAdapter mAdapter;
    private List<TxBeautyItemInfo> mData = new ArrayList<>();
    private TXBeautyManager mTxBeautyManager;
    private int mFilterSelectItem = 0;// 滤镜选择项
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Copied from the "setting" argument in onCreateDialog. When true, every Hawk write in this
     * class is skipped and onDismiss reports the values instead.
     */
    private boolean mIsSetting = false;

    private OnClickDialogListener listener;


    /**
     * Stores the mode under the "setting" key, which onCreateDialog reads back with a default of
     * false.
     */
    public static TxBeautifySetDialog newInstance(boolean isSetting) {
        TxBeautifySetDialog fragment = new TxBeautifySetDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("setting", isSetting);
        fragment.setArguments(bundle);
        return fragment;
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

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Needs arguments to be set, as newInstance does; the beauty manager fetched next is the
        // one every slider and filter click drives.
        mIsSetting = getArguments().getBoolean("setting", false);
        mTxBeautyManager = TxCallZegoController.getInstance().getZegoSDKEngine().getBeautyManager();

        View contentView = View.inflate(mActivity, R.layout.tx_dialog_call_beautify_set, null);
        // Binding must come first: every view field used below is null until this call fills it.
        mUnbinder = ButterKnife.bind(this, contentView);

        mTabEntities.add(new TabEntity(TxUiUtils.getString(R.string.beautify)));
        mTabEntities.add(new TabEntity(TxUiUtils.getString(R.string.filter)));
        mCommonTabLayout.setTabData(mTabEntities);
        // The select listener is attached after this call, so this call cannot trigger it; the
        // starting panel visibility comes from the layout.
        mCommonTabLayout.setCurrentTab(0);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 shows the filter panel; the tab data holds just two
                // entries.
                if (position == 0){
                    mLlBeautify.setVisibility(View.VISIBLE);
                    mLlFilter.setVisibility(View.GONE);
                }else{
                    mLlBeautify.setVisibility(View.GONE);
                    mLlFilter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Only the slider positions are restored here, with 5 as the default when nothing is
        // saved; these lines do not push the values to the beauty manager.
        mSeekBarBeauty.setProgress(Hawk.get(TxBeautyConstants.BEAUTY_Beauty, Float.valueOf(5f)));
        mSeekBarWhiten.setProgress(Hawk.get(TxBeautyConstants.BEAUTY_White, Float.valueOf(5f)));
        mSeekBarRuddy.setProgress(Hawk.get(TxBeautyConstants.BEAUTY_Ruddy, Float.valueOf(5f)));

        addFilterData();

        // A saved filter is stored as its bitmap drawable id. The loop finds the list index with
        // that id; if none matches, mFilterSelectItem stays 0, the no-filter entry. The slider
        // holds tenths of the saved strength: a stored 0.5f places it at 5.
        if (Hawk.contains(TxBeautyConstants.BEAUTY_Filter) && Hawk.get(TxBeautyConstants.BEAUTY_Filter, Integer.valueOf(0)) > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getFilterBitmapRes() == Hawk.get(TxBeautyConstants.BEAUTY_Filter, Integer.valueOf(0))) {
                    mFilterSelectItem = i;
                    break;
                }
            }
            mSeekBarFilter.setProgress(Hawk.get(TxBeautyConstants.BEAUTY_FilterLevel, 0.5f) * 10);
        }
        // The selection is settled before initAdapter so the first bind already highlights the
        // restored filter.
        setListener();
        initAdapter();
        // Scrolls only for indices above 4, to one item before the selection so it is not flush
        // with the edge: a selection at index 7 scrolls to 6, while indices 0 to 4 stay put.
        if (mFilterSelectItem < mData.size() && mFilterSelectItem > 4) {
            mRecycler.scrollToPosition(mFilterSelectItem - 1);
        }

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting the window width to the display width makes the bottom-gravity sheet span the
        // full screen.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        return dialog;
    }
    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Every row shares one layout; mData and mFilterSelectItem supply all row state, so any
        // selection change needs a full rebind.
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_beautify_set_filter;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Skips binding for any position outside mData.
                if (position >= mData.size()) {
                    return;
                }
                holder.getView(R.id.mTvFilterName).setSelected(mFilterSelectItem == position);
                // Index 0 is built with -1 and drawn as the no-filter choice. It gets the fixed
                // label and the "none" icon, swapped for a "selected" icon when chosen, and never
                // shows the selection marker.
                if (-1 == mData.get(position).getFilterRes()){
                    holder.setTextViewText(R.id.mTvFilterName, "无");
                    holder.setImageResource(R.id.mIvFilterImg, R.drawable.beauty_ic_common_none);
                    holder.setGone(R.id.mIvFilterSelect, false);
                    if(mFilterSelectItem == position) {
                        holder.setImageResource(R.id.mIvFilterImg, R.drawable.beauty_ic_common_selected);
                    }
                } else {
                    // Both branches set the marker explicitly because recycled holders keep the
                    // visibility of whichever row they last showed.
                    if(mFilterSelectItem == position) {
                        holder.setGone(R.id.mIvFilterSelect, true);
                    } else {
                        holder.setGone(R.id.mIvFilterSelect, false);
                    }
                    holder.setTextViewText(R.id.mTvFilterName, mData.get(position).getItemName());
                    holder.setImageResource(R.id.mIvFilterImg, mData.get(position).getFilterRes());
                }
            }
            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks on any position outside mData.
                if (position >= mData.size()) {
                    return;
                }
                if(-1 == mData.get(position).getFilterRes()) {
                    // Passing null clears the filter. Deleting the key makes the next open restore
                    // index 0; the saved strength is left in place.
                    mTxBeautyManager.setFilter(null);
                    if(!mIsSetting) {
                        Hawk.delete(TxBeautyConstants.BEAUTY_Filter);
                    }
                } else {
                    if(!mIsSetting) {
                        // Stores the bitmap drawable id, the value the restore loop in
                        // onCreateDialog matches against.
                        Hawk.put(TxBeautyConstants.BEAUTY_Filter, mData.get(position).getFilterBitmapRes());
                    }
                    mTxBeautyManager.setFilter(
                            TxCallZegoController.getInstance().decodeResource(mData.get(position).getFilterBitmapRes()));
                }
                // The index is updated before the full rebind so the old row loses its highlight
                // and the new one gains it.
                mFilterSelectItem = position;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListener() {

        // Each slider follows one pattern: the thumb dims while dragging, and on release the value
        // is applied and the thumb goes back to the theme colour. Only the release callback
        // reaches the beauty manager.
        mSeekBarBeauty.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mSeekBarBeauty.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme_tra_50));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The slider's integer progress is passed straight through as the beauty level.
                mTxBeautyManager.setBeautyLevel(progress);
                if(!mIsSetting) {
                    Hawk.put(TxBeautyConstants.BEAUTY_Beauty, (float) progress);
                }
                mSeekBarBeauty.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme));
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        mSeekBarWhiten.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mSeekBarWhiten.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme_tra_50));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                mTxBeautyManager.setWhitenessLevel(progress);
                if(!mIsSetting) {
                    Hawk.put(TxBeautyConstants.BEAUTY_White, (float) progress);
                }

                mSeekBarWhiten.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme));
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        mSeekBarRuddy.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Unlike the other sliders, ruddiness is written to Hawk on every progress change
                // during the drag. The beauty manager still gets it only on release.
                if(!mIsSetting) {
                    Hawk.put(TxBeautyConstants.BEAUTY_Ruddy, (float) progress);
                }
                mSeekBarRuddy.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme_tra_50));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                mTxBeautyManager.setRuddyLevel(progress);
                mSeekBarRuddy.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme));
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        mSeekBarFilter.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mSeekBarFilter.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme_tra_50));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The slider holds tenths of the strength: progress 7 becomes strength 0.7, and
                // the same value is stored so a reopen maps it back to 7.
                mTxBeautyManager.setFilterStrength((float) (progress / 10.0));
                if(!mIsSetting) {
                    Hawk.put(TxBeautyConstants.BEAUTY_FilterLevel, (float) (progress / 10.0));
                }
                mSeekBarFilter.setThumbColor(ContextCompat.getColor(getActivity(), R.color.main_color_theme));
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }

    /**
     * Returns this so the call can be chained after newInstance before show.
     */
    public TxBeautifySetDialog setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires only in setting mode, since in normal mode each change has already been stored in
        // Hawk.
        if(listener != null && mIsSetting) {
            // The three levels are the raw slider values. The filter is reported as the bitmap
            // drawable id of the selected entry, and its strength as the slider value itself, for
            // example 7 rather than the 0.7 sent to the engine.
            listener.sureClick(
                    mSeekBarBeauty.getProgressFloat(),
                    mSeekBarWhiten.getProgressFloat(),
                    mSeekBarRuddy.getProgressFloat(),
                    mFilterSelectItem != -1 ? mData.get(mFilterSelectItem).getFilterBitmapRes() : -1,
                    mSeekBarFilter.getProgressFloat()
            );
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this fragment from any earlier attachment before showing, and always uses
            // the tag "beautify" whatever tag is passed. Any exception is printed and swallowed,
            // so the dialog then just does not appear.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "beautify");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加滤镜数据
     */
    private void addFilterData() {
        // Clearing first keeps the list from growing if the dialog is rebuilt. The order matters,
        // because saved selections are looked up by index against this list.
        mData.clear();
        // Index 0 is the no-filter entry, recognised elsewhere by getFilterRes() returning -1.
        // Each later entry pairs a thumbnail drawable with the filter bitmap drawable given to the
        // engine.
        mData.add(new TxBeautyItemInfo(-1));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.standards), R.drawable.beauty_biaozhun, R.drawable.beauty_filter_biaozhun));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.nature), R.drawable.beauty_ziran, R.drawable.beauty_filter_ziran));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.fair_skin), R.drawable.beauty_baixi, R.drawable.beauty_filter_baixi));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.cherry_red), R.drawable.beauty_yinghong, R.drawable.beauty_filter_yinghong));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.cloud_dress), R.drawable.beauty_yunshang, R.drawable.beauty_filter_yunshang));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.innocence), R.drawable.beauty_chunzhen, R.drawable.beauty_filter_chunzhen));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.prynne), R.drawable.beauty_bailan, R.drawable.beauty_filter_bailan));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.vitality), R.drawable.beauty_yuanqi, R.drawable.beauty_filter_yuanqi));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.detachment), R.drawable.beauty_chaotuo, R.drawable.beauty_filter_chaotuo));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.sweet_atmosphere), R.drawable.beauty_xiangfen, R.drawable.beauty_filter_xiangfen));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.beauty_box_color_level), R.drawable.beauty_fwhite, R.drawable.beauty_filter_white));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.romance), R.drawable.beauty_langman, R.drawable.beauty_filter_langman));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.freshness), R.drawable.beauty_qingxin, R.drawable.beauty_filter_qingxin));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.aestheticism), R.drawable.beauty_weimei, R.drawable.beauty_filter_weimei));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.tender_pink), R.drawable.beauty_fennen, R.drawable.beauty_filter_fennen));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.nostalgia), R.drawable.beauty_huaijiu, R.drawable.beauty_filter_huaijiu));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.blues_and_blues), R.drawable.beauty_landiao, R.drawable.beauty_filter_landiao));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.cool_and_refreshing), R.drawable.beauty_qingliang, R.drawable.beauty_filter_qingliang));
        mData.add(new TxBeautyItemInfo(5, getString(R.string.japanese_department), R.drawable.beauty_rixi, R.drawable.beauty_filter_rixi));
    }


    /**
     * 回调接口
     */
    public interface OnClickDialogListener {
        /**
         * filterRes is the bitmap drawable id, and filterProgress is in slider units, one tenth of
         * the engine strength each.
         */
        void sureClick(float beauty, float white, float ruddy, int filterRes, float filterProgress);
    }
}

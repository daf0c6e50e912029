/*
 * Shows a full-width bottom wheel picker of charge options and reports the one the user confirms.
 * newInstance packs the option models, the user's level and a flag choosing the per-item or
 * per-minute price text. onCreateDialog builds one display label per model into mData, in the same
 * order as mDetailData, so a wheel index maps straight back to its model. On confirm, options
 * above the user's level are refused with a toast; otherwise the model's id and raw value go to
 * the listener and the dialog closes. onDismiss clears both lists, and the next onCreateDialog
 * refills them from the arguments.
 */
package cn.nortetia.main.dialog.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.adapter.ArrayWheelAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.wheel.WheelPickView;
import com.hn.library.view.wheel.listener.OnItemSelectedListener;
import com.seldarel.model.setting.TxSettingChargeListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxChargeSelectDialog extends AppCompatDialogFragment {


    @BindView(R.id.mWheel)
    WheelPickView mWheel;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;



    private BaseActivity mActivity;

    private List<String> mData = new ArrayList<>();
    /**
     * This list is parallel to mData: index i in one describes the same option as index i in the
     * other.
     */
    private List<TxSettingChargeListModel.DBean.ListBean> mDetailData = new ArrayList<>();
    /**
     * This is the user's level, compared against each option's config_level. It defaults to 1 when
     * the argument is missing.
     */
    private int mMyLevel = 1;

    private Unbinder mUnbinder;
    private OnEditMessageItemClickListener listener;

    // 视频
    public static final String EDIT_Video = "video";
    // 语音
    public static final String EDIT_Voice = "voice";
    // 信件
    public static final String EDIT_Message = "news";
    // 约会
    public static final String EDIT_Appointment = "appointment";

    /**
     * The isVideo flag is stored under the key "isChat". When true the labels use how_much_strip,
     * otherwise how_much_min.
     */
    public static TxChargeSelectDialog newInstance(ArrayList<TxSettingChargeListModel.DBean.ListBean> sel, int lv, boolean isVideo) {
        TxChargeSelectDialog dialog = new TxChargeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("lv", lv);
        bundle.putBoolean("isChat", isVideo);
        bundle.putParcelableArrayList("data", sel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_edit_message, null);
        mUnbinder = ButterKnife.bind(this, view);

        // INVISIBLE hides the title but keeps its space in the layout.
        mTvTitle.setVisibility(View.INVISIBLE);

        // Both lists are cleared before refilling, so a repeated onCreateDialog on the same
        // instance does not duplicate entries.
        mDetailData.clear();
        // addAll throws if the "data" argument is absent, so newInstance must have supplied a
        // list.
        mDetailData.addAll(getArguments().getParcelableArrayList("data"));
        mMyLevel = getArguments().getInt("lv", 1);
        boolean isVideo = getArguments().getBoolean("isChat", true);

        mData.clear();
        for (TxSettingChargeListModel.DBean.ListBean bean : mDetailData) {
            if (mMyLevel >= bean.getConfig_level()) {
                // An option within the user's level shows as free when its value is empty or
                // parses to 0. Otherwise its value plus the coin name is formatted into the price
                // text, so "10" gives the price string filled with "10" and the coin name. A
                // non-numeric value throws NumberFormatException.
                if (!TextUtils.isEmpty(bean.getConfig_value()) && Integer.parseInt(bean.getConfig_value()) != 0) {
                    if (isVideo) {
                        mData.add(String.format(TxUiUtils.getString(R.string.how_much_strip), bean.getConfig_value() + TxAppConfigUtil.getInstance().getCoinName()));
                    } else {
                        mData.add(String.format(TxUiUtils.getString(R.string.how_much_min), bean.getConfig_value() + TxAppConfigUtil.getInstance().getCoinName()));
                    }
                } else {
                    mData.add(TxUiUtils.getString(R.string.free));
                }
            } else {
                // Locked options always show the price text, even with an empty or zero value. The
                // charm_value_reaches text with the required level is appended; for example, level
                // 3 with a user at level 1 appends that text filled with "3".
                if (isVideo) {
                    mData.add(String.format(TxUiUtils.getString(R.string.how_much_strip), bean.getConfig_value() + TxAppConfigUtil.getInstance().getCoinName()) + getString(R.string.charm_value_reaches, "" + bean.getConfig_level()));
                } else {
                    mData.add(String.format(TxUiUtils.getString(R.string.how_much_min), bean.getConfig_value() + TxAppConfigUtil.getInstance().getCoinName()) + getString(R.string.charm_value_reaches, "" + bean.getConfig_level()));
                }
            }
        }

        // 配置数据
        mWheel.setCyclic(false);
        // Three rows are visible at a time.
        mWheel.setItemsVisibleCount(3);

        mWheel.setAdapter(new ArrayWheelAdapter<>(mData));
        // No tracking happens here; the selection is read from getCurrentItem when the user
        // confirms.
        mWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 在如果要对布局进行设置就需要调用 getAttributes 方法获取已有属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window spans the full display width.
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attributes);

        return dialog;
    }

    public TxChargeSelectDialog setOnEditMessageItemClickListener(OnEditMessageItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.mTvCancel, R.id.mTvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvSure:
                // This relies on the parallel lists: the wheel index picks the model. A locked
                // option shows a toast and leaves the dialog open.
                if (mDetailData.get(mWheel.getCurrentItem()).getConfig_level() > mMyLevel) {
                    TxToastUtils.showCenterToast(R.string.you_level_not_enough);
                } else {
                    if (listener != null) {
                        // The listener gets the raw config_value string, not the formatted label
                        // shown on the wheel.
                        listener.sureClick(mDetailData.get(mWheel.getCurrentItem()).getId() ,mDetailData.get(mWheel.getCurrentItem()).getConfig_value());
                    }
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            // Any existing instance is removed before showing under the fixed tag "editMessage".
            // Exceptions are printed, not thrown.
            super.show(manager, "editMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing here drops the models between showings; onCreateDialog rebuilds both lists from
        // the arguments.
        mData.clear();
        mDetailData.clear();
    }

    public interface OnEditMessageItemClickListener {
        void sureClick(String id ,String value);
    }
}

/*
 * Shows a centered promotional image popup driven by one popup data item. The factory puts the
 * item into the fragment arguments. onCreate reads it back and closes the dialog at once when it
 * is missing. onCreateDialog inflates the layout, sizes the window and calls initView to wire the
 * views and load the image. Tapping the image follows the item's click type and URL through
 * LinkUtils and closes the popup, while the close icon only closes it; a listener set through the
 * chained setter hears every dismissal.
 */
package cn.nortetia.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoConfig;
import com.calnotix.chatui.util.LinkUtils;
import com.seldarel.model.user.TxPopupModel;
import com.xg.shuimi.R;

public class TxActiveDialog extends AppCompatDialogFragment{

    private ImageView ivImg,ivClose;
    private BaseActivity mActivity;
    private TxPopupModel.DBean.DataBean mData;

    /**
     * Keeping the item in the arguments bundle, not in a field, lets it come back when the system
     * recreates the fragment.
     */
    public static TxActiveDialog getInstance(TxPopupModel.DBean.DataBean data) {
        TxActiveDialog dialog = new TxActiveDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("data")!=null){
            mData = (TxPopupModel.DBean.DataBean) bundle.getSerializable("data");
        }
        // Without data there is nothing to show, so the dialog dismisses itself; the state-loss
        // variant avoids an exception if the host has already saved its state.
        if (mData == null){
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_active, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
        dialog.setContentView(view);
        // Outside taps do not close it, so it ends through the image, the close icon or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the display width, e.g. 0.8 × 1080 px = 864 px; the height is left
        // unchanged.
        params.width = (int) (0.8f * mActivity.getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(params);
        return dialog;
    }

    private void initView(View view) {
        ivImg = view.findViewById(R.id.ivActive);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) return;
                LinkUtils.link(mData.getClick_type(),mData.getClick_url());
                dismissAllowingStateLoss();
            }
        });

        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        //加载图片
        if (mData != null) FrescoConfig.loadImg(mActivity,ivImg,mData.getContent());
    }

    private OnDismissDialogListener listener;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null)
            listener.onDismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removing this instance first lets a repeated show on an already added dialog re-add
            // it; any exception from either step is printed and not rethrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the setter can be chained onto getInstance.
     */
    public TxActiveDialog setOnDismissDialogListener(OnDismissDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDismissDialogListener {
        void onDismiss();
    }
}

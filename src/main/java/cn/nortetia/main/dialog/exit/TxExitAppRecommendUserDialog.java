/*
 * Shows a recommended user's card with a chat option and an exit option. The user's ListBean
 * travels in the arguments, and onCreateDialog uses it to fill the avatar, the nickname, an
 * age-and-city line and a message. Tapping the avatar or mTvLook opens a chat with that user when
 * the bean reports one, and otherwise calls the exit listener. mTvExit calls the listener and
 * dismisses. The caller registers the listener through setOnExitListener and shows the dialog
 * under a fixed tag.
 */
package cn.nortetia.main.dialog.exit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.nortetia.main.activity.message.TxMessageChatActivity;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DateUtils;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.TxExitRecommendModel;
import com.xg.shuimi.R;

public class TxExitAppRecommendUserDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    private OnExitListener listener;
    /**
     * Assigned from the arguments in onCreateDialog; onClick still checks it for null.
     */
    private TxExitRecommendModel.DBean.ListBean mBean;

    public static TxExitAppRecommendUserDialog newInstance(TxExitRecommendModel.DBean.ListBean listBean) {
        TxExitAppRecommendUserDialog fragment = new TxExitAppRecommendUserDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", listBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read before inflating, because every field filled below comes from it.
        mBean = getArguments().getParcelable("bean");
        View view = View.inflate(mActivity, R.layout.tx_dialog_exit_app_recommend_user, null);

        FrescoImageView imageView = view.findViewById(R.id.mIvImg);
        TextView mTvName = view.findViewById(R.id.mTvName);
        TextView mTvCityAndAge = view.findViewById(R.id.mTvCityAndAge);
        TextView mTvHint = view.findViewById(R.id.mTvHint);
        view.findViewById(R.id.mTvLook).setOnClickListener(this);
        view.findViewById(R.id.mTvExit).setOnClickListener(this);
        // The avatar is a click target too, and it behaves exactly like mTvLook.
        view.findViewById(R.id.mIvImg).setOnClickListener(this);

        FrescoConfig.getController(imageView, mBean.getUser_avatar());
        mTvName.setText(mBean.getUser_nickname());
        // Builds the text as the age from DateUtils.getAge, then the age suffix string, then the
        // city, or the confidentiality string when the city is null or empty; for example, an age
        // of 25 with an empty city gives 25, then the suffix, then the confidentiality text.
        mTvCityAndAge.setText(
                new StringBuilder().append(DateUtils.getAge(mBean.getUser_birth())).append(getString(R.string.age_str))
                        .append(TextUtils.isEmpty(mBean.getUser_city()) ? getString(R.string.confidentiality) : mBean.getUser_city())
        );

        mTvHint.setText(mBean.getUser_message());

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 74% of the display width, truncated to an int.
        layoutParams.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.74);
        window.setAttributes(layoutParams);
        return dialog;
    }

    public TxExitAppRecommendUserDialog setOnExitListener(TxExitAppRecommendUserDialog.OnExitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvImg:
            case R.id.mTvLook:
                // Without a bean, or when haveUser() is false, this branch calls the exit listener
                // instead of opening a chat.
                if (mBean == null || !mBean.haveUser()) {
                    if (listener != null)
                        listener.exit();
                } else {
                    // The chat is seeded with the recommended user's id, avatar and nickname.
                    TxMessageChatActivity.luncher(getActivity(), new TxChatFriendMsgBean(mBean.getUser_id(), mBean.getUser_avatar(), mBean.getUser_nickname()));
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.mTvExit:
                if (listener != null)
                    listener.exit();
                dismissAllowingStateLoss();
                break;
            default:
                // Any other view id only closes the dialog.
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface OnExitListener {
        void exit();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {

            // Removes this fragment, then shows it under the fixed tag "exitRecommend", ignoring
            // the tag argument; any exception is printed and swallowed.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "exitRecommend");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

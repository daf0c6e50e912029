/*
 * Fetches intimacy rule data for one chat partner and shows it as a full-width bottom dialog.
 * getIntimacyMessage posts the target user id to "/user/message/intimacyPopup"; on success with a
 * non-null getD() it builds the dialog through newInstance, which puts the DBean into the
 * arguments as a Parcelable. onCreateDialog reads that bean back, fills mTvContent from its format
 * string with the app's coin name, and copies getNew_list() into mData for a plain text list. A
 * failed request shows the server message as a centered toast.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.user.TxUserIntimacyLockRuleModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxIntimacyUpGradleDialog extends AppCompatDialogFragment {
    private Unbinder mUnbinder;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Read back from the arguments in onCreateDialog; it is null if the bundle holds no "bean",
     * and then the text is left as the layout set it and the list stays empty.
     */
    private TxUserIntimacyLockRuleModel.DBean mBean;
    private List<TxUserIntimacyLockRuleModel.DBean.ListBean> mData = new ArrayList<>();
    private AppCompatActivity mActivity;
    private CommRecyclerAdapter mAdapter;

    public static TxIntimacyUpGradleDialog newInstance(TxUserIntimacyLockRuleModel.DBean data) {
        TxIntimacyUpGradleDialog fragment = new TxIntimacyUpGradleDialog();
        Bundle args = new Bundle();
        args.putParcelable("bean", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an AppCompatActivity.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        mBean = getArguments().getParcelable("bean");
        //创建dialog
        View contentView = View.inflate(mActivity, R.layout.tx_dialog_intimacy_upgadle, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        if (mBean != null && !TextUtils.isEmpty(mBean.getIntimacy_compute())) {
            // getIntimacy_compute() is used as a format pattern with the coin name as its only
            // argument: a pattern "cost %s" gives "cost " followed by the coin name, while a
            // pattern asking for more arguments makes String.format throw.
            mTvContent.setText(String.format(mBean.getIntimacy_compute(), TxAppConfigUtil.getInstance().getCoinName()));
        }

        // Cleared first so a repeated onCreateDialog call replaces rows instead of appending; a
        // null list leaves mData empty.
        mData.clear();
        if (mBean != null && mBean.getNew_list() != null) {
            mData.addAll(mBean.getNew_list());
        }

        initAdapter();

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(contentView);
        Window win = dialog.getWindow();
        //窗口从底部向上显示
        win.setGravity(Gravity.BOTTOM);
        //设置窗口宽度充满屏幕
        WindowManager.LayoutParams attributes = win.getAttributes();
        // Only the width is set, to the full display width; the height stays as the layout and
        // style leave it.
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(attributes);
        return dialog;
    }


    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder baseViewHolder, int i) {
                // Positions past the end of mData are skipped; each row shows only its
                // getContent() text.
                if (i >= mData.size()) {
                    return;
                }
                baseViewHolder.setTextViewText(R.id.mTvContent, mData.get(i).getContent());
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.tx_adapter_message_chat_intimacy_rule;
            }
        };
        // Unlike the lists in the invite dialog, this list keeps its default scrolling.
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Removes any earlier instance of this fragment, then shows under the fixed tag
     * "intimacyUpGradle", ignoring the tag argument; exceptions are printed, not rethrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();

            super.show(manager, "intimacyUpGradle");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class-level lock covers only building and enqueuing the request; the callbacks run
     * later, after the method has returned.
     */
    public synchronized static void getIntimacyMessage(AppCompatActivity activity, String targetId) {
        // The parameters are sent as a multipart form body.
        PostRequest<TxUserIntimacyLockRuleModel> request = OkGo.<TxUserIntimacyLockRuleModel>post(TxNetConstant.setHttpUrl("/user/message/intimacyPopup"))
                .params("to_user_id", targetId)
                .isMultipart(true);
        request.execute(new JsonCallback<TxUserIntimacyLockRuleModel>() {
            @Override
            public void onRequestSuccess(TxUserIntimacyLockRuleModel model, String s) {
                // The activity may have finished while the request was in flight, so showing a
                // fragment on it is skipped; a null getD() also shows nothing and gives no
                // message.
                if (activity != null && !activity.isFinishing()) {
                    if (model.getD() != null) {
                        newInstance(model.getD()).show(activity.getSupportFragmentManager(), "");
                    }
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                // The failure message is shown only while the activity is still alive.
                if (activity != null && !activity.isFinishing()) {
                    TxToastUtils.showCenterToast(msg);
                }
            }
        });
    }
}

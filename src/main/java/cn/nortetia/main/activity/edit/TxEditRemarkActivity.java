/*
 * Edits the remark you give another user. The text is prefilled from the "remark" extra, and a
 * counter shows its length against 15. Save sends the trimmed text with the target user id to the
 * server. On success it stores the remark in the local RemarkManager, posts a RemarkEvent on the
 * default EventBus so listeners can refresh, and finishes.
 */
package cn.nortetia.main.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.RemarkManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.bean.enity.RemarkEvent;
import com.seldarel.model.user.TxSettingsRemarkModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑备注
 */
public class TxEditRemarkActivity extends BaseActivity {

    /**
     * Used only to build the counter text; no code here stops input beyond it.
     */
    private static final int REMARK_MAX_LENGTH = 15;

    @BindView(R.id.mEtRemark)
    EditText mEtRemark;

    @BindView(R.id.mTvNum)
    TextView mTvNum;

    @BindView(R.id.mTvSave)
    TextView mTvSave;

    private String mToUserId;

    public static void launcher(Activity activity, String toUserId, String remark) {
        Intent intent = new Intent(activity, TxEditRemarkActivity.class);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("remark", remark);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.edit_remark);

        mToUserId = getIntent().getStringExtra("toUserId");
        // Taps are ignored when showCanClickTouch() is false. Otherwise the trimmed text is saved,
        // and it may be empty.
        mTvSave.setOnClickListener(view -> {
            if(!showCanClickTouch()){
                return;
            }
            saveRemark(mEtRemark.getText().toString().trim());
        });
    }

    @Override
    public void getInitData() {
        String remark = getIntent().getStringExtra("remark");
        // A missing extra becomes an empty string, so the counter starts at "0/15" and the
        // selection call does not fail.
        if (remark == null) {
            remark = "";
        }

        mEtRemark.setText(remark);
        mEtRemark.setSelection(remark.length());
        updateNum(remark.length());
        // The watcher is added after the prefill, and it updates the counter on every change from
        // the new length.
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int len = 0;
                if (charSequence != null) {
                    len = charSequence.length();
                }
                updateNum(len);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_edit_remark;
    }

    private void updateNum(int len) {
        mTvNum.setText(len + "/" + REMARK_MAX_LENGTH);
    }

    private void saveRemark(String remark) {
        // Without a target user id nothing is sent, and a failure toast is shown.
        if (TextUtils.isEmpty(mToUserId)) {
            TxToastUtils.showCenterToast(R.string.save_failure1);
            return;
        }

        TxUtils.hideSoftInputFrom(mEtRemark, this);
        TxHashMap params = new TxHashMap();
        params.put("to_user_id", mToUserId);
        params.put("nickname_remark", remark);

        OkGo.<TxSettingsRemarkModel>post(TxNetConstant.setHttpUrl("/user/profile/settingsRemark"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<TxSettingsRemarkModel>() {
                    @Override
                    public void onRequestSuccess(TxSettingsRemarkModel model, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(R.string.save_success);
                        // The lambda's captured remark is what gets cached and broadcast, matching
                        // what was sent.
                        RemarkManager.getInstance().addRemark(mToUserId, remark);
                        EventBus.getDefault().post(new RemarkEvent(mToUserId, remark));
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }
}

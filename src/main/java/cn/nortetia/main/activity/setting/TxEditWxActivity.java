/*
 * Lets the user submit a WeChat account and follow the review status of up to two submitted
 * accounts. getInitData posts to /user/we_chat/index and stores the returned record in mBean. It
 * then calls setView, which picks a mode into mEditStatus and shows or hides the input row, the
 * two record rows and the action button. On click, the action button reads mEditStatus. In mode A
 * it submits the text field directly; in the other modes it opens an input dialog, preceded by a
 * hint dialog when the single record is approved. setWx posts the number to /user/we_chat/set and
 * redraws the screen from the record the server returns.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.nortetia.main.dialog.setting.TxEditWxDialog;
import cn.nortetia.main.dialog.setting.TxEditWxHintDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.user.TxWeChatModel;
import com.xg.shuimi.R;

public class TxEditWxActivity extends BaseActivity {


    @BindView(R.id.mEtWx)
    EditText mEtWx;
    @BindView(R.id.mLlEdit)
    LinearLayout mLlEdit;
    @BindView(R.id.mIvFirst)
    ImageView mIvFirst;
    @BindView(R.id.mTvFirst)
    TextView mTvFirst;
    @BindView(R.id.mLlFirst)
    LinearLayout mLlFirst;
    @BindView(R.id.mIvSecond)
    ImageView mIvSecond;
    @BindView(R.id.mTvSecond)
    TextView mTvSecond;
    @BindView(R.id.mLlSecond)
    LinearLayout mLlSecond;
    @BindView(R.id.mIvRisk)
    TextView mIvRisk;
    @BindView(R.id.mTvEdit)
    TextView mTvEdit;
    @BindView(R.id.mLoading)
    TxLoadingLayout mLoading;

    /**
     * Record from the latest index or set response; it stays null until a load returns data. Only
     * setView assigns modes B and C, and it runs after mBean is assigned, so the click branch that
     * reads mBean in mode B sees a loaded record.
     */
    private TxWeChatModel.DBean mBean;
    /**
     * Once the first Chinese-input toast is shown, this stays true, so the watcher never toasts
     * again in this activity instance.
     */
    private boolean mShowChineseHint = false;
    /**
     * Starts at A, so before any data arrives a click takes the direct-submit path that reads the
     * text field.
     */
    private String mEditStatus = "A";//  A编辑 B一条记录  C两条记录

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_edit_wx;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("填写微信号");
        // Stays in the loading state until getInitData's callback switches it to Success or Empty.
        mLoading.setLoadViewState(TxLoadingLayout.Loading, mLoading);
        mEtWx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks only while the text is at most 20 characters and only until the first
                // hit. It only warns and does not remove the characters, which is why the mode A
                // submit checks again.
                if (charSequence.length() <= 20 && !mShowChineseHint && TxUtils.checkChinese(charSequence.toString())) {
                    TxToastUtils.showCenterToast(getString(R.string.no_chinese_input));
                    mShowChineseHint = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Chooses the submit path from the mode that setView last set.
        mTvEdit.setOnClickListener(v -> {
            if ("A".equals(mEditStatus)) {
                //首次填写微信 直接提交
                if (!TextUtils.isEmpty(mEtWx.getText().toString().trim())) {
                    // Repeats the Chinese check on submit, because the watcher warns only once and
                    // never blocks input.
                    if (TxUtils.checkChinese(mEtWx.getText().toString().trim())) {
                        TxToastUtils.showCenterToast(getString(R.string.no_chinese_input));
                        return;
                    }
                    setWx(mEtWx.getText().toString().trim());
                } else {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_your_wechat_account));
                }
            } else if ("B".equals(mEditStatus) && "2".equals(mBean.getCurrent_status())) {
                //先弹提示框，确认后再弹框输入
                TxEditWxHintDialog.newInstance().setListener(new TxEditWxHintDialog.WxSureListener() {
                    // Confirming the hint dialog opens the input dialog, and the entered value
                    // goes to setWx just as in the plain dialog path.
                    @Override
                    public void sure() {
                        TxEditWxDialog.newInstance().setListener(new TxEditWxDialog.WxListener() {
                            @Override
                            public void sure(String wx) {
                                setWx(wx);
                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                }).show(getSupportFragmentManager(), "");
            } else {
                //弹框输入
                TxEditWxDialog.newInstance().setListener(new TxEditWxDialog.WxListener() {
                    // Dialog input is passed to setWx as given; the Chinese and empty checks of
                    // mode A do not run on this path.
                    @Override
                    public void sure(String wx) {
                        setWx(wx);
                    }
                }).show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Fetches the current WeChat record; no parameters are sent apart from the multipart form
     * flag.
     */
    @Override
    public void getInitData() {
        ((PostRequest) OkGo.<TxWeChatModel>post(TxNetConstant.setHttpUrl("/user/we_chat/index")).isMultipart(true)).execute(new JsonCallback<TxWeChatModel>() {

            @Override
            public void onRequestSuccess(TxWeChatModel model, String message) {
                // Skips every view update when the activity is already closing.
                if (isFinishing()) return;
                if (model.getD() != null) {
                    mLoading.setLoadViewState(TxLoadingLayout.Success, mLoading);
                    mBean = model.getD();
                    setView();
                    // Joins the entries with a blank line between them and none after the last,
                    // e.g. ["a","b","c"] becomes "a\n\nb\n\nc". An empty list leaves the text as
                    // laid out.
                    if (!mBean.getRisk_description().isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < mBean.getRisk_description().size(); i++) {
                            sb.append(mBean.getRisk_description().get(i));
                            if (i < mBean.getRisk_description().size() - 1) {
                                sb.append("\n\n");
                            }
                        }
                        mIvRisk.setText(sb);
                    }
                } else {
                    // A success with no data shows the Empty state, and mBean stays as it was.
                    mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
                }
            }

            @Override
            public void onRequestFailure(int errorCode, String message) {
                if (isFinishing()) return;
                done();
                mLoading.setLoadViewState(TxLoadingLayout.Empty, mLoading);
            }
        });
    }

    /**
     * Derives the mode and row states from mBean. Status "1" shows the in-review icon, "2" the
     * approved icon, and any other value, null included, falls to the failed branch.
     */
    private void setView() {
        if (mBean == null) {
            return;
        }
        //两条记录都审核通过时只显示当前记录
        if ("2".equals(mBean.getCurrent_status()) && "2".equals(mBean.getLast_status())) {
            // When both records are approved, clearing last_number makes the next check take the
            // one-record branch. For example, current "2" and last "2" with last_number "wx1"
            // display only current_number in mode B.
            mBean.setLast_number("");
        }
        // No number in either slot means first entry: only the input row and the confirm button
        // are shown.
        if (TextUtils.isEmpty(mBean.getCurrent_number()) && TextUtils.isEmpty(mBean.getLast_number())) {
            //首次填写
            mEditStatus = "A";
            mLlEdit.setVisibility(View.VISIBLE);
            mLlFirst.setVisibility(View.GONE);
            mLlSecond.setVisibility(View.GONE);
            mTvEdit.setText(getString(R.string.confirmation));
            mTvEdit.setVisibility(View.VISIBLE);
        } else {
            mLlEdit.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mBean.getLast_number())) {
                //只有一条记录
                mEditStatus = "B";
                mTvFirst.setText(mBean.getCurrent_number());
                mLlSecond.setVisibility(View.GONE);
                mLlFirst.setVisibility(View.VISIBLE);
                if ("1".equals(mBean.getCurrent_status())) {
                    //审核中
                    mIvFirst.setImageResource(R.drawable.tx_icon_wx_check);
                    // Hides the button while the only record is under review, so no new submission
                    // can start.
                    mTvEdit.setVisibility(View.GONE);
                } else if ("2".equals(mBean.getCurrent_status())) {
                    //成功
                    mIvFirst.setImageResource(R.drawable.tx_icon_wx_check_pass);
                    mTvEdit.setText(getString(R.string.change_contact_information));
                    mTvEdit.setVisibility(View.VISIBLE);
                } else {
                    //失败
                    mIvFirst.setImageResource(R.drawable.tx_icon_wx_check_fail);
                    mTvEdit.setText(getString(R.string.fill_in_the_contact_information));
                    mTvEdit.setVisibility(View.VISIBLE);
                }
            } else {
                //有两条记录
                mEditStatus = "C";
                mLlSecond.setVisibility(View.VISIBLE);
                mLlFirst.setVisibility(View.VISIBLE);
                // In mode C the first row holds the older number and the second row the current
                // one.
                mTvFirst.setText(mBean.getLast_number());
                mTvSecond.setText(mBean.getCurrent_number());
                //第一条
                if ("1".equals(mBean.getLast_status())) {
                    //审核中
                    mIvFirst.setImageResource(R.drawable.tx_icon_wx_check);
                    mTvEdit.setVisibility(View.GONE);
                } else if ("2".equals(mBean.getLast_status())) {
                    //成功
                    mIvFirst.setImageResource(R.drawable.tx_icon_wx_check_pass);
                    mTvEdit.setText(getString(R.string.change_contact_information));
                    mTvEdit.setVisibility(View.VISIBLE);
                } else {
                    //失败
                    mIvFirst.setImageResource(R.drawable.tx_icon_wx_check_fail);
                    mTvEdit.setText(getString(R.string.fill_in_the_contact_information));
                    mTvEdit.setVisibility(View.VISIBLE);
                }
                //第二条
                if ("1".equals(mBean.getCurrent_status())) {
                    //审核中
                    mIvSecond.setImageResource(R.drawable.tx_icon_wx_check);
                    // The current record's branch runs last, so it decides the button. For
                    // example, a failed last record followed by a current one in review leaves the
                    // button hidden, even though the failed branch above had shown it.
                    mTvEdit.setVisibility(View.GONE);
                } else if ("2".equals(mBean.getCurrent_status())) {
                    //成功
                    mIvSecond.setImageResource(R.drawable.tx_icon_wx_check_pass);
                    mTvEdit.setText(getString(R.string.change_contact_information));
                    mTvEdit.setVisibility(View.VISIBLE);
                } else {
                    //失败
                    mIvSecond.setImageResource(R.drawable.tx_icon_wx_check_fail);
                    mTvEdit.setText(getString(R.string.fill_in_the_contact_information));
                    mTvEdit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only delegates to the base class; the setup work happens in onCreateNew.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //设置微信号
    private void setWx(String num) {
        // Opens a busy indicator, which done() closes in both callbacks.
        showDoing("", true, null);
        ((PostRequest) OkGo.<TxWeChatModel>post(TxNetConstant.setHttpUrl("/user/we_chat/set"))
                .params("number", num)
                .isMultipart(true))
                .execute(new JsonCallback<TxWeChatModel>() {

                    @Override
                    public void onRequestSuccess(TxWeChatModel model, String message) {
                        if (isFinishing()) return;
                        done();
                        // On a success with null data the indicator closes, but mBean, the views
                        // and the toast are left untouched.
                        if (model.getD() != null) {
                            mBean = model.getD();
                            setView();
                            TxToastUtils.showCenterToast(getString(R.string.submit_successfully));
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String message) {
                        if (isFinishing()) return;
                        done();
                        // Error code 10004 maps to a local format-error message; any other code
                        // shows the server's message.
                        if ("10004".equals(String.valueOf(errorCode))) {
                            TxToastUtils.showCenterToast(getString(R.string.wechat_message_format_is_wrong));
                        } else {
                            TxToastUtils.showCenterToast(message);
                        }
                    }
                });
    }
}

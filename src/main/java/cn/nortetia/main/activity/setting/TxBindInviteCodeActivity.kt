/*
 * Lets the user submit an invite code to the server. A tap on the bind button hides the keyboard
 * and rejects blank input, then passes the trimmed code to bind. Success shows a tip dialog and
 * closes the screen once that dialog is dismissed, while failure shows the server message as a
 * toast. A tap on the root layout only hides the keyboard.
 */
package cn.nortetia.main.activity.setting

import android.os.Bundle
import android.text.TextUtils
import com.hn.library.base.BaseActivity
import com.hn.library.config.TxNetConstant
import com.hn.library.dialog.TxTipDialog
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUiUtils
import com.hn.library.utils.system.TxSystemUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.BaseResponseModel
import com.xg.shuimi.R
import kotlinx.android.synthetic.main.tx_activity_bind_invite_code.*

class TxBindInviteCodeActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.tx_activity_bind_invite_code
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle(R.string.bind_invite_code_hint)

        mTvBind.setOnClickListener {
            TxSystemUtils.hideSoftInput(mEtInviteCode)
            // The second check catches whitespace-only input such as "   ", which is not empty but
            // trims to "".
            if (TextUtils.isEmpty(mEtInviteCode.text.toString()) || TextUtils.isEmpty(mEtInviteCode.text.toString().trim())) {
                TxToastUtils.showCenterToast(R.string.please_input_invite_code)
            } else {
                bind(mEtInviteCode.text.toString().trim())
            }
        }

        mRlParent.setOnClickListener {
            TxSystemUtils.hideSoftInput(mEtInviteCode)
        }
    }

    override fun getInitData() {}

    /**
     * 绑定邀请码
     */
    fun bind(inviteCode: String) {
        // Sends the code as a single multipart field, user_invite_code. The response model is
        // never read, so only the callback branch chosen decides success.
        OkGo.post<BaseResponseModel>(TxNetConstant.setHttpUrl("/user/bind/openTemporaryInvite"))
            .params("user_invite_code", inviteCode)
            .isMultipart(true)
            .execute(object : JsonCallback<BaseResponseModel>() {
                override fun onRequestSuccess(model: BaseResponseModel?, response: String) {
                    // The reply arrives asynchronously and the activity may already be finishing,
                    // so returning here avoids showing a dialog on a closing screen.
                    if (isFinishing) return
                    setTipDialog(TxUiUtils.getString(R.string.bind_phone_success), TxTipDialog.ICON_TYPE_SUCCESS, object : OnTipDismissListener {
                        override fun onTipDisMiss() {
                            // Checked again because the dialog can be dismissed after the activity
                            // has started finishing for another reason.
                            if (isFinishing) return
                            finish()
                        }
                    })
                }

                override fun onRequestFailure(code: Int, msg: String) {
                    // Failure leaves the screen open, so the user can correct the code and tap
                    // bind again.
                    if (isFinishing) return
                    TxToastUtils.showCenterToast(msg)
                }
            })
    }
}

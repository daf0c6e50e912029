/*
 * Shows a centred dialog where the user enters a red-packet coin amount, a packet count, a message
 * and who may claim it, then posts it to the server. Limits come from the fragment arguments in
 * onCreateDialog, before initView builds hints and listeners from them. A send click passes a
 * one-second throttle and the amount and count checks, then reaches send(), whose callback updates
 * the stored coin balance or opens follow-up dialogs based on the error code. The receive-type
 * popup writes mReceiveType, which send() reads. The companion keeps a single instance, and
 * newInstance replaces its arguments on every call.
 */
package com.ralvero

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.eldevan.library.R
import com.hn.library.TxARouterUtil
import com.hn.library.config.TxNetConstant
import com.hn.library.control.TxAppConfigUtil
import com.hn.library.control.TxUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.okgocallback.TxHashMap
import com.hn.library.utils.TxDimenUtil
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUiUtils
import com.hn.library.view.poptransformerstip.TransformersTip
import com.lzy.okgo.OkGo
import com.lanbefen.dialog.TxRechargeHintDialog
import com.ralvero.model.ChatRedpacketConfigModel
import com.seldarel.model.sign.TxSingleStringModel

class ChatRedpacketSendDialog : AppCompatDialogFragment() {
    private var mEtContent: EditText? = null
    private var mTvReceiveNum: TextView? = null
    private var mIvReceiverChoose: ImageView? = null
    var mMinCoin = "50"
    private var mEtCoin: EditText? = null
    private var mEtNum: EditText? = null

    /**
     * 最大最小红包个数
     */
    var mMaxNum = 10L
    /**
     * These count bounds and mMinCoin keep their defaults unless onCreateDialog finds a bean
     * argument.
     */
    var mMinNum = 1L
    private var mFunPop: TransformersTip? = null

    /**
     * 可领取的订单类型  默认家族可领取
     */
    var mReceiveType: String? = "family"

    /**
     * Room or user id taken from the "roomOrUserId" argument and sent as room_id.
     */
    var mRoomId: String? = null

    /**
     * 红包类型
     */
    var mType: String? = null
    /**
     * Config bean from the "bean" argument; only its three limit fields are read.
     */
    var mBean: ChatRedpacketConfigModel.DBean? = null
    /**
     * Reads the arguments before inflating, so the limits copied from the bean are already set
     * when initView builds hints from them. The window is 270dp wide, centred, and a touch outside
     * does not cancel it.
     */
    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mBean = arguments?.getParcelable<ChatRedpacketConfigModel.DBean>("bean")
        mRoomId = arguments?.getString("roomOrUserId")
        mType = arguments?.getString("type")
        if (mBean != null) {
            mMaxNum = mBean!!.red_envelopes_max_number!!
            mMinNum = mBean!!.red_envelopes_min_number!!
            mMinCoin = mBean!!.red_envelopes_min_coin!!
        }
        val view = View.inflate(activity, R.layout.tx_dialog_redpack_send, null)
        initView(view)
        val dialog = activity?.let { Dialog(it, R.style.PXCenterDialog) }
        dialog!!.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val layoutParams = dialogWindow.attributes
        layoutParams.width = TxDimenUtil.dp2px(activity, 270f)
        dialogWindow.attributes = layoutParams
        return dialog
    }

    /**
     * 最后一次点击的时间
     */
    protected var mClickTime: Long = 0

    /**
     * 判断2次点击的时间差
     */
    protected fun showCanClickTouch(): Boolean {
        // Rejects any click within 1000 ms of the last accepted one. The timestamp moves only on
        // accepted clicks: with clicks at 0, 600 and 1100 ms, the first and third pass.
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false
        }
        mClickTime = System.currentTimeMillis()
        return true
    }

    /**
     * Binds the views, sets the hints, resets the receive type to family and wires the close,
     * chooser and send listeners.
     */
    private fun initView(view: View?) {
        mEtContent = view?.findViewById(R.id.mEtContent)
        mIvReceiverChoose = view?.findViewById(R.id.mIvReceiverChoose)
        mTvReceiveNum = view?.findViewById(R.id.mTvReceiveNum)
        mEtCoin = view?.findViewById<EditText>(R.id.mEtCoin)
        mEtNum = view?.findViewById<EditText>(R.id.mEtNum)
        if (mEtCoin != null) {
            mEtCoin!!.hint =  mMinCoin  + TxAppConfigUtil.getInstance().getCoinName() + "起"
        }
        if (mEtNum != null) {
            mEtNum!!.hint = mMinNum.toString() + "-" + mMaxNum + "个"
        }
        //默认值
        mReceiveType = "family"
        //dialog点关闭
        view?.findViewById<ImageView>(R.id.mIvClose)?.setOnClickListener { v: View? -> dismissAllowingStateLoss() }
        //选择领取类型
        view?.findViewById<ImageView>(R.id.mIvReceiverChoose)?.setOnClickListener { v: View -> showFunPop(v) }
        // Tapping the receive-type label forwards to the icon, so both open the same popup.
        view?.findViewById<TextView>(R.id.mTvReceiveNum)?.setOnClickListener { v: View? -> mIvReceiverChoose?.performClick() }
        // Checks run in order: throttle, minimum amount, balance, minimum count, maximum count.
        // The first failure shows its message and stops; only input that passes all of them
        // reaches send().
        view?.findViewById<TextView>(R.id.mTvSend)?.setOnClickListener { v: View? ->
            if (!showCanClickTouch()) {
                return@setOnClickListener
            }
            // Empty or non-numeric text parses to null, which becomes negative infinity and so
            // fails the minimum. With a minimum of 50, "abc" and "30" both show the toast; "50"
            // passes.
            if (TextUtils.isEmpty(mEtCoin?.text.toString() + "") || (mEtCoin?.text.toString().toDoubleOrNull() ?: Double.NEGATIVE_INFINITY) < mMinCoin.toDouble()) {
                TxToastUtils.showCenterToast(getString(R.string.red_envelopes_at_least,  mMinCoin + TxAppConfigUtil.getInstance().getCoinName()))
                return@setOnClickListener
            }
            // The balance check runs on the raw amount text before the count is validated. The
            // dialog's right button opens the recharge page.
            if (!TxUserControl.getInstance()
                    .userCoinEnough(mEtCoin?.text.toString() + "")
            ) {
                CommDialog.newInstance(activity)
                    .setClickTwoListener(object : CommDialog.TwoSelDialog {
                        override fun rightClick() {
                            TxARouterUtil.getInstance().startActivityRecharge()
                        }

                        override fun leftClick() {}
                    })
                    .setContent(R.string.user_coin_not_enough)
                    .showDialog()
                return@setOnClickListener
            }
            // A count that cannot be parsed becomes Long.MIN_VALUE and fails the minimum check, as
            // an empty amount does above.
            if (TextUtils.isEmpty(mEtNum?.text.toString() + "") || (mEtNum?.text.toString()
                    .toLongOrNull() ?: Long.MIN_VALUE) < mMinNum
            ) {
                TxToastUtils.showToastShort(
                    getString(
                        R.string.send_at_least_red_envelopes_each_time,
                        mMinNum.toString()
                    )
                )
                return@setOnClickListener
            }
            // toLong cannot fail here, because the previous check already parsed the same text.
            // With bounds 1-10, "12" passes the minimum check and is rejected here.
            if (mEtNum?.text.toString().toLong() > mMaxNum) {
                TxToastUtils.showToastShort(
                    getString(
                        R.string.send_at_least_red_envelopes_each_time1,
                        mMaxNum.toString()
                    )
                )
                return@setOnClickListener
            }
            send(mEtCoin?.text.toString() + "", mEtNum?.text.toString() + "", mEtContent?.text.toString() + "")
        }
         // These resource-based hints are assigned after the ones above, so they are the ones
         // shown, for example the range "1-10" filled into how_a1.
         mEtCoin?.hint = getString(
            R.string.since, mMinCoin  +
                    TxAppConfigUtil.getInstance().getCoinName()
        )
         mEtNum?.hint =
            getString(R.string.how_a1, mMinNum.toString() + "-" + mMaxNum)
    }

    /**
     * 显示领取类型选择弹窗
     */
    @Synchronized
    private fun showFunPop(view: View) {
        // Closes any open popup first, so only one chooser exists at a time. The icon stays
        // selected while the popup is open.
        dismissFunPopTip()
        if (null != mIvReceiverChoose) {
            mIvReceiverChoose!!.isSelected = true
        }
        mFunPop =
             object : TransformersTip(view, R.layout.tx_pop_red_receiver) {
                 // Each of the five options sets the label and a fixed type string: all, family,
                 // male, female or real_certification. It then closes the popup. A tap after the
                 // fragment has lost its activity does nothing.
                 override fun initView(contentView: View) {
                     contentView.findViewById<View>(R.id.mTvRedAll).setOnClickListener {
                         if (activity == null) {
                             return@setOnClickListener
                         }
                         mTvReceiveNum?.setText(R.string.can_receive_all)
                         mReceiveType = "all"
                         dismissFunPopTip()
                     }
                     contentView.findViewById<View>(R.id.mTvRedFamily).setOnClickListener {
                         if (activity == null) {
                             return@setOnClickListener
                         }
                         mTvReceiveNum?.setText(R.string.can_receive_family)
                         mReceiveType = "family"
                         dismissFunPopTip()
                     }
                     contentView.findViewById<View>(R.id.mTvRedMan).setOnClickListener {
                         if (activity == null) {
                             return@setOnClickListener
                         }
                         mTvReceiveNum?.setText(R.string.can_receive_men)
                         mReceiveType = "male"
                         dismissFunPopTip()
                     }
                     contentView.findViewById<View>(R.id.mTvRedWomen).setOnClickListener {
                         if (activity == null) {
                             return@setOnClickListener
                         }
                         mTvReceiveNum?.setText(R.string.can_receive_women)
                         mReceiveType = "female"
                         dismissFunPopTip()
                     }
                     contentView.findViewById<View>(R.id.mTvRedRealPeople).setOnClickListener {
                         if (activity == null) {
                             return@setOnClickListener
                         }
                         mTvReceiveNum?.setText(R.string.can_receive_real_people)
                         mReceiveType = "real_certification"
                         dismissFunPopTip()
                     }
                 }

                 // Clears the icon's selected state however the popup closes, including a touch
                 // outside.
                 override fun handleOnDismiss() {
                     super.handleOnDismiss()
                     if (null != mIvReceiverChoose) {
                         mIvReceiverChoose!!.isSelected = false
                     }
                 }
             }.setBgColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.white))
             .setShadowColor(Color.parseColor("#2f000000"))
            .setShadowSizeDp(6)
            .setArrowHeightDp(6)
            .setRadiusDp(6)
            .setTipGravity(TransformersTip.ALIGN_RIGHT or TransformersTip.TO_BOTTOM)
            .setTipOffsetXDp(6)
            .setTipOffsetYDp(6)
            .setArrowOffsetXDp(-6)
            .setArrowOffsetYDp(-6)
            .setArrowGravity(TransformersTip.ALIGN_RIGHT or TransformersTip.TO_TOP)
            .setBackgroundDimEnabled(false)
            .setDismissOnTouchOutside(true)
            .show()
    }

    /**
     * Dismisses the popup and clears the reference, so the next showFunPop builds a new one. Any
     * exception thrown while dismissing is swallowed.
     */
    private fun dismissFunPopTip() {
        try {
            if (mFunPop != null) {
                mFunPop!!.dismissTip()
                mFunPop = null
            }
            if (null != mIvReceiverChoose) {
                mIvReceiverChoose!!.isSelected = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a multipart POST from the already validated text. An empty message is replaced by the
     * hint string, so describe is always filled. category and receive_category take mType and the
     * current mReceiveType.
     */
    fun send(coin: String, num: String, content: String) {
        val map = TxHashMap()
        if (TextUtils.isEmpty(content)) {
            map["describe"] = TxUiUtils.getString(R.string.redpacket_content_hint)
        } else {
            map["describe"] = content
        }
        map["coin_number"] = coin
        map["room_id"] = mRoomId
        map["packets_number"] = num
        map["category"] = mType
        map["receive_category"] = mReceiveType
        OkGo.post<TxSingleStringModel>(TxNetConstant.setHttpUrl("/live/Envelopes/send"))
            .params(map)
            .isMultipart(true)
            .execute(object : JsonCallback<TxSingleStringModel?>() {
                public override fun onRequestSuccess(
                    model: TxSingleStringModel?,
                    response: String
                ) {
                    // The balance is updated before the activity check, so it changes even if the
                    // dialog is already gone. It is set to null when the response has no d.
                    TxUserControl.getInstance()
                        .setUserCoin(if (null != model && null != model.d) model.d!!.user_coin else null)
                    if (activity == null) {
                        return
                    }
                    TxToastUtils.showCenterToast(R.string.send_success)
                    // Dismisses only while the fragment is still attached.
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }

                public override fun onRequestFailure(errCode: Int, msg: String) {
                    if (activity == null) {
                        return
                    }
                    // Error code 10010 offers the real-name page, 10009 shows the recharge hint,
                    // and 10007 offers phone binding. Any other code shows the server message as a
                    // toast.
                    if (10010 == errCode) {
                        CommDialog.newInstance(activity)
                            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                override fun rightClick() {
                                    TxARouterUtil.getInstance().startActivityRealName()
                                }

                                override fun leftClick() {}
                            })
                            .setContent(R.string.send_redpacket_need_real_name).setRightText(R.string.go_to_certifi)
                            .showDialog()
                    } else if (10009 == errCode) {
                        TxRechargeHintDialog.newInstance(activity)
                            .setOnRechargeListener {
                                TxARouterUtil.getInstance()
                                    .startActivityRecharge()
                            }
                            .showDialog()
                    } else if (10007 == errCode) {
                        CommDialog.newInstance(activity)
                            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                override fun rightClick() { //去绑定
                                    TxARouterUtil.getInstance().startActivityBindPhone()
                                }

                                override fun leftClick() {}
                            })
                            .setContent(R.string.send_redpacket_need_bind_phone)
                            .showDialog()
                    } else {
                        TxToastUtils.showToastShort(msg)
                    }
                }
            })
    }

    /**
     * Removes this fragment from the manager before showing it again, so the reused instance is
     * not added twice. The tag argument is ignored; "sendRedpacket" is always used. Exceptions are
     * printed, not rethrown.
     */
    public override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this).commitAllowingStateLoss()
            super.show(manager, "sendRedpacket")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The instance shared by every newInstance call; it is created on the first call.
         */
        private var sDialog: ChatRedpacketSendDialog? = null

        /**
         * 复用同一个弹窗实例并设置参数
         */
        fun newInstance(
            bean: ChatRedpacketConfigModel.DBean?,
            roomOrUserId: String?,
            type: String?
        ): ChatRedpacketSendDialog {
            // A fresh Bundle replaces the previous arguments, so the next onCreateDialog reads the
            // latest bean, id and type even on the reused instance.
            val args = Bundle()
            if (sDialog == null) {
                sDialog = ChatRedpacketSendDialog()
            }
            args.putParcelable("bean", bean)
            args.putString("roomOrUserId", roomOrUserId)
            args.putString("type", type)
            sDialog!!.setArguments(args)
            return sDialog!!
        }
    }
}

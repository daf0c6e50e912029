/*
 * Shows a chat red envelope in a full-width centred dialog and lets the user claim it with a POST
 * to the receive endpoint. When the claim succeeds, the envelope card flips over to show the
 * amount, an empty result or a server message. onCreateDialog reads the serialized message bean
 * and the type from the arguments stored by newInstance, binds the sender's avatar, name and
 * description, and wires the open, close and detail buttons. openRedpacket sends the claim, and on
 * success flipAnimatorXViewShow swaps the visible views midway through a two-part rotation and
 * records a status letter. Closing goes through dialogDismiss, which reports that letter to the
 * listener after a successful claim, or a plain dismiss otherwise.
 */
package com.ralvero

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.eldevan.library.R
import com.hn.library.TxARouterUtil
import com.hn.library.base.BaseActivity
import com.hn.library.config.TxNetConstant
import com.hn.library.control.TxAppConfigUtil
import com.hn.library.control.TxUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.fresco.FrescoConfig
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.TxToastUtils
import com.lzy.okgo.OkGo
import com.calnotix.chatui.bean.enity.IMMessageImpl
import com.ralvero.model.ChatRedpacketOpenModel

class ChatRedpacketOpenDialog : AppCompatDialogFragment() {

    /**
     * Set in onCreate from the host activity. The cast throws if the host is a non-null activity
     * that is not a BaseActivity.
     */
    private var mActivity: BaseActivity? = null
    /**
     * Read from the "bean" argument in onCreateDialog. Later code force-unwraps it and its
     * fromUser, so a null bean makes the dialog throw.
     */
    private var mRedpacketBean: IMMessageImpl? = null
    /**
     * Sent as red_envelopes_id in the claim request and passed to the detail dialog. It is null
     * when the bean or its redPacket is missing.
     */
    private var mRedpacketId: String? = null
    private var mIvClickOpen: ImageView? = null
    private var mProgressLoading: ProgressBar? = null
    /**  拆开红包*/
    private var mRlRedpacket: RelativeLayout? = null
    /**  点击拆开红包*/
    private var mFlNoOpen: LinearLayout? = null
    private var mIvHead: ImageView? = null
    private var mTvName: TextView? = null
    private var mTvContent: TextView? = null
    private var mTvLookDetail: TextView? = null

    private var mTvHaveCoinHint: TextView? = null
    private var mLlOpenHaveCoin: LinearLayout? = null
    private var mTvHaveCoin: TextView? = null
    private var mTvCoinName1: TextView? = null
    /**  未领取*/
    private var mTvOpenNoCoin: TextView? = null
    private var mTvNoPermission: TextView? = null

    /**
     * Becomes true only after a success response with a non-null d. dialogDismiss uses it to
     * choose between openNext and dismiss.
     */
    private var mHaveOpen: Boolean? = false
    /**
     * Comes from the "type" argument. It is posted as "category" and force-unwrapped when the
     * detail dialog opens.
     */
    private var mRedpacketType: String? = null
    private var mListener: OnNewRedpacketListener? = null
    /**
     * Starts as "A". The flip sets "D" for type "Y", "C" for "R" and "A" for anything else, and
     * dialogDismiss hands the value to openNext.
     */
    private var mRedEnvelopeStatus: String? = "A"

    /**
     * Callbacks for the host. dismiss fires when the dialog closes without a claim. openNext fires
     * with the status letter after a claim, or with "A" when the server reports the envelope
     * already received.
     */
    interface OnNewRedpacketListener {
        fun dismiss();

        fun openNext(redStatu: String)

        fun openDetail();
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity?
    }

    /**
     * Must run before onCreateDialog binds data, because every view field is null until it is
     * looked up here.
     */
    private fun initView(view: View) {
        val bundle = arguments
        mRedpacketType = bundle?.getString("type")
        mIvClickOpen = view.findViewById<ImageView>(R.id.mIvClickOpen)
        mProgressLoading = view.findViewById<ProgressBar>(R.id.mProgressLoading)

        mRlRedpacket = view.findViewById<RelativeLayout>(R.id.mRlRedpacket)
        mFlNoOpen = view.findViewById<LinearLayout>(R.id.mFlNoOpen)
        mIvHead = view.findViewById<ImageView>(R.id.mIvHead)
        mTvName = view.findViewById<TextView>(R.id.mTvName)
        mTvContent = view.findViewById<TextView>(R.id.mTvContent)
        mTvLookDetail = view.findViewById<TextView>(R.id.mTvLookDetail)
        mTvHaveCoinHint = view.findViewById<TextView>(R.id.mTvHaveCoinHint)

        //领到钱后显示
        mLlOpenHaveCoin = view.findViewById<LinearLayout>(R.id.mLlOpenHaveCoin)
        mTvHaveCoin = view.findViewById<TextView>(R.id.mTvHaveCoin)
        mTvCoinName1 = view.findViewById<TextView>(R.id.mTvCoinName1)

        //未领取
        mTvOpenNoCoin = view.findViewById<TextView>(R.id.mTvOpenNoCoin)

        mTvNoPermission = view.findViewById<TextView>(R.id.mTvNoPermission)

        var mIvClose = view.findViewById<ImageView>(R.id.mIvClose)
        mIvClose.setOnClickListener { dialogDismiss() }

        // The hint depends on the current user's gender: "male" gets the _girl string, and every
        // other value, null included, gets the default one.
        if ("male" == TxUserControl.getInstance().getUserGender()) {
            mTvHaveCoinHint?.setText(R.string.redpacket_in_account_girl)
        } else {
            mTvHaveCoinHint?.setText(R.string.redpacket_in_account)
        }

    }


    /**
     * Builds the dialog on each creation. It reads the arguments, inflates the layout, binds the
     * sender data and sets the window to the full display width.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bundle = arguments
        mRedpacketBean = bundle?.getSerializable("bean") as IMMessageImpl?
        mRedpacketId = mRedpacketBean?.redPacket?.red_envelopes_id

        val view = View.inflate(mActivity, R.layout.tx_dialog_redpack_open, null)

        initView(view)
        mTvCoinName1?.setText(TxAppConfigUtil.getInstance().getCoinName())

        mIvClickOpen?.setOnClickListener { openRedpacket() }


        // Opens the detail dialog as a child fragment. The id, sender avatar, nickname and type
        // are all force-unwrapped, so any of them being null throws at click time.
        mTvLookDetail?.setOnClickListener {
            var mRedpacketDetailDialog = ChatRedpacketDetailDialog.newInstance(mRedpacketId!!
                    , mRedpacketBean!!.fromUser.user_avatar, mRedpacketBean!!.fromUser.user_nickname, mRedpacketType!!)
            mRedpacketDetailDialog?.show(childFragmentManager, "")
            mLlOpenHaveCoin?.getVisibility()
        }

        FrescoConfig.getGlideCircleController(activity, mIvHead, mRedpacketBean!!.fromUser.user_avatar)
        mTvName?.setText(getString(R.string.who_s_red_envelope, mRedpacketBean!!.fromUser.user_nickname))
        mTvContent?.setText(mRedpacketBean?.redPacket?.red_envelopes_describe)

        val txUserControl = TxUserControl.getInstance()
        // Only the sender sees the detail link at first. INVISIBLE keeps its layout space so the
        // card does not shift.
        if (txUserControl.isMe(mRedpacketBean!!.fromUser.user_id)) {
            mTvLookDetail?.setVisibility(View.VISIBLE)
            mTvLookDetail?.setTextColor(ContextCompat.getColor(activity!!, R.color.redpacket_comm_color_other))
        } else {//不显示
            mTvLookDetail?.setVisibility(View.INVISIBLE)
        }
        setCanOpenState()

        val dialog = Dialog(activity!!, R.style.PXCenterDialog)
        dialog.setContentView(view)
        // Touches outside the dialog do not close it, so the close button path, which notifies the
        // listener, stays the usual way out.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)

        // The width is taken from the default display, which makes the dialog span the screen.
        // width!! throws if mActivity is null.
        val layoutParams = window.getAttributes()
        var width: Int? = 0
        width = mActivity?.getWindowManager()?.getDefaultDisplay()?.getWidth()
        layoutParams.width = width!!
        window.setAttributes(layoutParams)
        return dialog
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Removes any pending instance of this fragment with state loss allowed, then shows it under
     * the fixed tag "redpackOpen". The tag argument is not used. Exceptions are printed and
     * swallowed, so a failed show leaves no dialog and no callback.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.remove(this).commitAllowingStateLoss()
            super.show(manager, "redpackOpen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rotates the card 0 to 90 degrees over 500 ms. When the card is edge-on, the listener swaps
     * the views and runs the -90 to 0 half, so the change is hidden. For example, type "Y" shows
     * the no-coin text, "R" shows msg in the no-permission view, and "L" or null shows the amount.
     */
    fun flipAnimatorXViewShow(type: String?, msg: String?) {
        val animator1 = ObjectAnimator.ofFloat(mRlRedpacket, "rotationY", 0.0f, 90.0f)
        var animator2: ObjectAnimator? = ObjectAnimator.ofFloat(mRlRedpacket, "rotationY", -90.0f, 0f)
        animator1.interpolator = AccelerateInterpolator(2.0f)
        animator2?.interpolator = DecelerateInterpolator(2.0f)
        animator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                // The fragment may be detached by the time the first half ends. Returning here
                // protects the activity!! calls below.
                if (activity == null) {
                    return
                }
                try {
                    if (animator2 == null) {
                        animator2 = ObjectAnimator.ofFloat(mRlRedpacket, "rotationY", -90.0f, 0f)
                        animator2?.interpolator = DecelerateInterpolator(2.0f)
                    }
                    // The second half starts before the views are swapped, but in the same
                    // callback, so both changes appear on the same frame.
                    animator2?.setDuration(500)?.start()

                } catch (e: Exception) {
                }

                mTvLookDetail?.setTextColor(ContextCompat.getColor(activity!!, R.color.redpacket_comm_color))
                if ("Y" == type) {
                    mRedEnvelopeStatus = "D"

                    mRlRedpacket?.setBackgroundResource(R.drawable.icon_redpacket_open)

                    mFlNoOpen?.setVisibility(View.GONE)
                    mTvOpenNoCoin?.setVisibility(View.VISIBLE)

                    mLlOpenHaveCoin?.setVisibility(View.GONE)
                    mTvNoPermission?.setVisibility(View.GONE)
                    mTvLookDetail?.setVisibility(View.VISIBLE)
                } else if ("R" == type) {
                    mRedEnvelopeStatus = "C"

                    mFlNoOpen?.setVisibility(View.GONE)
                    mTvOpenNoCoin?.setVisibility(View.VISIBLE)
                    mLlOpenHaveCoin?.setVisibility(View.GONE)

                    mTvNoPermission?.setVisibility(View.VISIBLE)
                    mTvNoPermission?.setText(msg)
                    mTvLookDetail?.setVisibility(View.GONE)
                    // For "R" the detail link is hidden, except for the envelope's sender, who can
                    // still open the details.
                    if (TxUserControl.getInstance().isMe(mRedpacketBean!!.fromUser.user_id)) {
                        mTvLookDetail?.setVisibility(View.VISIBLE)
                    }
                } else {
                    mRedEnvelopeStatus = "A"

                    mRlRedpacket?.setBackgroundResource(R.drawable.icon_redpacket_open)
                    mFlNoOpen?.setVisibility(View.GONE)
                    mLlOpenHaveCoin?.setVisibility(View.VISIBLE)
                    mTvLookDetail?.setVisibility(View.VISIBLE)
                    mTvHaveCoinHint?.setVisibility(View.VISIBLE)
                    mTvName?.let { it.setTextColor(ContextCompat.getColor(mActivity!!, R.color.redpacket_comm_color)) }
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator1.setDuration(500).start()
        // Runs right after the animation starts, not when it ends, so the open button is clickable
        // again during the flip.
        mIvClickOpen?.setEnabled(true)
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnNewRedpacketListener(listener: OnNewRedpacketListener): ChatRedpacketOpenDialog {
        this.mListener = listener
        return this
    }


    private fun setCanOpenState() {
        mIvClickOpen?.setVisibility(View.VISIBLE)
    }

    private fun dialogDismiss() {
        if (mListener != null) {
            // mHaveOpen starts as false and is only ever set to true, so the !! here cannot meet
            // null.
            if (mHaveOpen!!) {
                mRedEnvelopeStatus?.let { it -> mListener!!.openNext(it) }
            } else {
                mListener!!.dismiss()
            }
        }
        dismissAllowingStateLoss()
    }


    /**
     * 开红包
     */
    private fun openRedpacket() {
        // Without a bound phone no request is sent; only the bind-phone prompt is shown.
        if (TxUserControl.getInstance().isHavePhone() == false) {
            showBindPhone()
            return
        }

        // Disables the button and shows the spinner to block repeat claims. The button is
        // re-enabled on failure, when d is null, or when the flip runs.
        mIvClickOpen?.setEnabled(false)
        mProgressLoading?.setVisibility(View.VISIBLE)
        OkGo.post<ChatRedpacketOpenModel>(TxNetConstant.setHttpUrl("/live/Envelopes/receive"))
                .params("red_envelopes_id", mRedpacketId)
                .params("category", mRedpacketType)
                .execute(object : JsonCallback<ChatRedpacketOpenModel>() {
                    // Status "L" with an empty user_coin closes the dialog after reporting "A",
                    // and mHaveOpen stays false. Status "L" with a non-empty user_coin falls
                    // through to the normal reveal.
                    override fun onRequestSuccess(model: ChatRedpacketOpenModel?, response: String) {

                        if (mActivity == null || activity == null) {
                            return
                        }

                        var redPacketStatus = model?.d?.red_envelopes_status
                        if ("L" == redPacketStatus) {
                            if (TextUtils.isEmpty(model!!.d.user_coin) == false) {

                            } else {

                                TxToastUtils.showToastShort(getString(R.string.already_received));

                                if (mListener != null) {
                                    mListener!!.openNext("A")
                                }
                                dismissAllowingStateLoss()
                                return
                            }
                        }
                        val txUserControl = TxUserControl.getInstance()
                        // The coin balance is saved before the null-d check. model!! throws if the
                        // response parsed to null.
                        if (model!!.d != null) {
                            txUserControl.setUserCoin(model.d.user_coin)
                        }

                        mProgressLoading?.setVisibility(View.GONE)
                        // A null d means no claim happened: the server message m is shown and the
                        // user may tap again.
                        if (model.d == null) {
                            TxToastUtils.showToastShort(model.m)
                            mIvClickOpen?.setEnabled(true)
                            return
                        }
                        // Set before the flip so that closing afterwards reports the status letter
                        // instead of a plain dismiss.
                        mHaveOpen = true
                        mTvHaveCoin?.setText(model.d.red_envelopes_amount.toString())
                        flipAnimatorXViewShow(model.d.red_envelopes_status, model.d.red_envelopes_expire_message)
                    }

                    // Ignored once mActivity is null. Otherwise the button and spinner are
                    // restored before the code is handled.
                    override fun onRequestFailure(errCode: Int, msg: String) {


                        if (mActivity == null) {
                            return
                        }

                        mIvClickOpen?.setEnabled(true)
                        mProgressLoading?.setVisibility(View.GONE)
                        // 10007 reuses the bind-phone prompt. 10010 offers a right button that
                        // opens the real-name page, and its left button does nothing here. Any
                        // other code only shows msg as a toast.
                        if (10007 == errCode) {//未绑定手机
                            showBindPhone()
                        } else if (10010 == errCode) {//未实名
                            CommDialog.newInstance(activity)
                                    .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                        override fun rightClick() {
                                            TxARouterUtil.getInstance().startActivityRealName()
                                        }

                                        override fun leftClick() {

                                        }
                                    })
                                    .setContent(R.string.get_redpacket_need_real_name)
                                    .setRightText(R.string.go_to_certifi).showDialog()

                        } else {
                            TxToastUtils.showToastShort(msg);
                        }
                    }
                })

    }

    /**
     * Two-button prompt. The right button opens the bind-phone page through the router, and the
     * left listener does nothing.
     */
    fun showBindPhone() {
        CommDialog.newInstance(mActivity)
                .setClickTwoListener(object : CommDialog.TwoSelDialog {
                    override fun rightClick() {
                        TxARouterUtil.getInstance().startActivityBindPhone()
                    }

                    override fun leftClick() {

                    }
                })
                .setContent(R.string.get_redpacket_need_bind_phone)
                .showDialog()
    }

    companion object {

        /**
         * Stores the bean and type under the keys that onCreateDialog and initView read. A null
         * bean is accepted here but makes onCreateDialog throw.
         */
        fun newInstance(bean: IMMessageImpl?, redpacketType: String): ChatRedpacketOpenDialog {
            val args = Bundle()

            val fragment = ChatRedpacketOpenDialog()
            args.putSerializable("bean", bean)
            args.putString("type", redpacketType)
            fragment.setArguments(args)
            return fragment
        }
    }

}

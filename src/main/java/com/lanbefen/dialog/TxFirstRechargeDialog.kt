/*
 * A dialog fragment that lists first-recharge tiers from a parcelled model, lets the user pick a
 * tier and a payment channel, then requests an order and hands it to PayManager. newInstance
 * stores the model in the arguments, and onCreateDialog reads it, inflates the layout and runs
 * initTab, initViewPager and initPayMethod in that order. Tapping a tab moves the pager, and the
 * pager's page callback sets the tip text, the button state and the selected recharge id. The
 * recharge button sends a TxRechargeBiz request, whose success is routed to the Alipay or WeChat
 * path of PayManager. Completion arrives through the PayManager callback or through EventBus
 * events, and each calls payOk; registration happens in onCreate and unregistration in onDismiss.
 */
package com.lanbefen.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.eldevan.library.R
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseLoadingDialog
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.control.TxAppConfigUtil
import com.hn.library.control.TxUserControl
import com.hn.library.fresco.FrescoConfig
import com.hn.library.utils.TxDimenUtil
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUiUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lanbefen.TxRechargeBiz
import com.lanbefen.model.TxRechargeFirstModel
import com.lanbefen.model.TxRechargeMsgModel
import com.lanbefen.model.TxWeiXinPayEvent
import com.seldarel.event.TxEventBusBean
import com.seldarel.model.TxConfigModel
import com.util.PayManager

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TxFirstRechargeDialog : AppCompatDialogFragment(), BaseRequestStateListener {
    /**
     * Keys must match the "<fee>元" label built in onPageSelected exactly. For example, a fee of 9
     * gives "9元", which maps to "24". A tier whose label is not a key gets no tip, and tvContent
     * keeps whatever it showed before.
     */
    private val rechargeTipMap = mutableMapOf(
        "9元" to "24",
        "28.8元" to "49.9"
    )

    /**
     * Null when the host is not a BaseActivity; onCreateDialog then returns a plain dialog and
     * none of the init steps run.
     */
    var mActivity: BaseActivity? = null
    private var recharge: TxRechargeFirstModel.DBean? = null
    private var rvContent: RecyclerView? = null
    private var adapter: CommRecyclerAdapter? = null
    private var tvContent: TextView? = null
    private var mLlZfb: LinearLayout? = null
    private var mLlwx: LinearLayout? = null
    private var mCbWx: CheckBox? = null
    private var mCbZfb: CheckBox? = null
    /**
     * True means Alipay; recharge() uses it to choose between rechargeFirstALi and
     * rechargeFirstWx.
     */
    private var mSelectAli = true
    private var mAccountBiz: TxRechargeBiz? = null
    private var tvRecharge: TextView? = null
    /**
     * Time of the last click accepted by showCanClickTouch.
     */
    private var mClickTime: Long = 0
    private var vpContent: ViewPager2? = null
    /**
     * Pager index captured when the request is sent, so payOk marks the tier that was actually
     * paid for.
     */
    private var selectItem = 0
    /**
     * Read once when the fragment is constructed; if it is null, recharge() refuses to start.
     */
    private var mPayMethod: TxConfigModel.DBean.PayMethod? =
        TxAppConfigUtil.getInstance().payMethod
    /**
     * Stays empty until the pager reports a selected page.
     */
    private var mSelectRechargeId = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as? BaseActivity
        // The check avoids registering twice, which EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If there are no arguments, recharge stays null and the init functions return early,
        // leaving the dialog with no tiers.
        recharge = arguments?.getParcelable("recharge")
        if (mActivity == null)
            return super.onCreateDialog(savedInstanceState)

        @SuppressLint("InflateParams")
        val view = View.inflate(mActivity, R.layout.tx_dialog_first_recharge, null)
        // The trailing lambda is the payment-success path of PayManager; it shows a toast and then
        // calls payOk.
        payManager = PayManager(
            mActivity!!,
            view.findViewById(R.id.frame),
            mActivity!!.getString(R.string.recharge_id_is_invalid)
        ) {
            TxToastUtils.showToastShort(TxUiUtils.getString(R.string.recharge_success))
            payOk()
        }
        tvContent = view.findViewById(R.id.tvContent)
        rvContent = view.findViewById(R.id.rvContent)
        vpContent = view.findViewById(R.id.vpContent)
        // Swiping is off, so pages change only through tab taps, which keeps the highlighted tab
        // and the shown page in step.
        vpContent?.isUserInputEnabled = false
        mLlwx = view.findViewById(R.id.ll_wx)
        mLlZfb = view.findViewById(R.id.ll_zfb)
        mCbWx = view.findViewById(R.id.mCbWx)
        mCbZfb = view.findViewById(R.id.mCbZfb)
        tvRecharge = view.findViewById(R.id.tvRecharge)
        // The listener is told before the dismiss; an outside-touch cancel only reaches onDismiss
        // and does not notify it.
        view.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            mListener?.onDismiss()
            dismissAllowingStateLoss()
        }
        // All three depend on the views found above; the first two also need recharge to be set.
        initTab()
        initViewPager()
        initPayMethod()

        val dialog = Dialog(mActivity!!, R.style.PXCenterDialog)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        val lp = window.attributes
        // Makes the dialog as wide as the display.
        lp.width = mActivity!!.windowManager.defaultDisplay.width //设置宽度
        window.attributes = lp
        return dialog
    }

    /**
     * Returns false within 1000 ms of the last accepted click. For example, a click at 5000 is
     * accepted, one at 5600 is rejected and leaves mClickTime at 5000, and one at 6001 is
     * accepted.
     */
    private fun showCanClickTouch(): Boolean {
        if ((System.currentTimeMillis() - mClickTime) < 1000) {
            return false
        }
        mClickTime = System.currentTimeMillis()
        return true
    }

    /**
     * The tag passed in is ignored in favour of a fixed tag, and any pending attachment of this
     * instance is removed first. If an exception is thrown, it is printed and the dialog is not
     * shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, "firstRechargeDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTab() {
        val list = recharge?.list ?: return
        // Both the adapter and the click listener capture this local, so it holds the highlight
        // state shared between them.
        var selectTab = 0
        adapter = object : CommRecyclerAdapter() {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                if (position >= list.size) return
                val textView = holder.getView<TextView>(R.id.tvTab)
                textView.isSelected = position == selectTab
                // The same "<fee>元" format is used for the keys of rechargeTipMap.
                textView.text = "${list[position].user_first_charge_fee}元"
            }

            override fun getLayoutID(position: Int): Int {
                return R.layout.tx_item_first_recharge
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        // Rebinding every item moves the highlight; setting currentItem then triggers
        // onPageSelected for the chosen tier.
        adapter?.setOnItemClickListener { position ->
            selectTab = position
            adapter?.notifyDataSetChanged()
            vpContent?.currentItem = position
        }
        rvContent?.let {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(mActivity, 2)
        }
    }

    private fun initViewPager() {
        val list = recharge?.list ?: return
        // Each page is one tier and holds a nested three-column grid of that tier's combo items.
        val vpAdapter = object : CommRecyclerAdapter() {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val rvAdv = holder.getView<RecyclerView>(R.id.rvAdv)
                val nestedAdapter = rvAdv.adapter
                // A null combo is shown as an empty grid.
                val combo =
                    list[position].user_first_charge_combo
                        ?: arrayListOf<TxRechargeFirstModel.DBean.ListBean.UserFirstChargeComboBean>()
                // The nested grid's adapter is set on every bind, so a recycled holder shows this
                // tier's combo. The layout and the spacing decoration are set only on a holder's
                // first bind, so the decoration is not stacked on rebinding.
                rvAdv.adapter = object : CommRecyclerAdapter() {
                    override fun onBindView(holder: BaseViewHolder, position: Int) {
                        FrescoConfig.getGlideController(
                            mActivity, holder.getView(R.id.ivIcon),
                            combo[position].user_first_charge_combo_img
                        )
                        holder.setTextViewText(R.id.tvTitle, combo[position].label)
                    }

                    override fun getLayoutID(position: Int): Int {
                        return R.layout.tx_item_first_recharge_adv
                    }

                    override fun getItemCount(): Int {
                        return combo.size
                    }
                }
                if (nestedAdapter == null) {
                    rvAdv.layoutManager = GridLayoutManager(mActivity, 3)
                    rvAdv.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            TxDimenUtil.dp2px(mActivity, 16f), true
                        )
                    )
                }
            }

            override fun getLayoutID(position: Int): Int {
                return R.layout.tx_first_recharge_adv
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        // This callback is the only place where mSelectRechargeId, the tip and the button state
        // are updated.
        vpContent?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                getRechargeTip("${list[position].user_first_charge_fee}元")
                // A purchase_flg of "Y" means the tier is already bought. The button is then
                // selected and greyed, and recharge() refuses it with disable_recharge.
                tvRecharge?.isSelected = list[position].purchase_flg == "Y"
                tvRecharge?.setTextColor(if (list[position].purchase_flg == "Y") Color.parseColor("#8A8686") else Color.WHITE)
                mSelectRechargeId = list[position].user_first_charge_id
            }
        })
        vpContent?.adapter = vpAdapter
    }

    /**
     * Formats the template with the level and its tip, then enlarges the first occurrence of the
     * tip text to 20dp. For example, "28.8元" gives the tip "49.9", and the span covers that
     * substring in the result.
     */
    private fun getRechargeTip(level: String) {
        var tip = rechargeTipMap[level] ?: return

        tvContent?.visibility = View.VISIBLE
        val tipString = String.format(
            Locale.ROOT,
            getString(R.string.placeholder_first_recharge),
            level,
            tip
        )
        val ssb = SpannableStringBuilder(tipString)
        val start = ssb.indexOf(tip)
        val end = start + tip.length

        val size = TxDimenUtil.dp2px(mActivity, 20f)
        ssb.setSpan(
            AbsoluteSizeSpan(size),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent?.text = ssb
    }

    private fun initPayMethod() {
        mAccountBiz = TxRechargeBiz(mActivity!!)
        mAccountBiz!!.setListener(this)

        // The user's stored preference is the default, and a disabled channel then forces the
        // other one. If both channels are disabled, the last call leaves WeChat selected with both
        // rows hidden.
        setRechargeTypeState(TxUserControl.getInstance().isAli)
        if (mPayMethod?.isEnableWx == true) {
            mLlwx?.visibility = View.VISIBLE
        } else {
            mLlwx?.visibility = View.GONE
            setRechargeTypeState(true)
        }
        if (mPayMethod?.isEnableAli == true) {
            mLlZfb?.visibility = View.VISIBLE
        } else {
            mLlZfb?.visibility = View.GONE
            setRechargeTypeState(false)
        }

        mLlwx?.setOnClickListener { v: View? -> setRechargeTypeState(false) }
        mLlZfb?.setOnClickListener { v: View? -> setRechargeTypeState(true) }
        tvRecharge?.setOnClickListener { view: View? -> recharge() }
    }

    /**
     * Keeps the row selection and the checkboxes in step, so exactly one channel is checked at a
     * time.
     */
    private fun setRechargeTypeState(isAli: Boolean) {
        mSelectAli = isAli
        if (isAli) {
            mLlwx?.isSelected = false
            mLlZfb?.isSelected = true
            mCbWx?.isChecked = false
            mCbZfb?.isChecked = true
        } else {
            mLlwx?.isSelected = true
            mLlZfb?.isSelected = false
            mCbWx?.isChecked = true
            mCbZfb?.isChecked = false
        }
    }


    /**
     * The checks run in this order: missing config or model, tier already bought, then the click
     * throttle. Only after all three pass is earlier pay state released and the request sent.
     */
    private fun recharge() {
        if (mPayMethod == null || recharge == null) {
            TxToastUtils.showCenterToast(R.string.disable_pay)
            return
        }
        if (tvRecharge?.isSelected == true) {
            TxToastUtils.showCenterToast(R.string.disable_recharge)
            return
        }
        if (!showCanClickTouch()) {
            return
        }
        payManager?.releaseWeb()
        selectItem = vpContent?.currentItem ?: 0
        if (mSelectAli) {
            // The request carries the selected tier id and the channel-specific field of the
            // model.
            mAccountBiz?.rechargeFirstALi(mSelectRechargeId, recharge!!.alipay_model)
        } else {
            mAccountBiz?.rechargeFirstWx(mSelectRechargeId, recharge!!.wechat_model)
        }
    }

    /**
     * Shows the loading dialog while the TxRechargeBiz request runs; requestSuccess and
     * requestFail close it.
     */
    override fun requesting() {
        BaseLoadingDialog.getInstance().showDoing(mActivity, "", null)
    }

    /**
     * The type is compared with the constants of the biz object to pick the payment path; the
     * payload is cast to TxRechargeMsgModel.
     */
    override fun requestSuccess(type: String?, response: String?, `object`: Any?) {
        BaseLoadingDialog.getInstance().done()
        if (mAccountBiz?.RechargeAli == type) {
            val rechargeMsg = `object` as TxRechargeMsgModel
            payManager?.processPayAli(rechargeMsg)
        } else if (mAccountBiz?.RechargeWx == type) {
            val rechargeMsg = `object` as TxRechargeMsgModel
            payManager?.processPayWx(rechargeMsg)
        }
    }

    /**
     * The server message is shown as the toast text.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        BaseLoadingDialog.getInstance().done()
        TxToastUtils.showCenterToast(msg)
    }

    /**
     * Can be reached from the PayManager callback or from either event. It marks the paid tier as
     * bought in the model held by this dialog, then dismisses on the UI thread.
     */
    private fun payOk() {
        if (activity == null) return
        TxToastUtils.showCenterToast(R.string.recharge_success)
        if (!recharge?.list.isNullOrEmpty()) {
            val newRecharge = recharge?.list?.get(selectItem)
            newRecharge?.purchase_flg = "Y"
        }
        activity!!.runOnUiThread {
            // Checked again inside the posted block, because the fragment may be detached by the
            // time it runs.
            if (activity != null && isAdded) {
                BaseLoadingDialog.getInstance().done()
                mListener?.onDismiss()
                dismissAllowingStateLoss()
            }
        }
    }

    private var payManager: PayManager? = null

    /**
     * Delivered on the main thread; only a successful WeChat result completes the payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TxWeiXinPayEvent) {
        if (event.result) {
            if (activity == null) return
            payOk()
        }
    }

    /**
     * Any event whose type is "recharge" also completes the payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TxEventBusBean) {
        if ("recharge" == event.type) {
            if (activity == null) return
            payOk()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Frees the pay manager and unregisters, undoing the setup in onCreateDialog and onCreate.
        payManager?.release()
        EventBus.getDefault().unregister(this)
    }

    private var mListener: OnDismissDialogListener? = null

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnDismissDialogListener(listener: OnDismissDialogListener?): TxFirstRechargeDialog {
        mListener = listener
        return this
    }

    /**
     * Called before dismissal from the close button and from payOk.
     */
    interface OnDismissDialogListener {
        fun onDismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(recharge: TxRechargeFirstModel.DBean?): TxFirstRechargeDialog {
            val args = Bundle()
            args.putParcelable("recharge", recharge)
            val dialog = TxFirstRechargeDialog()
            dialog.arguments = args
            return dialog
        }
    }
}

/*
 * Requests the popup list for one page code, then shows the image popups one at a time through the
 * given FragmentManager. Each dismissal triggers the next popup, and a request failure is ignored.
 */
package cn.nortetia.main.biz

import androidx.fragment.app.FragmentManager
import cn.nortetia.main.dialog.TxActiveDialog
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.config.TxNetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.user.TxPopupModel

class TxActiveBiz {

    private var listener: BaseRequestStateListener? = null

    fun setListener(listener: BaseRequestStateListener) {
        this.listener = listener
    }

    companion object {
        /**
         * These values are sent as page_code to pick which page's popups the server returns.
         */
        const val PAGE_CODE_HOME: Int = 1
        const val PAGE_CODE_COMMUNITY: Int = 2
        const val PAGE_CODE_VIDEO: Int = 3
        const val PAGE_CODE_MSG: Int = 4
        const val PAGE_CODE_MY: Int = 5
    }

    /**
     * 获取弹窗数据
     */
    fun fetchActiveData(mActivity: BaseActivity?, manager: FragmentManager, pageCode: Int) {
        OkGo.post<TxPopupModel>(TxNetConstant.setHttpUrl("/app/basic/popupList"))
                .params("page_code", pageCode)
                .isMultipart(true)
                .execute(object : JsonCallback<TxPopupModel>() {

                    override fun onRequestSuccess(model: TxPopupModel?, response: String) {
                        // A null model, d or list becomes an empty list, so nothing is shown.
                        val list = model?.d?.list ?: ArrayList()
                        showPopup(mActivity, list, manager)
                    }

                    override fun onRequestFailure(code: Int, msg: String?) {
                    }

                })
    }


    /**
     * 依次展示列表中的图片弹窗，当前弹窗关闭后再展示下一个。
     * @param list  待展示的弹窗数据，展示时会从列表头部逐个移除
     */
    private fun showPopup(mActivity: BaseActivity?, list: MutableList<TxPopupModel.DBean.DataBean>, manager: FragmentManager) {
        if (mActivity == null) return
        try {
            // Also checked on every recursive step, so an activity destroyed between popups stops
            // the chain.
            if (mActivity.isDestroyed) return
            if (list.isEmpty()) return
            // Removing the head is what advances the sequence: a list of three image entries shows
            // three dialogs in turn, and each dismissal pops the next one.
            val bean = list.removeAt(0)
            // A non-"img" entry is removed but shown nowhere, and because only a dialog's
            // dismissal continues the chain, the entries after it are not shown either.
            if (bean.popup_type == "img") {
                TxActiveDialog.getInstance(bean)
                        .setOnDismissDialogListener {
                            showPopup(mActivity, list, manager)
                        }
                        .show(manager, "active")
            }
        } catch (e: Exception) {
            // Any exception from showing a dialog is printed and ends the chain.
            e.printStackTrace()
        }
    }

}

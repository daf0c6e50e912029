/*
 * Shows a bottom sheet with one red packet's details: the sender header, a summary line and the
 * list of recipients. newInstance puts the packet id, sender avatar, name and type into the
 * arguments of a single shared dialog instance. show first removes that instance from the manager,
 * then shows it under a fixed tag. onViewCreated reads the arguments, fills the header from them,
 * wires the list to ChatRedpacketDetailAdapter and posts the details request. A successful reply
 * overwrites the header with server data and fills the list. A failure shows its message as a
 * toast; both paths end in setEmpty.
 */
package com.ralvero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevan.library.R
import com.hn.library.config.TxNetConstant
import com.hn.library.control.TxAppConfigUtil
import com.hn.library.dialog.BaseFullBottomSheetFragment
import com.hn.library.fresco.FrescoConfig
import com.hn.library.loadstate.TxLoadingLayout
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.recycler.TxWrapLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.TxToastUtils
import com.lzy.okgo.OkGo
import com.ralvero.model.ChatRedpacketDetailModel

class ChatRedpacketDetailDialog : BaseFullBottomSheetFragment() {

    // 红包视图
    private var mRecycler: RecyclerView? = null
    /**
     * Created in onViewCreated; setEmpty dereferences it with !!, so setEmpty must not run before
     * the view exists.
     */
    private var mAdapter:ChatRedpacketDetailAdapter? = null
    private var mIvHead: ImageView? = null
    private var mTvName: TextView? = null
    private var mTvHaveCoin: TextView?= null
    private var mTvDetail: TextView? = null

    private var mLoadingLayout: TxLoadingLayout? = null
    // 红包id
    private var mRedpacketId: String? = null
    // 用于保存红包类型
    private var mRedpacketType: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.tx_dialog_chat_redpacket_detail, container, false)

        setTopOffset(400)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept so the response callback can compare its own id with this one and drop replies for
        // a packet this instance no longer shows.
        mRedpacketId = arguments?.getString("redpacketId")
        mRedpacketType = arguments?.getString("type")
        view.findViewById<ImageView>(R.id.mIvClose).setOnClickListener(View.OnClickListener {
            dismissAllowingStateLoss()
        })
        view.findViewById<TextView>(R.id.mTvCoinName1).setText(TxAppConfigUtil.getInstance().coinName)
        // The refresh mode is NONE; data is fetched once, from this method.
        view.findViewById<PtrClassicFrameLayout>(R.id.mRefresh).mode = PtrFrameLayout.Mode.NONE
        mIvHead = view.findViewById<ImageView>(R.id.mIvHead)
        mTvName = view.findViewById<TextView>(R.id.mTvName)
        mTvHaveCoin = view.findViewById<TextView>(R.id.mTvHaveCoin)
        mTvDetail = view.findViewById<TextView>(R.id.mTvDetail)
        mLoadingLayout = view.findViewById<TxLoadingLayout>(R.id.mHnLoadingLayout)
        // 列表
        mRecycler = view.findViewById<RecyclerView>(R.id.mRecycler)
        // Starts with an empty list, so setEmpty has zero rows to count until a reply fills it.
        mAdapter = ChatRedpacketDetailAdapter(ArrayList<ChatRedpacketDetailModel.DBean.ListBean>())
        mRecycler?.layoutManager = TxWrapLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mRecycler?.setHasFixedSize(true)
        mRecycler?.adapter = mAdapter
        mLoadingLayout?.setEmptyText(R.string.now_no_user_get_redpacket)

        // The header is first filled from the newInstance arguments and is later replaced by the
        // server's personal data on success.
        FrescoConfig.getGlideCircleController(activity, mIvHead, arguments?.getString("avatar"))
        if (mTvName != null) mTvName!!.text = arguments?.getString("name") + "的红包"
        // 请求数据
        setLoadViewState(4, mLoadingLayout)
        // With a null id no request is sent, and the loading state set just above stays in place.
        mRedpacketId?.let { getRedpacketDetail(it) }
    }

    /**
     * 获取红包的详细数据

     * @param id 红包的id
     */
    fun getRedpacketDetail(id: String) {
        // Posts the packet id to the details endpoint; the reply arrives typed as
        // ChatRedpacketDetailModel through JsonCallback.
        OkGo.post<ChatRedpacketDetailModel>(TxNetConstant.setHttpUrl("/live/Envelopes/RedEnvelopesDetails"))
                .params("red_envelopes_id", id)
                .execute(object : JsonCallback<ChatRedpacketDetailModel>() {
                    override fun onRequestSuccess(model: com.ralvero.model.ChatRedpacketDetailModel?, response: String) {
                        // Drops the reply when the fragment is detached or being removed. It also
                        // drops it when mRedpacketId changed after the request, for example
                        // because the shared instance was reopened for another packet.
                        if (activity == null || isRemoving || id != mRedpacketId)
                            return
                        setLoadViewState(0, mLoadingLayout)
                        // With a null model or null d, the list keeps its current rows and
                        // setEmpty picks the state.
                        if (model != null && model.d != null) {
                            model.d.getList()
                            mAdapter?.setList(model.d.getList())

                            model.d.getPersonal()
                            FrescoConfig.getGlideCircleController(activity,
                                    mIvHead, model.d.getPersonal().user_avatar)
                            mTvName?.text = getString(R.string.who_s_red_envelope, model.d.getPersonal().user_nickname)
                            mTvHaveCoin?.text = model.d.getPersonal().receive_coin

                            model.d.getRed_envelopes()
                            // Status "Y" shows the server message as is. Otherwise
                            // R.string.received is formatted with the received count, total count,
                            // received coins, and total coins with the coin name appended.
                            if ("Y" == model.d.getRed_envelopes().red_envelopes_status) {
                                mTvDetail?.text = model.d.getRed_envelopes().red_envelopes_msg
                            } else {
                                mTvDetail?.text = getString(R.string.received, model.d.getRed_envelopes().red_envelopes_receive_number,
                                        model.d.getRed_envelopes().red_envelopes_number,
                                        model.d.getRed_envelopes().red_envelopes_receive_coin,
                                        model.d.getRed_envelopes().red_envelopes_coin + TxAppConfigUtil.getInstance().coinName)

                            }
                            setEmpty()
                        } else {
                            setEmpty()
                        }
                    }

                    // Unlike the success path, this path has no id check, so a failure still
                    // toasts and updates the state whenever the fragment is attached.
                    override fun onRequestFailure(errCode: Int, msg: String) {
                        if (activity == null || isRemoving)
                            return
                        TxToastUtils.showCenterToast(msg)
                        setEmpty()
                    }
                })
    }

    /**
     * 设置空view
     */
    fun setEmpty() {
        // Resets the state first, then switches to state 1 only when the adapter holds no rows; a
        // filled list stays at state 0.
        setLoadViewState(0, mLoadingLayout)

        if (mAdapter!!.data.size == 0) {
            setLoadViewState(1, mLoadingLayout)
        }
    }

    /**
     * newInstance always returns the same object, so this instance is removed from the manager
     * before being shown again. The caller's tag is ignored in favour of "redpacketDetail", and
     * any exception is printed and swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.remove(this).commitAllowingStateLoss()
            super.show(manager, "redpacketDetail")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * The one instance shared by every newInstance call.
         */
        private var sDialog: ChatRedpacketDetailDialog? = null

        /**
         * @param redpacketId 红包的ID
         * @param avatar 发红包用户的头像
         * @param name 发红包用户的名字
         * @param mRedpacketType 红包类型
         * @return 返回当前的dialog
         */
        fun newInstance(redpacketId: String?, avatar: String?, name: String?, mRedpacketType: String?): ChatRedpacketDetailDialog {
            val args = Bundle()
            // Only the first call creates the dialog; each later call replaces the arguments on
            // that same instance.
            if (sDialog == null) {
                sDialog = ChatRedpacketDetailDialog()
            }
            args.putString("redpacketId", redpacketId)
            args.putString("avatar", avatar)
            args.putString("name", name)
            args.putString("type", mRedpacketType)
            sDialog!!.arguments = args
            return sDialog as ChatRedpacketDetailDialog
        }
    }
}

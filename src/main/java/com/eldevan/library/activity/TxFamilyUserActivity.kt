/*
 * Shows a group's member list page by page, lets managers remove several members at once or change
 * one member's role, and can also act as a member picker that returns the chosen row to its
 * caller. Fetches go through TxFamilyBiz.getFamilyMember using the shared mPage and mFiltrateType.
 * Every answer comes back through requestSuccess or requestFail, which branch on the request type
 * constants of mFamilyBiz. Role changes and bulk removal reload from page 1, while a single
 * kick-out removes one row by the index echoed back in the response. Remove mode is held in
 * isRemoveMode, with clickNum tracking the checked rows.
 */
package com.eldevan.library.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldevan.library.R
import com.eldevan.library.TxFamilyBiz
import com.eldevan.library.adapter.TxFamilyUserAdapter
import com.eldevan.library.dialog.TxFamilyUserFunDialog
import com.eldevan.library.entity.model.TxFamilyMemberModel
import com.hn.library.TxARouterUtil
import com.hn.library.base.BaseActivity
import com.hn.library.dialog.CommDialog
import com.hn.library.loadstate.TxLoadingLayout
import com.hn.library.recycler.TxWrapLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUiUtils
import com.hn.library.view.CustomLoadMoreView
import com.hn.library.view.poptransformerstip.TransformersTip
import com.hn.library.view.text.alter.method.MethodUser
import com.calnotix.chatui.RequestStateListener
import com.calnotix.chatui.bean.enity.MessageInfo
import java.util.Objects

/**
 *  @Description 部落成员列表
 */
class TxFamilyUserActivity : BaseActivity(),RequestStateListener {
    /**
     * Pull-to-refresh container; its handler restarts the list at page 1.
     */
    private lateinit var mRefresh: PtrClassicFrameLayout
    lateinit var mLoadLayout: TxLoadingLayout
    private lateinit var mRecycler: RecyclerView
    private var  mEmptyLayout:View?=null
    var mFamilyBiz: TxFamilyBiz? = null
    var mAdapter: TxFamilyUserAdapter? = null
    /**
     * 1-based page index: load-more raises it before fetching, and a failed member fetch lowers it
     * back.
     */
    internal var mPage = 1
    internal var mGroupId:String?=null
    /**
     * "Y" while choosing rows for bulk removal; "N" or null otherwise, and only "Y" changes
     * behaviour.
     */
    internal var isRemoveMode:String?=null
    /**
     * Comma-joined ids of the checked rows, rebuilt on each bulk-removal confirmation.
     */
    var mUserIds :StringBuilder?=null
    /**
     * Caller's own role, taken from the authority of each member response and handed to the role
     * dialog; "other" until the first success.
     */
    private var mMineRole = "other"
    /**
     * "alter" turns the screen into a picker, and "user" lets requestSuccess show the manager bar
     * for "patriarch" or "deputy".
     */
    private var mType: String? = null
    private var mExternalMember: String? = null
    /**
     * Rows taken from the page-1 response and appended after any page with fewer than 20 members.
     */
    private var mTouristList: List<TxFamilyMemberModel.DBean.ListBean>? = null
    /**
     * Number of rows currently checked in remove mode; shown in the confirmation text and checked
     * for zero before confirming.
     */
    private var clickNum: Int?=0
    private var spannableString: SpannableString?=null
    /**
     * Rank filter popup; kept so that showFunPop can close an open popup before opening another.
     */
    private var mFunPop: TransformersTip? = null
    /**
     * One of "daily_list", "weekly_list" or "general_list"; getInitData maps it to the request
     * period, and the adapter receives it too.
     */
    internal var mFiltrateType = "daily_list"


    override fun getContentViewId(): Int {
        return R.layout.tx_family_group_user
    }


    /**
     * Views must be looked up before initListener, which configures them. mFamilyBiz must be
     * created before any fetch, because every request result reaches this activity through its
     * listener.
     */
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setTitle(R.string.family_user_list)
        setShowBack(true)
        mRefresh = findViewById<View>(R.id.mRefresh) as PtrClassicFrameLayout
        mLoadLayout = findViewById<View>(R.id.mLoadLayout) as TxLoadingLayout
        mRecycler = findViewById<View>(R.id.mRecycler) as RecyclerView
        mType = intent.getStringExtra("type")
        mGroupId = intent.getStringExtra("groupId")
        // In picker mode the manager bar is hidden and stays hidden, because requestSuccess only
        // toggles it when mType is "user".
        if ("alter" == mType) {
            findViewById<LinearLayout>(R.id.mlLManagerContent).setVisibility(View.GONE)
        }
        mFamilyBiz = TxFamilyBiz(this)
        mFamilyBiz?.setListener(this)
        initListener()
        // External members get no rank subtitle, so the filter popup cannot be opened for them.
        if ("Y" == intent.getStringExtra("externalMember")) {
            setShowSubTitle(false)
        } else {
            setShowSubTitle(true)
            setSubTopDrawable(R.drawable.tx_icon_family_user_rank)
            mSubtitle.setText(R.string.day_rank)
            mSubtitle.setTextSize(12f)
            mSubtitle.setOnClickListener{
                showFunPop(it)
            }
        }
        initManagerMember()
    }

    /**
     * The manager button works in two taps: the first enters remove mode, and the second asks to
     * confirm removal of the checked rows. The cancel button leaves remove mode and clears every
     * check.
     */
    fun initManagerMember() {
        findViewById<TextView>(R.id.mTvFamilyUserSet).setOnClickListener {
            if("Y" == isRemoveMode){
                // Confirming with nothing checked only shows a toast and stays in remove mode.
                if (clickNum == 0 && clickNum!=null){
                    TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.choose_click_member))
                    return@setOnClickListener
                }
                // The count is formatted into the hint text, and the span then colours the final
                // 15 characters of that text.
                var dialogContent = TxUiUtils.getString(R.string.family_remove_dialog)
                dialogContent = String.format(dialogContent,clickNum)
                spannableString = SpannableString(dialogContent)
                spannableString!!.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF6B6B")),
                    dialogContent.length - 15, dialogContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                CommDialog.newInstance(this)
                        .setContent(TxUiUtils.getString(R.string.family_clear_member))
                        .setHint(spannableString)
                        .setClickTwoListener(object : CommDialog.TwoSelDialog{
                            // Builds the id list from rows whose isRemoveCheck is set; ids 12 and
                            // 40 give "12,40,". Remove mode ends right away, and the list and
                            // clickNum are refreshed only when FamilyKickMore succeeds and page 1
                            // is fetched again.
                            override fun rightClick() {
                                mUserIds = StringBuilder()
                                var memberCount = mAdapter?.data?.size
                                if (memberCount!! > 0) {
                                    for (member in mAdapter!!.data) {
                                        if (member.isRemoveCheck) {
                                            mUserIds?.append(member.user_id)
                                            mUserIds?.append(",")
                                        }
                                    }
                                }
                                mFamilyBiz?.familyKickMore(mGroupId, mUserIds.toString())
                                isRemoveMode = "N"
                                mAdapter?.setRemoveMode(isRemoveMode)
                                setViewBack()
                            }

                            override fun leftClick() {

                            }
                        })
                        .showDialog()

            }else{
                // Enters remove mode and redraws every row so the check control reacts. It also
                // hides the subtitle so the rank filter cannot change while rows are being chosen.
                isRemoveMode = "Y"
                mAdapter?.setRemoveMode(isRemoveMode)
                mAdapter?.notifyDataSetChanged()
                findViewById<TextView>(R.id.mTvCancel).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.mTvFamilyUserSet).setText(R.string.family_remove_member)
                findViewById<View>(R.id.mViewLeft).setVisibility(View.GONE)
                findViewById<View>(R.id.mViewRight).setVisibility(View.GONE)
                setShowSubTitle(false)
            }
        }
        // Clears every check flag and the counter so a later remove mode starts empty.
        findViewById<TextView>(R.id.mTvCancel).setOnClickListener{
            isRemoveMode = "N"
            clickNum = 0
            var memberCount = mAdapter?.data?.size
            if (memberCount!!>0){
                for (member in mAdapter!!.data){
                    if (member.isRemoveCheck){
                        member.isRemoveCheck = false
                    }
                }
                mAdapter?.setRemoveMode(isRemoveMode)
                mAdapter?.notifyDataSetChanged()
                setViewBack()
            }

        }
    }

    /**
     * Restores the normal manager bar after remove mode ends. The subtitle returns only for
     * non-external members, matching onCreateNew.
     */
    fun setViewBack(){
        findViewById<View>(R.id.mViewLeft).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.mViewRight).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.mTvCancel).setVisibility(View.GONE)
        findViewById<TextView>(R.id.mTvFamilyUserSet).setText(R.string.family_manager_member)
        if ("Y" != intent.getStringExtra("externalMember")) {
            setShowSubTitle(true)
        }
    }

    /**
     * Wires refresh, reload, load-more and row clicks. Each of these first sets mPage and then
     * calls getInitData.
     */
    private fun initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH)
        TxUiUtils.setLoadViewState(4, mLoadLayout)
        mLoadLayout.setOnReloadListener {
            this@TxFamilyUserActivity.mPage = 1
            this@TxFamilyUserActivity.getInitData()
        }
        mRecycler.setLayoutManager(TxWrapLinearLayoutManager(this@TxFamilyUserActivity, RecyclerView.VERTICAL, false))
        // The adapter starts empty with the current filter, and later filter changes reach it
        // through setType.
        mAdapter = TxFamilyUserAdapter(ArrayList(),mFiltrateType)
        mAdapter!!.isAnimationFirstOnly = true
        mAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mRecycler.setHasFixedSize(true)
        // Inflated against the recycler's parent but not attached; TxUiUtils.showEmptyView
        // receives it together with the item count.
        mEmptyLayout= LayoutInflater.from(this@TxFamilyUserActivity).inflate(
            R.layout.tx_empty_data_layout, mRecycler.getParent() as ViewGroup, false)
        var  mLoadingLayout: TxLoadingLayout =mEmptyLayout!!.findViewById(R.id.mLoading)
        mLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data)
        mLoadingLayout.setStatus(1)
        (Objects.requireNonNull(mRecycler.itemAnimator) as SimpleItemAnimator).supportsChangeAnimations = false
        mRecycler.setAdapter(mAdapter)
        mRefresh.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                this@TxFamilyUserActivity.mPage = 1
                this@TxFamilyUserActivity.getInitData()
            }
        })
        mAdapter!!.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load-more fires when the list scrolls within 6 items of its end.
        mAdapter!!.loadMoreModule.preLoadNumber = 6
        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            this@TxFamilyUserActivity.mPage = this@TxFamilyUserActivity.mPage + 1
            this@TxFamilyUserActivity.getInitData()
        }
        // Check taps do anything only in remove mode. The counter is adjusted from the old flag
        // before the flag is flipped, so the two stay equal.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (position >= mAdapter!!.itemCount) {
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.mIvItemCheck) {
                if ("Y" == isRemoveMode){
                    val isCheck = mAdapter!!.data[position].isRemoveCheck
                    if (isCheck) {
                        // clickNum counts checked rows. It is updated before the flag flips, so it
                        // must stay in step with isRemoveCheck. This is reset to 0 by cancel and
                        // by every first-page fetch.
                        clickNum = clickNum?.minus(1)
                    } else {
                        clickNum = clickNum?.plus(1)
                    }
                    mAdapter!!.data[position].isRemoveCheck = !mAdapter!!.data[position].isRemoveCheck
                    mAdapter!!.notifyItemChanged(position)
                }
            }
        }
        // Row taps are ignored in remove mode. In picker mode the tapped member is returned as a
        // MethodUser with result code 10019, the same number luncher uses as its request code.
        // Otherwise the role dialog opens with the target's role, the caller's role and the
        // target's id.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (position >= mAdapter!!.itemCount) {
                return@setOnItemClickListener
            }
            if ("Y" == isRemoveMode) return@setOnItemClickListener
            if ("alter" == mType) {
                var intent = Intent()
                setResult(10019, intent
                        .putExtra("bean", MethodUser(mAdapter?.getItem(position)?.user_id!!, mAdapter?.getItem(position)?.user_nickname!!) as Parcelable))
                finish()
                return@setOnItemClickListener
            }

            // Each action except viewing the profile asks for confirmation first. Each rightClick
            // checks the position again because the list may have reloaded while the dialog was
            // open. The position is passed to the biz call; for a kick-out it comes back as the
            // response.
            TxFamilyUserFunDialog.newInstance(mAdapter?.getItem(position)?.family_user_role, mMineRole,
                    mAdapter?.getItem(position)?.user_id)
                    .setOnItemFunClickListener { type ->
                        if (position >= mAdapter!!.itemCount) {
                            return@setOnItemFunClickListener
                        }
                        try {
                            when (type) {
                                "set_deputy" -> CommDialog.newInstance(this)
                                        .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                            override fun rightClick() {
                                                if (position >= mAdapter!!.itemCount) return
                                                mFamilyBiz?.setFamilyDeputy(mAdapter?.getItem(position)?.user_id, position)
                                            }

                                            override fun leftClick() {

                                            }

                                        })
                                        .setContent(String.format(TxUiUtils.getString(R.string.family_shaikh_setting),
                                                mAdapter?.getItem(position)?.user_nickname))
                                        .setHint(R.string.family_shaikh_setting_hint)
                                        .showDialog()

                                "set_elder" -> CommDialog.newInstance(this)
                                        .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                            override fun rightClick() {
                                                if (position >= mAdapter!!.itemCount) return
                                                mFamilyBiz?.setFamilyElder(mAdapter?.getItem(position)?.user_id, position)
                                            }

                                            override fun leftClick() {

                                            }

                                        })
                                        .setContent(String.format(TxUiUtils.getString(R.string.family_elder_setting), mAdapter?.getItem(position)?.user_nickname))
                                        .setHint(R.string.family_elder_setting_hint)
                                        .showDialog()

                                "cancel_deputy" -> CommDialog.newInstance(this)
                                        .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                            override fun rightClick() {
                                                if (position >= mAdapter!!.itemCount) return
                                                mFamilyBiz?.CancelFamilyElder(mAdapter?.getItem(position)?.user_id, position)
                                            }

                                            override fun leftClick() {

                                            }

                                        })
                                        .setContent(String.format(TxUiUtils.getString(R.string.family_elder_cancel), mAdapter?.getItem(position)?.user_nickname))
                                        .showDialog()

                                "out_deputy" -> CommDialog.newInstance(this)
                                        .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                            override fun rightClick() {
                                                if (position >= mAdapter!!.itemCount) return
                                                mFamilyBiz?.deleteFamilyDeputy(mAdapter?.getItem(position)?.user_id, position)
                                            }

                                            override fun leftClick() {

                                            }

                                        })
                                        .setContent(String.format(TxUiUtils.getString(R.string.family_shaikh_cancel), mAdapter?.getItem(position)?.user_nickname))
                                        .showDialog()

                                "family_kick_out" -> if (position >= mAdapter!!.itemCount) {
                                    return@setOnItemFunClickListener
                                } else {
                                    CommDialog.newInstance(this)
                                            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                                override fun rightClick() {
                                                    if (position >= mAdapter!!.itemCount) return
                                                    mFamilyBiz?.kickOutFamily(mAdapter?.getItem(position)?.user_id, mAdapter?.getItem(position)?.user_nickname, position)
                                                }

                                                override fun leftClick() {

                                                }

                                            })
                                            .setContent(String.format(TxUiUtils.getString(R.string.family_kick_hint),
                                                    mAdapter?.getItem(position)?.user_nickname))
                                            .showDialog()
                                }

                                "familyLookMessage" -> TxARouterUtil.getInstance().startActivityUserHome(mAdapter?.getItem(position)?.user_id)
                            }
                        } catch (e: java.lang.Exception) {

                        }
                    }
                    .show(supportFragmentManager, "")
        }
    }

    /**
     * Maps the filter to the request period: "daily_list" gives "day", "weekly_list" gives "week",
     * and anything else, "general_list" included, gives "total".
     */
    override fun getInitData() {
        if (mFiltrateType == "daily_list"){
            mFamilyBiz?.getFamilyMember(mGroupId, mPage,"day")
        }else if (mFiltrateType == "weekly_list"){
            mFamilyBiz?.getFamilyMember(mGroupId, mPage,"week")
        }else{
            mFamilyBiz?.getFamilyMember(mGroupId, mPage,"total")
        }
        // The selection counter is reset on first-page fetches only, since load-more pages keep
        // the isRemoveCheck flags on rows already loaded.
        if (mPage == 1) clickNum = 0
    }

    /**
     * done() closes the progress shown by requesting(). A failed member fetch stops the refresh
     * and updates the empty view and load-more state with a page size of 20. It then steps mPage
     * back so the next load-more asks for the same page again: a failure on page 3 leaves mPage at
     * 2. For other request types the error code picks the reaction.
     */
    override fun requestFail(type: String?, code: Int, msg: String?, info: MessageInfo?) {
        if (mFamilyBiz == null || isFinishing) return
        done()
        if (type == mFamilyBiz?.FamilyMember) {
            TxUiUtils.closeRefresh(mRefresh)
            mAdapter?.let { TxUiUtils.showEmptyView(mLoadLayout, it.itemCount, mAdapter, mEmptyLayout) }
            mAdapter?.let { TxUiUtils.setRefreshMode(mAdapter, mPage, 20, it.itemCount) }
            if (mPage > 1) mPage -= 1
        } else {
            when (code) {
                // This code shows a tip dialog and closes the screen once it is dismissed.
                10022 -> setTipDialog(getString(R.string.family_have_dissolve), 0) { if (!isFinishing) finish() }
                // This code reloads the member list from page 1 instead of showing the message.
                10023 -> {
                    mPage = 1
                    getInitData()
                }
                else -> TxToastUtils.showCenterToast(msg)
            }
        }
    }


    /**
     * For member data, page 1 replaces the list and stores the tourists, while later pages append.
     * The role from the response decides whether a "user" screen shows the manager bar. Empty-view
     * and load-more state are set from the row count before any tourists are appended. Every other
     * successful action reloads page 1 and scrolls to the top, except a single kick-out, which
     * removes its row in place.
     */
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (mFamilyBiz == null || isFinishing) return
        done()
        if (type == mFamilyBiz?.FamilyMember) {
            TxUiUtils.closeRefresh(mRefresh)
            var familyMember = obj as TxFamilyMemberModel
            if (familyMember.d!=null&&familyMember.d.list!=null){
                if (mPage==1){
                    mAdapter?.setList(familyMember.d.list)
                    mTouristList = familyMember.d.tourists_list
                }else{
                    var familyList = familyMember.d.list
                    mAdapter?.addData(familyList)
                }
            }
            // The role is refreshed on every page, including load-more pages.
            mMineRole = familyMember.d?.authority!!
            if ("user" == mType) {
                if ("patriarch" == mMineRole || "deputy" == mMineRole) {
                    findViewById<LinearLayout>(R.id.mlLManagerContent).setVisibility(View.VISIBLE)
                    mAdapter?.setMineRole(mMineRole)
                } else {
                    findViewById<LinearLayout>(R.id.mlLManagerContent).setVisibility(View.GONE)
                }

            }
            mAdapter?.data?.let { TxUiUtils.showEmptyView(mLoadLayout, it.size, mAdapter, mEmptyLayout) }
            mAdapter?.data?.let { TxUiUtils.setRefreshMode(mAdapter, mPage, 20, it.size) }
            if (familyMember.d.list == null || familyMember.d.list.size <20){
                // 成员不足一页时追加游客
                mTouristList?.let { mAdapter?.addData(it) }
            }
        } else if (type == mFamilyBiz?.FamilyElderSet) {
            mPage=1
            mRecycler.scrollToPosition(0)
            getInitData()
        } else if (type == mFamilyBiz?.FamilyElderCancel) {
            mPage=1
            mRecycler.scrollToPosition(0)
            getInitData()

        } else if (type == mFamilyBiz?.FamilyDeputySet) {
            mPage=1
            mRecycler.scrollToPosition(0)
            getInitData()

        } else if (type == mFamilyBiz?.FamilyDeputyDelete) {
            mPage=1
            mRecycler.scrollToPosition(0)
            getInitData()

        } else if (type == mFamilyBiz?.FamilyKickOut) {
            // The response carries the row position that was passed to kickOutFamily. An index
            // missing or past the end of the list is ignored, so a list that shrank in the
            // meantime does not lose the wrong row.
            var idx = response?.toInt()
            if (idx==null || idx >= mAdapter?.itemCount!!) return
            mAdapter?.data?.removeAt(idx)
            mAdapter?.notifyDataSetChanged()
            // The value passed in as obj is formatted into the success tip.
            val tip = String.format(TxUiUtils.getString(R.string.kick_out_family_success), obj)
            setTipDialog(tip, 2)

        }else if(type == mFamilyBiz?.FamilyKickMore){
            TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.family_click_more))
            mPage=1
            mRecycler.scrollToPosition(0)
            getInitData()
        }

    }

    /**
     * Shows the progress indicator that done() in the result callbacks closes; skipped once the
     * activity is finishing.
     */
    override fun requesting() {
        if (isFinishing) return
        showDoing("", true, null)
    }
    /**
     * Closes and forgets any open filter popup; exceptions while dismissing are swallowed.
     */
    private fun dismissFunTip() {
        try {
            if (null != mFunPop) {
                mFunPop?.dismissTip()
                mFunPop = null
            }
        } catch (ignored: Exception) {

        }

    }
    /**
     * Opens the rank filter below the subtitle, aligned to its right with the arrow on top. Each
     * option resets the list to page 1, stores the filter, passes it to the adapter, puts the
     * loading layout into the state initListener also uses, refetches and retitles the subtitle.
     */
    private fun showFunPop(view: View) {
        dismissFunTip()
        mFunPop = object : TransformersTip(view, R.layout.tx_pop_family_user_rank_filtrate) {

            override fun initView(contentView: View) {
                contentView.findViewById<View>(R.id.mTvDay).setOnClickListener {
                    mPage=1
                    mFiltrateType = "daily_list"
                    mAdapter?.setType(mFiltrateType)
                    TxUiUtils.setLoadViewState(4, mLoadLayout)
                    getInitData()
                    mSubtitle.setText(R.string.day_rank)
                    dismissTip()
                }
                contentView.findViewById<View>(R.id.mTvWeek).setOnClickListener {
                    mPage=1
                    mFiltrateType = "weekly_list"
                    mAdapter?.setType(mFiltrateType)
                    TxUiUtils.setLoadViewState(4, mLoadLayout)
                    getInitData()
                    mSubtitle.setText(R.string.week_rank)

                    dismissTip()

                }
                contentView.findViewById<View>(R.id.mTvAll).setOnClickListener {
                    mPage=1
                    mFiltrateType = "general_list"
                    mAdapter?.setType(mFiltrateType)
                    TxUiUtils.setLoadViewState(4, mLoadLayout)
                    getInitData()
                    mSubtitle.setText(R.string.all_rank)

                    dismissTip()

                }
            }
        }
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setShadowColor(Color.parseColor("#1F000000"))
                .setArrowHeightDp(6)
                .setRadiusDp(4)
                .setTipGravity(TransformersTip.ALIGN_RIGHT or TransformersTip.TO_BOTTOM)
                .setTipOffsetXDp(-10)
                .setTipOffsetYDp(0)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setArrowGravity(TransformersTip.ALIGN_RIGHT or TransformersTip.TO_TOP)
                .setShadowSizeDp(0)
                .setBackgroundDimEnabled(true)
                .setDismissOnTouchOutside(true)
                .show()

    }

    companion object {
        /**
         * Starts this screen for a result with request code 10019. The "type", "groupId" and
         * "externalMember" extras are the ones onCreateNew and setViewBack read.
         */
        fun luncher(activity: Activity,type:String?,groupId:String?,externalMember:String?) {
            activity.startActivityForResult(Intent(activity,
                    TxFamilyUserActivity::class.java)
                    .putExtra("groupId",groupId)
                    .putExtra("externalMember",externalMember)
                    .putExtra("type",type),
                    10019)
        }
    }
}

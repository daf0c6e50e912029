/*
 * Shows one family's detail screen and routes every family action from it. The family id comes
 * from the launching intent, and each resume asks TxFamilyBiz for the detail. TxFamilyBiz reports
 * back through requestSuccess and requestFail, which dispatch on the request type string. A
 * successful detail load stores the bean in mFamilyBean, and setMessage redraws the views from it,
 * so most click handlers do nothing until that bean exists. Menu actions, sign-in, member
 * clearing, exit, dissolve and group chat each start a TxFamilyBiz request whose result comes back
 * through those same two callbacks, while private join applications go through TxUserControl with
 * their own listener.
 */
package com.eldevan.library.activity

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldevan.library.R
import com.eldevan.library.TxFamilyBiz
import com.eldevan.library.TxFamilyConstants
import com.eldevan.library.adapter.TxFamilyDetailUserAdapter
import com.eldevan.library.dialog.TxFamilyClearUserSelectDialog
import com.eldevan.library.dialog.TxFamilyClearUserSureDialog
import com.eldevan.library.dialog.TxFamilyDetailMoreDialog
import com.eldevan.library.dialog.TxFamilyShareDialog
import com.eldevan.library.entity.model.TxFamilyDetailModel
import com.eldevan.library.entity.model.TxFamilySingleModel
import com.hn.library.TxARouterUtil
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.control.TxUserControl
import com.hn.library.dialog.CommCenterDialog
import com.hn.library.dialog.CommDialog
import com.hn.library.fresco.FrescoConfig
import com.hn.library.recycler.TxWrapGridLayoutManager
import com.hn.library.statusbar.TxStatusBarCompat
import com.hn.library.utils.TxDimenUtil
import com.hn.library.utils.TxLevelUtil
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUiUtils
import com.hn.library.utils.time.DateUtils
import com.hn.library.view.group.TxObservableScrollView
import com.calnotix.chatui.RequestStateListener
import com.calnotix.chatui.bean.enity.MessageInfo
import com.seldarel.bean.TxChatFriendMsgBean
import com.seldarel.model.TxFamilyJoinModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.util.TxErrorDialogUtil
import kotlinx.android.synthetic.main.tx_activity_family_detail.*

/**
 * Description:二级页面详情
 */
class TxFamilyDetailActivity : BaseActivity(), RequestStateListener {
    private var mAdapter: TxFamilyDetailUserAdapter? = null //家族成员
    private var mFamilyId: String? = null
    private var mFamilyBiz: TxFamilyBiz? = null
    // Last loaded detail, replaced on each successful detail request; it stays null until the
    // first one succeeds, and handlers that need it return early while it is null.
    private var mFamilyBean: TxFamilyDetailModel.DBean? = null
    // Half the screen width, set in onCreateNew; the toolbar fade reaches full color after
    // scrolling this many pixels.
    private var mBannerHeight:Int=0
    // Scroll ratio from the previous scroll event, kept so the status bar style only switches when
    // the ratio crosses 0.5.
    private var mScrollFactor = 0.toFloat()//颜色
    // The "type" extra; only "OPEN_TYPE_TOURIST" changes behavior, in the join-group button, and
    // it is null when the two-argument luncher started the screen.
    private var mOpenType: String? = null
    // Handed to the invite share dialog.
    private var mShareAction: ShareAction? = null
    private var mShareAPI: UMShareAPI? = null
    override fun getContentViewId(): Int {
        return R.layout.tx_activity_family_detail
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        setImmersionStatue()
        mFamilyId = intent.getStringExtra("groupId")
        mOpenType = intent.getStringExtra("type")
        mShareAPI = UMShareAPI.get(this)
        mShareAction = ShareAction(this)
        mFamilyBiz = TxFamilyBiz(this)
        mFamilyBiz?.setListener(this)
        // The load layout starts in state 4 and is replaced by state 0 on a detail success or
        // state 1 on a detail failure; the empty text and image set next belong to that layout.
        mLoadLayout.setLoadViewState(4, mLoadLayout)
        mLoadLayout.setEmptyText(R.string.family_not_exit)
            .setEmptyImage(R.drawable.empty_com)
        // For example, a 1080 px wide screen gives 540.
        mBannerHeight = (TxDimenUtil.getScreenWidth(this)*0.5).toInt()
        mAdapter = TxFamilyDetailUserAdapter(ArrayList())
        // Members are laid out five per row.
        mRecyclerUser.layoutManager = TxWrapGridLayoutManager(this, 5)
        mRecyclerUser.setHasFixedSize(true)
        mRecyclerUser.adapter = mAdapter
        mScrollView.setScrollViewListener(object : TxObservableScrollView.ScrollViewListener {
            override fun onScrollChanged(x: Int, scrollY: Int, oldx: Int, oldy: Int) {
                // Ignores scroll events while finishing or before the toolbar view exists.
                if (isFinishing || mRlBar == null) return
                synchronized(this) {
                    // This equals scrollY as a float; divided by mBannerHeight it gives the scroll
                    // ratio, e.g. 300 / 540 ≈ 0.56.
                    val currentFactor = 10 * scrollY * 0.1f
                    // Comparing with the previous ratio makes the status bar call run once per
                    // crossing of 0.5 in either direction, not on every scroll step.
                    if (currentFactor / mBannerHeight > 0.5 && mScrollFactor <= 0.5) {
                        TxStatusBarCompat.changeToLightStatusBar(this@TxFamilyDetailActivity)
                    } else if (currentFactor / mBannerHeight <= 0.5 && mScrollFactor > 0.5) {
                        TxStatusBarCompat.cancelLightStatusBar(this@TxFamilyDetailActivity)
                    }

                    mScrollFactor = currentFactor / mBannerHeight
                    // Blends from transparent to the toolbar color; the ratio is capped at 1 so
                    // scrolling past mBannerHeight keeps the full color, while a ratio of 0.25
                    // gives a quarter blend.
                    val toolbarColor = ArgbEvaluator().evaluate(
                        Math.min(1f, mScrollFactor),
                        Color.TRANSPARENT,
                        resources.getColor(R.color.main_toolbar_color)
                    ) as Int

                    mRlBar.setBackgroundColor(toolbarColor)
                    // Both toolbar icons switch to their dark variants at the same 0.5 threshold
                    // used for the status bar.
                    mIvToolbarBack.setImageResource(if (mScrollFactor > 0.5) R.drawable.ic_back_black else R.drawable.ic_back_white)
                    mTvToolbarSubtitle.setImageResource(if (mScrollFactor > 0.5) R.drawable.tx_icon_userhome_more_black else R.drawable.tx_icon_userhome_more_white)

                }
            }
        })
    }

    override fun getInitData() {
        // Starts with the signed-in user's age and gender; setMessage later overwrites both with
        // the patriarch's values once the detail loads.
        mTvSex.setText("${DateUtils.getAge(TxUserControl.getInstance().userBirth)}")
        mTvSex.isSelected = "male" == TxUserControl.getInstance().userGender
        //返回
        mIvToolbarBack.setOnClickListener { finish() }
        // The more menu opens only for members ("Y"); other taps are ignored, and setMessage also
        // hides the button for them.
        mTvToolbarSubtitle.setOnClickListener {
            if (mFamilyBean == null) return@setOnClickListener
            //是否加入家族
            if ("Y" == mFamilyBean?.family_join) {
                // The menu gets the user's authority and reports the chosen entry as a string key.
                TxFamilyDetailMoreDialog.newInstance(mFamilyBean?.authority)
                    .setOnFamilyDetailMoreClickListener { action ->
                        when (action) {
                            "familyClearUser" -> {  //清理成员
                                TxFamilyClearUserSelectDialog.newInstance()
                                    .setOnFamilyDetailMoreClickListener {
                                        // Maps the picker choice to a day count: choice 0 gives 7,
                                        // choice 1 gives 3, anything else keeps 1. The result
                                        // returns as FamilyClearUserNum in requestSuccess.
                                        var dayType = 1
                                        when (it) {
                                            0 -> dayType = 7
                                            1 -> dayType = 3
                                        }
                                        mFamilyBiz?.getClearUserNum(dayType, mFamilyId)
                                    }
                                    .show(supportFragmentManager, "")
                            }
                            "familyApply" -> { //申请处理
                                TxFamilyApplyActivity.luncher(this, mFamilyBean?.family_id!!)
                            }
                            "familyEdit" -> {  //编辑
                                TxFamilyEditMessageActivity.luncher(this, mFamilyBean!!.family_id!!,
                                    mFamilyBean!!.family_avatar!!,mFamilyBean!!.family_name!!,mFamilyBean!!.family_remark!!)
                            }
                            "familySetting" -> TxFamilySettingActivity.launch( //设置
                                this,
                                mFamilyBean!!.family_id!!,
                                mFamilyBean?.authority!!
                            )
                            "familyExit" -> { //退出
                                CommDialog.newInstance(this)
                                    .setClickTwoListener(object : CommDialog.TwoSelDialog{
                                        override fun rightClick() {
                                            // The result returns as FamilyExit in requestSuccess.
                                            mFamilyBiz?.exitFamily()
                                        }

                                        override fun leftClick() {

                                        }
                                    })
                                    .setContent(R.string.exit_family_hint)
                                    .showDialog()
                            }
                            "family_dissolution" -> {
                                CommDialog.newInstance(this)
                                    .setClickTwoListener(object : CommDialog.TwoSelDialog{
                                        override fun rightClick() {
                                            // The result returns as FamilyDissolve in
                                            // requestSuccess.
                                            mFamilyBiz?.dissolveFamily()
                                        }

                                        override fun leftClick() {

                                        }
                                    })
                                    .setContent(R.string.dissolve_family_hint)
                                    .showDialog()
                            }
                        }
                    }
                    .show(supportFragmentManager, "")
            }
        }
        //签到
        mIvSign.setOnClickListener {
            if (mFamilyBean == null) return@setOnClickListener
            // Users without an authority value cannot sign in, so the tap is ignored.
            if (TextUtils.isEmpty(mFamilyBean?.authority)){
                return@setOnClickListener
            }
            // requestSuccess sets this flag to "Y" after signing in, so a second tap shows this
            // toast without another request.
            if ("Y" == mFamilyBean?.family_user_signin) {
                TxToastUtils.showCenterToast(R.string.family_sign_have)
                return@setOnClickListener
            }
            // The result returns as FamilySign.
            mFamilyBiz?.signInFamily(mFamilyId)
        }
        //族长个人主页
        mRlShaikh.setOnClickListener {
            // Opens the patriarch's home page only when the detail carries a patriarch.
            if (mFamilyBean != null && mFamilyBean?.family_patriarch!= null)//族长
                TxARouterUtil.getInstance().startActivityUserHome(mFamilyBean?.family_patriarch?.user_id)
        }

        mTvButton.setOnClickListener {
            //Y已经加入，N 未加入 ，R 家族私密，需要申请
            if (mFamilyBean == null) return@setOnClickListener
            when (mFamilyBean?.family_join) {
                "Y" -> {           //进入家族群聊
                    if (mFamilyBean == null) return@setOnClickListener
                    // On success requestSuccess opens the chat; on failure requestFail still opens
                    // it when this is the user's own family.
                    mFamilyBiz?.joinFamilyGroupChat(mFamilyId) ?: return@setOnClickListener
                }
                "R" -> {       //家族私密申请
                    // Goes through TxUserControl instead of mFamilyBiz, so the result reaches
                    // joinFamilyApply's own listener rather than this activity's callbacks.
                    joinFamilyApply()
                }
                "N" -> {
                }
            }
        }
        //我的家族
        mTvMineFamily.setOnClickListener {
            //进入家族群聊
            if (mFamilyBean == null) return@setOnClickListener
            mFamilyBiz?.joinFamilyGroupChat(mFamilyId) ?: return@setOnClickListener
        }
        //邀请成员
        mTvInviteMem.setOnClickListener {
            if (mFamilyBean == null) return@setOnClickListener
            if (mFamilyBean?.share_content == null) return@setOnClickListener
            mFamilyBean?.share_content?.let {
                // The share dialog gets the share text, icon and link plus the "family" kind and
                // this family's id.
                TxFamilyShareDialog.newInstance(
                    mShareAction, it.share_title, it.share_content,
                    it.share_icon, it.share_link,
                    "family", mFamilyId
                )
                    .show(supportFragmentManager, "")
            }
        }
        //加入族群
        mTvJoinGroup.setOnClickListener {
            if (mFamilyBean == null) return@setOnClickListener
            //游客点击后跳转掉
            if ("OPEN_TYPE_TOURIST" == mOpenType) {
                finish()
            } else {
                //进入家族群聊
                mFamilyBiz?.joinFamilyGroupChat(mFamilyId) ?: return@setOnClickListener
            }
        }
        //公告
        mFamilyNotice.setOnClickListener {
            TxFamilyNoticeActivity.launch(this,mFamilyId)
        }
        //家族人数
        mTvFamilyNum.setOnClickListener {
            // Non-members only get a toast; members open the member list.
            if ("Y" != mFamilyBean?.family_join) {
                TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.family_member_show))
                return@setOnClickListener
            }
            // The last argument is "Y" only when authority is "other", otherwise "N".
            TxFamilyUserActivity.luncher(this,"user",mFamilyBean?.family_id!!,
                if ("other" == mFamilyBean?.authority) "Y" else "N")
        }

        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (i>=mAdapter?.itemCount!!){
                return@setOnItemClickListener
            }
            TxARouterUtil.getInstance().startActivityUserHome(mAdapter?.getItem(i)?.family_user_id)
        }
    }

    // Sends an application to join this family and shows progress while it runs. On success, the
    // returned family_status replaces family_join in the cached bean, and a toast reports either
    // joining ("Y") or a sent application ("N"); other statuses show nothing. Only the cached
    // field changes here; the views are redrawn on the next detail load.
    private fun joinFamilyApply() {
        TxUserControl.getInstance().applyJoinFamily(
            mFamilyId, mFamilyBean?.family_name, -1, true,
            object : BaseRequestStateListener {
                override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                    // done() hides the progress shown in requesting; the isFinishing guard keeps
                    // callbacks off a closing screen.
                    if (isFinishing) return
                    done()
                    val familyBean = obj as TxFamilyJoinModel

                    mFamilyBean?.family_join = familyBean.d.family_status
                    if ("Y" == familyBean.d.family_status) {
                        TxToastUtils.showCenterToast(
                            String.format(
                                getString(R.string.add_family_success),
                                familyBean.d.family_name
                            )
                        )
                    } else if ("N" == familyBean.d.family_status) {
                        TxToastUtils.showCenterToast(
                            String.format(
                                getString(R.string.add_apply_family_success),
                                familyBean.d.family_name
                            )
                        )
                    }
                }

                override fun requestFail(type: String?, code: Int, msg: String?) {
                    if (isFinishing) return
                    done()
                    TxErrorDialogUtil.getInstance().showErrorDialog(
                        this@TxFamilyDetailActivity,
                        code,
                        msg
                    )
                }

                override fun requesting() {
                    showDoing("", true, null)
                }
            }
        )
    }

    // Reloading on every resume refreshes the screen after coming back from the apply, edit,
    // settings or member screens.
    override fun onResume() {
        super.onResume()
        mFamilyBiz?.getFamilyDetail(mFamilyId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share API so share flows started from the invite dialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // Handles failures of every mFamilyBiz request, keyed by the request type string.
    override fun requestFail(type: String?, code: Int, msg: String?, info: MessageInfo?) {
        if (isFinishing) return
        done()
        // A failed detail load sets the layout to state 1 and forces the scrolled look: dark
        // status bar, solid toolbar and dark icons.
        if (type == mFamilyBiz?.FamilyDetail) {
            mLoadLayout.setLoadViewState(1, mLoadLayout)
            TxStatusBarCompat.changeToLightStatusBar(this)
            mRlBar.setBackgroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
            mIvToolbarBack.setImageResource(R.drawable.ic_back_black)
            mTvToolbarSubtitle.setImageResource(R.drawable.tx_icon_userhome_more_black)
        } else if (type == mFamilyBiz?.JoinFamilyGroupChat) {//进入群聊
            //已经有家族，则进入群聊
            if (TxUserControl.getInstance().mineFamilyId == mFamilyId) {
                TxARouterUtil.getInstance().startActivityChat(TxChatFriendMsgBean(mFamilyBean?.family_id!!,mFamilyBean?.family_avatar!!,mFamilyBean?.family_name!!,true))
                return
            }//没有家族，点击申请
            // Code 10033 shows a dialog whose right button starts a join application, but only
            // when family_join is "R"; any other code toasts the message.
            if (10033 == code) {
                CommCenterDialog.newInstance(this)
                    .setContent(
                        TxUiUtils.getString(R.string.system_notice),
                        R.color.main_color_theme
                    )
                    .setHint(TxUiUtils.getString(R.string.add_family_must))
                    .setLeftText(
                        TxUiUtils.getString(R.string.go_go_go),
                        R.color.comm_color_followed, R.drawable.tx_shape_stroke_23_gray
                    )
                    .setRightText(
                        TxUiUtils.getString(R.string.apply_join_group),
                        R.color.main_color, R.drawable.tx_shape_main_max
                    )
                    .setClickListen(object : CommCenterDialog.TwoSelDialog {
                        override fun rightClick() {
                            if ("R" == mFamilyBean?.family_join) {
                                //家族私密申请
                                joinFamilyApply()
                            }
                        }

                        override fun leftClick() {}
                    }).show()
            } else {
                TxToastUtils.showCenterToast(msg)
            }
        }

        // Runs after the branches above for every failure type: code 10022 shows the
        // family_have_dissolve tip and closes the screen once it is dismissed, and anything else
        // toasts msg.
        if (10022 == code) {
            setTipDialog(
                getString(R.string.family_have_dissolve),
                0,
                BaseActivity.OnTipDismissListener {
                    if (isFinishing) return@OnTipDismissListener
                    finish()
                })
        } else {
            TxToastUtils.showCenterToast(msg)
        }
    }

    // Dispatches each successful mFamilyBiz request by comparing its type string with the
    // constants on mFamilyBiz.
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (isFinishing) return
        done()
        if (type == mFamilyBiz?.FamilyDetail) {
            mLoadLayout.setLoadViewState(0, mLoadLayout)
            val familyDetail = obj as TxFamilyDetailModel
            mFamilyBean = familyDetail.d
            setMessage()
        } else if (type == mFamilyBiz?.FamilySign) {
            val baseBean = obj as TxFamilySingleModel
            // Marks the sign-in locally instead of reloading, so the icon and the sign-in guard
            // update at once.
            mIvSign.setImageResource(R.drawable.tx_icon_family_signed)
            mFamilyBean?.family_user_signin = "Y"
            TxToastUtils.showCenterToast(baseBean.d.sign_success_hint)
        } else if (type == mFamilyBiz?.FamilyDissolve) {
            setTipDialog(
                TxUiUtils.getString(R.string.dissolve_family_success), 2, BaseActivity.OnTipDismissListener {
                    if (isFinishing) return@OnTipDismissListener
                    // Calls TxFamilyConstants.kickOrLogoutOrDissolveFamily once the tip is
                    // dismissed; the exit branch below does the same.
                    TxFamilyConstants.kickOrLogoutOrDissolveFamily()
                })
        } else if (type == mFamilyBiz?.FamilyExit) {
           setTipDialog(
               TxUiUtils.getString(R.string.exit_family_success), 2, BaseActivity.OnTipDismissListener {
                   if (isFinishing) return@OnTipDismissListener
                   TxFamilyConstants.kickOrLogoutOrDissolveFamily()
               })
        } else if (type == mFamilyBiz?.FamilyJoinAndInvite) {
            setTipDialog(TxUiUtils.getString(R.string.change_success), 2)
        } else if (type == mFamilyBiz?.FamilyClearUserNum) {
            val dayBean = obj as TxFamilySingleModel
            // Shows how many inactive members match the chosen day count; confirming sends
            // clearNotActiveUser with the same dayNum, and its success reloads the detail in the
            // next branch.
            TxFamilyClearUserSureDialog.newInstance(dayBean.d.dayNum, dayBean.d.number,dayBean.d.message)
                .setItemShareListener {
                    if (isFinishing) return@setItemShareListener
                    mFamilyBiz?.clearNotActiveUser(dayBean.d.dayNum,mFamilyId)
                }
                .show(supportFragmentManager,"")
        } else if (type == mFamilyBiz?.FamilyClearNotActiveUser) {
            // Reloads so the member list and counts reflect the removal.
            mFamilyBiz?.getFamilyDetail(mFamilyId)
        } else if (type == mFamilyBiz?.JoinFamilyGroupChat) {//进入群聊
            // Builds the chat target from the cached family id, avatar and name.
            TxARouterUtil.getInstance().startActivityChat(TxChatFriendMsgBean(mFamilyBean?.family_id!!,mFamilyBean?.family_avatar!!,mFamilyBean?.family_name!!,true))
        }
    }

    override fun requesting() {
        // Shared progress indicator for all mFamilyBiz requests; each callback hides it with
        // done().
        showDoing("", true, null)
    }
    //设置数据
    private fun setMessage() {
        // Redraws every detail view from mFamilyBean; it is called only after a successful detail
        // load.
        if (mFamilyBean == null) return
        mTvFamilyName.text = mFamilyBean!!.family_name
        mTvFamilyId.text = String.format("ID: %1s", mFamilyBean!!.family_number)
        mIvSign.setImageResource(
            if ("Y" == mFamilyBean?.family_user_signin)
                R.drawable.tx_icon_family_signed else R.drawable.tx_icon_family_sign
        )
        //判断是否加入家族
        mIvSign.visibility = if ("Y" == mFamilyBean?.family_join) View.VISIBLE else View.GONE
        //头像
        FrescoConfig.getBlurBigImageController(mIvImg,mFamilyBean?.family_avatar,12)
        FrescoConfig.getGlideGifRoundController(this,mIvFamilyHead,mFamilyBean?.family_avatar,8)
        mTvLvLeft.text = String.format("LV%1s", mFamilyBean!!.family_grade)
        // Shows the current and next grade, e.g. grade 3 gives LV3 and LV4.
        mTvLvRight.text = String.format("LV%1s", mFamilyBean!!.family_grade.toLong() + 1)
        mTvToolbarSubtitle.visibility = if ("Y" == mFamilyBean?.family_join) View.VISIBLE else View.GONE

        // Progress inside the current level is experience above this level's threshold, out of the
        // span to the next one. For example, grade exp 1500, this level 1000 and next 2000 give
        // 500 of 1000, so both texts show 500.
        val mFamilyExp =mFamilyBean?.family_grade_exp?.toFloat() as Float -mFamilyBean?.this_level_exp?.toFloat() as Float
        val mTotalExp =mFamilyBean?.next_level_exp?.toFloat() as Float - mFamilyBean?.this_level_exp?.toFloat() as Float
        mTvNowActive.text = String.format(getString(R.string.activity_value), mFamilyExp.toLong().toString())
        mTvNextActive.text = String.format(getString(R.string.activity_value_upgrade), (mTotalExp.toLong() - mFamilyExp.toLong()).toString())
        //圆环
        if (mFamilyBean?.next_level_exp == mFamilyBean!!.this_level_exp) {
            mProgressCircle.setPercent(1f)
        } else if (mFamilyExp == 0f) {
            mProgressCircle.setPercent(0f)
        } else {
            val percent = mFamilyExp / mTotalExp
            if (percent > 1) {
                mProgressCircle.setPercent(1f)
            } else {
                mProgressCircle.setPercent(percent)
            }
        }

        //排行榜
        if (mFamilyBean?.family_prestige_weekly == 0) {
            mTvWeekRank.setText(R.string.no_now_family_prestige_rank)
        } else {
            mTvWeekRank.text = "${"第"}${mFamilyBean?.family_prestige_weekly}${"名"}"
        }
        if (mFamilyBean?.family_prestige_total == 0) {
            mTvAllRank.setText(R.string.no_now_family_prestige_rank)
        } else {
            mTvAllRank.text = "${"第"}${mFamilyBean?.family_prestige_total}${"名"}"
        }

        FrescoConfig.getHeadController(mIvShaikh,mFamilyBean!!.family_patriarch.user_avatar)
        mTvFamilyShaikhName.text = (mFamilyBean!!.family_patriarch.user_nickname)
        //实名与真人
        mIvRealName.visibility = if ("Y" == mFamilyBean!!.family_patriarch.
            user_realname_certification_flg) View.VISIBLE else View.GONE
        mIvRealPeople.visibility = if ("Y" == mFamilyBean!!.family_patriarch.
            user_real_certification_flg) View.VISIBLE else View.GONE
        //公告
        mFamilyNotice.visibility = if("tourists" != mFamilyBean?.authority)  View.VISIBLE else View.GONE
        //是否加入家族
        if (TxUserControl.getInstance().mineFamilyId == mFamilyId){
            mLlTourist.visibility = View.GONE
            mLlMineFamily.visibility = View.VISIBLE
        }else{
            mLlTourist.visibility = View.VISIBLE
            mLlMineFamily.visibility = View.GONE
        }

        // Replaces the signed-in user's values set in getInitData with the patriarch's age and
        // gender.
        mTvSex.setText("${DateUtils.getAge(mFamilyBean!!.family_patriarch.user_birth)}")
        mTvSex.isSelected = "male" == mFamilyBean!!.family_patriarch.user_gender
        //数量
        mTvFamilyNum.text = String.format(
            getString(R.string.members_of_the_family),
            mFamilyBean?.family_people_number, mFamilyBean?.family_max_people_number
        )
        mTvFamilyIntro.text = (mFamilyBean?.family_remark)
        TxLevelUtil.setUserLevel(
            mIvCharmLv,
            mFamilyBean!!.family_patriarch.user_charm_level,
            mIvRichLv,
            mFamilyBean!!.family_patriarch.user_rich_level
        )

        // Male patriarchs show only the rich level and all others show only the charm level.
        if ("male" == mFamilyBean!!.family_patriarch.user_gender) {
            mIvCharmLv.visibility = View.GONE
            mIvRichLv.visibility = View.VISIBLE
        } else {
            mIvCharmLv.visibility = View.VISIBLE
            mIvRichLv.visibility = View.GONE
        }

        //判断数据是否为空
        if (mFamilyBean?.family_user != null && mFamilyBean?.family_user?.size!! > 0) {
            mAdapter?.setList(mFamilyBean?.family_user!!)
        }

        // Invite visibility is set only for members. "all" always shows the invite button, and
        // "special" shows it only to patriarch, deputy and elder, with mViewEmpty taking its place
        // for everyone else. Non-members and other conditions keep the views' earlier visibility.
        if ("Y" == mFamilyBean?.family_join) {
            when (mFamilyBean!!.family_invite_condition) { //成员邀请条件
                "all" -> {  //所有人
                    mTvInviteMem.visibility = View.VISIBLE
                    mViewEmpty.visibility = View.GONE
                }
                "special" -> { //特定
                    if ("patriarch" != mFamilyBean?.authority &&
                        "deputy" != mFamilyBean?.authority &&
                        "elder" != mFamilyBean?.authority
                    ) {
                        mTvInviteMem.visibility = View.GONE
                        mViewEmpty.visibility = View.VISIBLE
                    } else {
                        mTvInviteMem.visibility = View.VISIBLE
                        mViewEmpty.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Ignores empty ids and "0". A two-argument call resolves to this overload rather than the
         * one with a default, so no "type" extra is sent and mOpenType stays null.
         */
        fun luncher(activity: Context,groupId:String?){
            if(TextUtils.isEmpty(groupId) || "0" == groupId){
                return
            }
            activity.run {
                startActivity(Intent(this, TxFamilyDetailActivity::class.java)
                    .putExtra("groupId",groupId))
            }
        }

        /**
         * Also sends the "type" extra; passing "OPEN_TYPE_TOURIST" makes the join-group button
         * close the screen.
         */
        fun luncher(activity: Context,groupId:String?,type:String? = ""){
            if(TextUtils.isEmpty(groupId) || "0" == groupId){
                return
            }
            activity.run {
                startActivity(Intent(this, TxFamilyDetailActivity::class.java)
                    .putExtra("groupId",groupId)
                    .putExtra("type",type))
            }
        }
    }
}

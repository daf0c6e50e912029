/*
 * Runs the family plaza screen: a collapsible header shows either the user's own family or a
 * create-family prompt, and sits above a banner, a horizontal member strip and four tabbed
 * family-list pages that share one ScrollableLayout and a pull-to-refresh frame. onCreateNew wires
 * views and listeners, and getInitData then builds the tabs and loads the banner. Each onResume
 * asks TxFamilyBiz for the plaza detail, and the answer comes back through requestSuccess or
 * requestFail as this activity's RequestStateListener. Those callbacks fill the header, mUserData
 * and the ids and contact handles that the click listeners read later. Scroll progress of the
 * header drives the toolbar fade, its icons and the status bar style.
 */
package com.eldevan.library.activity

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.eldevan.library.R
import com.eldevan.library.TxFamilyBiz
import com.eldevan.library.adapter.TxBannerAdapter
import com.eldevan.library.dialog.TxContactPlatformDialog
import com.eldevan.library.dialog.TxFamilyRecommendDialog
import com.eldevan.library.entity.model.TxFamilyPlazaDetailModel
import com.eldevan.library.entity.model.TxFamilyRecommendModel
import com.eldevan.library.fragment.TxFamilyListFragment
import com.hn.library.TxARouterUtil
import com.hn.library.banner.convenientbanner.ConvenientBanner
import com.hn.library.banner.mzbanner.MZBannerView
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.BaseScollLayFragment
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.base.adapter.OnItemClickListener
import com.hn.library.base.adapter.TxScrollViewPagerAdapter
import com.hn.library.control.TxAppConfigUtil
import com.hn.library.control.TxUserControl
import com.hn.library.fresco.FrescoConfig
import com.hn.library.fresco.FrescoImageView
import com.hn.library.recycler.TxWrapLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.refresh.PtrHandler
import com.hn.library.statusbar.TxStatusBarCompat
import com.hn.library.tab.SlidingTabLayout
import com.hn.library.utils.TxDimenUtil
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUiUtils
import com.hn.library.utils.TxUtils
import com.hn.library.view.group.TxRelativeLayout
import com.hn.library.view.scollorlayout.ScrollableHelper
import com.hn.library.view.scollorlayout.ScrollableLayout
import com.orhanobut.hawk.Hawk
import com.calnotix.chatui.RequestStateListener
import com.calnotix.chatui.bean.enity.MessageInfo
import com.seldarel.bean.TxTabCateBean
import com.seldarel.model.TxBannerModel

import org.greenrobot.eventbus.EventBus

class TxFamilyPlazaActivity : BaseActivity(),RequestStateListener {

    /**
     * Kept in step with mTitles, so index i is both the ViewPager page and the tab;
     * pull-to-refresh and page selection index into it by the current page.
     */
    private val mFragments: MutableList<BaseScollLayFragment> = mutableListOf()
    private val mTitles: MutableList<TxTabCateBean> = mutableListOf()

    /**
     * Last header scroll fraction, currentY / maxY: 0 with the header fully shown and 1 when fully
     * collapsed; the scroll listener compares the new value with it to detect crossings of 0.8.
     */
    private var mScrollFactor = 0f

    /**
     * Contact handles copied from family_info in requestSuccess; the contact dialog opens only
     * when both are non-null.
     */
    private var mWx: String?=null
    private var mQq: String?=null
    private var mStatusBarHeight=0

    /**
     * Set by requestSuccess only for a non-empty family_id other than "0"; while it is empty,
     * tapping the own-family card does nothing.
     */
    private var mMineFamilyId: String?=null
    private var mFamilyPatriarchId: String?=null

    /**
     * Rows for mAdapter, read live by its item count and binding; requestSuccess replaces the
     * whole list and then notifies the adapter.
     */
    private val mUserData= mutableListOf<TxFamilyPlazaDetailModel.DBean.FamilyUserBean>()

    private var mFamilyBiz: TxFamilyBiz?=null
    private var mAdapter: CommRecyclerAdapter?=null

    /**
     * Banner pages in the same order as the MZBannerView pages, so the page index in the click
     * listener indexes this list directly.
     */
    private val mBannerData = mutableListOf<TxBannerModel.DBean.CarouselBean>()

    override fun getContentViewId(): Int {
        return R.layout.tx_activity_family_plaza
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setImmersionStatue()
        setShowTitleBar(false)
        initBanner()
        // The returned status bar height is later subtracted in getInitData when the header's
        // maximum scroll is computed.
        mStatusBarHeight=addLinearStatusBar( findViewById<View>(R.id.mViewTop))

        mFamilyBiz= TxFamilyBiz(this)
        mFamilyBiz?.setListener(this)

        findViewById<PtrClassicFrameLayout>(R.id.mRefresh).setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Refresh goes to the fragment on the visible page; the size check makes a pull a
                // no-op if no fragment exists at that index.
                if (mFragments.size > findViewById<ViewPager>(R.id.mViewPager).getCurrentItem()) {
                    mFragments[findViewById<ViewPager>(R.id.mViewPager).getCurrentItem()].pullToRefresh()
                }
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // A pull starts only when the ScrollableLayout allows it, and then only if the
                // default check finds the content can be pulled down.
                return if (findViewById<ScrollableLayout>(R.id.mScrollableLayout).isCanPullToRefresh) {
                    PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                } else false
            }
        })

        findViewById<PtrClassicFrameLayout>(R.id.mRefresh).setPinContent(true)
        findViewById<ScrollableLayout>(R.id.mScrollableLayout).setOnScrollListener(object : ScrollableLayout.OnScrollListener {
            override fun onScroll(currentY: Int, maxY: Int) {
                synchronized(this) {
                    // The factor equals currentY / maxY; for example currentY 300 and maxY 400
                    // give 0.75.
                    val scroll = currentY * 10 * 0.1f / maxY
                    // The new value is tested against the previous mScrollFactor, so the status
                    // bar changes only on a crossing: 0.75 to 0.85 switches to the light style,
                    // and 0.85 to 0.7 cancels it. This is why mScrollFactor is updated only after
                    // this test.
                    if (scroll > 0.8 && mScrollFactor <= 0.8) {
                        TxStatusBarCompat.changeToLightStatusBar(this@TxFamilyPlazaActivity)
                    } else if (scroll <= 0.8 && mScrollFactor > 0.8) {
                        TxStatusBarCompat.cancelLightStatusBar(this@TxFamilyPlazaActivity)
                    }
                    mScrollFactor = (currentY * 10 * 0.1 / maxY).toFloat()
                    findViewById<TextView>(R.id.mTvToolbarTitle).setSelected(mScrollFactor > 0.5)
                    // Alpha is clamped to 1 and blends the bar from transparent to
                    // main_toolbar_color; at 0.25 the bar is a quarter of the way to the toolbar
                    // colour.
                    var alpha = if (mScrollFactor > 1) 1f else mScrollFactor
                    alpha=Math.min(1.0f, alpha)
                    findViewById<LinearLayout>(R.id.mRlBar).setBackgroundColor(ArgbEvaluator().evaluate(alpha, Color.TRANSPARENT, resources.getColor(R.color.main_toolbar_color)) as Int)
                    // Past 0.5 the title turns selected and the back and search icons swap to
                    // their dark variants for the now opaque bar.
                    findViewById<AppCompatImageButton>(R.id.mIvToolbarBack).setImageResource(if (mScrollFactor > 0.5) R.drawable.ic_back_black else R.drawable.ic_back_white)
                    findViewById<ImageView>(R.id.mTvToolbarSubtitle).setImageResource(if (mScrollFactor > 0.5) R.drawable.icon_home_search else R.drawable.tx_icon_search_white)
                }
            }
        })
        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                setCheckTitle(position)
                // The ScrollableLayout is pointed at the new page's fragment so the header and
                // that page scroll together; the cast requires each fragment to be a
                // ScrollableContainer.
                findViewById<ScrollableLayout>(R.id.mScrollableLayout).getHelper().setCurrentScrollableContainer(mFragments[position] as ScrollableHelper.ScrollableContainer)
                // While the header is not fully collapsed, the newly selected page is scrolled
                // back to its top.
                if (mScrollFactor < 1 && position < mFragments.size) {
                    mFragments[position].gotoTop()
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        findViewById<AppCompatImageButton>(R.id.mIvToolbarBack).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.mTvToolbarSubtitle).setOnClickListener {
            openActivity(TxSearchFamilyActivity::class.java)
        }

        findViewById<TextView>(R.id.mTvCreateFamily).setOnClickListener {
            // createFamilyPower shows a progress indicator while requesting and closes it with
            // done() on either outcome. Success opens the create screen, and failure shows the
            // message as a toast. Each callback returns early once the activity is finishing.
            mFamilyBiz?.createFamilyPower(object : BaseRequestStateListener{
                override fun requestFail(type: String?, code: Int, msg: String?) {
                    if (isFinishing) {
                        return
                    }
                    done()
                    TxToastUtils.showCenterToast(msg)
                }

                override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                    if (isFinishing) {
                        return
                    }
                    done()

                    openActivity(TxFamilyCreateActivity::class.java)
                }

                override fun requesting() {
                    if (isFinishing) {
                        return
                    }
                    showDoing("",true,null)
                }

            })

        }

        findViewById<RelativeLayout>(R.id.mRlHaveFamily).setOnClickListener {
            // mMineFamilyId stays empty until a detail response carries a real family id.
            if(TextUtils.isEmpty(mMineFamilyId)){
                return@setOnClickListener
            }
            TxFamilyDetailActivity.luncher(this, mMineFamilyId?:"")
        }

        findViewById<TextView>(R.id.mTvFamilyOwnerName).setOnClickListener {
            if(TextUtils.isEmpty(mFamilyPatriarchId)){
                return@setOnClickListener
            }
            TxARouterUtil.getInstance().startActivityUserHome(mFamilyPatriarchId ?:"")
        }
        findViewById<ImageView>(R.id.mIvContact).setOnClickListener {
            // Both handles must have arrived from family_info before the dialog can open.
            if(mWx!=null&&mQq!=null) {
                TxContactPlatformDialog.newInstance(mWx?:"", mQq?:"").show(supportFragmentManager,"")
            }
        }
        // Assigning flags replaces every paint flag, anti-alias included, with underline only;
        // that is why anti-alias is switched back on in the next line.
        findViewById<TextView>(R.id.mTvFamilyOwnerName).getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.mTvFamilyOwnerName).getPaint().isAntiAlias = true//抗锯齿

        // The adapter is built here because the next lines attach it to the RecyclerView.
        initAdapter()

        findViewById<RecyclerView>(R.id.mRecyclerUser).adapter=mAdapter

        findViewById<RecyclerView>(R.id.mRecyclerUser).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mRecyclerUser).layoutManager=TxWrapLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
    }

    /**
     * Builds the member strip adapter over mUserData, with one layout for every row: avatar,
     * nickname and a role badge. For the roles "patriarch" and "deputy" the badge gets its icon
     * and setGone(..., true); every other role gets setGone(..., false). A tapped row opens that
     * member's home page by family_user_id. The index guards skip positions beyond the current
     * list.
     */
    fun initAdapter(){
        mAdapter=object :CommRecyclerAdapter(){
            override fun getItemCount(): Int {
                return mUserData.size
            }

            override fun getLayoutID(position: Int): Int {
                return R.layout.tx_adapter_family_plaza_user
            }

            override fun onBindView(holder: BaseViewHolder?, position: Int) {
                if (position >= mUserData.size) {
                    return
                }
                FrescoConfig.getGlideGifRoundController(this@TxFamilyPlazaActivity,holder?.getView(R.id.mIvUserImg),
                    mUserData[position].family_user_user_avatar,8)
                holder?.setTextViewText(R.id.mTvUserName,mUserData[position].family_user_user_nickname)
                when(mUserData[position].family_user_role){
                    "patriarch"->{
                        holder?.setImageResource(R.id.mIvType,R.drawable.tx_icon_family_shaikh)
                        holder?.setGone(R.id.mIvType,true)
                    }
                    "deputy"->{
                        holder?.setImageResource(R.id.mIvType,R.drawable.tx_icon_family_leader)
                        holder?.setGone(R.id.mIvType,true)
                    }
                    else->{
                        holder?.setGone(R.id.mIvType,false)
                    }
                }
            }
        }

        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (position >= mUserData.size) {
                    return
                }
                TxARouterUtil.getInstance().startActivityUserHome(mUserData[position].family_user_id)
            }
        })
    }

    /**
     * Clears both lists first, so calling this again does not stack duplicate tabs. Each title
     * carries a list key ("-1", "daily_list", "weekly_list", "general_list") beside its label. The
     * offscreen limit equals the page count, so every page stays alive while the user switches
     * tabs.
     */
    override fun getInitData() {
        mTitles.clear()
        mFragments.clear()
        mTitles.add(TxTabCateBean("1", getString(R.string.recommend),"-1"))
        mTitles.add(TxTabCateBean("2", getString(R.string.day_rank),"daily_list"))
        mTitles.add(TxTabCateBean("3", getString(R.string.week_rank),"weekly_list"))
        mTitles.add(TxTabCateBean("4", getString(R.string.all_rank),"general_list"))
        mFragments.add(TxFamilyListFragment.getInstance())
        mFragments.add(TxFamilyListFragment.getInstance())
        mFragments.add(TxFamilyListFragment.getInstance())
        mFragments.add(TxFamilyListFragment.getInstance())
        findViewById<ViewPager>(R.id.mViewPager).setOffscreenPageLimit(mFragments.size)
        findViewById<ViewPager>(R.id.mViewPager).setAdapter(TxScrollViewPagerAdapter(supportFragmentManager, this.mFragments, this.mTitles))
        findViewById<SlidingTabLayout>(R.id.mSlidTab).setViewPager(findViewById<ViewPager>(R.id.mViewPager))
        // Page 0 is wired and styled directly, so the first tab is correct without waiting for a
        // page-change callback.
        findViewById<ScrollableLayout>(R.id.mScrollableLayout).getHelper().setCurrentScrollableContainer(mFragments[0])
        findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(0)
        findViewById<SlidingTabLayout>(R.id.mSlidTab).setCurrentTab(0)
        setCheckTitle(0)
        // The maximum scroll is computed after the header's first layout: its height minus the
        // status bar and a 44dp toolbar. For example 900px − 72px − 132px (44dp at density 3)
        // gives 696px, which leaves the toolbar strip on screen when collapsed. The listener
        // removes itself so this runs only once.
        findViewById<TxRelativeLayout>(R.id.mRlHead).getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<ScrollableLayout>(R.id.mScrollableLayout).setScrollMaxY(findViewById<TxRelativeLayout>(R.id.mRlHead).getHeight() - mStatusBarHeight - TxDimenUtil.dp2px(this@TxFamilyPlazaActivity, 44f))
                findViewById<TxRelativeLayout>(R.id.mRlHead).getViewTreeObserver().removeGlobalOnLayoutListener(this)
            }
        })
        // On success the page list is cleared and refilled only when the carousel is non-empty,
        // and only then is the banner started. The banner container is always hidden when
        // isInformationMarket is set; otherwise it shows only if pages exist. On error the
        // container follows whatever pages are already held.
        TxAppConfigUtil.getInstance().getBanner("family", object : TxAppConfigUtil.OnConfigListener{
            override fun onSuccess(obj: Any?) {
                val model = obj as TxBannerModel?
                mBannerData.clear()
                if (model?.d?.carousel != null && model.d?.carousel?.size ?: 0 > 0) {
                    mBannerData.addAll(model.d?.carousel ?: mutableListOf())
                    findViewById<MZBannerView>(R.id.mBanner).setPages(mBannerData) { TxBannerAdapter() }
                    startBanner()
                }
                when (TxAppConfigUtil.getInstance().isInformationMarket) {
                    true -> if (findViewById<TxRelativeLayout>(R.id.mRlBanner) != null) findViewById<TxRelativeLayout>(R.id.mRlBanner).setVisibility(View.GONE)
                    else -> if (findViewById<TxRelativeLayout>(R.id.mRlBanner) != null) findViewById<TxRelativeLayout>(R.id.mRlBanner).setVisibility(if (mBannerData.size > 0) View.VISIBLE else View.GONE)
                }
            }

            override fun onError(errCode: Int, msg: String?) {
                if (findViewById<TxRelativeLayout>(R.id.mRlBanner) != null) findViewById<TxRelativeLayout>(R.id.mRlBanner).setVisibility(if (mBannerData.size > 0) View.VISIBLE else View.GONE)
            }
        })
    }

    /**
     * Returns early if the layout has no banner view. A page click is ignored for an out-of-range
     * index or for a page whose carousel_url equals ConvenientBanner.NO_IMAGE. Any other page's
     * model is posted to the default EventBus.
     */
    private fun initBanner() {
        if(findViewById<MZBannerView>(R.id.mBanner)==null){
            return
        }
        findViewById<MZBannerView>(R.id.mBanner).setIndicatorVisible(true)
        findViewById<MZBannerView>(R.id.mBanner).setIndicatorRes(com.hn.library.R.drawable.indicator_selected, R.drawable.tx_icon_banner_select)
        findViewById<MZBannerView>(R.id.mBanner).setBannerPageClickListener { view, i ->
            if (i >= 0 && i <= mBannerData.size - 1 && mBannerData.get(i) != null) {
                if (ConvenientBanner.NO_IMAGE == mBannerData.get(i).getCarousel_url()) {
                    return@setBannerPageClickListener
                }
                EventBus.getDefault().post(mBannerData.get(i))
            }
        }
    }

    /**
     * Called from onResume and after the banner loads, so whichever happens later starts autoplay;
     * it does nothing with no pages.
     */
    fun startBanner() {
        if (findViewById<MZBannerView>(R.id.mBanner) != null && mBannerData.size > 0) {
            findViewById<MZBannerView>(R.id.mBanner).start()
        }
    }

    private fun stopBanner() {
        if (findViewById<MZBannerView>(R.id.mBanner) != null) {
            findViewById<MZBannerView>(R.id.mBanner).pause()
        }
    }

    /**
     * Shows the create prompt at once for a user who has not joined a family, before the detail
     * response arrives. The detail is requested on every resume, so the header also refreshes
     * after returning from other screens.
     */
    override fun onResume() {
        super.onResume()

        if(!TxUserControl.getInstance().haveJoinFamily()){
            findViewById<LinearLayout>(R.id.mLlCreate).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.mRlHaveFamily).visibility=View.GONE
        }

        mFamilyBiz?.getMyFamilyPlazaDetail()

        startBanner()
        getFamilyRecommend()
    }

    private fun getFamilyRecommend(){
        // The persisted Hawk flag makes the recommendation a one-time event: once set, no request
        // is made again. It is set after the dialog is shown or on failure. Success while
        // finishing, or with isInformationMarket set, leaves the flag unset, so the request runs
        // again on the next resume.
        if(Hawk.contains("FAMILY_RECOMMEND_DIALOG")){
            return
        }
        TxFamilyBiz.recommendFamily(object : BaseRequestStateListener{
            override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                if (isFinishing) {
                    return
                }
                if (TxAppConfigUtil.getInstance().isInformationMarket){
                    return
                }
                val family_recommend = obj as TxFamilyRecommendModel.DBean
                TxFamilyRecommendDialog.newInstance(family_recommend.family_avatar,
                        family_recommend.family_name,
                        family_recommend.family_remark,
                        family_recommend.family_id).show(supportFragmentManager,"")
                Hawk.put<Boolean>("FAMILY_RECOMMEND_DIALOG",true)
            }

            override fun requestFail(type: String?, code: Int, msg: String?) {
                Hawk.put<Boolean>("FAMILY_RECOMMEND_DIALOG",true)
            }

            override fun requesting() {

            }
        })
    }

    /**
     * Banner autoplay is paused while the activity is not in the foreground and restarted in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        stopBanner()
    }

    /**
     * Visits every tab index, enlarging the selected tab and resetting all others; any exception
     * thrown by the tab layout is swallowed.
     */
    private fun setCheckTitle(position: Int) {
        if (isFinishing) {
            return
        }
        if (findViewById<SlidingTabLayout>(R.id.mSlidTab) == null) {
            return
        }
        try {
            var i = 0
            val lastIndex = mTitles.size - 1
            while (i <= lastIndex) {
                if (i == position) {
                    setTabTextStateTitle(position, true, findViewById<SlidingTabLayout>(R.id.mSlidTab))
                } else {
                    setTabTextStateTitle(i, false, findViewById<SlidingTabLayout>(R.id.mSlidTab))
                }
                i++
            }
        } catch (e: Exception) {
        }
    }

    override fun setTabTextStateTitle(position: Int, isCheck: Boolean, mSlidTab: SlidingTabLayout?) {

        if (mSlidTab == null) {
            return
        }
        val textview = mSlidTab.getTitleView(position)
        textview?.apply {
            // setTextSize(float) is in sp, so the selected tab is 16sp and the others are 14sp.
            val size = if (isCheck) 16f else 14f
            setTextSize(size)
        }
    }


    /**
     * Closes the pull-to-refresh header through TxUiUtils.
     */
    fun refreshComplete() {
        TxUiUtils.closeRefresh(findViewById<PtrClassicFrameLayout>(R.id.mRefresh))
    }

    override fun requesting() {

    }

    /**
     * Only a failed plaza-detail request changes the UI; it falls back to showing the create
     * prompt and hiding the family card.
     */
    override fun requestFail(type: String?, code: Int, msg: String?, info: MessageInfo?) {
        if (isFinishing) {
            return
        }
        when (type) {
            mFamilyBiz?.FamilyPlazaDetail->{
                findViewById<RelativeLayout>(R.id.mRlHaveFamily).visibility=View.GONE
                findViewById<LinearLayout>(R.id.mLlCreate).visibility=View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * A plaza-detail result with a family_id that is empty or "0" means no family and shows the
     * create prompt. Any other id fills the header: avatar, blurred background, name, patriarch,
     * two-decimal prestige and remark. The member list is replaced only when family_user is
     * present; otherwise the previous members stay. The contact handles are read from family_info
     * whichever branch ran.
     */
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (isFinishing) {
            return
        }

        when(type){
            mFamilyBiz?.FamilyPlazaDetail->{
                val model=obj as TxFamilyPlazaDetailModel?
                val family_id = model?.d?.family_id
                if(!TextUtils.isEmpty(family_id)){
                    if("0"!=family_id){
                        mMineFamilyId=family_id
                        findViewById<RelativeLayout>(R.id.mRlHaveFamily).visibility=View.VISIBLE
                        findViewById<LinearLayout>(R.id.mLlCreate).visibility=View.GONE
                        FrescoConfig.getGlideGifRoundController(this,findViewById<ImageView>(R.id.mIvFamilyHead),model?.d?.family_avatar,8)
                        FrescoConfig.getBlurBigImageController(findViewById<FrescoImageView>(R.id.mIvImg),model?.d?.family_avatar,12)
                        findViewById<TextView>(R.id.mTvFamilyName).setText(model?.d?.family_name)

                        findViewById<TextView>(R.id.mTvFamilyOwnerName).setText(model?.d?.family_patriarch_name)
                        mFamilyPatriarchId=model?.d?.family_patriarch_user_id
                        // family_prestige is formatted by TxUtils.setTwoPoints and inserted into
                        // the family_all_value_num string.
                        findViewById<TextView>(R.id.mTvFamilyValue).setText(String.format(TxUiUtils.getString(R.string.family_all_value_num),TxUtils.setTwoPoints(model?.d?.family_prestige)))

                        findViewById<TextView>(R.id.mTvFamilySign).setText(model?.d?.family_remark)

                        val family_user = model?.d?.family_user
                        if(family_user!=null){
                            mUserData.clear()
                            mUserData.addAll(family_user)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }else{
                        findViewById<RelativeLayout>(R.id.mRlHaveFamily).visibility=View.GONE
                        findViewById<LinearLayout>(R.id.mLlCreate).visibility=View.VISIBLE
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.mRlHaveFamily).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.mLlCreate).visibility=View.VISIBLE
                }

                if(model?.d?.family_info!=null){
                    mWx=model.d?.family_info?.wx_config
                    mQq=model.d?.family_info?.qq_config
                }
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

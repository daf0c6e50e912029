// Stand-in for the Kotlin Android Extensions synthetic accessors of layout tx_activity_family_detail
// (the compiler plugin no longer runs): one property per view id the Activity uses.
package kotlinx.android.synthetic.main.tx_activity_family_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.fresco.FrescoImageView
import com.hn.library.loadstate.TxLoadingLayout
import com.hn.library.progressbar.progress.MagicProgressCircle
import com.hn.library.view.group.TxObservableScrollView

val Activity.mLoadLayout: TxLoadingLayout get() = findViewById(com.xg.shuimi.R.id.mLoadLayout)
val Activity.mScrollView: TxObservableScrollView get() = findViewById(com.xg.shuimi.R.id.mScrollView)
val Activity.mIvImg: FrescoImageView get() = findViewById(com.xg.shuimi.R.id.mIvImg)
val Activity.mRlBar: RelativeLayout get() = findViewById(com.xg.shuimi.R.id.mRlBar)
val Activity.mIvToolbarBack: ImageView get() = findViewById(com.xg.shuimi.R.id.mIvToolbarBack)
val Activity.mTvToolbarSubtitle: ImageView get() = findViewById(com.xg.shuimi.R.id.mTvToolbarSubtitle)
val Activity.mIvFamilyHead: FrescoImageView get() = findViewById(com.xg.shuimi.R.id.mIvFamilyHead)
val Activity.mTvFamilyName: TextView get() = findViewById(com.xg.shuimi.R.id.mTvFamilyName)
val Activity.mTvFamilyId: TextView get() = findViewById(com.xg.shuimi.R.id.mTvFamilyId)
val Activity.mIvSign: ImageView get() = findViewById(com.xg.shuimi.R.id.mIvSign)
val Activity.mProgressCircle: MagicProgressCircle get() = findViewById(com.xg.shuimi.R.id.mProgressCircle)
val Activity.mTvLvLeft: TextView get() = findViewById(com.xg.shuimi.R.id.mTvLvLeft)
val Activity.mTvLvRight: TextView get() = findViewById(com.xg.shuimi.R.id.mTvLvRight)
val Activity.mTvNowActive: TextView get() = findViewById(com.xg.shuimi.R.id.mTvNowActive)
val Activity.mTvNextActive: TextView get() = findViewById(com.xg.shuimi.R.id.mTvNextActive)
val Activity.mTvWeekRank: TextView get() = findViewById(com.xg.shuimi.R.id.mTvWeekRank)
val Activity.mTvAllRank: TextView get() = findViewById(com.xg.shuimi.R.id.mTvAllRank)
val Activity.mFamilyNotice: TextView get() = findViewById(com.xg.shuimi.R.id.mFamilyNotice)
val Activity.mTvFamilyIntro: TextView get() = findViewById(com.xg.shuimi.R.id.mTvFamilyIntro)
val Activity.mRlShaikh: RelativeLayout get() = findViewById(com.xg.shuimi.R.id.mRlShaikh)
val Activity.mIvShaikh: FrescoImageView get() = findViewById(com.xg.shuimi.R.id.mIvShaikh)
val Activity.mTvFamilyShaikhName: TextView get() = findViewById(com.xg.shuimi.R.id.mTvFamilyShaikhName)
val Activity.mTvSex: TextView get() = findViewById(com.xg.shuimi.R.id.mTvSex)
val Activity.mIvCharmLv: ImageView get() = findViewById(com.xg.shuimi.R.id.mIvCharmLv)
val Activity.mIvRichLv: ImageView get() = findViewById(com.xg.shuimi.R.id.mIvRichLv)
val Activity.mIvRealName: ImageView get() = findViewById(com.xg.shuimi.R.id.mIvRealName)
val Activity.mIvRealPeople: ImageView get() = findViewById(com.xg.shuimi.R.id.mIvRealPeople)
val Activity.mTvFamilyNum: TextView get() = findViewById(com.xg.shuimi.R.id.mTvFamilyNum)
val Activity.mRecyclerUser: RecyclerView get() = findViewById(com.xg.shuimi.R.id.mRecyclerUser)
val Activity.mLlTourist: LinearLayout get() = findViewById(com.xg.shuimi.R.id.mLlTourist)
val Activity.mTvButton: TextView get() = findViewById(com.xg.shuimi.R.id.mTvButton)
val Activity.mTvJoinGroup: TextView get() = findViewById(com.xg.shuimi.R.id.mTvJoinGroup)
val Activity.mLlMineFamily: LinearLayout get() = findViewById(com.xg.shuimi.R.id.mLlMineFamily)
val Activity.mTvMineFamily: TextView get() = findViewById(com.xg.shuimi.R.id.mTvMineFamily)
val Activity.mTvInviteMem: TextView get() = findViewById(com.xg.shuimi.R.id.mTvInviteMem)
val Activity.mViewEmpty: View get() = findViewById(com.xg.shuimi.R.id.mViewEmpty)

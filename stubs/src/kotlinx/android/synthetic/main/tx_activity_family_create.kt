// Stand-in for the Kotlin Android Extensions synthetic accessors of layout tx_activity_family_create
// (the compiler plugin no longer runs): one property per view id the Activity uses.
package kotlinx.android.synthetic.main.tx_activity_family_create

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.hn.library.fresco.FrescoImageView

val Activity.mEtName: EditText get() = findViewById(com.xg.shuimi.R.id.mEtName)
val Activity.mEtIntro: EditText get() = findViewById(com.xg.shuimi.R.id.mEtIntro)
val Activity.mTvNameNum: TextView get() = findViewById(com.xg.shuimi.R.id.mTvNameNum)
val Activity.mTvIntroNum: TextView get() = findViewById(com.xg.shuimi.R.id.mTvIntroNum)
val Activity.mIvFamilyHead: FrescoImageView get() = findViewById(com.xg.shuimi.R.id.mIvFamilyHead)
val Activity.mTvCreate: TextView get() = findViewById(com.xg.shuimi.R.id.mTvCreate)
val Activity.mTvNoPass: TextView get() = findViewById(com.xg.shuimi.R.id.mTvNoPass)

// Stand-in for the Kotlin Android Extensions synthetic accessors of layout tx_activity_bind_invite_code
// (the compiler plugin no longer runs): one property per view id the Activity uses.
package kotlinx.android.synthetic.main.tx_activity_bind_invite_code

import android.app.Activity
import android.widget.EditText
import android.widget.TextView

val Activity.mTvBind: TextView get() = findViewById(com.xg.shuimi.R.id.mTvBind)
val Activity.mEtInviteCode: EditText get() = findViewById(com.xg.shuimi.R.id.mEtInviteCode)

/*
 * Edits a family's name, intro and avatar on a screen prefilled from the intent extras that
 * luncher packs. Two text watchers cap the name at 10 and the intro at 200 characters, update the
 * counters and call canCreateFamily to refresh the submit button. Tapping the avatar asks for
 * storage permission, opens the picture picker and uploads the compressed image; a successful
 * upload replaces mHeadUrl with the returned key. Submit validates the fields and calls
 * mFamilyBiz.editFamilyMessage, whose outcome arrives through requesting, requestSuccess and
 * requestFail. mHeadUrlPass is shared by the upload callback, the 10020 failure branch and
 * canCreateFamily.
 */
package com.eldevan.library.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.control.TxPictureSelectControl
import com.eldevan.library.R
import com.eldevan.library.TxFamilyBiz
import com.hn.library.base.BaseActivity
import com.hn.library.control.TxUpLoadPhotoControl
import com.hn.library.fresco.FrescoConfig
import com.hn.library.permission.TxCheckPermissionUtil
import com.hn.library.utils.TxKeyboardUtil
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUiUtils
import com.hn.library.utils.TxUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener
import com.calnotix.chatui.RequestStateListener
import com.calnotix.chatui.bean.enity.MessageInfo
import com.calnotix.chatui.widget.EmotionInputDetector
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.tx_activity_family_edit_message.*

/**
 * 家族 - 编辑家族信息页
 */
class TxFamilyEditMessageActivity : BaseActivity(), RequestStateListener {

    // Created in onCreateNew with this activity as its listener, so its results come back to
    // requestSuccess and requestFail here.
    private var mFamilyBiz: TxFamilyBiz? = null
    // Starts as the "avatar" extra and is replaced by the upload key; if it is null or empty,
    // submit shows a toast and stops.
    private var mHeadUrl: String? = null
    // Set to false only when the server answers 10020, and back to true after a successful upload;
    // it drives the button's selected state and mTvNoPass.
    private var mHeadUrlPass = true

    override fun getContentViewId(): Int = R.layout.tx_activity_family_edit_message

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setTitle(R.string.family_edit_message)
        setShowBack(true)
        setShowSubTitle(true)

        mFamilyBiz = TxFamilyBiz(this)
        mFamilyBiz?.setListener(this)

        // intent 数据回显
        val familyName = intent.getStringExtra("name")
        val familyIntro = intent.getStringExtra("remark")
        mHeadUrl = intent.getStringExtra("avatar")

        FrescoConfig.getController(mIvFamilyHead, mHeadUrl)
        mEtName.setText(familyName)
        mEtIntro.setText(familyIntro)

        // Name watcher: onTextChanged stores the current text in temp, and afterTextChanged reads
        // it together with the cursor range.
        mEtName.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var editStart: Int = 0
            private var editEnd: Int = 0
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                editStart = mEtName.selectionStart
                editEnd = mEtName.selectionEnd
                // The counter is written only while the text is within the limit. After a trim,
                // setText below runs this watcher again with the shorter text, and that pass shows
                // 10/10.
                if (temp!!.length <= 10) mTvNameNum.text = "${temp!!.length}/10"
                if (temp!!.length > 10) {
                    try {
                        // The excess characters before the cursor are dropped in one pass;
                        // pasting 3 characters into a 9-character name gives 12, and the 2
                        // characters before the cursor are removed.
                        val excess = temp!!.length - 10
                        s!!.delete(editStart - excess, editEnd)
                        val tmpSelection = editStart - excess
                        // setText puts the cursor at the start, so the saved position is restored
                        // afterwards with setSelection.
                        mEtName.setText(s)
                        mEtName.setSelection(tmpSelection)
                    } catch (error: Exception) {
                    }
                }
                // Runs after every edit, including the re-entrant pass caused by setText.
                canCreateFamily()
            }
        })

        mEtIntro.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var editStart: Int = 0
            private var editEnd: Int = 0
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                editStart = mEtIntro.selectionStart
                editEnd = mEtIntro.selectionEnd
                if (temp!!.length <= 200) mTvIntroNum.text = "${temp!!.length}/200"
                if (temp!!.length > 200) {
                    try {
                        // Same trimming as the name with a limit of 200. For example, with 198
                        // characters and the cursor at the end, pasting 5 gives 203, so excess is
                        // 3, the range 200..203 is deleted, and the cursor ends at 200.
                        val excess = temp!!.length - 200
                        s!!.delete(editStart - excess, editEnd)
                        val tmpSelection = editStart - excess
                        mEtIntro.setText(s)
                        mEtIntro.setSelection(tmpSelection)
                    } catch (error: Exception) {
                    }
                }
                canCreateFamily()
            }
        })
        // 记录软键盘高度
        TxKeyboardUtil(this).setOnKeyboardChangeListener(object : TxKeyboardUtil.KeyboardChangeListener {
            override fun onKeyboardShow(keyboardHight: Int) {
                // Only heights above 660 are passed to EmotionInputDetector; smaller reported
                // heights leave its stored value unchanged.
                if (keyboardHight > 660) EmotionInputDetector.setSoftInputHeight(keyboardHight)
            }

            override fun onKeyboardHide() {}
        })
        // Touching the background hides the keyboard for both fields. Returning false leaves the
        // touch unconsumed.
        mRlParent.setOnTouchListener { _, _ ->
            TxUtils.hideSoftInputFrom(mEtName, this)
            TxUtils.hideSoftInputFrom(mEtIntro, this)
            false
        }
        // Sets the initial button state from the prefilled text and avatar flag.
        canCreateFamily()
    }

    override fun getInitData() {
        mIvFamilyHead.setOnClickListener {
            TxUtils.hideSoftInputFrom(mEtName, this)
            TxUtils.hideSoftInputFrom(mEtIntro, this)
            checkPermission()
        }
        mTvCreate.setOnClickListener {
            TxUtils.hideSoftInputFrom(mEtName, this)
            TxUtils.hideSoftInputFrom(mEtIntro, this)
            // The checks run in this order, and each failure stops at its own toast: a missing
            // avatar or blank field, then a trimmed name shorter than 2, then an intro shorter
            // than 8, then a rejected avatar. For example, the name "A" with a 10-character intro
            // gets the name-length toast.
            if (TextUtils.isEmpty(mHeadUrl) ||
                    TextUtils.isEmpty(mEtName.text.toString().trim { it <= ' ' }) ||
                    TextUtils.isEmpty(mEtIntro.text.toString().trim { it <= ' ' })) {
                TxToastUtils.showCenterToast(R.string.can_input_all_message_edit_family)
                return@setOnClickListener
            }
            if (mEtName.text.toString().trim { it <= ' ' }.length < 2) {
                TxToastUtils.showCenterToast(R.string.family_create_name_length)
                return@setOnClickListener
            }
            if (mEtIntro.text.toString().trim { it <= ' ' }.length < 8) {
                TxToastUtils.showCenterToast(R.string.family_create_remark_length)
                return@setOnClickListener
            }
            if (!mHeadUrlPass) {
                TxToastUtils.showCenterToast(R.string.can_upload_pass_image_create_family)
                return@setOnClickListener
            }
            // Sends the trimmed intro, the current avatar key and the trimmed name; busy and
            // result handling follow through the listener callbacks.
            mFamilyBiz?.editFamilyMessage(mEtIntro.text.toString().trim(), mHeadUrl, mEtName.text.toString().trim())
        }
    }

    // 检查能不能编辑家族信息
    fun canCreateFamily() {
        // Marks the button only when both trimmed fields are non-empty and the avatar has not been
        // rejected. It does not apply the length rules, which the click handler checks again.
        mTvCreate.isSelected = (!TextUtils.isEmpty(mEtName.text.toString().trim { it <= ' ' }) &&
                !TextUtils.isEmpty(mEtIntro.text.toString().trim { it <= ' ' }) && mHeadUrlPass)
        mTvNoPass?.visibility = if (mHeadUrlPass) View.GONE else View.VISIBLE
    }

    /**
     * 选择图片
     */
    private fun checkPermission() {
        // Each asynchronous step below checks isFinishing again, because the activity may close
        // while permission or picking is pending.
        if (isFinishing) return
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(object :
                TxCheckPermissionUtil.OnCheckPermissionListener {
            override fun onGranted() {
                if (isFinishing) return
                TxPictureSelectControl.getInstance().selectPictureImage(this@TxFamilyEditMessageActivity,
                        true, true, true, false, object :
                        OnResultCallbackSingleListener<LocalMedia> {
                    override fun onCancel() {
                    }

                    override fun onResult(result: LocalMedia) {
                        if (isFinishing) return
                        // Only the compressed path is used. If it is empty, the pick is ignored
                        // and the avatar stays as it was.
                        if (!TextUtils.isEmpty(result.compressPath)) {
                            FrescoConfig.getControllerFile(mIvFamilyHead, result.compressPath)
                            // The preview updates at once, but mHeadUrl keeps its old value until
                            // the upload reports success.
                            uploadAvatar(result.compressPath)
                        }
                    }
                })
            }

            override fun onDenied(message: String) {
            }

            override fun rationale(go: Boolean) {
            }

        }).checkPermission(this, *arrayOf(Permission.Group.STORAGE))
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(result: String) {
        TxUpLoadPhotoControl.getTenSign(result, 1, "avatar", object : TxUpLoadPhotoControl.UpStutaListener {
            override fun uploadError(code: Int, msg: String) {
                if (isFinishing) return
                //对文件上传错误做处理
                TxToastUtils.showCenterToast(msg)
            }

            override fun uploadProgress(progress: Int) {
            }

            override fun uploadSuccess(key: String, token: Any?, type: Int) {
                if (isFinishing) return
                // The uploaded key becomes the avatar sent on submit, and clearing the rejection
                // lets the button be selected again.
                mHeadUrl = key
                mHeadUrlPass = true
                canCreateFamily()
            }
        })
    }

    companion object {
        /**
         * Puts the extras that onCreateNew reads back: "avatar", "name" and "remark".
         */
        fun luncher(activity: Context, groupId: String?, avatar: String?, name: String?, remark: String?) {
            activity.startActivity(Intent(activity, TxFamilyEditMessageActivity::class.java)
                    .putExtra("groupId", groupId)
                    .putExtra("avatar", avatar)
                    .putExtra("name", name)
                    .putExtra("remark", remark))
        }
    }

    // done() closes the progress opened in requesting before any branch runs. Code 10020 marks the
    // avatar as rejected and shows mTvNoPass. Code 10022 shows a tip dialog that finishes the
    // screen when dismissed. Any other code shows the server message.
    override fun requestFail(type: String?, code: Int, msg: String?, info: MessageInfo?) {
        if (isFinishing) return
        done()
        when (code) {
            10020 -> {
                mHeadUrlPass = false
                mTvNoPass?.visibility = View.VISIBLE
            }
            10022 -> {
                setTipDialog(getString(R.string.family_have_dissolve), 0, {
                    if (!isFinishing) finish()
                })
            }
            else -> {
                TxToastUtils.showCenterToast(msg)
            }
        }
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (isFinishing) return
        done()
        when (type) {
            // Only the edit request type shows the success tip and then closes the screen; other
            // types just close the progress.
            mFamilyBiz?.FamilyEdit -> {
                setTipDialog(TxUiUtils.getString(R.string.save_success), 2, object : BaseActivity.OnTipDismissListener {
                    override fun onTipDisMiss() {
                        if (isFinishing) return
                        finish()
                    }
                })
            }
        }
    }

    override fun requesting() {
        // Opened for every request started by mFamilyBiz and closed by done() in both result
        // callbacks.
        showDoing("", true, null)
    }
}

/*
 * Collects a family avatar, a name and an introduction, then asks TxFamilyBiz to create the
 * family. Picking an avatar runs a storage-permission check, then the picture selector, then an
 * upload whose returned key becomes mHeadUrl and sets mHeadUrlPass. Both text fields cap their
 * length in afterTextChanged and then call canCreateFamily, which keeps the create button's
 * selected state and the rejection hint in step with the inputs. The activity registers itself as
 * the biz listener, so requesting, requestSuccess and requestFail receive the create call's
 * progress and result.
 */
package com.eldevan.library.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.control.TxPictureSelectControl
import com.eldevan.library.R
import com.eldevan.library.TxFamilyBiz
import com.eldevan.library.entity.model.TxFamilySingleModel
import com.hn.library.TxARouterUtil
import com.hn.library.base.BaseActivity
import com.hn.library.control.TxUpLoadPhotoControl
import com.hn.library.control.TxUserControl
import com.hn.library.fresco.FrescoConfig
import com.hn.library.permission.TxCheckPermissionUtil
import com.hn.library.utils.TxKeyboardUtil
import com.hn.library.utils.TxToastUtils
import com.hn.library.utils.TxUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener
import com.calnotix.chatui.RequestStateListener
import com.calnotix.chatui.bean.enity.MessageInfo
import com.calnotix.chatui.widget.EmotionInputDetector
import com.seldarel.bean.TxChatFriendMsgBean
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.tx_activity_family_create.*

/**
 * 创建家族
 */
class TxFamilyCreateActivity : BaseActivity(), RequestStateListener {
    override fun getContentViewId(): Int {
        return R.layout.tx_activity_family_create
    }

    // mFamilyBiz is built here, with this activity as its listener, before getInitData wires the
    // create button that calls it.
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(true)
        setShowBack(true)
        setTitle(R.string.family_create)
        mFamilyBiz = TxFamilyBiz(this).apply {
            setListener(this@TxFamilyCreateActivity)
        }
        mEtName.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var editStart = 0
            private var editEnd = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // temp holds the latest text so that afterTextChanged can measure it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable?) {
                editStart = mEtName.selectionStart
                editEnd = mEtName.selectionEnd
                // The counter is only written while the text fits. When it is trimmed, setText
                // runs this watcher again with the shorter text, and that second pass updates the
                // counter.
                if (temp!!.length <= 10) {
                    mTvNameNum.text = "${temp!!.length}/10"
                }
                if (temp!!.length > 10) {
                    try {
                        // This removes the excess characters just before the cursor in one step.
                        // For example, typing an 11th character at the end gives editStart 11 and
                        // deletes range 10..11, which leaves 10 characters. Any exception from the
                        // delete or the reselect is swallowed.
                        val excess = temp!!.length - 10
                        s!!.delete(editStart - excess, editEnd)
                        val tempSelection = editStart - excess
                        mEtName.setText(s)
                        mEtName.setSelection(tempSelection)
                    } catch (e: Exception) {

                    }
                }
                canCreateFamily()
            }
        })
        mEtIntro.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var editStart = 0
            private var editEnd = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable?) {
                editStart = mEtIntro.selectionStart
                editEnd = mEtIntro.selectionEnd
                if (temp!!.length <= 200) {
                    mTvIntroNum.text = "${temp!!.length}/200"
                }
                if (temp!!.length > 200) {
                    try {
                        // This trims the intro the same way as the name. For example, pasting 5
                        // characters at the end of a 198-character intro gives length 203, excess
                        // 3 and editStart 203. It deletes 200..203 and leaves the cursor at 200.
                        val excess = temp!!.length - 200
                        s!!.delete(editStart - excess, editEnd)
                        val tempSelection = editStart - excess
                        mEtIntro.setText(s)
                        mEtIntro.setSelection(tempSelection)
                    } catch (e: Exception) {

                    }
                }
                canCreateFamily()
            }
        })
        // Keyboard heights above 660 are passed to EmotionInputDetector; smaller heights are
        // ignored.
        val txKeyboardUtil = TxKeyboardUtil(this)
        txKeyboardUtil.setOnKeyboardChangeListener(object : TxKeyboardUtil.KeyboardChangeListener {
            override fun onKeyboardHide() {
            }

            override fun onKeyboardShow(keyboardHight: Int) {
                if (keyboardHight > 660) {
                    EmotionInputDetector.setSoftInputHeight(keyboardHight)
                }
            }

        })
        // A touch on the parent layout hides the keyboard for both fields. Returning false leaves
        // the event unconsumed.
        mRlParent.setOnTouchListener(object : android.view.View.OnTouchListener {
            override fun onTouch(view: android.view.View?, event: android.view.MotionEvent?): Boolean {
                TxUtils.hideSoftInputFrom(mEtName, this@TxFamilyCreateActivity)
                TxUtils.hideSoftInputFrom(mEtIntro, this@TxFamilyCreateActivity)
                return false
            }
        })
    }

    override fun getInitData() {
        // The keyboard is hidden before the permission check so the picker opens over a clear
        // screen.
        mIvFamilyHead.setOnClickListener {
            TxUtils.hideSoftInputFrom(mEtName, this)
            TxUtils.hideSoftInputFrom(mEtIntro, this)
            checkPermission()
        }
        mTvCreate.setOnClickListener {
            TxUtils.hideSoftInputFrom(mEtName, this)
            TxUtils.hideSoftInputFrom(mEtIntro, this)
            // The checks run in order: all three values present, trimmed name at least 2, trimmed
            // intro at least 8, avatar passed. For example, a name of " a " trims to length 1 and
            // shows the name-length toast.
            if (!TextUtils.isEmpty(mHeadUrl) && !TextUtils.isEmpty(mEtName.text.toString().trim()) && !TextUtils.isEmpty(mEtIntro.text.toString().trim())) {
                if (mEtName.text.toString().trim().length < 2) {
                    TxToastUtils.showCenterToast(R.string.family_create_name_length)
                    return@setOnClickListener
                }
                if (mEtIntro.text.toString().trim().length < 8) {
                    TxToastUtils.showCenterToast(R.string.family_create_remark_length)
                    return@setOnClickListener
                }
                if (!mHeadUrlPass) {
                    TxToastUtils.showCenterToast(R.string.can_upload_pass_image_create_family)
                    return@setOnClickListener
                }
                mFamilyBiz?.createFamily(mEtName.text.toString().trim(), mEtIntro.text.toString().trim(), mHeadUrl)
            } else {
                TxToastUtils.showCenterToast(R.string.can_input_all_message_create_family)
            }
        }
    }

    // The button is marked selected only when both trimmed texts are non-empty and mHeadUrlPass is
    // true. The click handler separately requires a non-empty mHeadUrl.
    fun canCreateFamily() {
        if (mTvCreate != null) {
            mTvCreate.isSelected = !TextUtils.isEmpty(mEtName.text.toString().trim())
                    && !TextUtils.isEmpty(mEtIntro.text.toString().trim())
                    && mHeadUrlPass
        }
        if (mTvNoPass != null) {
            if (mHeadUrlPass) {
                mTvNoPass.visibility = android.view.View.GONE
            } else {
                mTvNoPass.visibility = android.view.View.VISIBLE
            }
        }
    }

    // Each stage checks isFinishing because the permission, picker and upload callbacks can arrive
    // after the activity has begun closing.
    private fun checkPermission() {
        if (this.isFinishing) {
            return
        }
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(object : TxCheckPermissionUtil.OnCheckPermissionListener {
            override fun onGranted() {
                if (this@TxFamilyCreateActivity.isFinishing) {
                    return
                }
                TxPictureSelectControl.getInstance().selectPictureImage(this@TxFamilyCreateActivity, true, true, true,
                        false, object : OnResultCallbackSingleListener<LocalMedia> {
                    override fun onCancel() {

                    }

                    override fun onResult(result: LocalMedia?) {
                        if (this@TxFamilyCreateActivity.isFinishing) {
                            return
                        }

                        // Only compressPath is used; a result with an empty compressPath leaves
                        // the avatar unchanged.
                        if (!TextUtils.isEmpty(result!!.compressPath)) {
                            // The local file is shown as a preview at once, before the upload
                            // result is known.
                            FrescoConfig.getControllerFile(mIvFamilyHead, result!!.compressPath)
                            uploadAvatar(result!!.compressPath)
                        }
                    }
                })
            }

            override fun onDenied(message: String?) {

            }

            override fun rationale(go: Boolean) {
            }

        }).checkPermission(this, *arrayOf(Permission.Group.STORAGE))
    }

    /** 上传头像  */
    fun uploadAvatar(result: String?) {
        TxUpLoadPhotoControl.getTenSign(result, 1, "avatar", object : TxUpLoadPhotoControl.UpStutaListener {
            override fun uploadProgress(progress: Int) {

            }

            // The returned key becomes the avatar value sent to createFamily. This is the only
            // place that sets mHeadUrlPass back to true after a 10020 rejection.
            override fun uploadSuccess(key: String?, token: Any?, type: Int) {
                if (this@TxFamilyCreateActivity.isFinishing) {
                    return
                }
                mHeadUrl = key
                mHeadUrlPass = true
                canCreateFamily()
            }

            // On failure the preview goes back to the add icon, but mHeadUrl keeps any key from an
            // earlier successful upload.
            override fun uploadError(code: Int, msg: String?) {
                if (this@TxFamilyCreateActivity.isFinishing) {
                    return
                }
                FrescoConfig.getController(mIvFamilyHead, R.drawable.tx_icon_family_create_add)
                TxToastUtils.showCenterToast(msg)
            }
        })
    }

    // done() runs on every success or failure that arrives while the activity is not finishing, to
    // end the progress state started in requesting.
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (this@TxFamilyCreateActivity.isFinishing) {
            return
        }
        done()
        // Only FamilyCreate responses are handled, and their obj is cast to TxFamilySingleModel.
        if (type == mFamilyBiz?.FamilyCreate) {
            val model = obj as TxFamilySingleModel
            if (model.d.haveFamilyId()) {
                // The new family id is stored in TxUserControl before the tip dialog. When the
                // dialog is dismissed, a chat opens with that id, mHeadUrl and the trimmed name,
                // and the screen finishes.
                TxUserControl.getInstance().mineFamilyId = model.d?.family_id!!
                setTipDialog(getString(R.string.family_create_success_hint), 2, object : OnTipDismissListener {
                    override fun onTipDisMiss() {
                        if (this@TxFamilyCreateActivity.isFinishing) {
                            return
                        }
                        TxARouterUtil.getInstance().startActivityChat(TxChatFriendMsgBean(model.d?.family_id!!, mHeadUrl, mEtName.text.toString().trim(), true))
                        finish()
                    }
                })
            } else {
                // A create success without a family id is reported as a failure toast.
                TxToastUtils.showCenterToast(R.string.family_create_fail_hint)
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?, info: MessageInfo?) {
        if (this@TxFamilyCreateActivity.isFinishing) {
            return
        }
        done()
        // Code 10020 marks the avatar as not passed and shows the hint, so the click handler
        // blocks creation until a new upload succeeds. Every failure shows the server message.
        if (code == 10020) {
            mHeadUrlPass = false
            if (mTvNoPass != null) {
                mTvNoPass.visibility = android.view.View.VISIBLE
            }
        }
        TxToastUtils.showCenterToast(msg)
    }

    // This shows the doing state with empty text; done() in the two result callbacks ends it.
    override fun requesting() {
        showDoing("", true, null)
    }

    private var mFamilyBiz: TxFamilyBiz? = null
    private var mHeadUrl: String? = null
    // mHeadUrlPass starts true, so the rejection hint stays hidden until a 10020 failure.
    private var mHeadUrlPass: Boolean = true
}

/*
 * Lets the user type a problem description and a contact detail, attach up to four images, and
 * post them all to the feedback endpoint. The images live in mImageData, which a horizontal
 * RecyclerView draws, and the list ends with an "add" tile until it holds four images. Tapping
 * that tile runs checkPermission; once storage access is granted, a single picked image's
 * compressed file goes to upLoadImag. The upload listener registered in initAdapter then puts the
 * returned URL in place of the trailing tile. onViewClicked checks both fields, joins the image
 * URLs and passes everything to feekBack, which closes the screen once the success tip is
 * dismissed.
 */
package cn.nortetia.main.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.message.TxMessageServerActivity;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.group.TxKeyboardLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxLocalImageModel;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 意见反馈
 */
public class TxFeedbackActivity extends BaseActivity {
    @BindView(R.id.mEtReason)
    EditText mEtReason;
    @BindView(R.id.mImageRecycler)
    RecyclerView mImageRecycler;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mKeyBoard)
    TxKeyboardLayout mKeyBoard;
    /**
     * Entries of type "add" are the placeholder tile; any other entry holds an uploaded image URL
     * that is drawn and later submitted.
     */
    private List<TxLocalImageModel> mImageData = new ArrayList<>();
    private CommRecyclerAdapter mImageAdapter;
    /**
     * Rebuilt on every submit from the non-"add" entries of mImageData, and cleared first so URLs
     * from an earlier tap are not sent twice.
     */
    private List<String> mSelectImageData = new ArrayList<>();


    public static void launcher(Context context) {
        Intent intent = new Intent(context, TxFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_feed_back;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.feedback);
        setShowBack(true);
        setShowSubTitle(true);
        ChatUiUtils.saveKeyboardHeight(this);

        initAdapter();

        // Touching the outer layout or the image row hides the keyboard for both fields; returning
        // false leaves the touch unconsumed, so scrolling and clicks still work.
        mKeyBoard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏键盘
                TxUtils.hideSoftInputFrom(mEtPhone,TxFeedbackActivity.this);
                TxUtils.hideSoftInputFrom(mEtReason,TxFeedbackActivity.this);
                return false;
            }
        });

        mImageRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏键盘
                TxUtils.hideSoftInputFrom(mEtPhone,TxFeedbackActivity.this);
                TxUtils.hideSoftInputFrom(mEtReason,TxFeedbackActivity.this);
                return false;
            }
        });
        // The subtitle enabled by setShowSubTitle above opens TxMessageServerActivity rather than
        // submitting anything.
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入服务器
                TxMessageServerActivity.luncher(TxFeedbackActivity.this);
            }
        });
    }

    @Override
    public void getInitData() {

    }

    /**
     * Seeds the list with one "add" tile with an empty URL, so the row starts with only the add
     * button, then builds the adapter and registers the upload callbacks.
     */
    private void initAdapter() {
        mImageData.clear();
        TxLocalImageModel model = new TxLocalImageModel("", "add");
        mImageData.add(model);
        mImageRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {

                TxLocalImageModel bean = mImageData.get(position);
                // The placeholder shows only the add button and hides delete, so a tile can only
                // be removed by the code that manages it.
                if ("add".equals(bean.getType())) {//添加
                    holder.getView(R.id.mIvImage).setVisibility(View.GONE);
                    holder.getView(R.id.mIvAddImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mIvDelete).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.mIvImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mIvAddImage).setVisibility(View.GONE);
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImage), bean.getUrl());
                    holder.getView(R.id.mIvDelete).setVisibility(View.VISIBLE);
                }

                // Deleting from a full row leaves no trailing tile, so one is appended. Example:
                // [a,b,c,d] minus b gives [a,c,d], then [a,c,d,add]. With [a,add], deleting a
                // gives [add] and nothing is appended.
                holder.getView(R.id.mIvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageData.remove(position);
                        if (!"add".equals(mImageData.get(mImageData.size() - 1).getType())) {
                            TxLocalImageModel model = new TxLocalImageModel();
                            model.setType("add");
                            mImageData.add(model);
                        }
                        mImageAdapter.notifyDataSetChanged();
                    }
                });


                holder.getView(R.id.mIvAddImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermission();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mImageData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_feekback_image;
            }
        };
        mImageRecycler.setHasFixedSize(true);
        mImageRecycler.setAdapter(mImageAdapter);

        // The listener is set through a class-level setter, so the results of uploads started by
        // upLoadImag arrive here rather than as a return value.
        TxUpLoadPhotoControl.setUpStutaListener(new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object object, int currentPiont) {
                if (isFinishing()){
                    return;
                }
                // done() is called on both success and error, ending the progress shown by
                // showDoing in upLoadImag.
                done();
                // The last entry is the "add" tile, since the add button is drawn only on that
                // tile. The tile is dropped, the URL appended, and a new tile added only while
                // fewer than four entries remain. Example: [a,b,c,add] becomes [a,b,c,d]; size 4
                // is not below 4, so no tile is added and the row stops at four images.
                mImageData.remove(mImageData.size() - 1);
                TxLocalImageModel model = new TxLocalImageModel();
                model.setType("localPath");
                model.setUrl(url);
                mImageData.add(model);
                if (4 > mImageData.size()) {
                    TxLocalImageModel addModel = new TxLocalImageModel("", "add");
                    mImageData.add(addModel);
                }
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void uploadError(int code, String msg) {
                done();
                TxToastUtils.showToastShort(msg);
            }

            @Override
            public void uploadProgress(int currentProgress) {

            }
        });
    }


    @OnClick(R.id.mTvCommit)
    public void onViewClicked() {
        // Both fields are checked after trimming, so text made only of spaces is rejected; the
        // description is checked first, and each tap shows at most one toast.
        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            TxToastUtils.showCenterToast(getString(R.string.please_describe_your_problem));
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            TxToastUtils.showCenterToast(getString(R.string.please_fill_in_your_contact_information));
            return;
        }

        // The URLs are joined with commas; with no images, null is passed and feekBack leaves the
        // "images" key out.
        mSelectImageData.clear();
        for (int i = 0; i < mImageData.size(); i++) {
            if (!"add".equals(mImageData.get(i).getType())) {
                mSelectImageData.add(mImageData.get(i).getUrl());
            }
        }
        //提交数据
        feekBack(mEtReason.getText().toString().trim(), mEtPhone.getText().toString().trim(),
                mSelectImageData.size() < 1 ? null : TextUtils.join(",", mSelectImageData));
    }


    /**
     * 上传图片
     *
     * @param localPath
     */
    private void upLoadImag(final String localPath) {
        // Shows a blocking progress indicator; the outcome comes back through the listener set in
        // initAdapter, which also clears the indicator.
        showDoing("", true, null);
        TxUpLoadPhotoControl.getTenSign(localPath, 1, "feedback");
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // The same isFinishing check is repeated in each callback below, because the permission
        // prompt and the picker return asynchronously and may do so after the screen has closed.
        if (isFinishing()){
            return;
        }
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if (isFinishing()){
                    return;
                }
                //单张图片
                TxPictureSelectControl.getInstance().selectPictureImage(TxFeedbackActivity.this, false, true,false, false, new OnResultCallbackSingleListener() {
                    @Override
                    public void onResult(LocalMedia media) {
                        if (isFinishing()){
                            return;
                        }
                        // Only a non-empty compressed path is uploaded; otherwise, as on cancel,
                        // the pick is dropped without feedback.
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            upLoadImag(media.getCompressPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

            @Override
            public void onDenied(String content) {
                // On denial, the permission helper shows a dialog that leads to the system
                // settings, using the message it supplied.
                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxFeedbackActivity.this, content);
            }

            @Override
            public void rationale(boolean isFirst) {

            }
        }).checkPermission(this, Permission.Group.STORAGE);


    }

    /**
     * 提交数据
     *
     * @param content
     * @param userLink
     * @param images
     */
    private void feekBack(String content, String userLink, String images) {
        // Sent as a multipart POST; content and user_link are always present, images only when at
        // least one was uploaded.
        TxHashMap map = new TxHashMap();
        map.put("content", content);
        map.put("user_link", userLink);
        if (!TextUtils.isEmpty(images)) {
            map.put("images", images);
        }

        ((PostRequest) ((PostRequest) OkGo.post(TxNetConstant.setHttpUrl("/app/Basic/feedback"))
                .params(map))
                .isMultipart(true))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String content) {
                        // The view binding sets mImageRecycler to null when it is cleared, so this
                        // check stops the dialog from appearing on a torn-down screen.
                        if (isFinishing()||mImageRecycler==null) {
                            return;
                        }

                        // The screen finishes only after the success tip is dismissed; on failure
                        // it stays open with the server's message so the user can try again.
                        setTipDialog(TxUiUtils.getString(R.string.submit_success), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener() {
                            @Override
                            public void onTipDisMiss() {
                                if (isFinishing()) {
                                    return;
                                }
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onRequestFailure(int requestCode, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }


    /**
     * Empties both lists when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSelectImageData != null) {
            mSelectImageData.clear();
        }
        if (mImageData != null) {
            mImageData.clear();
        }
    }
}

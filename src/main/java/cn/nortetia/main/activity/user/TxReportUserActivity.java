/*
 * Lets the user report either a user or a post, chosen by the isUser extra, with one or more
 * report types, a written reason, uploaded evidence images and an optional contact. onCreateNew
 * reads the extras and fills the header. initView wires the contact checks and the submit button.
 * getInitData asks the server whether a report on this target is already being processed, builds
 * the type grid and image strip, and registers the upload listener. Picking an image goes through
 * a storage permission check, the picture selector and an upload, and the listener adds the result
 * to mImageData. Submit checks the shared lists, posts the report and closes the screen after a
 * success tip.
 */
package cn.nortetia.main.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.bean.TxLocalImageModel;
import com.seldarel.bean.TxReportDataBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describe 举报
 */
public class TxReportUserActivity extends BaseActivity {

    @BindView(R.id.mTypeRecycler)
    RecyclerView mTypeRecycler;

    @BindView(R.id.mEtReason)
    EditText mEtReason;
    @BindView(R.id.mImageRecycler)
    RecyclerView mImageRecycler;
    @BindView(R.id.mTvCommit)
    TextView mTvCommit;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mEtContact)
    EditText mEtContact;
    @BindView(R.id.mRgContact)
    RadioGroup mRgContact;
    @BindView(R.id.mLlContact)
    LinearLayout mLlContact;

    /**
     * mTypeAdapter shows mTypeData in a three-column grid and mImageAdapter shows mImageData in a
     * horizontal strip; both read those lists directly, so every list change is followed by
     * notifyDataSetChanged.
     */
    private CommRecyclerAdapter mTypeAdapter, mImageAdapter;

    /**
     * Id of the reported user or post, sent as to_user_id or posts_id depending on mIsReportUser.
     */
    private String mUserId;

    /**
     * Each bean's select flag is toggled by taps in the grid and read again when submit is tapped.
     */
    private List<TxReportDataBean> mTypeData = new ArrayList<>();//类型
    /**
     * Uploaded image URLs in order, then one "add" placeholder while fewer than six images are
     * held; when present, the placeholder is kept last so the upload listener can replace the last
     * item.
     */
    private List<TxLocalImageModel> mImageData = new ArrayList<>();
    /**
     * Rebuilt on every submit tap from the names of the selected types.
     */
    private List<String> mSelectTypeData = new ArrayList<>();
    /**
     * Rebuilt on every submit tap from every non-placeholder URL in mImageData.
     */
    private List<String> mSelectImageData = new ArrayList<>();
    /**
     * True reports a user and false a post; it picks the request key, both endpoints, the status
     * field read from the server and whether the contact section shows.
     */
    private boolean mIsReportUser = true;
    /**
     * Set by the radio group to "phone", "qq" or "wx", and to "" when nothing recognised is
     * checked; sent as is, so it stays "" if the user never picks one.
     */
    private String mContactCategory = "";

    /**
     * The extra keys "userId", "name" and "isUser" must match the ones read in onCreateNew.
     */
    public static void luncher(Activity mContext, String reportId, String name, boolean isUser) {
        mContext.startActivity(new Intent(mContext, TxReportUserActivity.class)
                .putExtra("userId", reportId)
                .putExtra("name", name)
                .putExtra("isUser", isUser));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_report_user;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mUserId = getIntent().getStringExtra("userId");
        // A missing isUser extra falls back to reporting a user.
        mIsReportUser = getIntent().getBooleanExtra("isUser", true);
        setTitle(R.string.report);
        setShowBack(true);
        String mUserName = getIntent().getStringExtra("name");
        // The contact section shows only for user reports; for posts the empty contact and
        // category are still sent.
        if (mIsReportUser) {
            mLlContact.setVisibility(View.VISIBLE);
        } else {
            mLlContact.setVisibility(View.GONE);
        }
        // Formats the name into report_user_name and colours its first occurrence with the theme
        // colour, e.g. a name "Bob" found at index 7 gets the span 7 to 10, end exclusive. If the
        // formatted text does not contain the name, it is shown uncoloured; with no name the
        // header shows the report title.
        if (!TextUtils.isEmpty(mUserName)) {
            String lookMyTaskName = String.format(TxUiUtils.getString(R.string.report_user_name), mUserName);
            int taskStrat = lookMyTaskName.indexOf(mUserName);
            int taskEnd = taskStrat + mUserName.length();
            if (taskStrat > -1 && taskEnd > -1) {
                SpannableString styledText = new SpannableString(lookMyTaskName);
                styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color_theme)),
                        taskStrat, taskEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvName.setText(styledText);
            } else {
                mTvName.setText(lookMyTaskName);
            }
        } else {
            mTvName.setText(R.string.report);
        }
        initView();
    }

    private void initView() {
        // Records the contact category each time the checked radio button changes.
        mRgContact.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mRbPhone:
                    mContactCategory = "phone";
                    break;
                case R.id.mRbQq:
                    mContactCategory = "qq";
                    break;
                case R.id.mRbWx:
                    mContactCategory = "wx";
                    break;
                default:
                    mContactCategory = "";
                    break;
            }
        });
        mEtContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only warns and never blocks the input. At 20 or more characters the length toast
            // replaces the Chinese check, and submit repeats the Chinese check before sending.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();
                if (inputText.length() >= 20) {
                    TxToastUtils.showCenterToast(getString(R.string.the_word_limit_is_exceeded));
                    return;
                }
                if (checkChinese(inputText)) {
                    TxToastUtils.showCenterToast(getString(R.string.cannot_input_chinese_characters));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: at least one type, a non-blank reason, at least one
                // uploaded image, then no Chinese characters in the contact. The first check that
                // fails shows its toast and stops the submit.
                mSelectTypeData.clear();
                for (int i = 0; i < mTypeData.size(); i++) {
                    if (mTypeData.get(i).isSelect())
                        mSelectTypeData.add(mTypeData.get(i).getTypeName());
                }
                if (mSelectTypeData == null || mSelectTypeData.size() < 1) {
                    TxToastUtils.showCenterToast(R.string.please_select_report_type);
                    return;
                }
                if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(R.string.input_report_content);
                    return;
                }
                mSelectImageData.clear();
                for (int i = 0; i < mImageData.size(); i++) {
                    // Placeholder entries have type "add" and carry no image, so they are skipped.
                    if (!"add".equals(mImageData.get(i).getType())) {
                        mSelectImageData.add(mImageData.get(i).getUrl());
                    }
                }
                if (mSelectImageData.size() == 0) {
                    TxToastUtils.showCenterToast(getString(R.string.please_upload_report_image));
                    return;
                }
                if (checkChinese(mEtContact.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(getString(R.string.cannot_input_chinese_characters));
                    return;
                }
                // Types and image URLs are sent comma-joined, e.g. two selected types "A" and "B"
                // become "A,B"; the reason and contact are trimmed.
                reportUser(TextUtils.join(",", mSelectTypeData), mEtReason.getText().toString().trim(),
                        mSelectImageData.size() < 1 ? null : TextUtils.join(",", mSelectImageData),
                        mEtContact.getText().toString().trim(), mContactCategory);
            }
        });

    }

    /**
     * Returns true as soon as any single character lies between U+4E00 and U+9FA5. Null or empty
     * input returns false. Each character is matched as a one-character string, so matches() tests
     * that character alone.
     */
    private boolean checkChinese(String replyStr) {
        if (TextUtils.isEmpty(replyStr)) {
            return false;
        }
        char[] content = replyStr.toCharArray();
        for (int i = 0; i < content.length; i++) {//逐字判断
            String source = new String(String.valueOf(content[i]));
            String regex = "[\u4E00-\u9FA5]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(source);
            if (m.matches()) {//匹配汉字
                return true;
            }
        }
        return false;
    }

    @Override
    public void getInitData() {
        // The status query goes out first; its reply may later disable the submit button.
        reportUserMessage();
        initAdapter();
        // Upload results arrive through this static listener and not through upLoadImag. It is
        // registered before any upload can start, because uploads start only from the add item
        // that initAdapter creates just above.
        TxUpLoadPhotoControl.setUpStutaListener(new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String nameUrl, Object obj, int which) {
                if (isFinishing())
                    return;
                // Drops the last item, which is the placeholder the user tapped to start the
                // upload, and appends the new URL in its place.
                done();
                mImageData.remove(mImageData.size() - 1);
                TxLocalImageModel mTxLocalImageModel = new TxLocalImageModel();
                mTxLocalImageModel.setType("localPath");
                mTxLocalImageModel.setUrl(nameUrl);
                mImageData.add(mTxLocalImageModel);

                // Re-adds the placeholder only below six items, so the strip holds at most six
                // images. With five URLs the size is 5 and a placeholder follows; the sixth upload
                // leaves six URLs and no placeholder.
                if (6 > mImageData.size()) {
                    TxLocalImageModel addModel = new TxLocalImageModel("", "add");
                    mImageData.add(addModel);
                }
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void uploadError(int errorMsg, String str) {
                // An error leaves mImageData untouched, so the placeholder stays for another try.
                done();
                TxToastUtils.showToastShort(str);
            }

            @Override
            public void uploadProgress(int progress) {

            }
        });
    }

    private void initAdapter() {
        // Resets both lists, so the image strip starts with only the placeholder.
        initTypeData();
        mImageData.clear();
        TxLocalImageModel addModel = new TxLocalImageModel("", "add");
        mImageData.add(addModel);
        mTypeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mTypeAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                TextView textView = (TextView) holder.getView(R.id.mTvReportType);
                textView.setText(mTypeData.get(position).getTypeName());
                if (mTypeData.get(position).isSelect()) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this type's flag, so several types can be selected at once, then
                        // redraws the whole grid.
                        if (mTypeData.get(position).isSelect()) {
                            mTypeData.get(position).setSelect(false);
                        } else {
                            mTypeData.get(position).setSelect(true);
                        }
                        mTypeAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_room_reprot_type;
            }

            @Override
            public int getItemCount() {
                return mTypeData.size();
            }
        };
        mTypeRecycler.setHasFixedSize(true);
        mTypeRecycler.setAdapter(mTypeAdapter);

        mImageRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mImageAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                TxLocalImageModel mTxLocalImageModel = mImageData.get(position);
                // Placeholder rows show only the add icon; image rows load the URL through Fresco
                // and show the delete button.
                if (("add").equals(mTxLocalImageModel.getType())) {
                    holder.getView(R.id.mIvImage).setVisibility(View.GONE);
                    holder.getView(R.id.mIvAddImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mIvDelete).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.mIvImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mIvAddImage).setVisibility(View.GONE);
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImage), mTxLocalImageModel.getUrl());
                    holder.getView(R.id.mIvDelete).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.mIvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the tapped image is removed, a placeholder is appended if the list
                        // no longer ends with one, e.g. deleting one of six images leaves five
                        // URLs and brings the placeholder back.
                        mImageData.remove(position);
                        if (!"add".equals(mImageData.get(mImageData.size() - 1).getType())) {
                            TxLocalImageModel addModel = new TxLocalImageModel();
                            addModel.setType("add");
                            mImageData.add(addModel);
                        }
                        mImageAdapter.notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.mIvAddImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the placeholder's add icon is visible, so picking always starts
                        // from the last item that the upload listener later replaces.
                        checkPermission();
                    }
                });
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_room_report_image;
            }

            @Override
            public int getItemCount() {
                return mImageData.size();
            }
        };
        mImageRecycler.setHasFixedSize(true);
        mImageRecycler.setAdapter(mImageAdapter);

    }

    private void initTypeData() {
        mTypeData.clear();
        // Six types, all unselected. The shown localized text is itself what submit sends as
        // report_reason.
        mTypeData.add(new TxReportDataBean(getString(R.string.fraud_fraud), false));
        mTypeData.add(new TxReportDataBean(getString(R.string.malicious_harassment), false));
        mTypeData.add(new TxReportDataBean(getString(R.string.pornographic_information), false));
        mTypeData.add(new TxReportDataBean(getString(R.string.gender_discrepancy), false));
        mTypeData.add(new TxReportDataBean(getString(R.string.spam_advertising), false));
        mTypeData.add(new TxReportDataBean(getString(R.string.minor), false));
    }

    private void upLoadImag(String path) {
        // Shows a busy state; the upload listener calls done() on both success and error.
        showDoing("", true, null);
        TxUpLoadPhotoControl.getTenSign(path, 1, "report");
    }

    /**
     * Asks for the storage permission group, then opens the picture selector for a single image.
     * Only the compressed path is uploaded, and a pick without one is ignored. Denial, rationale
     * and cancel do nothing.
     */
    private void checkPermission() {
        if (isFinishing())
            return;
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                // Each async step checks isFinishing, so a closing screen neither opens the
                // selector nor starts an upload.
                if (isFinishing())
                    return;
                TxPictureSelectControl.getInstance().selectPictureImage(TxReportUserActivity.this, true, true, false, false, new OnResultCallbackSingleListener() {
                    @Override
                    public void onResult(LocalMedia media) {
                        if (isFinishing())
                            return;
                        if (TextUtils.isEmpty(media.getCompressPath())) {
                            return;
                        }
                        upLoadImag(media.getCompressPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void rationale(boolean always) {

            }

            @Override
            public void onDenied(String Group) {

            }
        }).checkPermission(this, Permission.Group.STORAGE);
    }

    /**
     * Puts mUserId under to_user_id or posts_id, as mIsReportUser chooses, adds the other fields
     * and posts them as multipart to the user or post report endpoint.
     */
    private void reportUser(String report_reason, String reason_details, String reason_details_imgs, String contact, String contactCategory) {
        TxHashMap map = new TxHashMap();
        map.put(mIsReportUser ? "to_user_id" : "posts_id", mUserId);
        map.put("report_reason", report_reason);
        map.put("reason_details", reason_details);
        map.put("reason_details_imgs", reason_details_imgs);
        map.put("report_contact", contact);
        map.put("report_contact_category", contactCategory);
        ((PostRequest) (OkGo.post(TxNetConstant.setHttpUrl(mIsReportUser ? "/user/message/report" : "/user/Shortposts/newReport")).params(map)).isMultipart(true))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        if (isFinishing())
                            return;
                        // A null mTvName means the views are already unbound, so no dialog is
                        // shown.
                        if (null == mTvName) return;
                        // The screen closes only after the success tip is dismissed.
                        setTipDialog(TxUiUtils.getString(R.string.report_success), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener() {
                            @Override
                            public void onTipDisMiss() {
                                if (isFinishing())
                                    return;
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing())
                            return;
                        // Shows the server's message and keeps the form filled so the user can
                        // retry.
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Empties the shared lists once the screen is destroyed.
        super.onDestroy();
        if (mSelectImageData != null)
            mSelectImageData.clear();
        if (mImageData != null)
            mImageData.clear();
        if (mSelectTypeData != null)
            mSelectTypeData.clear();
    }

    /**
     * Asks the user or post report-info endpoint whether a report on this target is already
     * pending.
     */
    private void reportUserMessage() {
        ((PostRequest) (OkGo.post(TxNetConstant.setHttpUrl(mIsReportUser ? "/user/message/reportInfo" : "/user/Shortposts/newReportInfo")).params(mIsReportUser ? "to_user_id" : "posts_id", mUserId)).isMultipart(true))
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel data, String msg) {
                        if (isFinishing())
                            return;
                        // "Y" in the status field for the current target type disables submit,
                        // dims it to 0.6 and shows the processing text; any other value enables it
                        // with the normal commit text.
                        if (mIsReportUser) {
                            if ("Y".equals(data.getD().getUser_report_status())) {
                                mTvCommit.setEnabled(false);
                                mTvCommit.setAlpha(0.6f);
                                mTvCommit.setText(R.string.server_dispose_ing);
                                return;
                            }
                        } else {
                            if ("Y".equals(data.getD().getShort_posts_report_status())) {
                                mTvCommit.setEnabled(false);
                                mTvCommit.setAlpha(0.6f);
                                mTvCommit.setText(R.string.server_dispose_ing);
                                return;
                            }
                        }
                        mTvCommit.setEnabled(true);
                        mTvCommit.setAlpha(1);
                        mTvCommit.setText(R.string.commit);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure the button keeps whatever state the layout gave it.
                        if (isFinishing())
                            return;
                    }
                });
    }
}

/*
 * Screen for composing a community post: text of at most 200 characters, either up to nine images
 * or one video, an optional city, and on some accounts a rule checkbox. The tiles in a four-column
 * grid come from mPathData, which holds placeholder tiles, the chosen images plus an "add" tile,
 * or the single chosen video. mPublishType records which of these states is active and decides the
 * upload path when Publish is tapped. Media is uploaded first, then TxCommunityBiz is asked to
 * publish, and its outcome returns through requestSuccess or requestFail. The city comes from
 * TxLocationBiz only after the user taps the location tag and the permission and location-service
 * checks pass.
 */
package cn.nortetia.main.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.TxLookMaxImageActivity;
import cn.nortetia.main.activity.TxPlayBackQnActivity;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.model.TxEmptyMedia;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUploadListImageControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.location.TxLocationBiz;
import com.hn.library.permission.PermissionHelper;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

public class TxCommunityPublishActivity extends BaseActivity implements BaseRequestStateListener, TxLocationBiz.OnLocationListener {

    @BindView(R.id.mEtContent)
    EditText mEtContent;
    @BindView(R.id.mTvContentNum)
    TextView mTvContentNum;
    @BindView(R.id.mTvLoaction)
    TextView mTvLoaction;
    @BindView(R.id.mTvPublish)
    TextView mTvPublish;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mCbRule)
    CheckBox mCbRule;

    /**
     * Values held by mPublishType: 0 when nothing is chosen, 1 for images, 2 for a video; the
     * picker callbacks assign the literals 1 and 2.
     */
    public final int CommunityNo = 0;
    public final int CommunityImage = 1;
    public final int CommunityVideo = 2;


    private CommRecyclerAdapter mAdapter;
    /**
     * Grid tiles in display order; starts as the "image" and "video" placeholders and is rebuilt
     * by the picker, delete and reset paths.
     */
    private List<LocalMedia> mPathData = new ArrayList<>();
    /**
     * Chosen images only; passed back to the picker as the current selection, and its indexes line
     * up with mPathData because images always precede the trailing "add" tile.
     */
    private ArrayList<LocalMedia> mMediaData = new ArrayList<>();
    private ArrayList<String> mPreviewData = new ArrayList<>();
    /**
     * Reused buffer: the local compressed image paths handed to the batch uploader, or the
     * uploaded thumbnail URL during a video upload.
     */
    private ArrayList<String> mUrlData = new ArrayList<>();
    private int mPublishType = 0;

    private TxCommunityBiz mCommunityBiz;

    /**
     * Empty until a location fix succeeds; while empty, tapping the location tag starts locating
     * instead of toggling it.
     */
    private String mCity;

    /**
     * Starts the screen only after the "short_posts" feature check passes; otherwise it shows the
     * error dialog. Both callbacks skip a null or finishing caller.
     */
    public static void luncher(final Activity activity) {
        TxUserControl.getInstance().checkFunPermission("short_posts", new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String title, String content, Object object) {
                if (activity != null && !activity.isFinishing()) {
                    activity.startActivity(new Intent(activity, TxCommunityPublishActivity.class));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                //权限不足显示弹窗
                if (activity != null && !activity.isFinishing()) {
                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(activity, errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        // The biz reports back to this activity through the BaseRequestStateListener methods at
        // the end of the class.
        mCommunityBiz = new TxCommunityBiz(this);
        mCommunityBiz.setListener(this);
        initLocation();
        initAdapter();
        // Matches the format the text watcher writes, current length over the 200 limit.
        mTvContentNum.setText("0/200");

        mEtContent.addTextChangedListener(mTextWatcher);
        // The rule checkbox is shown only for female accounts; its checked state is still sent as
        // "1" or "0" with every post.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mCbRule.setVisibility(View.VISIBLE);
        } else {
            mCbRule.setVisibility(View.GONE);
        }
    }

    /**
     * Only registers the callback; locating starts from startLocation, and onDestroy unregisters
     * this listener.
     */
    private void initLocation() {
        TxLocationBiz.getInsrance().setOnLocationListener(this);

    }


    @Override
    public void onLocationSuccess(String province, String city, String district, String address, String lat) {
        if (isFinishing()) return;
        // Dismisses the progress indicator shown by startLocation.
        done();
        mTvLoaction.setText(city);
        mCity = city;
        // Selecting the tag means the city is attached when the post is published.
        mTvLoaction.setSelected(true);
    }

    @Override
    public void onLocationFail(String reason, int code) {
        if (isFinishing()) return;
        done();
        // mCity stays empty, so the next tap on the tag tries to locate again.
        mTvLoaction.setText(R.string.unknown);
    }

    @OnClick({R.id.mIvToolbarBack, R.id.mTvPublish, R.id.mTvLoaction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvToolbarBack:
                onBackPressed();
                break;
            case R.id.mTvLoaction:
                // With no city yet, a tap starts the permission and locating flow; once a city is
                // known, a tap only toggles whether it is attached to the post.
                if (TextUtils.isEmpty(mCity)) {
                    startLocationPermission();
                    return;
                }
                mTvLoaction.setSelected(!mTvLoaction.isSelected());
                break;
            case R.id.mTvPublish:
                // Dispatch depends on mPublishType, not on the Publish button's selected look.
                // Video mode also needs a first tile; the instanceof test additionally rejects a
                // null entry.
                if (CommunityImage == mPublishType) {
                    uploadImage();
                } else if (CommunityVideo == mPublishType && mPathData.size() > 0 && mPathData.get(0) instanceof LocalMedia) {
                    uploadVideo(mPathData.get(0).getSandboxPath(), mPathData.get(0).getVideoThumbnailPath());
                } else {
                    TxToastUtils.showCenterToast(R.string.please_select_image_or_video);
                }
                break;
        }
    }

    /**
     * isLocationEnabled drives three branches: 0 runs the runtime LOCATION permission check first;
     * 1 offers the system location settings; any other value starts locating directly. After the
     * permission is granted, the same 1-or-other test is repeated.
     */
    private void startLocationPermission() {
        if (PermissionHelper.isLocationEnabled(this) == 0) {
            TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                @Override
                public void onGranted() {
                    if (isFinishing()) return;
                    if (1 == PermissionHelper.isLocationEnabled(TxCommunityPublishActivity.this)) {
                        showLocationServerDialog();
                    } else {
                        startLocation();
                    }
                }

                @Override
                public void onDenied(String permission) {
                    if (isFinishing()) return;
                    // A denial sends the user toward the app settings instead of retrying.
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(TxCommunityPublishActivity.this, permission);
                }

                @Override
                public void rationale(boolean always) {

                }
            }).checkPermission(this, Permission.Group.LOCATION);

        } else {
            if (1 == PermissionHelper.isLocationEnabled(this)) {
                showLocationServerDialog();
            } else {
                startLocation();
            }
        }
    }

    private void startLocation() {
        // The progress shown here is dismissed by done() in onLocationSuccess or onLocationFail.
        showDoing("", true, null);
        TxLocationBiz.getInsrance().startLocation(this);
    }

    private void showLocationServerDialog() {
        CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The request code is checked in onActivityResult, which retries locating when the
                // user comes back.
                startActivityForResult(intent, TxConstants.IntegerNum.HOME_OPEN_LOCATION_SERVER);
            }

            @Override
            public void leftClick() {

            }
        }).setContent(R.string.open_location_server).showDialog();
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String mVideoPath, String thumbPath) {
        showDoing("", false, null);
        TxUpLoadPhotoControl.getTenSign(thumbPath, 1, "community");
        TxUpLoadPhotoControl.setUpStutaListener(new TxUpLoadPhotoControl.UpStutaListener() {

            @Override
            public void uploadSuccess(String url, Object object, int sourceType) {
                if (isFinishing()) return;
                // Source type 1 is the thumbnail stage; any other type reaching this callback is
                // treated as the finished video.
                if (1 == sourceType) {
                    if (url != null) {
                        mUrlData.clear();
                        mUrlData.add(url);
                    }
                    // The video is uploaded only after the thumbnail succeeds, so its URL and the
                    // thumbnail URL reach the publish call together.
                    TxUpLoadPhotoControl.getTenSign(mVideoPath, 2, "community");
                } else {
                    done();
                    TxUpLoadPhotoControl.removeUpListener();
                    // Publishes only when a thumbnail URL was stored. Arguments: text, "video",
                    // thumbnail URL, video URL, the city or an empty string when the tag is
                    // unselected, and the rule flag.
                    if (mCommunityBiz != null && mUrlData.size() > 0)
                        mCommunityBiz.setCommunityPublish(mEtContent.getText().toString(), "video", mUrlData.get(0), url, mTvLoaction.isSelected() ? mCity : "", mCbRule.isChecked() ? "1" : "0");
                }
            }

            @Override
            public void uploadError(int errorCode, String msg) {
                if (isFinishing()) return;
                TxUpLoadPhotoControl.removeUpListener();
                done();
            }

            @Override
            public void uploadProgress(int progress) {

            }
        });

    }


    /**
     * 上传图片
     */
    private void uploadImage() {
        mUrlData.clear();
        for (int i = 0; i < mMediaData.size(); i++) {
            mUrlData.add(mMediaData.get(i).getCompressPath());
        }
        showDoing("", false, null);
        TxUploadListImageControl.putImgs(mUrlData, new TxUploadListImageControl.UploadCallback() {
            @Override
            public void onSuccess(final List<String> picUrls) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (picUrls != null && picUrls.size() >= 1) {
                            done();
                            // The uploaded URLs are sent as one comma-joined string, for example
                            // "u1,u2,u3", with no second URL.
                            mCommunityBiz.setCommunityPublish(mEtContent.getText().toString(), "image", TextUtils.join(",", picUrls), null, mTvLoaction.isSelected() ? mCity : "", mCbRule.isChecked() ? "1" : "0");
                        } else {
                            done();
                            TxToastUtils.showCenterToast(getString(R.string.upload_failure));
                        }
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        done();
                        TxToastUtils.showCenterToast(getString(R.string.upload_failure1) + msg);
                    }
                });

            }
        });
    }

    /**
     * Builds the grid adapter on mPathData. Every tile's click and delete handlers change the
     * lists and then refresh the whole grid.
     */
    private void initAdapter() {
        //默认添加两个图
        mPathData.add(new TxEmptyMedia("image", R.drawable.tx_icon_community_image));
        mPathData.add(new TxEmptyMedia("video", R.drawable.tx_icon_community_video));
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                // Guards against a bind that arrives after the list has shrunk.
                if (position >= mPathData.size()) return;
                final LocalMedia baseMedia = mPathData.get(position);
                // Placeholder tiles draw their drawable resource. Media tiles draw a local file:
                // the video thumbnail when present, otherwise the compressed image.
                if (baseMedia instanceof TxEmptyMedia) {
                    holder.setGone(R.id.mIvDelete, false);
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg), ((TxEmptyMedia) baseMedia).getRes());
                } else {
                    holder.setGone(R.id.mIvDelete, true);
                    if (!TextUtils.isEmpty(baseMedia.getVideoThumbnailPath())) {
                        FrescoConfig.getControllerFile((FrescoImageView) holder.getView(R.id.mIvImg), baseMedia.getVideoThumbnailPath());
                    } else {
                        FrescoConfig.getControllerFile((FrescoImageView) holder.getView(R.id.mIvImg), baseMedia.getCompressPath());
                    }

                }

                holder.getView(R.id.mIvImg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the "video" placeholder opens the video picker; the "image" and
                        // "add" placeholders both open the image picker after the storage
                        // permission check.
                        if (baseMedia instanceof TxEmptyMedia) {
                            if ("video".equals(((TxEmptyMedia) baseMedia).getEmptyType())) {
                                chooseVideo();
                            } else {
                                TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        // Allows at most 9 images and preselects the current
                                        // mMediaData, so re-opening the picker edits the existing
                                        // selection.
                                        TxPictureSelectControl.getInstance().selectPictureImage(TxCommunityPublishActivity.this, 9, false, true, false, true, mMediaData, new OnResultCallbackListener() {
                                            @Override
                                            public void onResult(ArrayList localMedias) {
                                                // An empty result or a cancel leaves the current
                                                // state untouched. Otherwise the result replaces
                                                // both lists, and an "add" tile is appended below 9
                                                // images: 3 images give 4 tiles, 9 images give 9
                                                // tiles.
                                                if (localMedias != null && localMedias.size() > 0) {
                                                    mPublishType = 1;
                                                    mMediaData.clear();
                                                    mMediaData.addAll(localMedias);
                                                    mPathData.clear();
                                                    mPathData.addAll(localMedias);
                                                    if (mPathData.size() < 9)
                                                        mPathData.add(new TxEmptyMedia("add", R.drawable.tx_icon_community_add));
                                                    if (mAdapter != null) {
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                    setPublishButtonState(true);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        TxCheckPermissionUtil.getInstance().showToSettingDialog(TxCommunityPublishActivity.this, permission);
                                    }

                                    @Override
                                    public void rationale(boolean always) {

                                    }
                                }).checkPermission(TxCommunityPublishActivity.this, Permission.Group.STORAGE);
                            }
                        } else {
                            // A thumbnail path marks the tile as the chosen video, which is
                            // played; any other media tile opens the image preview.
                            if (!TextUtils.isEmpty(baseMedia.getVideoThumbnailPath())) {
                                TxPlayBackQnActivity.luncher(TxCommunityPublishActivity.this, baseMedia.getSandboxPath(), baseMedia.getVideoThumbnailPath());
                            } else {
                                mPreviewData.clear();
                                for (LocalMedia media : mMediaData) {
                                    mPreviewData.add(media.getCompressPath());
                                }
                                if (mPreviewData != null && mPreviewData.size() >= 1) {
                                    // Image tiles come first, so the tile position is the preview
                                    // index; an out-of-range position falls back to 0.
                                    TxLookMaxImageActivity.luncher(TxCommunityPublishActivity.this, mPreviewData, position >= mPreviewData.size() ? 0 : position);
                                }
                            }

                        }

                    }
                });

                holder.getView(R.id.mIvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Placeholders cannot be deleted.
                        if (baseMedia instanceof TxEmptyMedia) return;
                        // Deleting the video restores the two starting placeholders and the empty
                        // state.
                        if (!TextUtils.isEmpty(baseMedia.getVideoThumbnailPath())) {
                            mPublishType = CommunityNo;
                            mPathData.clear();
                            mPathData.add(new TxEmptyMedia("image", R.drawable.tx_icon_community_image));
                            mPathData.add(new TxEmptyMedia("video", R.drawable.tx_icon_community_video));
                            setPublishButtonState(false);
                        } else {
                            // The same index is removed from both lists, which is valid because
                            // images occupy the leading tiles.
                            mPathData.remove(position);
                            mMediaData.remove(position);
                            /**
                             * 删除后变成8张图，在最后添加一张添加图片的按钮
                             */
                            if (mMediaData.size() == 8) {
                                mPathData.add(new TxEmptyMedia("add", R.drawable.tx_icon_community_add));
                            } else if (mMediaData.size() == 0) {
                                mPublishType = CommunityNo;
                                mPathData.clear();
                                mPathData.add(new TxEmptyMedia("image", R.drawable.tx_icon_community_image));
                                mPathData.add(new TxEmptyMedia("video", R.drawable.tx_icon_community_video));
                                setPublishButtonState(false);
                            }
                        }

                        // A full refresh rebinds every tile, so the positions captured by the
                        // click handlers match the new list.
                        mAdapter.notifyDataSetChanged();

                    }
                });

            }

            @Override
            public int getItemCount() {
                return mPathData.size();
            }


            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_community_publish;
            }
        };
        // Four tiles per row, so nine images plus no "add" tile take three rows.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * 选择视频
     */
    private void chooseVideo() {
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                TxPictureSelectControl.getInstance().selectPictureVideo(TxCommunityPublishActivity.this, false, new OnResultCallbackSingleListener<LocalMedia>() {
                    @Override
                    public void onResult(LocalMedia localMedia) {
                        if (localMedia.getDuration() < 5000) {
                            TxToastUtils.showCenterToast(getString(R.string.please_select_a_video_longer_than_5_seconds));
                            return;
                        }

                        if (localMedia.getDuration() >= 60000) {
                            TxToastUtils.showCenterToast(getString(R.string.please_select_a_video_less_than_60_seconds));
                            return;
                        }

                        if (localMedia.getSize() >= 100 * 1024 * 1024) {
                            TxToastUtils.showCenterToast(getString(R.string.video_file_is_too_large));
                            return;
                        }


                        // An accepted video replaces every tile, so the only way back to
                        // placeholders is the video tile's delete.
                        mPublishType = 2;
                        mPathData.clear();
                        mPathData.add(localMedia);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        setPublishButtonState(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxCommunityPublishActivity.this, permission);
            }

            @Override
            public void rationale(boolean always) {

            }
        }).checkPermission(this, Permission.Group.STORAGE);


    }

    /**
     * Leaving always asks for confirmation; the right button finishes, the left keeps editing, and
     * super is never called.
     */
    @Override
    public void onBackPressed() {
        CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                finish();
            }

            @Override
            public void leftClick() {

            }
        }).setContent(R.string.sure_abandon_publish_community).showDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the location settings, the service check is repeated, and locating starts
        // unless it still reports 1.
        if (TxConstants.IntegerNum.HOME_OPEN_LOCATION_SERVER == requestCode) {
            if (1 != PermissionHelper.isLocationEnabled(this)) {
                startLocation();
            }
        }
    }

    /**
     * Only the selected look changes; Publish stays clickable and onViewClicked decides what
     * happens.
     */
    private void setPublishButtonState(boolean isClickable) {
        if (mTvPublish != null) {
            mTvPublish.setSelected(isClickable);
        }
    }


    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest full text for afterTextChanged to measure.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The selection is read before any trimming so the cut can end at the cursor.
            editStart = mEtContent.getSelectionStart();
            editEnd = mEtContent.getSelectionEnd();

            final int len = 200;

            // Over the limit, the counter is not updated here; the nested watcher call caused by
            // setText below refreshes it.
            if (temp.length() <= len) {
                mTvContentNum.setText(temp.length() + "/" + len);
            }

            if (temp.length() > len) {
                try {
                    // This removes the excess characters before the cursor up to the selection end.
                    // With 201 characters and the cursor at 201, that deletes index 200 and leaves
                    // 200. A longer paste is trimmed in one step, and the nested watcher call
                    // refreshes the counter.
                    int excess = temp.length() - len;
                    s.delete(editStart - excess, editEnd);
                    int tempSelection = editStart - excess;
                    // Re-setting the trimmed text makes the watcher run again. setSelection then
                    // puts the cursor where the removed span began.
                    mEtContent.setText(s);
                    mEtContent.setSelection(tempSelection);
                } catch (Exception e) {
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaData != null) {
            mMediaData.clear();
        }
        if (mPathData != null) {
            mPathData.clear();
        }

        if (mPreviewData != null) {
            mPreviewData.clear();
        }

        if (mUrlData != null) {
            mUrlData.clear();
        }


        // Paired with initLocation, so the shared location helper stops calling into this
        // destroyed activity.
        TxLocationBiz.getInsrance().reOnLocationListener(this);
    }

    @Override
    public void requesting() {
        // Called by the biz when a request starts; done() in the two handlers below dismisses this
        // progress.
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String tag, String content, Object object) {
        if (isFinishing() || mCommunityBiz == null) return;
        done();
        // Only the publish request is handled. In the background the screen toasts and finishes at
        // once; while resumed, it shows a success tip and finishes when the tip is dismissed.
        if ("CommunityPublish".equals(tag)) {
            if (!mActivityOnResume) {
                TxToastUtils.showCenterToast(R.string.publish_success);
                finish();
            } else {
                setTipDialog(TxUiUtils.getString(R.string.publish_success), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener() {
                    @Override
                    public void onTipDisMiss() {
                        if (isFinishing()) return;
                        finish();
                    }
                });
            }


        }
    }

    @Override
    public void requestFail(String tag, int statusCode, String content) {
        if (isFinishing() || mCommunityBiz == null) return;
        done();
        // Shows the server-supplied message directly.
        TxToastUtils.showCenterToast(content);
    }


    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_community_publish;
    }
}

/*
 * Shows the user's greeting pictures in a four-column grid and lets them add a picture, re-upload
 * a rejected one or delete an approved one. `fetchData` asks `TxGreetingBiz` for the list, and the
 * biz reports every request back through the `BaseRequestStateListener` callbacks, which switch on
 * the request tag. Adding or re-uploading runs in this order: `checkPermission`, then the
 * single-picture picker, then `uploadAvatar`, which sends the file to storage through
 * `TxUpLoadPhotoControl`. It then hands the hosted URL to the biz, and every successful write
 * reloads the list. `reUploadId` and `isReUpload` are set when a rejected item is tapped, read
 * when the upload finishes, and cleared only when the re-upload request succeeds or fails.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.adapter.user.TxGreetingPictureAdapter;
import cn.nortetia.main.biz.TxGreetingBiz;
import cn.nortetia.main.dialog.setting.TxGreetingPhotoDeleteDialog;
import cn.nortetia.main.model.TxGreetingPhotoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxSpacesGridDecoration;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;

/**
 * 设置-个人中心-打招呼-图片
 * Using{@link TxGreetingPhotoFragment#newInstance()}
 */
public class TxGreetingPhotoFragment extends BaseLayFragment implements BaseRequestStateListener {

    /**
     * These views are filled in by `TxGreetingPhotoFragment_ViewBinding`; the layout is the same
     * one the text greeting fragment uses.
     */
    @BindView(R.id.mTvGreetingContent)
    TextView mTvGreetingContent;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRlGreetingAdd)
    RelativeLayout mRlGreetingAdd;

    private TxGreetingPictureAdapter mAdapter;

    private TxGreetingBiz mGreetingBiz;

    /**
     * Id of the rejected photo being replaced; `uploadSuccess` needs it, together with
     * `isReUpload`, to choose the re-upload request over a plain upload.
     */
    private String reUploadId;  // 重传id
    /**
     * Boxed but initialised to false, so the auto-unboxing in `uploadSuccess` never meets null.
     */
    private Boolean isReUpload = false;  // 是否是重传

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_greeting_content;
    }

    /**
     * The arguments bundle is empty; no values are passed in.
     */
    public static TxGreetingPhotoFragment newInstance() {
        Bundle bundle = new Bundle();
        TxGreetingPhotoFragment fragment = new TxGreetingPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every request result comes back to this fragment's
        // `requesting`/`requestSuccess`/`requestFail`. `fetchData` uses `mGreetingBiz` without a
        // null check, so it relies on this line having run first.
        mGreetingBiz = new TxGreetingBiz(mActivity);
        mGreetingBiz.setListener(this);
        mRecycler.setBackground(null);
        initListener();
        mTvGreetingContent.setText(R.string.create_photo_greeting);
    }

    private void initListener() {
        // Four columns, with 9dp gaps converted to pixels for the decoration, which is also told
        // the column count of 4.
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 4));   // 宫格
        mRecycler.addItemDecoration(new TxSpacesGridDecoration(TxUtils.dip2px(mActivity, 9), false, 4)); //item间隔
        mAdapter = new TxGreetingPictureAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Drops taps on positions beyond the adapter's item count.
                if (position >= mAdapter.getItemCount()) return;
                // The add tile is an item with addFlag "Y" that `requestSuccess` appends after the
                // real photos; tapping it starts a fresh upload.
                if ("Y".equals(mAdapter.getData().get(position).getAddFlag())) {// 添加图片
                    checkPermission();
                    return;
                }

                // The review status decides the action: "N" starts a re-upload of this item, "Y"
                // offers deletion, and any other value does nothing.
                switch (mAdapter.getData().get(position).getUser_custom_say_check_status()) {
                    case "N"://未通过,重传
                        // Storing the id makes the finished upload replace this photo instead of
                        // adding a new one.
                        reUploadId = mAdapter.getData().get(position).getUser_custom_say_id();
                        isReUpload = true;
                        checkPermission();
                        break;
                    case "Y"://已通过,删除
                        // Without an id there is nothing to delete, so no dialog is shown.
                        if (mGreetingBiz == null || TextUtils.isEmpty(mAdapter.getData().get(position).getUser_custom_say_id()))
                            return;
                        TxGreetingPhotoDeleteDialog.newInstance().setPhotoDel(new TxGreetingPhotoDeleteDialog.PhotoDelListener() {
                            @Override
                            public void delete() {
                                // The id is read from the adapter when the dialog confirms, using
                                // the position captured at tap time; the result arrives as
                                // "DelGreetingPhotoContent".
                                mGreetingBiz.deleteGreetingPhoto(mAdapter.getData().get(position).getUser_custom_say_id());
                            }
                        }).show(getChildFragmentManager(), "photoDel");

                        break;
                    case "c": //审核中
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void fetchData() {
        // The list arrives in `requestSuccess` under the tag "GetGreetingPhotoContent".
        mGreetingBiz.GetGreetingPhoto();
    }

    @OnClick({R.id.mTvGreetingAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvGreetingAdd:
                //权限监测
                checkPermission();
                break;
            default:
        }
    }

    /**
     * Asks for the storage permission group; only a grant continues to the picker, while rationale
     * and denial do nothing.
     */
    private void checkPermission() {
        if (mActivity.isFinishing()) return;
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if (mActivity.isFinishing()) return;

                // 有权限才进入选取图片
                FragmentActivity activity = getActivity();
                // When the picker control rejects the request for this activity, nothing is
                // opened.
                if (!TxPictureSelectControl.getInstance().assertValidRequest(activity)) {
                    return;
                }
                // 选择图片
                TxPictureSelectControl.getInstance().selectPictureImage(activity, true, true, false, false, new OnResultCallbackSingleListener() {
                    @Override
                    public void onResult(LocalMedia result) {
                        if (getActivity() == null) return;
                        // Only the compressed path is uploaded; an empty one ends the flow
                        // silently, before any progress dialog is shown.
                        if (!TextUtils.isEmpty(result.getCompressPath())) {

                            // This progress dialog is dismissed by `done()` in either upload
                            // callback.
                            mActivity.showDoing("", true, null);
                            //压缩图片上传
                            uploadAvatar(result.getCompressPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void rationale(boolean showRationaleDialog) {

            }

            @Override
            public void onDenied(String message) {

            }
        }).checkPermission(mActivity, Permission.Group.STORAGE);
    }

    /**
     * 上传打招呼图片
     *
     * @param imageUrl 压缩的图片路径
     */
    public void uploadAvatar(String imageUrl) {

        // `getTenSign` uploads the file under the "say" category. On success the returned URL goes
        // to the biz, through the re-upload request only when both the flag and a non-empty id are
        // set.
        TxUpLoadPhotoControl.getTenSign(imageUrl, TxUpLoadPhotoControl.UploadImage, "say", new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String OriginalImageUrl, Object requestData, int resultCode) {
                //上传成功
                if (mActivity == null) return;
                if (mActivity.isFinishing()) return;

                // Dismisses the progress shown after picking, before the biz request shows its own
                // through `requesting`.
                mActivity.done();
                if (mGreetingBiz != null && !TextUtils.isEmpty(OriginalImageUrl)) {
                    if (isReUpload && !TextUtils.isEmpty(reUploadId)) {
                        mGreetingBiz.reUploadGreetingPhoto(OriginalImageUrl, reUploadId);
                    } else {
                        mGreetingBiz.uploadGreetingPhoto(OriginalImageUrl);
                    }
                } else {
                    TxToastUtils.showCenterToast(R.string.upload_hello_error_please_again);
                }
            }

            @Override
            public void uploadError(int resultCode, String info) {
                if (mActivity == null) return;
                if (mActivity.isFinishing()) return;
                mActivity.done();
                TxToastUtils.showCenterToast(R.string.upload_hello_error_please_again);
            }

            @Override
            public void uploadProgress(int progress) {
            }
        });

    }


    /**
     * Called by the biz before each request; `requestSuccess` and `requestFail` dismiss this
     * progress with `done()`.
     */
    @Override
    public void requesting() {
        mActivity.showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String tag, String message, Object requestData) {
        if (mActivity == null && mGreetingBiz == null) return;
        if (mRecycler == null) return;

        // Clears the progress from `requesting` whatever the tag.
        mActivity.done();

        if ("GetGreetingPhotoContent".equals(tag)) {//照片列表
            TxGreetingPhotoModel mGreetingPhotoModel = (TxGreetingPhotoModel) requestData;

            if (mGreetingPhotoModel.getD() != null) {
                mRecycler.setVisibility(View.VISIBLE);
                // With 10 or more photos, the add bar is hidden and no add tile is added. With 3
                // photos, the bar shows and the grid holds the 3 photos plus the add tile, 4 cells
                // in all.
                if (mGreetingPhotoModel.getD().getList().size() >= 10) {
                    mRlGreetingAdd.setVisibility(View.GONE);
                    mAdapter.setList(mGreetingPhotoModel.getD().getList());
                } else {
                    mRlGreetingAdd.setVisibility(View.VISIBLE);
                    if (mGreetingPhotoModel.getD().getList().size() <= 9) {
                        mAdapter.setList(mGreetingPhotoModel.getD().getList());
                        // A synthetic item carrying only the add flag, recognised by the click
                        // listener.
                        mAdapter.addData(new TxGreetingPhotoModel.DBean.ListBean("Y"));
                    } else {
                        mAdapter.setList(mGreetingPhotoModel.getD().getList());
                    }
                }
            } else {
                // A response with no payload hides the grid entirely.
                mRecycler.setVisibility(View.GONE);
            }

        } else if ("UpLoadGreetingPhotoContent".equals(tag)) {// 上传
            // After any successful write the list is fetched again, so the grid and add tile
            // reflect the server state.
            TxToastUtils.showCenterToast(R.string.upload_hello_success_please_again);
            if (mGreetingBiz != null) {
                mGreetingBiz.GetGreetingPhoto();
            }
        } else if ("ReUpLoadGreetingPhotoContent".equals(tag)) {// 重新上传
            TxToastUtils.showCenterToast(R.string.upload_hello_success_please_again);
            // Resetting here makes the next pick from the add tile upload a new photo instead of
            // replacing the old one.
            reUploadId = "";
            isReUpload = false;
            if (mGreetingBiz != null) {
                mGreetingBiz.GetGreetingPhoto();
            }
        } else if ("DelGreetingPhotoContent".equals(tag)) {// 删除
            TxToastUtils.showCenterToast(R.string.del_hello_success_photo);
            if (mGreetingBiz != null) {
                mGreetingBiz.GetGreetingPhoto();
            }
        }
    }

    @Override
    public void requestFail(String tag, int requestCode, String info) {
        if (mActivity == null && mGreetingBiz == null) return;
        if (mRecycler == null) return;

        mActivity.done();

        // A failed load hides the grid and shows the server's message.
        if ("GetGreetingPhotoContent".equals(tag)) {
            mRecycler.setVisibility(View.GONE);
            TxToastUtils.showCenterToast(info);
        } else if ("UpLoadGreetingPhotoContent".equals(tag)) {
            TxToastUtils.showCenterToast(info);
        } else if ("ReUpLoadGreetingPhotoContent".equals(tag)) {
            // The re-upload state is cleared on failure too, so a later add is not sent as a
            // replacement.
            reUploadId = "";
            isReUpload = false;
            TxToastUtils.showCenterToast(info);
        } else if ("DelGreetingPhotoContent".equals(tag)) {
            TxToastUtils.showCenterToast(info);
        }
    }
}

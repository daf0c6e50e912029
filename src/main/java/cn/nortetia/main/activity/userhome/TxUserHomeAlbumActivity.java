/*
 * Shows the user's own photo wall as a three-column grid and lets the user add, delete and reorder
 * photos. The starting list comes from the launching Intent under "data". The adapter's list is
 * the one shared state: adding, dragging, deleting and like events all edit it. An ItemTouchHelper
 * callback drives a DragListener that shows a delete bar in place of the add button while an item
 * is dragged; releasing an item inside the bottom delete zone sends a delete request. Each pause
 * posts the current order to the server.
 */
package cn.nortetia.main.activity.userhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.adapter.userhome.TxUserHomeAlbumAdapter;

import com.control.TxPictureSelectControl;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUploadListImageControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.text.TxSkinCenterTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxUserHomeModel;
import com.seldarel.model.user.TxUserAddAlbumModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//个人主页 我的相册
public class TxUserHomeAlbumActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mTvAdd)
    TextView mTvAdd;
    @BindView(R.id.mTvDelete)
    TxSkinCenterTextView mTvDelete;
    private TxUserHomeAlbumAdapter mAdapter;

    private View mEmptyLayout;
    /**
     * Upper bound on images per picker session; recomputed on each add click so the album never
     * exceeds 16 photos.
     */
    private int maxNum = 9;
    //选中图片的本地路径
    private ArrayList<String> mUrlData = new ArrayList<>();

    //是否往上滑动
    private boolean isUpward;

    /**
     * Null until getInitData assigns it; onChildDraw and onSelectedChanged skip their bar updates
     * while it is null.
     */
    private DragListener mDragListener;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // This activity's own updateData ignores this event type, because it reacts only to
        // User_Album_Zan.
        EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Sure_Edit_Message, ""));
        setTitle(R.string.my_album);
        setShowBack(true);
        mAdapter = new TxUserHomeAlbumAdapter(R.layout.tx_adapter_user_home_my_album, new ArrayList<>());
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(mAdapter);
        mRecycler.setHasFixedSize(true);
        // onChildDraw hides a view when its deletion starts, so a recycled holder is made visible
        // again before reuse; otherwise a reused cell could show up blank.
        mRecycler.setRecyclerListener(holder -> holder.itemView.setVisibility(View.VISIBLE));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes the adapter keeps its data in an ArrayList; the viewer gets the
            // whole list, the tapped index and the current user id.
            TxUserHomeLookAlbumActivity.luncher(TxUserHomeAlbumActivity.this, (ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean>) mAdapter.getData(), position, TxUserControl.getInstance().getUserId());
        });
        //数据为空的时候
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mLoadingLayout.setStatus(TxLoadingLayout.Empty);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data_album);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_user_home_album;
    }

    @Override
    public void getInitData() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 如果是ListView 等直接返回 ( ItemTouchHelper.UP | ItemTouchHelper.DOWN )
                int dragFlags = makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);//设置拖动方向
                // The swipe flags are 0, so swiping is disabled and onSwiped never acts; only drag
                // in four directions is allowed.
                return dragFlags;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // 得到拖动ViewHolder的position
                try {
                    // The item moves by adjacent swaps, so every item in between shifts by one:
                    // moving from 1 to 4 swaps (1,2), (2,3), (3,4), which leaves the dragged item
                    // at 4 and the old items 2 to 4 at 1 to 3.
                    int fromPosition = viewHolder.getAdapterPosition();
                    // 得到目标ViewHolder的position
                    int toPosition = target.getAdapterPosition();
                    // 移动数据位置
                    if (fromPosition < toPosition) {
                        for (int index = fromPosition; index < toPosition; index++) {
                            Collections.swap(mAdapter.getData(), index, index + 1);
                        }
                    } else {
                        for (int index = fromPosition; index > toPosition; index--) {
                            Collections.swap(mAdapter.getData(), index, index - 1);
                        }
                    }
                    // UI层面移动位置
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press on any cell starts a drag; there is no separate drag handle.
                return true;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The delete zone starts where dY reaches the grid height minus the item's bottom
                // minus 50dp, which is the point where the item's bottom edge comes within 50dp of
                // the grid's bottom. For example, with a 1000px grid, an item bottom at 300px and
                // 50dp = 150px, the threshold is 1000 − 300 − 150 = 550px of downward drag.
                if (mDragListener == null) {
                    return;
                }

                //判断是否拖出删除范围，弹回，设置成原始状态
                //低于RecyclerView底部
                if (dY >= recyclerView.getHeight() -
                        viewHolder.itemView.getBottom()
                                - TxDimenUtil.dp2px(TxUserHomeAlbumActivity.this, 50)) {//大于底部高度-尺寸
                    //删除提示 且 往上滑动
                    mDragListener.deleteState(true);
                    // isUpward becomes true only once the drag is released and the return
                    // animation starts, so hovering in the zone just highlights the bar. Releasing
                    // there hides the item, resets the bar and sends the delete request. The early
                    // return skips super, so the item is not drawn animating back.
                    if (isUpward) {// 达到删除条件了
                        //还原状态
                        viewHolder.itemView.setVisibility(View.INVISIBLE);
                        // Clearing isUpward here means later frames of the same return animation
                        // cannot send a second delete request.
                        resetState();
                        //确保position在列表范围内
                        if (viewHolder.getAdapterPosition() < mAdapter.getData().size() && viewHolder.getAdapterPosition() >= 0)
                            deletePhoto(mAdapter.getData().get(viewHolder.getAdapterPosition()).getPhoto_wall_id(), viewHolder.getAdapterPosition());
                        return;
                    }
                } else {
                    //没有拖动到删除范围
                    if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                        // An invisible holder outside the zone is one whose delete has already
                        // started, so the bar is hidden and the add button comes back.
                        mDragListener.dragState(false);
                    }
                    mDragListener.deleteState(false);
                }
                // Outside the delete path, the default drawing translates the item by dX and dY.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //若状态时拖动状态 且mDragListener不为空  UI变化
                if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && mDragListener != null) {
                    // This only runs when a drag starts; the end of a drag is handled by clearView
                    // through resetState.
                    mDragListener.dragState(true);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                isUpward = true;
                // Only the side effect on isUpward matters here; the duration itself is left at
                // the default.
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView runs after the interaction and its animation end, so this puts the bar
                // back and clears isUpward, letting the next drag start fresh.
                resetState();
            }
        });
        // Toggles the delete bar between a normal state and a highlighted one, and swaps the add
        // button with the delete bar.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                //删除状态变更
                if (isDelete) {
                    // Highlighted state while the item is in the delete zone: different text, the
                    // t70 background colour and the open-bin icon.
                    mTvDelete.setText(getString(R.string.let_go_to_delete));
                    mTvDelete.setBackgroundColor(ContextCompat.getColor(TxUserHomeAlbumActivity.this, R.color.main_color_hint_one_t70));
                    mTvDelete.setLeftDrawable(R.drawable.tx_icon_album_delete_open);
                } else {
                    mTvDelete.setText(R.string.drag_this_delete);
                    mTvDelete.setLeftDrawable(R.drawable.tx_icon_album_delete);
                    mTvDelete.setBackgroundColor(ContextCompat.getColor(TxUserHomeAlbumActivity.this, R.color.main_color_hint_one));
                }
            }

            @Override
            public void dragState(boolean isDraging) {
                if (isDraging) {
                    // The visibility checks make repeated calls no-ops, so the fade starts only on
                    // a real change; onChildDraw may call dragState(false) on many frames.
                    if (View.GONE == mTvDelete.getVisibility()) {
                        mTvDelete.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        mTvDelete.setVisibility(View.VISIBLE);
                    }
                    mTvAdd.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE == mTvDelete.getVisibility()) {
                        mTvDelete.animate().alpha(0).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        mTvDelete.setVisibility(View.GONE);
                    }
                    mTvAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void remove(int posotion) {
                mAdapter.removeAt(posotion);
            }
        };
        // Attached after mDragListener is set, so any drag that starts already has a listener.
        itemTouchHelper.attachToRecyclerView(mRecycler);
        // Without a "data" extra the list stays empty and only the empty layout is shown.
        if (getIntent().getParcelableArrayListExtra("data") != null)
            mAdapter.setList(getIntent().<TxUserHomeModel.DBean.UserPhotoWallBean>getParcelableArrayListExtra("data"));
        TxUiUtils.showSetEmptyView(mAdapter,mEmptyLayout,mAdapter.getData().size());
    }

    /**
     * Used both when a drag ends and when a delete starts; it hides the delete bar, shows the add
     * button and clears isUpward.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    /**
     * Callbacks from the drag logic to the bottom bar UI: deleteState for whether the item is in
     * the delete zone, dragState for whether a drag is in progress.
     */
    interface DragListener {
        void deleteState(boolean isDelete);

        void dragState(boolean isDraging);

        void remove(int posotion);
    }

    @OnClick(R.id.mTvAdd)
    public void onViewClicked() {
        // Caps the album at 16 photos and each pick at 9. With 10 photos, 16 − 10 = 6 < 9, so
        // maxNum becomes 6; with 5 photos, 11 ≥ 9, so it stays 9; with 16 or more, a toast shows
        // and nothing opens.
        maxNum = 9;
        if (mAdapter.getData().size() >= 16) {
            TxToastUtils.showCenterToast(R.string.max_add_album_num);
            return;
        }
        if (16 - mAdapter.getData().size() < 9) {
            maxNum = 16 - mAdapter.getData().size();
        }
        // The listener is set on the shared singleton before the storage group check; a denial
        // offers a dialog that leads to settings.
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                TxPictureSelectControl.getInstance().selectPictureImage(TxUserHomeAlbumActivity.this, maxNum, false, true, false, false, null,
                        new OnResultCallbackListener() {
                            @Override
                            public void onResult(ArrayList list) {
                                // A null or empty result, like a cancel, changes nothing.
                                if (list != null && list.size() > 0) {
                                    mUrlData.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        // The compressed path of each picked item is what gets
                                        // uploaded.
                                        mUrlData.add(((LocalMedia) list.get(i)).getCompressPath());
                                    }
                                    // The progress indicator stays up until done() is called in
                                    // either upload callback.
                                    showDoing("", false, null);
                                    //上传图片
                                    TxUploadListImageControl.putImgs(mUrlData, new TxUploadListImageControl.UploadCallback() {
                                        @Override
                                        public void onSuccess(List<String> picUrls) {
                                            // Results are dropped if the activity is finishing;
                                            // runOnUiThread moves the UI work to the main thread
                                            // in case the uploader calls back on another thread.
                                            if (isFinishing()) return;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    done();
                                                    if (picUrls == null || picUrls.size() < 1) {
                                                        TxToastUtils.showCenterToast(getString(R.string.upload_failure1));
                                                        return;
                                                    }
                                                    // All uploaded URLs go to the server as one
                                                    // comma-joined value, for example two URLs a and b
                                                    // become "a,b".
                                                    addPhoto(TextUtils.join(",", picUrls), picUrls);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onError(String msg) {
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
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onDenied(String permission) {
                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxUserHomeAlbumActivity.this, permission);
            }

            @Override
            public void rationale(boolean neverAgain) {

            }


        }).checkPermission(this, Permission.Group.STORAGE);
    }

    /**
     * 添加用户相册
     */
    private void addPhoto(String data, List<String> picUrls) {
        showDoing("", false, null);
        // The server answers with the images it accepted, each with its new photo wall id.
        OkGo.<TxUserAddAlbumModel>post(TxNetConstant.setHttpUrl("/user/profile/addUserPhotoWall"))
                .params("photo_wall_images", data)
                .execute(new JsonCallback<TxUserAddAlbumModel>() {
                    @Override
                    public void onRequestSuccess(TxUserAddAlbumModel response, String one) {
                        if (isFinishing()) return;
                        if (response.getD().getData() != null && response.getD().getData().size() > 0) {
                            List<TxUserHomeModel.DBean.UserPhotoWallBean> list = new ArrayList<>();

                            for (TxUserAddAlbumModel.DBean.DataBean dataBean : response.getD().getData()) {
                                // Each new entry starts with like status "N" and a like count of
                                // 0, and is appended at the end of the grid.
                                list.add(new TxUserHomeModel.DBean.UserPhotoWallBean(dataBean.getImg(), "N", 0L, dataBean.getId()));
                            }
                            mAdapter.addData(list);
                            list.clear();
                            // Fewer accepted than uploaded shows a toast; for example, 3 uploaded
                            // and 2 returned. A reply with no images shows the same toast.
                            if (response.getD().getData().size() < picUrls.size()) {
                                TxToastUtils.showCenterToast(R.string.have_get_out_of_line_to_delete);
                            }
                        } else {
                            TxToastUtils.showCenterToast(R.string.have_get_out_of_line_to_delete);
                        }
                        done();
                        TxUiUtils.showSetEmptyView(mAdapter,mEmptyLayout,mAdapter.getData().size());
                    }

                    @Override
                    public void onRequestFailure(int error_code, String msg) {
                        if (isFinishing()) return;
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }

                });
    }

    /**
     * 删除用相册
     */
    private void deletePhoto(String photoWallId, int pos) {
        // pos is the adapter position captured when the drag was released, and the row is removed
        // by that index only after the server confirms.
        showDoing("", true, null);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/delUserPhotoWall"))
                .params("photo_wall_id", photoWallId)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String one) {
                        // A position no longer inside the list is ignored, so removeAt never gets
                        // an out-of-range index.
                        if (isFinishing() || pos >= mAdapter.getData().size()) return;
                        done();
                        mAdapter.removeAt(pos);
                        TxUiUtils.showSetEmptyView(mAdapter,mEmptyLayout,mAdapter.getData().size());
                    }

                    @Override
                    public void onRequestFailure(int error_code, String msg) {
                        if (isFinishing()) return;
                        done();
                        // The dragged view was hidden when the delete started, so every visible
                        // child is made visible again to bring it back.
                        for (int i = 0; i < mRecycler.getChildCount(); i++) {
                            mRecycler.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        TxToastUtils.showCenterToast(msg);
                    }

                });
    }

    /**
     * Sort entries for the next order upload, rebuilt on each call and dropped once the request
     * finishes.
     */
    private List<TxUserAddAlbumModel.DBean.SortBean> mSort;
    private Gson mGson;

    /**
     * Sends the grid order as 1-based ranks: ids [A, B, C] become (1,A), (2,B), (3,C), serialized
     * with Gson as photo_wall_data. An empty album sends nothing.
     */
    private void changeSort() {
        if (mAdapter == null || mAdapter.getData().size() < 1) {
            return;
        }
        if (mSort == null) {
            mSort = new ArrayList<>();
        }
        mSort.clear();
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            mSort.add(new TxUserAddAlbumModel.DBean.SortBean((j + 1), mAdapter.getData().get(j).getPhoto_wall_id()));
        }
        // Created on first use and reused for later uploads.
        if (mGson == null) mGson = new Gson();
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/updateSortUserPhotoWall"))
                .params("photo_wall_data", mGson.toJson(mSort))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String one) {
                        // Success and failure both release the list, so the next changeSort builds
                        // a new one.
                        if (mSort != null) {
                            mSort.clear();
                        }
                        mSort = null;
                    }

                    @Override
                    public void onRequestFailure(int error_code, String msg) {
                        if (mSort != null) {
                            mSort.clear();
                        }
                        mSort = null;
                    }

                });
    }

    @Override
    protected void onPause() {
        // Every pause, including leaving the screen, uploads the current order whether or not it
        // changed.
        super.onPause();
        //排序上传
        changeSort();
    }

    /**
     * 相册点赞更新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(TxEventBusBean eventBusBean) {
        // Only like events count: the entry whose id equals the event object gets status "Y" and
        // its count raised by one; the loop stops at the first match.
        if (TxConstants.EventBus.User_Album_Zan.equals(eventBusBean.getType())) {
            if (mAdapter == null) return;
            for (TxUserHomeModel.DBean.UserPhotoWallBean albumBean : mAdapter.getData()) {
                if (albumBean.getPhoto_wall_id().equals(eventBusBean.getObj())) {
                    albumBean.setPhoto_wall_like_status("Y");
                    albumBean.setPhoto_wall_like(albumBean.getPhoto_wall_like() + 1);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateNew.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the list under the "data" key that getInitData reads back.
     */
    public static void luncher(Context mContext, ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> mData) {
        Intent mIntent = new Intent(mContext, TxUserHomeAlbumActivity.class);
        mIntent.putParcelableArrayListExtra("data", mData);
        mContext.startActivity(mIntent);
    }
}

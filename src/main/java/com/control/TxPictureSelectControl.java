/*
 * Opens the PictureSelector gallery with preset setups for images, a single video, or mixed media,
 * and hands the picked LocalMedia back to the caller's listener. Each public picker method first
 * checks that the Context resolves to a live Activity. If it does not, the method logs why and
 * calls the listener's onCancel instead of opening the gallery. The single-pick variants reduce
 * the result list to its first item, and treat an empty list as a cancel. Crop setups come from
 * buildOptions, which saves crops in a "Sandbox" folder under the app's files root and skips GIF
 * and WEBP.
 */
package com.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.control.engine.GlideEngine;
import com.control.engine.ImageCompressEngine;
import com.control.engine.ImageCropEngine;
import com.control.engine.MeBitmapWatermarkEventListener;
import com.control.engine.MeOnCameraInterceptListener;
import com.control.engine.MeOnMediaEditInterceptListener;
import com.control.engine.MeOnPreviewInterceptListener;
import com.control.engine.MeOnRecordAudioInterceptListener;
import com.control.engine.MeOnSelectLimitTipsListener;
import com.control.engine.MeOnVideoThumbnailEventListener;
import com.control.engine.MeSandboxFileEngine;
import com.hn.reslibrary.bridge.TxLogBridge;
import com.luck.picture.lib.R;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * Uses a lazily created shared instance; the only static state is that instance and the log tag,
 * so calls do not depend on each other's order.
 */
public class TxPictureSelectControl {

    /**
     * Tag passed with every TxLogBridge message from this class, including those from the static
     * directory helpers.
     */
    private static final String TAG = "TxPictureSelectControl";
    /**
     * Set once by getInstance and never cleared, so every later caller gets the same object.
     */
    private static TxPictureSelectControl mControl;

    /**
     * Uses double-checked locking. The outer null check skips the lock once the instance exists.
     * The inner check stops a thread that was waiting on the lock from building a second instance
     * after another thread has already built one.
     */
    public static TxPictureSelectControl getInstance() {
        if (mControl == null) {
            // Locks on the class object, so it cannot conflict with any lock on the instance
            // itself.
            synchronized (TxPictureSelectControl.class) {
                if (mControl == null) {
                    mControl = new TxPictureSelectControl();
                }
            }
        }
        return mControl;
    }

    /**
     * These fields copy the library's mime-type codes so callers can pass a mode without importing
     * SelectMimeType. They are instance fields, so callers read them through getInstance().
     */
    public final int SelectModel_All = SelectMimeType.ofAll();
    public final int SelectModel_Image = SelectMimeType.ofImage();
    public final int SelectModel_Audio = SelectMimeType.ofAudio();
    public final int SelectModel_Video = SelectMimeType.ofVideo();

    /**
     * 系统相册选择图片、视频、音频
     *
     * @param mcontext            应用上下文
     * @param mimType             选择类型
     * @param maxSelectNum        图片最大选择数量 大于1需再onResult中接收
     * @param maxVideoSelectNum   视频最大选择数量 大于1需再onResult中接收
     * @param enableCrop          是否裁剪
     * @param enableCompress      是否压缩
     * @param isSingle            是否单选
     * @param showCamera          是否显示拍照
     * @param isGif               是否显示Gif
     * @param enableCameraTool    是否显示自定义拍照 ,一般不用
     * @param enableEditImage     是否额外的编辑
     * @param addBitmapWatermark  是否添加水印
     * @param enableVideoThum     是否自定义视频缩略图,一般不用
     * @param isWithSelectVideoImage 是否视频图片一起选择,一般不用
     * @param isAutoVideoPlay     当前设备是否允许自动播放视频
     * @param isLoopAutoVideoPlay 当前设备是否允许循环自动播放视频
     * @param isFallbackVersion11 是否使用自定义沙盒输出目录
     * @param selectList          当前已选中的数据
     */
    private void selectPictureAll(Context mcontext, int mimType, int maxSelectNum, int maxVideoSelectNum, boolean enableCrop, boolean enableCompress,
                                  boolean isSingle, boolean showCamera, boolean isGif, boolean enableCameraTool, boolean enableEditImage,
                                  boolean addBitmapWatermark, boolean enableVideoThum, boolean isWithSelectVideoImage,
                                  boolean isAutoVideoPlay, boolean isLoopAutoVideoPlay, boolean isFallbackVersion11,
                                  ArrayList<LocalMedia> selectList) {
        // Uses the overload without a listener because this method has no caller callback, so an
        // invalid context is only logged before returning. All other arguments are evaluated only
        // after this check, so no sandbox folders get created for a rejected request.
        if (!assertValidSelectRequest(mcontext, "selectPictureAll")) {
            return;
        }
        // 进入相册
        PictureSelector.create(mcontext)
                .openGallery(mimType)                        // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCropEngine(enableCrop ? new ImageCropEngine(getInstance().buildOptions(1, 1, mcontext)) : null)// 裁剪引擎
                .setCompressEngine(enableCompress ? new ImageCompressEngine() : null) // 压缩引擎
                .setSandboxFileEngine(new MeSandboxFileEngine()) // 沙盒文件处理引擎
                .setCameraInterceptListener(enableCameraTool ? new MeOnCameraInterceptListener() : null) // 自定义相机
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener()) // 自定义录音
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener()) // 处理自定义的部分提示语
                .setEditMediaInterceptListener(enableEditImage ? new MeOnMediaEditInterceptListener(getSandboxPath(mcontext), getInstance().buildOptions(1, 1, mcontext)) : null) // 自定义编辑
                .setPreviewInterceptListener(new MeOnPreviewInterceptListener()) //自定义预览界面
                .setAddBitmapWatermarkListener(addBitmapWatermark ? new MeBitmapWatermarkEventListener(getSandboxMarkDir(mcontext)) : null) // 添加水印
                .setVideoThumbnailListener(enableVideoThum ? new MeOnVideoThumbnailEventListener(getVideoThumbnailDir(mcontext)) : null) // 自定义视频缩略图
                .isAutoVideoPlay(isAutoVideoPlay)        // 预览视频界面是否自动播放第一条视频
                .isLoopAutoVideoPlay(isLoopAutoVideoPlay) // 预览视频是否在自动循环播放
                .isPageSyncAlbumCount(true)       // 相册页选择数量是否实时同步
                .setQueryFilterListener(new OnQueryFilterListener() {
                    // Query filter handed to the gallery; it is the first of three anonymous
                    // callbacks built inline in this chain.
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        // Returns false for every item without looking at any LocalMedia field.
                        return false;
                    }
                })   // 根据资源文件特征 过滤相册数据
                .setSelectionMode(isSingle ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE) //单选 //多选
                .setLanguage(-1)     // 设置语言
                .setOutputCameraDir(mimType == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath(isFallbackVersion11, mcontext) : getSandboxCameraOutputPath(isFallbackVersion11, mcontext))  // 设置相机拍照/录视输出目录
                .setOutputAudioDir(mimType == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath(isFallbackVersion11, mcontext) : getSandboxCameraOutputPath(isFallbackVersion11, mcontext))  // 设置相机录音输出目录
                .setQuerySandboxDir(mimType == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath(isFallbackVersion11, mcontext) : getSandboxCameraOutputPath(isFallbackVersion11, mcontext))    // 查询指定目录下资源
                .isDisplayTimeAxis(true)         // 是否显示时光轴
                .isOnlyObtainSandboxDir(false)      // 是否只查询指定目录下资源
                .isPageStrategy(false)    // 是否开启分页策略
                .isOriginalControl(false)            // 是否开启配置原图功能
                .isDisplayCamera(showCamera)       // 是否显示拍照按钮
                .isOpenClickSound(false)         // 是否开启点击声音
                .setSkipCropMimeType(getNotSupportCrop())  // 过滤掉不支持裁剪的数据类型
                .isFastSlidingSelect(true)        // 是否支持滑动多选
                .isWithSelectVideoImage(isWithSelectVideoImage)      // 是否支持图片视频同选
                .isPreviewFullScreenMode(true)      // 预览图片是否全屏模式
                .isVideoPauseResumePlay(true)      // 点击播放视频时 再次点击是否可暂停视频
                .isPreviewZoomEffect(false)          // 预览图片时 是否开始缩放动画
                .isPreviewImage(true)    // 是否可预览图片
                .isPreviewVideo(true)    // 是否可预览视频
                .isPreviewAudio(true)   // 是否可播放音频
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    // Grid item animation: both axes scale at once between 1.0 and 1.12. Selecting
                    // goes 1.0 to 1.12 and deselecting goes 1.12 to 1.0, so a selected item stays
                    // enlarged until it is deselected.
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        AnimatorSet selected_anim = new AnimatorSet();
                        // Trace for isSelected=true: start = 1F and end = 1.12F. For false the two
                        // ternaries swap, giving start 1.12F and end 1F.
                        ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        selected_anim.playTogether(
                                selectedScaleX,
                                selectedScaleY);
                        // Both scale animators share this 350 ms length because playTogether runs
                        // them under one AnimatorSet.
                        selected_anim.setDuration(350);
                        selected_anim.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    // Runs the selection-badge animation. Its length goes back to the picker as
                    // the return value.
                    @Override
                    public long onSelectAnim(View selectView) {
                        // Loads the animation from the picker library's own resources with the
                        // captured mcontext, which passed the Activity check above.
                        Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.ps_anim_modal_in);
                        selectView.startAnimation(animation);
                        // Animation.getDuration is in milliseconds, so the picker gets the real
                        // length of the loaded XML animation rather than a fixed number.
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(true)  // 选择数到了时 列表是否启用蒙层效果
                .isDirectReturnSingle(false)     // 单选模式下是否直接返回
                .setMaxSelectNum(maxSelectNum)   // 最大选择数量
                .setMaxVideoSelectNum(maxVideoSelectNum) // 视频最大选择数 如果没有单独设置的需求则可以不设置
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                .isGif(isGif)                     // 是否显示gif图片
                .setSelectedData(selectList)         // 当前已选中的数据
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 系统相册选择图片
     *
     * @param mcontext         应用上下文
     * @param maxSelectNum     图片最大选择数量 大于1需再onResult中接收
     * @param enableCrop       是否裁剪
     * @param enableCompress   是否压缩
     * @param showCamera       是否显示拍照
     * @param isGif            是否显示Gif
     * @param selectList       数组
     * @param onResultListener 回调
     */
    public void selectPictureImage(Context mcontext, int maxSelectNum, boolean enableCrop, boolean enableCompress, boolean showCamera,
                                   boolean isGif, ArrayList<LocalMedia> selectList, OnResultCallbackListener onResultListener) {
        // Uses the listener overload, so a context that fails validation still ends with onCancel.
        // Selection mode comes from maxSelectNum: 9 gives MULTIPLE, while 1, 0 or a negative count
        // gives SINGLE. Cropping always uses a square 1:1 box from buildOptions(1, 1).
        if (!assertValidSelectRequest(mcontext, "selectPictureImage(list)", onResultListener)) {
            return;
        }
        // 进入相册
        PictureSelector.create(mcontext)
                .openGallery(SelectModel_Image)  // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCropEngine(enableCrop ? new ImageCropEngine(getInstance().buildOptions(1, 1, mcontext)) : null) // 裁剪引擎
                .setCompressEngine(enableCompress ? new ImageCompressEngine() : null) // 压缩引擎
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener()) // 处理自定义的部分提示语
                .isPageSyncAlbumCount(true) // 相册页选择数量是否实时同步
                .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE) //单选 //多选
                .setLanguage(-1) // 设置语言
                .isPageStrategy(false)      // 是否开启分页策略
                .isDisplayCamera(showCamera)         // 是否显示拍照按钮
                .setSkipCropMimeType(getNotSupportCrop())  // 过滤掉不支持裁剪的数据类型
                .isPreviewZoomEffect(true)            // 预览图片时 是否开始缩放动画
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    // Same scale pulse as the other pickers: 1.0 to 1.12 on select and back on
                    // deselect, 350 ms, X and Y together.
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        AnimatorSet selected_anim = new AnimatorSet();
                        ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        selected_anim.playTogether(
                                selectedScaleX,
                                selectedScaleY);
                        selected_anim.setDuration(350);
                        selected_anim.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View selectView) {
                        // The animation is loaded again on each selection, so its duration always
                        // matches the current resource.
                        Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.ps_anim_modal_in);
                        selectView.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(true)                 // 选择数到了时 列表是否启用蒙层效果
                .isDirectReturnSingle(false)       // 单选模式下是否直接返回
                .setMaxSelectNum(maxSelectNum)            // 最大选择数量
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                .isGif(isGif)                        // 是否显示gif图片
                .setSelectedData(selectList)           // 当前已选中的数据
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Passes the picker's whole list through unchanged, including an empty list.
                    // With a null listener the result is dropped.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (onResultListener != null) {
                            onResultListener.onResult(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A gallery cancel is passed straight on. This is the same call the
                        // invalid-context path makes, so the caller handles both through one
                        // callback.
                        if (onResultListener != null) {
                            onResultListener.onCancel();
                        }
                    }
                });
    }

    /**
     * 系统相册选择图片 单选带动画
     *
     * @param mcontext         应用上下文
     * @param enableCrop       是否裁剪
     * @param enableCompress   是否压缩
     * @param showCamera       是否显示拍照
     * @param isGif            是否显示Gif
     * @param onResultListener 回调
     */
    public void selectPictureImage(Context mcontext, boolean enableCrop, boolean enableCompress, boolean showCamera,
                                   boolean isGif, OnResultCallbackSingleListener onResultListener) {
        // Single-pick image flow with a fixed 1:1 crop box when enableCrop is set. Unlike the list
        // variant it also installs MeSandboxFileEngine and a lambda query filter that returns
        // false for every item.
        if (!assertValidSelectRequest(mcontext, "selectPictureImage(single)", onResultListener)) {
            return;
        }
        // 进入相册
        PictureSelector.create(mcontext)
                .openGallery(SelectModel_Image)  // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCropEngine(enableCrop ? new ImageCropEngine(getInstance().buildOptions(1, 1, mcontext)) : null)
                .setCompressEngine(enableCompress ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())//自定义一些提示语
                .isPageSyncAlbumCount(true)         // 相册页选择数量是否实时同步
                .setQueryFilterListener(media -> false)
                .setSelectionMode(SelectModeConfig.SINGLE)//单选
                .setLanguage(-1)
                .isPageStrategy(false)    // 是否开启分页策略
                .isDisplayCamera(showCamera)                 // 是否显示拍照按钮
                .setSkipCropMimeType(getNotSupportCrop()) // 过滤掉不支持裁剪的数据类型
                .isPreviewZoomEffect(true)   // 预览图片时 是否开始缩放动画
                .setGridItemSelectAnimListener((view, isSelected) -> {
                    // Selection pulse written as a lambda; its scale values and 350 ms timing
                    // match the anonymous-class version above.
                    AnimatorSet selected_anim = new AnimatorSet();
                    ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                    ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                    selected_anim.playTogether(
                            selectedScaleX,
                            selectedScaleY);
                    selected_anim.setDuration(350);
                    selected_anim.start();
                })
                .setSelectAnimListener(view -> {
                    // Uses the same modal-in animation as the other pickers and returns its length
                    // in milliseconds.
                    Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.ps_anim_modal_in);
                    view.startAnimation(animation);
                    return animation.getDuration();
                })
                .isMaxSelectEnabledMask(true)                 // 选择数到了时 列表是否启用蒙层效果
                .isDirectReturnSingle(false)       // 单选模式下是否直接返回
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                .isGif(isGif)                        // 是否显示gif图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Maps the list callback onto the single-item listener, since the picker
                    // always reports a list even in SINGLE mode.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (onResultListener != null) {
                            // An empty result becomes onCancel, so the single listener never gets
                            // a missing item. Otherwise only index 0 is sent; in SINGLE mode there
                            // is at most one.
                            if (result.isEmpty()) {
                                onResultListener.onCancel();
                            } else {
                                onResultListener.onResult(result.get(0));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Gallery cancel passes straight through; with a null listener nothing
                        // happens.
                        if (onResultListener != null) {
                            onResultListener.onCancel();
                        }
                    }
                });
    }

    /**
     * 系统相册选择图片 单选带动画
     *
     * @param mcontext         应用上下文
     * @param enable           是否裁剪
     * @param aspectRatioX     裁剪比例 X
     * @param aspectRatioY     裁剪比例 Y
     * @param enableCompress   是否压缩
     * @param showCamera       是否显示拍照
     * @param isGif            是否显示Gif
     * @param onResultListener 回调
     */
    public void selectPictureImage(Context mcontext, boolean enable, int aspectRatioX, int aspectRatioY, boolean enableCompress, boolean showCamera,
                                   boolean isGif, OnResultCallbackSingleListener onResultListener) {
        // Same single-pick flow, but the crop box ratio comes from the arguments. For example, 16
        // and 9 become buildOptions(16f, 9f, ctx), which forwards maxWidth = maxHeight = -1, so no
        // cap on the output size is set.
        if (!assertValidSelectRequest(mcontext, "selectPictureImage(singleRatio)", onResultListener)) {
            return;
        }
        // 进入相册
        PictureSelector.create(mcontext)
                .openGallery(SelectModel_Image)  // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCropEngine(enable ? new ImageCropEngine(getInstance().buildOptions(aspectRatioX, aspectRatioY, mcontext)) : null)
                .setCompressEngine(enableCompress ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())//自定义一些提示语
                .isPageSyncAlbumCount(true)         // 相册页选择数量是否实时同步
                .setQueryFilterListener(media -> false)
                .setSelectionMode(SelectModeConfig.SINGLE)//单选
                .setLanguage(-1)
                .isPageStrategy(false)    // 是否开启分页策略
                .isDisplayCamera(showCamera)                 // 是否显示拍照按钮
                .setSkipCropMimeType(getNotSupportCrop()) // 过滤掉不支持裁剪的数据类型
                .isPreviewZoomEffect(true)   // 预览图片时 是否开始缩放动画
                .setGridItemSelectAnimListener((view, isSelected) -> {
                    // Same 1.0 to 1.12 selection pulse, run for 350 ms.
                    AnimatorSet selected_anim = new AnimatorSet();
                    ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                    ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                    selected_anim.playTogether(
                            selectedScaleX,
                            selectedScaleY);
                    selected_anim.setDuration(350);
                    selected_anim.start();
                })
                .setSelectAnimListener(view -> {
                    // Returns the loaded animation's duration in milliseconds to the picker.
                    Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.ps_anim_modal_in);
                    view.startAnimation(animation);
                    return animation.getDuration();
                })
                .isMaxSelectEnabledMask(true)                 // 选择数到了时 列表是否启用蒙层效果
                .isDirectReturnSingle(false)       // 单选模式下是否直接返回
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                .isGif(isGif)                        // 是否显示gif图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The list from the picker is reduced to one LocalMedia for the single-item
                    // listener.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (onResultListener != null) {
                            // An empty list reads as cancel and a non-empty list gives its first
                            // item, the same rule as the fixed-ratio variant.
                            if (result.isEmpty()) {
                                onResultListener.onCancel();
                            } else {
                                onResultListener.onResult(result.get(0));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel is forwarded only when a listener was given.
                        if (onResultListener != null) {
                            onResultListener.onCancel();
                        }
                    }
                });
    }

    /**
     * 系统相册选择图片 单选，可控制剪裁大小
     *
     * @param mcontext         应用上下文
     * @param enable           是否裁剪
     * @param aspectRatioX     裁剪比例 X
     * @param aspectRatioY     裁剪比例 Y
     * @param maxWidth         裁剪结果最大宽度
     * @param maxHeight        裁剪结果最大高度
     * @param compressQuality  压缩参数
     * @param enableCompress   是否压缩
     * @param showCamera       是否显示拍照
     * @param isGif            是否显示Gif
     * @param onResultListener 回调
     */
    public void selectPictureImage(Context mcontext,
                                   boolean enable,
                                   int aspectRatioX,
                                   int aspectRatioY,
                                   int maxWidth,
                                   int maxHeight,
                                   int compressQuality,
                                   boolean enableCompress,
                                   boolean showCamera,
                                   boolean isGif,
                                   OnResultCallbackSingleListener onResultListener) {
        // The most configurable single-pick flow. Crop ratio and maximum output size both go into
        // buildOptions, and compressQuality goes to the ImageCompressEngine constructor. Unlike
        // the other image pickers, it sets isDirectReturnSingle(true).
        if (!assertValidSelectRequest(mcontext, "selectPictureImage(singleSize)", onResultListener)) {
            return;
        }
        // The crop engine here calls the five-argument buildOptions. Passing -1 for both maxWidth
        // and maxHeight gives the same crop setup as the ratio-only overload.
        PictureSelector.create(mcontext)
                .openGallery(SelectModel_Image)  // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCropEngine(enable ? new ImageCropEngine(getInstance().buildOptions(aspectRatioX, aspectRatioY, maxWidth, maxHeight, mcontext)) : null)
                .setCompressEngine(enableCompress ? new ImageCompressEngine(compressQuality) : null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())//自定义一些提示语
                .isPageSyncAlbumCount(true)         // 相册页选择数量是否实时同步
                .setQueryFilterListener(media -> false)
                .setSelectionMode(SelectModeConfig.SINGLE)//单选
                .setLanguage(-1)
                .isPageStrategy(false)    // 是否开启分页策略
                .isDisplayCamera(showCamera)                 // 是否显示拍照按钮
                .setSkipCropMimeType(getNotSupportCrop()) // 过滤掉不支持裁剪的数据类型
                .isPreviewZoomEffect(true)   // 预览图片时 是否开始缩放动画
                .setGridItemSelectAnimListener((view, isSelected) -> {
                    // Grid pulse: selected items grow to 1.12 and deselected ones shrink back to
                    // 1.0 over 350 ms.
                    AnimatorSet selected_anim = new AnimatorSet();
                    ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                    ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                    selected_anim.playTogether(
                            selectedScaleX,
                            selectedScaleY);
                    selected_anim.setDuration(350);
                    selected_anim.start();
                })
                .setSelectAnimListener(view -> {
                    // The selection animation's length in milliseconds is returned to the picker.
                    Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.ps_anim_modal_in);
                    view.startAnimation(animation);
                    return animation.getDuration();
                })
                .isMaxSelectEnabledMask(true)                 // 选择数到了时 列表是否启用蒙层效果
                .isDirectReturnSingle(true)       // 单选模式下是否直接返回
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                .isGif(isGif)                        // 是否显示gif图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Reduces the picker's list to its first element for the single-item listener.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (onResultListener != null) {
                            // Empty list gives onCancel; otherwise the caller gets result.get(0).
                            if (result.isEmpty()) {
                                onResultListener.onCancel();
                            } else {
                                onResultListener.onResult(result.get(0));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel reaches the caller only if it supplied a listener.
                        if (onResultListener != null) {
                            onResultListener.onCancel();
                        }
                    }
                });
    }

    /**
     * 系统相册选择视频
     *
     * @param mcontext         应用上下文
     * @param showCamera       是否显示拍照
     * @param onResultListener 回调
     */
    public void selectPictureVideo(Context mcontext, boolean showCamera, OnResultCallbackSingleListener onResultListener) {
        // Video flow in SINGLE mode with no crop or compress engine.
        // MeOnVideoThumbnailEventListener is always installed here. Because Java evaluates
        // arguments first, the "Thumbnail" folder is created as soon as this chain is built,
        // before the user picks anything.
        if (!assertValidSelectRequest(mcontext, "selectPictureVideo", onResultListener)) {
            return;
        }
        // 进入相册
        PictureSelector.create(mcontext)
                .openGallery(SelectModel_Video)  // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSandboxFileEngine(new MeSandboxFileEngine()) // 沙盒文件处理引擎
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener()) // 自定义录音
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener()) // 处理自定义的部分提示语
                .setPreviewInterceptListener(new MeOnPreviewInterceptListener()) //自定义预览界面
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(getVideoThumbnailDir(mcontext))) // 自定义视频缩略图
                .isAutoVideoPlay(false)        // 预览视频界面是否自动播放第一条视频
                .isLoopAutoVideoPlay(false) // 预览视频是否在自动循环播放
                .isPageSyncAlbumCount(true)         // 相册页选择数量是否实时同步
                .setQueryFilterListener(new OnQueryFilterListener() {
                    // The video picker's query filter, in anonymous-class form.
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        // Returns false for every video, whatever its metadata.
                        return false;
                    }
                })   // 根据资源文件特征 过滤相册数据
                .setSelectionMode(SelectModeConfig.SINGLE) //单选
                .setLanguage(-1)     // 设置语言
                .isDisplayTimeAxis(true)         // 是否显示时光轴
                .isOnlyObtainSandboxDir(false)      // 是否只查询指定目录下资源
                .isPageStrategy(false)    // 是否开启分页策略
                .isOriginalControl(false)            // 是否开启配置原图功能
                .isDisplayCamera(showCamera)       // 是否显示拍照按钮
                .setSkipCropMimeType(getNotSupportCrop())  // 过滤掉不支持裁剪的数据类型
                .isFastSlidingSelect(false)        // 是否支持滑动多选
                .isVideoPauseResumePlay(true)      // 点击播放视频时 再次点击是否可暂停视频
                .isPreviewZoomEffect(false)          // 预览图片时 是否开始缩放动画
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    // Selection pulse in the video grid: scale 1.0 to 1.12 on select and back on
                    // deselect.
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        AnimatorSet selected_anim = new AnimatorSet();
                        ObjectAnimator selectedScaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        ObjectAnimator selectedScaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1F : 1.12F, isSelected ? 1.12F : 1F);
                        selected_anim.playTogether(
                                selectedScaleX,
                                selectedScaleY);
                        // Both scale animators share this 350 ms duration.
                        selected_anim.setDuration(350);
                        selected_anim.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    // Starts ps_anim_modal_in on the tapped item's selection view.
                    @Override
                    public long onSelectAnim(View selectView) {
                        Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.ps_anim_modal_in);
                        selectView.startAnimation(animation);
                        // The picker gets the animation length in milliseconds.
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(true)  // 选择数到了时 列表是否启用蒙层效果
                .isDirectReturnSingle(false)     // 单选模式下是否直接返回
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION) // 列表动画效果
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Single-item mapping: an empty list gives onCancel, otherwise the first video
                    // is passed on.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (onResultListener != null) {
                            if (result.isEmpty()) {
                                onResultListener.onCancel();
                            } else {
                                onResultListener.onResult(result.get(0));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Routes through notifyCancel; this does the same null check as the inline
                        // version in the image pickers.
                        notifyCancel(onResultListener);
                    }
                });
    }

    /**
     * 判断上下文是否有效
     *
     * @param mcontext 应用上下文
     * @return true为有效 false 为无效
     */
    public boolean assertValidRequest(Context mcontext) {
        // Looser than isValidSelectContext. A null context gives false. A context with no Activity
        // behind it, such as the application context, gives true. An Activity that is finishing or
        // destroyed gives false.
        if (mcontext == null) {
            return false;
        }
        Activity activity = findActivity(mcontext);
        // The activity == null branch is what lets non-Activity contexts pass, while the pickers'
        // own check rejects them.
        return activity == null || !isDestroy(activity);
    }

    /**
     * Returns true when the Activity can no longer host new UI.
     */
    private boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            // A missing Activity counts as destroyed, so callers can pass findActivity's result
            // directly.
            return true;
        } else {
            // isFinishing catches an Activity that is closing but whose onDestroy has not run yet;
            // isDestroyed covers the time after it.
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }

    /**
     * 自定义沙盒文件存放目录-----拍照或录视频
     *
     * @param isFallbackVersion 是否使用沙盒目录
     */
    public static String getSandboxCameraOutputPath(boolean isFallbackVersion, Context mcontext) {
        // With isFallbackVersion false, returns the empty string and touches no folder. With true,
        // it creates "Sandbox" under the files root and returns its absolute path with a trailing
        // separator, or the empty string if that fails.
        return isFallbackVersion ? getOrCreateSubDirPath(mcontext, "Sandbox") : "";
    }

    /**
     * 自定义沙盒文件存放目录-----裁剪
     */
    private String getSandboxPath(Context mcontext) {
        // Crop and edit output folder. It is the same "Sandbox" folder as camera output, and it is
        // created on every call regardless of any flag.
        return getOrCreateSubDirPath(mcontext, "Sandbox");
    }

    /**
     * 自定义沙盒文件存放目录-----水印
     */
    private String getSandboxMarkDir(Context mcontext) {
        // Watermark folder "Mark", created whenever this method is called, even if no watermark is
        // ever written.
        return getOrCreateSubDirPath(mcontext, "Mark");
    }

    /**
     * 自定义沙盒文件存放目录-----视频缩略图
     */
    private String getVideoThumbnailDir(Context mcontext) {
        // Video thumbnail folder "Thumbnail". Like the others, it returns the empty string when no
        // files root or folder can be had.
        return getOrCreateSubDirPath(mcontext, "Thumbnail");
    }

    /**
     * 自定义沙盒文件存放目录-----录音
     *
     * @param isFallback 是否使用沙盒目录
     */
    private String getSandboxAudioOutputPath(boolean isFallback, Context mcontext) {
        // Audio counterpart of the camera path: the "Sound" folder when isFallback is true,
        // otherwise the empty string with no folder created.
        return isFallback ? getOrCreateSubDirPath(mcontext, "Sound") : "";
    }


    /**
     * Ratio-only form. Passing -1 for both sizes makes the five-argument version skip
     * withMaxResultSize.
     */
    private UCrop.Options buildOptions(float aspectRatioX, float aspectRatioY, Context mcontext) {
        return buildOptions(aspectRatioX, aspectRatioY, -1, -1, mcontext);
    }

    /**
     * Builds a fresh UCrop.Options on each call. The frame has a fixed ratio (free-style off),
     * shows frame and grid, and has a grey toolbar with white widgets. Output goes to the Sandbox
     * folder as PNG.
     */
    private UCrop.Options buildOptions(float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight, Context mcontext) {
        // 设置裁剪样式
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);//隐藏底部工具
        // With free-style off the user cannot change the ratio set below, so the crop box keeps
        // aspectRatioX:aspectRatioY.
        options.setFreeStyleCropEnabled(false);//是否可以自由调整裁剪框
        options.setShowCropFrame(true);//显示裁剪框
        options.setShowCropGrid(true);//显示裁剪网格
        options.setCircleDimmedLayer(false);//设置成圆形 true 圆形 , false 不是圆形
        // Example: (1, 1) gives a square box, and (4, 3) a box four units wide and three tall.
        options.withAspectRatio(aspectRatioX, aspectRatioY);//比例
        // The output folder is resolved, and created, while the options are built. If no folder
        // can be made, the empty string is passed on as the output folder.
        options.setCropOutputPathDir(getInstance().getSandboxPath(mcontext));
        options.isCropDragSmoothToCenter(false);
        // Same GIF and WEBP list the gallery uses for setSkipCropMimeType, so the gallery and the
        // crop screen agree on what is left uncropped.
        options.setSkipCropMimeType(getNotSupportCrop());//跳过不支持的格式
        options.isForbidCropGifWebp(true);//GIF、WEBP不进行裁剪
        options.isForbidSkipMultipleCrop(false);
        // Lets the user zoom in up to 100 times while placing the crop.
        options.setMaxScaleMultiplier(100);//最大缩放比例
        options.setCompressionQuality(80); // 裁剪输出的压缩质量, 范围 0-100
        // The size cap is set when either value is not -1, and both values are passed as given.
        // For example, (1080, -1) calls withMaxResultSize(1080, -1), while (-1, -1) leaves the
        // option unset.
        if (maxWidth != -1 || maxHeight != -1) {
            options.withMaxResultSize(maxWidth, maxHeight);//最大的结果大小
        }
        // The format is set after quality. Both values stay in the options object, and UCrop uses
        // them when it saves.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);//裁剪后保存的图片格式
        //设置状态栏颜色
        options.setStatusBarColor(ContextCompat.getColor(mcontext, R.color.ps_color_grey));
        //设置标题栏颜色
        options.setToolbarColor(ContextCompat.getColor(mcontext, R.color.ps_color_grey));
        //设置小部件颜色
        options.setToolbarWidgetColor(ContextCompat.getColor(mcontext, R.color.ps_color_white));
        return options;
    }

    // 设置不进行裁剪的格式
    private String[] getNotSupportCrop() {
        // A new two-item array on each call, so callers cannot change a shared list.
        String[] notSupportMimeTypes = {PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
        return notSupportMimeTypes;
    }

    /**
     * Base check used by all picker methods. On failure it logs which condition failed, then
     * returns false so the caller stops before PictureSelector.create runs.
     */
    private boolean assertValidSelectRequest(Context mcontext, String action) {
        if (isValidSelectContext(mcontext)) {
            return true;
        }
        // Logging runs only on the failure path, so a valid request leaves no log line.
        logInvalidContext(action, mcontext);
        return false;
    }

    /**
     * Overload for list listeners. It reuses the base check and adds an onCancel call, so the
     * caller always hears back even when the gallery never opens.
     */
    private boolean assertValidSelectRequest(Context mcontext, String action, OnResultCallbackListener onResultListener) {
        if (assertValidSelectRequest(mcontext, action)) {
            return true;
        }
        notifyCancel(onResultListener);
        return false;
    }

    /**
     * Same as the list-listener overload, for the single-item listener type used by the
     * single-pick pickers.
     */
    private boolean assertValidSelectRequest(Context mcontext, String action, OnResultCallbackSingleListener onResultListener) {
        if (assertValidSelectRequest(mcontext, action)) {
            return true;
        }
        notifyCancel(onResultListener);
        return false;
    }

    /**
     * Stricter than assertValidRequest: the context must lead to an Activity that is neither
     * finishing nor destroyed, because the gallery needs a live Activity to start from.
     */
    private boolean isValidSelectContext(Context mcontext) {
        Activity activity = findActivity(mcontext);
        return activity != null && !isDestroy(activity);
    }

    /**
     * Follows getBaseContext links through ContextWrapper layers until it reaches an Activity. For
     * example, a ContextThemeWrapper around an Activity returns that Activity after one step. An
     * Application ends at its base context, which is not a wrapper, so no Activity is found.
     */
    private static Activity findActivity(Context mcontext) {
        Context current = mcontext;
        while (current instanceof ContextWrapper) {
            // Activity is itself a ContextWrapper, so it is tested before unwrapping to stop on
            // the outermost Activity found.
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // Stops a wrapper whose base is itself from looping forever. A null base also ends the
            // loop, since null is never an instance of ContextWrapper.
            if (base == current) {
                break;
            }
            current = base;
        }
        return current instanceof Activity ? (Activity) current : null;
    }

    /**
     * Resolves the files root, then makes sure root/folderName exists. It returns the folder's
     * absolute path ending in File.separator, for example ".../files/Sandbox/". The empty string
     * means no root or no folder, and in both cases a log line is written.
     */
    private static String getOrCreateSubDirPath(Context mcontext, String folderName) {
        File rootDir = getAvailableFilesRoot(mcontext);
        // A null root happens only when mcontext is null, since getAvailableFilesRoot otherwise
        // falls back to getFilesDir.
        if (rootDir == null) {
            TxLogBridge.writeLog(TAG, "Unable to resolve sandbox root for " + folderName + ", context=" + mcontext);
            return "";
        }

        File targetDir = new File(rootDir, folderName);
        // The checks run in order: exists first, then mkdirs, then exists again. The last check
        // covers mkdirs returning false because another thread or process made the folder between
        // the two calls, so that case is not reported as a failure.
        if (!targetDir.exists() && !targetDir.mkdirs() && !targetDir.exists()) {
            TxLogBridge.writeLog(TAG, "Unable to create directory: " + targetDir.getAbsolutePath());
            return "";
        }
        // The trailing separator lets callers add a file name directly.
        return targetDir.getAbsolutePath() + File.separator;
    }

    /**
     * Prefers the app's folder on external storage and falls back to internal storage. A null
     * context gives null so the caller can log and return the empty string.
     */
    private static File getAvailableFilesRoot(Context mcontext) {
        if (mcontext == null) {
            return null;
        }

        // getExternalFilesDir returns null when shared storage is not available, which is what
        // triggers the internal fallback below.
        File externalRoot = mcontext.getExternalFilesDir("");
        if (externalRoot != null) {
            return externalRoot;
        }

        TxLogBridge.writeLog(TAG, "External files dir unavailable, falling back to internal files dir");
        // Each fallback is logged, so a device without external storage writes this line on every
        // folder lookup.
        return mcontext.getFilesDir();
    }

    /**
     * Null-safe cancel for list listeners; used by the validation overload and callable from any
     * picker.
     */
    private void notifyCancel(OnResultCallbackListener onResultListener) {
        if (onResultListener != null) {
            onResultListener.onCancel();
        }
    }

    /**
     * Null-safe cancel for single-item listeners; the video picker's gallery cancel also goes
     * through it.
     */
    private void notifyCancel(OnResultCallbackSingleListener onResultListener) {
        if (onResultListener != null) {
            onResultListener.onCancel();
        }
    }

    /**
     * Repeats the checks in the same order as isValidSelectContext (null context, no Activity,
     * then a dead Activity), so the log names the first condition that failed.
     */
    private void logInvalidContext(String action, Context mcontext) {
        if (mcontext == null) {
            TxLogBridge.writeLog(TAG, action + " cancelled because context is null");
            return;
        }

        Activity activity = findActivity(mcontext);
        if (activity == null) {
            // Logs the runtime class of the context to show which kind of context had no Activity
            // behind it.
            TxLogBridge.writeLog(TAG, action + " cancelled because no Activity could be resolved from context " + mcontext.getClass().getName());
            return;
        }

        // Both flags are logged because either one makes isDestroy return true, and this shows
        // which one did.
        TxLogBridge.writeLog(TAG, action + " cancelled because activity is unavailable. finishing=" + activity.isFinishing()
                + ", destroyed=" + activity.isDestroyed());
    }


}

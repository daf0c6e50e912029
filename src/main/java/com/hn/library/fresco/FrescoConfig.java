/*
 * Builds one shared Fresco pipeline configuration and provides static helpers that bind network
 * URLs, drawable resource ids or local files into FrescoImageView and ImageView targets, through
 * either Fresco controllers or Glide requests. getImagePipelineConfig builds the config on first
 * use and keeps it in a static field, so its cache sizes and bitmap format apply to every Fresco
 * load that uses it. Most Fresco helpers follow one path: pick placeholder or failure images at
 * random from the static placeImage array with a shared, lazily created Random, build an
 * ImageRequest from a URL passed through a TxNetConstant helper, then attach a new controller that
 * reuses the view's previous one. The blur and Glide helpers wrap their work in try blocks that
 * discard any exception. showGifOnce reads frame delays from Glide's GIF internals by reflection,
 * so it can play a GIF once and tell a listener when it has finished.
 */
package com.hn.library.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hn.library.R;
import com.hn.library.TxBaseApplication;
import com.hn.library.config.TxNetConstant;
import com.hn.library.glide.GlideCircleTransform;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FrescoConfig {

    /**
     * Directory name for the main Fresco disk cache, created under the external storage root in
     * configureCaches.
     */
    private static final String IMAGE_PIPELINE_CACHE_DIR = "TTImageCache";

    // We will cap our memory cache to take up no more than 1/7 of the available
    // heap space.

    // 1024 * 1024 = 1048576;
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    /**
     * Byte budget for decoded bitmaps, used both as the cache total and as the eviction queue
     * total. For example, a 256 MB heap limit (268435456 bytes) divided by 7 gives 38347922 bytes,
     * about 36.6 MB. maxMemory returns a long, and the int cast above keeps the value exact only
     * while the heap limit stays below 2 GiB.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 7;


    /**
     * Cached result of configureCaches. It stays null until the first getImagePipelineConfig call
     * and is never reset afterwards.
     */
    private static ImagePipelineConfig sImagePipelineConfig;

    /**
     * Lazy getter: the first call builds the config with the given context, and every later call
     * returns that same instance and ignores its argument. There is no synchronization, so two
     * threads making the first call at the same moment could each build a config, and the last one
     * to assign wins.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (sImagePipelineConfig == null) {
            sImagePipelineConfig = configureCaches(context);
        }
        return sImagePipelineConfig;
    }

    /**
     * Assembles the pipeline config from three parts: a memory-trim callback, suppliers for the
     * decoded and encoded memory caches, and a disk cache rooted on external storage. Fresco asks
     * the suppliers for their parameters, so the values they return take effect only when the
     * pipeline reads them.
     */
    private static ImagePipelineConfig configureCaches(Context context) {

        // Registers one trimmable whose callback empties the caches of the global Fresco pipeline.
        // It calls Fresco.getImagePipeline, so it only works after Fresco has been initialized.
        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                // Trim types are matched by comparing their suggested ratios, not their enum
                // identity. Any type whose ratio equals that of one of the three listed low-memory
                // types counts as an emergency.
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
                // In an emergency the callback clears memory caches, then disk caches, then all
                // caches. This discards the cached images entirely instead of shrinking the caches
                // by the suggested ratio, so images have to be fetched again afterwards.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio) {

                    //可自定义该内存紧急状态下的缓存清理策略
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.clearMemoryCaches();
                    imagePipeline.clearDiskCaches();
                    imagePipeline.clearCaches();
                }
            }
        });

        //内存缓存中总图片的最大大小,以字节为单位。
        Supplier<MemoryCacheParams> bitmapCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
            // Decoded-bitmap cache limits. The entry counts and the per-entry size are set to
            // Integer.MAX_VALUE, so only the two byte totals derived from MAX_MEMORY_CACHE_SIZE
            // ever restrict this cache.
            @Override
            public MemoryCacheParams get() {
                // A new MemoryCacheParams is built on every get call, but the values are the same
                // each time because MAX_MEMORY_CACHE_SIZE is computed once when the class loads.
                return new MemoryCacheParams(
                        MAX_MEMORY_CACHE_SIZE,              //内存缓存中总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                  //内存缓存中图片的最大数量。
                        MAX_MEMORY_CACHE_SIZE,              //内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                  //内存缓存中准备清除的总图片的最大数量。
                        Integer.MAX_VALUE);                 //内存缓存中单个图片的最大大小。
            }
        };

        //内存缓存和未解码的内存缓存相关的配置（最大缓存数量，最大缓存大小）
        Supplier<MemoryCacheParams> EncodedCacheParams = new Supplier<MemoryCacheParams>() {
            // Limits for the cache of encoded (still compressed) image bytes, which is separate
            // from the decoded-bitmap cache above.
            @Override
            public MemoryCacheParams get() {

                // Total and eviction-queue limits are both 10 MB, and no single entry may be
                // larger than 4 MB. For example, a 5 MB encoded image is not kept in this memory
                // cache.
                return new MemoryCacheParams(
                        10 * ByteConstants.MB,              //内存缓存中总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                  //内存缓存中图片的最大数量。
                        10 * ByteConstants.MB,              //内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                  //内存缓存中准备清除的总图片的最大数量。
                        4 * ByteConstants.MB);              //内存缓存中单个图片的最大大小。
            }
        };

        // Disk cache config
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
            .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
            .setMaxCacheSize(100 * ByteConstants.MB)          // 磁盘空间中可用于此缓存的最大功能
            .setMaxCacheSizeOnLowDiskSpace(50 * ByteConstants.MB)
            .setMaxCacheSizeOnVeryLowDiskSpace(30 * ByteConstants.MB)
            .build();


        // Build configuration. the default is that the memory (1/7)
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
            .setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
            .setEncodedMemoryCacheParamsSupplier(EncodedCacheParams)            // 设置未解码内存缓存配置
            .setMainDiskCacheConfig(mainDiskCacheConfig)                        // 设置磁盘缓存配置
            .setDownsampleEnabled(true)
            .setResizeAndRotateEnabledForNetwork(true)
            .setBitmapsConfig(Bitmap.Config.RGB_565)                           // 设置Bitmap格式为ARGB_8888/ RGB_565/ ARGB_4444/ ALPHA_8
            .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)                 // Java memory chunks (memory-type-java), no native lib
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)       // JPEG resize and rotate in Java, no native lib
            .build();

        // The disk cache allows 100 MB normally, 50 MB when disk space is low and 30 MB when it is
        // very low. Downsampling is enabled, so ResizeOptions also shrink non-JPEG images at
        // decode time. Bitmaps use RGB_565, which takes 2 bytes per pixel and has no alpha
        // channel: a 1000x1000 image needs 2,000,000 bytes instead of 4,000,000 with ARGB_8888,
        // and transparent areas lose their transparency. Java memory chunks and the Java
        // transcoder are chosen so that no native library is needed.
        return config;
    }

    /**
     * Loads a network image, resized toward 160x160 dp, with progressive rendering and animation
     * autoplay. A null view returns at once. When the view has a hierarchy, it gets a 300 ms fade,
     * a random placeholder and the fixed ic_new_placeholder_map failure image.
     */
    public static void getController(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        if (draweeView.getHierarchy() != null) {
            // placeImage holds four entries, so this branch runs whenever a hierarchy exists, and
            // nextInt(4) picks an index from 0 to 3.
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                draweeView.getHierarchy().setFadeDuration(300);
                draweeView.getHierarchy().setPlaceholderImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
                draweeView.getHierarchy().setFailureImage(R.drawable.ic_new_placeholder_map, ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one. The URL is not used directly but passed through TxNetConstant.setImageUri first.
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUri(url)).setProgressiveRenderingEnabled(true).
                        setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160)))
                        .build()).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController()).build());
    }
    /**
     * Same as getController(String) except that only the first frame of an animated image is
     * decoded, autoplay is off, and the failure image comes from a second random draw. That draw
     * can differ from the placeholder.
     */
    public static void getStaticController(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        if (draweeView.getHierarchy() != null) {
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                draweeView.getHierarchy().setFadeDuration(300);
                draweeView.getHierarchy().setPlaceholderImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
                draweeView.getHierarchy().setFailureImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
            setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUri(url)).setProgressiveRenderingEnabled(true).
                setImageDecodeOptions(new ImageDecodeOptionsBuilder().setForceStaticImage(true).build())
                .setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160)))
                .build()).setAutoPlayAnimations(false)
            .setOldController(draweeView.getController()).build());
    }

    /**
     * Loads a drawable resource id through the pipeline with the same 160 dp resize. It does not
     * touch the hierarchy, so any placeholder or failure image set earlier stays in place.
     */
    public static void getController(FrescoImageView draweeView, int res) {
        if (draweeView == null) {
            return;
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(res).setProgressiveRenderingEnabled(true).
                        setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160)))
                        .build()).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController()).build());
    }

    public static void getControllerFile(FrescoImageView draweeView, String path) {
        if (draweeView == null) {
            return;
        }
        if(TextUtils.isEmpty(path)){
            path = "1111";
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                        .setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160)))
                        .build()).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController()).build());
    }

    /**
     * Full-size network load: there are no ResizeOptions, and the URL goes through setImageUriBig.
     * Placeholder and failure images are two independent random picks.
     */
    public static void getControllerBig(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }


        if (draweeView.getHierarchy() != null) {
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                draweeView.getHierarchy().setFadeDuration(300);
                draweeView.getHierarchy().setPlaceholderImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
                draweeView.getHierarchy().setFailureImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUriBig(url)).setProgressiveRenderingEnabled(true).build()).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController()).build());
    }

    /**
     * Same as getControllerBig but with the URL passed through setImageUriMax, still with no
     * resize.
     */
    public static void getControllerMax(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }


        if (draweeView.getHierarchy() != null) {
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                draweeView.getHierarchy().setFadeDuration(300);
                draweeView.getHierarchy().setPlaceholderImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
                draweeView.getHierarchy().setFailureImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUriMax(url)).setProgressiveRenderingEnabled(true).build()).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController()).build());
    }

    /**
     * Sets only a random failure image and the fade, so any placeholder already on the hierarchy
     * is left unchanged. The request uses setImageUri and the 160 dp resize.
     */
    public static void getControllerNoPlace(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        if (draweeView.getHierarchy() != null) {
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                draweeView.getHierarchy().setFadeDuration(300);
                draweeView.getHierarchy().setFailureImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(
                        TxNetConstant.setImageUri(url)).setProgressiveRenderingEnabled(true).
                        setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160))).build())
                .setOldController(draweeView.getController()).setAutoPlayAnimations(true)
                .build());
    }

    /**
     * Full-size load through setImageUriBig that leaves the hierarchy untouched. There is no fade,
     * placeholder or failure image change, and no resize.
     */
    public static void getControllerNoPlaceBig(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(
                        TxNetConstant.setImageUriBig(url)).setProgressiveRenderingEnabled(true).build())
                .setOldController(draweeView.getController()).setAutoPlayAnimations(true)
                .build());
    }

    /**
     * Resource-id version of getControllerNoPlace, with the same random failure image, the fade
     * and the 160 dp resize.
     */
    public static void getControllerNoPlace(FrescoImageView draweeView, int res) {
        if (draweeView == null) {
            return;
        }
        if (draweeView.getHierarchy() != null) {
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                draweeView.getHierarchy().setFadeDuration(300);
                draweeView.getHierarchy().setFailureImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(res).setProgressiveRenderingEnabled(true).
                        setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 160))).build()).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController()).build());
    }

    public static void getControllerFileNoPlace(FrescoImageView draweeView, String path) {
        if (draweeView == null) {
            return;
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                        .setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 680), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 680)))
                        .build())
                .setOldController(draweeView.getController()).setAutoPlayAnimations(true)
                .build());
    }

    /**
     * Avatar-style load through setImageUriMin, with a 200 dp resize and no progressive rendering.
     * It sets a random placeholder and the fixed failure image but no fade duration, so whatever
     * fade the hierarchy already has is kept.
     */
    public static void getHeadController(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        if (draweeView.getHierarchy() != null) {
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                draweeView.getHierarchy().setPlaceholderImage(placeImage[mRandom.nextInt(placeImage.length)], ScalingUtils.ScaleType.CENTER_CROP);
                draweeView.getHierarchy().setFailureImage(R.drawable.ic_new_placeholder_map, ScalingUtils.ScaleType.CENTER_CROP);
            }
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUriMin(url)).
                        setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 200), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 200)))
                        .build()).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController()).build());
    }

    /**
     * Hands the raw URL string straight to the controller builder, without a TxNetConstant helper,
     * a resize or any hierarchy change.
     */
    public static void getSourceImageController(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController())
                .build());
    }

    public static void getSourceImageController(FrescoImageView draweeView,int res) {
        if (draweeView == null) {
            return;
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res://drawable/"+res))
                .setOldController(draweeView.getController()).setAutoPlayAnimations(true)
                .build());
    }

    /**
     * Blurs a network image with 8 box-blur passes of radius 12, after decoding it at about 320
     * dp. Blurring the smaller decoded bitmap costs less. Any exception, including the one a null
     * view causes, is caught and dropped, so a failure leaves the view as it was.
     */
    public static void getBlurImageController(FrescoImageView draweeView, String url) {
        try {
            draweeView.setController(Fresco.newDraweeControllerBuilder().
                    setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUri(url))
                            .setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 320), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 320)))
                            .setPostprocessor(new IterativeBoxBlurPostProcessor(8, 12)).build())
                    .setOldController(draweeView.getController()).build());
        } catch (Exception e) {
        }
    }

    /**
     * Caller picks the number of blur passes and the radius. The decode bound is only 60 dp, so
     * the blur runs over a very small bitmap that is then scaled up to fill the view.
     */
    public static void getBlurImageController(FrescoImageView draweeView, String url, int times, int radius) {
        try {
            draweeView.setController(Fresco.newDraweeControllerBuilder().
                    setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUri(url))
                            .setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 60), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 60)))
                            .setPostprocessor(new IterativeBoxBlurPostProcessor(times, radius)).build())
                    .setOldController(draweeView.getController()).build());
        } catch (Exception e) {
        }
    }

    /**
     * Same as the four-argument getBlurImageController but with animation autoplay turned off.
     */
    public static void getBlurImageStaticController(FrescoImageView draweeView, String url, int times, int radius) {
        try {
            draweeView.setController(Fresco.newDraweeControllerBuilder().
                setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUri(url))
                    .setResizeOptions(new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 60), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 60)))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(times, radius)).build())
                .setAutoPlayAnimations(false)
                .setOldController(draweeView.getController()).build());
        } catch (Exception e) {
        }
    }

    /**
     * Blurs the full-size image from setImageUriBig with 8 passes and the given radius. There are
     * no ResizeOptions, so the blur works on the full decoded bitmap.
     */
    public static void getBlurBigImageController(FrescoImageView draweeView, String url, int radius) {
        try {
            draweeView.setController(Fresco.newDraweeControllerBuilder().
                    setImageRequest(ImageRequestBuilder.newBuilderWithSource(TxNetConstant.setImageUriBig(url))
                            .setPostprocessor(new IterativeBoxBlurPostProcessor(8, radius)).build())
                    .setOldController(draweeView.getController()).build());
        } catch (Exception e) {
        }
    }

    /**
     * Blurs a drawable resource with the fixed 8 passes and radius 12, and no resize.
     */
    public static void getBlurImageController(FrescoImageView draweeView, int res) {
        try {
            draweeView.setController(Fresco.newDraweeControllerBuilder().
                    setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(res)
                            .setPostprocessor(new IterativeBoxBlurPostProcessor(8, 12)).build())
                    .setOldController(draweeView.getController()).build());
        } catch (Exception e) {
        }
    }

    /**
     * Builds the blurred file request before calling the view, so an exception from either step is
     * caught by the same handler.
     */
    public static void getBlurImageControllerFile(FrescoImageView draweeView, String path) {
        try {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path)).setPostprocessor(new IterativeBoxBlurPostProcessor(8, 12)).build();
            draweeView.setController(Fresco.newDraweeControllerBuilder().
                    setImageRequest(imageRequest)
                    .setOldController(draweeView.getController()).build());
        } catch (Exception e) {
        }
    }

    /**
     * Glide circular image load from a network URL. The caller's drawable id serves as both
     * placeholder and error image. The result is decoded at 280x280 px, centre-cropped, then
     * passed through GlideCircleTransform, and it bypasses Glide's memory cache.
     */
    public static void getGlideCircleController(Context context, ImageView targetView, String url, int HeadId){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context)
                .load(TxNetConstant.setImageUri(url))
                .apply(new RequestOptions()
                    .placeholder(HeadId)
                    .error(HeadId)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .override(280,280)
                    .transform(new GlideCircleTransform()))
                .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Loads a drawable resource into a circle at 200x200 px. The same resource is used as
     * placeholder and error image, so the view shows it even while loading or after a failure.
     */
    public static void getGlideCircleController(Context context, ImageView targetView, int imageRes){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context)
                .load(imageRes)
                .apply(new RequestOptions()
                    .placeholder(imageRes)
                    .error(imageRes)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .override(200,200)
                    .transform(new GlideCircleTransform()))
                .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Like the four-argument version, but it uses default_head_max for placeholder and error and
     * keeps Glide's memory cache enabled.
     */
    public static void getGlideCircleController(Context context, ImageView targetView, String url){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context)
                .load(TxNetConstant.setImageUri(url))
                .apply(new RequestOptions()
                    .placeholder(R.drawable.default_head_max)
                    .error(R.drawable.default_head_max)
                    .centerCrop()
                    .override(280,280)
                    .transform(new GlideCircleTransform()))
                .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Circular avatar from the setImageUriMin form of the URL at 200x200 px.
     * skipMemoryCache(false) states Glide's default openly, so the memory cache is used.
     */
    public static void getGlideCircleHeadController(Context context, ImageView targetView, String url){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context)
                .load(TxNetConstant.setImageUriMin(url))
                .apply(new RequestOptions()
                    .placeholder(R.drawable.default_head_max)
                    .error(R.drawable.default_head_max)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .override(200,200)
                    .transform(new GlideCircleTransform()))
                .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Loads a network image with rounded corners. The radius is given in dp and converted to
     * pixels, with a margin of 0. Only the transformed resource is written to disk because of the
     * RESOURCE strategy.
     */
    public static void getGlideGifRoundController(Context context, ImageView targetView, String url, int radius){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context).load(TxNetConstant.setImageUri(url))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.default_place_one)
                .error(R.drawable.ic_new_placeholder_map)
                .centerCrop()
                .override(200,200)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(TxDimenUtil.dp2px(context, radius), 0)))
                .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Resource-id version of the rounded-corner load, with the same placeholders, size and disk
     * cache strategy.
     */
    public static void getGlideGifRoundController(Context context, ImageView targetView, int url, int radius){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.default_place_one)
                .error(R.drawable.ic_new_placeholder_map)
                .centerCrop()
                .override(200,200)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(TxDimenUtil.dp2px(context, radius), 0)))
                .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Loads the raw URL as given, without a TxNetConstant helper. It uses a fixed error image and
     * a random placeholder, centre-crops the result and bypasses the memory cache.
     */
    public static void loadImg(Context context, ImageView targetView, String url){
        if (context == null || targetView == null){
            return;
        }
        try {
            RequestOptions glideOptions = new RequestOptions()
                    .error(R.drawable.ic_new_placeholder_map)
                    .centerCrop()
                    .skipMemoryCache(true);
            // placeholder is applied to the same RequestOptions instance, and Glide's option
            // setters return that instance, so the random placeholder is kept on glideOptions.
            if(placeImage.length > 0){
                if(mRandom == null){
                    mRandom = new Random();
                }
                glideOptions.placeholder(placeImage[mRandom.nextInt(placeImage.length)]);
            }
            Glide.with(context)
                    .load(url)
                    .apply(glideOptions)
                    .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Loads a drawable resource at 200x200 px with no transformation other than centre crop. The
     * resource itself is the placeholder and the error image.
     */
    public static void getGlideController(Context context, ImageView targetView, int url){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                    .placeholder(url)
                    .error(url)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .override(200,200))
                .into(targetView);
        } catch (Exception e){
        }
    }

    /**
     * Loads the setImageUriMax form of the URL at 200x200 px, using default_place_one for both
     * placeholder and error.
     */
    public static void getGlideController(Context context, ImageView targetView, String url){
        if (context == null || targetView == null){
            return;
        }
        try {
            Glide.with(context)
                .load(TxNetConstant.setImageUriMax(url))
                .apply(new RequestOptions()
                    .placeholder(R.drawable.default_place_one)
                    .error(R.drawable.default_place_one)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .override(200,200))
                .into(targetView);

        } catch (Exception e){
        }
    }

    /**
     * Same behaviour as getSourceImageController(String): the raw URI with autoplay and controller
     * reuse.
     */
    public static void getMinGifController(FrescoImageView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true)
                .setOldController(draweeView.getController())
                .build());
    }

    /**
     * Pool of placeholder drawables for random selection. It is initialized when the class loads,
     * so it is ready before any static method runs.
     */
    private static Integer[] placeImage = new Integer[]{
            R.drawable.default_place_one,
            R.drawable.default_place_two, R.drawable.default_place_three,
            R.drawable.default_place_four
            };
    /**
     * Shared generator for the random picks, created on first use by whichever helper needs it.
     * Concurrent first calls could each create one, and that would do no harm.
     */
    private static Random mRandom;

    /**
     * Returns a new options object each call that caches only the decoded and transformed resource
     * on disk, not the source data.
     */
    private static RequestOptions getGlideDiskCacheOption() {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return requestOptions;
    }

    /**
     * The activity argument is only checked for null. The request is tied to
     * TxUiUtils.getContext(), so its lifecycle follows that context rather than the caller's.
     */
    public static void getGlideGif(Context activity,ImageView targetView,int resourceId){
        if (activity == null || targetView == null){
            return;
        }

        try {
            Glide.with(TxUiUtils.getContext())
                .load(resourceId)
                .apply(getGlideDiskCacheOption())
                .into(targetView);

        } catch (Exception e){
        }
    }

    /**
     * 展示加载Gif图，且尝试解析该Gif预计存在时间，时间到后通知listener的onStop方法
     * @param imageView
     * @param gifResId
     */
    public  static void showGifOnce(final FrescoImageView imageView, int gifResId, final FrescoGifListener listener){
        // A null view returns without calling the listener. Otherwise the view is made visible
        // before loading, so it shows even if a later step fails.
        if (imageView == null){
            return;
        }
        try {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(TxUiUtils.getContext())
                .asGif()
                .load(gifResId)
                .apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling. The
                        // listener is not notified on this path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Walks private Glide fields by name: GifDrawable.state, then
                        // GifState.frameLoader, then GifFrameLoader.gifDecoder, and then the
                        // decoder's getDelay(int). If any of these names is missing in the Glide
                        // version in use, the catch below runs.
                        try{
                            //com.bumptech.glide.load.resource.gif.GifDrawable
                            Field state = GifDrawable.class.getDeclaredField("state");
                            state.setAccessible(true);

                            //com.bumptech.glide.load.resource.gif.GifDrawable.GifState
                            Class gs = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field fl = gs.getDeclaredField("frameLoader");
                            fl.setAccessible(true);

                            //com.bumptech.glide.load.resource.gif.GifFrameLoader
                            Class glf = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gd = glf.getDeclaredField("gifDecoder");
                            gd.setAccessible(true);
                            //com.bumptech.glide.gifdecoder.GifDecoder
                            Class gdf = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                            Object gifState = state.get(resource);
                            Object frameLoader = fl.get(gifState);
                            Object gifDecoder = gd.get(frameLoader);
                            Method getDelay = gdf.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);

                            // Limits playback to one loop. This only happens after every
                            // reflective lookup above has succeeded.
                            resource.setLoopCount(1);

                            // Adds up the delay of every frame, in milliseconds, to get the length
                            // of one loop. For example, 10 frames of 100 ms give 1000 ms.
                            int totalDuration = 0;
                            int frameCount = resource.getFrameCount();
                            for (int i = 0; i < frameCount; i++) {
                                int delay = (int) getDelay.invoke(gifDecoder, i);
                                totalDuration += delay;
                            }
                            //多2秒
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null){
                                        listener.onStop();
                                    }
                                }
                            },totalDuration + 2000);
                            // false lets Glide show the GIF in the view, so it starts playing
                            // while the delayed callback waits.
                            return false;
                        }catch (Exception e){
                            // When reflection fails, the trace is printed and the GIF still
                            // displays, but no onStop is posted and the loop count is not set.
                            e.printStackTrace();
                        }
                        return false;
                    }

                })
                .into(imageView);
        } catch (Throwable e){
            // Reached only when setting up the request throws synchronously. Here the listener is
            // told to stop at once, because no GIF will play.
            if (listener != null){
                listener.onStop();
            }
        }

    }

    /**
     * Detaches any controller from the view, which stops it showing the image from the previous
     * request.
     */
    public static void setControllerNull(FrescoImageView draweeView) {
        draweeView.setController(null);
    }
}

package cn.nortetia.main.gift.biganim;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.nortetia.main.gift.bean.TxBigGiftBean;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

/**
 * 大礼物动画的播放通道：播放一个礼物的 SVGA 动画，播完通知管理器取下一个
 */
public class BigGiftChannel extends FrameLayout {

    private final SVGAImageView mSVGAImage;
    private BigGiftActionInter mDanAction;
    private boolean isRunning;

    public BigGiftChannel(Context context) {
        this(context, null);
    }

    public BigGiftChannel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSVGAImage = new SVGAImageView(context);
        mSVGAImage.setClearsAfterStop(true);
        addView(mSVGAImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                endAnimation();
            }

            @Override
            public void onRepeat() {
                mSVGAImage.stopAnimation(true);
                endAnimation();
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        setVisibility(View.GONE);
    }

    public void setDanAction(BigGiftActionInter danAction) {
        mDanAction = danAction;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 优先用本地缓存的动画文件，没有再从网络地址解析
     */
    public void startAnimation(TxBigGiftBean bean) {
        isRunning = true;
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (!isRunning) {
                    return;
                }
                setVisibility(View.VISIBLE);
                mSVGAImage.setVideoItem(videoItem);
                mSVGAImage.startAnimation();
            }

            @Override
            public void onError() {
                endAnimation();
            }
        };
        try {
            String cache = bean.getSvgaGiftCachePath();
            if (!TextUtils.isEmpty(cache) && new File(cache).exists()) {
                SVGAParser.Companion.shareParser().decodeFromInputStream(new FileInputStream(cache), cache, completion, true);
            } else if (!TextUtils.isEmpty(bean.getBigGiftUrl())) {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(bean.getBigGiftUrl()), completion);
            } else {
                endAnimation();
            }
        } catch (Exception e) {
            endAnimation();
        }
    }

    private void endAnimation() {
        isRunning = false;
        setVisibility(View.GONE);
        if (mDanAction != null) {
            mDanAction.pollDanmu();
        }
    }

    public void stop() {
        isRunning = false;
        mDanAction = null;
        mSVGAImage.stopAnimation(true);
        setVisibility(View.GONE);
    }
}

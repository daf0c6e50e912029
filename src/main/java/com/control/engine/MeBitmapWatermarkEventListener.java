package com.control.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.luck.picture.lib.interfaces.OnBitmapWatermarkEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.xg.shuimi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍摄的图片右下角加上应用名水印，存到水印目录
 */
public class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {

    private final String mTargetPath;

    public MeBitmapWatermarkEventListener(String targetPath) {
        mTargetPath = targetPath;
    }

    @Override
    public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
        String result = null;
        try (InputStream in = srcPath.startsWith("content://")
                ? context.getContentResolver().openInputStream(android.net.Uri.parse(srcPath))
                : new java.io.FileInputStream(srcPath)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source != null) {
                Bitmap marked = source.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(marked);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(marked.getWidth() / 20f);
                paint.setTextAlign(Paint.Align.RIGHT);
                float margin = marked.getWidth() / 40f;
                canvas.drawText(context.getString(R.string.app_name), marked.getWidth() - margin, marked.getHeight() - margin, paint);
                File file = new File(mTargetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (call != null) {
            call.onCallback(srcPath, result);
        }
    }
}

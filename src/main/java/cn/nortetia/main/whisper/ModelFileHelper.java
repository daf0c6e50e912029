package cn.nortetia.main.whisper;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的模型文件拷贝到应用目录（只拷贝一次），返回文件路径
 */
public class ModelFileHelper {

    public static String ensureModelCopied(Context context, String assetName) throws IOException {
        File file = new File(context.getFilesDir(), assetName);
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        File tmp = new File(context.getFilesDir(), assetName + ".tmp");
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("rename failed: " + file);
        }
        return file.getAbsolutePath();
    }
}

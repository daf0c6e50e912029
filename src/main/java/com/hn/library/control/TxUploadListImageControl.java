package com.hn.library.control;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a list of local files one after another through TxUpLoadPhotoControl and reports the
 * uploaded addresses in the same order, or the first failure.
 */
public class TxUploadListImageControl {

    public interface UploadCallback {
        void onSuccess(List<String> list);

        void onError(String desc);
    }

    public static void putImgs(List<String> paths, UploadCallback callback) {
        putImgs(paths, TxUpLoadPhotoControl.TYPE_Community, callback);
    }

    public static void putImgs(List<String> paths, String catalog, UploadCallback callback) {
        putImgs(paths, paths == null ? 0 : paths.size(), catalog, callback);
    }

    /**
     * At most maxCount files of the list are uploaded.
     */
    public static void putImgs(List<String> paths, int maxCount, String catalog, UploadCallback callback) {
        List<String> todo = new ArrayList<>();
        if (paths != null) {
            for (int i = 0; i < paths.size() && todo.size() < maxCount; i++) {
                todo.add(paths.get(i));
            }
        }
        next(todo, 0, new ArrayList<>(), catalog, callback);
    }

    private static void next(final List<String> paths, final int index, final List<String> urls, final String catalog, final UploadCallback callback) {
        if (index >= paths.size()) {
            if (callback != null) callback.onSuccess(urls);
            return;
        }
        String path = paths.get(index);
        int type = path != null && (path.endsWith(".txt") || path.endsWith(".log"))
                ? TxUpLoadPhotoControl.UploadTextFile : TxUpLoadPhotoControl.UploadImage;
        TxUpLoadPhotoControl.getTenSign(path, type, catalog, new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object extra, int type) {
                urls.add(url);
                next(paths, index + 1, urls, catalog, callback);
            }

            @Override
            public void uploadError(int code, String msg) {
                if (callback != null) callback.onError(msg);
            }

            @Override
            public void uploadProgress(int process) {
            }
        });
    }
}

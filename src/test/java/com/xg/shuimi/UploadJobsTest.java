package com.xg.shuimi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.nortetia.main.activity.userhome.TxUserHomeAlbumActivity;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** J43: the own album takes a picked photo, uploaded to the server's file store. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** What the server answers the app's own HTTP client (its login cookie). */
    private static byte[] fetch(Request.Builder request) throws Exception {
        try (Response r = OkGo.getInstance().getOkHttpClient().newCall(request.build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void j43_photoPickedForTheAlbumIsUploadedAndAdded() throws Exception {
        Activity main = app.firstProfile(app.logIn(app.agreeAndStart(), "13800900143"), "Iris", true);
        TxUserHomeAlbumActivity.luncher(main, new ArrayList<>());
        Activity album = app.follow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(AppDriver.root(album), R.id.mTvAdd);
        app.settle(500);
        // the picker hands back the chosen picture (compressed copy) as a LocalMedia
        File png = new File(album.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = LocalMedia.generateLocalMedia(album, png.getPath());
        picked.setCompressPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        app.settle(3000);
        List<String> rows = AppDriver.rows(AppDriver.root(album));
        assertEquals(1, rows.size());
        String url = new com.google.gson.JsonParser().parse(rows.get(0)).getAsJsonObject().get("photo_wall_images").getAsString();
        String profile = new String(fetch(new Request.Builder().url(AppDriver.server().url() + "/user/profile/editInfoNew")
                .post(new FormBody.Builder().build())), "UTF-8");
        assertTrue(profile.contains(url));
        assertArrayEquals(Files.readAllBytes(png.toPath()), fetch(new Request.Builder().url(url)));
    }
}

package com.xg.shuimi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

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
import java.util.ArrayList;

import android.content.Intent;

import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** J49, J53: a community post with a photo, a new family with an avatar. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** A form post with the app's own HTTP client (its login cookie); returns the reply. */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response r = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url(AppDriver.server().url() + path).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** Lays out the screen so its lists bind their rows, as a frame would. */
    private static View layout(Activity a) {
        View root = AppDriver.root(a);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** Clicks the view that opens the picker, which hands back a small PNG (as its compressed copy). */
    private void pick(Activity a, View root, int id) throws Exception {
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        AppDriver.click(root, id);
        for (int i = 0; i < 40 && SelectorProviders.getInstance().getSelectorConfig().onResultCallListener == null; i++) app.settle(250);
        File png = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = LocalMedia.generateLocalMedia(a, png.getPath());
        picked.setCompressPath(png.getPath());
        picked.setCutPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        app.settle(500);
    }

    private Activity newUser(String phone, String name, boolean girl) {
        Activity main = app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    @Test
    public void j49_postWithAPhotoIsPublished() throws Exception {
        Activity main = newUser("13801000149", "Uma", true);
        TxCommunityPublishActivity.luncher(main);
        app.settle(1000);
        Activity publish = app.follow();
        AppDriver.type(AppDriver.root(publish), R.id.mEtContent, "hello from the lake");
        pick(publish, layout(publish), R.id.mIvImg);
        AppDriver.click(AppDriver.root(publish), R.id.mTvPublish);
        app.settle(3000);
        String list = post("/user/shortposts/userShortPosts");
        assertTrue(list, list.contains("hello from the lake") && list.contains("/files/"));
    }

    @Test
    public void j53_familyWithAnAvatarIsCreatedFromThePlaza() throws Exception {
        newUser("13801000153", "Ulf", false);
        Activity plaza = app.open(TxFamilyPlazaActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxFamilyPlazaActivity.class));
        app.settle(1500);
        AppDriver.click(AppDriver.root(plaza), com.eldevan.library.R.id.mTvCreateFamily);
        app.settle(1000);
        Activity create = app.follow();
        View root = AppDriver.root(create);
        AppDriver.type(root, com.eldevan.library.R.id.mEtName, "Heron");
        AppDriver.type(root, com.eldevan.library.R.id.mEtIntro, "we fish by the river");
        pick(create, root, com.eldevan.library.R.id.mIvFamilyHead);
        app.settle(2000);
        AppDriver.click(root, com.eldevan.library.R.id.mTvCreate);
        app.settle(2000);
        String families = post("/live/family/index");
        assertTrue(families, families.contains("\"Heron\"") && families.contains("/files/"));
    }
}

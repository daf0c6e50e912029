package com.xg.shuimi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DoubleUtils;
import com.hn.library.control.TxUserControl;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.nortetia.main.activity.account.TxWithDrawSuccessActivity;
import cn.nortetia.main.activity.account.TxWithdrawActivity;
import cn.nortetia.main.activity.community.TxCommunityDetailActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.setting.TxImmortalCameraActivity;
import cn.nortetia.main.activity.setting.TxImmortalResultActivity;
import cn.nortetia.main.activity.smallvideo.TxSmallVideoApplyActivity;
import cn.nortetia.main.activity.user.TxReportUserActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.user.TxCertifyCenterActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeAlbumActivity;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * J14, J41, J43, J49, J53, J69, J78, J79: what the user picks or shoots is uploaded to the
 * server's file store and posted with the screen's form (cover video, report, album, post, family
 * avatar, real-name and face certification), and points are withdrawn once the real name is certified.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * PictureSelector opens no second picker within 600 ms of the last on SystemClock, which
     * Robolectric starts afresh for each test while the library's static keeps the time of the
     * last open in an earlier test: that open is forgotten before and after each test here.
     */
    @Before
    @After
    public void forgetTheLastPickerOpen() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** What the server answers the app's own HTTP client (its login cookie). */
    private static byte[] fetch(Request.Builder request) throws Exception {
        try (Response r = OkGo.getInstance().getOkHttpClient().newCall(request.build()).execute()) {
            return r.body().bytes();
        }
    }

    /** A form post with the app's own HTTP client; returns the reply. */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return new String(fetch(new Request.Builder().url(AppDriver.server().url() + path).post(form.build())), "UTF-8");
    }

    /** Lays out the screen so its lists bind their rows and its pages show, as a frame would. */
    private static View layout(Activity a) {
        View root = AppDriver.root(a);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** A new account through the login screens, with storage readable as the user allows it. */
    private Activity newUser(String phone, String name, boolean girl) {
        Activity main = app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** A small PNG in the app's cache, as the picker's compressed copy of the chosen picture. */
    private static File png(Activity a) throws Exception {
        File png = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Clicks the view that opens the picker, which hands back a picture (its compressed copy). */
    private File pick(Activity a, View root, int id) throws Exception {
        File png = png(a);
        LocalMedia picked = LocalMedia.generateLocalMedia(a, png.getPath());
        picked.setCompressPath(png.getPath());
        picked.setCutPath(png.getPath());
        pick(root, id, picked);
        return png;
    }

    /**
     * Clicks the view that opens the picker and waits until this click's picker is open (its
     * result callback set, after the permission check), then hands back the chosen item as its result.
     */
    private void pick(View root, int id, LocalMedia picked) {
        OnResultCallbackListener<LocalMedia> before = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        AppDriver.click(root, id);
        OnResultCallbackListener<LocalMedia> listener = before;
        for (int i = 0; i < 40 && (listener == before || listener == null); i++) {
            app.settle(250);
            listener = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        }
        if (listener == before || listener == null) throw new AssertionError("the picker did not open");
        // the picker's own screen is not driven: it hands back the chosen item
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && next.getComponent().getClassName().startsWith("com.luck."); ) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        listener.onResult(result);
        app.settle(1500);
    }

    @Test
    public void j43_photoPickedForTheAlbumIsUploadedAndAdded() throws Exception {
        Activity main = newUser("13801700143", "Iris", true);
        TxUserHomeAlbumActivity.luncher(main, new ArrayList<>());
        Activity album = app.follow();
        File png = pick(album, AppDriver.root(album), R.id.mTvAdd);
        app.settle(1500);
        List<String> rows = AppDriver.rows(AppDriver.root(album));
        assertEquals(1, rows.size());
        String url = new com.google.gson.JsonParser().parse(rows.get(0)).getAsJsonObject().get("photo_wall_images").getAsString();
        assertTrue(post("/user/profile/editInfoNew").contains(url));
        assertArrayEquals(Files.readAllBytes(png.toPath()), fetch(new Request.Builder().url(url)));
    }

    @Test
    public void j49_postWithAPhotoIsPublished() throws Exception {
        Activity publish = openPublish("13801700149", "Uma");
        AppDriver.type(AppDriver.root(publish), R.id.mEtContent, "hello from the lake");
        pick(publish, layout(publish), R.id.mIvImg);
        AppDriver.click(AppDriver.root(publish), R.id.mTvPublish);
        app.settle(3000);
        String list = post("/user/shortposts/userShortPosts");
        assertTrue(list, list.contains("hello from the lake") && list.contains("/files/"));
    }

    @Test
    public void j49_aLongPastedTextIsCutToTheLimit() throws Exception {
        Activity publish = openPublish("13801700249", "Ursa");
        android.widget.EditText content = publish.findViewById(R.id.mEtContent);
        content.getText().insert(0, new String(new char[3000]).replace('\0', 'a')); // a paste at the cursor
        assertEquals(200, content.getText().length());
        assertEquals("200/200", ((android.widget.TextView) publish.findViewById(R.id.mTvContentNum)).getText().toString());
    }

    /** A new user opens the post publish screen. */
    private Activity openPublish(String phone, String name) throws Exception {
        TxCommunityPublishActivity.luncher(newUser(phone, name, true));
        app.settle(1000);
        return app.follow();
    }

    @Test
    public void j53_familyWithAnAvatarIsCreatedFromThePlaza() throws Exception {
        newUser("13801700153", "Ulf", false);
        Activity plaza = app.open(TxFamilyPlazaActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxFamilyPlazaActivity.class));
        app.settle(1500);
        AppDriver.click(AppDriver.root(plaza), com.eldevan.library.R.id.mTvCreateFamily);
        app.settle(1000);
        Activity create = app.follow();
        View root = AppDriver.root(create);
        AppDriver.type(root, com.eldevan.library.R.id.mEtName, "Heron");
        AppDriver.type(root, com.eldevan.library.R.id.mEtIntro, "we fish by the river");
        pick(create, root, com.eldevan.library.R.id.mIvFamilyHead);
        app.settle(1000);
        AppDriver.click(root, com.eldevan.library.R.id.mTvCreate);
        app.settle(2000);
        String families = post("/live/family/index");
        assertTrue(families, families.contains("\"Heron\"") && families.contains("/files/"));
    }

    @Test
    public void j78_realNameWithTheCardImagesWaitsForReview() throws Exception {
        newUser("13801700178", "Rita", true);
        Activity center = app.open(TxCertifyCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxCertifyCenterActivity.class));
        app.settle(1000);
        AppDriver.click(AppDriver.root(center), R.id.mTvRealNameState);
        Activity form = app.follow();
        View root = layout(form);
        app.settle(500);
        AppDriver.type(root, R.id.mEtName, "Rita Lake");
        AppDriver.type(root, R.id.mEtCard, "11010119900101123X");
        pick(form, root, R.id.mRlFront);
        pick(form, root, R.id.mRlReverse);
        pick(form, root, R.id.mRlHand);
        ((android.widget.CheckBox) root.findViewById(R.id.mCbAgree)).setChecked(true);
        AppDriver.click(root, R.id.mTvCommit);
        app.settle(2000);
        Activity state = app.follow();
        assertTrue(String.valueOf(state), state instanceof TxRealNameStateActivity);
        String mine = post("/user/profile/certification");
        assertTrue(mine, mine.contains("\"user_certification_flg\":\"C\"") && mine.contains("Rita Lake"));
        AppDriver.server().review(AppDriver.server().userIdOfPhone("13801700178"), "realname", true);
        assertTrue(post("/user/profile/certification").contains("\"user_certification_flg\":\"Y\""));
    }

    @Test
    public void j41_userReportedFromTheHomePageWithAScreenshot() throws Exception {
        AppDriver.otherUser("13801700241", "Rex", "male");
        String rex = AppDriver.server().userIdOfPhone("13801700241");
        newUser("13801700141", "Ria", true);
        TxUserHomeActivity home = app.open(TxUserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxUserHomeActivity.class).putExtra("userId", rex));
        app.settle(1500);
        AppDriver.click(AppDriver.root(home), R.id.mTvToolbarSubtitle);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvReport);
        app.settle(1000);
        Activity report = app.follow();
        assertTrue(String.valueOf(report), report instanceof TxReportUserActivity);
        View root = layout(report);
        AppDriver.type(root, R.id.mEtReason, "asks for money");
        pick(report, layout(report), R.id.mIvAddImage);
        // no reason chosen: the screen keeps the report
        AppDriver.click(root, R.id.mTvCommit);
        app.settle(1500);
        assertTrue(post("/user/message/reportInfo", "to_user_id", rex).contains("\"user_report_status\":\"N\""));
        AppDriver.click(layout(report), R.id.mTvReportType);
        AppDriver.click(root, R.id.mTvCommit);
        app.settle(3000);
        assertTrue(post("/user/message/reportInfo", "to_user_id", rex).contains("\"user_report_status\":\"Y\""));
        assertTrue(report.isFinishing());
        // a post's report asks for no contact
        String rexToken = AppDriver.session("13801700241");
        AppDriver.post(rexToken, "/user/Shortposts/newAddPosts", "post_type", "image", "post_content", "rex day");
        String postId = AppDriver.post(rexToken, "/user/shortposts/userShortPosts").replaceFirst("(?s).*?\"short_posts_id\":\"([^\"]+)\".*", "$1");
        Activity detail = app.open(TxCommunityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxCommunityDetailActivity.class).putExtra("id", postId));
        app.settle(1500);
        AppDriver.click(AppDriver.root(detail), R.id.mIvMore);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvFun);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(1000);
        Activity postReport = app.follow();
        assertTrue(String.valueOf(postReport), postReport instanceof TxReportUserActivity);
        assertFalse(layout(postReport).findViewById(R.id.mEtContact).isShown());
    }

    @Test
    public void j69_pointsWithdrawnAfterRealNameWaitForPayout() throws Exception {
        TxMainActivity main = (TxMainActivity) newUser("13801700169", "Wanda", true);
        String me = TxUserControl.getInstance().getUserId();
        giftFrom("13801700269", me, "4", 2); // 1040 points
        post("/user/profile/addCertification", "realname", "Wanda Reed", "number", "110101199001011234",
                "front_img", "http://a/f.png", "back_img", "http://a/b.png", "user_img", "http://a/u.png");
        AppDriver.server().review(me, "realname", true);
        main.finish(); // the app, opened again, takes in the reviewed profile
        app.open(cn.nortetia.main.activity.login.TxSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        app.settle(6000);
        main = (TxMainActivity) app.followAll();
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1500);
        AppDriver.click(AppDriver.root(main), R.id.mRlIntegral);
        app.settle(1500);
        Activity points = app.follow();
        View list = points.findViewById(R.id.mRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(2).itemView.performClick(); // 1000 points -> 10 yuan
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvSure);
        app.settle(1500);
        Activity withdraw = app.follow();
        assertTrue(String.valueOf(withdraw), withdraw instanceof TxWithdrawActivity);
        View root = AppDriver.root(withdraw);
        AppDriver.type(root, R.id.mEtAccount, "wanda@pay.example");
        AppDriver.type(root, R.id.mEtName, "Wanda Reed");
        AppDriver.click(root, R.id.mBtnSendCode);
        app.settle(1500);
        AppDriver.type(root, R.id.mEtVerifi, AppDriver.server().lastSmsCode("13801700169"));
        AppDriver.click(root, R.id.mTvExchange);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(2000);
        assertTrue(app.follow() instanceof TxWithDrawSuccessActivity);
        assertTrue(post("/user/exchange/index").contains("\"user_dot\":\"40\""));
    }

    /** As the host's camera hands over a captured frame: JPEG bytes to the picture callback. */
    private static byte[] jpeg() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Taps the face-certification screen's go button and waits for its shoot-or-album choice. */
    private View shootOrAlbum(Activity first) {
        AppDriver.click(AppDriver.root(first), R.id.mTvGo);
        for (int i = 0; i < 40; i++) {
            app.settle(250);
            android.app.Dialog d = AppDriver.dialog();
            if (d != null && d.isShowing() && d.getWindow().getDecorView().findViewById(R.id.mTvVideo) != null) return d.getWindow().getDecorView();
        }
        throw new AssertionError("no shoot-or-album choice");
    }

    @Test
    public void j79_albumPhotoAfterTheCameraWasLeftIsSubmitted() throws Exception {
        newUser("13801700180", "Gwen", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity center = app.open(TxCertifyCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxCertifyCenterActivity.class));
        app.settle(1000);
        AppDriver.click(AppDriver.root(center), R.id.mTvRealPeopleState);
        Activity first = app.follow();
        AppDriver.click(shootOrAlbum(first), R.id.mTvVideo); // shoot, then back out of the camera
        app.settle(500);
        Activity camera = app.follow();
        assertTrue(String.valueOf(camera), camera instanceof TxImmortalCameraActivity);
        AppDriver.click(AppDriver.root(camera), R.id.mTvCancel);
        app.settle(500);
        pick(first, shootOrAlbum(first), R.id.mTvPhoto);
        app.settle(2500);
        String state = post("/user/Realperson/index");
        assertTrue(state, state.contains("\"user_real_certification_status\":\"C\"") && state.contains("/files/"));
    }

    @Test
    public void j79_facePhotoFromTheCameraWaitsForReview() throws Exception {
        newUser("13801700179", "Faye", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity center = app.open(TxCertifyCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxCertifyCenterActivity.class));
        app.settle(1000);
        AppDriver.click(AppDriver.root(center), R.id.mTvRealPeopleState);
        Activity first = app.follow();
        AppDriver.click(shootOrAlbum(first), R.id.mTvVideo); // shoot
        app.settle(500);
        Activity camera = app.follow();
        assertTrue(String.valueOf(camera), camera instanceof TxImmortalCameraActivity);
        ((View) ReflectionHelpers.getField(camera, "mOverCameraView")).layout(0, 0, 720, 1280);
        // a quarter across, three eighths down the portrait preview, which shows the front sensor
        // mirrored and turned 90 degrees: sensor x 250, y 500 on its -1000..1000 grid
        camera.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 180, 480, 0));
        android.hardware.Camera device = ReflectionHelpers.getField(camera, "mCamera");
        android.graphics.Rect area = device.getParameters().getFocusAreas().get(0).rect;
        assertTrue(area.toShortString(), Math.abs(area.centerX() - 250) < 5 && Math.abs(area.centerY() - 500) < 5);
        AppDriver.click(AppDriver.root(camera), R.id.mTvTake);
        android.hardware.Camera.PictureCallback shot = ReflectionHelpers.getField(device, "mJpegCallback");
        shot.onPictureTaken(jpeg(), device);
        app.settle(4000);
        assertTrue(app.follow() instanceof TxImmortalResultActivity);
        String state = post("/user/Realperson/index");
        assertTrue(state, state.contains("\"user_real_certification_status\":\"C\"") && state.contains("/files/"));
        // rejected with a reason: the result screen shows it, and a new avatar goes back to review
        AppDriver.server().review(AppDriver.server().userIdOfPhone("13801700179"), "realperson", false, "照片与头像不是同一人");
        center = app.open(TxCertifyCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxCertifyCenterActivity.class));
        app.settle(1000);
        AppDriver.click(AppDriver.root(center), R.id.mTvRealPeopleState);
        Activity result = app.follow();
        app.settle(1000);
        assertEquals("照片与头像不是同一人", ((android.widget.TextView) result.findViewById(R.id.mTvState)).getText().toString());
        AppDriver.click(AppDriver.root(result), R.id.mTvNext);
        app.settle(500);
        pick(result, AppDriver.dialog().getWindow().getDecorView(), R.id.ivEditUpload);
        assertTrue(post("/user/Realperson/index").contains("\"user_real_certification_status\":\"C\""));
        AppDriver.server().review(AppDriver.server().userIdOfPhone("13801700179"), "realperson", true);
        assertTrue(post("/user/Realperson/index").contains("\"user_real_certification_status\":\"Y\""));
    }

    @Test
    public void j14_coverVideoAppliedFromTheCertifyCenterWaitsForReview() throws Exception {
        newUser("13801700114", "Cleo", true);
        String me = TxUserControl.getInstance().getUserId();
        post("/user/Realperson/RealPerson", "photo", "http://a/face.png");
        AppDriver.server().review(me, "realperson", true);
        Activity center = app.open(TxCertifyCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxCertifyCenterActivity.class));
        app.settle(1000);
        AppDriver.click(AppDriver.root(center), R.id.mTvVideoCoverState);
        Activity apply = app.follow();
        assertTrue(String.valueOf(apply), apply instanceof TxSmallVideoApplyActivity);
        app.settle(1000);
        File video = new File(apply.getCacheDir(), "cover.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        LocalMedia picked = new LocalMedia();
        picked.setPath(video.getPath());
        picked.setRealPath(video.getPath());
        picked.setSandboxPath(video.getPath());
        picked.setMimeType("video/mp4");
        picked.setDuration(12000);
        picked.setVideoThumbnailPath(png(apply).getPath());
        pick(AppDriver.root(apply), R.id.mIvImg, picked);
        AppDriver.click(AppDriver.root(apply), R.id.mTvApply);
        app.settle(4000);
        assertEquals(apply.getString(R.string.under_review), ((android.widget.TextView) apply.findViewById(R.id.mTvApply)).getText().toString());
        String cover = post("/user/cover/findCoverVideo");
        assertTrue(cover, cover.contains("\"cover_video_check_status\":\"N\"") && cover.contains("/files/") && cover.contains("\"12000\""));
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(new Request.Builder().url(
                new com.google.gson.JsonParser().parse(cover).getAsJsonObject().getAsJsonObject("d").get("cover_video_content").getAsString())));
        AppDriver.server().review(me, "cover", true);
        apply.finish();
        center.finish();
        Activity again = app.open(TxCertifyCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxCertifyCenterActivity.class));
        app.settle(1000);
        assertEquals(again.getString(R.string.authenticated), ((android.widget.TextView) again.findViewById(R.id.mTvVideoCoverState)).getText().toString());
    }

    /** Another user sends gifts worth the given points to the user. */
    private static void giftFrom(String phone, String to, String giftId, int number) throws Exception {
        AppDriver.otherUser(phone, "Giver", "male");
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone(phone), 2000);
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        String cookie = "";
        String[][] steps = {{"/account/verifycode/register", "phone", phone}, {"/account/login/index", "phone", phone, "code", null, "category", "phone"},
                {"/user/message/giftSend", "gift_get_user_id", to, "gift_id", giftId, "number", String.valueOf(number)}};
        for (String[] step : steps) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 1; i < step.length; i += 2) form.add(step[i], step[i + 1] != null ? step[i + 1] : AppDriver.server().lastSmsCode(phone));
            try (Response r = client.newCall(new Request.Builder().url(AppDriver.server().url() + step[0]).header("Cookie", cookie).post(form.build()).build()).execute()) {
                String set = r.header("Set-Cookie");
                if (set != null) cookie = set.split(";")[0];
                if (!r.body().string().contains("\"c\":0")) throw new AssertionError(step[0] + " refused");
            }
        }
    }
}

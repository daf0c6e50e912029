package com.xg.shuimi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.nortetia.main.TxMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Runs the app as a user meets it under Robolectric: the stand-in server first (the app's base URL
 * is its setting), then each screen the app itself opens, with time passing on the main looper
 * while the server's replies come in on OkHttp's threads.
 */
public final class AppDriver {
    private static StubServer server;
    public final List<Activity> shown = new ArrayList<>();
    private ActivityController<?> current;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private static int shots;
    private final boolean pictures;

    /** With -Dshots=true a test also saves a PNG after each step, on the start's 360x640dp screen. */
    private static final boolean STEPS = Boolean.getBoolean("shots");

    /** pictures: save a PNG of each screen (the start), or not (tests). */
    public AppDriver(boolean pictures) {
        this.pictures = pictures || STEPS;
        if (STEPS) RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
    }

    /** Starts the server and points the app at it; call before the application is created. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("shuimi.server", server.url());
        }
        return server;
    }

    /** Opens an activity as the launcher or another app would. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        current = c;
        controllers.add(c);
        shown.add(c.get());
        settle(500);
        startServices();
        return c.get();
    }

    /** Runs the services the app started, as the system would. */
    public void startServices() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(i.getComponent().getClassName());
                Robolectric.buildService(type, i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        settle(300);
    }

    /** Lets the given time pass on the main looper, taking in what background threads post. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + Math.max(millis, 300);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        if (STEPS && current != null && !current.get().isFinishing()) shot(current.get(), "step");
    }

    /** Destroys every screen opened here, as the system does, so that none stays subscribed to the app's events. */
    public void end() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        settle(300);
    }

    /** Taps a chat's camera key, with the permissions granted and a camera app on the phone; gives what it opened. */
    public Intent cameraKey(Activity chat) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;   // what opened before
        click(root(chat), R.id.iv_camera);
        settle(1500);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next activity the app started, if any, and returns it. */
    public Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows every activity the app opens until it opens none, and returns the last one. */
    public Activity followAll() {
        Activity last = current == null ? null : current.get();
        for (Activity a; (a = follow()) != null; ) last = a;
        return last;
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        v.performClick();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Saves a PNG of the activity, and of the dialog over it if one shows, to target/run/. */
    public void shot(Activity activity, String step) {
        if (!pictures) return;
        File dir = new File("target/run");
        dir.mkdirs();
        String name = String.format("%02d-%s-%s", ++shots, activity.getClass().getSimpleName(), step);
        save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
        Dialog d = dialog();
        if (d != null && d.isShowing()) save(d.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
    }

    private static void save(View view, File file) {
        int w = view.getWidth() > 0 ? view.getWidth() : 720, h = view.getHeight() > 0 ? view.getHeight() : 1280;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the first view whose text is the given one. */
    public static void clickText(View root, CharSequence text) {
        withText(root, text).performClick();
    }

    /** The first view whose text is the given one. */
    public static View withText(View root, CharSequence text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.toString().contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no view with text " + text);
    }

    /** Whether the view shows whole on the screen, cut by none of its parents. */
    public static boolean shownWhole(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The splash on a first start: the privacy terms show, and the user agrees to them. */
    public Activity agreeAndStart() {
        Activity splash = open(cn.nortetia.main.activity.login.TxSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shot(splash, "privacy");
        click(dialog().getWindow().getDecorView(), R.id.mTvAgree);
        settle(6000);
        return follow();
    }

    /** Logs in with the phone and the code the server sent it by SMS, as its owner reads it. */
    public Activity logIn(Activity login, String phone) {
        View root = root(login);
        type(root, R.id.et_phone, phone);
        click(root, R.id.mBtnSendCode);
        settle(1000);
        type(root, R.id.et_pwd, server().lastSmsCode(phone));
        ((android.widget.CompoundButton) root.findViewById(R.id.mCbRule)).setChecked(true);
        shot(login, "code");
        click(root, R.id.tv_login);
        settle(1500);
        return follow();
    }

    /** Mine > settings > log out, confirmed: the login screen is next. */
    public void logOut(TxMainActivity main) {
        main.changeTab(TxMainActivity.TAB_MINE);
        settle(1000);
        click(root(main), R.id.llSetting);
        settle(500);
        Activity settings = follow();
        click(root(settings), R.id.mTvLogout);
        settle(1500);
        click(dialog().getWindow().getDecorView(), R.id.mTvExit);
        settle(1500);
    }

    /** A new account's first profile: name, gender and birthday, then done. */
    public Activity firstProfile(Activity edit, String name, boolean girl) {
        View root = root(edit);
        click(root, girl ? R.id.llGirl : R.id.llBoy);
        settle(300); // ButterKnife takes one click per frame
        click(root, R.id.mTvBirth);
        settle(300);
        clickText(dialog().getWindow().getDecorView(), edit.getString(android.R.string.ok));
        type(root, R.id.mEtName, name);
        shot(edit, "filled");
        settle(300);
        click(root, R.id.mTvComplete);
        settle(1500);
        return followAll();
    }

    /** A new user made on the server by another client (phone, SMS code, first profile). */
    public static void otherUser(String phone, String name, String gender) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        String cookie = "";
        String[][] steps = {{"/account/verifycode/register", "phone", phone}, {"/account/login/index", "phone", phone, "code", null, "category", "phone"},
                {"/account/register/index", "user_nickname", name, "user_gender", gender, "user_birth", "2000-01-01", "user_avatar", "http://a/b.png"}};
        for (String[] step : steps) {
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            for (int i = 1; i < step.length; i += 2) form.add(step[i], step[i + 1] != null ? step[i + 1] : server().lastSmsCode(phone));
            try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder().url(server().url() + step[0])
                    .header("Cookie", cookie).post(form.build()).build()).execute()) {
                String set = r.header("Set-Cookie");
                if (set != null) cookie = set.split(";")[0];
                if (!r.body().string().contains("\"c\":0")) throw new AssertionError(step[0] + " refused");
            }
        }
    }

    /** A registered user's id, made on the server by another client. */
    public static String other(String phone, String name, String gender) throws Exception {
        otherUser(phone, name, gender);
        return server().userIdOfPhone(phone);
    }

    /** The token of the app's logged-in user. */
    public static String me() {
        return com.hn.library.control.TxUserControl.getInstance().getUserInfo().getAccess_token();
    }

    /** Logs a registered user in again as another client would, and gives its token. */
    public static String session(String phone) throws Exception {
        post(null, "/account/verifycode/register", "phone", phone);
        return post(null, "/account/login/index", "phone", phone, "code", server().lastSmsCode(phone), "category", "phone")
                .replaceFirst("(?s).*\"access_token\":\"([^\"]+)\".*", "$1");
    }

    /** Posts a form to the server as the user of the token and gives the reply's text. */
    public static String post(String token, String path, String... kv) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        okhttp3.Request.Builder req = new okhttp3.Request.Builder().url(server().url() + path).post(form.build());
        if (token != null) req.header("token", token);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(req.build()).execute()) {
            return r.body().string();
        }
    }

    /** The rows the screen's lists hold (laid out or not), as JSON. */
    public static List<String> rows(View root) {
        List<String> all = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView
                    && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
                for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) v).getAdapter()).getData()) {
                    all.add(new com.google.gson.Gson().toJson(row));
                }
            }
        }
        return all;
    }

    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) all.addAll(views(g.getChildAt(i)));
        }
        return all;
    }
}

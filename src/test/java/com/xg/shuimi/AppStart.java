package com.xg.shuimi;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.nortetia.main.TxMainActivity;

/**
 * The start (README): the stand-in server, then the app from its manifest as a first-time user
 * meets it, with a PNG of each screen in target/run/. -Dstart.activity=<class> opens that screen
 * after the main one. Not part of the test run (the pom leaves it out of surefire's set).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void start() throws Exception {
        java.io.File[] old = new java.io.File("target/run").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        AppDriver.otherUser("13800000002", "Tom", "male"); // someone for the Home tab to recommend
        AppDriver app = new AppDriver(true);
        Activity login = app.agreeAndStart();
        app.shot(login, "open");
        Activity next = app.logIn(login, "13800000001");
        app.shot(next, "open");
        if (!(next instanceof TxMainActivity)) {
            next = app.firstProfile(next, "Lily", true);
            app.shot(next, "open");
        }
        TxMainActivity main = (TxMainActivity) next;
        for (int tab = 0; tab < 5; tab++) {
            main.changeTab(tab);
            app.settle(1500);
            app.shot(main, "tab" + tab);
        }
        String extra = System.getProperty("start.activity", "");
        if (!extra.isEmpty()) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(extra);
            app.shot(app.open(type, new Intent()), "open");
        }
    }
}

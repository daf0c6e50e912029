package com.hn.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.hn.library.config.TxNetConstant;
import com.hn.library.launchstarter.Task;
import com.hn.library.launchstarter.TaskDispatcher;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxDeviceTokenModel;
import com.xg.shuimi.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the requests and the start-up rest on: the reply split, the base URL, the start tasks. */
@RunWith(RobolectricTestRunner.class)
public class LibCoreTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** Requests the url and returns "ok" or the failure's code and message, as the main thread got them. */
    private <T extends BaseResponseModel> String reply(String url, String phoneAndCode, JsonCallbackFor<T> type) {
        List<String> got = new ArrayList<>();
        com.lzy.okgo.request.PostRequest<T> request = OkGo.<T>post(url);
        if (phoneAndCode != null) request.params("phone", phoneAndCode).params("code", "0").params("category", "phone");
        request.execute(type.make(got));
        app.settle(1000);
        assertEquals(1, got.size());
        return got.get(0);
    }

    interface JsonCallbackFor<T> {
        JsonCallback<T> make(List<String> got);
    }

    @Test
    public void jsonCallbackSplitsSuccessFromRefusalAndNetworkError() {
        JsonCallbackFor<TxDeviceTokenModel> type = got -> new JsonCallback<TxDeviceTokenModel>() {
            @Override
            public void onRequestSuccess(TxDeviceTokenModel data, String msg) {
                got.add((Looper.myLooper() == Looper.getMainLooper()) + " ok " + (data.getD() != null));
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                got.add((Looper.myLooper() == Looper.getMainLooper()) + " " + code + " " + msg);
            }
        };
        assertEquals("true ok true", reply(TxNetConstant.setHttpUrl("/app/basic/getDeviceToken"), null, type));
        String refused = reply(TxNetConstant.setHttpUrl("/account/login/index"), "13800000301", type);
        assertTrue(refused, refused.startsWith("true ") && !refused.startsWith("true 0 ") && refused.length() > "true 1 ".length());
        String down = reply("http://127.0.0.1:9/app/basic/getDeviceToken", null, type);
        assertTrue(down, down.startsWith("true " + TxServiceErrorUtil.RESPONSE_CODE_ERR + " "));
    }

    @Test
    public void requestAddressesComeFromTheServerSetting() {
        String saved = System.getProperty(TxNetConstant.SERVER_PROPERTY);
        try {
            System.setProperty(TxNetConstant.SERVER_PROPERTY, "http://127.0.0.1:4321/");
            TxNetConstant.initServerEnv(RuntimeEnvironment.getApplication());
            assertEquals("http://127.0.0.1:4321/user/profile/index", TxNetConstant.setHttpUrl("/user/profile/index"));
            assertEquals("http://127.0.0.1:4321", TxNetConstant.getWebHttpUrl());
        } finally {
            System.setProperty(TxNetConstant.SERVER_PROPERTY, saved);
            TxNetConstant.initServerEnv(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void taskDispatcherRunsMainAndBackgroundTasksAndAwaitsTheWaitedOnes() {
        List<String> ran = new java.util.concurrent.CopyOnWriteArrayList<>();
        TaskDispatcher.init(RuntimeEnvironment.getApplication());
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher.addTask(new Task() {
            @Override
            public boolean runOnMainThread() {
                return true;
            }

            @Override
            public void run() {
                ran.add("main " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        }).addTask(new Task() {
            @Override
            public boolean needWait() {
                return true;
            }

            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
                ran.add("waited " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        }).addTask(new Task() {
            @Override
            public void run() {
                throw new IllegalStateException("a failing task stops no other");
            }
        }).start();
        dispatcher.await();
        assertTrue(ran.toString(), ran.contains("main true") && ran.contains("waited false"));
    }
}

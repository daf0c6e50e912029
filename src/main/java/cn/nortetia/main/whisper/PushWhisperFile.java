package cn.nortetia.main.whisper;

import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.model.BaseResponseModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 把通话语音转写出的文本文件内容提交给服务端（/user/call/textRecord）
 */
public class PushWhisperFile {

    public static void push(File recordFile, boolean video, TxCallUserEnterBean bean) {
        if (recordFile == null || !recordFile.exists() || bean == null) {
            return;
        }
        String content;
        try {
            content = new String(Files.readAllBytes(recordFile.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            TxWriteLogSDCard.writeLog("音频转文字", "读取失败：" + e.getMessage());
            return;
        }
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/call/textRecord"))
                .params("match_call_id", bean.getMatch_call_id())
                .params("call_type", video ? "video" : "voice")
                .params("content", content)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        // 提交成功后删除本地文件
                        recordFile.delete();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        TxWriteLogSDCard.writeLog("音频转文字", "提交失败：" + code + " " + msg);
                    }
                });
    }
}

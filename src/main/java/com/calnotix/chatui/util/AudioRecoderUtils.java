/*
 * Records mono AMR-NB microphone audio to a file through one MediaRecorder held in a field, and
 * reports level, stop and error events to an OnAudioStatusUpdateListener. A start method
 * configures and starts the recorder and stores the output path and start time. Each stop or
 * cancel method then stops, resets and releases the recorder and clears the field, so the next
 * start builds a new one. After startRecord, a Handler polls the peak amplitude every 100 ms while
 * the field is set and reports it in decibels. stopRecord reports the elapsed time and path,
 * stopOnly just ends recording, and cancelRecord also deletes the file.
 */
package com.calnotix.chatui.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.hn.library.utils.TxLogUtils;

import java.io.File;

public class AudioRecoderUtils
{
    //文件路径
    private String filePath;
    private final String TAG = "fan";
    //录音时间
    private long startTime;
    /**
     * Both times are wall-clock milliseconds; their difference is the length that stopRecord
     * returns.
     */
    private long endTime;

    /**
     * 录音器
     */
    private MediaRecorder mMediaRecorder;
    /**
     * 录音最大时间
     */
    public final static int MAX_LENGTH = 1000 * 60 * 10;// 最大录音时长1000*60*10;

    /**
     * Built with the constructing thread's looper, so this object must be created on a thread that
     * has one; the level polls run there.
     */
    private final Handler mHandler = new Handler();    // 录音时定时刷新麦克风音量
    private Runnable mUpdateMicStatusTimer = new Runnable()
    {
        @Override
        public void run()
        {
            updateMicStatus();
        }
    };

    /**
     * Divisor for the amplitude; with 1, the raw peak value feeds the decibel formula.
     */
    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间

    // 文件夹位置
    private String FolderPath =  "";

    /**
     * The default folder sits under external storage; only startRecordNoPer writes into it.
     */
    public AudioRecoderUtils()
    {
        this(Environment.getExternalStorageDirectory() + "/cadyd/record/"); //-- 文件存在 SD卡
    }

    public AudioRecoderUtils(String filePath)
    {
        File file = new File(filePath);
        // Missing folders, parents included, are created here.
        if (!file.exists())
        {
            file.mkdirs();
        }
        this.FolderPath = filePath;
    }

    public void startRecord(Context context)
    {
        // 开始录音
        if (CheckPermissionUtils.isHasPermission(context))
        {
            if (mMediaRecorder == null)
                mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder, then prepare
            // before start. A call out of order, or a device failure, throws into the catch, which
            // reports onError.
            try
            {
                //设置音频采集方式：麦克风
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

                //设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default,THREE_GPP(3gp格式，H263视频ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB)
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

                //设置音频编码：默认的  AMR_NB:static介质  AMR_WB: stream介质
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                //声道设置 单声道(1)/立体声道(2)
                mMediaRecorder.setAudioChannels(1);

                //设置采样率和编码比特率
                mMediaRecorder.setAudioSamplingRate(44100);
                mMediaRecorder.setAudioEncodingBitRate(192000);

                //设置输出文件
                filePath = context.getFilesDir() + ChatUiUtils.getCurrentTime() + ".amr";
                // The path is built from the app files directory and the current time, and is kept
                // in the field for stopRecord and cancelRecord.
                mMediaRecorder.setOutputFile(filePath);

                //设置最大录制的声音时长，单位毫秒。如果超过此时间，会发出相应的消息告知应用程序。有关消息的处理，见OnInfoListener部分。
                mMediaRecorder.setMaxDuration(MAX_LENGTH);

                //准备、开始
                mMediaRecorder.prepare();

                // Taken just before start, so the elapsed and level times count from here.
                startTime = System.currentTimeMillis();

                mMediaRecorder.start();
                // The first poll runs now; each poll schedules the next one while the recorder
                // field is set.
                updateMicStatus(); //--开启定时器，记录音量大小
                Log.e(TAG, "startTime" + startTime);
            }
            catch (Exception e)
            {
                if (audioStatusUpdateListener != null)
                {
                    audioStatusUpdateListener.onError();
                }
                Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            }
        }else{
            // Without permission, no recorder work happens and only onError is reported.
            if (audioStatusUpdateListener != null)
            {
                audioStatusUpdateListener.onError();
            }
        }
    }
    /**
     * 根据返回的路径开始录音
     */
    public void startRecordNoPer()
    {
        // Same setup as startRecord, but with no permission check and no level timer. It writes to
        // the constructor's folder under a millisecond timestamp name.
        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();
        try
        {
            //设置音频采集方式：麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default,THREE_GPP(3gp格式，H263视频ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB)
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //设置音频编码：默认的  AMR_NB:static介质  AMR_WB: stream介质
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            //声道设置 单声道(1)/立体声道(2)
            mMediaRecorder.setAudioChannels(1);
            //设置采样率和编码比特率
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setAudioEncodingBitRate(192000);
            //设置输出文件
            filePath = FolderPath +System.currentTimeMillis()+".amr";
            mMediaRecorder.setOutputFile(filePath);
            //设置最大录制的声音时长，单位毫秒。如果超过此时间，会发出相应的消息告知应用程序。有关消息的处理，见OnInfoListener部分。
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            //准备、开始
            mMediaRecorder.prepare();

            startTime = System.currentTimeMillis();

            mMediaRecorder.start();
        }
        catch (Exception e)
        {
            TxLogUtils.e("startRecordNoPer---" + e.getMessage());
            if (audioStatusUpdateListener != null)
            {
                audioStatusUpdateListener.onError();
            }
        }
    }

    /**
     * 仅停止录音，不回调
     */
    public void stopOnly()
    {
        if (mMediaRecorder == null)
        {
            return;
        }
        // No callback fires, and filePath and endTime are left as they are, so a later
        // cancelRecord can still delete the file.
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        // stop can throw, for example when called right after start; the exception is logged and
        // release still follows.
        try
        {
            mMediaRecorder.stop();
        }
        catch (Exception e)
        {
            TxLogUtils.e("startRecordNoPer---" + e.getMessage());
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    public long stopRecord()
    {
        // With no recorder, 0 is returned and no callback fires.
        if(mMediaRecorder == null){
            return 0L;
        }
        endTime = System.currentTimeMillis();
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        // An exception from stop is swallowed so the recorder is still reset and released.
        try
        {
            mMediaRecorder.stop();
        }
        catch (Exception e)
        {
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        // Example: a start at 1000 and an end at 4500 give 3500 ms, which is passed to onStop and
        // returned.
        long intervalTime = endTime - startTime;
        if (audioStatusUpdateListener != null)
        {
            audioStatusUpdateListener.onStop(intervalTime, filePath);
        }
        // Cleared only after onStop has received the path.
        filePath = "";
        return endTime - startTime;
    }
    /**
     * 停止录音
     */
    public long stopRecord(boolean isCallbackStop)
    {
        if(mMediaRecorder == null){
            return 0L;
        }
        endTime = System.currentTimeMillis();
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try
        {
            mMediaRecorder.stop();
        }
        catch (Exception e)
        {
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;

        long intervalTime = endTime - startTime;
        // Same as stopRecord, except onStop is called only when isCallbackStop is true.
        if (audioStatusUpdateListener != null && isCallbackStop)
        {
            audioStatusUpdateListener.onStop(intervalTime, filePath);
        }
        filePath = "";
        return endTime - startTime;
    }

    /**
     * 取消录音
     */
    public void cancelRecord()
    {
        try
        {
            if (mMediaRecorder != null)
            {
                try
                {
                    mMediaRecorder.stop();
                }
                catch (Exception e)
                {
                    TxLogUtils.e("cancelRecord---" + e.getMessage());
                }
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            // Any exception here, such as one from a path that was never set, is swallowed by the
            // outer catch.
            File file = new File(filePath);
            if (file.exists())
            {
                file.delete();
            }
            filePath = "";
        }
        catch (Exception e)
        {
        }
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener)
    {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    private OnAudioStatusUpdateListener audioStatusUpdateListener;

    /**
     * 录音时的回调
     */
    private void updateMicStatus()
    {
        double ratio = 0;
        if (mMediaRecorder != null)
        {
            try
            {
                // Example: a peak of 1000 gives 20 × log10(1000) = 60 dB; a ratio of 1 or less
                // reports nothing.
                ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            }
            catch (Exception e)
            {
                ratio = 0;
            }
            if (ratio > 1)
            {
                double db = 20 * Math.log10(ratio);// 分贝
                if (null != audioStatusUpdateListener)
                {
                    audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
                }
            }
            // Reschedules only while the recorder field is set, so stopping or cancelling ends the
            // polling on the next tick.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }

    }


    /**
     * onUpdate comes from the level polls, onStop from stopRecord, and onError from a failed or
     * unpermitted start.
     */
    public interface OnAudioStatusUpdateListener
    {
        /**
         * 录音中..
         *
         * @param db   当前声音分贝
         * @param time 录音时长
         */
        public void onUpdate(double db, long time);

        /**
         * 录音结束，返回录音地址和时长
         */
        public void onStop(long time, String filePath);

        /**
         * 录音错误
         */
        public void onError();

    }

}

// Stand-in for TRTC (real-time audio/video): no media engine runs on the JVM, so this keeps the
// call state and gives the callbacks the app's calls imply, on the main thread: enterRoom ->
// onEnterRoom, exitRoom -> onExitRoom, startLocalPreview -> onFirstVideoFrame("") (and the video
// process listener's GL context events), startRemoteView -> onFirstVideoFrame(user) when that user
// sends video. Rooms are shared by the clouds of this process: entering a room tells each side of
// the other (onRemoteUserEnterRoom, onUserVideoAvailable/onUserAudioAvailable), leaving gives
// onRemoteUserLeaveRoom. sharedInstance() is the app's; a test makes a second participant with
// TRTCCloud.newCloud(context).
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static final int FRAME_WIDTH = 540;
    private static final int FRAME_HEIGHT = 960;
    private static final Map<String, List<TRTCCloud>> ROOMS = new HashMap<>();
    private static TRTCCloud sShared;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudListener.TRTCVideoFrameListener videoProcessListener;
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private TRTCCloudDef.TRTCNetworkQosParam qosParam;
    private TXCloudVideoView localView;
    private String roomId;
    private String userId;
    private boolean videoOn;
    private boolean audioOn;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private int audioRoute;
    private String streamId;

    TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sShared == null) {
            sShared = new TRTCCloud();
        }
        return sShared;
    }

    public static synchronized void destroySharedInstance() {
        if (sShared != null) {
            sShared.exitRoom();
            sShared = null;
        }
    }

    /** For tests: another participant in this process. */
    public static TRTCCloud newCloud(Context context) {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        List<TRTCCloud> others;
        synchronized (ROOMS) {
            leave();
            roomId = params.strRoomId;
            userId = params.userId;
            others = new ArrayList<>(ROOMS.computeIfAbsent(roomId, k -> new ArrayList<>()));
            ROOMS.get(roomId).add(this);
        }
        emit(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
        for (TRTCCloud other : others) {
            other.seeArrival(this);
            seeArrival(other);
        }
    }

    public void exitRoom() {
        List<TRTCCloud> others = leave();
        if (others == null) {
            return;
        }
        final String me = userId;
        for (TRTCCloud other : others) {
            other.emit(l -> l.onRemoteUserLeaveRoom(me, 0));
        }
        emit(l -> l.onExitRoom(0));
    }

    /** Leaves the current room; answers the members left there, or null when in no room. */
    private List<TRTCCloud> leave() {
        synchronized (ROOMS) {
            if (roomId == null) {
                return null;
            }
            List<TRTCCloud> room = ROOMS.get(roomId);
            room.remove(this);
            if (room.isEmpty()) {
                ROOMS.remove(roomId);
            }
            roomId = null;
            return new ArrayList<>(room);
        }
    }

    private void seeArrival(TRTCCloud other) {
        final String id = other.userId;
        final boolean video = other.videoOn;
        final boolean audio = other.audioOn && !other.localAudioMuted;
        emit(l -> l.onRemoteUserEnterRoom(id));
        if (video) {
            emit(l -> l.onUserVideoAvailable(id, true));
        }
        if (audio) {
            emit(l -> l.onUserAudioAvailable(id, true));
        }
    }

    private List<TRTCCloud> roomMates() {
        synchronized (ROOMS) {
            List<TRTCCloud> mates = new ArrayList<>();
            if (roomId != null) {
                for (TRTCCloud c : ROOMS.get(roomId)) {
                    if (c != this) {
                        mates.add(c);
                    }
                }
            }
            return mates;
        }
    }

    private void tellMates(final boolean video, final boolean available) {
        final String me = userId;
        for (TRTCCloud mate : roomMates()) {
            mate.emit(l -> {
                if (video) {
                    l.onUserVideoAvailable(me, available);
                } else {
                    l.onUserAudioAvailable(me, available);
                }
            });
        }
    }

    private interface Event {
        void fire(TRTCCloudListener l);
    }

    private void emit(final Event e) {
        main.post(() -> {
            if (listener != null) {
                e.fire(listener);
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.switchCamera(frontCamera);
        localView = view;
        if (!videoOn) {
            videoOn = true;
            final TRTCCloudListener.TRTCVideoFrameListener process = videoProcessListener;
            if (process != null) {
                main.post(process::onGLContextCreated);
            }
            emit(l -> l.onFirstVideoFrame("", 0, FRAME_WIDTH, FRAME_HEIGHT));
            tellMates(true, true);
        }
    }

    public void stopLocalPreview() {
        localView = null;
        if (videoOn) {
            videoOn = false;
            final TRTCCloudListener.TRTCVideoFrameListener process = videoProcessListener;
            if (process != null) {
                main.post(process::onGLContextDestory);
            }
            tellMates(true, false);
        }
    }

    public void startLocalAudio(int quality) {
        if (!audioOn) {
            audioOn = true;
            tellMates(false, !localAudioMuted);
        }
    }

    public void stopLocalAudio() {
        if (audioOn) {
            audioOn = false;
            tellMates(false, false);
        }
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        if (audioOn) {
            tellMates(false, !mute);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void startRemoteView(final String remoteUserId, final int streamType, TXCloudVideoView view) {
        remoteViews.put(remoteUserId, view);
        for (TRTCCloud mate : roomMates()) {
            if (mate.userId.equals(remoteUserId) && mate.videoOn) {
                emit(l -> l.onFirstVideoFrame(remoteUserId, streamType, FRAME_WIDTH, FRAME_HEIGHT));
            }
        }
    }

    public void stopRemoteView(String remoteUserId, int streamType) {
        remoteViews.remove(remoteUserId);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    /** A blank frame of the user's size when that user (or "" / own id: the local user) sends video, else null. */
    public void snapshotVideo(String snapUserId, int streamType, int sourceType, final TRTCCloudListener.TRTCSnapshotListener snapshotListener) {
        boolean sending = (snapUserId == null || snapUserId.isEmpty() || snapUserId.equals(userId)) && videoOn;
        for (TRTCCloud mate : roomMates()) {
            sending |= mate.userId.equals(snapUserId) && mate.videoOn;
        }
        final Bitmap bitmap = sending ? Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888) : null;
        main.post(() -> snapshotListener.onSnapshotComplete(bitmap));
    }

    public void startPublishing(String streamId, int streamType) {
        this.streamId = streamId;
    }

    public void stopPublishing() {
        streamId = null;
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        videoProcessListener = listener;
        return 0;
    }

    public int setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        audioFrameListener = listener;
        return 0;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
        qosParam = param;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setLocalViewFillMode(int fillMode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderRotation(int rotation) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setRemoteRenderParams(String remoteUserId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }
}

// Stand-in for PLDroidPlayer: player listener.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int MEDIA_ERROR_UNKNOWN = -1;

    boolean onError(int errorCode);
}

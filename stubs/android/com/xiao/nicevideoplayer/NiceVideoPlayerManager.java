// Stand-in for the NiceVideoPlayer library's NiceVideoPlayerManager: remembers the player started last, so
// that starting another one, or releaseNiceVideoPlayer, stops it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /** Called by a player that starts: the one playing before it is released. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != null && mVideoPlayer != videoPlayer) {
            mVideoPlayer.release();
        }
        mVideoPlayer = videoPlayer;
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * Back is the player's only when it covers the screen; players here stay in their list row (no full-screen
     * or small-window mode), so Back is always left to the activity.
     */
    public boolean onBackPressd() {
        return false;
    }
}

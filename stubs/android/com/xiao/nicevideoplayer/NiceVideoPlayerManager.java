// Stand-in for the NiceVideoPlayer library's NiceVideoPlayerManager: remembers the player that plays now, so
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

    NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /** Called by a player that starts: the one playing before it is released. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            NiceVideoPlayer previous = mVideoPlayer;
            mVideoPlayer = videoPlayer;
            if (previous != null && videoPlayer != null) {
                previous.release();
            }
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer player = mVideoPlayer;
            mVideoPlayer = null;
            player.release();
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

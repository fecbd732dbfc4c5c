// Stand-in for the NiceVideoPlayer library's NiceVideoPlayerController: the view laid over a NiceVideoPlayer
// (cover, buttons, titles). The player adds it on top of its video surface, hands itself over through
// setNiceVideoPlayer and reports each change of its play state through onPlayStateChanged.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {

    /** The player this controller drives; set when the controller is given to NiceVideoPlayer.setController. */
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /**
     * Called on the main thread whenever the player's state changes; playState is one of
     * NiceVideoPlayer.STATE_*.
     */
    protected abstract void onPlayStateChanged(int playState);
}

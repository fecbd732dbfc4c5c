// Stand-in for the NiceVideoPlayer library's NiceVideoPlayer: a FrameLayout that plays the URL given to setUp
// with MediaPlayer on a TextureView, with its controller laid on top. The controller starts and pauses it and
// hears every state change; NiceVideoPlayerManager keeps one player playing at a time.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = 5;

    private final FrameLayout container;
    private NiceVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the controller over the video, replacing any earlier one. */
    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(state);
    }

    /** The video to play and the HTTP headers to send with it (may be null). Resets a player that was used. */
    public void setUp(String url, Map<String, String> headers) {
        release();
        this.url = url;
        this.headers = headers;
    }

    /** Prepares and plays the URL from setUp; resumes when paused. Stops whichever other player is playing. */
    public void start() {
        if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (state != STATE_IDLE && state != STATE_ERROR) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Stops playing and frees the MediaPlayer; the player goes back to idle with its URL kept. */
    public void release() {
        releasePlayer();
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

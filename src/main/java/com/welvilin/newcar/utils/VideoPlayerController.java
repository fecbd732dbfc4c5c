/*
 * Overlay drawn on top of a NiceVideoPlayer: the constructor inflates the layout into this view
 * and sends taps on both the start button and the overlay itself to one click handler, which
 * drives the player in the inherited mNiceVideoPlayer field. As that player's state changes,
 * onPlayStateChanged shows or hides the cover and the start button. Callers set the title, id and
 * cover through the setters before playback.
 */
package com.welvilin.newcar.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilin.newcar.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * 视频列表（VideoAdapter）每一行播放器上面的控制层：封面图、标题、分享和播放按钮。
 * 点播放按钮开始播放，播放中点画面暂停；未播放、暂停、播放完和出错时显示播放按钮，未开始时还显示封面。
 */
public class VideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private ImageView mImage;
    private ImageView mCenterStart;
    private TextView mTitle;
    /**
     * 分享按钮。VideoAdapter 通过反射取到它并设置点击事件，字段名不能改。
     */
    private TextView mShare;
    /**
     * 当前视频的 id
     */
    private String mId;

    public VideoPlayerController(Context context) {
        super(context);
        // attachToRoot true makes the inflated views children of this controller, and the
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.video_player_controller, this, true);
        mImage = findViewById(R.id.vpc_image);
        mCenterStart = findViewById(R.id.vpc_center_start);
        mTitle = findViewById(R.id.vpc_title);
        mShare = findViewById(R.id.vpc_share);
        mCenterStart.setOnClickListener(this);
        // A tap anywhere else on the overlay also reaches onClick and pauses a playing video.
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * 封面图控件，由调用方加载封面
     */
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void onClick(View v) {
        // The player field is null until a player attaches this controller, so taps before that
        // are ignored.
        if (mNiceVideoPlayer == null) return;
        if (v == mCenterStart) {
            mNiceVideoPlayer.start();
        } else if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_IDLE:
                mImage.setVisibility(View.VISIBLE);
                mCenterStart.setVisibility(View.VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PREPARING:
            case NiceVideoPlayer.STATE_PLAYING:
                mImage.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                break;
            // Only the button changes here; the cover keeps its last state, which is hidden once
            // preparing has begun.
            default:
                // 暂停、播放完成、出错
                mCenterStart.setVisibility(View.VISIBLE);
                break;
        }
    }
}

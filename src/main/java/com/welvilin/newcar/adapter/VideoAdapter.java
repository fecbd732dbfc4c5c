/*
 * Shows a list of videos in a RecyclerView, one item_video row per VideoResult.DataBean, each row
 * with its own player. A full bind gives the row a new VideoPlayerController, loads the cover
 * image and sets the video link. Every bind, full or not, refreshes the date, title and like
 * count. Tapping the like count calls like(), which posts to the server off the main thread and,
 * on code 200, stores the new count and asks for a payload rebind. The payload overload of
 * onBindViewHolder turns that rebind into a text-only refresh through the shared bindPlayer flag.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.VideoResult;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.utils.VideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> implements
        View.OnClickListener{
    public Context c;

    private OnItemClickListener mOnItemClickListener = null;
    List<VideoResult.DataBean> listData=new ArrayList<>();
    public VideoAdapter(Context c,List<VideoResult.DataBean> listData) {
     this.listData=listData;
     this.c = c;

    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public void setOnClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_video, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        view.setOnClickListener(this);
        view.setTag(vh);
        return vh;
    }
    /**
     * Set for each bind: false for the like's rebind of a row (it carries a payload), true otherwise.
     */
    boolean bindPlayer=true;
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView calls this overload for every bind, and an empty payload list means a full
        // bind. The flag is read straight away by the two-argument overload called next.
        bindPlayer = payloads.isEmpty();
        onBindViewHolder(holder, position);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Player setup runs only while bindPlayer is true. A like's rebind clears it, so that row keeps
        // its player and only refreshes the text views.
        if(bindPlayer){
            VideoPlayerController controller = new VideoPlayerController(c);
            try {
                // mShare is private in the controller, so reach it by reflection
                Class controllerClass = controller.getClass();
                // If the field is missing or access is refused, the error is only printed and the
                // controller is still attached below.
                Field field = controllerClass.getDeclaredField("mShare");
                field.setAccessible(true);
                ((TextView) field.get(controller)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // setController must run before bindData, which reads mController.
            holder.setController(controller);
            // The id is passed as text built from the bean's int id.
            holder.bindData(listData.get(position),""+listData.get(position).getId());

        }
        holder.time.setText(listData.get(position).getAddTime());
        holder.name.setText(listData.get(position).getTitle());
        // Shows the like count inside a fixed label.
        holder.zanCount.setText("点赞（"+listData.get(position).getLikeCount()+"）");
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.zanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's position and the bean's id, so the result can update this list
                // entry.
                like(position,listData.get(position).getId());
            }
        });


        holder.itemView.setTag(position);

    }
    private void like(final int pos, int id){
        // The token comes from stored user info. The request runs on the io scheduler and its
        // result is handled on the main thread, so listData and the views are only changed there.
        HttpServiceClientJava.getInstance().like(UserInfoUtil.getToken(c),id+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R result) {
                        if(200==result.getCode()){
                            bindPlayer=false;
                            // result.getData() becomes the new count and replaces the old one;
                            // nothing is added locally.
                            listData.get(pos).setLikeCount(result.getData());
                            // The payload marks this rebind as the like's: the row keeps its
                            // player and its texts are rebound.
                            notifyItemChanged(pos, R.id.zan_count);
                        }else {
                            // Any other code shows the server's message. Network failures reach
                            // onError, which does nothing.
                            Toast.makeText(c, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }
    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's views plus its current controller, which a full bind replaces.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nice_video_player)
        NiceVideoPlayer niceVideoPlayer;
        public VideoPlayerController mController;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.share)
        TextView share;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setController(VideoPlayerController controller) {
            mController = controller;
            niceVideoPlayer.setController(mController);

        }
        public void bindData(VideoResult.DataBean bean,String id) {
            // The controller's title is left empty, and the row's title is shown in name instead.
            mController.setTitle("");
            mController.setId(id);
            // Loads the cover image into the controller's own ImageView.
            Glide.with(itemView.getContext()).load(bean.getVideoImg()).into(mController.imageView());
            Log.e("MyViewHolder",bean.getVideoLink());
            // Sets the video link on the player, with null as the second argument.
            niceVideoPlayer.setUp(bean.getVideoLink(), null);

        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}

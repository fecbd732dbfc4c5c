/*
 * Shows a feed of car posts in a RecyclerView, one item_info row per getList.DataBean. Binding a
 * row fills its texts and builds a horizontal HeadAdapter for the post's heads. When the post has
 * images, it also builds a nested ImgAdapter grid whose column count depends on the image count.
 * The like button sends a request through HttpServiceClientJava, then flips the post's like state
 * and count in the list and rebinds every row. Tapping an image rebuilds the static
 * imgListStringData list and hands it, with ImgAdapter's view mapping, to PublicPraiseActivity's
 * image viewer.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getList;
import com.welvilin.newcar.utils.DensityUtil;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.welvilin.newcar.views.car.PublicPraiseActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InfoMationCarAdapter extends RecyclerView.Adapter<InfoMationCarAdapter.MyViewHolder> implements View.OnClickListener {
    public Context c;
    /**
     * The constructor replaces this empty list with the caller's own list, not a copy. Changes
     * made by toggleLike therefore show up in the caller's list too.
     */
    List<getList.DataBean> listdata = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Static, so one list serves every adapter instance. Each image click clears and refills it
     * just before the viewer reads it.
     */
    static List<Uri> imgListStringData = new ArrayList<>();
    public InfoMationCarAdapter(Context c, List<getList.DataBean> listdata) {
        this.c = c;
        this.listdata=listdata;
    }
    /**
     * setOnItemClickListener and setOnClickListener store into the same field, so whichever was
     * called last wins.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    /**
     * Row clicks arrive with the row's tag. onBindViewHolder has replaced the holder tag set at
     * creation with the int position, which is what this cast needs.
     */
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener!=null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    public void setOnClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated unattached so the RecyclerView can add them itself. This adapter
        // handles every row's click.
        View itemView = LayoutInflater.from(c).inflate(R.layout.item_info, viewGroup, false);
        MyViewHolder mh = new MyViewHolder(itemView);
        itemView.setOnClickListener(this);
        itemView.setTag(mh);
        return mh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.content.setText(listdata.get(position).getContent());
        // For example, seeCount 12 shows "12  人看过   " followed by the addTime text.
        holder.howTime.setText(listdata.get(position).getSeeCount() + "  人看过   "+listdata.get(position).getAddTime());
        // Any exception while reading the car, such as a post with no car, is printed. carName
        // is then left blank, not with the text the recycled view already had.
        try {
            holder.carName.setText(listdata.get(position).getCar().getCarName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.carName.setText("");
        }
        // For example, likeCount 3 shows 点赞（3）. toggleLike changes the count and rebinds, which
        // updates this text.
        holder.zanCount.setText("点赞（"+listdata.get(position).getLikeCount()+"）");

            // A new layout manager and HeadAdapter are made on every bind, so a recycled row never
            // keeps the previous post's heads.
            LinearLayoutManager headLayoutManager = new LinearLayoutManager(c);
            headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.headListview.setLayoutManager(headLayoutManager);
            HeadAdapter headAdapter = new HeadAdapter(c, listdata.get(position).getHeads());
            holder.headListview.setAdapter(headAdapter);

              // Column counts: 1, 2 and 3 images use one row of that width, 4 images use a 2x2
              // grid, and 5 to 9 use three columns. img_listview is emptied first, so no images
              // (or more than nine) show none, not the recycled row's.
              holder.img_listview.setAdapter(null);
              if(listdata.get(position).getImages() != null && listdata.get(position).getImages().size()!=0){
                  if(listdata.get(position).getImages().size()==1){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 1));
                      // ImgAdapter keeps the post's own image list. Its constructor also replaces
                      // the static context that every ImgAdapter uses.
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==2){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 2));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==3){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==4){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 2));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==5){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==6){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==7){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==8){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }else if(listdata.get(position).getImages().size()==9){
                      holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                      ImgAdapter imgAdapter = new ImgAdapter(c, listdata.get(position).getImages());
                      holder.img_listview.setAdapter(imgAdapter);
                  }
              }
         // This listener and the like listener below capture the position from this bind.
         // Rebinding the row replaces both.
         holder.btnHecar.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // A post with no car opens nothing.
                 if (listdata.get(position).getCar() == null) return;
                 Intent intent=new Intent(c, CarDetailsActivity.class);
                 // The car id is passed as a string extra named id.
                 intent.putExtra("id",""+listdata.get(position).getCar().getId());
                 c.startActivity(intent);
             }
         });
         holder.btnZan.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              // Passes the post id for the request and the position so the reply updates the right
              // entry.
              toggleLike(listdata.get(position).getId(),position);
             }
         });

        // Overwrites the holder tag set in onCreateViewHolder. onClick casts this tag to int.
        holder.itemView.setTag(position);
    }

    private void toggleLike(int id,int pos) {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the list and views may be changed. The token comes from UserInfoUtil for the adapter's
        // context.
        HttpServiceClientJava.getInstance().likeInfo(UserInfoUtil.getToken(c),id+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R response) {
                        // Only code 200 changes local state. isLike "0" becomes "1" and the count
                        // goes up by one, for example 5 to 6. Any other isLike value, "1" or null
                        // alike, becomes "0" and the count goes down by one.
                        if (200 == response.getCode()) {
                            if ("0".equals(listdata.get(pos).getIsLike())){
                                listdata.get(pos).setLikeCount(listdata.get(pos).getLikeCount()+1);
                                listdata.get(pos).setIsLike("1");
                            }else{
                                listdata.get(pos).setLikeCount(listdata.get(pos).getLikeCount()-1);
                                listdata.get(pos).setIsLike("0");
                            }
                            // Rebinds every visible row, which redraws the like text from the new
                            // count.
                            notifyDataSetChanged();
                        }else{
                            // Any other code shows the server's message and leaves the post
                            // unchanged.
                            tc(response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failure in the request stream shows the exception's message as a
                        // toast.
                        tc(e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows msg as a short toast in the middle of the screen, built on the application context
     * rather than on c.
     */
    public void tc(String msg) {
        Toast toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    class MyViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.head_listview)
        RecyclerView headListview;
        @BindView(R.id.how_time)
        TextView howTime;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.img_listview)
        RecyclerView img_listview;
        @BindView(R.id.car_name)
        TextView carName;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.share)
        TextView share;
        @BindView(R.id.btn_hecar)
        LinearLayout btnHecar;
        @BindView(R.id.btn_zan)
        LinearLayout btnZan;
        @BindView(R.id.btn_share)
        LinearLayout btnShare;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from item_info by their ids. A missing view throws at
            // this point.
            ButterKnife.bind(this, itemView);
        }
    }
    //也是自定义的接口
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    /**
     * Adapter for one post's image grid, showing one item_img cell per URL string.
     */
    public static class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyViewHolder> implements View.OnClickListener {
        /**
         * Static: each constructor call replaces it. The static showThumb reads whichever context
         * was set last.
         */
        public static Context c;
        List<String> listData = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener = null;
        /**
         * Maps each bound position to the SimpleDraweeView now showing it. refresh writes this
         * map, and the viewer receives it along with the tapped view.
         */
        SparseArray<ImageView> mapping = new SparseArray<>();
        public ImgAdapter(Context c, List<String> listdata) {
            this.c = c;
            this.listData=listdata;
        }
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
            this.mOnItemClickListener=mOnItemClickListener;
        }
        /**
         * refresh replaces the holder tag with the cell's int position before clicks can arrive.
         */
        @Override
        public void onClick(View v) {
            if(mOnItemClickListener!=null){
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v,(int)v.getTag());
            }
        }
        public void setOnClickListener(OnItemClickListener l) {
            mOnItemClickListener = l;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(c).inflate(R.layout.item_img, viewGroup, false);
            MyViewHolder mh = new MyViewHolder(itemView);
            itemView.setOnClickListener(this);
            itemView.setTag(mh);
            return mh;
        }
        /**
         * Loads uri into draweeView and asks Fresco to decode it resized to DensityUtil.dip2px(c,
         * 50) pixels on each side. Passing the view's current controller lets the builder reuse
         * it. Any failure is printed, and the view keeps its previous controller.
         */
        public static void showThumb(Uri uri, SimpleDraweeView draweeView) {
            try {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(DensityUtil.dip2px(c, 50), DensityUtil.dip2px(c, 50)))
                        .build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(draweeView.getController());
               DraweeController draweeController =controller
                        .setControllerListener(new BaseControllerListener<ImageInfo>())
                        .build();
                draweeView.setController(draweeController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
          // All binding work happens in MyViewHolder.refresh.
          holder.refresh(position);
        }
        @Override
        public int getItemCount() {
            return listData.size();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        class MyViewHolder extends  RecyclerView.ViewHolder{
            @BindView(R.id.draweeView)
            SimpleDraweeView draweeView;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void refresh(final int position) {
                // The whole body is in one try, so a bad entry is printed and the cell's remaining
                // setup is skipped.
                try {
                    mapping.put(position, draweeView);
                    Uri uri = Uri.parse(listData.get(position));
                    // The view's tag holds the URL string it last loaded. Rebinding it with the
                    // same URL therefore skips the reload, while a different URL loads and
                    // replaces the tag.
                    if (!listData.get(position).equals(draweeView.getTag())) {
                        showThumb(uri, draweeView);
                        draweeView.setTag(listData.get(position));
                    }

                    draweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rebuilds the shared static list from this adapter's URLs in order.
                            // The viewer then sees this post's images, not those of the post
                            // tapped before.
                            imgListStringData.clear();
                            for (int i=0; i<listData.size(); i++){
                                imgListStringData.add(Uri.parse(listData.get(i)));
                            }
                            try {
                                // Any exception from this call, including a null getInstance or
                                // iwHelper, is printed and the tap does nothing more.
                                PublicPraiseActivity.getInstance.iwHelper.show(mapping.get(position),mapping,imgListStringData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // This int position tag is what ImgAdapter.onClick casts.
                    itemView.setTag(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //也是自定义的接口
        public interface OnItemClickListener{
            void onItemClick(View view, int position);
        }

    }
}

/*
 * Shows info entries as RecyclerView rows: title, text, view count and time, car name, like count,
 * a horizontal strip of heads and a grid of photos. onBindViewHolder reads one entry from listdata
 * and builds a fresh HeadAdapter and ImgAdapter for it, with fatherName deciding the grid shape. A
 * like tap calls one of two server endpoints chosen by the entry's tag. On success it flips isLike
 * and likeCount in the same list and redraws every row. ImgAdapter records each bound photo view
 * by position and, on a tap, hands those views and the row's image URIs to the activity's viewer
 * through the static imgListStringData.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.welvilin.newcar.utils.ImageUtils;
import com.welvilin.newcar.utils.UserInfoUtil;
import com.welvilin.newcar.views.InfomationActivity;
import com.welvilin.newcar.views.car.CarDetailsActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InfoMationAdapter extends RecyclerView.Adapter<InfoMationAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * This adapter's context. Its toasts and activity starts use it.
     */
    public Context c;
    /**
     * The constructor replaces this default with the caller's own list, so like updates change the
     * caller's entries and getItemCount follows that list's size.
     */
    List<getList.DataBean> listdata = new ArrayList<>();
    /**
     * Page name. "晒单" picks the grid's column count from the photo count; any other value puts
     * photos in one column and also changes how ImgAdapter.showThumb prepares each view.
     */
    String fatherName;
    /**
     * Static, so every ImgAdapter of every row shares this one list; it is cleared and refilled on
     * each photo tap just before being handed to the viewer.
     */
    static List<Uri> imgListStringData = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until set, in which case onClick does nothing; setOnItemClickListener and
     * setOnClickListener both write this same field.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public InfoMationAdapter(Context c,List<getList.DataBean> listdata,String fatherName) {
        this.c = c;
        this.listdata = listdata;
        this.fatherName = fatherName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The row's tag is set to the holder at creation but overwritten with the Integer position
        // in onBindViewHolder, so on a bound row the cast reads the position.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(c).inflate(R.layout.item_info, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        //将创建的View注册点击事件
        v.setOnClickListener(this);
        // This holder tag is temporary; each bind replaces it with the row's position.
        v.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The "" prefix means a null title is shown as the text "null" rather than passing null to
        // setText.
        holder.name.setText(""+listdata.get(position).getTitle());
        holder.content.setText(listdata.get(position).getContent());
        // For 12 views this reads "12 人看过   " followed by the add time.
        holder.howTime.setText(listdata.get(position).getSeeCount()+" 人看过   "+listdata.get(position).getAddTime());
        // getCar() may be null; the exception is swallowed and the car name left blank, so a
        // recycled holder does not keep the previous row's.
        try {
            holder.carName.setText(listdata.get(position).getCar().getCarName());
        }catch (Exception e){
            e.printStackTrace();
            holder.carName.setText("");
        }
        // A like count of 5 shows as "点赞（5）".
        holder.zanCount.setText("点赞（"+listdata.get(position).getLikeCount()+"）");
        // A new horizontal layout manager and HeadAdapter are made on every bind, so a recycled
        // row shows only this entry's heads.
        LinearLayoutManager headLayoutManager = new LinearLayoutManager(c);
        /**设置布局管理器,开启横向滚动**/
        headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.headListview.setLayoutManager(headLayoutManager);
        HeadAdapter headAdapter = new HeadAdapter(c,listdata.get(position).getHeads());
        holder.headListview.setAdapter(headAdapter);
        // Columns for 晒单: 1 photo gets 1, 2 gets 2, 3 gets 3, 4 gets 2 so they form a 2×2 square,
        // and 5 to 9 get 3, e.g. 5 photos give a row of 3 and a row of 2.
        if("晒单".equals(fatherName)) {
            // No photos hides the grid. Each branch below sets it visible again because a recycled
            // row may arrive hidden.
            if(listdata.get(position).getImages()==null || listdata.get(position).getImages().size()==0 ) {
                holder.img_listview.setVisibility(View.GONE);
            }else if(listdata.get(position).getImages().size()==1) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 1));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==2) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 2));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==3) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==4) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 2));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==5) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==6) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==7) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==8) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }else if(listdata.get(position).getImages().size()==9) {
                holder.img_listview.setVisibility(View.VISIBLE);
                holder.img_listview.setLayoutManager(new GridLayoutManager(c, 3));
                ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
                holder.img_listview.setAdapter(infoImgAdapter);
            }
        }else{
            // Other pages always show a one-column grid; a null image list is treated as empty
            // inside ImgAdapter.
            holder.img_listview.setVisibility(View.VISIBLE);
            holder.img_listview.setLayoutManager(new GridLayoutManager(c, 1));
            ImgAdapter infoImgAdapter = new ImgAdapter(c,listdata.get(position).getImages(),fatherName);
            holder.img_listview.setAdapter(infoImgAdapter);
        }
        //前往车型
        holder.btnHecar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The car id is passed as a String extra under "id"; an entry with no car opens nothing.
                if (listdata.get(position).getCar() == null) return;
                Intent intent = new Intent(c, CarDetailsActivity.class);
                intent.putExtra("id",""+listdata.get(position).getCar().getId());
                c.startActivity(intent);
            }
        });
        //点赞
        holder.btnZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //条目类别，2-晒单
                if(2==listdata.get(position).getTag()){    //晒图点赞
                    dz(listdata.get(position).getId(),position);
                }else{   //资讯点赞
                    dzinfo(listdata.get(position).getId(),position);
                }

            }
        });
        //监听器保存当前holder的位置
        holder.itemView.setTag(position);
    }


    /**
     * Sends a like toggle for an info entry with the user's token and the id as a string. The
     * request runs on the io scheduler and the reply is handled on the main thread, where it may
     * touch views.
     */
    private void dzinfo(final int id, final int pos) {

        HttpServiceClientJava.getInstance().likeInfo(UserInfoUtil.getToken(c), "" + id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        // Only code 200 changes local state; otherwise the server's message is
                        // toasted. Example: isLike "0" with 5 likes becomes "1" with 6. Any other
                        // isLike value counts as liked, so 5 drops to 4 and isLike becomes "0".
                        if(200==r.getCode()){
                            //刷新点赞状态0 1、  同时加减一
                            if("0".equals(listdata.get(pos).getIsLike())){
                                listdata.get(pos).setLikeCount(listdata.get(pos).getLikeCount()+1);
                                listdata.get(pos).setIsLike("1");
                            }else{
                                listdata.get(pos).setLikeCount(listdata.get(pos).getLikeCount()-1);
                                listdata.get(pos).setIsLike("0");
                            }
                            // Redraws every row rather than only pos, which also rebuilds each
                            // row's nested adapters.
                            notifyDataSetChanged();
                        }else{
                            tc(r.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the exception's message and leaves the entry
                        // unchanged.
                        tc(e.getMessage());
                    }

                    // Nothing is needed here; each outcome is handled in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }




    /**
     * Same flow as dzinfo, but against the likeBaskOrder endpoint, used for entries whose tag is
     * 2.
     */
    private void dz(final int id, final int pos) {

        HttpServiceClientJava.getInstance().likeBaskOrder(UserInfoUtil.getToken(c), "" + id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<com.welvilin.newcar.base.R>() {
                    @Override
                    public void onNext(com.welvilin.newcar.base.R r) {
                        if(200==r.getCode()){
                            //刷新点赞状态0 1、  同时加减一
                            if("0".equals(listdata.get(pos).getIsLike())){
                                listdata.get(pos).setLikeCount(listdata.get(pos).getLikeCount()+1);
                                listdata.get(pos).setIsLike("1");
                            }else{
                                listdata.get(pos).setLikeCount(listdata.get(pos).getLikeCount()-1);
                                listdata.get(pos).setIsLike("0");
                            }
                            notifyDataSetChanged();
                        }else{
                            tc(r.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        tc(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置Toast居中显示
     * @param msg
     */
    public  void tc(String msg) {
        Toast toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public int getItemCount() {
        // Row count is the live size of the caller's list.
        return listdata.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes if the list is reordered.
        return position;
    }

    /**
     * Fields are package-private so the binding class in this package can assign them;
     * ButterKnife.bind in the constructor fills all eleven before any data is bound.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_listview)
        RecyclerView headListview;
        @BindView(R.id.how_time)
        TextView howTime;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.name)
        TextView name;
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
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static nested, so it reaches the outer class only through the static imgListStringData; it
     * shows one entry's photo URLs as image cells.
     */
    public static class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyViewHolder> implements View.OnClickListener {
        /**
         * A separate field from the outer class's c.
         */
        public Context c;
        /**
         * Holds the caller's list, read by position in refresh and converted to URIs on each tap.
         */
        List<String> listData = new ArrayList<>();
        /**
         * Compared with "晒单" in showThumb by calling equals on it, so it must be non-null there.
         */
        String fatherName;
        /**
         * 以position为键保存每张图片的控件
         */
        SparseArray<ImageView> mapping = new SparseArray<>();

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private OnItemClickListener mOnItemClickListener = null;

        public ImgAdapter(Context c,List<String> listData,String fatherName) {
            this.c = c;
            this.fatherName =fatherName;
            // An entry with no image list keeps the empty one: no images.
            if (listData != null) this.listData = listData;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * Same tag rule as the outer adapter: refresh overwrites the holder tag with the position
         * before any tap on a bound cell.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        public void setOnClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // One item_img cell per URL; the click listener and temporary holder tag follow the
            // outer adapter's pattern.
            View v = LayoutInflater.from(c).inflate(R.layout.item_img, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            //将创建的View注册点击事件
            v.setOnClickListener(this);
            v.setTag(vh);
            return vh;
        }

        /**
         * Loads uri into draweeView through Fresco, scaled with FIT_CENTER. The decode is limited
         * to 150 by 50 dp, converted to pixels by DensityUtil. setOldController hands the view's
         * current controller to the builder so it can be reused. For pages other than 晒单 it first
         * calls ImageUtils.viewImgLin on the view.
         */
        public void showThumb(Uri uri, SimpleDraweeView draweeView) {
            draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            if(!fatherName.equals("晒单")) {
                ImageUtils.viewImgLin(c, draweeView, null, null);
            }
            try {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(DensityUtil.dip2px(c, 150), DensityUtil.dip2px(c, 50)))
                        .build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setImageRequest(request);
                controller.setOldController(draweeView.getController());
                // A plain BaseControllerListener, so no load callback triggers any action.
                controller.setControllerListener(new BaseControllerListener<>());
                // 创建图像的控制器
                DraweeController DraweeControllerNoGif = controller.build();
                draweeView.setController(DraweeControllerNoGif);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // All work happens in the holder's refresh, which uses the holder's draweeView
            // together with the adapter's listData and mapping.
            holder.refresh(position);
        }

        @Override
        public int getItemCount() {
            // One cell per URL; zero when the entry had no image list.
            return listData.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.draweeView)
            SimpleDraweeView draweeView;
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
            /**
             * Records the view under position, loads the image only if the view's tag is not
             * already this URL, then installs the tap handler. Any exception, such as a position
             * past the list, is printed and the remaining steps are skipped.
             */
            void refresh(final int position) {
                try {
                    mapping.put(position, draweeView);
                    Log.d("MyViewHolder", listData.get(position));
                    Uri uri = Uri.parse(listData.get(position));
                    /**
                     * 判断当前的image是否已被加载
                     */
                    if (!listData.get(position).equals(draweeView.getTag())) {
                        showThumb(uri, draweeView);
                        // Tagging the view with the URL after the load request lets the next bind
                        // of the same URL skip showThumb.
                        draweeView.setTag(listData.get(position));
                    }
                    // The handler is reset on every bind, so its captured position matches the
                    // entry now shown.
                    draweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //收集全部图片地址并打开大图浏览
                            imgListStringData.clear();
                            // Every URL of this entry is converted in order, so index i in the
                            // list corresponds to mapping key i for bound cells.
                            for (int i = 0; i < listData.size(); i++) {
                                imgListStringData.add(Uri.parse(listData.get(i)));
                            }
                            try{
                                // Relies on InfomationActivity.getInstance and its iwHelper being
                                // set; if either is null, the NullPointerException is caught and
                                // printed and nothing opens.
                                InfomationActivity.getInstance.iwHelper.show(mapping.get(position), mapping, imgListStringData);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    //监听器保存当前holder的位置
                    itemView.setTag(position);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, as in the outer adapter.
            return position;
        }
    }
}

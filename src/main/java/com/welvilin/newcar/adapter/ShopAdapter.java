/*
 * Shows a list of shops in a RecyclerView, one item_shop row per shopList.DataBean, and wires each
 * row's buttons to other apps. onCreateViewHolder inflates and binds a row and makes the adapter
 * its tap listener. onBindViewHolder fills the image, name, address and distance for that position
 * and installs a dial handler and a navigation handler. The navigation handler checks which of
 * three map packages are installed, lists them in a bottom menu, and starts the chosen app's route
 * intent with the shop's address as the destination.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.BottomMenuFragment;
import com.welvilin.newcar.custom.MenuItem;
import com.welvilin.newcar.custom.MenuItemOnClickListener;
import com.welvilin.newcar.service.pojo.shopList;
import com.welvilin.newcar.utils.AppUtils;
import com.welvilin.newcar.views.home.ShopActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> implements
        View.OnClickListener{
    /**
     * Used to inflate rows, load images, check installed packages and start every outside intent.
     */
    public Context c;
    /**
     * Labels of the installed map apps, rebuilt from empty on each navigation tap and shared by
     * all rows.
     */
    List<String> mapList = new ArrayList<>();

    /**
     * Set by either setter below. While it is null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    List<shopList.DataBean> listData=new ArrayList<>();
    public ShopAdapter(Context c,List<shopList.DataBean> listData) {
     this.c = c;
     this.listData=listData;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag read here is the Integer position set at the end of onBindViewHolder, which
            // replaces the holder tag set in onCreateViewHolder.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    /**
     * Has the same effect as setOnItemClickListener; whichever setter is called last wins.
     */
    public void setOnClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_shop, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        // The adapter itself handles row taps and reports them through mOnItemClickListener.
        view.setOnClickListener(this);
        view.setTag(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Passing the application context keeps the image request from being tied to one
        // activity's lifecycle.
        Glide.with(c.getApplicationContext())
                .load(listData.get(position).getImg())
                .into(holder.imageViewIcon);
        holder.tvTvStoreName.setText(listData.get(position).getShopName());
        holder.tvStoreAddress.setText(listData.get(position).getAddress());
        // The distance is shown as received, after a fixed prefix; no unit or rounding is added
        // here.
        holder.tvStoreDistance.setText("距离您"+listData.get(position).getDistance());
        //拨打电话
        holder.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number already filled in but does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ listData.get(position).getContactNum()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
            }
        });

holder.tvBtnDaohang.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Cleared first so that repeated taps do not list the same app twice.
        mapList.clear();
        if(AppUtils.isAvilible(c,"com.baidu.BaiduMap")){//传入指定应用包名
            mapList.add("百度地图");
        }
        if(AppUtils.isAvilible(c,"com.autonavi.minimap")){//传入指定应用包名
            mapList.add("高德地图");
        }
        if(AppUtils.isAvilible(c,"com.tencent.map")){//传入指定应用包名
            mapList.add("腾讯地图");
        }
        // If none of the three packages is installed, only a toast is shown and no menu opens.
        if(mapList.size()==0){
            Toast.makeText(c, "本机暂无可用的地图,请去下载任意地图。", Toast.LENGTH_SHORT).show();
        }else{
            final BottomMenuFragment fragment = new BottomMenuFragment();
            List<MenuItem> menuItems = new ArrayList<>();
            // Builds one COMMON-style item per installed app, in the order of the checks above.
            // Each listener is built with the fragment and its own item.
            for (int i = 0; i < mapList.size(); i++) {
                MenuItem menuItem = new MenuItem();
                menuItem.setText(mapList.get(i));
                menuItem.setStyle(MenuItem.MenuItemStyle.COMMON);
                menuItems.add(menuItem);
                final MenuItem finalMenuItem = menuItem;
                menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(fragment, finalMenuItem) {
                 @Override
                 public void onClickMenuItem(View v, MenuItem menuItem) {

                     // The tapped item is matched by its label, so these strings must equal the
                     // ones added to mapList.
                     if("百度地图".equals(menuItem.getText())){
                         try {
                             // Intent.getIntent parses the intent: URI. The part after #Intent
                             // gives the scheme and the target package. The destination address is
                             // URI-encoded, and origin is sent empty.
                             Intent intent = Intent.getIntent("intent://map/direction?" +
                                     //起点
                                     "origin=" +
                                     //终点
                                     "&destination=" + Uri.encode(listData.get(position).getAddress()) +
                                     //导航路线方式
                                     "&mode=driving" +
                                     "&region="+"全国"+
                                     "&src=dandandingche|dandandingche" +
                                     "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                             c.startActivity(intent); //启动调用
                         } catch (URISyntaxException e) {
                             // A malformed URI is only logged, and no app opens.
                             Log.e("intent", e.getMessage());
                         }
                     }else if("高德地图".equals(menuItem.getText())) {
                         //高德地图 ? sourceApplication=appName（第三方app应用名称）
                         Intent intent2 = new Intent();
                         // setPackage limits the route intent to this one app.
                         intent2.setPackage("com.autonavi.minimap");
                         intent2.setAction(Intent.ACTION_VIEW);
                         intent2.addCategory(Intent.CATEGORY_DEFAULT);
                         //t=0对应高德地图驾车 t=1对应高德公交 t=2对应高德步行
                         Uri uri = Uri.parse(
                                 "androidamap://route?sourceApplication=pailewang&sname=" +
                                         "&dname=" + listData.get(position).getAddress() +
                                         "&dev=0&t=0");
                         // The address goes into dname as it is, without URI-encoding.
                         intent2.setData(uri);
                         c.startActivity(intent2);
                     }else if("腾讯地图".equals(menuItem.getText())){
                         Intent intent3 = new Intent();
                         // Neither an action nor a package is set here, only the qqmap: URI as the
                         // data.
                         intent3.setData(Uri.parse(
                                 "qqmap://map/routeplan?type=drive&to=" + listData.get(position).getAddress() +
                                         "&referer=dandandingche"));
                         c.startActivity(intent3);
                     }
                 }
             });
            }
            fragment.setMenuItems(menuItems);
            // The menu is shown in ShopActivity's fragment manager, reached through its static
            // getInstance field rather than through c.
            fragment.show(ShopActivity.getInstance.getFragmentManager(), "BottomMenuFragment");
        }


    }
});



        // Stored as the row's tag so that onClick can report this position.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // The size of the list passed in; an empty list shows no rows.
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_icon)
        ImageView imageViewIcon;
        @BindView(R.id.tv_tvStoreName)
        TextView tvTvStoreName;
        @BindView(R.id.tv_store_address)
        TextView tvStoreAddress;
        @BindView(R.id.tv_store_Distance)
        TextView tvStoreDistance;
        @BindView(R.id.call_phone)
        LinearLayout callPhone;
        @BindView(R.id.tv_btn_daohang)
        LinearLayout tvBtnDaohang;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the tapped view and the position that onBindViewHolder stored in its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}

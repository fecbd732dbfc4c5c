/*
 * Shows filter groups, each a title over a grid of options handled by a PCAdapter, and records the
 * picked option per group. A tap in a grid moves that grid's selection with setPos and stores
 * "groupName_option" in the field matching the group title. Groups with any other title are shown
 * but not recorded. getChoices joins the seven fields with commas in a fixed order, and each bind
 * parses it back to restore that grid's selection. Row taps outside the grid reach the listener
 * set through either setter, with the row position taken from the view tag.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilin.newcar.R;
import com.welvilin.newcar.service.pojo.getCarListOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter groups, each shown as a name over a three-column grid of options. The chosen option for
 * each known group is kept in zdjChoice to intakeChoice.
 */
public class SelectParAdapter extends RecyclerView.Adapter<SelectParAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Replaced by the constructor argument as given; the names and option lists are looked up by
     * position on every bind and every tap.
     */
    List<getCarListOptions.DataBean> listData = new ArrayList<>();
    public Context c;
    /**
     * Stays empty until an option of that group is picked, and getChoices still emits the empty slot.
     */
    String zdjChoice = "";
    String sfChoice = "";
    String ygChoice = "";
    String gearboxChoice = "";
    String displacementChoice = "";
    String energyChoice = "";
    String intakeChoice = "";

    public SelectParAdapter(Context c, List<getCarListOptions.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    /**
     * 需要使用接口回调
     */
    private SelectParAdapter.OnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // Only the row view has this adapter as its listener; taps on options inside the grid go
        // to the PCAdapter's own listener instead.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public void setOnItemClickListener(SelectParAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Writes the same field as setOnItemClickListener, so the later call wins.
     */
    public void setOnClickListener(SelectParAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public SelectParAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_s_f, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectParAdapter.MyViewHolder holder, final int position) {
        holder.name.setText(listData.get(position).getName());
        // Three columns: for example seven options fill grid rows of 3, 3 and 1.
        holder.childListview.setLayoutManager(new GridLayoutManager(c, 3));
        // A new option adapter is made per bind, so the value given to setPos lives in that
        // instance. The recorded choices live on SelectParAdapter and are marked again here.
        final PCAdapter adapter = new PCAdapter(c, listData.get(position).getOptions());
        holder.childListview.setAdapter(adapter);
        // Example: for a group named G with a stored choice "G_X", the prefix is "G_" and X is
        // looked up in that group's option list to find the index passed to setPos.
        String group = listData.get(position).getName() + "_";
        for (String t : getChoices().split(",")) {
            // Empty slots from getChoices never start with the prefix, so a group with no recorded
            // choice makes no setPos call here.
            if (t.startsWith(group)) adapter.setPos(listData.get(position).getOptions().indexOf(t.substring(group.length())));
        }
        adapter.setOnItemClickListener(new PCAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                // The listener closes over position and adapter from this bind, so the choice is
                // written for the group shown when the row was bound.
                adapter.setPos(i);
                // Titles are matched exactly; a tap in a group with any other title moves the grid
                // selection but leaves getChoices unchanged, so a later bind restores nothing for
                // it.
                if ("指导价".equals(listData.get(position).getName())) {
                    // A second pick in the same group overwrites the field, so each group holds at
                    // most one choice.
                    zdjChoice = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("首付".equals(listData.get(position).getName())) {
                    sfChoice = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("月供".equals(listData.get(position).getName())) {
                    ygChoice = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("变速箱".equals(listData.get(position).getName())) {
                    gearboxChoice = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("排量".equals(listData.get(position).getName())) {
                    displacementChoice = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("能源".equals(listData.get(position).getName())) {
                    energyChoice = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                } else if ("进气形式".equals(listData.get(position).getName())) {
                    intakeChoice = listData.get(position).getName()+"_"+listData.get(position).getOptions().get(i);
                }
            }
        });
        holder.itemView.setTag(position);
    }
    /**
     * Example: with only gearboxChoice set to "变速箱_A", the result is ",,,变速箱_A,,,"; the seven
     * slots always keep this order, empty ones included.
     */
    public String getChoices(){
        return zdjChoice+","+sfChoice+","+ygChoice+","+gearboxChoice+","+displacementChoice+","+energyChoice+","+intakeChoice;
    }
    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids follow list positions rather than the groups.
        return i;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.child_listview)
        RecyclerView childListview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills name and childListview through the generated
            // SelectParAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

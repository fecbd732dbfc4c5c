// Stand-in for the BarragePhoto library's BarrageAdapter: holds the barrage items and makes the view of one
// item (inflated from getItemLayout, bound by the holder from onCreateViewHolder, whose view type is that
// layout id); a tap on a clickable item view goes to the AdapterListener.
package com.orient.tea.barragephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BarrageAdapter<T> {

    public interface AdapterListener<T> {
        void onItemClick(BarrageViewHolder<T> holder, T item);
    }

    public abstract static class BarrageViewHolder<T> {
        public final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void onBind(T data);
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private AdapterListener<T> adapterListener;

    public BarrageAdapter(AdapterListener<T> adapterListener, Context context) {
        this.adapterListener = adapterListener;
        this.context = context;
    }

    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    public abstract int getItemLayout(T t);

    public void addList(List<T> list) {
        items.addAll(list);
    }

    public void setAdapterListener(AdapterListener<T> adapterListener) {
        this.adapterListener = adapterListener;
    }

    /** Number of items; BarrageView sends them in this order. */
    public int getCount() {
        return items.size();
    }

    /** Inflates and binds the view of item index for BarrageView; clickable views report taps to the listener. */
    public View createItemView(ViewGroup parent, int index, boolean clickable) {
        final T item = items.get(index);
        int layout = getItemLayout(item);
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        final BarrageViewHolder<T> holder = onCreateViewHolder(view, layout);
        holder.onBind(item);
        if (clickable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onItemClick(holder, item);
                    }
                }
            });
        }
        return view;
    }
}

/*
 * Holds a list of AZItemEntity rows and the click handling shared by its subclasses. A row tap
 * passes the view and the position in its tag to the listener; subclasses must set that tag when
 * binding. getSortLettersFirstPosition maps a group letter to the first row that carries it.
 */
package com.welvilin.newcar.custom.azlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * BrandItemAdapter、SeriesItemAdapter、CarItemAdapter 的公共部分：按分组字母查位置，行点击回调。AZTitleDecoration 从这里读每行的字母。
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {

    /**
     * Package-visible so subclasses can read rows when binding. Kept by reference from the
     * constructor.
     */
    List<AZItemEntity<T>> listData;

    private OnItemClickListener mOnItemClickListener = null;

    AZBaseAdapter(List<AZItemEntity<T>> listData) {
        this.listData = listData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag must hold an Integer position set during binding.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 该字母第一项的位置，没有则 -1。
     */
    public int getSortLettersFirstPosition(String letters) {
        // Linear scan returning the first match. For letters A, A, B, C, asking for B gives 2.
        // letters must not be null because equals is called on it; rows whose sortLetters is null
        // never match.
        for (int i = 0; i < listData.size(); i++) {
            if (letters.equals(listData.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    String getSortLetters(int position) {
        return listData.get(position).getSortLetters();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the slot, not the item, so it changes when rows shift.
        return position;
    }
}

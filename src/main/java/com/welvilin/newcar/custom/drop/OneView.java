/*
 * Builds the sort page: a ListView of five fixed sort names. Tapping one reports page 1 and the
 * tapped name to the listener.
 */
package com.welvilin.newcar.custom.drop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welvilin.newcar.R;

/**
 * 下拉菜单第1页：排序方式。
 */
public class OneView {

    private Context context;
    private MyItemClickListener listener;
    private String[] sorts = {"综合排序", "首付最低", "月供最低", "车价最低", "热销排序"};

    public OneView(Context context) {
        this.context = context;
    }

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public View firstView() {
        // Inflated without a parent; the layout params are applied when the menu adds the page.
        View first = LayoutInflater.from(context).inflate(R.layout.layout_first, null);
        ListView listView = first.findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_drop, R.id.text, sorts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes sorts directly because the ArrayAdapter shows that array in
                // order; setListener must have been called before any tap.
                listener.onItemClick(view, 1, sorts[position]);
            }
        });
        return first;
    }
}

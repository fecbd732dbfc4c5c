/*
 * Builds the third page of a drop-down menu as a grid of fixed car-level names, and reports a
 * tapped name to a listener together with the page number 3. Construct it with a Context and call
 * setListener before the grid can be tapped. Then call thirdView to inflate the layout and wire
 * the adapter and click handler to it.
 */
package com.welvilin.newcar.custom.drop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.welvilin.newcar.R;

/**
 * 下拉菜单第3页：车辆级别。
 */
public class ThreeView {

    private Context context;
    private MyItemClickListener listener;
    /**
     * Order matters: the grid's adapter shows these entries in array order, so a tap at grid
     * position i reports levels[i], e.g. position 6 gives "SUV".
     */
    private String[] levels = {"微型车", "小型车", "紧凑型车", "中型车", "中大型车", "大型车", "SUV", "MPV", "跑车"};

    public ThreeView(Context context) {
        this.context = context;
    }

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public View thirdView() {
        // Inflating with a null parent means the root's layout parameters are not applied until
        // the caller attaches the returned view somewhere.
        View third = LayoutInflater.from(context).inflate(R.layout.layout_third, null);
        GridView gridView = third.findViewById(R.id.gridview);
        gridView.setAdapter(new ArrayAdapter<>(context, R.layout.item_drop, R.id.text, levels));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is used without a null check, so setListener must have been called
                // before the first tap. The 3 tells the shared listener which menu page the value
                // came from.
                listener.onItemClick(view, 3, levels[position]);
            }
        });
        return third;
    }
}

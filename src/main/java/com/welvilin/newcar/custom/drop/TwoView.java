/*
 * Builds the brand-selection panel. secView inflates a list with a fixed header row and a side
 * letter index, starts an asynchronous brand request, and returns the view at once. When the
 * response arrives on the main thread, each brand becomes a Contacts entry, and the list is sorted
 * and handed to ContactAdapter. Touching an index letter scrolls to the first entry with that
 * initial. Tapping a row reports either the header text or the entry's name and id to the
 * registered listener.
 */
package com.welvilin.newcar.custom.drop;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welvilin.newcar.R;
import com.welvilin.newcar.adapter.ContactAdapter;
import com.welvilin.newcar.service.HttpServiceClientJava;
import com.welvilin.newcar.service.pojo.getBrands;
import com.welvilin.newcar.utils.UserInfoUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class TwoView {

    private Context context;
    private MyQuickIndexBar my_quick_index_bar;
    private ListView listView;
    //存储联系人的集合
    private ArrayList<Contacts> contactsArrayList = new ArrayList<>();
    /**
     * Runs the delayed reset of isScale; only one reset is pending at a time because each index
     * touch clears the queued callbacks first.
     */
    private Handler handler = new Handler();
    /**
     * True from an index touch until one second after the last touch.
     */
    private boolean isScale = false;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private MyItemClickListener listener;
    public TwoView(Context context) {
        this.context = context;
    }
    public void setListener(MyItemClickListener listener){
        this.listener = listener;
    }

    public View secView() {
        View sec = LayoutInflater.from(context).inflate(R.layout.layout_sec, null);
        my_quick_index_bar = sec.findViewById(R.id.my_quick_index_bar);
        listView = sec.findViewById(R.id.listview);
        //添加头布局
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_contacts, null, false);
        listView.addHeaderView(headerView);

        // The request is asynchronous, so the adapter is not set yet when secView returns; until
        // the response arrives, index touches find no entries.
        getAllBrand();

        my_quick_index_bar.setOnTouchIndexListener(new MyQuickIndexBar.onTouchIndexListener() {
            @Override
            public void onTouchIndex(String letter) {
                // Scans in sorted order, so the first match is the earliest entry with that
                // initial. Positions shift by one because the header holds list position 0, e.g.
                // entry 3 maps to setSelection(4).
                for (int i = 0; i < contactsArrayList.size(); i++) {
                    String s = contactsArrayList.get(i).getPinYin().charAt(0)+"";
                    if (letter.equals(s)) {
                        listView.setSelection(i+1);
                        break;
                    }else if("全部".equals(letter)){
                        listView.setSelection(0);
                        break;
                    }
                }

                showCurrentWord(letter);
            }
        });

        listView.setOnItemClickListener(new mClick());

        return sec;
    }
    private class mClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position 0 is the header view
            if(position==0){
                listener.onItemClick(view,2,"全部品牌");
            }else{
                // Sends the name and id joined by a comma, e.g. name AUDI and id 5 become
                // "AUDI,5"; both branches pass 2 as the second argument.
                listener.onItemClick(view,2,contactsArrayList.get(position-1).getName()+","+contactsArrayList.get(position-1).getId());
            }

        }
    }
    /**
     * Only toggles isScale. Clearing the queued callbacks restarts the one-second timer on each
     * touch, so the flag drops one second after the last touch.
     */
    private void showCurrentWord(String letter) {
        if (!isScale) {

            isScale = true;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isScale = false;
            }
        }, 1000);
    }
    private void getAllBrand() {
        HttpServiceClientJava.getInstance()
                .getBrands(UserInfoUtil.getToken(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getBrands>() {
                    @Override
                    public void onNext(getBrands getBrands) {
                        // Only code 200 builds the list; any other code shows the server message
                        // as a warning and leaves the list unchanged.
                        if (200 == getBrands.getCode()) {
                            for (int i = 0; i < getBrands.getData().size(); i++) {
                                // Names are upper-cased before becoming Contacts, and each entry
                                // also gets the brand's id and logo.
                                String name = getBrands.getData().get(i).getName().toUpperCase();
                                Log.e("TwoView", name+getBrands.getData().get(i).getId());
                                Contacts contacts = new Contacts(name);
                                contacts.setId(getBrands.getData().get(i).getId());
                                contacts.setIcon(getBrands.getData().get(i).getLogo());
                                contactsArrayList.add(contacts);
                            }
                            // Sorting by the Contacts natural order gives the order that the index
                            // scan and the position mapping depend on.
                            Collections.sort(contactsArrayList);

                            ContactAdapter adapter = new ContactAdapter(context, contactsArrayList);
                            listView.setAdapter(adapter);
                        } else {
                            Toasty.warning(context, getBrands.getMsg(), Toast.LENGTH_SHORT, true).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show the exception message, and the list keeps
                        // whatever entries it already had.
                        Toasty.warning(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

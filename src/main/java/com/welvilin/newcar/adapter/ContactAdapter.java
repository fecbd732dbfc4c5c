/*
 * Feeds a ListView of brands whose rows show a logo and a name, with a letter header above the
 * first row of each letter group. A row's letter comes from the first character of its pinyin, and
 * the header is shown only when that letter differs from the previous row's, so the list must
 * already be ordered by letter for the groups to come out right.
 */
package com.welvilin.newcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvilin.newcar.R;
import com.welvilin.newcar.custom.drop.Contacts;

import java.util.List;

/**
 * 品牌下拉页的列表：每组第一行上方显示拼音首字母，每行品牌 logo 和名称。
 */
public class ContactAdapter extends BaseAdapter {

    private Context context;
    private List<Contacts> contactsList;

    public ContactAdapter(Context context, List<Contacts> contactsList) {
        this.context = context;
        this.contactsList = contactsList;
    }

    @Override
    public int getCount() {
        return contactsList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as given; because views are looked up again on each call, there
        // is no holder to keep in sync.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_letter);
        ImageView img = convertView.findViewById(R.id.img);
        TextView name = convertView.findViewById(R.id.name);

        Contacts contacts = contactsList.get(position);
        String letter = letterOf(contacts);
        // 本组第一行显示字母
        if (position == 0 || !letter.equals(letterOf(contactsList.get(position - 1)))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(letter);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled row always shows its image.
        img.setVisibility(View.VISIBLE);
        Glide.with(context).load(contacts.getIcon()).into(img);
        name.setText(contacts.getName());
        return convertView;
    }

    /**
     * Returns the first pinyin character only if it is an uppercase ASCII letter; anything else,
     * including an empty string or a lowercase start, gives "#". For example, "BAOMA" gives "B"
     * and "aodi" gives "#". Expects getPinYin to return a non-null value.
     */
    private String letterOf(Contacts contacts) {
        String pinYin = contacts.getPinYin();
        if (pinYin.length() > 0 && pinYin.charAt(0) >= 'A' && pinYin.charAt(0) <= 'Z') {
            return pinYin.charAt(0) + "";
        }
        return "#";
    }
}

/*
 * Feeds a settings ListView with rows that pair a title with an icon taken from two parallel
 * arrays. The superclass receives the title array, so its length sets the row count, and pic must
 * have at least as many entries.
 */
package com.example.hp360.diary_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Settings_ListView extends ArrayAdapter<String> {

    private String[] title;
    private int[] pic;
    private Activity context;

    public Settings_ListView(Activity context,String[] title,int[] pic){
        super(context,R.layout.custom_settings_listview,title);
        this.context = context;
        this.title = title;
        this.pic=pic;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call and convertView is ignored; with a null parent,
        // the layout root's layout parameters are not applied.
        @SuppressLint("ViewHolder") View listViewItem = inflater.inflate(R.layout.custom_settings_listview,null);


        ImageView imageView = listViewItem.findViewById(R.id.imageview);
        TextView textView = listViewItem.findViewById(R.id.textview);

        textView.setText(title[position]);
        imageView.setImageResource(pic[position]);

        return listViewItem;
    }
}

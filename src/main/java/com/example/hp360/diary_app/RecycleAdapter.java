/*
 * Shows diary records in a RecyclerView list and lets the user open or delete each one.
 * onBindViewHolder fills a row from the record at its position: the date string split on spaces
 * across three text views, then the title, the text, and an emoji decoded from stored image bytes.
 * Each MyViewHolder holds the same list object the adapter was built with, so a record removed in
 * a holder's delete dialog also drops out of the adapter's count. Tapping a row, or choosing the
 * open menu entry, writes two preference values and starts Write_Notes_Page with the record's
 * fields as extras. A long press, or the delete menu entry, asks for confirmation, deletes the row
 * from Diary_Database by id and removes it from the list.
 */
package com.example.hp360.diary_app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder>{

    /**
     * Holds the holder most recently made by onCreateViewHolder; binding uses the holder that
     * RecyclerView passes in, not this field.
     */
    MyViewHolder myViewHolder;

    Context context;
    /**
     * Replaced by the constructor argument, so the adapter works on the caller's list rather than
     * on this empty one.
     */
    ArrayList<Diary_Record> itemsList = new ArrayList<>();

    public RecycleAdapter(ArrayList<Diary_Record> itemsList, Context context){
        this.context = context;
        this.itemsList = itemsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemlayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_of_diary_view, viewGroup, false);
        // Passes the adapter's own list reference to the holder, which lets the holder's delete
        // handlers remove items that getItemCount then no longer counts.
        return myViewHolder = new MyViewHolder(itemlayout,context,itemsList);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        Diary_Record record = itemsList.get(i);

        // Splits on single spaces: the first part goes to date, the second to date2, and every
        // later part is written to date3 in turn, so the last one stays. For example "12 Jan 2020"
        // shows 12, Jan and 2020; with fewer than three parts, the views not reached are not set
        // by this call.
        String[] dateParts = record.getDate().split(" ");

        for(int ind = 0; ind<dateParts.length;ind++){
            if(ind==0) myViewHolder.date.setText(dateParts[ind]);
            else if(ind==1)myViewHolder.date2.setText(dateParts[ind]);
            else myViewHolder.date3.setText(dateParts[ind]);
        }

        myViewHolder.title.setText(record.getTitle());
        // The emoji is stored as encoded image bytes; decodeStream returns null for bytes it
        // cannot decode, and a null bitmap leaves the image view empty.
        InputStream  inputS= new ByteArrayInputStream(record.getEmoji());
        Bitmap bitmap = BitmapFactory.decodeStream(inputS);
        myViewHolder.emoji_img.setImageBitmap(bitmap);
        myViewHolder.text.setText(record.getText());
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so removals made through a holder change it once
        // notifyDataSetChanged is called.
        return itemsList.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        TextView title;
        TextView date;
        ImageView emoji_img;
        TextView text;
        TextView date2;
        TextView date3;
        ImageView menu;

        /**
         * Replaced in the constructor by the adapter's list, the same object and not a copy.
         */
        ArrayList<Diary_Record> itemsList = new ArrayList<>();
        Context context;

        /**
         * Apart from its initial 0, the only value stored here is 2, just before it is written to
         * reOpen_pref.
         */
        int saveNo =0;

        public MyViewHolder(@NonNull View viewitem, Context context,ArrayList<Diary_Record> items) {
            super(viewitem);
            this.context = context;
            this.itemsList=items;

            date = viewitem.findViewById(R.id.date_view);
            date2 = viewitem.findViewById(R.id.date_view2);
            date3 = viewitem.findViewById(R.id.date_view3);
            title = viewitem.findViewById(R.id.title_view);
            text = viewitem.findViewById(R.id.edittext_view);
            emoji_img = viewitem.findViewById(R.id.show_imageview);
            menu = viewitem.findViewById(R.id.show_imageview1);

            // The holder itself handles a plain tap (open) and a long press (delete) on the whole
            // row; the menu icon gets its own listener below.
            viewitem.setOnLongClickListener(this);
            viewitem.setOnClickListener(this);


            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context,v);
                    popupMenu.getMenuInflater().inflate(R.menu.list_option_menu,popupMenu.getMenu());
                    popupMenu.show();


                    // Attached after show(), which still works because a menu item can only be
                    // clicked later.
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            switch (menuItem.getItemId()){

                                // Does the same as the row's onClick below: sets the re-edit flag,
                                // passes every record field to Write_Notes_Page and stores the
                                // reopen value.
                                case R.id.OpenNotes:
                                    SharedPreferences reedit;
                                    reedit = context.getSharedPreferences("Re_Edit",context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = reedit.edit();
                                    editor.putString("re_edit","1");
                                    editor.apply();

                                    Log.e("ok",77+"");

                                    // The position is read at click time rather than kept from
                                    // bind time, because rows are reused for other records.
                                    int position = getAdapterPosition();
                                    Diary_Record record = itemsList.get(position);

                                    Intent intent = new Intent(context, Write_Notes_Page.class);
                                    intent.putExtra("date",record.getDate());
                                    intent.putExtra("title",record.getTitle());
                                    intent.putExtra("text",record.getText());
                                    intent.putExtra("key",record.getKey());
                                    // The emoji bytes are decoded here, and the Bitmap itself
                                    // travels as a Parcelable extra, so the receiving screen gets
                                    // an image rather than the raw bytes.
                                    intent.putExtra("emoji",BitmapFactory.decodeByteArray(record.getEmoji(),0,record.getEmoji().length));
                                    intent.putExtra("path",record.getPath());
                                    intent.putExtra("font",record.getFont());
                                    intent.putExtra("color",record.getColor());
                                    intent.putExtra("default_txt_bg",record.getDefalt_txt_bg());
                                    intent.putExtra("id",record.getId());
                                    intent.putExtra("textSize",record.getTextSize());

                                    // CLEAR_TOP closes whatever sits above an existing
                                    // Write_Notes_Page in the task instead of stacking another
                                    // copy; NEW_TASK lets startActivity run from a context that is
                                    // not an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                                    saveNo =2;
                                    // Both preference writes use apply(), which updates the
                                    // in-memory values at once, so they can already be read
                                    // in-process when startActivity runs.
                                    SharedPreferences reopen = context.getSharedPreferences("reOpen_pref",context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = reopen.edit();
                                    editor1.putInt("Reopen",saveNo);
                                    editor1.apply();

                                    context.startActivity(intent);
                                    break;

                                // Confirmation dialog; only the yes button changes anything.
                                case R.id.DeleteNotes:
                                    AlertDialog.Builder builder =new AlertDialog.Builder(context);
                                    builder.setTitle("Delete");
                                    builder.setMessage("Confirm to delete note?");
                                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            Log.d("click",77+"");
                                            Diary_Database diary_database = new Diary_Database(context);
                                            // The database row is deleted by the record's id, then
                                            // the list entry at the same position is removed; both
                                            // look up the position when yes is pressed, not when
                                            // the dialog opened.
                                            diary_database.deleteSingleContact(itemsList.get(getAdapterPosition()).getId());
                                            itemsList.remove(getAdapterPosition());
                                            // notifyDataSetChanged redraws every row, since the
                                            // adapter is not told which single item was removed.
                                            notifyDataSetChanged();
                                            builder.setCancelable(true);

                                            // Unlike the long-press delete, this path then starts
                                            // Home_Notes.
                                            Intent intent = new Intent(context,Home_Notes.class);
                                            context.startActivity(intent);
                                        }
                                    });
                                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            builder.setCancelable(true);
                                        }
                                    });
                                    builder.show();
                                    break;
                            }
                            // Returning false reports the item click as not consumed; whichever
                            // handled item was chosen has already done its work by then.
                            return false;
                        }
                    });

                }
            });

        }

        /**
         * Opens the tapped record for editing: Re_Edit gets "1", each record field is copied into
         * the intent, and Reopen is stored as 2 before Write_Notes_Page starts.
         */
        @Override
        public void onClick(View view) {

            SharedPreferences reedit;
            reedit = context.getSharedPreferences("Re_Edit",context.MODE_PRIVATE);
            SharedPreferences.Editor editor = reedit.edit();
            editor.putString("re_edit","1");
            editor.apply();

            Log.e("ok",77+"");

            int position = getAdapterPosition();
            Diary_Record record = itemsList.get(position);

            Intent intent = new Intent(context, Write_Notes_Page.class);
            intent.putExtra("date",record.getDate());
            intent.putExtra("title",record.getTitle());
            intent.putExtra("text",record.getText());
            intent.putExtra("key",record.getKey());
            intent.putExtra("emoji",BitmapFactory.decodeByteArray(record.getEmoji(),0,record.getEmoji().length));
            intent.putExtra("path",record.getPath());
            intent.putExtra("font",record.getFont());
            intent.putExtra("color",record.getColor());
            intent.putExtra("default_txt_bg",record.getDefalt_txt_bg());
            intent.putExtra("id",record.getId());
            intent.putExtra("textSize",record.getTextSize());

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            saveNo =2;
            SharedPreferences reopen = context.getSharedPreferences("reOpen_pref",context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = reopen.edit();
            editor1.putInt("Reopen",saveNo);
            editor1.apply();

            context.startActivity(intent);

        }

        @Override
        public boolean onLongClick(View view) {

            AlertDialog.Builder builder =new AlertDialog.Builder(context);
            builder.setTitle("Delete");
            builder.setMessage("Confirm to delete note?");
            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    Log.d("long click",77+"");
                    Diary_Database diary_database = new Diary_Database(context);
                    diary_database.deleteSingleContact(itemsList.get(getAdapterPosition()).getId());
                    itemsList.remove(getAdapterPosition());
                    notifyDataSetChanged();
                    builder.setCancelable(true);

                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    builder.setCancelable(true);
                }
            });
            builder.show();

            // Returning true consumes the long press, so the row's onClick does not also open the
            // record.
            return true;
        }
    }
}

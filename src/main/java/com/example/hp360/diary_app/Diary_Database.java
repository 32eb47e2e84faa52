/*
 * Stores diary entries in a single SQLite table, myDiary, and maps each row to and from a
 * Diary_Record. The insert and update methods bind every column by name. getdata instead reads
 * columns by position, so it depends on the column order written in onCreate. Raising the schema
 * version makes onUpgrade drop the table and recreate it empty.
 */
package com.example.hp360.diary_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Diary_Database extends SQLiteOpenHelper {

    /**
     * Raising this number makes existing installs run onUpgrade, which deletes every stored entry.
     */
    private static final int DATA_BASE_VERSION=1;
    private static final String DATA_BASE_NAME="mydatabase";
    private static final String TABLE_NAME="myDiary";
    private static final String KEY_DATE="date";
    private static final String KEY_TITLE="title";
    private static final String KEY_EMOJI="emoji";
    private static final String KEY_TEXT="text";
    private static final String KEY_KEY1="key1";
    private static final String KEY_KEY2="key2";
    private static final String KEY_KEY3="key3";

    private static final String TEXT_SIZE="textsize";
    private static final String path1="path1";
    private static final String font="font";
    private static final String color="color";
    private static final String txt_bg="txtbg";
    private static final String KEY_ID="id";

    public Diary_Database(Context context) {
        super(context, DATA_BASE_NAME, null, DATA_BASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The declaration order fixes the positions getdata reads: date 0, title 1, emoji 2, text
        // 3, key1 4, key2 5, key3 6, path1 7, font 8, color 9, txtbg 10, id 11, textsize 12.
        // Adding or reordering a column here means changing those indexes as well.
        String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+"("
                +KEY_DATE+" TEXT,"
                +KEY_TITLE+" TEXT,"
                +KEY_EMOJI+" BLOB,"
                +KEY_TEXT+" TEXT,"
                +KEY_KEY1+" TEXT,"
                +KEY_KEY2+" TEXT,"
                +KEY_KEY3+" TEXT,"
                +path1+" TEXT,"
                +font+" TEXT,"
                +color+" TEXT,"

                +txt_bg+" TEXT,"
                +KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                +TEXT_SIZE+" TEXT)";
        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Every row is discarded and the table is rebuilt at the current version; no data is
        // carried over.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " +TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    /**
     * The id is left out so SQLite assigns the next AUTOINCREMENT value; the new id is not
     * returned, so callers must call getdata to learn it.
     */
    public void addDiary_Record(Diary_Record record){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_DATE,record.getDate());
        values.put(KEY_TITLE,record.getTitle());
        values.put(KEY_EMOJI,record.getEmoji());
        values.put(KEY_TEXT,record.getText());
        values.put(KEY_KEY1,record.getKey());
        values.put(KEY_KEY2,record.getKey2());
        values.put(KEY_KEY3,record.getKey3());
        values.put(path1,record.getPath());
        values.put(font,record.getFont());

        values.put(color,record.getColor());
        values.put(txt_bg,record.getDefalt_txt_bg());
        values.put(TEXT_SIZE,record.getTextSize());

        db.insert(TABLE_NAME,null,values);
        db.close();

    }

    /**
     * Loads every row in table order into a new list; an empty table makes moveToFirst return
     * false, and an empty list is returned.
     */
    public List<Diary_Record> getdata(){
        List<Diary_Record> list= new ArrayList<>();
        SQLiteDatabase db=this.getWritableDatabase();
        // select * returns columns in declaration order, which is what the fixed indexes below
        // rely on.
        Cursor cursor= db.rawQuery("select * from myDiary ;",null);
        if (cursor.moveToFirst()){
            do{
            Diary_Record rd= new Diary_Record();
            rd.setDate(cursor.getString(0));
            rd.setTitle(cursor.getString(1));
            rd.setEmoji(cursor.getBlob(2));
            rd.setText(cursor.getString(3));
            rd.setKey(cursor.getString(4));
            rd.setKey2(cursor.getString(5));
            rd.setKey3(cursor.getString(6));
            rd.setPath(cursor.getString(7));
            rd.setFont(cursor.getString(8));
            rd.setColor(cursor.getString(9));
            rd.setDefalt_txt_bg(cursor.getString(10));
            // The id sits at position 11, not 0, because it was declared after txtbg.
            rd.setId(cursor.getInt(11));
            rd.setTextSize(cursor.getString(12));
            list.add(rd);
        }
        while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Deletes the row whose id matches; an unknown id deletes nothing and raises no error.
     */
    public void deleteSingleContact(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_ID + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * Overwrites every column except id on the matching row and returns true only if a row
     * changed, so an unknown id gives false.
     */
    public boolean updateData( int id,Diary_Record record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_DATE, record.getDate());
        contentValues.put(KEY_TITLE,record.getTitle());
        contentValues.put(KEY_EMOJI,record.getEmoji());
        contentValues.put(KEY_TEXT,record.getText());
        contentValues.put(KEY_KEY1,record.getKey());
        contentValues.put(KEY_KEY2,record.getKey2());
        contentValues.put(KEY_KEY3,record.getKey3());
        contentValues.put(path1,record.getPath());
        contentValues.put(font,record.getFont());
        contentValues.put(color,record.getColor());
        contentValues.put(txt_bg,record.getDefalt_txt_bg());
        contentValues.put(TEXT_SIZE,record.getTextSize());


        return db.update(TABLE_NAME, contentValues, KEY_ID + "= ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Decodes stored image bytes, such as the emoji BLOB, into a Bitmap; BitmapFactory returns
     * null for bytes it cannot decode, and a null array throws from the ByteArrayInputStream
     * constructor.
     */
    public static Bitmap getPhoto(byte[] image) {
        InputStream inputStream  = new ByteArrayInputStream(image);
        return BitmapFactory.decodeStream(inputStream);
    }

}

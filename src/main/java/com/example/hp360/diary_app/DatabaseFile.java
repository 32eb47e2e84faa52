/*
 * Wraps a SQLite database holding one "notes" table with an integer "id" key and a text "password"
 * column. addData inserts a Notes object's id and name, getAllnotes reads every row back into
 * Notes objects, and deleteSingleRecord removes rows by id.
 */
package com.example.hp360.diary_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFile extends SQLiteOpenHelper{

    private static final int DATA_BASE_VERSION = 1;
    private static final String DATA_BASE_NAME= "myDatabase";
    private static final String TABLE_NAME = "notes";
    private static final   String KEY_ID = "id";
    private static final String KEY_PASSWORD = "password";



    public DatabaseFile(Context context){
        super(context,DATA_BASE_NAME,null,DATA_BASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is INTEGER PRIMARY KEY, inserting an id that already exists fails;
        // SQLiteDatabase.insert reports this as -1 instead of throwing.
        String CREATE_TABLE_NAME= "CREATE TABLE "+TABLE_NAME+"("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_PASSWORD+" TEXT)";
        db.execSQL(CREATE_TABLE_NAME);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATA_BASE_VERSION drops the table, so every stored row is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    void addData(Notes  note){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values= new ContentValues();
        values.put(KEY_ID,note.getId());
        // The note's name goes into the "password" column, and getAllnotes reads it back from
        // column 1.
        values.put(KEY_PASSWORD,note.getName());

        db.insert(TABLE_NAME,null,values);
        db.close();
    }

    public List<Notes> getAllnotes(){
        SQLiteDatabase db= this.getWritableDatabase();
        List<Notes> noteslist= new ArrayList<>();

        String selectALLNOTES= "SELECT  * FROM " + TABLE_NAME;
        Cursor cursor= db.rawQuery(selectALLNOTES,null);
        if(cursor.moveToFirst()){
            do{
                Notes notes= new Notes();
                // Column 0 is read as text and parsed back to an int, which works because the
                // column only holds integer keys.
                int id= Integer.parseInt(cursor.getString(0));
                String name= cursor.getString(1);


                notes.setId(id);
                notes.setName(name);


                noteslist.add(notes);
            }
            while (cursor.moveToNext());

            }
        cursor.close();


        return noteslist;
    }

    public void deleteSingleRecord(String name) {// Here id can be passed as a parameter which can be used in WHERE clause
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, "id=?", new String[]{name});// Here we are using ? . This helps in defining SQL protocol. The id will be replaced by ? here
    }
}

/*
 * Plain holder of one note's columns, which Write_Notes_Page fills before Diary_Database saves it;
 * each getter returns what its setter was given.
 */
package com.example.hp360.diary_app;

/**
 * One diary note, a row of Diary_Database's myDiary table. The emoji is kept as PNG bytes, the
 * attached pictures as the path list's toString(), "[/a.jpg, /b.jpg]".
 */
public class Diary_Record {
    private String date;
    private String title;
    /**
     * PNG bytes of the mood picture, as compressed by Write_Notes_Page.
     */
    private byte[] emoji;
    private String text;
    /**
     * The mood's number as text, "1" to "5".
     */
    private String key;
    private String key2;
    private String key3;
    /**
     * The path list as text; "[]" when no picture is attached.
     */
    private String path;
    private String font;
    /**
     * The text colour as the decimal text of its ARGB int, negative for opaque colours; black is
     * "-16777216".
     */
    private String color;
    /**
     * Held in the same text form as Write_Notes_Page's txtBg.
     */
    private String defalt_txt_bg;
    /**
     * The row id that Write_Notes_Page passes to updateData when a saved note is edited.
     */
    private int id;
    /**
     * The size in sp as text. New notes start at "18".
     */
    private String textSize;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte[] getEmoji() {
        return emoji;
    }

    public void setEmoji(byte[] emoji) {
        this.emoji = emoji;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDefalt_txt_bg() {
        return defalt_txt_bg;
    }

    public void setDefalt_txt_bg(String defalt_txt_bg) {
        this.defalt_txt_bg = defalt_txt_bg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }
}

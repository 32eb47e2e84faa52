package com.example.hp360.diary_app;

/**
 * A row of DatabaseFile's notes table: an id and a name.
 */
public class Notes {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

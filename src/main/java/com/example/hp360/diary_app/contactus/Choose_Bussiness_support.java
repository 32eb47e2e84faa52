/*
 * Shows a fixed list of business topics and, when a row is tapped, builds a subject and an opening
 * line that name that topic and the app's name, then passes both to TechnicianActivity.sendMail.
 */
package com.example.hp360.diary_app.contactus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.hp360.diary_app.R;
import com.example.hp360.diary_app.TechnicianActivity;

/**
 * Business support: the user picks a topic and a mail about it is composed to the support address.
 */
public class Choose_Bussiness_support extends Activity {
    /**
     * Row order in the list follows this array, because the click listener indexes it with the row
     * position, so tapping the third row passes "Partnership".
     */
    String[] topics = {"Custom development", "Bulk licensing", "Partnership", "Advertising"};
    ListView businessTopics;
    String appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);

        View BackHomeImg = findViewById(R.id.BackHomeImg);
        BackHomeImg.setOnClickListener(v -> onBackPressed());

        // Read once here; sendMail uses it, so it is set before any row can be tapped.
        appname = getString(R.string.app_name);

        businessTopics = findViewById(R.id.businessTopics);
        businessTopics.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, topics));
        businessTopics.setOnItemClickListener((parent, view, position, id) -> sendMail(topics[position]));
    }

    private void sendMail(String topic) {
        // Tapping "Advertising" gives a subject that starts "Business Support: Advertising - App "
        // and ends with the app's name.
        TechnicianActivity.sendMail(this, "Business Support: " + topic + " - App " + appname,
                "Dear example-vendor.example Business Support\nI use your App " + appname + " and would like to talk about " + topic + ":");
    }
}

package com.example.hp360.diary_app.contactus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.hp360.diary_app.R;

/**
 * Business support: the user picks a topic and a mail about it is composed to the support address.
 */
public class Choose_Bussiness_support extends Activity {
    String[] topics = {"Custom development", "Bulk licensing", "Partnership", "Advertising"};
    ListView businessTopics;
    String appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);

        View BackHomeImg = findViewById(R.id.BackHomeImg);
        BackHomeImg.setOnClickListener(v -> onBackPressed());

        appname = getString(R.string.app_name);

        businessTopics = (ListView) findViewById(R.id.businessTopics);
        businessTopics.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, topics));
        businessTopics.setOnItemClickListener((parent, view, position, id) -> sendMail(topics[position]));
    }

    private void sendMail(String topic) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example-vendor.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Business Support: " + topic + " - App " + appname);
        intent.putExtra(Intent.EXTRA_TEXT, "Dear example-vendor.example Business Support\nI use your App " + appname + " and would like to talk about " + topic + ":");
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}

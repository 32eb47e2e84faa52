/*
 * Collects a problem description and, when it is not blank, hands it to sendMail. sendMail opens a
 * chooser of mail apps with the support address, a subject naming the app, and the text. sendMail
 * is static, so other screens can reuse it with their own subject and text.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Technical support: the user writes the problem and sends it by mail to the support address.
 */
public class TechnicianActivity extends Activity {
    EditText problemText;
    Button sendProblem;
    String appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician);

        View BackHomeImg = findViewById(R.id.BackHomeImg);
        BackHomeImg.setOnClickListener(v -> onBackPressed());

        appname = getString(R.string.app_name);

        problemText = findViewById(R.id.problemText);
        sendProblem = findViewById(R.id.sendProblem);
        sendProblem.setOnClickListener(v -> {
            String problem = problemText.getText().toString().trim();
            // Text made only of spaces counts as empty, because of the trim above.
            if (problem.isEmpty()) {
                problemText.setError("Please write your problem");
            } else {
                sendMail(this, "Technical Support for App " + appname, problem);
            }
        });
    }

    /** Composes a mail to the support address that About_us uses. */
    public static void sendMail(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // EXTRA_EMAIL takes an array of addresses, even for a single one.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example-vendor.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            // If no activity can take the intent, the catch shows a toast instead of letting the
            // exception end the app.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}

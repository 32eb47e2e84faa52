/*
 * Tests the support screens reached from About us: the technical problem form, the business topic
 * list, and the website and mail links. open presses a button on a fresh About us, checks which
 * screen it starts, and builds that screen from the same intent. mailOf unwraps the chooser that a
 * screen started and checks that the mail inside is a mailto send addressed to SUPPORT.
 */
package com.example.hp360.diary_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.example.hp360.diary_app.contactus.Choose_Bussiness_support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * The only address every support mail must list; the array comparison also requires exactly
     * this one entry.
     */
    private static final String[] SUPPORT = {"support@example-vendor.example"};

    @Test
    public void technicalSupportMailsTheWrittenProblem() {
        TechnicianActivity tech = open(R.id.technic_support, TechnicianActivity.class);
        EditText problem = tech.findViewById(R.id.problemText);

        // An empty problem only sets an error on the field, and no chooser starts.
        tech.findViewById(R.id.sendProblem).performClick();
        assertNotNull(problem.getError());
        assertNull(shadowOf(tech).getNextStartedActivity());

        problem.setText("The app closes when I save a note");
        tech.findViewById(R.id.sendProblem).performClick();
        Intent mail = mailOf(tech);
        // The subject must name the app, and the body must be exactly the text that was typed.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Diary"));
        assertEquals("The app closes when I save a note", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void businessSupportMailsTheChosenTopic() {
        Choose_Bussiness_support business = open(R.id.Contact_Support, Choose_Bussiness_support.class);

        // The shadow finds the first row whose text contains the topic and clicks it.
        shadowOf((ListView) business.findViewById(R.id.businessTopics)).clickFirstItemContainingText("Bulk licensing");

        String subject = mailOf(business).getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject.contains("Bulk licensing") && subject.contains("Diary"));
    }

    @Test
    public void aboutUsOpensTheWebsiteAndTheMail() {
        About_us about = Robolectric.buildActivity(About_us.class).setup().get();

        about.findViewById(R.id.website).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The website is opened with ACTION_VIEW on exactly this URI.
        assertEquals(Uri.parse("https://www.example-vendor.example"), web.getData());

        about.findViewById(R.id.mail).performClick();
        assertTrue(mailOf(about).getStringExtra(Intent.EXTRA_SUBJECT).contains("Diary"));
    }

    /** Opens a support screen from About us by its button. */
    private static <T extends Activity> T open(int button, Class<T> screen) {
        About_us about = Robolectric.buildActivity(About_us.class).setup().get();
        about.findViewById(button).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent passes along any extras that About us put on it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The mail inside the chooser the screen started, checked to go to the support address. */
    private static Intent mailOf(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The URI is a bare "mailto:", so the recipient comes from EXTRA_EMAIL only.
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(SUPPORT, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        return mail;
    }
}

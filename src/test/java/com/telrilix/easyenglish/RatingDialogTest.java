/*
 * Tests the rating dialog, found under the fragment tag "rating", that back presses on the home
 * screen show. With exitCount at 0, a first back press shows the dialog and keeps the screen
 * running, and a second one finishes it. The click helper shows the dialog, clicks one button,
 * expects the fragment gone and answers the started intent. Rate opens the store page for the
 * app's id, feedback starts a mail with a fixed subject, and more apps starts no screen but logs
 * an offer wall request.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    @Test
    public void backShowsTheRatingDialogThenLeaves() {
        HomePage.exitCount = 0;
        HomePage home = Screens.startHome();
        home.onBackPressed();
        Screens.idle();
        assertTrue(rating(home).getDialog().isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachButtonActsThenClosesTheDialog() {
        HomePage home = Screens.startHome();
        Intent rate = click(home, R.id.rate_now);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, rate.getDataString());

        Intent mail = click(home, R.id.feedback_btn);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Feedback - Easy English Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertNull(click(home, R.id.rate_more_apps));
        assertTrue(Screens.adAsked("offer wall requested"));
    }

    private static DialogFragment rating(HomePage home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("rating");
    }

    /** Shows the dialog with a first back press, clicks the button, and answers what it started. */
    private static Intent click(HomePage home, int button) {
        // Reset before every press so each call starts, as the first test does, with the dialog
        // still to show.
        HomePage.exitCount = 0;
        home.onBackPressed();
        Screens.idle();
        rating(home).getView().findViewById(button).performClick();
        Screens.idle();
        assertNull(rating(home));
        return Screens.nextScreen();
    }
}

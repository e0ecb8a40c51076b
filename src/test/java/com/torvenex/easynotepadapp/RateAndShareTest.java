/*
 * Robolectric tests for MainActivity's rate and share menu entries. Each test starts the activity
 * with AppHost.start and picks an entry by passing a RoboMenuItem to onOptionsItemSelected. It
 * calls idle before reading the newest dialog from ShadowDialog, then drives that dialog's views
 * and checks the intents the shadows recorded. getNextStartedActivity takes each recorded intent
 * off the queue, so a check sees only what started since the previous one.
 */
package com.torvenex.easynotepadapp;

import static com.torvenex.easynotepadapp.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import app.dialog.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {

    @After
    public void freshDatabase() {
        // Runs after every test, failing ones too, so data one test stores does not leak into the
        // next.
        resetDatabase();
    }

    private static RatingDialog openRating(MainActivity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rate));
        idle();
        // Gives null when no dialog was shown, and throws ClassCastException when the newest
        // dialog is not a RatingDialog.
        return (RatingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void highRatingOpensTheStoreOnceAndSendMailsTheSuggestion() {
        MainActivity activity = start();
        RatingDialog dialog = openRating(activity);
        RatingBar stars = dialog.findViewById(R.id.ratingbar);
        EditText suggestion = dialog.findViewById(R.id.edit_text_feedback);
        assertEquals(View.GONE, suggestion.getVisibility());

        // Five stars reveal the suggestion field and start the store page at once, with no click
        // on send.
        stars.setRating(5);
        assertEquals(View.VISIBLE, suggestion.getVisibility());
        assertEquals(activity.getString(R.string.improvement_suggestion_high_rate), suggestion.getHint().toString());
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // A second dialog rated four must start nothing. Send then builds a mailto link whose body
        // holds the typed text URL-encoded, so "dark mode" appears as dark%20mode.
        RatingDialog again = openRating(activity);
        ((RatingBar) again.findViewById(R.id.ratingbar)).setRating(4);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        ((EditText) again.findViewById(R.id.edit_text_feedback)).setText("dark mode");
        again.findViewById(R.id.button_send_rating).performClick();

        Intent mail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:?subject=Rating%20of%20Easy%20Notepad%204.0&"));
        assertTrue(mail.getDataString().contains("dark%20mode"));
        assertFalse(again.isShowing());
    }

    @Test
    public void withoutAMailAppTheUserIsTold() {
        MainActivity activity = start();
        // With checkActivities on, starting an intent that no activity handles throws
        // ActivityNotFoundException, which is how a device without a mail app is simulated here.
        shadowOf(activity.getApplication()).checkActivities(true);
        RatingDialog dialog = openRating(activity);
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(2);
        dialog.findViewById(R.id.button_send_rating).performClick();

        assertEquals(activity.getString(R.string.there_no_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeButtonDismissesTheRating() {
        RatingDialog dialog = openRating(start());
        dialog.findViewById(R.id.button_rating_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareAsksFirstThenSharesTheApp() {
        MainActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing may start until the user confirms with the positive button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the wrapped ACTION_SEND intent in EXTRA_INTENT, and its text must
        // name the package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }
}

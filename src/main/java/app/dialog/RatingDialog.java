/*
 * Collects an app rating and an optional suggestion. Changing the stars reveals the suggestion
 * field and send button, and a rating of 4 or more opens the store page once, tracked by the
 * has_rating flag in "preferences_rating". A click composes an email with the rating in the
 * subject and the suggestion in the body, falls back to an ACTION_SEND chooser when the mailto
 * view fails, then sets the same flag and dismisses. ratingBar, suggestionField and sendButton
 * must be assigned before use, as they are read without null checks.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.torvenex.easynotepadapp.R;

public final class RatingDialog extends Dialog implements android.view.View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    public Context context;
    public EditText suggestionField;
    public Button sendButton;
    public RatingBar ratingBar;

    public RatingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Float.toString turns a 4-star rating into "4.0", which ends the subject.
        final String rating = Float.toString(this.ratingBar.getRating());
        // The subject string and app name are joined with no separator, then a space and the
        // rating follow.
        final String mailSubject = this.context.getResources().getString(R.string.app_rate_email_subject)
                + this.context.getResources().getString(R.string.app_name) + " " + rating;
        final String mailBody = this.context.getResources().getString(R.string.improvement_suggestion) + " " + this.suggestionField.getText().toString();
        final String mailTo = this.context.getResources().getString(R.string.app_email);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            final Uri data = Uri.parse("mailto:?subject=" + Uri.encode(mailSubject) + "&body=" + Uri.encode(mailBody) + "&to=" + mailTo);
            intent.setData(data);
            this.context.startActivity(intent);
        }catch(Exception e) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");

            final String mailToArray[] = { mailTo };
            intent.putExtra(Intent.EXTRA_EMAIL , mailToArray);
            intent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
            intent.putExtra(Intent.EXTRA_TEXT   , mailBody);
            try {
                this.context.startActivity(Intent.createChooser(intent, this.context.getResources().getString(R.string.send_mail)));
            }
            catch (android.content.ActivityNotFoundException ex) {
                final String message = this.context.getResources().getString(R.string.there_no_email);
                Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
            }
        }

        // has_rating becomes 1 whether or not an email app opened, so onRatingChanged will not
        // open the store afterwards.
        SharedPreferences sharedPreferences = this.context.getApplicationContext()
                .getSharedPreferences("preferences_rating", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("has_rating", 1);
        edit.apply();

        dismiss();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Any rating change, user-made or not, reveals the suggestion field and send button and
        // focuses the field.
        suggestionField.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        suggestionField.requestFocus();
        if(rating >= 4.0f) {
            // has_rating defaults to 0, so only the first rating of 4 or more, for example 4.5 but
            // not 3.5, opens the store, and only if no email was sent yet.
            boolean showRateDialog = this.context.getApplicationContext()
                    .getSharedPreferences("preferences_rating", Context.MODE_PRIVATE)
                    .getInt("has_rating", 0) == 0;
            if(showRateDialog) {
                SharedPreferences sharedPreferences = this.context.getApplicationContext()
                        .getSharedPreferences("preferences_rating", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("has_rating", 1);
                edit.apply();
                try {
                    // The market: scheme targets an installed store app; when none handles it, the
                    // https store page is opened instead.
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + this.context.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store" +
                            "/apps/details?id=" + this.context.getPackageName())));
                }
                dismiss();
            }
        }
        // Only exactly 5 stars gets the high-rate hint; 4.5 or lower gets the general improvement
        // hint.
        if(rating == 5.0f) {
            suggestionField.setHint(this.context.getResources().getString(R.string.improvement_suggestion_high_rate));
        } else {
            suggestionField.setHint(this.context.getResources().getString(R.string.improvement_suggestion));
        }

    }

}

/*
 * Hosts the note screens in one fragment container. On creation it requests permissions, sets up
 * the toolbar and notification channel, records the first launch and one-time preference defaults,
 * and may show an update dialog. It then adds MainFragment, carrying any shared plain text, and
 * when launched from a notification it replaces that fragment with the note editor. The
 * NoteViewModel obtained here backs the NoteActionListener delete confirmations. The lifecycle
 * callbacks form the lock: onStart may launch LoginActivity, onActivityResult finishes on the
 * login's finish code, and onStop clears authentication and suppresses the check for one second
 * through handler and authCheckEnabled.
 */
package com.torvenex.easynotepadapp;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.ads.BannerAd;

import app.settings.backup.BackupActivity;

import app.callbacks.DeleteListener;

import app.dialog.AppVersionChecker;
import app.dialog.ClearOrDismissListener;
import app.dialog.DismissBuilderDialogListener;
import app.dialog.DismissDialogListener;
import app.dialog.OpenNewPasswordListener;
import app.dialog.RatingDialog;

import fragments.BackupFragment;
import app.editor.MainFragment;
import app.editor.NewWordFragment;
import app.editor.NewWordListFragment;
import app.editor.SettingsFragment;

import listeners.ShareAppListener;

import app.dao.Note;

import notes.NoteActionListener;
import app.viewmodel.NoteViewModel;

import permissions.PermissionHelperWithFbV1;
import permissions.PermissionHelperWithFbV2;

import app.security.PasswordHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.sql.Date;

/**
 * Class that starts the main fragment
 * <p>
 * Extends {@link BackupActivity} and implements {@link NoteActionListener}
 *
 * @see BackupActivity
 * @see NoteActionListener
 */
public class MainActivity extends BackupActivity implements NoteActionListener {
    public NoteViewModel viewModel;
    public FragmentManager fragmentManager;
    public MainFragment notesFragment;
    /**
     * Bound to the main looper so resetFlagRunnable runs on the UI thread, the same thread on
     * which onStart and onStop read and write authCheckEnabled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by onStop with a one-second delay; it turns the password check that onStop switched
     * off back on.
     */
    public final Runnable resetFlagRunnable = new Runnable() {
        @Override
        public void run() {
            authCheckEnabled = true;
        }
    };
    /**
     * While false, onStart skips the whole login check; it starts true and is false only from each
     * onStop until one second later.
     */
    public Boolean authCheckEnabled = true;

    /**
     * Creates all neccessary view elements.
     * If Android Oreo and above, creates the notification channel of the app.
     * Starts the main fragment, initializes the ViewModel and verifies if the app was already opened
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AgendaFinanceira_NoActionBar);
        super.onCreate(savedInstanceState);

        // Read once and reused for both the permission helper choice and the notification channel
        // check; on API S and above the V2 helper makes the request, below it the V1 helper,
        // before the layout is set.
        int sdkVersion = Build.VERSION.SDK_INT;
        (sdkVersion >= Build.VERSION_CODES.S ?
                new PermissionHelperWithFbV2(this) : new PermissionHelperWithFbV1(this)).request();

        setContentView(R.layout.activity_main);

        // The static ad flag is turned on for every launch and switched off below only when the
        // first-launch counter still reads 0.
        BannerAd.showAds = Boolean.TRUE;

        // Create a notification channel
        if (sdkVersion >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Oreo on, so the channel is built only there;
            // recreating a channel with the same id on later launches does not duplicate it.
            String name = getString(R.string.notification_title);
            String description = getString(R.string.notification_content);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Notifications posted under this exact channel id use its name, description and HIGH
            // importance.
            NotificationChannel channel = new NotificationChannel("com.torvenex.agendafinanceira.CHANNEL_ID_notepad",
                    name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        fragmentManager = getSupportFragmentManager();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Tints the overflow icon with color_tab using SRC_ATOP, so the icon keeps its shape and
        // alpha but takes the color.
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.color_tab), PorterDuff.Mode.SRC_ATOP);
        TypedValue typedValue = new TypedValue();

        // With resolveRefs true, references are followed so typedValue.data holds the final
        // colorPrimary of the theme set at the start of onCreate, which becomes the toolbar
        // background.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

        final int color = typedValue.data;
        toolbar.setBackgroundColor(color);
        // Installing the toolbar as the action bar is what makes onCreateOptionsMenu and
        // onOptionsItemSelected below apply to it.
        getDelegate().setSupportActionBar(toolbar);

        // Scoped to this activity, so the same NoteViewModel instance survives configuration
        // changes and is the one the delete dialogs call.
        this.viewModel = new ViewModelProvider(this).get(NoteViewModel.class);

        // Check if the app is bring opened for the first time
        SharedPreferences prefs = getSharedPreferences("shared_prefs_name", MODE_PRIVATE);
        // Every launch writes 1 right after this read, so the value is 0 only on the very first
        // launch and 1 on all later ones.
        int timesAppOpened = prefs.getInt("shared_prefs_first_launch_0", 0);

        Log.d("TAG", "Times: " + timesAppOpened);

        // Mark the app as already opened
        prefs = getSharedPreferences("shared_prefs_name", MODE_PRIVATE);
        prefs.edit()
                .putInt("shared_prefs_first_launch_0", 1)
                .apply();

        // Example: a fresh install reads 0, so ads stay off for this first session; the next
        // launch reads 1 and showAds stays TRUE.
        if (timesAppOpened == 0) {
            BannerAd.showAds = Boolean.FALSE;
        }

        // default values
        SharedPreferences sharedPreferences = getSharedPreferences("_has_set_default_values", MODE_PRIVATE);
        // A separate preferences file holds the guard flag so root_preferences defaults are
        // applied only once; setDefaultValues fills keys not yet set and does not overwrite values
        // already stored.
        if (!sharedPreferences.getBoolean("_has_set_default_values", false)) {
            PreferenceManager.setDefaultValues(this, R.xml.root_preferences, true);
            sharedPreferences.edit().putBoolean("_has_set_default_values", true).apply();
        }


        // check app version
        AppVersionChecker versionChecker = new AppVersionChecker(this);
        try {
            // Runs only when AppVersionChecker reports a changed version; a NameNotFoundException
            // from either package lookup skips the rest of the update dialog.
            if (AppVersionChecker.hasVersionChanged(versionChecker.activity)) {
                Activity activity = versionChecker.activity;
                int installedVersion = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0).versionCode;
                // The update message of 31 and 32 is only shown while no password is set
                String message = null;
                // The message is chosen by installed versionCode: 31 and 32 get one only while the
                // stored password is empty, and a failure reading the password leaves message null
                // so no dialog appears; 40 always gets its message, and any other code gets none.
                if (installedVersion == 31) {
                    try {
                        if (PasswordHelper.getPassword(activity).isEmpty()) {
                            message = activity.getString(R.string.message_update_version_31);
                        }
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                    }
                } else if (installedVersion == 32) {
                    try {
                        if (PasswordHelper.getPassword(activity).isEmpty()) {
                            message = activity.getString(R.string.message_update_version_32);
                        }
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                    }
                } else if (installedVersion == 40) {
                    message = activity.getString(R.string.message_update_version_40);
                }
                // The versionCode read here equals installedVersion, so the dialog follows the
                // same 31/32 versus 40 split as the message choice.
                if (message != null) {
                    PackageManager packageManager = versionChecker.activity.getPackageManager();
                    PackageInfo info = packageManager.getPackageInfo(versionChecker.activity.getPackageName(), 0);
                    final int versionCode = info.versionCode;
                    Log.d("TAG", "onCreate: " + versionCode);
                    if (versionCode == 31 || versionCode == 32) {
                        // The 31/32 dialog offers setting a password through
                        // OpenNewPasswordListener or cancelling; setCancelable(false) means back
                        // or an outside tap can't dismiss it, only its buttons.
                        AlertDialog.Builder builder = new AlertDialog.Builder(versionChecker.activity);
                        builder.setNegativeButton(R.string.cancel, new DismissDialogListener());
                        builder.setTitle(builder.getContext().getText(R.string.updates_news));
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setOnCancelListener(null);
                        builder.setPositiveButton(R.string.set_password, new OpenNewPasswordListener(versionChecker));
                        builder.show();
                    }
                    if (versionCode == 40) {
                        // The 40 dialog has a single OK button and is likewise not cancelable.
                        AlertDialog.Builder builder = new AlertDialog.Builder(versionChecker.activity);
                        builder.setTitle(builder.getContext().getText(R.string.updates_news));
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setOnCancelListener(null);
                        builder.setPositiveButton(R.string.ok_ok, new DismissBuilderDialogListener(builder));
                        builder.show();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Read plain text shared to the app
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        String sharedContent = null;
        // Only ACTION_SEND with MIME type exactly text/plain is read; any other launch leaves
        // sharedContent null and MainFragment starts without arguments.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                sharedContent = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            }
        }

        // Verify if the fragment is already created
        if (savedInstanceState == null) {
            // Runs only on a fresh start; after recreation the fragment manager restores the
            // existing fragments, so no second MainFragment is stacked and notesFragment is
            // assigned only here.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Start the notes fragment
            notesFragment = new MainFragment();
            if (sharedContent != null) {
                Bundle bundle = new Bundle();
                // The shared text reaches MainFragment under the argument key SHARED_TEXT.
                bundle.putString("SHARED_TEXT", sharedContent);
                notesFragment.setArguments(bundle);
            }
            transaction.add(R.id.fragment_container, notesFragment);

            transaction.setReorderingAllowed(true);
            transaction.commit();
        }

        // Verify if the app is being opened from a notification
        if (getIntent().hasExtra("notification_word_object")) {
            // When launched from a notification, the Note extra gets its dateHour reset to the
            // current time before the editor opens; a failed cast or a missing note throws here,
            // is caught and only logged, and the main list stays shown.
            try {
                Note noteFromIntent = (Note) getIntent()
                        .getSerializableExtra("notification_word_object");
                noteFromIntent.dateHour = new Date(System.currentTimeMillis());
                showNoteFragment(noteFromIntent);
                Log.d("TAG", "Note" + noteFromIntent.content);
            } catch (Exception e) {
                Log.d("TAG", "Erro");
            }
        }


    }

    /**
     * Shows the {@link NewWordFragment} fragment if it is TEXT or {@link NewWordListFragment} if it is a LIST
     *
     * @param note The note used to populate the view
     */
    public void showNoteFragment(Note note) {
        Log.i("TAGLog", "Created()");
        // The note travels as a Serializable under the key word_seriazable; isList chooses
        // NewWordListFragment, otherwise NewWordFragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("word_seriazable", note);
        FragmentTransaction transaction;
        Fragment fragment;

        if (note.isList) {
            transaction = fragmentManager.beginTransaction();
            fragment = new NewWordListFragment();
        } else {
            transaction = fragmentManager.beginTransaction();
            fragment = new NewWordFragment();
        }
        fragment.setArguments(bundle);
        // Replaces whatever fills the container and pushes the change onto the back stack, so back
        // returns to the previous fragment such as MainFragment.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack("stack");
        transaction.setReorderingAllowed(true);
        transaction.commit();
    }

    /**
     * Reads the saved sort order (each list starts with its own, see NotesListFragment) and logs
     * any error that occurs.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        try {
            getSharedPreferences("shared_prefs_name", MODE_PRIVATE).getString("shared_prefs_sort_all_by", "title_asc");
        } catch (Exception e) {
            Log.d("TAG", "Error: " + e.getMessage());
        }
    }

    /**
     * Starts the {@link LoginActivity} when a password is set and enabled and the user is not authenticated yet
     */
    @Override
    public void onStart() {
        super.onStart();
        // Skipped within one second after onStop, see resetFlagRunnable, so a quick return does
        // not prompt again.
        if (authCheckEnabled) {
            Intent intent = getIntent();
            // An intent carrying return_clear, as NewPasswordActivity's back handler sends it, has
            // the marker removed and skips this one check.
            if (intent.hasExtra("return_clear")) {
                intent.removeExtra("return_clear");
            } else {
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Check if the user has a password set.
                boolean isEmpty;
                boolean isEnabled;
                try {
                    // The lock counts as enabled only when setting_password_enable reads true; a
                    // failed read leaves passwordEnabled null, which counts as disabled.
                    isEmpty = PasswordHelper.getPassword(this).isEmpty();
                    Boolean passwordEnabled = null;
                    try {
                        passwordEnabled = defaultPreferences.getBoolean("setting_password_enable", false);
                    } catch (Exception e) {
                        // Stays null when the setting can't be read
                    }
                    isEnabled = Boolean.TRUE.equals(passwordEnabled);
                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                    // An unreadable store still asks for the password while the lock is enabled.
                    isEmpty = false;
                    isEnabled = defaultPreferences.getBoolean("setting_password_enable", false);
                }

                // Login is requested only when not yet authenticated, a password is stored and the
                // lock is enabled. Example: with a stored password, the setting true and
                // shared_prefs_auth false, LoginActivity starts with request code 999, which
                // onActivityResult checks.
                if (!defaultPreferences.getBoolean("shared_prefs_auth", false) && !isEmpty && isEnabled) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 999);
                }
            }
        }
    }

    /**
     * When a deletion of a note is required, a Dialog asks the user if the action should be performed
     * @param note the note to be deleted
     */
    @Override
    public void confirmDelete(final Note note) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setNegativeButton(R.string.no, null);
        alertDialog.setMessage(R.string.delete_confirmation);
        // The negative button has no listener and only dismisses; only yes deletes, through the
        // activity-scoped view model.
        alertDialog.setPositiveButton(R.string.yes, (dialog, which) -> viewModel.delete(note));
        alertDialog.show();
    }

    /**
     * When a deletion of a note is required, a Dialog asks the user if the action should be performed
     *
     * @param note the note to be deleted
     * @param listener the listener
     */
    @Override
    public void confirmDeleteWithCallback(final Note note, DeleteListener listener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setNegativeButton(R.string.no, null);
        alertDialog.setMessage(R.string.delete_confirmation);
        // Yes calls the listener even when note is null, so callers get onDeleted without a
        // deletion; no dismisses without calling it.
        alertDialog.setPositiveButton(R.string.yes, (dialog, which) -> {
            if (note != null) {
                viewModel.delete(note);
            }
            listener.onDeleted();
        });
        alertDialog.show();
    }

    /**
     * Finishes this activity when the {@link LoginActivity} returns the finish code
     * @param requestCode if it was a login request
     * @param resultCode result code returned
     * @param data Intent that returned from LoginActivity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used in onStart; only result 777 from that login closes this
        // activity, and any other result leaves the user here.
        if (requestCode == 999 && resultCode == 777) {
            finish();
        }
    }

    /**
     * Inflates the menu for this activity. This stores the specific menu items to be inflated
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * When a menu item is selected, starts the required fragment or dialog.
     *
     * @param item The menu item that was selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Create new fragment and transaction
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Settings and backup replace the container and join the back stack the same way
        // showNoteFragment does.
        switch (item.getItemId()) {
            case R.id.menu_settings:
                SettingsFragment settingsFragment = new SettingsFragment();
                transaction.replace(R.id.fragment_container, settingsFragment);
                transaction.addToBackStack("stack");
                transaction.setReorderingAllowed(true);
                transaction.commit();
                return true;
            case R.id.menu_backup:
                BackupFragment backupFragment = new BackupFragment();
                transaction.replace(R.id.fragment_container, backupFragment);
                transaction.addToBackStack("stack");
                transaction.setReorderingAllowed(true);
                transaction.commit();
                return true;
            case R.id.menu_rate:
                // The content view must be set before the findViewById calls; the dialog itself
                // listens to the rating bar and the send button, and the close button gets a
                // ClearOrDismissListener.
                RatingDialog ratingDialog = new RatingDialog(this);
                ratingDialog.setContentView(R.layout.rating_dialog_fragment);
                ratingDialog.suggestionField = ratingDialog.findViewById(R.id.edit_text_feedback);
                ratingDialog.ratingBar = ratingDialog.findViewById(R.id.ratingbar);
                ratingDialog.ratingBar.setOnRatingBarChangeListener(ratingDialog);
                ratingDialog.sendButton = ratingDialog.findViewById(R.id.button_send_rating);
                ratingDialog.sendButton.setOnClickListener(ratingDialog);
                ImageButton imageButton = ratingDialog.findViewById(R.id.button_rating_close);
                imageButton.setOnClickListener(new ClearOrDismissListener(0, ratingDialog));
                // The layout is set so the dialog spans the screen width and sizes its height to
                // its content.
                ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ratingDialog.show();
                return true;

            case R.id.menu_share:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setNegativeButton(R.string.later, null);
                dialog.setMessage(R.string.share_app_description);
                // Confirming hands the share action to ShareAppListener; later only dismisses.
                dialog.setPositiveButton(R.string.share_affirmation, new ShareAppListener(this));
                dialog.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears authentication whenever the activity stops, so once the one-second window has
        // passed the next onStart asks for the password again.
        PasswordHelper.setAuthenticated(this, false);
        /*
        The auth check is turned off right away and turned back on after one second.
        */
        handler.postDelayed(resetFlagRunnable, 1000);
        // Posting before clearing the flag is fine because both run on the main thread and the
        // runnable can't run before onStop returns.
        authCheckEnabled = false;
    }
}

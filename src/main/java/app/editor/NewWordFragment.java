/*
 * Edits one note in a fragment. onViewCreated wires the views, sets a default reminder time and
 * loads any shared text or Note from the arguments. Menu actions and dialog callbacks then change
 * state fields (hasReminder, isFavorite, hasPassword, password, noteColor), and onStop reads those
 * fields to save. In this class the database is written only in onStop: an existing note is
 * updated, otherwise a new Note is inserted, in both cases through the view model's repository on
 * databaseWriteExecutor. After saving, a reminder is scheduled when the stored date is later than
 * now.
 */
package app.editor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ColorSelectionCallback;
import app.callbacks.DeleteListener;
import app.callbacks.ExitListener;
import app.dao.Note;
import app.dao.InsertNoteRunnable;
import app.dao.NoteRepository;
import app.dao.UpdateWordRunnable;
import app.viewmodel.NoteViewModel;
import app.data.PreferenceStore;
import app.dialog.ColorDialog;
import app.dialog.PasswordDialog;
import app.notes.MenuIconTinter;
import app.notes.NoteColorPalette;
import app.notes.UndoTextWatcher;
import app.reminder.NoteReminderScheduler;
import app.security.HashUtil;
import app.ui.TextSizeHelper;
import app.util.DateTimeText;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Editor for one note: a new one, or the Note passed in the arguments. The text is written to the
 * database when the fragment leaves (onStop), unless saveOnExit was cleared.
 */
public class NewWordFragment extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
        TimePickerDialog.OnTimeSetListener, ColorSelectionCallback, ExitListener, DeleteListener, UndoTextWatcher.ChangeListener {

    public EditText titleEditText;
    /**
     * onStop reads this field's background colour back as the note's colour index, so loadNote and
     * selectColor must paint it.
     */
    public EditText contentEditText;
    /**
     * Set only from the word_seriazable argument; when it is non-null, onStop updates this note
     * instead of inserting a new one.
     */
    public Note currentNote;
    /**
     * True once a note is loaded; onResume focuses the content field and shows the keyboard only
     * while it is false.
     */
    public boolean isExistingNote;
    public MenuIconTinter menuIconTinter;
    /**
     * The date dialog is built once in onViewCreated, while the time dialog is rebuilt on every
     * time click from the shown text.
     */
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    /**
     * These texts are the source of the reminder date: onViewCreated, loadNote, onDateSet and
     * onTimeSet write them, and onStop parses them with DateTimeText.toMillis.
     */
    public TextView dateTextView, timeTextView;
    /**
     * Its visibility serves as the reminder toggle that the menu_add_notification case reads.
     */
    public ConstraintLayout reminderLayout;
    /**
     * Kept in step with the visibility of reminderLayout; when true, onStop builds the stored date
     * from the date and time texts.
     */
    public boolean hasReminder = false;
    public boolean isFavorite = false;
    /**
     * hasPassword and password change together: verifyPassword stores a hash, removal stores an
     * empty string, and onStop copies both onto the note.
     */
    public boolean hasPassword = false;
    public String password = "";
    /**
     * Cleared only by onDeleted, so a deleted note is not written back when the fragment stops.
     */
    public boolean saveOnExit = true;
    /**
     * Fetched in onViewCreated only if not already assigned; inserts and updates go through its
     * repository, and its lastNote is observed after an insert.
     */
    public NoteViewModel noteViewModel;
    /**
     * PreferenceStore view model scoped to this fragment; onViewStateRestored observes its
     * currentId.
     */
    public PreferenceStore editorState;
    public LinearLayoutCompat noteContainer;
    /**
     * Palette index used only when a new note is inserted; stays 0 unless selectColor runs. An
     * existing note's colour is instead read from the content background.
     */
    public int noteColor = 0;

    /**
     * Enabled only while the undo history has a step to go back to; notifyChanged keeps it
     * current.
     */
    public MenuItem undoMenuItem;
    /**
     * Created in onViewCreated for a new note, or in loadNote after the stored text is set.
     */
    public UndoTextWatcher undoWatcher;
    /**
     * Both this item and reminderMenuItem are taken by position in onCreateOptionsMenu, so they
     * depend on the item order in menu_add.
     */
    public MenuItem passwordMenuItem;
    public MenuItem reminderMenuItem;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager adds the view, and
        // views are looked up in onViewCreated.
        return inflater.inflate(R.layout.new_word_fragment, container, false);
    }

    /**
     * Order matters here: views are found first, then the default date and time texts are set, and
     * the arguments are read last so a loaded note can overwrite those defaults and show the
     * reminder layout.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);


        editorState = new ViewModelProvider(this).get(PreferenceStore.class);

        if (noteViewModel == null) {
            this.noteViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        }

        menuIconTinter = new MenuIconTinter(requireContext());

        ImageButton cancelReminderButton = view.findViewById(R.id.button_reminder_cancel);
        cancelReminderButton.setOnClickListener(new ReminderCancelListener(this));

        reminderLayout = view.findViewById(R.id.layout_reminder);
        // Hidden by default; loadNote shows it only when the stored date lies in the future.
        reminderLayout.setVisibility(View.GONE);

        dateTextView = view.findViewById(R.id.text_view_date);
        timeTextView = view.findViewById(R.id.text_view_hour);

        ConstraintLayout dateLayout = view.findViewById(R.id.layout_date);
        // Both the date and the time layouts use this fragment's onClick, which tells them apart
        // by view id.
        dateLayout.setOnClickListener(this);

        ConstraintLayout timeLayout = view.findViewById(R.id.layout_hour);
        timeLayout.setOnClickListener(this);

        contentEditText = view.findViewById(R.id.edit_note);
        contentEditText.setTextSize(TextSizeHelper.getTextSize(requireContext()));

        titleEditText = view.findViewById(R.id.edit_title);
        titleEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // setRawInputType changes only the keyboard type (text with sentence capitals) and leaves
        // the field's other state as it is.
        titleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        titleEditText.setTextSize(TextSizeHelper.getTextSize(requireContext()));

        noteContainer = view.findViewById(R.id.layout_note_container);
        noteContainer.setOnClickListener(new FocusClickListener(this));

        notifyChanged();

        final Calendar calendar = Calendar.getInstance();
        // The default reminder is ten minutes ahead, e.g. 14:20 gives 14:30 and 14:55 gives 15:05.
        calendar.add(Calendar.MINUTE, 10);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based (January is 0), which is also what DatePickerDialog
        // expects, so the value is passed through unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The final true opens the time picker in 24-hour mode.
        timePickerDialog = new TimePickerDialog(requireActivity(), this, hour, minute, true);
        datePickerDialog = new DatePickerDialog(requireActivity(), this, year, month, day);

        String date = DateTimeText.dateText(year, month, day);
        dateTextView.setText(date);
        String time = DateTimeText.timeText(hour, minute);
        timeTextView.setText(time);

        Bundle bundle = getArguments();
        // Shared text only fills the content field; currentNote stays null, so onStop inserts it
        // as a new note.
        if (bundle != null && bundle.containsKey("TEXT_SHARED")) {
            String sharedText = bundle.getString("TEXT_SHARED");
            contentEditText.setText(sharedText);
        }

        // The key spelling must match the sender and onSaveInstanceState.
        if (bundle != null && bundle.containsKey("word_seriazable") && bundle.getSerializable("word_seriazable") != null) {
            currentNote = (Note) bundle.getSerializable("word_seriazable");
        }

        // A loaded note gets its undo watcher inside loadNote, after its text is in place; a new
        // note gets one here.
        if (currentNote != null) {
            loadNote(currentNote);
            isExistingNote = true;
        } else {
            undoWatcher = new UndoTextWatcher(contentEditText, this);
            isExistingNote = false;
        }

    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // onSaveInstanceState writes IS_EDITING only while an existing note is being edited, so the observer is
        // attached only when a new note is being restored.
        if (savedInstanceState != null && !savedInstanceState.containsKey("IS_EDITING")) {
            // Triggered for a restored new note and also for restored shared text, because
            // onSaveInstanceState returns early for shared text without writing IS_EDITING.
            editorState.currentId.observe(getViewLifecycleOwner(), new TextNoteIdObserver(this));
        }
    }

    /**
     * Turns the reminder off. onStop then stores the DateTimeText.now() value instead of the picked date and
     * time.
     */
    public final void resetReminder(MenuItem menuItem) {
        Drawable alarmDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_notifications, null);
        alarmDrawable.setTint(Color.BLUE);
        // Puts the menu item back to its add-reminder icon and title, the opposite of the state
        // set in the menu_add_notification case.
        menuItem.setIcon(alarmDrawable);
        menuItem.setTitle(R.string.add_reminder);
        reminderLayout.setVisibility(View.GONE);
        hasReminder = false;
    }

    /**
     * Copies the stored fields into the editor. A reminder counts as set only when dateHour lies
     * in the future; otherwise the fields show the current date and time and hasReminder stays
     * false. These texts are later passed to DateTimeText.toMillis in onStop.
     */
    public final void loadNote(Note note) {
        String databaseTitle = note.title;
        String databaseText = note.content;
        hasPassword = note.isLocked;
        isFavorite = note.isFavorite;
        password = note.password;
        titleEditText.setText(databaseTitle);
        contentEditText.setText(databaseText);

        // The watcher is created after setText, so it starts its history from the loaded content.
        undoWatcher = new UndoTextWatcher(contentEditText, this);
        // All three views get the same palette colour; the content field's background is what
        // onStop later converts back into an index.
        titleEditText.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(note.color));
        contentEditText.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(note.color));
        noteContainer.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(note.color));

        Date date = note.dateHour;
        Date now = new Date(System.currentTimeMillis());
        // Example: a note stored for tomorrow at 09:00 shows that date and time and switches the
        // reminder on, while one stored an hour ago shows the current time and leaves hasReminder
        // false.
        if (note.dateHour.getTime() > System.currentTimeMillis()) {
            dateTextView.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(date));
            timeTextView.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
            reminderLayout.setVisibility(View.VISIBLE);
            hasReminder = true;
        } else {
            dateTextView.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(now));
            timeTextView.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(now));
        }

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu, so only menu_add's items remain.
        menu.clear();
        requireActivity().getMenuInflater().inflate(R.menu.menu_add, menu);
        // Items are taken by position (0 undo, 1 favourite, 4 reminder, 5 password), so reordering
        // menu_add changes what these fields point to.
        undoMenuItem = menu.getItem(0);
        // Starts disabled; notifyChanged enables it once the undo watcher has a previous step.
        undoMenuItem.setEnabled(false);
        passwordMenuItem = menu.getItem(5);
        reminderMenuItem = menu.getItem(4);
        MenuItem reminderItem = menu.getItem(4);
        MenuItem favoriteItem = menu.getItem(1);
        // Icons and titles reflect state that loadNote may already have set before the menu was
        // built.
        if (hasReminder) {
            menuIconTinter.setTintedMenuIcon(reminderItem, R.drawable.ic_notifications_off);
            reminderItem.setTitle(R.string.remove_reminder);
        }
        if (hasPassword) {
            menuIconTinter.setTintedMenuIcon(passwordMenuItem, R.drawable.ic_lock_open);
            passwordMenuItem.setTitle(R.string.remove_password);
        }
        if (isFavorite) {
            menuIconTinter.setMenuIcon(R.drawable.ic_star, favoriteItem);
        } else {
            menuIconTinter.setMenuIcon(R.drawable.ic_star_off, favoriteItem);
        }
    }

    /**
     * Returns true for every id it handles and false for any other id, which leaves unknown items
     * to other handlers.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {

                // Going back stops the fragment, and onStop then saves the note.
                requireActivity().onBackPressed();

                return true;
            }

            case R.id.menu_add_mic: {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // Free-form language model, so the result can be any dictated text instead of
                // short commands.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                // Request code 999 must match the case in onActivityResult.
                startActivityForResult(intent, 999);

                return true;
            }

            case R.id.menu_add_undo: {
                UndoTextWatcher watcher = undoWatcher;
                UndoTextWatcher.EditItem lastEdit = watcher.lastEdit;
                // Restore the text replaced by the last recorded edit, then step back in the history
                if (lastEdit.previous != null) {
                    // The last edit holds the replaced text and its range. The current text in
                    // that range is swapped for the stored text, the range end is reset to the
                    // length of what was put back, the cursor moves to that end, and the item
                    // keeps the text just removed. Example: an item for 5..8 holding "ab" over
                    // current text "xyz" restores "ab", sets end to 5 + 2 = 7, and places the
                    // cursor at 7. isUndoing is raised only while this replace runs.
                    watcher.isUndoing = true;
                    CharSequence replacedText = watcher.editable.subSequence(lastEdit.start, lastEdit.end);
                    watcher.editable.replace(watcher.lastEdit.start, watcher.lastEdit.end, watcher.lastEdit.text);
                    UndoTextWatcher.EditItem edit = watcher.lastEdit;
                    edit.end = edit.start + edit.text.length();
                    Selection.setSelection(watcher.editable, watcher.lastEdit.end);
                    edit = watcher.lastEdit;
                    edit.text = replacedText;
                    watcher.isUndoing = false;
                    // Steps the history back one item; the listener then refreshes the undo menu
                    // item.
                    watcher.lastEdit = edit.previous;
                    if (watcher.listener != null) {
                        watcher.listener.notifyChanged();
                    }
                }
                return true;
            }

            case R.id.menu_add_delete: {
                ((MainActivity) requireActivity()).confirmDeleteWithCallback(currentNote, this);
                return true;
            }

            case R.id.menu_add_share: {
                FragmentActivity currentActivity = requireActivity();
                String subject = requireActivity().getString(R.string.note);
                // Example: title "Shop" and content "milk" are shared as "Shop", a blank line,
                // then "milk".
                String text = titleEditText.getText().toString() + "\n\n" + contentEditText.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Set type and MIME - Multipurpose Internet Mail Extensions
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // Launch the intent
                currentActivity.startActivity(Intent.createChooser(intent, currentActivity.getResources().getString(R.string.share_via)));

                return true;
            }

            case R.id.menu_add_notification: {
                // A visible reminder layout means the reminder is on, so this click turns it off.
                if (reminderLayout.getVisibility() == View.VISIBLE) {
                    resetReminder(item);
                } else {
                    // The reminder is switched on only when exact alarms are allowed; otherwise
                    // the user is asked first and the state stays unchanged.
                    if (NoteReminderScheduler.hasExactAlarmPermission(requireContext())) {
                        Drawable alarmOffDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_notifications_off, null);
                        alarmOffDrawable.setTint(Color.BLUE);
                        item.setIcon(alarmOffDrawable);
                        item.setTitle(R.string.remove_reminder);
                        reminderLayout.setVisibility(View.VISIBLE);
                        hasReminder = true;
                    } else {
                        // Ask the user to grant the missing permission
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.setMessage(getString(R.string.grant_permission_message));
                        // Continue hands off to TextNoteExactAlarmPermissionListener; cancel only
                        // closes the dialog.
                        builder.setPositiveButton(R.string.continue_, new TextNoteExactAlarmPermissionListener(this));
                        builder.show();
                    }
                }
                return true;
            }


            case R.id.menu_add_favorite: {
                // Changes only the field and its icon; the value is stored on the note in onStop.
                if (!isFavorite) {
                    menuIconTinter.setMenuIcon(R.drawable.ic_star, item);
                    isFavorite = true;
                } else {
                    menuIconTinter.setMenuIcon(R.drawable.ic_star_off, item);
                    isFavorite = false;
                }
                return true;
            }

            case R.id.menu_add_password: {
                if (hasPassword) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setNegativeButton(R.string.no, null);
                    builder.setMessage(getString(R.string.remove_password_confirmation));
                    // On confirmation the password is cleared to an empty string, and the item
                    // goes back to its add-password icon and title.
                    builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                        menuIconTinter.setTintedMenuIcon(passwordMenuItem, R.drawable.ic_lock);
                        hasPassword = false;
                        passwordMenuItem.setTitle(R.string.add_password);
                        password = "";
                        showToast(getString(R.string.password_removed));
                    });
                    builder.show();
                } else {
                    // The chosen password arrives in verifyPassword through passwordCallback.
                    PasswordDialog passwordDialog = new PasswordDialog(requireActivity(), false);
                    passwordDialog.setUpViews();
                    // Setting this fragment as passwordCallback routes the entered password into
                    // verifyPassword.
                    passwordDialog.passwordCallback = this;
                    // The width is stretched to the screen after setUpViews, and the height
                    // follows the content.
                    passwordDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    passwordDialog.show();
                }
                return true;
            }

            case R.id.menu_add_colors: {
                ColorDialog colorDialog = new ColorDialog(requireActivity());
                colorDialog.setUpViews();
                colorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                colorDialog.show();
                // The chosen index arrives in selectColor.
                colorDialog.colorCallback = this;
                return true;
            }

            default:
                return false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 999: {
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String intentContents = result.get(0);

                    // Insert the text into cursor position in 'Note' field
                    int cursorPosition = contentEditText.getSelectionStart();
                    Editable editable = contentEditText.getText();
                    // Inserting at the selection start places dictated text where the cursor is,
                    // not at the end.
                    editable.insert(cursorPosition, intentContents);
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The Handler posts to the main thread 100 ms after resume, so focus and the soft keyboard
        // are requested after the view is shown; only new notes get this.
        new Handler().postDelayed(() -> {
            if (!isExistingNote) {
                InputMethodManager imm;
                contentEditText.requestFocus();
                imm = (InputMethodManager) contentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    /**
     * Nothing is saved for shared text. For an edited note, the marker tells onViewStateRestored
     * not to attach the currentId observer.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("TEXT_SHARED")) {
                // Leaving without IS_EDITING means onViewStateRestored attaches its observer for
                // restored shared text as well.
                return;
            }
            // An existing note was being edited
            if (arguments.containsKey("word_seriazable")) {
                // Only the key's presence is checked, so the value 0 carries no meaning.
                outState.putInt("IS_EDITING", 0);
            }
        }
    }

    /**
     * Saves on leave unless onDeleted cleared saveOnExit. Database writes run on
     * databaseWriteExecutor. A reminder is scheduled only when dateHour is later than now.
     */
    @Override
    public final void onStop() {

        if (saveOnExit) {
            Note currentNote;
            String toastMessage;

            String title = titleEditText.getText().toString();
            String content = contentEditText.getText().toString();
            // When both fields are empty, nothing is written and only the toast is shown.
            if (content.equals("") && title.equals("")) {
                toastMessage = requireActivity().getString(R.string.empty_note_trashed);
            } else {
                // Loaded note
                if ((currentNote = this.currentNote) != null) {
                    currentNote.title = title;
                    currentNote.content = content;
                    // The colour comes from the content field's background, which loadNote and
                    // selectColor set.
                    currentNote.color = new NoteColorPalette(requireActivity()).indexForBackground(contentEditText);
                    // With the reminder on, the date and time texts are combined into
                    // milliseconds; otherwise DateTimeText.now() is stored.
                    currentNote.dateHour = hasReminder ? new Date(DateTimeText.toMillis(dateTextView.getText().toString(), timeTextView.getText().toString())) : DateTimeText.now();
                    currentNote.modifiedAt = DateTimeText.now();
                    currentNote.isFavorite = isFavorite;
                    currentNote.isLocked = hasPassword;
                    currentNote.password = password;
                    // Every save from this editor stores the checklist as null.
                    currentNote.checklist = null;
                    NoteRepository repository = noteViewModel.repository;
                    // The update runs on the executor, so onStop returns before the write
                    // finishes.
                    WordRoomDatabase.databaseWriteExecutor.execute(new UpdateWordRunnable(repository, currentNote));

                    // Schedule the notification if the reminder date is in the future
                    if (currentNote.dateHour.getTime() > System.currentTimeMillis()) {
                        new NoteReminderScheduler(requireActivity()).schedule(currentNote);
                    }
                    toastMessage = getString(R.string.saved);
                } else {
                    // Same date rule as for an existing note; a new note takes its colour from
                    // noteColor instead of the background.
                    Date reminderDate = hasReminder ? new Date(DateTimeText.toMillis(dateTextView.getText().toString(), timeTextView.getText().toString()))
                            : DateTimeText.now();
                    Note newNote = new Note(title, content, "", reminderDate, DateTimeText.now(), DateTimeText.now(),
                            noteColor, password, hasPassword, false, isFavorite, null, null, false);
                    // NoteSaveCallback is handed to InsertNoteRunnable together with the new note.
                    NoteSaveCallback insertedCallback = new NoteSaveCallback(this);
                    NoteRepository repository = noteViewModel.repository;
                    WordRoomDatabase.databaseWriteExecutor.execute(new InsertNoteRunnable(repository, newNote, insertedCallback));

                    // Schedule notification for new note if reminder date is in the future
                    if (newNote.dateHour.getTime() > System.currentTimeMillis()) {
                        new NoteReminderScheduler(requireActivity()).schedule(newNote);
                    }
                    // Observes lastNote on the view lifecycle owner, which still exists during
                    // onStop.
                    noteViewModel.lastNote.observe(getViewLifecycleOwner(), new NoteLastObserver(this));

                    toastMessage = getString(R.string.saved);
                }
            }

            // The toast is shown for every save path, including an empty note.
            showToast(toastMessage);

        }
        super.onStop();
    }

    @Override
    public final void onClick(View v) {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's colorPrimaryVariant so the picker buttons use it.
        requireActivity().getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        int color = typedValue.data;

        switch (v.getId()) {
            case R.id.layout_date:
                // show() must come first, because an AlertDialog only creates its buttons when
                // shown and getButton returns null before that.
                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(color);
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(color);
                break;
            case R.id.layout_hour:
                // Rebuilt from the displayed time, so the picker opens at the current text and not
                // at the values from onViewCreated.
                timePickerDialog = new TimePickerDialog(requireContext(), this, DateTimeText.hourOf(timeTextView.getText().toString()),
                        DateTimeText.minuteOf(timeTextView.getText().toString()), true);
                timePickerDialog.show();
                timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(color);
                timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(color);
                break;
        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based and is passed on unchanged, matching the values used in
        // onViewCreated.
        String date = DateTimeText.dateText(year, month, day);
        dateTextView.setText(date);
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        String time = DateTimeText.timeText(hour, minute);
        timeTextView.setText(time);
        timePickerDialog.cancel();
    }

    @Override
    public final void selectColor(int index) {
        // Paints the same three views as loadNote; noteColor keeps the index for a new note, and
        // the content background carries it for an existing one.
        titleEditText.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(index));
        contentEditText.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(index));
        noteContainer.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(index));
        noteColor = index;
    }

    @Override
    public final boolean isPasswordRequired() {
        return false;
    }

    /**
     * Clears saveOnExit before navigating back, so onStop does not write the note.
     */
    @Override
    public final void onDeleted() {
        // The flag must be cleared before going back, because the back press triggers onStop,
        // which checks saveOnExit.
        this.saveOnExit = false;
        requireActivity().onBackPressed();
    }

    @Override
    public final void verifyPassword(String password) {
        // Only the hash of the entered password is kept in the field; the menu item then switches
        // to its remove-password icon and title.
        password = HashUtil.hash(password);
        hasPassword = true;
        this.password = password;
        menuIconTinter.setTintedMenuIcon(passwordMenuItem, R.drawable.ic_lock_open);
        passwordMenuItem.setTitle(R.string.remove_password);
        showToast(getString(R.string.password_added));
    }

    @Override
    public final void notifyChanged() {
        if (undoMenuItem != null) {
            undoMenuItem.setEnabled(undoWatcher.lastEdit.previous != null);
        }
    }

    public final void showToast(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

}

/*
 * Edits a checklist note: it builds one bordered row per task and keeps the task data, reminder,
 * favorite, password and color choices in fields until the fragment stops. onViewCreated finds the
 * views, sets up the date and time pickers and, when the arguments carry a Note under
 * "word_seriazable", fills everything through showNote. Options-menu actions, picker callbacks and
 * dialog callbacks only change these fields and views. onStop then writes the fields back,
 * updating the passed note or inserting a new one on WordRoomDatabase.databaseWriteExecutor, and
 * hands the note to NoteReminderScheduler when its time is still ahead. onDeleted turns saving off
 * so a deleted list is not written again.
 */
package app.editor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ads.BannerAd;
import app.callbacks.ColorSelectionCallback;
import app.callbacks.DeleteListener;
import app.callbacks.ExitListener;
import app.dao.ChecklistItem;
import app.dao.Note;
import app.dao.InsertNoteRunnable;
import app.dao.NoteRepository;
import app.dao.UpdateWordRunnable;
import app.viewmodel.NoteViewModel;
import app.data.PreferenceStore;
import app.dialog.ColorDialog;
import app.dialog.PasswordDialog;
import app.notes.NoteColorPalette;
import app.notes.UndoTextWatcher;
import app.reminder.NoteReminderScheduler;
import app.reminder.ReminderObserver;
import app.security.HashUtil;
import app.util.DateTimeText;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own listener for the date and time pickers, the date and hour rows, the color and
 * password dialogs, delete confirmation and undo-change notices, so each of those callbacks lands
 * on a method further down.
 */
public class NewWordListFragment extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
        TimePickerDialog.OnTimeSetListener , ColorSelectionCallback, ExitListener, DeleteListener, UndoTextWatcher.ChangeListener {

    public static final int ZERO = 0;
    /**
     * Task data in display order; once showNote runs it is the loaded note's own checklist list,
     * so additions go straight into note.checklist.
     */
    public ArrayList<ChecklistItem> tasks;
    /**
     * Text views of the task rows, appended in the same order as entries of tasks by addTask and
     * showNote.
     */
    public ArrayList<View> taskTextViews;
    /**
     * Remove buttons of the task rows, appended alongside taskTextViews so both lists grow
     * together.
     */
    public ArrayList<View> taskButtons;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    public EditText titleInput, newTaskInput;
    public TextView dateView,hourView;
    public LinearLayoutCompat tasksContainer;
    public androidx.constraintlayout.widget.ConstraintLayout reminderLayout;
    /**
     * Editing state that onStop copies into the Note; saveOnExit is turned off only by onDeleted.
     */
    public boolean hasReminder = false, isFavorite = false, hasPassword = false, saveOnExit = true;
    /**
     * Holds the hash made in verifyPassword or the value loaded from note.password, never the
     * typed text; cleared to empty when the password is removed.
     */
    public String password = "";
    /**
     * Null while creating a new list; onStop uses this to choose between update and insert.
     */
    public Note note;
    public NoteViewModel noteViewModel;
    public PreferenceStore editorState;
    /**
     * Set by selectColor; only the insert path of onStop reads it, while updates read the color
     * back from the title background.
     */
    public int colorIndex = 0;
    public MenuItem undoItem, passwordItem, reminderItem;
    /**
     * True only when showNote ran for a passed note; onResume opens the keyboard only when it is
     * false.
     */
    public boolean hasLoadedNote;


        /**
         * Tint for the reminder, password and lock menu icons set through setTintedMenuIcon and
         * clearReminder.
         */
        public int tintColor = Color.BLUE;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // The indexes below follow the item order in menu_add (0 undo, 1 favorite, 4 reminder,
            // 5 password), so reordering that menu changes which item each one picks.
            menu.clear();
            // Clearing first means a repeated call does not leave the previous items next to the
            // newly inflated ones.
            requireActivity().getMenuInflater().inflate(R.menu.menu_add, menu);
            undoItem = menu.getItem(0);
            // Undo starts disabled.
            undoItem.setEnabled(false);
            passwordItem = menu.getItem(5);
            reminderItem = menu.getItem(4);
            MenuItem reminder = menu.getItem(4);
            MenuItem favorite = menu.getItem(1);
            // Icons and titles follow the current flags, so a loaded note with a reminder or
            // password shows the remove actions.
            if (hasReminder){
                setTintedMenuIcon(R.drawable.ic_notifications_off, reminder);
                reminder.setTitle(R.string.remove_reminder);
            }
            if (hasPassword){
                setTintedMenuIcon(R.drawable.ic_lock_open,passwordItem);
                passwordItem.setTitle(R.string.remove_password);
            }
            setMenuIcon(isFavorite ? R.drawable.ic_star: R.drawable.ic_star_off, favorite);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.new_word_list_fragment, container, false);
        }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        // Both view models come from a provider scoped to this fragment, so they outlive view
        // recreation but not the fragment.
        editorState = new ViewModelProvider(this).get(PreferenceStore.class);
        // Reuse the existing view model if there is one
        noteViewModel = (noteViewModel == null) ? new ViewModelProvider(this).get(NoteViewModel.class) : noteViewModel;
        // Banner ad
        LinearLayout bannerContainer = view.findViewById(R.id.ad_container);
        // The banner is built and shown each time the view is created.
        BannerAd bannerAd = new BannerAd(requireActivity(), bannerContainer);
        bannerAd.showBanner();
        // List of tasks
        tasks = new ArrayList<>();
        taskTextViews = new ArrayList<>();
        taskButtons = new ArrayList<>();
        // Title
        titleInput = view.findViewById(R.id.edit_text_title_task);
        // New task input
        newTaskInput = view.findViewById(R.id.edit_text_new_task);
        newTaskInput.setOnKeyListener(new EnterKeySubmitListener(this));
        // Task add button
        ImageButton newTaskButton = view.findViewById(R.id.button_add_task);
        newTaskButton.setOnClickListener(new SearchSubmitListener(this));
        // Task container
        tasksContainer = view.findViewById(R.id.layout_tasks_container);
        // Reminder layout
        ImageButton reminderCancelButton = view.findViewById(R.id.button_reminder_cancel);
        reminderCancelButton.setOnClickListener(new NoteDetailClickListener(this));
        reminderLayout = view.findViewById(R.id.layout_reminder);
        reminderLayout.setVisibility(View.GONE);
        dateView = view.findViewById(R.id.text_view_date);
        hourView = view.findViewById(R.id.text_view_hour);
        androidx.constraintlayout.widget.ConstraintLayout layoutDate = view.findViewById(R.id.layout_date);
        // Both rows route to onClick, which tells them apart by view id.
        layoutDate.setOnClickListener(this);
        androidx.constraintlayout.widget.ConstraintLayout layoutHour = view.findViewById(R.id.layout_hour);
        layoutHour.setOnClickListener(this);
        notifyChanged();
        // The default reminder is ten minutes ahead, in the next hour or day where it falls there.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 10);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, as is the month passed to onDateSet, so both reach
        // DateTimeText.dateText in the same form.
        datePickerDialog = new DatePickerDialog(requireActivity(), this, year, month, day);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The final true selects 24-hour mode.
        timePickerDialog = new TimePickerDialog(requireActivity(), this, hour, minute, true);
        String date = DateTimeText.dateText(year,month,day);
        dateView.setText(date);
        String hourS = DateTimeText.timeText(hour,minute);
        hourView.setText(hourS);
        // Check if we're editing an existing note
        if (getArguments() != null && getArguments().containsKey("word_seriazable") && getArguments().getSerializable("word_seriazable") != null) {
            note = (Note) getArguments().getSerializable("word_seriazable");
        }
        if (note != null){
            // Runs after every view above is found, since showNote writes into titleInput,
            // dateView, hourView and reminderLayout.
            showNote(note);
            hasLoadedNote = true;
        } else {
            hasLoadedNote = false;
        }
    }

    // Fill in views with note
    public final void showNote(Note note) {
        String title = note.title;
        // Flags come from the note first so onCreateOptionsMenu and onStop see the note's saved
        // state.
        hasPassword = note.isLocked;
        isFavorite = note.isFavorite;
        password = note.password;
        // Show the basic parts of the note: title, background color...
        titleInput.setText(title);
        titleInput.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(note.color));
        // Reminder timestamp
        Date reminderDate = note.dateHour;
        Date now = new Date(System.currentTimeMillis());
        // A past or current reminder time leaves the layout hidden and hasReminder false, and the
        // rows show the present moment instead.
        if (note.dateHour.getTime() > System.currentTimeMillis()) {
            // These rows use the locale's short format, while onViewCreated filled them through
            // DateTimeText; onStop reads back whichever text is shown.
            dateView.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(reminderDate));
            hourView.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(reminderDate));
            reminderLayout.setVisibility(View.VISIBLE);
            hasReminder = true;
        } else {
            dateView.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(now));
            hourView.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(now));
        }
        // Show tasks
        tasks = note.checklist;
        // A null or empty checklist stops here with no task rows built.
        if (tasks == null || tasks.isEmpty()){
            return;
        }
        for (ChecklistItem task: tasks) {
            addTaskView(task.text, task.checked);
        }
    }

    // Focus the title and open the keyboard for a new list
    @Override
    public final void onResume() {
        super.onResume();
        // The runnable waits 100 ms on the Handler of the thread calling onResume before checking
        // the state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a new list gets the title focus and keyboard; the tasks check guards a
                // fragment whose view setup has not run.
                if (!hasLoadedNote && tasks != null){
                    titleInput.requestFocus();
                    // Open the keyboard
                    InputMethodManager inputMethodManager = (InputMethodManager) titleInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(titleInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 100);
    }

    // Save state
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Editing stores IS_EDITING with 0; a new list stores LIST_TASKS_SIZE with its task count,
        // which onViewStateRestored uses.
        boolean isEditing = getArguments() != null && getArguments().containsKey("word_seriazable");
        int size = isEditing ? ZERO : tasks.size();
        String whichKey = isEditing ? "IS_EDITING" : "LIST_TASKS_SIZE";
        outState.putInt(whichKey, size);
    }

    // Observe the shared data when a new list is restored
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A bundle without IS_EDITING came from a new list, so its saved task count goes to
        // NoteIdObserver along with the shared currentId data.
        if (savedInstanceState != null && !savedInstanceState.containsKey("IS_EDITING")) {
            int listSize = savedInstanceState.getInt("LIST_TASKS_SIZE");
            editorState.currentId.observe(getViewLifecycleOwner(), new NoteIdObserver(this, listSize));
        }
    }

    @Override
    public final void onStop() {
        // Turned off by onDeleted, and then nothing is stored. A list with no tasks and a
        // blank title only shows the trashed message.
        if (saveOnExit){
            // Both the task list and the trimmed title must be empty for the list to be dropped;
            // one task or any visible title saves it.
            if (tasks.isEmpty()
                    && getTitleText().equals("")){
                Toast.makeText(requireActivity(), requireActivity().getString(R.string.empty_note_trashed), Toast.LENGTH_LONG).show();
            } else {
                if (note != null) {
                    Log.d("TAG_", "Update word task");
                    // Modify note object in memory
                    note.title = getTitleText();
                    note.content = joinTaskTexts(tasks);
                    // The color comes from the title's current background, which selectColor
                    // also sets.
                    note.color = new NoteColorPalette(requireActivity()).indexForBackground(titleInput);
                    // With a reminder the time comes from the shown date and hour texts; without
                    // one DateTimeText.now() is stored.
                    note.dateHour = hasReminder
                            ? new Date(DateTimeText.toMillis(dateView.getText().toString(), hourView.getText().toString()))
                            : DateTimeText.now();
                    note.modifiedAt = DateTimeText.now();
                    note.isFavorite = isFavorite;
                    note.isLocked = hasPassword;
                    note.password = password;
                    // Assigns the same list object the rows were built from.
                    note.checklist = tasks;
                    // Update database
                    NoteRepository repository = noteViewModel.repository;
                    // The write runs on the database executor, after this method has already
                    // returned.
                    WordRoomDatabase.databaseWriteExecutor.execute(new UpdateWordRunnable(repository, note));
                    // Schedule reminder
                    if (note.dateHour.getTime() > System.currentTimeMillis()) {
                        new NoteReminderScheduler(requireActivity()).schedule(note);
                    }
                } else {
                    Log.d("TAG_", "Save new word task");
                    String title = getTitleText();
                    String content = joinTaskTexts(tasks);
                    Date cronDate = hasReminder ? new Date(DateTimeText.toMillis(dateView.getText().toString(), hourView.getText().toString()))
                            : DateTimeText.now();
                    Date createdAt = DateTimeText.now();
                    Date modifiedAt = DateTimeText.now();
                    int color = colorIndex;
                    String password = this.password;
                    boolean isLocked = hasPassword;
                    boolean isFavorite = this.isFavorite;
                    ArrayList<ChecklistItem> checklist = tasks;
                    // A new note gets colorIndex, the same flags and the task list; content is the
                    // comma-joined task text from joinTaskTexts.
                    Note newNote = new Note(title, content, "", cronDate, createdAt, modifiedAt, color, password, isLocked, false, isFavorite,null,  checklist, true);
                    // Insert in database
                    SaveIdCallback callback = new SaveIdCallback(this);
                    NoteRepository repository = noteViewModel.repository;
                    WordRoomDatabase.databaseWriteExecutor.execute(new InsertNoteRunnable(repository, newNote, callback));
                    if (newNote.dateHour.getTime() > System.currentTimeMillis()) {
                        new NoteReminderScheduler(requireActivity()).schedule(newNote);
                    }
                    // Observing lastNote with this fragment as owner attaches a ReminderObserver
                    // for each onStop that inserts.
                    noteViewModel.lastNote.observe(this, new ReminderObserver(1,this));
                }
                // Shown for both update and insert, but not for an empty list or a deleted one.
                Toast.makeText(requireActivity(), getString(R.string.saved), Toast.LENGTH_SHORT).show();
            }
        }
        super.onStop();
    }

    // Create new task
    public final void addTask(String taskText) {
        // Whitespace is stripped only for the test; "  " becomes "" and shows the toast, while "
        // milk " is stored with its spaces.
        if (taskText.replaceAll("\\s", "").equals("")) {
            Toast.makeText(requireContext(), R.string.empty_field, Toast.LENGTH_SHORT).show();
        }else {
            // Store tasks in array list
            tasks.add(new ChecklistItem(taskText));
            // Add view to container
            addTaskView(taskText,false);
            // Clear out EditText input
            newTaskInput.setText("");
        }
        // Focus returns to the input in both branches so the next task can be typed at once.
        newTaskInput.requestFocus();
    }

    // Create task layout
    public final void addTaskView(String taskText, boolean isChecked) {
        final TextView textView = new TextView(requireActivity());
        textView.setTextSize(18);
        textView.setText(taskText);
        // The text appearance is applied between two size calls; the later setTextSize(22) is the
        // size that stays.
        textView.setTextAppearance(R.style.text_task_style);
        // Generated ids are needed because ConstraintSet connects views by id; a view with no id
        // cannot be constrained.
        textView.setId(View.generateViewId());
        // Show strikethrough in text if necessary
        int flags = isChecked ? textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : textView.getPaintFlags();
        textView.setPaintFlags(flags);
        textView.setTextSize(22);
        // Remove button
        ImageButton removeButton = new ImageButton(requireActivity());
        Drawable buttonImage = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_close,null);
        buttonImage.setTint(requireContext().getResources().getColor(R.color.color_new_task_button));
        removeButton.setImageDrawable(buttonImage);
        removeButton.setBackgroundColor(Color.TRANSPARENT);
        // The listener is given the button itself, so the row to remove can be found from the view
        // that was clicked.
        removeButton.setOnClickListener(new RemoveItemClickListener(this, removeButton));
        removeButton.setId(View.generateViewId());
        // Container params
        ConstraintLayout.LayoutParams parentParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        parentParams.topMargin = 2;
        parentParams.bottomMargin = 2;
        // Outer container for border
        ConstraintLayout borderContainer = new ConstraintLayout(requireActivity());
        borderContainer.setId(View.generateViewId());
        Drawable borderImage = ResourcesCompat.getDrawable(getResources(), R.drawable.rectangle_border, null);
        borderContainer.setLayoutParams(parentParams);
        borderContainer.setBackground(borderImage);
        // Checkbox
        CheckBox checkBox = new CheckBox(requireActivity());
        checkBox.setId(View.generateViewId());
        checkBox.setChecked(isChecked);
        // The box does not take taps; the whole row's StrikeToggleListener gets the checkbox and
        // text view and handles checking.
        checkBox.setClickable(false);
        checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_tab,null)));
        ConstraintLayout.LayoutParams checkBoxParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Width 0 lets the constraints size the text
        ConstraintLayout.LayoutParams textViewParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        checkBoxParams.rightMargin = 16;
        checkBoxParams.rightToRight = borderContainer.getId();
        // Child indexes 0, 1 and 2 keep checkbox, text and button in a fixed order inside the row.
        borderContainer.addView(checkBox,0);
        borderContainer.addView(textView,1,textViewParams);
        borderContainer.addView(removeButton,2);
        borderContainer.setOnClickListener(new StrikeToggleListener(this, textView, checkBox));
        // Apply constraints
        ConstraintSet constraints = new ConstraintSet();
        // Cloning must follow the addView calls, since clone copies constraints only for children
        // already present.
        constraints.clone(borderContainer);
        constraints.connect(checkBox.getId(), ConstraintSet.LEFT, borderContainer.getId(), ConstraintSet.LEFT);
        constraints.connect(checkBox.getId(), ConstraintSet.TOP, borderContainer.getId(), ConstraintSet.TOP);
        constraints.connect(checkBox.getId(), ConstraintSet.BOTTOM, borderContainer.getId(), ConstraintSet.BOTTOM);
        constraints.connect(removeButton.getId(), ConstraintSet.RIGHT, borderContainer.getId(), ConstraintSet.RIGHT);
        constraints.connect(removeButton.getId(), ConstraintSet.TOP, borderContainer.getId(), ConstraintSet.TOP);
        constraints.connect(removeButton.getId(), ConstraintSet.BOTTOM, borderContainer.getId(), ConstraintSet.BOTTOM);
        // The text sits between the checkbox and the remove button; with its zero width it fills
        // the space between them.
        constraints.connect(textView.getId(), ConstraintSet.LEFT, checkBox.getId(), ConstraintSet.RIGHT);
        constraints.connect(textView.getId(), ConstraintSet.RIGHT, removeButton.getId(), ConstraintSet.LEFT);
        constraints.connect(textView.getId(), ConstraintSet.TOP, borderContainer.getId(), ConstraintSet.TOP);
        constraints.connect(textView.getId(), ConstraintSet.BOTTOM, borderContainer.getId(), ConstraintSet.BOTTOM);
        constraints.applyTo(borderContainer);
        // The row is added last to the container, so tasks appear in the order addTaskView is
        // called.
        tasksContainer.addView(borderContainer);
        taskTextViews.add(textView);
        taskButtons.add(removeButton);
    }

    // Voice task
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 999 matches the request code used when the microphone option starts speech recognition.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            // Only the first, best recognition result is used.
            String tasksString = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(ZERO);
            if (tasks != null) {
                // The localized text from R.string.and is passed to split as a regular expression,
                // so spoken joins yield several tasks.
                String[] taskArray = tasksString.split(getString(R.string.and));
                for (String taskText : taskArray) {
                    // Each piece goes through addTask, so blank pieces show the empty-field toast
                    // instead of adding rows.
                    addTask(taskText);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Join task items
    public static String joinTaskTexts(ArrayList<ChecklistItem> tasks) {
        // Every task but the last gets ", " after it: ["milk", "eggs"] gives "milk, eggs", one
        // task gives its text alone, and an empty list gives "".
        String text = "";
        int i = 1;
        for (ChecklistItem task: tasks) {
            text = tasks.size() == i ? text + task.text : text + task.text + ", ";
            i++;
        }
        return text;
    }

    // Setup text title
    public final String getTitleText() {
        String title;
        // Whitespace is removed only to test for a blank title; a non-blank title is returned as
        // typed, spaces included.
        String titleHint = titleInput.getText().toString().replaceAll("\\s", "");
        if (titleHint.equals("")) {
            title = "";
        } else {
            title = titleInput.getText().toString();
        }
        return title;
    }

    /**
     * Sets the icon untinted, as the favorite star uses it.
     */
    public final void setMenuIcon(int iconId, MenuItem item) {
        item.setIcon(ResourcesCompat.getDrawable(getResources(),iconId,null));
    }

    /**
     * Tints with tintColor before setting, for the reminder and password icons.
     */
    public final void setTintedMenuIcon(int iconId, MenuItem item) {
        Drawable buttonImage = ResourcesCompat.getDrawable(getResources(),iconId,null);
        buttonImage.setTint(tintColor);
        item.setIcon(buttonImage);
    }

    // Options menu button listeners
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for each handled item; unknown ids fall through to false so other handlers
        // may take them.
        switch (item.getItemId()){
            case R.id.menu_add_share:
                FragmentActivity activity = requireActivity();
                String subject = requireActivity().getString(R.string.note);
                String listString = "";
                // Each task becomes one line, prefixed with R.string.check when checked and
                // R.string.item otherwise.
                for (ChecklistItem task : tasks) {
                    int stringId = task.checked ? R.string.check : R.string.item;
                    listString += activity.getString(stringId) + task.text + "\n";
                }
                // Create and start share intent
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, listString);
                // The chooser lets the user pick the receiving app for the plain-text list.
                activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_via)));
                return true;
            case R.id.menu_add_notification:
                // The reminder layout's visibility decides the toggle direction, so it must track
                // hasReminder.
                if (reminderLayout.getVisibility() == View.VISIBLE){
                    clearReminder(item);
                } else {
                    // Without exact-alarm permission the reminder is not turned on; a dialog
                    // offers ExactAlarmPermissionListener instead.
                    if (NoteReminderScheduler.hasExactAlarmPermission(requireContext())){
                        Drawable notOffImg = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_notifications_off,null);
                        notOffImg.setTint(tintColor);
                        item.setIcon(notOffImg);
                        item.setTitle(R.string.remove_reminder);
                        reminderLayout.setVisibility(View.VISIBLE);
                        hasReminder = true;
                    } else {
                        AlertDialog.Builder builderAlert = new AlertDialog.Builder(requireActivity());
                        builderAlert.setNegativeButton(R.string.cancel,null);
                        builderAlert.setMessage(getString(R.string.grant_permission_message));
                        builderAlert.setPositiveButton(R.string.continue_, new ExactAlarmPermissionListener(this));
                        builderAlert.show();
                    }
                }
                return true;
            case R.id.menu_add_favorite:
                // Only the flag and icon change here; onStop writes the flag to the note.
                if (!isFavorite){
                    setMenuIcon(R.drawable.ic_star, item);
                    isFavorite = true;
                } else {
                    setMenuIcon(R.drawable.ic_star_off, item);
                    isFavorite = false;
                }
                return true;
            case R.id.menu_add_mic:
                // Check if user has already tried this feature
                SharedPreferences prefs = requireActivity().getSharedPreferences("shared_prefs_name", Context.MODE_PRIVATE);
                // A stored count of 0 counts as first use and shows the explanation instead of
                // starting recognition.
                int count = prefs.getInt("shared_prefs_first_voice_task", 0);
                Log.d("TAG","Times: " + count);
                boolean isFirstTime = count == 0;
                if (isFirstTime)
                {
                    // Explain voice tasks the first time
                    AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
                    alert.setTitle(R.string.create_list_voice);
                    alert.setMessage(R.string.voice_task_explanation);
                    alert.setPositiveButton(R.string.ok_ok, new DialogDismissListener(alert));
                    // The dismiss listener receives this fragment, so closing the explanation
                    // hands control back here.
                    alert.setOnDismissListener(new VoiceInputDismissListener(this));
                    alert.show();
                }
                else
                {

                    // Initialize intent
                    Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    // Set language model
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // Start activity result
                    startActivityForResult(voiceIntent, 999);
                }
                return true;
            case R.id.menu_add_password:
                if (hasPassword){
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setNegativeButton(R.string.no, null);
                    builder.setMessage(getString(R.string.remove_password_confirmation));
                    // On confirmation the lock icon and title are reset and the stored hash
                    // cleared; onStop then saves the note unlocked.
                    builder.setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                        setTintedMenuIcon(R.drawable.ic_lock,passwordItem);
                        hasPassword = false;
                        passwordItem.setTitle(R.string.add_password);
                        password = "";
                        Toast.makeText(requireActivity(),
                                getString(R.string.password_removed),
                                Toast.LENGTH_SHORT)
                                .show();
                    });
                    builder.show();
                } else {
                    PasswordDialog passwordDialog = new PasswordDialog(requireActivity(),false);
                    passwordDialog.setUpViews();
                    // The dialog reports through this fragment's verifyPassword and
                    // isPasswordRequired.
                    passwordDialog.passwordCallback = this;
                    passwordDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    passwordDialog.show();
                }
                return true;
            case R.id.menu_add_delete:
                ((MainActivity)requireActivity()).confirmDeleteWithCallback(note, this);
                return true;
            case R.id.menu_add_undo:
                throw null;
            case R.id.menu_add_colors:
                ColorDialog colorDialog = new ColorDialog(requireActivity());
                colorDialog.setUpViews();
                colorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                colorDialog.show();
                // The callback is set after show(), and the chosen index arrives through
                // selectColor.
                colorDialog.colorCallback = this;
                return true;
            case android.R.id.home:
                // Leaving through back stops the fragment, which is when onStop saves.
                requireActivity().onBackPressed();
                return true;

        }
        return false;
    }

    // Remove reminder
    public final void clearReminder(MenuItem item) {
        // Remove notification reminder
        Drawable notOnImg = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_notifications,null);
        // Tinting uses tintColor to match the icons set by setTintedMenuIcon.
        notOnImg.setTint(tintColor);
        item.setIcon(notOnImg);
        item.setTitle(R.string.add_reminder);
        reminderLayout.setVisibility(View.GONE);
        // With the flag off, onStop stores the current time instead of the picked date and hour.
        hasReminder = false;
    }

    @Override
    public final void notifyChanged() {
        if (undoItem != null){
            throw null;
        }
    }

    // Date Picker Dialog
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month arrives zero-based from DatePicker, the same form used when the picker was
        // built.
        String updateDate= DateTimeText.dateText(year,month,day);
        dateView.setText(updateDate);
    }

    // Time Picker Dialog
    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        String updateTime= DateTimeText.timeText(hour,minute);
        hourView.setText(updateTime);
        // The dialog is rebuilt on each hour-row click, so the closed one is not reused.
        timePickerDialog.cancel();
    }

    // Date and hour layout listener
    @Override
    public final void onClick(View v) {
        TypedValue typedValue = new TypedValue();
        // The theme's colorPrimaryVariant is resolved once and then applied to both dialog
        // buttons.
        requireActivity().getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        int color = typedValue.data;
        switch (v.getId()) {
            case R.id.layout_hour:
                // The time picker is recreated from the hour text, so it opens on the time shown
                // rather than an older pick.
                timePickerDialog = new TimePickerDialog(requireContext(), this, DateTimeText.hourOf(hourView.getText().toString()), DateTimeText.minuteOf(hourView.getText().toString()), true);
                timePickerDialog.show();
                // Buttons are colored after show(), since an AlertDialog creates its buttons only
                // when shown and getButton gives null before that.
                timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
                timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
                break;
            case R.id.layout_date:
                // The date picker is reused, so it opens on the date last chosen in it.
                datePickerDialog.show();
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
                break;
        }
    }

    // Color callback
    @Override
    public final void selectColor(int colorIndex) {
        // The background is what onStop reads back for an existing note, and colorIndex is what it
        // uses for a new one.
        titleInput.setBackgroundColor(new NoteColorPalette(requireActivity()).colorForIndex(colorIndex));
        this.colorIndex = colorIndex;
    }

    @Override
    public final void onDeleted() {
        // Turning this off before going back makes onStop skip both the empty-list toast and the
        // save.
        saveOnExit = false;
        requireActivity().onBackPressed();
    }

    @Override
    public final void verifyPassword(String passwordString) {
        // Only the hash is kept; the entered text is not stored in any field.
        String hashedPass = HashUtil.hash(passwordString);
        hasPassword = true;
        password = hashedPass;
        // The open-lock icon and remove title mark that a password now exists, matching
        // onCreateOptionsMenu for locked notes.
        setTintedMenuIcon(R.drawable.ic_lock_open,passwordItem);
        passwordItem.setTitle(R.string.remove_password);
        Toast.makeText(requireActivity(), getString(R.string.password_added), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean isPasswordRequired() {
        // Gives false for every call.
        return false;
    }

}

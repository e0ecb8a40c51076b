/*
 * Shows one of five note lists (trash, all, text notes, tasks or secure), picked by the int
 * argument "object", using the activity's NoteViewModel. Each list pairs a notes LiveData,
 * observed here for the life of the view, with a query holder of {pattern, sortOrder} that this
 * class sets. onViewCreated must run before applySortOrder, the sort dialog or the search
 * callbacks, because it sets the arguments, view model and starting query they read. An order
 * chosen in the sort dialog changes the current query and is saved per list in private shared
 * preferences, where onViewCreated reads it back next time.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAd;
import app.notes.NoteSwipeCallback;
import app.notes.NoteAdapter;
import app.ui.ItemClickListener;
import app.viewmodel.NoteViewModel;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;

public class NotesListFragment extends Fragment implements SearchView.OnQueryTextListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView; onViewCreated and the trash button listeners use it for the action bar,
     * the view model and dialogs.
     */
    public MainActivity mainActivity;
    public NoteAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Index 1 of every query array this class sets. It starts as "date_asc", is replaced in
     * onViewCreated by the order saved for this list, and later by dialog choices.
     */
    public String sortOrder = "date_asc";
    /**
     * Taken from the activity when it already has one, otherwise from a ViewModelProvider scoped
     * to the activity; the listeners in this package reach it directly.
     */
    public NoteViewModel viewModel;

    /**
     * Null until onViewCreated runs; its "object" value selects the list: 0 trash, 1 all, 2 notes,
     * 3 tasks, 4 secure.
     */
    public Bundle arguments;

    /**
     * Writes the order under the shown list's key in the private "shared_prefs_name" file; apply()
     * stores it asynchronously. For a list number with no key, nothing is written. Example: with
     * "object" 3 and "title_desc", key "shared_prefs_sort_task_by" gets "title_desc".
     */
    public static void saveSortPreference(NotesListFragment fragment, String sortOrder) {
        SharedPreferences.Editor editor = fragment.requireActivity().getSharedPreferences("shared_prefs_name", Context.MODE_PRIVATE).edit();
        String key = sortPreferenceKey(fragment.arguments.getInt("object"));
        if (key == null) return;
        editor.putString(key, sortOrder);
        editor.apply();
    }

    /** The key under which list number {@code list} keeps its order; null for an unknown list. */
    static String sortPreferenceKey(int list) {
        // Example: 2 yields "shared_prefs_sort_note_by"; 7 falls to default and yields null.
        String key;
        switch (list) {
            case 0:
                key = "shared_prefs_sort_reminder_by";
                break;
            case 1:
                key = "shared_prefs_sort_all_by";
                break;
            case 2:
                key = "shared_prefs_sort_note_by";
                break;
            case 3:
                key = "shared_prefs_sort_task_by";
                break;
            case 4:
                key = "shared_prefs_sort_safe_by";
                break;
            default:
                return null;
        }
        return key;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this fragment as adding to the options menu, though no menu callbacks are
        // overridden here.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) requireActivity();
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mainActivity.getSupportActionBar().setTitle(getString(R.string.app_name));

        SearchView searchView = view.findViewById(R.id.search);
        searchView.setOnQueryTextListener(this);
        ConstraintLayout headerLayout = view.findViewById(R.id.layout_header_search);

        // The header has no width until layout, so a one-shot layout listener caps the search view
        // at the header width minus the sort button width. Example: a 1080 px header and a 144 px
        // button give a maximum of 936 px.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so later layout passes do not repeat the sizing.
                headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // getResources throws if the fragment is no longer attached when layout ends; any
                // such failure is only logged, and the search view keeps its width.
                try {
                    int layoutWidth = headerLayout.getWidth();
                    int popupWidth = (int) getResources().getDimension(R.dimen.button_sort_width);
                    Log.d("TAG", "W>> " + layoutWidth);
                    Log.d("TAG", "P>> " + getResources().getDimension(R.dimen.button_sort_width));
                    searchView.setMaxWidth(layoutWidth - popupWidth);
                } catch (Exception e) {
                    Log.d("TAG", "Search view width error");
                }
            }
        });

        ConstraintLayout.LayoutParams searchViewParams = (ConstraintLayout.LayoutParams) searchView.getLayoutParams();
        int maxSearchViewWidth = headerLayout.getMaxWidth();

        int popupWidth = (int) getResources().getDimension(R.dimen.button_sort_width);
        ImageButton buttonSort = view.findViewById(R.id.button_sort);
        Button buttonEmpty = view.findViewById(R.id.button_trash_empty);
        Button buttonRestore = view.findViewById(R.id.button_trash_restore);
        TextView textViewMessage = view.findViewById(R.id.text_view_message);

        adapter = new NoteAdapter(new NoteAdapter.AdapterConfig());
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new NoteSwipeCallback());
        recyclerView.setAdapter(adapter);

        Context context = mainActivity;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String option = prefs.getString("setting_grid_view", "0");

        // Integer.parseInt throws NumberFormatException on a non-numeric stored value. A value of
        // 1 selects a two-column grid; 0 or any other number selects a vertical list (orientation
        // 1 is LinearLayoutManager.VERTICAL).
        if (Integer.parseInt(option) == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        } else if (Integer.parseInt(option) == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }

        // The bottom padding is one of two dimension resources, chosen by BannerAd.showAds as it
        // stands at this moment.
        recyclerView.setPadding(0, 0, 0, (int) (BannerAd.showAds ? requireActivity().getResources().getDimension(R.dimen.recycler_view_padding_bottom_with_ad) : requireActivity().getResources().getDimension(R.dimen.recycler_view_padding_bottom_without_ad)));

        // getArguments returns null when the fragment was made without arguments, and every
        // getInt("object") call below would then throw.
        arguments = getArguments();
        LinearLayout linearLayout = view.findViewById(R.id.ad_container);

        MainActivity activity = mainActivity;
        // Reusing the activity's instance keeps all lists and their listeners on one view model
        // and one set of query holders.
        viewModel = activity.viewModel != null
                ? activity.viewModel
                : new ViewModelProvider(activity).get(NoteViewModel.class);

        Log.d("TAG", "ARG!!!: " + arguments.getInt("object"));

        // Only the trash list shows the empty and restore buttons and hides sort and search. Each
        // case attaches its own observer and starts its query as {"%%", sortOrder}, which matches
        // everything, in the order saved for this list.
        sortOrder = requireActivity().getSharedPreferences("shared_prefs_name", Context.MODE_PRIVATE)
                .getString(sortPreferenceKey(arguments.getInt("object")), sortOrder);
        // A number outside 0–4 matches no case, so the buttons and search keep their layout
        // visibility and no list is observed.
        switch (arguments.getInt("object")) {
            case 0: // Trash list

                BannerAd trashBanner = new BannerAd(requireContext(), linearLayout);
                trashBanner.showBanner();

                buttonSort.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
                buttonRestore.setVisibility(View.VISIBLE);

                Log.d("TAG", "LIXEIRA!!!");

                // The restore button opens a confirmation dialog first; nothing is restored until
                // the user answers yes.
                buttonEmpty.setOnClickListener(new EmptyTrashClickListener(this));
                buttonRestore.setOnClickListener(new RestoreTrashClickListener(this));

                // Observed with the view's lifecycle owner, so the observer is dropped when this
                // view is destroyed and a new one is added when it is re-created.
                viewModel.trashNotes.observe(getViewLifecycleOwner(), new TrashListObserver(this, buttonEmpty, buttonRestore, textViewMessage));
                viewModel.trashQuery.setValue(new String[]{"%%", sortOrder});
                break;
            case 1: // All list

                BannerAd allBanner = new BannerAd(requireContext(), linearLayout);
                allBanner.showBanner();

                buttonSort.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                buttonEmpty.setVisibility(View.GONE);
                buttonRestore.setVisibility(View.GONE);
                buttonSort.setOnClickListener(new ItemClickListener(1, this));
                viewModel.allNotes.observe(getViewLifecycleOwner(), new AllNotesEmptyObserver(this, textViewMessage));
                viewModel.allQuery.setValue(new String[]{"%%", sortOrder});
                break;
            case 2: // Note list

                BannerAd notesBanner = new BannerAd(requireContext(), linearLayout);
                notesBanner.showBanner();

                buttonSort.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                buttonEmpty.setVisibility(View.GONE);
                buttonRestore.setVisibility(View.GONE);
                buttonSort.setOnClickListener(new ShowNoteListClickListener(this));
                viewModel.textNotes.observe(getViewLifecycleOwner(), new NotesEmptyObserver(this, textViewMessage));
                viewModel.textQuery.setValue(new String[]{"%%", sortOrder});
                break;
            case 3: // Task list

                BannerAd tasksBanner = new BannerAd(requireContext(), linearLayout);
                tasksBanner.showBanner();

                buttonSort.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                buttonEmpty.setVisibility(View.GONE);
                buttonRestore.setVisibility(View.GONE);
                buttonSort.setOnClickListener(new SwitchClickListener(0, this));
                viewModel.taskNotes.observe(getViewLifecycleOwner(), new TaskEmptyObserver(this, textViewMessage));
                viewModel.taskQuery.setValue(new String[]{"%%", sortOrder});
                break;
            case 4: // Secure list

                BannerAd secureBanner = new BannerAd(requireContext(), linearLayout);
                secureBanner.showBanner();

                buttonSort.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                buttonEmpty.setVisibility(View.GONE);
                buttonRestore.setVisibility(View.GONE);
                buttonSort.setOnClickListener(new NewNoteClickListener(this));
                viewModel.safeNotes.observe(getViewLifecycleOwner(), new SafeEmptyObserver(this, textViewMessage));
                viewModel.safeQuery.setValue(new String[]{"%%", sortOrder});
                break;
        }
    }

    /**
     * Takes the array held by the shown list's query holder, changes only index 1 and sets that
     * same array back, keeping the current search pattern. setValue notifies observers even though
     * the reference is unchanged. Example: {"%abc%", "date_asc"} with "color_asc" becomes
     * {"%abc%", "color_asc"}. The holder must already hold a value, because a null array would
     * throw, and for an unknown list number only the field changes.
     */
    public void applySortOrder(String sortOrder) {
        this.sortOrder = sortOrder;

        switch (arguments.getInt("object")) {
            case 0: // Trash list
                String[] trashArgs = viewModel.trashQuery.getValue();
                trashArgs[1] = this.sortOrder;
                viewModel.trashQuery.setValue(trashArgs);
                break;
            case 1: // All list
                String[] allArgs = viewModel.allQuery.getValue();
                allArgs[1] = this.sortOrder;
                viewModel.allQuery.setValue(allArgs);
                break;
            case 2: // Note list
                String[] textArgs = viewModel.textQuery.getValue();
                textArgs[1] = this.sortOrder;
                viewModel.textQuery.setValue(textArgs);
                break;
            case 3: // Task list
                String[] taskArgs = viewModel.taskQuery.getValue();
                taskArgs[1] = this.sortOrder;
                viewModel.taskQuery.setValue(taskArgs);
                break;
            case 4: // Secure list
                String[] safeArgs = viewModel.safeQuery.getValue();
                safeArgs[1] = this.sortOrder;
                viewModel.safeQuery.setValue(safeArgs);
                break;
        }
    }

    /**
     * Shows a list dialog built from the R.array.items strings. The tapped row's index picks an
     * order, which is applied to the live query and then saved for this list; Cancel only
     * dismisses the dialog.
     */
    public void showSortDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String dialogTitle = requireContext().getString(R.string.sort);
        builder.setTitle(dialogTitle);
        String cancelText = requireContext().getString(R.string.cancel);
        builder.setNegativeButton(cancelText, null);

        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String sortOrder = "";
                // Rows 0–5 map in turn to title ascending and descending, date ascending and
                // descending, color ascending and favorite descending. Example: the fourth row
                // (which 3) gives "date_desc". Any other index returns with no change.
                switch (which) {
                    case 0:
                        sortOrder = "title_asc";
                        break;
                    case 1:
                        sortOrder = "title_desc";
                        break;
                    case 2:
                        sortOrder = "date_asc";
                        break;
                    case 3:
                        sortOrder = "date_desc";
                        break;
                    case 4:
                        sortOrder = "color_asc";
                        break;
                    case 5:
                        sortOrder = "favorite_desc";
                        break;
                    default:
                        return;
                }
                applySortOrder(sortOrder);
                saveSortPreference(NotesListFragment.this, sortOrder);

                Log.d("TAG", "MN");
            }
        };

        // Only the row index comes back, so the strings in R.array.items must be listed in the
        // same order as the cases above.
        builder.setItems(builder.getContext().getResources().getTextArray(R.array.items), dialogOnClickListener);

        builder.show();
    }

    /**
     * The query holder of the list shown here, by its number under "object".
     */
    private MutableLiveData<String[]> shownQuery() {
        // Any number other than 0–3 falls to the secure list's holder, while applySortOrder
        // changes no query for numbers outside 0–4.
        switch (arguments.getInt("object")) {
            case 0:
                return viewModel.trashQuery;
            case 1:
                return viewModel.allQuery;
            case 2:
                return viewModel.textQuery;
            case 3:
                return viewModel.taskQuery;
            default:
                return viewModel.safeQuery;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting is handled as a change, so the list is already filtered while the user types,
        // and submitting sets the same value again.
        return onQueryTextChange(query);
    }

    /**
     * Replaces only index 0, the search pattern, and keeps the list's order.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Example: typing "milk" sets {"%milk%", sortOrder}, and clearing the box gives {"%%",
        // sortOrder}, the match-all start pattern. A new array is made for each call, and
        // returning true marks the event as handled.
        shownQuery().setValue(new String[]{"%" + newText + "%", sortOrder});
        return true;
    }
}

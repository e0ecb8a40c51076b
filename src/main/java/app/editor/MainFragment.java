/*
 * Hosts a five-page ViewPager2 of notes lists with a linked TabLayout and a floating button, and
 * pushes editor fragments onto the activity's fragment_container. onCreateView fills the tab icon
 * and drawable arrays before onViewCreated wires the adapter, the tab mediator and the page
 * callback, each of which receives this fragment. currentTab is shared state that is reapplied to
 * the pager in onViewCreated, onResume and onAttach. Shared text passed in the arguments opens
 * NewWordFragment only once, because the key is removed after use.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.torvenex.easynotepadapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class MainFragment extends Fragment {
    public static final int INITIAL_TAB = 0;

    /**
     * Drawables indexed by tab position 0 to 4, filled in onCreateView.
     */
    public Drawable[] tabDrawables;
    /**
     * Page index to show, starting at 1 (the second tab). It is applied without animation whenever
     * the pager exists.
     */
    public int currentTab = 1;
    /**
     * Icon resource ids indexed by tab position, filled in onCreateView so they exist before
     * onViewCreated runs.
     */
    public int[] tabIcons;
    public FragmentManager fragmentManager;
    public ViewPager2 viewPager;
    public ExtendedFloatingActionButton fab;
    public MainPagerAdapter pagerAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabIcons = new int[]{R.drawable.ic_delete, R.drawable.ic_note, R.drawable.ic_lock, R.drawable.ic_lock, R.drawable.ic_lock};

        tabDrawables = new Drawable[]{ResourcesCompat.getDrawable(getResources(), R.drawable.ic_delete, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_add, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pen, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_list, null), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_add, null)};

        return inflater.inflate(R.layout.base_fragment, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The pager field is null until onViewCreated has run.
        if (viewPager != null) viewPager.setCurrentItem(currentTab, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        pagerAdapter = new MainPagerAdapter(this);
        // Transactions go through the activity's fragment manager, so editors replace the
        // activity's fragment_container rather than a child of this fragment.
        fragmentManager = requireActivity().getSupportFragmentManager();
        viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new ItemPickerClickListener(this));
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // TabConfigurator receives this fragment and the tab title array from the tabs resource.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this, getResources().getStringArray(R.array.tabs)));
        // Attach the mediator: link pager callbacks, tab selection and adapter changes. The
        // pager has its adapter already, as attach requires.
        mediator.attach();
        // First and last tabs only take the width of their content
        LinearLayout firstTab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0);
        LinearLayout.LayoutParams layoutFirst = (LinearLayout.LayoutParams) firstTab.getLayoutParams();
        // Weight 0 with wrap_content keeps this tab from taking an equal share of the leftover
        // width.
        layoutFirst.weight = 0;
        layoutFirst.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        firstTab.setLayoutParams(layoutFirst);
        // Index 4 is the last tab only while getItemCount returns 5, so changing the page count
        // means changing this index.
        LinearLayout lastTab = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(4);
        LinearLayout.LayoutParams layoutLast = (LinearLayout.LayoutParams) lastTab.getLayoutParams();
        layoutLast.weight = 0;
        layoutLast.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lastTab.setLayoutParams(layoutLast);
        viewPager.setCurrentItem(currentTab, false);
        TabPageChangeCallback mPageChangeCallback = new TabPageChangeCallback(this);
        viewPager.registerOnPageChangeCallback(mPageChangeCallback);
        // The key is removed before the text is forwarded, so a recreated view does not open the
        // editor a second time with the same text.
        if (getArguments() != null && getArguments().containsKey("SHARED_TEXT")) {
            String sharedText = getArguments().getString("SHARED_TEXT");
            getArguments().remove("SHARED_TEXT");
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment newWordFragment = new NewWordFragment();
            Bundle result = new Bundle();
            // The text is forwarded under TEXT_SHARED, a different key from the SHARED_TEXT key it
            // arrived under.
            result.putString("TEXT_SHARED", sharedText);
            newWordFragment.setArguments(result);
            transaction.replace(R.id.fragment_container, newWordFragment);
            // The back-stack entry lets Back return to this pager, and allowing reordering lets
            // the manager optimize the replace.
            transaction.addToBackStack("stack");
            transaction.setReorderingAllowed(true);
            transaction.commit();
        }
    }

    /**
     * Opens NewWordListFragment in place of the whole pager screen, with a back-stack entry.
     */
    public final void openNoteEditor() {
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment newWordFragment = new NewWordListFragment();
        transaction.replace(R.id.fragment_container, newWordFragment);
        transaction.addToBackStack("stack");
        transaction.setReorderingAllowed(true);
        transaction.commit();
    }

    /**
     * The same transaction as openNoteEditor, but with NewWordFragment and no arguments, unlike
     * the shared-text path.
     */
    public final void openHomeFragment() {
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment newWordFragment = new NewWordFragment();
        transaction.replace(R.id.fragment_container, newWordFragment);
        transaction.addToBackStack("stack");
        transaction.setReorderingAllowed(true);
        transaction.commit();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // On the first attach viewPager is still null, because onViewCreated has not run yet.
        if (viewPager != null) viewPager.setCurrentItem(currentTab, false);
    }
}

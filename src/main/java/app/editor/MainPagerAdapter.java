package app.editor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Each page is a NotesListFragment showing the list numbered by its position under "object".
     */
    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = new NotesListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("object", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 5;
    }
}

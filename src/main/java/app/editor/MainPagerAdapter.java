package app.editor;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int c() {
        return 5;
    }
}

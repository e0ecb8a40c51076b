/*
 * Keeps MainFragment in step with the pager. Each scroll report stores the page index as
 * currentTab, which ItemPickerClickListener reads, and shows or hides the floating button. Pages 1
 * to 3 show the button with the icon from tabDrawables at the same index, pages 0 and 4 hide it,
 * and any other index throws.
 */
package app.editor;

import androidx.viewpager2.widget.ViewPager2;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MainFragment noteFragment;

    public TabPageChangeCallback(MainFragment noteFragment) {
        this.noteFragment = noteFragment;
    }

    @Override
    public final void onPageScrolled(int index, float position, int offset) {
        // onPageScrolled fires repeatedly during a drag, and index is the first page visible, so
        // currentTab follows the left page while a swipe is under way.
        noteFragment.currentTab = index;

        if (index == 0) {
            noteFragment.fab.hide();
        } else if (index == 1) {
            noteFragment.fab.show();
            noteFragment.fab.setIcon(noteFragment.tabDrawables[index]);
        } else if (index == 2) {
            noteFragment.fab.show();
            noteFragment.fab.setIcon(noteFragment.tabDrawables[index]);
        } else if (index == 3) {
            noteFragment.fab.show();
            noteFragment.fab.setIcon(noteFragment.tabDrawables[index]);
        } else if (index == 4) {
            noteFragment.fab.hide();
        } else {
            throw new IllegalStateException("Unexpected value: " + index);
        }

    }
}

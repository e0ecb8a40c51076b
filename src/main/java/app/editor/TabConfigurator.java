package app.editor;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Holds the owning fragment and the tab title strings.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

        public final MainFragment owner;
        public final String[] tabTitles;

        public TabConfigurator(MainFragment owner, String[] tabTitles) {
            this.owner = owner;
            this.tabTitles = tabTitles;
        }

        /**
         * Each tab takes the title at its position and the owner's icon at the same position.
         */
        @Override
        public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            tab.setText(tabTitles[position]);
            tab.setIcon(owner.tabIcons[position]);
        }
    }

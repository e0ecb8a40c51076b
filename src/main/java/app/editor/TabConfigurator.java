package app.editor;

/**
 * Holds the owning fragment and the tab title strings.
 */
public final class TabConfigurator implements com.google.android.material.tabs.d_2.b_2 {

        public final MainFragment owner;
        public final String[] tabTitles;

        public TabConfigurator(MainFragment owner, String[] tabTitles) {
            this.owner = owner;
            this.tabTitles = tabTitles;
        }
    }

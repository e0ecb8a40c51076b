/*
 * Starts MainActivity on Robolectric and prints a text picture of its first screen. The picture
 * holds the toolbar title and menu titles, the tabs with the selected one in brackets, and the
 * selected tab's note count or empty-list message. It also holds the floating button's label and
 * any dialog still showing. The key store provider goes in before the database is opened and the
 * activity started, and the database is reset at the end.
 */
package com.torvenex.easynotepadapp;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.editor.NotesListFragment;
import app.security.HostKeyStoreProvider;

/**
 * The README's start command: runs MainActivity as a user starts the app (Robolectric is the host)
 * and prints what the first screen shows. Not one of the tests (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HostKeyStoreProvider.install();
        AppHost.openDatabase();
        MainActivity activity = AppHost.start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        StringBuilder screen = new StringBuilder("toolbar: ").append(toolbar.getTitle()).append(", menu:");
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            screen.append(' ').append(toolbar.getMenu().getItem(i).getTitle());
        }
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        screen.append("\ntabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // With tabs A and B and tab 0 selected, this appends " [A] B".
            screen.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                    .append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        NotesListFragment list = AppHost.showTab(activity, tabs.getSelectedTabPosition());
        TextView message = list.requireView().findViewById(R.id.text_view_message);
        // Waits until the list shows rows or the message view becomes visible, so the count below
        // is read only after the tab has settled.
        AppHost.waitFor(() -> AppHost.rows(list) > 0 || message.getVisibility() == View.VISIBLE);
        screen.append("\nlist: ").append(AppHost.rows(list)).append(" notes")
                .append(message.getVisibility() == View.VISIBLE ? ", \"" + message.getText() + "\"" : "");
        TextView fab = activity.findViewById(R.id.fab);
        screen.append("\nbutton: ").append(fab.getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever shown, and a dismissed dialog is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            screen.append("\ndialog: ").append(((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        System.out.println("\n== first screen ==\n" + screen + "\n==================");
        AppHost.resetDatabase();
    }
}

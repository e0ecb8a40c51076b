package fragments;

import app.settings.backup.BackupPreferenceFragment;

/**
 * The backup screen that the main menu opens.
 */
public class BackupFragment extends BackupPreferenceFragment {
}

/*
 * Handles Google sign-in and Drive app-data access for backup, and hands a DriveServiceHelper to a
 * LoginCallback. launchLogin sets the callback and runs connectDrive on the IO dispatcher. With no
 * signed-in account, connectDrive launches the plain sign-in intent. With an account that lacks
 * the drive.appdata scope, it goes through requestDriveAccess. With both, it builds a credential
 * and Drive client and fires the callbacks. Since connectDrive returns right after launching an
 * intent, only a later call can reach the third path.
 */
package app.backup.login

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.backup.DriveServerTransport
import app.backup.DriveServiceHelper
import app.settings.backup.BackupPreferenceFragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The first launcher takes the basic sign-in intent and the second the Drive-scope one.
 */
class LoginHelper(
    @JvmField val activity: FragmentActivity, private val resultLauncher: ActivityResultLauncher<Intent>, private val resultLauncherDrive: ActivityResultLauncher<Intent>
) {
    lateinit var callback: LoginCallback
    /**
     * Stays null until connectDrive reaches its third path, and is set before either callback
     * fires.
     */
    @JvmField
    var driveService: DriveServiceHelper? = null

    /**
     * Runs on the IO dispatcher from launchLogin(fragment), which assigns callback first; calling it
     * before then throws because callback is lateinit.
     */
    suspend fun connectDrive() {

        var gsa = GoogleSignIn.getLastSignedInAccount(activity)
        if (gsa == null) {
            // The default sign-in options with the e-mail scope
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()

            val client = GoogleSignIn.getClient(activity, signInOptions)
            var signInIntent = client.signInIntent
            // Launching returns at once, and neither callback is invoked on this path.
            resultLauncher.launch(signInIntent)
        } else {
            // An account exists but without the Drive app-data scope, so that scope is requested
            // through the second launcher.
            if (!GoogleSignIn.hasPermissions(gsa, Scope("https://www.googleapis.com/auth/drive.appdata"))) {
                requestDriveAccess()
            } else {
                var credential = GoogleAccountCredential.usingOAuth2(
                    activity,
                    listOf("https://www.googleapis.com/auth/drive.appdata")
                )

                if (gsa != null) {
                    // If gsa.account is null, null is passed as the account name.
                    credential.setSelectedAccountName(gsa.account?.name)
                }

                val driveOptions = Drive.Builder(
                    DriveServerTransport(), GsonFactory(), credential
                ).setApplicationName("appName").build()
                driveService = DriveServiceHelper(driveOptions)
                // Only onAccountReady is switched to the main thread; onDriveReady runs afterwards
                // back on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    callback.onAccountReady(gsa)
                }
                callback.onDriveReady(driveService!!)
            }
        }
    }

    /**
     * Returns the account's e-mail, not a token, and only when an account exists and holds the
     * Drive scope; otherwise it returns null.
     */
    fun getIdToken(): String? {
        val googleAccount = GoogleSignIn.getLastSignedInAccount(activity)
        val granted = GoogleSignIn.hasPermissions(googleAccount, Scope("https://www.googleapis.com/auth/drive.appdata"))
        return if (googleAccount != null && granted) {
            googleAccount.email
        } else {
            null
        }
    }

    fun login(onComplete: () -> Unit) {
        // The default sign-in options with the e-mail scope
        var signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        var client = GoogleSignIn.getClient(activity, signInOptions)
        // Signs the client out rather than in; onComplete is handed to the listener that runs when
        // this task completes.
        var task = client.signOut()
        // Completion listener runs on the main thread and is dropped when the activity stops
        task.addOnCompleteListener(activity, CallbackOnCompleteListener(onComplete))
    }

    fun requestDriveAccess() {
        // The default sign-in options with the Drive app data and e-mail scopes
        val driveScope = Scope("https://www.googleapis.com/auth/drive.appdata")
        // Unlike connectDrive's options, these also request the Drive scope, so the returned
        // account can pass its hasPermissions check.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(driveScope).requestEmail().build()
        val client = GoogleSignIn.getClient(activity, signInOptions)
        val signInIntent = client.signInIntent
        resultLauncherDrive.launch(signInIntent)
    }

    fun launchLogin(fragment: BackupPreferenceFragment) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Assigned inside the coroutine just before connectDrive, so callback is set by the
            // time connectDrive reads it.
            callback = fragment
            connectDrive()
        }
    }

    /**
     * launchLogin assigns a BackupPreferenceFragment as this, so that fragment must implement it.
     */
    interface LoginCallback {
        fun onAccountReady(account: GoogleSignInAccount?)
        fun onDriveReady(driveService: DriveServiceHelper)
        fun onFailure()
    }
}

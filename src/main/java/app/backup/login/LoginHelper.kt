package app.backup.login

import app.security.b1_2

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.h0_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.backup.DriveService
import app.settings.backup.BackupPreferenceFragment

import b5.n

import c6.k_2
import c6.q_2
import c6.y_2

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.api.services.drive.Drive

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginHelper(
    private val activity: FragmentActivity, private val resultLauncher: ActivityResultLauncher<Intent>, private val resultLauncherDrive: ActivityResultLauncher<Intent>
) {
    private lateinit var callback: LoginCallback
    private var driveService: DriveService? = null

    /**
     * Runs on the IO dispatcher from login(fragment), which assigns callback first; calling it
     * before then throws because callback is lateinit.
     */
    private suspend fun connectDrive() {

        // With no account the interactive sign-in runs; with an account lacking Drive app data
        // access, the Drive consent flow runs; only otherwise is a Drive client built and
        // reported.
        var gsa = d.b_2.j(activity)
        if (gsa == null) {
            // Copy the default sign-in options and add the extra scope
            val defaultOptions = GoogleSignInOptions.B
            HashSet<Scope>()
            HashMap<Int, Any>()
            n.h(defaultOptions)
            // The scopes are copied into a new set so the shared default options are never
            // changed.
            val scopes = HashSet<Scope>(defaultOptions.r)
            val serverAuthCodeRequested = defaultOptions.u
            val forceCodeForRefreshToken = defaultOptions.v
            val idTokenRequested = defaultOptions.t
            val serverClientId = defaultOptions.w
            val account = defaultOptions.s
            val hostedDomain = defaultOptions.x
            val extensions = GoogleSignInOptions.E(defaultOptions.y)
            val logSessionId = defaultOptions.z
            scopes.add(GoogleSignInOptions.C)
            // When scope F is present, scope E is dropped from the request.
            if (scopes.contains(GoogleSignInOptions.F)) {
                val redundantScope = GoogleSignInOptions.E
                if (scopes.contains(redundantScope)) {
                    scopes.remove(redundantScope)
                }
            }
            // Scope D is added only when an ID token is requested and either no account is preset
            // or scopes are already requested.
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.D)
            }
            val signInOptions = GoogleSignInOptions(
                3, ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested,
                forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId
            )

            val client = v4.a_2(activity, signInOptions)
            var signInIntent = client.d()
            // The result arrives through resultLauncher, not through callback, so neither callback
            // method runs on this path.
            resultLauncher.launch(signInIntent)
        } else {
            if (!d.b_2.l(gsa, Scope("https://www.googleapis.com/auth/drive.appdata", 1))) {
                requestDriveAccess()
            } else {
                var credential = n7.a_2.b(
                    activity,
                    h0_2.w("https://www.googleapis.com/auth/drive.appdata")
                )

                if (gsa != null) {
                    credential.s = gsa.h()?.name
                }

                val driveOptions = Drive.Builder(
                    t7.e_2(), w7.a_2(), credential
                ).setApplicationName("appName").build()
                driveService = DriveService(driveOptions)
                // onAccountReady runs on the main thread and finishes before onDriveReady, which
                // runs back on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    callback.onAccountReady(gsa)
                }
                // driveService was assigned just above, so the assertion holds here.
                callback.onDriveReady(driveService!!)
            }
        }
    }

    /**
     * Returns null unless an account is signed in and has been granted the Drive app data scope.
     */
    fun getIdToken(): String? {
        val googleAccount = d.b_2.j(activity)
        val granted = d.b_2.l(googleAccount, Scope("https://www.googleapis.com/auth/drive.appdata", 1))
        return if (googleAccount != null && granted) {
            googleAccount.t
        } else {
            null
        }
    }

    fun login(onComplete: () -> Unit) {
        // Copy the default sign-in options and add the extra scope
        val defaultOptions = GoogleSignInOptions.B
        HashSet<Scope>()
        HashMap<Int, Any>()
        n.h(defaultOptions)
        val scopes = HashSet<Scope>(defaultOptions.r)
        val serverAuthCodeRequested = defaultOptions.u
        val forceCodeForRefreshToken = defaultOptions.v
        val idTokenRequested = defaultOptions.t
        val serverClientId = defaultOptions.w
        val account = defaultOptions.s
        val hostedDomain = defaultOptions.x
        val extensions = GoogleSignInOptions.E(defaultOptions.y)
        val logSessionId = defaultOptions.z
        scopes.add(GoogleSignInOptions.C)
        if (scopes.contains(GoogleSignInOptions.F)) {
            val redundantScope = GoogleSignInOptions.E
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope)
            }
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.D)
        }
        var signInOptions = GoogleSignInOptions(
            3, ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested,
            forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId
        )
        var client = v4.a_2(activity, signInOptions)
        var task = client.e()
        // Completion listener runs on the main thread and is dropped when the activity stops
        val completeListener = q_2<Void>(k_2.a) { onComplete.invoke() }
        task.b.a(completeListener)
        val fragment = LifecycleCallback.b(activity)
        // The callback fragment is looked up by tag so repeated logins reuse one instance; it is
        // created only when absent.
        var fragment2 = (fragment as b1_2).x0(
            y_2::class.java, "TaskOnStopCallback"
        ) as y_2?
        if (fragment2 == null) {
            fragment2 = y_2(fragment)
        }
        // The listener list is guarded by its own lock; the weak reference lets the listener be
        // dropped with the activity.
        synchronized(fragment2.r) {
            fragment2.r.add(
                WeakReference(
                    completeListener
                )
            )
        }
        task.t()
    }

    /**
     * The result goes to resultLauncherDrive, keeping Drive consent results apart from plain
     * sign-in results.
     */
    fun requestDriveAccess() {
        // Copy the default sign-in options and add the Drive app data scope
        val defaultOptions = GoogleSignInOptions.B
        HashSet<Scope>()
        HashMap<Int, Any>()
        n.h(defaultOptions)
        val scopes = HashSet<Scope>(defaultOptions.r)
        val serverAuthCodeRequested = defaultOptions.u
        val forceCodeForRefreshToken = defaultOptions.v
        val idTokenRequested = defaultOptions.t
        val serverClientId = defaultOptions.w
        val account = defaultOptions.s
        val hostedDomain = defaultOptions.x
        val extensions = GoogleSignInOptions.E(defaultOptions.y)
        val logSessionId = defaultOptions.z
        val driveScope = Scope("https://www.googleapis.com/auth/drive.appdata", 1)
        scopes.add(driveScope)
        scopes.addAll(Arrays.asList(*arrayOf<Scope>()))
        scopes.add(GoogleSignInOptions.C)
        if (scopes.contains(GoogleSignInOptions.F)) {
            val redundantScope = GoogleSignInOptions.E
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope)
            }
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.D)
        }
        val signInOptions = GoogleSignInOptions(
            3, ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested,
            forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId
        )
        val client = v4.a_2(activity, signInOptions)
        val signInIntent = client.d()
        resultLauncherDrive.launch(signInIntent)
    }

    fun login(fragment: BackupPreferenceFragment) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Each call replaces callback, so only the latest fragment receives results.
            callback = fragment
            connectDrive()
        }
    }

    interface LoginCallback {
        fun onAccountReady(account: GoogleSignInAccount?)
        fun onDriveReady(driveService: DriveService)
        fun onFailure()
    }
}

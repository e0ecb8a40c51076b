package app.security;

import com.google.android.gms.common.ConnectionResult;

// Stand-in for Play services' connection failure listener (OnConnectionFailedListener).
public interface j_2 {
    void b(ConnectionResult result);
}

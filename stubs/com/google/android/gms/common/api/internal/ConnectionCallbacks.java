package app.security;

import android.os.Bundle;

// Stand-in for Play services' connection callbacks (ConnectionCallbacks): a() on connection.
public interface d_2 {
    void a(Bundle connectionHint);
}

package l5;

import android.content.Context;

// Stand-in for the Google Mobile Ads SDK's object that app.notes.NoteColorPalette's provider
// builds from a context; it keeps that context.
public final class xq2 {

    public final Context a;

    public xq2(Context context) {
        this.a = context;
    }
}

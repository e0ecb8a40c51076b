package f4;

import android.content.Context;

// Stand-in for the Google Mobile Ads SDK's request parcel sent to the ad manager: the request data
// with the requesting app's package.
public final class b4_2 {

    public final String a;
    public final k2_2 b;

    private b4_2(String packageName, k2_2 request) {
        this.a = packageName;
        this.b = request;
    }

    public static b4_2 a(Context context, k2_2 request) {
        return new b4_2(context.getPackageName(), request);
    }
}

package l5;

import android.content.Context;

// Stand-in for the Google Mobile Ads SDK's flag definitions, read through f4.r_2.d.c; with no
// server configuration here, each flag has its default value.
public final class vk {

    /** Whether app-open ads load on the background executor. */
    public static final vk O8 = new vk(Boolean.FALSE);
    /** Delay in ms before the next step once a javascript engine has loaded. */
    public static final vk b = new vk(1000);

    public final Object a;

    private vk(Object defaultValue) {
        this.a = defaultValue;
    }

    /** Makes the flags readable for this context; only defaults exist here. */
    public static void a(Context context) {
    }
}

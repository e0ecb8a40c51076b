/*
 * Attaches a suppressed exception directly through Throwable.addSuppressed unless the detected
 * Android SDK level is below 19, in which case it defers to the Kotlin base implementation. The
 * SDK level is read once, reflectively, when SdkVersion is initialized.
 */
package app.suppress;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

/**
 * Attaches suppressed exceptions through {@link Throwable#addSuppressed} unless running on an Android SDK below 19.
 */
public class SuppressionHelper extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer sdkInt = SdkVersion.sdkInt;
        // A null level counts as at least 19, so outside Android the direct call is used. For
        // example, 18 takes the super path, while 21 or null call addSuppressed.
        boolean isSdkAtLeast19 = !(sdkInt != null && sdkInt < 19);
        if (isSdkAtLeast19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;
        static {
            Integer result;
            try {
                // Reflection lets this run where android.os.Build is absent; any failure leaves
                // the level null.
                Object object = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                result = object instanceof Integer ? (Integer) object : null;
            } catch (Throwable e) {
                result = null;
            }
            // Non-positive or non-Integer values become null, which is treated like a recent SDK.
            sdkInt = result != null && result > 0 ? result : null;
        }
    }
}

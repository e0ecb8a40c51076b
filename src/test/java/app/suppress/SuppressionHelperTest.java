/*
 * Checks that SuppressionHelper.addSuppressed attaches the second throwable to the first's
 * suppressed list and throws NullPointerException when the second is null.
 */
package app.suppress;

import static org.junit.Assert.*;

import org.junit.Test;

public class SuppressionHelperTest {

    @Test
    public void suppressedExceptionsAreAttachedAndNullsRefused() {
        Throwable cause = new IllegalStateException("cause");
        Throwable exception = new RuntimeException("suppressed");
        SuppressionHelper helper = new SuppressionHelper();

        helper.addSuppressed(cause, exception);

        // The suppressed list holds exactly the one added exception.
        assertArrayEquals(new Throwable[] {exception}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> helper.addSuppressed(cause, null));
    }
}

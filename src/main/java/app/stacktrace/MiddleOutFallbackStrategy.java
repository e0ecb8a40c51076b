/*
 * Caps stack traces at 1024 elements. Traces already within the limit are returned as given.
 * Otherwise the configured strategies are tried in array order, and a ti1 instance is applied last
 * if the result is still over the limit.
 */
package app.stacktrace;

import l5.ti1;

public final class MiddleOutFallbackStrategy implements StackTraceTrimmingStrategy {

  public final StackTraceTrimmingStrategy[] trimmingStrategies;
  public final ti1 middleOutStrategy = new ti1();

  public MiddleOutFallbackStrategy(StackTraceTrimmingStrategy... trimmingStrategies) {
    this.trimmingStrategies = trimmingStrategies;
  }

  @Override
  public final StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] original) {
    if (original.length <= 1024) {
      return original;
    }

    // Try each trimmer until the trace fits, then fall back if it still does not
    StackTraceElement[] stackTrace = original;
    // The loop stops at the first strategy whose result fits. With no strategies, the trace goes
    // straight to the ti1 check.
    for (StackTraceTrimmingStrategy each : trimmingStrategies) {
      if (stackTrace.length <= 1024) {
        break;
      }
      stackTrace = each.getTrimmedStackTrace(original);
    }

    if (stackTrace.length > 1024) {
      stackTrace = middleOutStrategy.getTrimmedStackTrace(stackTrace);
    }

    return stackTrace;
  }
}

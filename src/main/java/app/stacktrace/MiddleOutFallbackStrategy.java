package app.stacktrace;

import l5.ti1;

public final class MiddleOutFallbackStrategy implements StackTraceTrimmingStrategy {

  public final StackTraceTrimmingStrategy[] q;
  public final ti1 r = new ti1();

  public MiddleOutFallbackStrategy(StackTraceTrimmingStrategy... q) {
    this.q = q;
  }

  @Override
  public final StackTraceElement[] d(StackTraceElement[] original) {
    // Traces of at most 1024 frames are returned untouched.
    if (original.length <= 1024) {
      return original;
    }

    // Try each trimmer until the trace fits, then fall back if it still does not
    StackTraceElement[] stackTrace = original;
    for (StackTraceTrimmingStrategy each : q) {
      if (stackTrace.length <= 1024) {
        break;
      }
      // Each trimmer gets the original trace, so a later result replaces an earlier one rather
      // than building on it.
      stackTrace = each.d(original);
    }

    if (stackTrace.length > 1024) {
      stackTrace = r.d(stackTrace);
    }

    return stackTrace;
  }
}

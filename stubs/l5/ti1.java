package l5;

/**
 * Stand-in for the ads SDK's fallback stack-trace trimmer (not served): keeps the first and the
 * last 512 frames of a longer trace, so the result holds at most 1024.
 */
public final class ti1 implements app.stacktrace.StackTraceTrimmingStrategy {

  @Override
  public final StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] trace) {
    if (trace.length <= 1024) {
      return trace;
    }
    StackTraceElement[] trimmed = new StackTraceElement[1024];
    System.arraycopy(trace, 0, trimmed, 0, 512);
    System.arraycopy(trace, trace.length - 512, trimmed, 512, 512);
    return trimmed;
  }
}

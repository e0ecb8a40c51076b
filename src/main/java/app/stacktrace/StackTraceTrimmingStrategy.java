package app.stacktrace;

public interface StackTraceTrimmingStrategy {

  /**
   * Maps one stack trace to another; MiddleOutFallbackStrategy tries several of these in turn.
   */
  StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] trace);
}

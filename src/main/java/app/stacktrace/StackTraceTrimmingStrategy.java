package app.stacktrace;

public interface StackTraceTrimmingStrategy {

  /**
   * Maps one stack trace to another; a_2 tries several of these in turn.
   */
  StackTraceElement[] d(StackTraceElement[] trace);
}

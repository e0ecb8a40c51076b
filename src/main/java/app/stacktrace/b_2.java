package app.stacktrace;

public interface b_2 {

  /**
   * Maps one stack trace to another; a_2 tries several of these in turn.
   */
  StackTraceElement[] d(StackTraceElement[] trace);
}

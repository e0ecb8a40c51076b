package y3;

/** Stand-in for the ads SDK's ad request and its builder (not served); the app sets nothing on it. */
public final class e_2 {

  public e_2(a_2 builder) {
  }

  /** The request builder. */
  public static final class a_2 {
  }
}

package d4;

/** Stand-in for the ads SDK's initialization-complete listener (not served). */
public interface b_2 {
  void a(a_2 status);
}

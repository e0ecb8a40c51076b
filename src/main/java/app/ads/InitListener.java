package app.ads;

/**
 * Receives the MobileAds initialization callback; the status is ignored.
 */
public final class InitListener implements d4.b_2 {
  @Override
  public final void a(d4.a_2 status) {
  }
}

/*
 * Sends two callback interfaces to one stored object: a() casts it to q_2, calls h() on its i
 * field and returns null, while b() ignores the ad it receives and only null-checks the stored
 * object.
 */
package app.ads;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import l5.sx;

import t3.q_2;

public final class CallbackAdapter implements m4.c_2.c_3, v3.b_2.a_2 {

  public final Object adapter;

  public CallbackAdapter(Object adapter) {
    this.adapter = adapter;
  }

  @Override
  public Object a() {
    ((q_2) adapter).i.h();
    return null;
  }

  @Override
  public void b(sx interstitialAd) {
    Objects.requireNonNull(adapter, "adapter");
    Intrinsics.checkNotNullParameter(adapter, "this$0");
  }
}

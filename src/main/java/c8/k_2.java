package c8;

import i8.g0_2;
import i8.h0_2;
import i8.y_2;

import j8.h_2;
import j8.o_2;
import j8.p0_2;
import j8.w_2;

import java.security.GeneralSecurityException;

import k8.q_2;

/**
 * Manager for envelope AEAD keys whose wrapping key is held remotely and named by a key URI.
 */
public final class k_2 extends b8.f_2 {
  public k_2() {
    super(
        g0_2.class,
        new b8.f_2.b_2(b8.a_2.class) {
          @Override
          public final Object a(Object o) throws GeneralSecurityException {
            g0_2 keyProto = (g0_2) o;
            String keyUri = keyProto.w().w();
            // The client is chosen by the key URI, and that same URI names the remote key it wraps
            // with.
            f8.b_2 client = b8.j_2.a(keyUri).a(keyUri);
            return new j_2(keyProto.w().v(), client);
          }
        });
  }

  @Override
  public final String a() {
    // Stored keys are matched to this manager by this exact type URL.
    return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
  }

  @Override
  public final y_2.b_2 d() {
    return y_2.b_2.REMOTE;
  }

  @Override
  public final void f(p0_2 key) throws GeneralSecurityException {
    q_2.c(((g0_2) key).x());
  }

  @Override
  public final p0_2 e(h_2 byteString) {
    return g0_2.z(byteString, o_2.a());
  }

  @Override
  public final b8.f_2.a_2<h0_2, g0_2> c() {
    return new b8.f_2.a_2(h0_2.class) {

      @Override
      public final void c(p0_2 format) {
      }

      @Override
      public final p0_2 b(h_2 byteString) {
        return h0_2.x(byteString, o_2.a());
      }

      @Override
      public final Object a(p0_2 format) {
        w_2.a_2 keyBuilder = g0_2.y();
        keyBuilder.k();
        g0_2.v((g0_2) keyBuilder.r, (h0_2) format);
        keyBuilder.k();
        g0_2.u((g0_2) keyBuilder.r);
        return (g0_2) keyBuilder.i();
      }
    };
  }
}

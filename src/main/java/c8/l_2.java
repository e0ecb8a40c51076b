package c8;

import i8.k0_2;
import i8.l0_2;
import i8.y_2;

import j8.h_2;
import j8.o_2;
import j8.p0_2;
import j8.w_2;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import k8.p;
import k8.q_2;
import k8.s_2;

public final class l_2 extends b8.f_2 {
  public l_2() {
    super(
        k0_2.class,
        new b8.f_2.b_2(b8.a_2.class) {
          @Override
          public final Object a(Object o) throws InvalidKeyException {
            k0_2 keyProto = (k0_2) o;
            // The raw key bytes go straight to the cipher; their length is checked in f, not here.
            return new s_2(keyProto.w().t());
          }
        });
  }

  @Override
  public final String a() {
    // Stored keys are matched to this manager by this exact type URL.
    return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
  }

  @Override
  public final y_2.b_2 d() {
    return y_2.b_2.SYMMETRIC;
  }

  @Override
  public final void f(p0_2 key) throws GeneralSecurityException {
    k0_2 keyProto = (k0_2) key;
    q_2.c(keyProto.x());
    // XChaCha20-Poly1305 takes a 256-bit key, so any length other than 32 bytes is rejected before
    // a primitive is built.
    if (keyProto.w().size() != 32) {
      throw new GeneralSecurityException(
          "invalid XChaCha20Poly1305Key: incorrect key length");
    }
  }

  @Override
  public final p0_2 e(h_2 byteString) {
    return k0_2.z(byteString, o_2.a());
  }

  @Override
  public final b8.f_2.a_2<l0_2, k0_2> c() {
    return new b8.f_2.a_2(l0_2.class) {

      @Override
      public final void c(p0_2 format) {
      }

      @Override
      public final p0_2 b(h_2 byteString) {
        return l0_2.u(byteString, o_2.a());
      }

      @Override
      public final Object a(p0_2 format) {
        w_2.a_2 keyBuilder = k0_2.y();
        keyBuilder.k();
        k0_2.u((k0_2) keyBuilder.r);
        // 32 fresh random bytes form the key value
        byte[] keyBytes = p.a(32);
        h_2.f_2 keyValue = h_2.j(keyBytes, 0, keyBytes.length);
        keyBuilder.k();
        k0_2.v((k0_2) keyBuilder.r, keyValue);
        return (k0_2) keyBuilder.i();
      }
    };
  }
}

/*
 * Plugs XChaCha20-Poly1305 keys into Tink's key-type machinery. keyFactory() creates a key from
 * fresh random bytes, parseKey reads a serialized key back, and validateKey checks the key's
 * version and length. getPrimitive then wraps the raw bytes in the cipher that does the
 * encrypting. createKey reads nothing from the format, so created keys differ only in their bytes.
 */
package app.crypto;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;

/**
 * A key is a version number plus 32 secret bytes. It is marked SYMMETRIC because the key bytes
 * travel inside the key itself.
 */
public final class XChaCha20Poly1305KeyManager extends KeyTypeManager<XChaCha20Poly1305Key> {
  public XChaCha20Poly1305KeyManager() {
    super(
        XChaCha20Poly1305Key.class,
        new PrimitiveFactory<Aead, XChaCha20Poly1305Key>(Aead.class) {
          @Override
          public final Aead getPrimitive(XChaCha20Poly1305Key keyProto) throws GeneralSecurityException {
            // The raw key bytes go straight to the cipher; their length is checked in validateKey,
            // not here.
            return new XChaCha20Poly1305(keyProto.getKeyValue().toByteArray());
          }
        });
  }

  @Override
  public final String getKeyType() {
    // Stored keys are matched to this manager by this exact type URL.
    return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
  }

  @Override
  public final int getVersion() {
    // New keys are created with this version, and validateKey rejects any key with a higher one.
    return 0;
  }

  @Override
  public final KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public final void validateKey(XChaCha20Poly1305Key keyProto) throws GeneralSecurityException {
    Validators.validateVersion(keyProto.getVersion(), getVersion());
    // XChaCha20-Poly1305 takes a 256-bit key, so any length other than 32 bytes is rejected before
    // a primitive is built.
    if (keyProto.getKeyValue().size() != 32) {
      throw new GeneralSecurityException(
          "invalid XChaCha20Poly1305Key: incorrect key length");
    }
  }

  @Override
  public final XChaCha20Poly1305Key parseKey(ByteString byteString) throws InvalidProtocolBufferException {
    // With the empty extension registry, only the message's own fields are parsed.
    return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public final KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> keyFactory() {
    return new KeyTypeManager.KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {

      @Override
      public final void validateKeyFormat(XChaCha20Poly1305KeyFormat format) {
      }

      @Override
      public final XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
        return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public final XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat format) {
        XChaCha20Poly1305Key.Builder keyBuilder = XChaCha20Poly1305Key.newBuilder();
        keyBuilder.setVersion(getVersion());
        // 32 fresh random bytes form the key value
        byte[] keyBytes = Random.randBytes(32);
        // copyFrom copies the bytes into an immutable ByteString, so later writes to keyBytes
        // would not reach the key.
        ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        keyBuilder.setKeyValue(keyValue);
        return keyBuilder.build();
      }
    };
  }
}

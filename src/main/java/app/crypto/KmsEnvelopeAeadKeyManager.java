/*
 * Connects envelope-encryption keys to Tink's key-type machinery. keyFactory() builds a key that
 * holds only parameters, a remote key URI and a data-key template. parseKey and validateKey read
 * stored keys back, and getPrimitive turns a key into an Aead that encrypts each message under a
 * fresh data key and wraps that data key with the remote Aead. The key itself holds no secret
 * bytes, which is why its material type is REMOTE.
 */
package app.crypto;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.aead.KmsEnvelopeAead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

/**
 * Manager for envelope AEAD keys whose wrapping key is held remotely and named by a key URI.
 */
public final class KmsEnvelopeAeadKeyManager extends KeyTypeManager<KmsEnvelopeAeadKey> {
  public KmsEnvelopeAeadKeyManager() {
    super(
        KmsEnvelopeAeadKey.class,
        new PrimitiveFactory<Aead, KmsEnvelopeAeadKey>(Aead.class) {
          @Override
          public final Aead getPrimitive(KmsEnvelopeAeadKey keyProto) throws GeneralSecurityException {
            // The client lookup below fails with GeneralSecurityException when no registered KMS
            // client accepts this URI.
            String keyUri = keyProto.getParams().getKekUri();
            // The client is chosen by the key URI, and that same URI names the remote key it wraps
            // with.
            Aead client = KmsClients.get(keyUri).getAead(keyUri);
            // The data-key template decides which cipher encrypts each message, and a new data key
            // of that type is generated for every encryption.
            return new KmsEnvelopeAead(keyProto.getParams().getDekTemplate(), client);
          }
        });
  }

  @Override
  public final String getKeyType() {
    // Stored keys are matched to this manager by this exact type URL.
    return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
  }

  @Override
  public final int getVersion() {
    // Version 0 is the only one validateKey accepts; a stored key with a higher version is
    // rejected.
    return 0;
  }

  @Override
  public final KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.REMOTE;
  }

  @Override
  public final void validateKey(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
    Validators.validateVersion(key.getVersion(), getVersion());
  }

  @Override
  public final KmsEnvelopeAeadKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
    return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public final KeyTypeManager.KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey> keyFactory() {
    return new KeyTypeManager.KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey>(KmsEnvelopeAeadKeyFormat.class) {

      // No format is rejected here. A bad URI only shows up later, when getPrimitive looks up its
      // client.
      @Override
      public final void validateKeyFormat(KmsEnvelopeAeadKeyFormat format) {
      }

      @Override
      public final KmsEnvelopeAeadKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
        return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public final KmsEnvelopeAeadKey createKey(KmsEnvelopeAeadKeyFormat format) {
        // The whole format is copied in as the key's params, so the key and its format carry the
        // same URI and template.
        return KmsEnvelopeAeadKey.newBuilder().setParams(format).setVersion(getVersion()).build();
      }
    };
  }
}

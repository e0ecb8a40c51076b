/*
 * Checks two Tink key managers. First it covers XChaCha20-Poly1305 key creation, validation and
 * encryption. Then it builds a KMS envelope key whose wrapping key comes from a fake KmsClient and
 * whose data keys use XChaCha20-Poly1305. Both round trips encrypt and decrypt the same text with
 * the same associated data.
 */
package app.crypto;

import static org.junit.Assert.*;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KmsClient;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.junit.Test;

public class KeyManagersTest {

    private static final byte[] TEXT = "secret note".getBytes(StandardCharsets.UTF_8);
    private static final byte[] AD = "ad".getBytes(StandardCharsets.UTF_8);

    private static XChaCha20Poly1305Key newXChaChaKey() throws GeneralSecurityException {
        return new XChaCha20Poly1305KeyManager().keyFactory().createKey(XChaCha20Poly1305KeyFormat.getDefaultInstance());
    }

    @Test
    public void xChaChaKeysAreNew32ByteKeysThatEncryptAndDecrypt() throws Exception {
        XChaCha20Poly1305KeyManager manager = new XChaCha20Poly1305KeyManager();
        XChaCha20Poly1305Key key = newXChaChaKey();
        manager.validateKey(key);
        assertEquals(32, key.getKeyValue().size());
        // Two keys made from the same default format must differ, so creation draws fresh random
        // bytes each time.
        assertNotEquals(key.getKeyValue(), newXChaChaKey().getKeyValue());

        Aead aead = manager.getPrimitive(key, Aead.class);
        assertArrayEquals(TEXT, aead.decrypt(aead.encrypt(TEXT, AD), AD));

        // A 16-byte value is half the required 32, so validateKey must reject it.
        XChaCha20Poly1305Key shortKey = key.toBuilder().setKeyValue(ByteString.copyFrom(new byte[16])).build();
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(shortKey));
    }

    @Test
    public void envelopeKeyWrapsWithTheRemoteKeyNamedByItsUri() throws Exception {
        String uri = "test-kms://notes-key";
        Aead remote = new XChaCha20Poly1305KeyManager().getPrimitive(newXChaChaKey(), Aead.class);
        // KmsClients is a global list, so this fake stays registered for the rest of the run. It
        // answers only for this uri and returns a local XChaCha20-Poly1305 AEAD as the wrapping
        // key.
        KmsClients.add(new KmsClient() {
            @Override public boolean doesSupport(String keyUri) { return uri.equals(keyUri); }
            @Override public KmsClient withCredentials(String path) { return this; }
            @Override public KmsClient withDefaultCredentials() { return this; }
            @Override public Aead getAead(String keyUri) { return remote; }
        });
        XChaCha20Poly1305KeyManager dekManager = new XChaCha20Poly1305KeyManager();
        // The envelope manager builds data keys from the template through Registry, so the
        // XChaCha20-Poly1305 manager must be registered first, with new keys allowed.
        Registry.registerKeyManager(dekManager, true);
        // RAW means the data key's ciphertext carries no Tink key-id prefix.
        KeyTemplate dek = KeyTemplate.newBuilder().setTypeUrl(dekManager.getKeyType())
                .setValue(XChaCha20Poly1305KeyFormat.getDefaultInstance().toByteString())
                .setOutputPrefixType(OutputPrefixType.RAW).build();
        KmsEnvelopeAeadKeyFormat format = KmsEnvelopeAeadKeyFormat.newBuilder().setKekUri(uri).setDekTemplate(dek).build();

        KmsEnvelopeAeadKeyManager manager = new KmsEnvelopeAeadKeyManager();
        KmsEnvelopeAeadKey key = manager.keyFactory().createKey(format);
        manager.validateKey(key);
        Aead aead = manager.getPrimitive(key, Aead.class);

        assertArrayEquals(TEXT, aead.decrypt(aead.encrypt(TEXT, AD), AD));
    }
}

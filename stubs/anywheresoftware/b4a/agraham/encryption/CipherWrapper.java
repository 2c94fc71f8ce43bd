// Stand-in for the B4A library class anywheresoftware.b4a.agraham.encryption.CipherWrapper: decryption with javax.crypto, keys and message digests.
package anywheresoftware.b4a.agraham.encryption;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
    private Cipher cipher;
    private byte[] iv;

    /** transformation: e.g. "DES/CBC/PKCS5Padding". */
    public void Initialize(String transformation) throws GeneralSecurityException {
        cipher = Cipher.getInstance(transformation);
    }

    public void setInitialisationVector(byte[] value) {
        iv = value;
    }

    public byte[] Decrypt(byte[] data, Key key, boolean useIV) throws GeneralSecurityException {
        if (useIV)
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        else
            cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** Makes secret keys of one algorithm. */
    public static class KeyGeneratorWrapper {
        private String algorithm;
        private Key key;

        public void Initialize(String algorithm) {
            this.algorithm = algorithm;
        }

        public void KeyFromBytes(byte[] bytes) {
            key = new SecretKeySpec(bytes, algorithm);
        }

        public Key getKey() {
            return key;
        }
    }

    public static class MessageDigestWrapper {
        public byte[] GetMessageDigest(byte[] data, String algorithm) throws GeneralSecurityException {
            return MessageDigest.getInstance(algorithm).digest(data);
        }
    }
}

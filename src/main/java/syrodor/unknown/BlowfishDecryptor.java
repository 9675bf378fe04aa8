/*
 * Decrypts hex-encoded Blowfish ciphertext in ECB mode with PKCS5 padding, using a key held as hex
 * text. HexDecoder turns both the key and the ciphertext into bytes. The plaintext is built with
 * the platform default charset, and any failure returns null instead of throwing.
 */
package syrodor.unknown;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish decryption.
 */
public final class BlowfishDecryptor {


    /**
     * Decrypts a Blowfish-encrypted string.
     */
    public static String decrypt(String cipherText) {

        String key = "REPLACE_WITH_HEX_KEY";
        String ret = null;
        Cipher cipher = null;

        try {
            // If the runtime has no provider for this transformation, the method returns null.
            cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        } catch (Exception e) {
            return null;
        }
        
        try {
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(HexDecoder.decode(key),"Blowfish"));
        } catch (InvalidKeyException | IllegalArgumentException e) {
            return null;
        }

        // Blowfish works on 8-byte blocks. Ciphertext whose length is not a multiple of 8 throws
        // IllegalBlockSizeException, and a wrong key usually throws BadPaddingException. Both
        // return null.
        try {
            ret = new String(cipher.doFinal(HexDecoder.decode(cipherText)));
        } catch (IllegalStateException | IllegalArgumentException ePaddingError) {
            return null;
        } catch (IllegalBlockSizeException eBlockSizeError) {
            return null;
        } catch (BadPaddingException ePaddingError) {
            return null;
        }
        return ret;
    }
}

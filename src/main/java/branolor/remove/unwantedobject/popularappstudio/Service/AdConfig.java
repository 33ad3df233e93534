/*
 * Holds the ad placement IDs and the service and image addresses used across the package, and
 * turns the stored Base64 ciphertexts into those addresses. decryptString decodes the text and
 * builds a 16-byte key with toAesKey. It then hands both to aesDecrypt, which runs AES in CBC mode
 * with PKCS5 padding. apiUrl and imageBaseUrl start empty and hold decrypted values only after a
 * caller stores them.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdConfig {

    public static String nativeAdId =  "YOUR_NATIVE_PLACEMENT_ID";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String bannerAdId = "YOUR_BANNER_PLACEMENT_ID";

    /** Set while the remover screen is open, so the exit dialog closes it as well. */
    public static boolean removerOpen;

    /**
     * Callers test isEmpty() on this to decide whether decryption still has to run.
     */
    public static String apiUrl = "";
    /**
     * Prefix joined to the logo and banner file names from the service reply, so it must be filled
     * before that reply is parsed.
     */
    public static String imageBaseUrl = "";

    public static String encryptedApiUrl = "uJh2F3O3iTU9N8cgdvzAyyfZMS+4z2/TKU0Z6hlpupF8bfpDFeGeiT0CPYTo7/+fCpyEuY36za0gwqmt5MmN7g==";
    public static String encryptedImageBaseUrl = "uJh2F3O3iTU9N8cgdvzAyyfZMS+4z2/TKU0Z6hlpupGBEq0SJDAHqhv+1un/yp5TUq1Ib8sOfqjPsvCQ4fNnaQ==";

    // Decodes the Base64 input and decrypts it; the derived key is also used as IV
    public static String decryptString(String input, String decryptionKey) throws
            UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] encryptedData = Base64.decode(input, Base64.DEFAULT);
        byte[] key = toAesKey(decryptionKey);
        byte[] iv = key;
        return new String(aesDecrypt(encryptedData, key, iv), "UTF-8");
    }

    // Copies the UTF-8 bytes of the string into a zero-padded 16-byte key
    private static byte[] toAesKey(String keyString) throws UnsupportedEncodingException {
        // The result is always an AES-128 key. A 20-byte string keeps only its first 16 bytes, and
        // a 3-byte string gives those 3 bytes followed by 13 zero bytes.
        byte[] keyBytes = new byte[16];
        byte[] stringBytes = keyString.getBytes("UTF-8");
        System.arraycopy(stringBytes, 0, keyBytes, 0, Math.min(stringBytes.length, keyBytes.length));
        return keyBytes;
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key, byte[] iv) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES-CBC needs a 16-byte IV, or init throws InvalidAlgorithmParameterException. doFinal
        // removes the PKCS5 padding, and a wrong key typically fails there with
        // BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

}

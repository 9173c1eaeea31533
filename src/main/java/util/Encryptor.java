package util;

import java.util.Base64;

/**
 * Overly complex encryption/decryption.
 *
 */
public final class Encryptor {

    // Private constructor
    private Encryptor() {

    }

    // Encode Methods
    /**
     * Takes an overly complex combination of the Base64 algorithm
     * and a doubly slanted Caesar shift to encrypt the data.
     *
     * @param bytes The bytes to encrypt.
     *
     * @return The encrypted bytes.
     */
    public static byte[] encrypt(final byte[] bytes) {
        // Two Base64 passes grow the size twice: 3 input bytes become 4, then 8.
        byte[] encBytes = Base64.getEncoder().encode(bytes);
        byte[] newEncBytes = new byte[encBytes.length];

        for (int i = 0; i < encBytes.length; ++i) {
            // Base64 output is ASCII up to 'z' (122), so adding 1 never wraps the byte. decrypt
            // subtracts it between its two decodes.
            newEncBytes[i] = (byte) (encBytes[i] + 1);
        }

        return Base64.getEncoder().encode(newEncBytes);
    }

    /**
     * Takes an overly complex combination of the Base64 algorithm
     * and a doubly slanted Caesar shift to encrypt the data.
     *
     * @param text The text to encode.
     *
     * @return The encoded text.
     */
    public static String encrypt(final String text) {

        String encoded = Base64.getEncoder().encodeToString(text.getBytes());

        char[] chars = new char[encoded.length()];

        for (int i = 0; i < chars.length; ++i) {
            // The shift grows with position: "AB" encodes to "QUI=", which becomes "RWLA" after
            // shifts of 1 to 4.
            chars[i] = (char) (encoded.charAt(i) + (i + 1));
        }

        // getBytes here and in decrypt uses the platform default charset, so both sides must run
        // under the same one.
        return Base64.getEncoder().encodeToString(new String(chars).getBytes());
    }

    /**
     * Decrypts the byte array using the overly complex combination
     * of the Base64 algorithm and a doubly slanted Caesar shift
     * in reverse. To ensure that data could actually be decrypted.
     *
     * @param bytes The bytes to decrypt.
     *
     * @return The decoded bytes.
     */
    public static byte[] decrypt(final byte[] bytes) {
        byte[] decBytes = Base64.getDecoder().decode(bytes);
        byte[] newDecBytes = new byte[decBytes.length];

        for (int i = 0; i < decBytes.length; ++i) {
            newDecBytes[i] = (byte) (decBytes[i] - 1);
        }

        return Base64.getDecoder().decode(newDecBytes);
    }

    /**
     * Decrypts the string using the overly complex combination
     * of the Base64 algorithm and a doubly slanted Caesar shift
     * in reverse. To ensure that data could actually be decrypted.
     *
     * @param text The text to decode.
     *
     * @return The decoded text.
     */
    public static String decrypt(final String text) {

        String decoded = new String(Base64.getDecoder().decode(text.getBytes()));

        char[] chars = new char[decoded.length()];

        for (int i = 0; i < chars.length; ++i) {
            // Must mirror the i + 1 shift in encrypt exactly, position for position.
            chars[i] = (char) (decoded.charAt(i) - (i + 1));
        }

        return new String(Base64.getDecoder().decode(new String(chars).getBytes()));
    }

}

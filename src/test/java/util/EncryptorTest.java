/*
 * Round-trip checks for both encrypt and decrypt overloads, String and byte[], and a check that
 * encrypted text differs from the plain text.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class EncryptorTest {

    @Test
    void encryptedTextAndBytesDecryptToTheOriginal() {
        String text = "Umaru Doma: 20 anime";
        String encrypted = Encryptor.encrypt(text);
        assertNotEquals(text, encrypted);
        assertEquals(text, Encryptor.decrypt(encrypted));

        byte[] bytes = text.getBytes();
        // The comparison is byte for byte, so the charset getBytes uses does not matter.
        assertArrayEquals(bytes, Encryptor.decrypt(Encryptor.encrypt(bytes)));
    }
}

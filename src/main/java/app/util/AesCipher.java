/*
 * Decrypts and encrypts byte arrays with AES. The UTF-8 bytes of the password string are used
 * directly as the key, so the password must encode to a key length the AES provider accepts. CBC
 * decryption takes the IV either as a separate argument or from the first 16 bytes of the input,
 * while the ECB calls use no IV. Every decrypt path ends in doDecrypt, which joins algorithm, mode
 * and padding into the transformation string and initialises the cipher with or without a
 * parameter spec.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

  /**
   * Treats the first 16 bytes as the IV and the rest as ciphertext, decrypted with PKCS5 padding.
   * For example, a 48-byte input gives an IV from bytes 0 to 15 and 32 bytes of ciphertext. Input
   * shorter than 16 bytes returns null instead of throwing.
   */
  public static byte[] decryptWithIvPrefix( byte[] encryptedBytes, String password ) throws GeneralSecurityException {
    if ( encryptedBytes.length < 16 ) {
      return null;  // too short to hold the IV
    }
    byte[] iv = Arrays.copyOf( encryptedBytes, 16 );
    return decryptCbc( Arrays.copyOfRange( encryptedBytes, 16, encryptedBytes.length ), password, iv, "PKCS5Padding" );
  }

  public static byte[] decryptCbc( byte[] encryptedBytes, String password, byte[] iv, String paddingScheme )
    throws GeneralSecurityException {
    return doDecrypt( "AES", "CBC", paddingScheme, encryptedBytes, password, new IvParameterSpec( iv ) );
  }

  public static byte[] decryptEcb( byte[] encryptedBytes, String password ) throws GeneralSecurityException {
    return decryptEcbWithPadding( encryptedBytes, password, "PKCS5Padding" );
  }

  public static byte[] decryptEcbWithPadding( byte[] encryptedBytes, String password, String paddingScheme )
    throws GeneralSecurityException {
    return doDecryptEcb( "AES", "ECB", paddingScheme, encryptedBytes, password );
  }

  public static byte[] encryptEcb( byte[] decryptedBytes, String password )
    throws GeneralSecurityException, UnsupportedEncodingException {
    return encryptEcbWithPadding( decryptedBytes, password, "PKCS5Padding" );
  }

  /**
   * paddingScheme is appended to "AES/ECB/" exactly as given, so a name the provider does not know
   * makes Cipher.getInstance throw.
   */
  public static byte[] encryptEcbWithPadding( byte[] decryptedBytes, String password, String paddingScheme )
    throws GeneralSecurityException, UnsupportedEncodingException {
    SecretKeySpec keySpec = new SecretKeySpec( password.getBytes( "UTF-8" ), "AES" );
    Cipher cipher = Cipher.getInstance( "AES/ECB/" + paddingScheme );
    cipher.init( Cipher.ENCRYPT_MODE, keySpec );
    return cipher.doFinal( decryptedBytes );
  }

  private static byte[] doDecryptEcb( String algorithm, String mode, String paddingScheme, byte[] encryptedBytes,
    String password ) throws GeneralSecurityException {
    return doDecrypt( algorithm, mode, paddingScheme, encryptedBytes, password, null );
  }

  /**
   * decryptSpec is null on the ECB path, which needs no IV, and holds an IvParameterSpec on the
   * CBC path. Provider errors, such as a bad key length or bad padding, propagate as
   * GeneralSecurityException.
   */
  private static byte[] doDecrypt( String algorithm, String mode, String paddingScheme, byte[] encryptedBytes,
    String password, AlgorithmParameterSpec decryptSpec )
    throws GeneralSecurityException {
    SecretKeySpec keySpec = null;
    try {
      keySpec = new SecretKeySpec( password.getBytes( "UTF-8" ), "AES" );
    } catch ( UnsupportedEncodingException uee ) {
      // UTF-8 is always supported
    }
    Cipher cipher = Cipher.getInstance( algorithm + "/" + mode + "/" + paddingScheme );
    if ( null == decryptSpec ) {
      cipher.init( Cipher.DECRYPT_MODE, keySpec );
    } else {
      cipher.init( Cipher.DECRYPT_MODE, keySpec, decryptSpec );
    }
    return cipher.doFinal( encryptedBytes );
  }

}

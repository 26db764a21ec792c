package com.sap.mbs.core.util;

import java.io.UnsupportedEncodingException;

/**
 * Re-encoding arrays and strings.
 *
 */
public final class EncodingUtils {
  /**
   * Re-encode the array from sourceEncoding to targetEncoding.<br>
   * This will basically swap values of strings with the re-encoded strings.
   * 
   * @param strings Array containing strings to be re-encoded.
   * @param sourceEncoding Encoding of the strings.
   * @param targetEncoding Encoding in which the strings must be re-encoded.
   * @exception UnsupportedEncodingException If either sourceEncoding or targetEncoding are not recognized.
   */
  public static final void convert(String[] strings, String sourceEncoding, String targetEncoding) throws UnsupportedEncodingException {
    // Elements are replaced in place in the caller's array; a null element throws
    // NullPointerException.
    for(int i=0; i<strings.length; i++) {
      strings[i] = convert(strings[i], sourceEncoding, targetEncoding);
    }
  }

  /**
   * Re-encode the given string from sourceEncoding to targetEncoding.
   * @param string String to be re-encoded.
   * @param sourceEncoding Encoding of the string.
   * @param targetEncoding Encoding in which the string must be re-encoded.
   * @exception UnsupportedEncodingException If either sourceEncoding or targetEncoding are not recognized.
   */
  public static final String convert(String string, String sourceEncoding, String targetEncoding) throws UnsupportedEncodingException {
    // Encodes with sourceEncoding, then decodes with targetEncoding: "é" as UTF-8 gives two bytes,
    // which read as ISO-8859-1 become "Ã©".
    return new String(string.getBytes(sourceEncoding), targetEncoding);
  }
};

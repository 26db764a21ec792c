package com.sap.mbs.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Utility class for exception handling.
 *
 */
public final class ExceptionUtils {
  /**
   * Return a string version of the given exception's stack trace.
   * 
   * @param ex Exception to be trated.
   * @return Complete exception stack trace for the given execption.
   */
  public static final String getStackTrace(Throwable ex) {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    // Closing the PrintWriter flushes its buffer into the StringWriter before the text is read;
    // causes are printed too.
    ex.printStackTrace(printWriter);
    printWriter.close();
    return stringWriter.toString();
  }
};

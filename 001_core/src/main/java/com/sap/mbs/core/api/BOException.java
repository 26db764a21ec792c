/*
 * Checked exception that carries only a message; it is declared by WritableBO.write.
 */
package com.sap.mbs.core.api;

public class BOException extends Exception {
  
  public BOException(String pMessage) {
    super(pMessage);
  }
}

/*
 * Stand-in for the mobile client's sync store API (not available outside the client): a decimal
 * number with a fixed total length and number of decimals.
 */
package com.sap.ip.me.api.smartsync;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FixedDecimal {
  private final BigDecimal value;

  public FixedDecimal(String value, int length, int decimals) {
    this.value = new BigDecimal(value.trim()).setScale(decimals, RoundingMode.HALF_UP);
  }

  public String toString() {
    return value.toPlainString();
  }
}

/*
 * Object that can persist itself and reports failure as a BOException.
 */
package com.sap.mbs.core.bo;

import com.sap.mbs.core.api.BOException;

public interface WritableBO {
  public void write() throws BOException;
}

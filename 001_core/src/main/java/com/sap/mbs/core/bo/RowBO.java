/*
 * Business object backed by a SmartSync Row, which can be read and replaced.
 */
package com.sap.mbs.core.bo;

import com.sap.ip.me.api.smartsync.Row;
import com.sap.mbs.core.api.BusinessObject;

public interface RowBO extends BusinessObject {
  public Row getRow();
  public void setRow(Row pRow);
}

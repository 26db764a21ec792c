/*
 * Base for business objects that wrap a SmartSync Row: key and field reads go to the row, and the
 * row's sync BO status is translated into the BusinessObject status flags. setRow must be called
 * before getKey or getField, because both of them dereference the row.
 */
package com.sap.mbs.core.bo;

import com.sap.ip.me.api.smartsync.FieldDescriptor;
import com.sap.ip.me.api.smartsync.FixedDecimal;
import com.sap.ip.me.api.smartsync.Row;
import com.sap.ip.me.api.smartsync.StatusType;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class AbstractBO implements RowBO {
  /**
   * Default values for each field type; getField falls back to DEF_STRING.
   */
  public static final String DEF_STRING = "";
  public static final Integer DEF_INTEGER = new Integer(0);
  public static final FixedDecimal DEF_DECIMAL = new FixedDecimal("0", 1, 1);
  public static final Calendar DEF_CALENDAR = new GregorianCalendar(0, 0, 0, 0, 0, 0);
  
  protected AbstractBO() {
    ;
  }
  
  protected Row row = null;
  
  public Row getRow() {
    return row;
  }

  public void setRow(Row pRow) {
    row = pRow;
  }

  public String getKey() {
    return row.getKey();
  }

  public Object getField(String pName) {
    // An unknown field name yields DEF_STRING instead of null or an exception.
    Object value = DEF_STRING;
    FieldDescriptor field = row.getRowDescriptor().getFieldDescriptor(pName);
    if (field != null) {
      value = row.getFieldValue(field);
    }
    return value;
  }
  
  public int getSyncStatus() {
    // The status stays STATUS_INITIAL when the row's status matches none of the four types, or
    // when reading it throws, for example when no row is set.
    int status = STATUS_INITIAL;
    try {
      StatusType type = row.getSyncBo().getStatus();
      if (type  == StatusType.GLOBAL) {
        status = STATUS_GLOBAL;
        
      } else if (type == StatusType.LOCAL) {
        status = STATUS_LOCAL;

      } else if (type == StatusType.UNLINKED) {
        status = STATUS_UNLINKED;

      } else if (type == StatusType.IN_SYNC) {
        status = STATUS_IN_SYNC;
      }

    } catch (Exception exc) {
      ;
    }

    return status;
  }
}

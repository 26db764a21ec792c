/*
 * Marker interface that declares no methods.
 */
package com.sap.mbs.core.bo;

public interface RowBOManager {
  ;
}

package com.sap.mbs.core.control;

import com.sap.mbs.core.api.Component;
import com.sap.mbs.core.api.ViewInfo;

/**
 * Load configuration data for the given view.
 *
 */
public interface ViewInfoLoader {
  /**
   * Load the configuration data for the view designated by viewId.
   * The configuration data is provided by ViewInfo.
   * @param viewId Name of the view
   * @return Object containing configuration data.
   */
  public ViewInfo load(Component component, String viewId);
}

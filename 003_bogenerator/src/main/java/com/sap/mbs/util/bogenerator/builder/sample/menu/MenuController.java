/*
 * Generates the menu sample by running six builders in a fixed order: include files, properties,
 * configuration, JSP, view and Java sources. The four builders that take the TopItemsList all get
 * the same instance from list_.
 */
package com.sap.mbs.util.bogenerator.builder.sample.menu;

import com.sap.mbs.util.bogenerator.builder.sample.api.TopItemsList;
import com.sap.mbs.util.bogenerator.builder.sample.menu.configure.ConfigureBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.menu.inc.IncBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.menu.java.JavaBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.menu.jsp.JspBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.menu.properties.PropertiesBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.menu.view.ViewBuilder;

public class MenuController {

	private TopItemsList list_ = null;
	
	public MenuController(TopItemsList list) {
		list_ = list;
	}

	/**
	 * The catch only rethrows. A failure in ConfigureBuilder, for example, comes after IncBuilder
	 * and PropertiesBuilder have already run, and JSP, view and Java generation are skipped.
	 */
	public void execute() throws Exception {
		
		try {
			IncBuilder IncBuilder = new IncBuilder();
			IncBuilder.create();
			
			PropertiesBuilder PropertiesBuilder = new PropertiesBuilder();
			PropertiesBuilder.create();
			
			ConfigureBuilder ConfigureBuilder = new ConfigureBuilder(list_);
			ConfigureBuilder.create();
			
			JspBuilder JspBuilder = new JspBuilder(list_);
			JspBuilder.create();
			
			ViewBuilder ViewBuilder = new ViewBuilder(list_);
			ViewBuilder.create();
			
			JavaBuilder JavaBuilder = new JavaBuilder(list_);
			JavaBuilder.create();
						
		} catch (Exception e) {
			throw e;
		}
		
	}
	
}

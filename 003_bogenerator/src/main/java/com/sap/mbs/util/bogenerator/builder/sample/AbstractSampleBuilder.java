/*
 * Base for sample builders: the constructor stores the Top row and its ItemList, and
 * setBuildHelper wraps a class builder in a new BuildHelper, which stays null until that call.
 */
package com.sap.mbs.util.bogenerator.builder.sample;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;

public abstract class AbstractSampleBuilder {

	public Top top_ = null;
	public ItemList list_ = null;
	public BuildHelper helper_ = null;

	public AbstractSampleBuilder(Top top, ItemList list) throws Exception {
		top_ = top;
		list_ = list;
	}

    public void setBuildHelper(IClassBuilder classBuilder) {
        helper_ = new BuildHelper(classBuilder);
    }
	
}

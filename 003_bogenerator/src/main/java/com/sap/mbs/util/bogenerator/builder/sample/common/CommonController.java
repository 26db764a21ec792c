package com.sap.mbs.util.bogenerator.builder.sample.common;

import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.common.java.JavaBuilder;

/**
 * Generates the classes that the list and detail screens of one Top share: their abstract
 * controller, the component and the custom class.
 */
public class CommonController {
    private Top      top_  = null;
    private ItemList list_ = null;

    public CommonController(Top top, ItemList list) {
        top_  = top;
        list_ = list;
    }

    public void execute() throws Exception {
        try {
            JavaBuilder javaBuilder = new JavaBuilder(top_, list_);
            javaBuilder.create();
        } catch(Exception e) {
            throw e;
        }
    }
}

package com.sap.mbs.util.bogenerator.builder.sample.detail;

import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.detail.java.JavaBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.detail.jsp.JspBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.detail.view.ViewBuilder;

/**
 * Generates the detail screen for one Top and its Items. That means controller classes, JSPs and
 * views.
 */
public class DetailController {
    private Top      top_  = null;
    private ItemList list_ = null;

    public DetailController(Top top, ItemList list) {
        top_  = top;
        list_ = list;
    }

    /**
     * Order is Java, JSP, then view, as for the list screen.
     */
    public void execute() throws Exception {
        try {
            JavaBuilder javaBuilder = new JavaBuilder(top_, list_);
            javaBuilder.create();
            JspBuilder jspBuilder = new JspBuilder(top_, list_);
            jspBuilder.create();
            ViewBuilder viewBuilder = new ViewBuilder(top_, list_);
            viewBuilder.create();
        } catch(Exception e) {
            throw e;
        }
    }
}

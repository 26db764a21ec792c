/*
 * Generates every artifact of the list screens by running the Java, JSP and view builders, in that
 * order, on the same Top and ItemList given to the constructor.
 */
package com.sap.mbs.util.bogenerator.builder.sample.list;

import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.list.java.JavaBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.list.jsp.JspBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.list.view.ViewBuilder;

public class ListController {

    private Top      top_  = null;
    private ItemList list_ = null;
    
    public ListController(Top top, ItemList list) {
        top_  = top;
        list_ = list;
    }
    
    /**
     * 一覧画面の各classを生成する
     * 
     */
    public void execute() throws Exception {
        
        try {
            // Each builder is created just before use; an exception from one stops the later ones
            // and is passed on unchanged.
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

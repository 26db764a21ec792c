/*
 * Generates the sample menu's two JSP pages from text templates. create first renders index.txt
 * with the menu component name and saves it. It then renders Menu.txt with one block built from
 * every Top in the list. Both inner builders are non-static, so they use the outer BuildHelper and
 * list set in the constructor, and each builder has its own params table inherited from Builder.
 * An exception while building the index propagates before the menu step runs, so no menu page is
 * written in that case.
 */
package com.sap.mbs.util.bogenerator.builder.sample.menu.jsp;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.api.TopItemsList;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

public class JspBuilder implements IClassBuilder {
    private BuildHelper helper_ = null;
    private TopItemsList list_ = null;
    
    /**
     * Keeps the list for create and builds the helper with this builder, so it exists before any
     * inner builder uses it.
     */
    public JspBuilder(TopItemsList tiList) throws Exception {
        super();
        list_ = tiList;
        helper_ =   new BuildHelper(this);
    }
    
    public void create() throws Exception {
        try {
            IndexBuilder indexBuilder = new IndexBuilder();
            indexBuilder.create();

            MenuBuilder menuBuilder = new MenuBuilder();
            menuBuilder.create(list_);
            
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * Base for the inner builders: each instance gets a fresh Hashtable of template parameters, so
     * keys put by one builder are not seen by another.
     */
    abstract class Builder {
        public Hashtable params = new Hashtable();
    }

    private class MenuBuilder extends Builder {
        public void create(TopItemsList tiList) throws Exception {
            try {
                String block1 = "";
                // Appends one rendered snippet per Top, in list order; with no Top in the list,
                // block1 holds no snippets.
                for (int i=0; i<tiList.size(); i++) {
                    Top top = tiList.getTop(i);
                    block1 += _getBlock1(top);
                }
                params.put("block1", block1);
                String javaCode = helper_.getParsedContent("Menu.txt", params);
                String filename = SampleNameFormatter.getMenuJspName();
                String path = SampleNameFormatter.getMenuJspDir();
                helper_.saveFile(path, filename, javaCode);
            } catch (Exception e) {
                throw e;
            }
        }
        
        /**
         * Renders Menu_block1.txt for one Top with its Java BO name and component name. The local
         * params table shadows the inherited field, so these two keys never reach the Menu.txt
         * parameters.
         */
        private String _getBlock1(Top top) throws Exception {
            StringBuffer buf = new StringBuffer();
            try {
                String topBoName = top.getTopBoJavaName();
                String compName =   top.getComponentName();
                                
                Hashtable params = new Hashtable();
                params.put("top_bo_name", topBoName);
                params.put("top_bo_component_name", compName);
                String content = helper_.getParsedContent("Menu_block1.txt", params);
                buf.append(content);
            } catch (Exception e) {
                throw e;
            }
            return buf.toString();
        }
    }
    
    private class IndexBuilder extends Builder {
        public void create() throws Exception {
            try {            
                // The index page is filled with only the menu component name.
                String menuCompName = SampleNameFormatter.getMenuComponentName();
                params.put("menu_component_name", menuCompName);
                String javaCode = helper_.getParsedContent("index.txt", params);
                String filename = SampleNameFormatter.getIndexJspName();
                String path = SampleNameFormatter.getIndexJspDir();
                helper_.saveFile(path, filename, javaCode);
            } catch (Exception e) {
                throw e;
            }
        }
    }
    
}

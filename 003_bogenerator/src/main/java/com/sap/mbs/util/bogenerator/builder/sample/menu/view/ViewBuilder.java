/*
 * Generates the Java view class for the sample menu. create hands the Top list to an inner
 * MenuBuilder, which fills the Menu.txt template with the menu component name, the JSP name and
 * the packaged Java name. It also adds a block made of one Menu_block1.txt snippet per Top, then
 * saves the result at the view name and directory from SampleNameFormatter. The BuildHelper made
 * in the constructor serves both the outer class and the inner builder.
 */
package com.sap.mbs.util.bogenerator.builder.sample.menu.view;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.api.TopItemsList;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

/**
 *
 * @description Menuのview のjavaファイルをつくる
 *
 */

public class ViewBuilder implements IClassBuilder {
    private BuildHelper helper_ = null;
    private TopItemsList list_ = null;
    
    public ViewBuilder(TopItemsList tiList) throws Exception {
        super();
        list_ = tiList;
        helper_ =   new BuildHelper(this);
    }
    
    public void create() throws Exception {
        try {
            MenuBuilder menuBuilder = new MenuBuilder();
            menuBuilder.create(list_);
            
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * Gives each inner builder its own parameter table, so keys do not carry over between
     * builders.
     */
    abstract class Builder {
        public Hashtable params = new Hashtable();
    }

    private class MenuBuilder extends Builder {
        public void create(TopItemsList tiList) throws Exception {
            try {                            
                String menuCompName = SampleNameFormatter.getMenuComponentName();
                String menuJspName = SampleNameFormatter.getMenuJspName();                
                String menuJavaName = SampleNameFormatter.getMenuJavaNameWithPackage();
                
                // These three names plus block1 are the keys this builder supplies to Menu.txt.
                params.put("menu_component_name", menuCompName);
                params.put("menu_jsp_name", menuJspName);
                params.put("menu_java_name_with_package", menuJavaName);
                
                String block1 = "";
                // Snippets are appended in list order, and the string is rebuilt by concatenation
                // on each pass.
                for (int i=0; i<tiList.size(); i++) {
                    Top top = tiList.getTop(i);
                    block1 += _getBlock1(top);
                }
                params.put("block1", block1);
                String javaCode = helper_.getParsedContent("Menu.txt", params);
                String filename = SampleNameFormatter.getMenuViewName();
                String path = SampleNameFormatter.getMenuViewDir();
                helper_.saveFile(path, filename, javaCode);
            } catch (Exception e) {
                throw e;
            }
        }
        
        private String _getBlock1(Top top) throws Exception {
            StringBuffer buf = new StringBuffer();
            try {
                String topBoName = top.getTopBoJavaName();
                String compName =   top.getComponentName();
                                
                // A local table that shadows the inherited params, so the per-Top keys stay out of
                // the Menu.txt parameters.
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
    
}

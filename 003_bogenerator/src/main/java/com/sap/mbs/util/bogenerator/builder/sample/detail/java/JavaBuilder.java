/*
 * Writes the Java detail controllers of one Top: first the top's controller from TopDetail.txt,
 * then one per Item from ItemDetail.txt, in list order. Both kinds start from the base parameters
 * of Builder and add their own package, class and BO names. The enclosing builder's helper_ then
 * parses the template and saves the source.
 */
package com.sap.mbs.util.bogenerator.builder.sample.detail.java;

import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.AbstractSampleBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.AbstractRow;
import com.sap.mbs.util.bogenerator.builder.sample.api.Item;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;

import java.util.Hashtable;

/**
 * Generates the detail screen controllers: one for the top row, then one per item, in the
 * packages and under the names that the detail views name.
 */
public class JavaBuilder extends AbstractSampleBuilder implements IClassBuilder {

    /**
     * Registers this builder as the build helper, which the inner builders reach as helper_ during
     * create.
     */
    public JavaBuilder(Top top, ItemList list) throws Exception {
        super(top, list);
        setBuildHelper(this);
    }

    public void create() throws Exception {
        try {
            TopBuilder tBuilder = new TopBuilder();
            tBuilder.create(top_);
            // An empty list writes only the top controller; an exception from any class stops the
            // classes after it.
            for(int i = 0; i < list_.size(); i++) {
                ItemBuilder iBuilder = new ItemBuilder();
                iBuilder.create(list_.get(i));
            }
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     * Holds the keys that the Top and Item detail classes share.
     */
    abstract class Builder {
        /**
         * Returns a new Hashtable on each call. Hashtable rejects null values, so a null from any
         * getter here throws NullPointerException.
         */
        public Hashtable _getDefaultParams(AbstractRow row) throws Exception {
            Hashtable params = new Hashtable();
            try {
                params.put("bo_interface_package_name", row.getBoInterfacePackage());
                params.put("bo_manager_name"          , row.getManagerJavaName());
                params.put("abstract_class_name"      , row.getAbstractJavaName());
            } catch(Exception e) {
                throw e;
            }
            return params;
        }
    }

    private class TopBuilder extends Builder {
        public void create(Top top) throws Exception {
            try {
                Hashtable params = _getDefaultParams(top);
                String packageName = top.getTopDetailPackage();
                String className = top.getTopDetailJavaName();
                String topBoName = top.getTopBoJavaName();
                params.put("package_name"     , packageName);
                params.put("class_name"       , className);
                // The upper-case form uses the default locale, e.g. Customer becomes CUSTOMER.
                params.put("top_bo_name_upper", topBoName.toUpperCase());
                params.put("top_bo_name"      , topBoName);
                String content = helper_.getParsedContent("TopDetail.txt", params);
                helper_.saveJava(packageName, className, content);
            } catch(Exception e) {
                throw e;
            }
        }
    }

    private class ItemBuilder extends Builder {
        public void create(Item item) throws Exception {
            try {
                Hashtable params = _getDefaultParams(item);
                String packageName = item.getItemDetailPackage();
                String className = item.getItemDetailJavaName();
                // Items carry their top's BO name too, so an item controller is given both the
                // item BO and its top BO.
                String topBoName = item.getTopBoJavaName();
                params.put("package_name"     , packageName);
                params.put("class_name"       , className);
                params.put("item_bo_name"     , item.getItemBoJavaName());
                params.put("top_bo_name_upper", topBoName.toUpperCase());
                params.put("top_bo_name"      , topBoName);
                String content = helper_.getParsedContent("ItemDetail.txt", params);
                helper_.saveJava(packageName, className, content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
}

/*
 * Generates detail view files for the top business object and each of its items by filling text
 * templates through helper_, in the same order as the JSP builder: top file first, then one file
 * per item. Both inner builders start from a parameter table that already holds component_name and
 * menu_component_name, taken from the row's component name and from SampleNameFormatter applied to
 * its user property. The top view also receives its detail package and a block listing every item;
 * each item view receives its own name and detail package.
 */
package com.sap.mbs.util.bogenerator.builder.sample.detail.view;

import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.AbstractSampleBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.AbstractRow;
import com.sap.mbs.util.bogenerator.builder.sample.api.Item;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

public class ViewBuilder extends AbstractSampleBuilder implements IClassBuilder {

    /**
     * Registers this instance as the build helper that the inner builders reach through helper_.
     */
    public ViewBuilder(Top top, ItemList itemList) throws Exception {
        super(top, itemList);
        this.setBuildHelper(this);
    }

    public void create() throws Exception {
        try {
            TopBuilder tBuilder = new TopBuilder();
            tBuilder.create(this.top_, this.list_);

            // The top view is already saved at this point; with no items, no item views follow.
            if (this.list_.isEmpty()) {
                return;
            }

            for (int i = 0; i < this.list_.size(); i++) {
                Item item = this.list_.get(i);

                ItemBuilder iBuilder = new ItemBuilder();
                iBuilder.create(item);
            }
        } catch (Exception e) {
            throw e;
        }
    }


    abstract class Builder {
        /**
         * Both the top and each item go through this, so every view template can rely on the two
         * component keys being present; any exception from the row or formatter ends the whole
         * run.
         */
        public Hashtable _getDefaultParams(AbstractRow row) throws Exception {
            Hashtable params = new Hashtable();

            try {
                String componentName     = row.getComponentName();
                String menuComponentName = SampleNameFormatter.getMenuComponentName(row.getUserProperty());

                params.put("component_name", componentName);
                params.put("menu_component_name", menuComponentName);
            } catch (Exception e) {
                throw e;
            }

            return params;
        }
    }

    private class TopBuilder extends Builder {
        private TopBuilder() {
        }

        /**
         * block1 is rendered from the item list before TopDetail.txt is parsed, so the template
         * gets the finished text.
         */
        public void create(Top top, ItemList list) throws Exception {
            try {
                Hashtable params          = _getDefaultParams(top);
                String    topBoName       = top.getTopBoJavaName();
                String    topDetailJavaPackage = top.getTopDetailPackage();

                params.put("top_bo_name", topBoName);
                params.put("top_detail_java_package", topDetailJavaPackage);
                params.put("block1", _getBlock1(list));

                String content = helper_.getParsedContent("TopDetail.txt", params);
                String dir     = top.getTopDetailViewDir();
                helper_.saveFile(dir, top.getTopDetailViewName(), content);
            } catch (Exception e) {
                throw e;
            }
        }

        /**
         * One TopDetail_block1 fragment per item in list order, keyed by the item's Java name; an
         * empty list yields "" so block1 is still set.
         */
        private String _getBlock1(ItemList list) throws Exception {
            StringBuffer buf = new StringBuffer();

            try {
                if (list.isEmpty()) {
                    return "";
                }

                for (int i = 0; i < list.size(); i++) {
                    Item   item = list.get(i);
                    String name = item.getItemBoJavaName();

                    Hashtable params = new Hashtable();
                    params.put("item_name", name);

                    buf.append(helper_.getParsedContent("TopDetail_block1.txt", params));
                }
            } catch (Exception e) {
                throw e;
            }

            return buf.toString();
        }
    }


    private class ItemBuilder extends Builder {
        private ItemBuilder() {
        }

        /**
         * Item views have no block parameters; only the shared component keys, the item name and
         * its detail package reach ItemDetail.txt.
         */
        public void create(Item item) throws Exception {
            try {
                Hashtable params          = _getDefaultParams(item);
                String    itemBoName       = item.getItemBoJavaName();
                String    itemDetailJavaPackage = item.getItemDetailPackage();

                params.put("item_bo_name", itemBoName);
                params.put("item_detail_java_package", itemDetailJavaPackage);

                String content = helper_.getParsedContent("ItemDetail.txt", params);
                String dir     = item.getItemDetailViewDir();
                helper_.saveFile(dir, item.getItemDetailViewName(), content);
            } catch (Exception e) {
                throw e;
            }
        }
    }


}

/*
 * Generates detail JSP files for one top business object and each item in its list by filling text
 * templates through helper_. create first runs TopBuilder, which fills TopDetail.txt with the top
 * name and three blocks and saves it under the top's JSP directory and name; only then does it run
 * one ItemBuilder per item, each filling ItemDetail.txt. Each block is a concatenation of small
 * template fragments, one per field or per item. Because it comes first, the top detail file is
 * written even when the item list is empty.
 */
package com.sap.mbs.util.bogenerator.builder.sample.detail.jsp;

import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.AbstractSampleBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.AbstractRow;
import com.sap.mbs.util.bogenerator.builder.sample.api.Item;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.formatter.BoNameFormatter;
import com.sap.mbs.util.bogenerator.meta.FieldDefinition;

import java.util.Enumeration;
import java.util.Hashtable;

public class JspBuilder extends AbstractSampleBuilder implements IClassBuilder {

    /**
     * Registers this instance as its own build helper, which is the helper_ that the inner
     * builders use for template parsing and file saving.
     */
    public JspBuilder(Top top, ItemList itemList) throws Exception {
        super(top, itemList);
        this.setBuildHelper(this);
    }

    /**
     * Order matters: the top file is written before any item file, and an exception from any
     * builder stops the run, leaving earlier files in place.
     */
    public void create() throws Exception {
        try {
            TopBuilder tBuilder = new TopBuilder();
            tBuilder.create(this.top_, this.list_);

            // With no items there is nothing more to write; the top file has already been saved
            // with an empty block3.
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


    /**
     * Common base for the two inner builders, giving both the same starting parameter table.
     */
    abstract class Builder {
        /**
         * Returns a new, empty table for every call, so each caller can add its own keys without
         * affecting another file's parameters.
         */
        public Hashtable _getDefaultParams(AbstractRow row) throws Exception {
            Hashtable params = new Hashtable();
//          Currently nothing
            return params;
        }
    }


    /**
     * Builds the single top detail JSP from the top's fields and the names of its items.
     */
    private class TopBuilder extends Builder {
        private TopBuilder() {
        }

        /**
         * All three block strings are rendered before the main template is parsed, so
         * TopDetail.txt receives finished text under the keys block1, block2 and block3.
         */
        public void create(Top top, ItemList list) throws Exception {
            try {
                Hashtable params    = _getDefaultParams(top);
                String    topBoName = top.getTopBoJavaName();

                params.put("top_bo_name", topBoName);
                params.put("block1", _getBlock1(top));
                params.put("block2", _getBlock2(top));
                params.put("block3", _getBlock3(list));

                String content = helper_.getParsedContent("TopDetail.txt", params);
                String dir     = top.getTopDetailJspDir();
                helper_.saveFile(dir, top.getTopDetailJspName(), content);
            } catch (Exception e) {
                throw e;
            }
        }

        /**
         * Renders one TopDetail_block1 fragment per field, in the order the field enumeration
         * returns them, passing only the method name; for three fields, one of them the sync key,
         * the result is two fragments joined.
         */
        private String _getBlock1(Top top) throws Exception {
            StringBuffer buf = new StringBuffer();

            try {
                BoNameFormatter bnf = top.getBoNameFormatter();
                Enumeration     e   = top.getFieldElements();

                while (e.hasMoreElements()) {
                    FieldDefinition field = (FieldDefinition)e.nextElement();
                    String          name  = field.getFieldName();

                    // Fields named exactly like the formatter's sync key get no fragment, so the
                    // key never appears in the generated page.
                    if (name.equals(bnf.getSyncKey())) {
                        continue;
                    }

                    field.getFieldType();
                    String methodName = bnf.field2XxYy(name);

                    Hashtable params = new Hashtable();
                    params.put("field_method_name", methodName);

                    buf.append(helper_.getParsedContent("TopDetail_block1.txt", params));
                }
            } catch (Exception e) {
                throw e;
            }

            return buf.toString();
        }

        /**
         * Same walk as _getBlock1, but each fragment also receives the raw field name next to the
         * method name, so the template can use both.
         */
        private String _getBlock2(Top top) throws Exception {
            StringBuffer buf = new StringBuffer();

            try {
                BoNameFormatter bnf = top.getBoNameFormatter();
                Enumeration     e   = top.getFieldElements();

                while (e.hasMoreElements()) {
                    FieldDefinition field = (FieldDefinition)e.nextElement();
                    String          name  = field.getFieldName();

                    if (name.equals(bnf.getSyncKey())) {
                        continue;
                    }

                    field.getFieldType();
                    String methodName = bnf.field2XxYy(name);

                    Hashtable params = new Hashtable();
                    params.put("field_name", name);
                    params.put("field_method_name", methodName);

                    buf.append(helper_.getParsedContent("TopDetail_block2.txt", params));
                }
            } catch (Exception e) {
                throw e;
            }

            return buf.toString();
        }

        /**
         * Produces one TopDetail_block3 fragment per item, in list order, passing the item's Java
         * name; two items give two fragments joined with nothing between.
         */
        private String _getBlock3(ItemList list) throws Exception {
            StringBuffer buf = new StringBuffer();

            try {
                // An empty list yields an empty string, so block3 still has a value when the main
                // template is parsed.
                if (list.isEmpty()) {
                    return "";
                }

                for (int i = 0; i < list.size(); i++) {
                    Item   item = list.get(i);
                    String name = item.getItemBoJavaName();

                    Hashtable params = new Hashtable();
                    params.put("item_name", name);

                    buf.append(helper_.getParsedContent("TopDetail_block3.txt", params));
                }
            } catch (Exception e) {
                throw e;
            }

            return buf.toString();
        }

    }


    /**
     * Builds the detail JSP for one item; field handling mirrors TopBuilder, but uses the item's
     * own fields and ItemDetail templates.
     */
    private class ItemBuilder extends Builder {
        private ItemBuilder() {
        }

        /**
         * Unlike the top page, the item page gets only two blocks, since an item has no list of
         * its own to render.
         */
        public void create(Item item) throws Exception {
            try {
                Hashtable params    = _getDefaultParams(item);
                String    itemBoName = item.getItemBoJavaName();

                params.put("item_bo_name", itemBoName);
                params.put("block1", _getBlock1(item));
                params.put("block2", _getBlock2(item));

                String content = helper_.getParsedContent("ItemDetail.txt", params);
                String dir     = item.getItemDetailJspDir();
                helper_.saveFile(dir, item.getItemDetailJspName(), content);
            } catch (Exception e) {
                throw e;
            }
        }

        /**
         * One ItemDetail_block1 fragment per non-sync-key field, in enumeration order, carrying
         * only the method name.
         */
        private String _getBlock1(Item item) throws Exception {
            StringBuffer buf = new StringBuffer();

            try {
                BoNameFormatter bnf = item.getBoNameFormatter();
                Enumeration     e   = item.getFieldElements();

                while (e.hasMoreElements()) {
                    FieldDefinition field = (FieldDefinition)e.nextElement();
                    String          name  = field.getFieldName();

                    if (name.equals(bnf.getSyncKey())) {
                        continue;
                    }

                    field.getFieldType();
                    String methodName = bnf.field2XxYy(name);

                    Hashtable params = new Hashtable();
                    params.put("field_method_name", methodName);

                    buf.append(helper_.getParsedContent("ItemDetail_block1.txt", params));
                }
            } catch (Exception e) {
                throw e;
            }

            return buf.toString();
        }

        /**
         * One ItemDetail_block2 fragment per non-sync-key field, carrying both the field name and
         * its method name.
         */
        private String _getBlock2(Item item) throws Exception {
            StringBuffer buf = new StringBuffer();

            try {
                BoNameFormatter bnf = item.getBoNameFormatter();
                Enumeration     e   = item.getFieldElements();

                while (e.hasMoreElements()) {
                    FieldDefinition field = (FieldDefinition)e.nextElement();
                    String          name  = field.getFieldName();

                    if (name.equals(bnf.getSyncKey())) {
                        continue;
                    }

                    field.getFieldType();
                    String methodName = bnf.field2XxYy(name);

                    Hashtable params = new Hashtable();
                    params.put("field_name", name);
                    params.put("field_method_name", methodName);

                    buf.append(helper_.getParsedContent("ItemDetail_block2.txt", params));
                }
            } catch (Exception e) {
                throw e;
            }

            return buf.toString();
        }

    }


}

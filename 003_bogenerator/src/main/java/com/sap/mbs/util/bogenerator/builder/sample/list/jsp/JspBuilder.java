/*
 * Generates the list-page JSP files: one for the Top row and one per Item. create renders the Top
 * page first, then each Item in index order. Each inner builder starts from the empty table that
 * _getDefaultParams returns and adds the business object name. It then renders a template through
 * helper_ and saves the result with saveFile into the directory and under the file name that the
 * row reports. Unlike the Java builder, no package or class names are placed in the parameters.
 */
package com.sap.mbs.util.bogenerator.builder.sample.list.jsp;

import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.AbstractSampleBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.AbstractRow;
import com.sap.mbs.util.bogenerator.builder.sample.api.Item;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;

import java.util.Hashtable;

/**
 * 一覧画面のjspを一括に生成するクラス
 *
 *
 */
public class JspBuilder extends AbstractSampleBuilder implements IClassBuilder {

    public JspBuilder(Top top, ItemList list) throws Exception {
        super(top, list);
        // Called before create, whose inner builders all depend on helper_.
        setBuildHelper(this);
    }

    /**
     * クラス生成
     * 内部クラスに実際の処理は委譲される。
     * 
     * TopとItemの一覧をもとに、
     * TopとItemのそれぞれに対して、TopBuilderとItemBuilderを
     * 行う。
     */
    public void create() throws Exception {
        try {
            TopBuilder tBuilder = new TopBuilder();
            tBuilder.create(top_, list_);
            // An empty list yields only the Top JSP; a failure in the Top page stops all Item
            // pages.
            if(list_.isEmpty()) {
                return;
            }
            // A new ItemBuilder is made per item; the first exception ends the loop and reaches
            // the caller unchanged.
            for(int i = 0; i < list_.size(); i++) {
                Item item = list_.get(i);
                ItemBuilder iBuilder = new ItemBuilder();
                iBuilder.create(item);
            }
        } catch(Exception e) {
            throw e;
        }
    }
    
    //=========================================================
    // インナークラス
    //=========================================================
    /**
     * 生成クラスの各種パラメータを返す抽象クラス
     */
    abstract class Builder {
        public Hashtable _getDefaultParams(AbstractRow row) throws Exception {
            // Returns a fresh empty table on every call, so the Top and Item pages each get only
            // the single key their builder adds.
            Hashtable params = new Hashtable();
            return params;
        }
    }
    
    /**
     * Topに対応するList用jspを作成する内部クラス
     */
    private class TopBuilder extends Builder {

        private TopBuilder() {
        }

        /**
         * Top用のListPage用のjspを作成する
         * @param top Top
         */
        public void create(Top top, ItemList list) throws Exception {
            try {
                // 共通ビルダーから基本となるパラメータセットを作成
                Hashtable params = _getDefaultParams(top);
                // boのクラス名
                String topBoName = top.getTopBoJavaName();
                // パラメータの設定
                params.put("top_bo_name" , topBoName);
                // 内容の作成
                String content = helper_.getParsedContent("TopList.txt", params);
                // 保存
                String dir = top.getTopListJspDir();
                // Directory and file name both come from the Top row; the template sees only
                // top_bo_name.
                helper_.saveFile(dir, top.getTopListJspName(), content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
    
    /**
     * Itemに対応するList用jspを作成する内部クラス
     */
    private class ItemBuilder extends Builder {

        /**
         * コンストラクタ
         */
        private ItemBuilder() {
        }
        
        /**
         * Item用のListPage用のjspを作成する
         * @param item Item
         */
        public void create(Item item) throws Exception {
            try {
                // 共通ビルダーから基本となるパラメータセットを作成
                Hashtable params = _getDefaultParams(item);
                // boのクラス名
                String itemBoName = item.getItemBoJavaName();
                // パラメータの設定
                params.put("item_bo_name"  , itemBoName);
                // 内容の作成
                String content = helper_.getParsedContent("ItemList.txt", params);
                // 保存
                String dir = item.getItemListJspDir();
                // Each Item is saved under its own JSP directory and name, rendered with
                // item_bo_name as its only parameter.
                helper_.saveFile(dir, item.getItemListJspName(), content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
    
}

/*
 * Generates the list-screen view files, one for the Top row and one per Item. create renders the
 * Top view first, then each Item in index order. Every inner builder starts from
 * _getDefaultParams, which supplies the row's component name and a menu component name that
 * SampleNameFormatter derives from the row's user property. The builder then adds business object
 * and package names, renders a template through helper_, and saves the result with saveFile into
 * the row's view directory under the row's view name.
 */
package com.sap.mbs.util.bogenerator.builder.sample.list.view;

import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.AbstractSampleBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.AbstractRow;
import com.sap.mbs.util.bogenerator.builder.sample.api.Item;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

/**
 * 一覧画面のviewを一括に生成するクラス
 *
 *
 */
public class ViewBuilder extends AbstractSampleBuilder implements IClassBuilder {

    public ViewBuilder(Top top, ItemList list) throws Exception {
        super(top, list);
        // Precedes create, whose inner builders all call helper_.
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
            // With an empty list only the Top view is written; a Top failure prevents every Item
            // view.
            if(list_.isEmpty()) {
                return;
            }
            // Each item gets a new ItemBuilder; the first exception stops the loop and is passed
            // on unchanged.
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
        /**
         * Returns a new table on each call, holding component_name and menu_component_name. The
         * menu name is computed from getUserProperty rather than read directly, and a null from
         * either source makes put throw NullPointerException.
         */
        public Hashtable _getDefaultParams(AbstractRow row) throws Exception {
            Hashtable params = new Hashtable();
            try {
                // コンポーネントの名前
                String componentName = row.getComponentName();
                // メニューコンポーネントの名前
                String menuComponentName = SampleNameFormatter.getMenuComponentName(row.getUserProperty());
                // パラメータの設定
                params.put("component_name"  , componentName);
                params.put("menu_component_name", menuComponentName);
            } catch(Exception e) {
                throw e;
            }
            return params;
        }
    }
    
    /**
     * Topに対応するList用viewを作成する内部クラス
     */
    private class TopBuilder extends Builder {

        private TopBuilder() {
        }

        /**
         * Top用のListPage用のviewを作成する
         * @param top Top
         */
        public void create(Top top, ItemList list) throws Exception {
            try {
                // 共通ビルダーから基本となるパラメータセットを作成
                Hashtable params = _getDefaultParams(top);
                // topのクラス名
                String topBoName = top.getTopBoJavaName();
                // topに対応するjavaクラスのパッケージ
                String topDetailPackage = top.getTopDetailPackage();
                // パラメータの設定
                params.put("top_bo_name"        , topBoName);
                // The Top view refers to the Top detail package, while the Item view below refers
                // to the Item list package.
                params.put("top_detail_java_package", topDetailPackage);
                // 内容の作成
                String content = helper_.getParsedContent("TopList.txt", params);
                // 保存
                String dir = top.getTopListViewDir();
                helper_.saveFile(dir, top.getTopListViewName(), content);
            } catch(Exception e) {
                throw e;
            }
        }
        /**
         * blockPtrn１に置換される文字列のブロックを作成する。
         * @param list
         * @return String parsed value of block1
         */
        private String _getBlock1(ItemList list) throws Exception {
            // Concatenates one rendering of TopList_block1.txt per Item, in list order, each with
            // item_name set to that Item's business object name. An empty list returns an empty
            // string. For example, items Line and Note give the Line block followed by the Note
            // block.
            StringBuffer buf = new StringBuffer();
            try {
                if(list.isEmpty()) {
                    return "";
                }
                for(int i = 0; i < list.size(); i++) {
                    Item item = list.get(i);
                    // itemのboのクラス名
                    String itemBoName = item.getItemBoJavaName();
                    // パラメータの設定
                    Hashtable params = new Hashtable();
                    params.put("item_name"         , itemBoName);
                    // 内容の作成
                    buf.append(helper_.getParsedContent("TopList_block1.txt", params));
                }
            } catch(Exception e) {
                throw e;
            }
            return buf.toString();
        }
    }
    
    /**
     * Itemに対応するList用viewを作成する内部クラス
     */
    private class ItemBuilder extends Builder {

        /**
         * コンストラクタ
         */
        private ItemBuilder() {
        }
        
        /**
         * Item用のListPage用のviewを作成する
         * @param item Item
         */
        public void create(Item item) throws Exception {
            try {
                // 共通ビルダーから基本となるパラメータセットを作成
                Hashtable params = _getDefaultParams(item);
                // boのクラス名
                String itemBoName = item.getItemBoJavaName();
                // Listに対応するjavaクラスのパッケージ
                String itemListPackage = item.getItemListPackage();
                // boのクラス名
                String topBoName = item.getTopBoJavaName();
                // パラメータの設定
                params.put("item_bo_name"           , itemBoName);
                // The Item view gets both its own business object name and the Top's, as
                // item_bo_name and top_bo_name, plus the Item list package.
                params.put("item_list_java_package" , itemListPackage);
                params.put("top_bo_name"            , topBoName);
                // 内容の作成
                String content = helper_.getParsedContent("ItemList.txt", params);
                // 保存
                String dir = item.getItemListViewDir();
                helper_.saveFile(dir, item.getItemListViewName(), content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
    
}

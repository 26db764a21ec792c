/*
 * Generates the list-page controller Java sources: one class for the Top row and one for each Item
 * in the list. create renders the Top class first, then walks the list in index order. Each inner
 * builder starts from the three parameters that _getDefaultParams reads off the row and adds its
 * own package, class and business object names. It then renders a template through helper_ and
 * saves the result with saveJava under that package and class name. The constructor passes the
 * builder to setBuildHelper before create runs.
 */
package com.sap.mbs.util.bogenerator.builder.sample.list.java;

import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.AbstractSampleBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.AbstractRow;
import com.sap.mbs.util.bogenerator.builder.sample.api.Item;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;

import java.util.Hashtable;

/**
 * 一覧画面のコントローラーを一括に生成するクラス
 *
 *
 */
public class JavaBuilder extends AbstractSampleBuilder implements IClassBuilder {

    public JavaBuilder(Top top, ItemList list) throws Exception {
        super(top, list);
        // Runs in the constructor so that it precedes create, whose inner builders all call
        // helper_.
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
            tBuilder.create(top_);
            // With an empty list only the Top class is written; a Top failure aborts before any
            // Item is processed.
            if(list_.isEmpty()) {
                return;
            }
            // Items are processed by index with a new ItemBuilder each time; an exception for item
            // i leaves the items after i unprocessed.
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
         * Reads the business object interface package, manager name and abstract class name from
         * any row, Top or Item, and returns them in a new table that the caller then extends. A
         * null from any getter makes Hashtable.put throw NullPointerException.
         */
        public Hashtable _getDefaultParams(AbstractRow row) throws Exception {
            Hashtable params = new Hashtable();
            try {
                // boのインターフェースのパッケージ名
                String interfacePackageName = row.getBoInterfacePackage();
                // managerのクラス名
                String managerName = row.getManagerJavaName();
                // 抽象クラスの名前
                String abstractClassName = row.getAbstractJavaName();
                // パラメータの設定
                params.put("bo_interface_package_name", interfacePackageName);
                params.put("bo_manager_name"          , managerName);
                params.put("abstract_class_name"      , abstractClassName);
            } catch(Exception e) {
                throw e;
            }
            return params;
        }
    }
    
    /**
     * Topに対応するListクラスを作成する内部クラス
     */
    private class TopBuilder extends Builder {

        private TopBuilder() {
        }

        /**
         * Top用のListPageのコントローラーを作成する
         * @param top Top
         */
        public void create(Top top) throws Exception {
            try {
                // 共通ビルダーから基本となるパラメータセットを作成
                Hashtable params = _getDefaultParams(top);
                // package名を取得
                String packageName = top.getTopListPackage();
                // classのネーミングを取得
                String className = top.getTopListJavaName();
                // boのクラス名
                String topBoName = top.getTopBoJavaName();
                // パラメータの設定
                params.put("package_name"   , packageName);
                // The business object name goes in twice, e.g. Order as top_bo_name_upper ORDER
                // and as top_bo_name Order. These keys differ from the default ones, so nothing
                // from _getDefaultParams is overwritten.
                params.put("class_name"     , className);
                params.put("top_bo_name_upper", topBoName.toUpperCase());
                params.put("top_bo_name"    , topBoName);
                // 内容の作成
                String content = helper_.getParsedContent("TopList.txt", params);
                // 保存
                helper_.saveJava(packageName, className, content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
    
    /**
     * Itemに対応するListクラスを作成する内部クラス
     */
    private class ItemBuilder extends Builder {

        /**
         * コンストラクタ
         */
        private ItemBuilder() {
        }
        
        /**
         * Item用のListPageのコントローラーを作成する
         * @param item Item
         */
        public void create(Item item) throws Exception {
            try {
                // 共通ビルダーから基本となるパラメータセットを作成
                Hashtable params = _getDefaultParams(item);
                // package名を取得
                String packageName = item.getItemListPackage();
                // classのネーミングを取得
                String className = item.getItemListJavaName();
                // boのクラス名（ディテール）
                String itemBoName = item.getItemBoJavaName();
                // boのクラス名
                String topBoName = item.getTopBoJavaName();
                // パラメータの設定
                params.put("package_name"   , packageName);
                // Like the Top case but adds item_bo_name, and top_bo_name is read from the Item
                // itself, e.g. Order gives ORDER and Order.
                params.put("class_name"     , className);
                params.put("item_bo_name"   , itemBoName);
                params.put("top_bo_name_upper", topBoName.toUpperCase());
                params.put("top_bo_name"    , topBoName);
                // 内容の作成
                String content = helper_.getParsedContent("ItemList.txt", params);
                // 保存
                helper_.saveJava(packageName, className, content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
    
}

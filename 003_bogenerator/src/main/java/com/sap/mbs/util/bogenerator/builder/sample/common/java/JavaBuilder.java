package com.sap.mbs.util.bogenerator.builder.sample.common.java;

import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.AbstractSampleBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;

import java.util.Hashtable;

/**
 * Generates, per top row, the classes that Top names and no other builder writes: the abstract
 * controller that the list and detail controllers extend, the component and its implementation,
 * and the custom class and its implementation.
 */
public class JavaBuilder extends AbstractSampleBuilder implements IClassBuilder {

    public JavaBuilder(Top top, ItemList list) throws Exception {
        super(top, list);
        setBuildHelper(this);
    }

    public void create() throws Exception {
        try {
            Hashtable params = new Hashtable();
            params.put("bo_interface_package_name", top_.getBoInterfacePackage());
            params.put("bo_manager_name"          , top_.getManagerJavaName());
            params.put("top_bo_name"              , top_.getTopBoJavaName());
            params.put("component_name"           , top_.getComponentName());
            params.put("custom_class_name"        , top_.getTopCustomJavaName());
            params.put("custom_package_name"      , top_.getTopCustomPackage());
            params.put("component_class_name"     , top_.getTopComponentJavaName());
            params.put("component_package_name"   , top_.getTopComponentPackage());
            _save("Abstract.txt", top_.getTopAbstractPackage(), top_.getAbstractJavaName(), params);
            _save("Component.txt", top_.getTopComponentPackage(), top_.getTopComponentJavaName(), params);
            _save("ComponentImpl.txt", top_.getTopComponentImplPackage(), top_.getTopComponentImplJavaName(), params);
            _save("Custom.txt", top_.getTopCustomPackage(), top_.getTopCustomJavaName(), params);
            _save("CustomImpl.txt", top_.getTopCustomImplPackage(), top_.getTopCustomImplJavaName(), params);
        } catch(Exception e) {
            throw e;
        }
    }

    /**
     * Writes one class from the template; package_name and class_name are set for it alone.
     */
    private void _save(String template, String packageName, String className, Hashtable params) throws Exception {
        try {
            params.put("package_name", packageName);
            params.put("class_name"  , className);
            String content = helper_.getParsedContent(template, params);
            helper_.saveJava(packageName, className, content);
        } catch(Exception e) {
            throw e;
        }
    }
}

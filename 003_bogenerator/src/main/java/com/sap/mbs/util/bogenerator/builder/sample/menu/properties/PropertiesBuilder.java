/*
 * Writes the menu sample's resource properties file. create runs one inner ResourceBuilder, which
 * renders the resource.txt template through the BuildHelper made in the constructor. It saves the
 * result under the file name and directory given by SampleNameFormatter. Nothing is put into the
 * params table before rendering, so the template is parsed with an empty parameter set.
 */
package com.sap.mbs.util.bogenerator.builder.sample.menu.properties;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

/**
*
* @description リソースの properties ファイルを出力する
*/

public class PropertiesBuilder implements IClassBuilder {
    private BuildHelper helper_ = null;
    
    /**
     * Constructor
     */
    public PropertiesBuilder() throws Exception {
        super();
        // Set here because ResourceBuilder reaches it through the enclosing instance.
        helper_ = new BuildHelper(this);
    }
    
    
    /**
     * @description properties ファイルを作成する
     */
    public void create() throws Exception {
        try {
            ResourceBuilder resourceBuilder = new ResourceBuilder();
            resourceBuilder.create();
            
        } catch (Exception e) {
            throw e;
        }
    }
    
    
    //
    // Inner Class
    //
    /**
     * @description Builderの親クラス
     */
    abstract class Builder {
        /**
         * Per-builder template parameters; ResourceBuilder puts no keys into this table.
         */
        public Hashtable params = new Hashtable();
    }
        
    /**
     * @description リソースの properties ファイルの作成を行う
     */
    private class ResourceBuilder extends Builder {
        public void create() throws Exception {            
            try {
                String javaCode = helper_.getParsedContent("resource.txt", params);
                String filename = SampleNameFormatter.getResourcePropertiesName();
                String path = SampleNameFormatter.getResourcePropertiesDir();
                helper_.saveFile(path, filename, javaCode);
            } catch (Exception e) {
                throw e;
            }
        }
    }
}

/*
 * Generates two configuration files for the sample web application, web.xml and then build.xml, by
 * filling text templates with names taken from SampleNameFormatter. create runs one inner builder
 * per file. Each builder puts its values into its own params table, has the shared helper_ render
 * a template with it, and saves the result under a directory and file name also supplied by the
 * formatter. Both inner builders depend on helper_, which the constructor sets up before create
 * can run.
 */
package com.sap.mbs.util.bogenerator.builder.sample.etc.xml;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

public class XmlBuilder implements IClassBuilder {

    /**
     * Built in the constructor with this builder as its argument; both inner builders render and
     * save through it.
     */
    private BuildHelper helper_ = null;

    public XmlBuilder() throws Exception {
        helper_ = new BuildHelper(this);
    }

    /**
     * クラス生成
     * 内部クラスに実際の処理は委譲される。
     * 
     */
    public void create() throws Exception {
        try {
            // web.xml is written first; if it throws, build.xml is not attempted and the exception
            // reaches the caller unchanged.
            WebBuilder webBuilder = new WebBuilder();
            webBuilder.create();
            BuildBuilder buildBuilder = new BuildBuilder();
            buildBuilder.create();
        } catch(Exception e) {
            throw e;
        }
    }

    abstract class Builder {
        /**
         * Each inner builder instance owns a fresh table, so keys put for web.xml never appear
         * among the build.xml parameters. Hashtable rejects null values, so a formatter that
         * returns null makes put throw NullPointerException.
         */
        Hashtable params = new Hashtable();
    }
    
    //=========================================================
    // インナークラス
    //=========================================================
    /**
     * web.xmlを作成する内部クラス
     */
    private class WebBuilder extends Builder {

        private WebBuilder() {
        }
        
        /**
         * web.xmlを作成する
         */
        public void create() throws Exception {
            try {
                // パラメータの設定
                String frontServletName           = SampleNameFormatter.getFrontServletNameWithPackage();
                String applicationName            = SampleNameFormatter.getApplicationNameWithPackage();
                params.put("front_servlet_name_with_package", frontServletName);
                params.put("application_name_with_package", applicationName);
                // 内容の作成
                String content = helper_.getParsedContent("web.txt", params);
                // 保存
                String name = SampleNameFormatter.getWebXmlName();
                String dir  = SampleNameFormatter.getWebXmlDir();
                helper_.saveFile(dir, name, content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
    
    /**
     * build.xmlを作成する内部クラス
     */
    private class BuildBuilder extends Builder {

        private BuildBuilder() {
        }
        
        /**
         * build.xmlを作成する
         */
        public void create() throws Exception {
            // The project name is lowercased for one key and kept as is for another, e.g.
            // SampleApp yields project_name_lower sampleapp and project_name SampleApp. A null
            // project name fails at toLowerCase.
            try {
                // プロジェクトのベース名を取得
                String project = SampleNameFormatter.getWebApplicationName();
                // boの実装ディレクトリを取得
                String boImplDir = SampleNameFormatter.getBoImplDir();
                // プロパティファイルの名前
                String propertyFileName = SampleNameFormatter.getPropertyFileName();
                // パラメータの設定
                params.put("project_name_lower", project.toLowerCase());
                params.put("project_name",       project);
                params.put("bo_impl_dir",        boImplDir);
                params.put("property_file_name", propertyFileName);
                
                // 内容の作成
                String content = helper_.getParsedContent("build.txt", params);
                // 保存
                String name = SampleNameFormatter.getBuildXmlName();
                String dir  = SampleNameFormatter.getBuildXmlDir();
                helper_.saveFile(dir, name, content);
            } catch(Exception e) {
                throw e;
            }
        }
    }
}

/*
 * Turns generated text into files under one application root directory, which is read from
 * UserProperty when the helper is built. Each save method joins the root with a fixed layout and
 * hands the content to FileWriter: java for sources and property files, web for HTML, web/start
 * for JSPs, web/WEB-INF for web.xml, and build.xml at the root. Templates are loaded as classpath
 * resources relative to the builder's class, filled in by TemplateParser and returned as strings
 * for the builder to save. mkWebApplicationDirs creates the web directories that saveHtmlFile,
 * saveJSPFile and saveWebXMLFile write into, since those methods create no directories.
 */
package com.sap.mbs.util.bogenerator.builder;

import com.sap.mbs.util.bogenerator.UserProperty;
import com.sap.mbs.util.bogenerator.template.TemplateParser;
import com.sap.mbs.util.bogenerator.util.FileUtils;
import com.sap.mbs.util.bogenerator.util.FileWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class BuildHelper {
	
	/** Separator string specific to each platform */
    public static String SEPARATOR = File.separator;
    /**
     * Builder whose runtime class anchors template lookups, so relative resource names such as
     * template.txt resolve in that class's package.
     */
    private IClassBuilder builder_ = null;
    /**
     * Root of every output path; it is assigned only in _init and is not changed afterwards.
     */
    private String APPLI_ROOT_DIR = null; 

    /**
     * Subdirectory names of the generated layout, each joined below the root with SEPARATOR.
     */
    private static String SRC_DIR    = "java";
    private static String WEB_DIR   = "web";
    private static String START     = "start";
    private static String WEBINF_DIR = "WEB-INF";
    
    public BuildHelper(IClassBuilder builder)
    {
    	builder_ = builder;
    	// The root is looked up here, before any save or directory method can run.
    	_init();
    }
    
    /**
     * Fails when the property cannot be read, so that nothing is written under a null root.
     */
    private void _init()
    {
    	try {
    		UserProperty property = UserProperty.getInstance();
    		APPLI_ROOT_DIR = property.getApplicationRootDir();
    	} catch (Exception e) {
    		throw new IllegalStateException("application root directory not available: " + e);
    	}
    }
    
    public void saveBuildXMLFile(String content) throws Exception
    {
    	try{
    		FileWriter.writeFile(APPLI_ROOT_DIR + SEPARATOR + "build.xml", content);
    	} catch (Exception e){
    		throw e;
    	}
    }
    
	public void saveHtmlFile(String htmlName, String content) throws Exception
    {
    	try{
    		FileWriter.writeFile(APPLI_ROOT_DIR + SEPARATOR + WEB_DIR + SEPARATOR + htmlName + ".html" , content);
    	} catch (Exception e){
    		throw e;
    	}
    }
    
	public void saveJSPFile(String jspName, String content) throws Exception
    {
    	try{
    		FileWriter.writeFile(APPLI_ROOT_DIR + SEPARATOR + WEB_DIR + SEPARATOR + START + SEPARATOR + jspName + ".jsp" , content);
    	} catch (Exception e){
    		throw e;
    	}
    }
    
	public void saveWebXMLFile(String content) throws Exception
    {
    	try{
    		FileWriter.writeFile(APPLI_ROOT_DIR + SEPARATOR + WEB_DIR + SEPARATOR + WEBINF_DIR + SEPARATOR + "web.xml", content);
    	} catch (Exception e){
    		throw e;
    	}
    }
    
    /**
     * The properties file goes into the package's source directory beside the classes; for package
     * a.b and class Name it is root/java/a/b/Name.properties.
     */
    public void savePropertyFile(String packageName, String className, String content) throws Exception
    {
    	try{
    		FileWriter.writeFile( _convertPackageName2DirPath(packageName) + SEPARATOR + className + ".properties", content );
    	} catch (Exception e){
    		throw e;
    	}
    }

    public void saveClass(String packageName, String className, String content) throws Exception
    {
    	try{
    		FileWriter.writeFile( _convertPackageName2DirPath(packageName) + SEPARATOR + className + ".java", content );
    	} catch (Exception e){
    		throw e;
    	}
    }
    
    /**
     * Same target path as saveClass, but it also runs mkdirs on the full package path after the
     * conversion has created each level.
     */
    public void saveJava(String packageName, String className, String content) throws Exception
    {
    	try{
    		String dir = _convertPackageName2DirPath(packageName);
    		mkdirs(dir);
    		FileWriter.writeFile( dir + SEPARATOR + className + ".java", content );
    	} catch (Exception e){
    		throw e;
    	}
    }
    
    /**
     * dir is taken relative to the root and is created together with any missing parents before
     * the file is written.
     */
    public void saveFile(String dir, String fileName, String content) throws Exception
    {
    	try{
    		dir = APPLI_ROOT_DIR+SEPARATOR+dir;
    		this.mkdirs(dir);
    		FileWriter.writeFile(dir + SEPARATOR + fileName, content);
    	} catch (Exception e){
    		throw e;
    	}
    }
    
    
    /**
     * Loads infile as a classpath resource next to the builder's class, substitutes params and
     * returns the parsed text; the buffer only ever holds that one result.
     */
    public String getParsedContent(String infile, Hashtable params) throws Exception
    {
    	TemplateParser template = null;
    	StringBuffer buf = new StringBuffer();
   		try {
   			Class clazz = builder_.getClass();
   			template = new TemplateParser( clazz.getResourceAsStream( infile ) );
   			template.setParameter(params);
   			buf.append(template.parse());
   		} catch (Exception e){
   			throw e;
   		}
   		return buf.toString();
    }

    /**
     * Copies a resource found next to the builder's class to root/dir/outfile without parsing it;
     * unlike saveFile, this method does not create dir.
     */
    public void copyFile(String infile, String dir, String outfile) throws Exception
    {
   		try {
   			dir = APPLI_ROOT_DIR+SEPARATOR+dir;
   			Class clazz = builder_.getClass();
   			InputStream in = clazz.getResourceAsStream( infile );
   			FileUtils.copy( in , dir+SEPARATOR+outfile );
   		} catch (Exception e){
   			throw e;
   		}
    }


    /**
     * Parses the given stream with an empty parameter table, so no placeholder values are
     * supplied.
     */
    public String getParsedContent(FileInputStream fis) throws Exception
    {
    	TemplateParser template = null;
    	StringBuffer buf = new StringBuffer();
   		try {
   			template = new TemplateParser( fis );
   			template.setParameter(new Hashtable());
   			buf.append(template.parse());
   		} catch (Exception e){
   			throw e;
   		}
   		return buf.toString();
    }
    
    private void mkdirs(String path) throws Exception
    {
    	try{
    		FileUtils.mkdirs(path);
    	} catch (Exception e){
    		throw e;
    	}
    }

    public void mkdir(String path) throws Exception
    {
    	try{
    		FileUtils.mkdir(path);
    	} catch (Exception e){
    		throw e;
    	}
    }
    
    public void mkJavaSrcDirs() throws Exception
    {
    	try{
    		String dir = APPLI_ROOT_DIR + SEPARATOR + SRC_DIR;
    		mkdirs(dir);
    	} catch (Exception e){
    		throw e;
    	}
    }

    /**
     * The root is made with mkdirs so that its parents exist; the rest are single-level mkdir
     * calls ordered parent before child, with web created before web/start and web/WEB-INF.
     */
    public void mkWebApplicationDirs() throws Exception
    {
    	try{
    		String dir = APPLI_ROOT_DIR;
    		mkdirs(dir);
    		mkdir(APPLI_ROOT_DIR + SEPARATOR + SRC_DIR);
    		mkdir(APPLI_ROOT_DIR + SEPARATOR + WEB_DIR);
    		mkdir(APPLI_ROOT_DIR + SEPARATOR + WEB_DIR + SEPARATOR + START);
    		mkdir(APPLI_ROOT_DIR + SEPARATOR + WEB_DIR + SEPARATOR + WEBINF_DIR);
    	} catch (Exception e){
    		throw e;
    	}
    }
    
    /**
     * Maps a dotted package name to root/java plus one directory per segment, creating each level
     * along the way. For a.b it makes root/java/a, then root/java/a/b, and returns the latter. An
     * empty name returns root/java and creates nothing, and StringTokenizer drops the empty
     * segments that doubled dots would produce.
     */
    private String _convertPackageName2DirPath(String packageName) throws Exception
    {
    	String path = APPLI_ROOT_DIR + SEPARATOR + SRC_DIR;
    	try{
    		StringTokenizer token = new StringTokenizer(packageName,".");
    		while ( token.hasMoreElements() ){
    			String part = token.nextToken();
    			path = path.concat( SEPARATOR + part );
    			mkdir(path);
    		}
    	} catch (Exception e){
    		throw e;
    	}
    	return path;
    }
    
    
    
}

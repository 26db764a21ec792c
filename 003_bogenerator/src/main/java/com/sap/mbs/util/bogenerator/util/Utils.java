/*
 * Helpers for showing a string as hex codes and for finding the directory a class was loaded from,
 * either from its code source or from the resource URL of its own .class file.
 */
package com.sap.mbs.util.bogenerator.util;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.security.CodeSource;
import java.security.ProtectionDomain;

public class Utils{
	
	public static String dump(String string){
		StringBuffer buf=new StringBuffer();
		try{
			char[] chars=string.toCharArray();
			for(int i=0;i<chars.length;i++){
				// Each char becomes its lowercase hex code and a space, e.g. "Ab" gives "41 62 ";
				// a null string throws inside the try and yields an empty result.
				buf.append(Integer.toString(chars[i],16)+" ");
			}
		}catch(Exception e){}
		return buf.toString();
	}

    public static String getAbsolutePath(Class clazz) throws Exception{
        String absoulte_path = "";
        try{
            ProtectionDomain pd = clazz.getProtectionDomain(); 
            CodeSource cs = pd.getCodeSource();
            // The URI decodes the URL's escapes, e.g. "%20" back to a space.
            String base_dir = cs.getLocation().toURI().getPath();
            int end = base_dir.lastIndexOf('/');
            // Keeps everything up to and including the last '/', e.g. "/opt/app/lib/x.jar" gives
            // "/opt/app/lib/".
            absoulte_path = base_dir.substring(0,end+1);
        }catch(Exception e){
            throw e;
        }      
        return absoulte_path;
        
    }

    public static String _getAbsolutePath(Class clazz) throws Exception{
		String path="";
		char sep[]=File.separator.toCharArray();
    	try{
			String name = clazz.getName();
			int last = name.lastIndexOf('.');
			String className = name.substring(last+1,name.length())+".class";
			URL url = clazz.getResource(className);
			// Decodes the URL's escapes, e.g. "%20" back to a space; a literal '+' stays as it is.
			path = URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8");
			// Drops the class file name, e.g. "/app/classes/com/x/Foo.class" gives
			// "/app/classes/com/x/", the package directory.
			path = path.substring(0, path.lastIndexOf(className));
			path = path.replace( sep[0], '/' );
    	}catch(Exception e){
    		throw e;
    	}
		return path;
    }    


}

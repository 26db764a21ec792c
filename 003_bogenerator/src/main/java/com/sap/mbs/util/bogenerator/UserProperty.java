/*
 * Holds the generator's settings as string properties in one static instance. buildInstance
 * creates that instance from the six values given on the command line and adds four fixed naming
 * patterns. getInstance returns the instance, or null if buildInstance has not run. The getters
 * read single keys; getSaveBaseDir falls back to the current directory, and getApplicationRootDir
 * joins that directory with the web application name.
 */
package com.sap.mbs.util.bogenerator;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Properties;

/**
 * <tt>UserProperty</tt> manages the property specifed by user input.
 */
public class UserProperty extends Properties {
/**
 * Property keys; the VAR_ values below are the defaults stored under the pattern and property-file
 * keys.
 */
public static String BO_PATTERN = "syncbo_id_pattern";
public static String ROW_PATTERN = "row_id_pattern";
public static String FIELD_PATTERN = "field_id_pattern";
public static String PROPERTY_FILE = "property_file_name";
public static String AUTHOR = "author";
public static String IMPL_PACKAGE = "impl_package_name";
public static String INTERFACE_PACKAGE = "interface_package_name";
public static String SAVE_BASE_DIR = "save_base_dir";
public static String SERVLET_PACKAGE = "servlet_package_name";
public static String WEBAPPLI_NAME = "webapplication_name";
public static String WEBAPPLI_BASE_PACKAGE = "webapplication_base_package";
public static String VAR_BO_PATTERN = "XX_YY";
public static String VAR_ROW_PATTERN = "XX";
public static String VAR_FIELD_PATTERN = "XX_YY";
public static String VAR_PROPERTY_FILE = "syncbonamelist";
/**
 * Replaced on each buildInstance call, so every later caller of getInstance sees the latest
 * instance.
 */
private static UserProperty property_ = null;
private UserProperty(String author, String saveBaseDir,
                    String webAppliName, String webAppliBasePackName,
                    String interfacePackName, String implPackName) {
	super();
	// Properties extends Hashtable, so a null argument here throws NullPointerException and no
	// instance is created.
	setProperty(AUTHOR, author);
	setProperty(SAVE_BASE_DIR, saveBaseDir);
	setProperty(WEBAPPLI_NAME, webAppliName);
	setProperty(WEBAPPLI_BASE_PACKAGE, webAppliBasePackName);
	setProperty(INTERFACE_PACKAGE, interfacePackName);
	setProperty(IMPL_PACKAGE, implPackName);
	setProperty(BO_PATTERN, VAR_BO_PATTERN);
	setProperty(ROW_PATTERN, VAR_ROW_PATTERN);
	setProperty(FIELD_PATTERN, VAR_FIELD_PATTERN);
	setProperty(PROPERTY_FILE, VAR_PROPERTY_FILE);
}
public static void buildInstance(String author, String saveBaseDir,
                                 String webAppliName, String webAppliBasePackName,
                                 String interfacePackName, String implPackName) throws Exception {
	try {
		// If the constructor throws, the previous instance, or null, stays in place.
		property_ = new UserProperty(author, saveBaseDir, webAppliName, webAppliBasePackName, interfacePackName, implPackName);
	} catch (Exception e) {
		throw e;
	}
}
public static UserProperty getInstance() {
	return property_;
}
public String getSaveBaseDir() throws Exception {
	String name = null;
	try {
		name = getProperty(SAVE_BASE_DIR);
		// A missing or empty value yields the current directory, "." followed by the separator.
		if (name == null || "".equals(name)) {
			return "." + File.separator;
		}
	} catch (Exception e) {
		throw new Exception("could not find save base directory");
	}
	return name;
}
public String getApplicationRootDir() throws Exception {
	String name = null;
	try {
		// Example with separator \: base D:\temp and name MAM give D:\temp\MAM; an empty base
		// gives .\\MAM, with the separator doubled, because the fallback already ends in one.
		name = getSaveBaseDir() + File.separator + getWebApplicationName();
	} catch (Exception e) {
		throw e;
	}
	return name;
}
public String getWebApplicationName() throws Exception {
	String name = null;
	try {
		name = getProperty(WEBAPPLI_NAME);
	} catch (Exception e) {
		throw new Exception("could not find web appli name");
	}
	return name;
}
public String getWebApplicationBasePackageName() throws Exception {
	String name = null;
	try {
		name = getProperty(WEBAPPLI_BASE_PACKAGE);
	} catch (Exception e) {
		throw new Exception("could not find web appli base package name");
	}
	return name;
}
/**
 * The constructor does not set this key, so this returns null unless the key has been set on the
 * instance afterwards.
 */
public String getServletPackageName() throws Exception {
	String name = null;
	try {
		name = getProperty(SERVLET_PACKAGE);
	} catch (Exception e) {
		throw new Exception("could not find servlet package name");
	}
	return name;
}
/**
 * Returns syncbonamelist unless the key has been changed after construction.
 */
public String getPropertyFileName() throws Exception {
	String name = null;
	try {
		name = getProperty(PROPERTY_FILE);
	} catch (Exception e) {
		throw new Exception("could not find property file name");
	}
	return name;
}
public String getImplPackageName() throws Exception {
	String name = null;
	try {
		name = getProperty(IMPL_PACKAGE);
	} catch (Exception e) {
		throw new Exception("could not find impl package name");
	}
	return name;
}
public String getInterfacePackageName() throws Exception {
	String name = null;
	try {
		name = getProperty(INTERFACE_PACKAGE);
	} catch (Exception e) {
		throw new Exception("could not find interface package name");
	}
	return name;
}
public String getBoPattern() {
	return getProperty(BO_PATTERN);
}
public String getRowPattern() {
	return getProperty(ROW_PATTERN);
}
public String getFieldPattern() {
	return getProperty(FIELD_PATTERN);
}
public String getAuthor() {
	return getProperty(AUTHOR);
}
/**
 * return String representation of current date
 */
public String getCurrentDate() {
	// Formats today's date in the default locale's date style; on any exception the empty string
	// is returned instead.
	String current = "";
	try {
		current = DateFormat.getDateInstance().format(
				Calendar.getInstance().getTime());
	} catch (Exception e) {
		// NOP
	}
	return current;
}
}

/*
 * Builds the directory paths, file names, Java package names and class names for a generated
 * sample web application. Fixed names come back as literals, and names that depend on the user's
 * input are read from the UserProperty instance returned by getInstance(). That instance must
 * therefore already hold the web application name, the base package and the other settings before
 * any of these methods run. Most directories are relative paths rooted at app-root or cfg and
 * joined with File.separator, while package names are joined with dots. Class names are the web
 * application name passed through NameFormatter.XX2Xx plus a fixed suffix, and every catch block
 * rethrows the caught exception unchanged.
 */
package com.sap.mbs.util.bogenerator.formatter;

import com.sap.mbs.util.bogenerator.UserProperty;

import java.io.File;

/**
 * Description: According to user's input, we can get most file names.
 *
 */

public class SampleNameFormatter
{
	/**
	 * Relative directory that holds build.xml; it sits beside app-root rather than inside it.
	 */
	public static final String CFG = "cfg";

	/**
	 * Middle segment of the web.xml, lib, res, menu view and core.configure directories.
	 */
	public static final String WEB_INF = "WEB-INF";

	/**
	 * First segment of most relative paths built here, and the directory that holds index.jsp.
	 */
	public static final String APP_ROOT = "app-root";

	public static String getSampleRootDir()
	{
		return APP_ROOT;
	}

	/**
	 * Returns whatever UserProperty holds for the property file name, with no formatting applied.
	 */
	public static String getPropertyFileName() throws Exception
	{
		String result = null;
		try
		{
			UserProperty prop = UserProperty.getInstance();
			result = prop.getPropertyFileName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	/**
	 * Reads the interface package straight from UserProperty; getBoImplPackage does the same for
	 * the implementation package.
	 */
	public static String getBoInterfacePackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty prop = UserProperty.getInstance();
			result = prop.getInterfacePackageName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getBoImplPackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty prop = UserProperty.getInstance();
			result = prop.getImplPackageName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getBoImplDir() throws Exception
	{
		String result = null;
		try
		{
			// A null package here makes the replace call throw NullPointerException, which the
			// catch block passes on to the caller.
			result = SampleNameFormatter.getBoImplPackage();
			// Turns dots into '/' so the package "com.acme.bo.impl" becomes "com/acme/bo/impl"; it
			// always uses '/' rather than File.separator, unlike the other directory builders.
			result = result.replace('.', '/');
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	/**
	 * Get web application name with the first character in upper case.
	 */
	public static String getWebApplicationNameAsXx(final UserProperty property) throws Exception
	{
		String result = null;
		try
		{
			// The whole name is upper-cased first, so XX2Xx always receives an all-upper-case
			// string however the user typed it, and the result depends only on the letters, not
			// their case.
			result = property.getWebApplicationName().toUpperCase();
			result = NameFormatter.XX2Xx(result);
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	/**
	 * Get web application name.
	 */
	public static String getWebApplicationName() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			result = property.getWebApplicationName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	// this is menu
	public static String getMenuComponentName() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			result = SampleNameFormatter.getMenuComponentName(property);
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	/**
	 * Takes the property as a parameter so callers that already fetched the UserProperty instance
	 * can reuse it; the no-argument overload fetches it itself.
	 */
	public static String getMenuComponentName(final UserProperty property) throws Exception
	{
		String result = null;
		try
		{
			result = property.getWebApplicationName();
			// With web application name "Sales" this yields "sales" + "app" = "salesapp", the
			// component directory used by getMenuJspDir and getMenuViewDir.
			result = result.toLowerCase() + SampleNameFormatter.getComponentName(property);
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	/**
	 * Ignores the property and always returns "app", the component segment used in every package
	 * name and in the menu directory name.
	 */
	public static String getComponentName(final UserProperty property) throws Exception
	{
		String result = null;
		result = "app";
		return result;
	}

	public static String getIndexJspDir() throws Exception
	{
		String result = null;
		result = APP_ROOT;
		return result;
	}

	public static String getIndexJspName() throws Exception
	{
		String result = null;
		result = "index.jsp";
		return result;
	}

	public static String getMenuJspDir() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// For application "Sales" on a system whose separator is '/', this gives
			// "app-root/salesapp".
			result = APP_ROOT + File.separator + SampleNameFormatter.getMenuComponentName(property);
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getMenuJspName() throws Exception
	{
		String result = null;
		result = "Menu.jsp";
		return result;
	}

	public static String getIncludeDir() throws Exception
	{
		String result = null;
		try
		{
			result = APP_ROOT + File.separator + "include";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getIncludeCommonName() throws Exception
	{
		String result = null;
		result = "common.inc";
		return result;
	}

	public static String getIncludeEncodingName() throws Exception
	{
		String result = null;
		result = "encoding.inc";
		return result;
	}

	public static String getIncludeMessageName() throws Exception
	{
		String result = null;
		result = "message.inc";
		return result;
	}

	public static String getIncludeNavigationName() throws Exception
	{
		String result = null;
		result = "navigation.inc";
		return result;
	}

	public static String getMenuJavaNameWithPackage() throws Exception
	{
		String result = null;
		try
		{
			// With base package "com.acme" this gives "com.acme.app.control.Menu".
			result = SampleNameFormatter.getMenuJavaPackage() + '.' + SampleNameFormatter.getMenuJavaName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getMenuViewDir() throws Exception
	{
		String result = null;
		try
		{
			// Same component directory as the menu JSP but placed under WEB-INF, e.g.
			// "app-root/WEB-INF/salesapp".
			result = APP_ROOT + File.separator + WEB_INF + File.separator + SampleNameFormatter.getMenuComponentName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getMenuViewName() throws Exception
	{
		String result = null;
		result = "Menu.view";
		return result;
	}

	public static String getFrontServletNameWithPackage() throws Exception
	{
		String result = null;
		try
		{
			// With base package "com.acme" this gives "com.acme.app.web.FrontServlet".
			result = SampleNameFormatter.getFrontServletJavaPackage() + '.' + SampleNameFormatter.getFrontServletJavaName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getApplicationNameWithPackage() throws Exception
	{
		String result = null;
		try
		{
			// The result equals getApplicationJavaNameWithPackage().
			result = SampleNameFormatter.getApplicationJavaPackage() + '.' + SampleNameFormatter.getApplicationJavaName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getWebXmlDir() throws Exception
	{
		String result = null;
		try
		{
			// The same path that getCoreConfigureDir returns, so web.xml and core.configure sit in
			// one directory.
			result = APP_ROOT + File.separator + WEB_INF;
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getWebXmlName() throws Exception
	{
		String result = null;
		result = "web.xml";
		return result;
	}

	public static String getMetaXmlDir() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// Unlike the other directories, this path starts with the user's application root
			// directory, so it is absolute or relative depending on that setting.
			result = property.getApplicationRootDir() + File.separator + APP_ROOT;
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getMetaXmlName() throws Exception
	{
		String result = null;
		result = "meRepMeta.xml";
		return result;
	}

	public static String getBuildXmlDir() throws Exception
	{
		String result = null;
		try
		{
			result = CFG;
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getBuildXmlName() throws Exception
	{
		String result = null;
		result = "build.xml";
		return result;
	}

	public static String getMbscoreJarDir() throws Exception
	{
		String result = null;
		try
		{
			// Same directory as getMbsmakeJarDir, so both jars and their text files end up
			// together in app-root/WEB-INF/lib.
			result = APP_ROOT + File.separator + WEB_INF + File.separator + "lib";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getMbscoreJarName() throws Exception
	{
		String result = null;
		result = "mbscore.jar";
		return result;
	}

	public static String getMbscoreTxtName() throws Exception
	{
		String result = null;
		result = "mbscore.txt";
		return result;
	}

	public static String getMbsmakeJarDir() throws Exception
	{
		String result = null;
		try
		{
			result = APP_ROOT + File.separator + WEB_INF + File.separator + "lib";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getMbsmakeJarName() throws Exception
	{
		String result = null;
		result = "mbsmake.jar";
		return result;
	}

	public static String getMbsmakeTxtName() throws Exception
	{
		String result = null;
		result = "mbsmake.txt";
		return result;
	}

	public static String getResourcePropertiesDir() throws Exception
	{
		String result = null;
		try
		{
			// Resource properties go under WEB-INF/res, next to the lib directory.
			result = APP_ROOT + File.separator + WEB_INF + File.separator + "res";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getResourcePropertiesName() throws Exception
	{
		String result = null;
		result = "resource.properties";
		return result;
	}

	public static String getApplicationJavaName() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// Class name is the XX2Xx form of the web application name plus "Application"; the
			// Impl, AppComponent and AppComponentImpl names follow the same pattern with their own
			// suffixes.
			result = SampleNameFormatter.getWebApplicationNameAsXx(property) + "Application";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getApplicationJavaPackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// Base package plus the component segment, e.g. "com.acme.app"; every other package
			// here extends this one with a further suffix.
			result = property.getWebApplicationBasePackageName() + '.' + SampleNameFormatter.getComponentName(property);
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getMenuJavaName() throws Exception
	{
		String result = null;
		result = "Menu";
		return result;
	}

	public static String getMenuJavaPackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// Menu shares the ".control" package with the AppComponent interface built by
			// getAppComponentJavaPackage.
			result = property.getWebApplicationBasePackageName() + '.' + SampleNameFormatter.getComponentName(property)
					+ ".control";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getFrontServletJavaName() throws Exception
	{
		String result = null;
		result = "FrontServlet";
		return result;
	}

	public static String getFrontServletJavaPackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// The front servlet gets its own ".web" subpackage, e.g. "com.acme.app.web".
			result = property.getWebApplicationBasePackageName() + '.' + SampleNameFormatter.getComponentName(property) + ".web";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getCoreConfigureDir() throws Exception
	{
		String result = null;
		try
		{
			result = APP_ROOT + File.separator + WEB_INF;
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getCoreConfigureName() throws Exception
	{
		String result = null;
		result = "core.configure";
		return result;
	}

	public static String getApplicationJavaNameWithPackage() throws Exception
	{
		String result = null;
		try
		{
			// With base package "com.acme" and a capitalised name "Sales", this gives
			// "com.acme.app.SalesApplication".
			result = SampleNameFormatter.getApplicationJavaPackage() + '.' + SampleNameFormatter.getApplicationJavaName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getApplicationImplJavaNameWithPackage() throws Exception
	{
		String result = null;
		try
		{
			// Joins ".impl" package and "ApplicationImpl" class, e.g.
			// "com.acme.app.impl.SalesApplicationImpl".
			result = SampleNameFormatter.getApplicationImplJavaPackage() + '.' + SampleNameFormatter.getApplicationImplJavaName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getAppComponentJavaNameWithPackage() throws Exception
	{
		String result = null;
		try
		{
			// Gives, for example, "com.acme.app.control.SalesAppComponent".
			result = SampleNameFormatter.getAppComponentJavaPackage() + '.' + SampleNameFormatter.getAppComponentJavaName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getAppComponentImplJavaNameWithPackage() throws Exception
	{
		String result = null;
		try
		{
			// Gives, for example, "com.acme.app.control.impl.SalesAppComponentImpl".
			result = SampleNameFormatter.getAppComponentImplJavaPackage() + '.' + SampleNameFormatter.getAppComponentImplJavaName();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getApplicationImplJavaName() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			result = SampleNameFormatter.getWebApplicationNameAsXx(property) + "ApplicationImpl";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getApplicationImplJavaPackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// The application implementation uses "app.impl", which differs from the
			// "app.control.impl" package used for the app component implementation.
			result = property.getWebApplicationBasePackageName() + '.' + SampleNameFormatter.getComponentName(property) + ".impl";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getAppComponentJavaName() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			result = SampleNameFormatter.getWebApplicationNameAsXx(property) + "AppComponent";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getAppComponentJavaPackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// Same package as getMenuJavaPackage; changing the suffix here alone would split Menu
			// and the AppComponent interface into different packages.
			result = property.getWebApplicationBasePackageName() + '.' + SampleNameFormatter.getComponentName(property)
					+ ".control";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getAppComponentImplJavaName() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			result = SampleNameFormatter.getWebApplicationNameAsXx(property) + "AppComponentImpl";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	public static String getAppComponentImplJavaPackage() throws Exception
	{
		String result = null;
		try
		{
			UserProperty property = UserProperty.getInstance();
			// Nests the implementation under the interface's ".control" package, e.g.
			// "com.acme.app.control.impl".
			result = property.getWebApplicationBasePackageName() + '.' + SampleNameFormatter.getComponentName(property)
					+ ".control.impl";
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}
}

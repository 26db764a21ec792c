/*
 * Generates six Java sources for the menu sample: Application, AppComponent, Menu,
 * AppComponentImpl, FrontServlet and ApplicationImpl, in that order. Each inner builder collects
 * class and package names from SampleNameFormatter into its own params table, renders one template
 * through helper_.getParsedContent and writes the result with helper_.saveJava under that package
 * and class name. Menu and ApplicationImpl also walk the TopItemsList and append one rendered
 * fragment per top into block keys of their main template. The builders share helper_ and list_,
 * and the first exception stops the ones after it.
 */
package com.sap.mbs.util.bogenerator.builder.sample.menu.java;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.api.TopItemsList;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

public class JavaBuilder implements IClassBuilder {

	private BuildHelper helper_ = null;
	private TopItemsList list_ = null;
	
	public JavaBuilder(TopItemsList list) throws Exception {
		list_ = list;
		helper_ = new BuildHelper(this);		
	}
	
	/**
	 * Only MenuBuilder and ApplicationImplBuilder receive list_. The other four depend only on
	 * formatter values, so the list has no effect on their output.
	 */
	public void create() throws Exception {
		
		try {
			ApplicationBuilder ApplicationBuilder = new ApplicationBuilder();
			ApplicationBuilder.create();
			
			AppComponentBuilder AppComponentBuilder = new AppComponentBuilder();
			AppComponentBuilder.create();
			
			MenuBuilder MenuBuilder = new MenuBuilder();
			MenuBuilder.create(list_);
			
			AppComponentImplBuilder AppComponentImplBuilder = new AppComponentImplBuilder();
			AppComponentImplBuilder.create();
			
			FrontServletBuilder FrontServletBuilder = new FrontServletBuilder();
			FrontServletBuilder.create();
			
			ApplicationImplBuilder ApplicationImplBuilder = new ApplicationImplBuilder();
			ApplicationImplBuilder.create(list_);
			
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	abstract class Builder {
		
		/**
		 * There is one table per builder instance, and each builder is created fresh in create.
		 * Keys such as class_name and package_name, which several builders use, therefore never
		 * mix between templates.
		 */
		public Hashtable params = new Hashtable();
		
	}
	
	private class FrontServletBuilder extends Builder {

		private FrontServletBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				// FrontServlet is the only builder here that reads the web application name.
				String className = SampleNameFormatter.getFrontServletJavaName();
				String packageName = SampleNameFormatter.getFrontServletJavaPackage();
				String webApplicationName = SampleNameFormatter.getWebApplicationName();
				
				params.put("class_name", className);				
				params.put("package_name", packageName);				
				params.put("webapplication_name", webApplicationName);
				
				String content = helper_.getParsedContent("FrontServlet.txt", params);
				
				// The same className value goes both into the template as class_name and into
				// saveJava.
				helper_.saveJava(packageName, className, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}
	
	private class AppComponentImplBuilder extends Builder {

		private AppComponentImplBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				// The interface names come from the same getAppComponentJavaName and
				// getAppComponentJavaPackage calls that AppComponentBuilder used, so both files
				// are built from one name.
				String className = SampleNameFormatter.getAppComponentImplJavaName();
				String packageName = SampleNameFormatter.getAppComponentImplJavaPackage();
				String interfaceClassName = SampleNameFormatter.getAppComponentJavaName();
				String interfacePackageName = SampleNameFormatter.getAppComponentJavaPackage();
				String menuComponentName = SampleNameFormatter.getMenuComponentName();
				
				params.put("class_name", className);				
				params.put("package_name", packageName);				
				params.put("interface_class_name", interfaceClassName);					
				params.put("interface_package_name", interfacePackageName);		
				params.put("menu_component_name", menuComponentName);
				
				String content = helper_.getParsedContent("AppComponentImpl.txt", params);
				
				helper_.saveJava(packageName, className, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}	
	
	private class MenuBuilder extends Builder {

		private MenuBuilder() {
			super();
		}
		
		private String _getBlock1(Top top) throws Exception {
			
			StringBuffer buf = new StringBuffer();
			
			try {
				
				String topBoName = top.getTopBoJavaName();
				
				// A local table shadows the inherited params, so the per-top key top_bo_name never
				// reaches Menu.txt itself.
				Hashtable params = new Hashtable();
						
				params.put("top_bo_name", topBoName);
				
				String content = helper_.getParsedContent("Menu_block1.txt", params);
				buf.append(content);
				
			} catch (Exception e) {
				throw e;
			}
			
			return buf.toString();			
			
		}
		
		/**
		 * All keys, block1 included, must be in params before getParsedContent runs, which happens
		 * only once the loop has finished.
		 */
		public void create(TopItemsList list) throws Exception {
			
			try {
				String className = SampleNameFormatter.getMenuJavaName();
				String packageName = SampleNameFormatter.getMenuJavaPackage();
				String boInterfacePackage = SampleNameFormatter.getBoInterfacePackage();
				
				params.put("class_name", className);				
				params.put("package_name", packageName);				
				params.put("bo_interface_package", boInterfacePackage);		
				
				String block1 = "";
				
			    // Each top adds one Menu_block1.txt rendering in list order. For tops A and B,
			    // block1 is render(A)+render(B), and an empty list leaves block1 empty.
			    for (int i = 0; i < list.size(); i++) { 
			    	
			    	Top top = list.getTop(i);
			    	
			    	block1 = block1 + _getBlock1(top);
			    	
			    }
			    
			    params.put("block1", block1);
				
				String content = helper_.getParsedContent("Menu.txt", params);
				
				helper_.saveJava(packageName, className, content);

			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}

	
	private class AppComponentBuilder extends Builder {

		private AppComponentBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				String className = SampleNameFormatter.getAppComponentJavaName();
				String packageName = SampleNameFormatter.getAppComponentJavaPackage();
				
				params.put("class_name", className);				
				params.put("package_name", packageName);				
				
				String content = helper_.getParsedContent("AppComponent.txt", params);
				
				helper_.saveJava(packageName, className, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}
	
	private class ApplicationBuilder extends Builder {

		private ApplicationBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				String className = SampleNameFormatter.getApplicationJavaName();
				String packageName = SampleNameFormatter.getApplicationJavaPackage();
				
				params.put("class_name", className);				
				params.put("package_name", packageName);				
				
				String content = helper_.getParsedContent("Application.txt", params);
				
				helper_.saveJava(packageName, className, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}
	
	private class ApplicationImplBuilder extends Builder {

		private ApplicationImplBuilder() {
			super();
		}
		
		public void create(TopItemsList list) throws Exception {
			
			try {
				String packageName = SampleNameFormatter.getApplicationImplJavaPackage();
				String className = SampleNameFormatter.getApplicationImplJavaName();
				// The Application and AppComponent names come from the same formatter calls that
				// ApplicationBuilder and AppComponentBuilder used earlier in create.
				String interfacePackageName = SampleNameFormatter.getApplicationJavaPackage();
				String interfaceClassName = SampleNameFormatter.getApplicationJavaName();
				String appComponentPackageName = SampleNameFormatter.getAppComponentJavaPackage();
				String appComponentClassName = SampleNameFormatter.getAppComponentJavaName();
				
				params.put("package_name", packageName);				
				params.put("class_name", className);	
				params.put("interface_package_name", interfacePackageName);		
				params.put("interface_class_name", interfaceClassName);
				params.put("appcomponent_package_name", appComponentPackageName);
				params.put("appcomponent_class_name", appComponentClassName);
				
				String block0 = "";
				String block1 = "";
				String block2 = "";
				
			    // One pass over the tops fills three blocks side by side, so fragment k of block0,
			    // block1 and block2 all come from the same top. With tops A and B, block0 is
			    // b0(A)+b0(B), and the other two blocks follow the same pattern.
			    for (int i = 0; i < list.size(); i++) { 
			    	
			    	Top top = list.getTop(i);
			    	
			    	block0 = block0 + _getBlock0(top);
			    	block1 = block1 + _getBlock1(top);
			    	block2 = block2 + _getBlock2(top);
			    	
			    }
			    
			    params.put("block0", block0);
			    params.put("block1", block1);
			    params.put("block2", block2);
				
				String content = helper_.getParsedContent("ApplicationImpl.txt", params);
				
				helper_.saveJava(packageName, className, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
		private String _getBlock0(Top top) throws Exception {
			
			StringBuffer buf = new StringBuffer();
			
			try {
						
				String topComponentJavaNameWithPackage = top.getTopComponentJavaNameWithPackage();
				
				Hashtable params = new Hashtable();
						
				// The key is package_name, but its value is the top component's name with package.
				params.put("package_name", topComponentJavaNameWithPackage);
				
				String content = helper_.getParsedContent("ApplicationImpl_block0.txt", params);
				buf.append(content);
				
			} catch (Exception e) {
				throw e;
			}
			
			return buf.toString();			
			
		}
		
		private String _getBlock1(Top top) throws Exception {
			
			StringBuffer buf = new StringBuffer();
			
			try {
						
				String topComponentJavaName = top.getTopComponentJavaName();
				String topBoJavaName = top.getTopBoJavaName();
				
				Hashtable params = new Hashtable();
						
				params.put("class_name", topComponentJavaName);
				// toUpperCase uses the default locale and throws NullPointerException if
				// getTopBoJavaName returns null. A name like Order becomes ORDER.
				params.put("top_bo_name_upper", topBoJavaName.toUpperCase());
				
				String content = helper_.getParsedContent("ApplicationImpl_block1.txt", params);
				buf.append(content);
				
			} catch (Exception e) {
				throw e;
			}
			
			return buf.toString();			
			
		}
		
		private String _getBlock2(Top top) throws Exception {
			
			StringBuffer buf = new StringBuffer();
			
			try {
						
				String topBoJavaName = top.getTopBoJavaName();
				
				Hashtable params = new Hashtable();
				
				// This uses the same key and upper-cased value as _getBlock1 for the same top.
				params.put("top_bo_name_upper", topBoJavaName.toUpperCase());
				
				String content = helper_.getParsedContent("ApplicationImpl_block2.txt", params);
				buf.append(content);
				
			} catch (Exception e) {
				throw e;
			}
			
			return buf.toString();			
			
		}		
		
	}	
	
}

/*
 * Produces the core configuration file from the TopItemsList. create delegates to a CoreBuilder,
 * which fills a params table with application and component class names, builds a nested text
 * block from every top and its items, renders core.txt and saves the result under the core
 * configure directory and name. Nested rendering runs inner-first. Each item is rendered with
 * core_block2.txt, those pieces are joined into one top's core_block1.txt rendering, and the
 * per-top results are concatenated into block1.
 */
package com.sap.mbs.util.bogenerator.builder.sample.menu.configure;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.api.Item;
import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.api.TopItemsList;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

public class ConfigureBuilder implements IClassBuilder {

	private BuildHelper helper_ = null;
	private TopItemsList list_ = null;
	
	/**
	 * helper_ is built with this builder as its argument, and the inner CoreBuilder reaches it for
	 * both template parsing and file saving.
	 */
	public ConfigureBuilder(TopItemsList list) throws Exception {
		list_ = list;
		helper_ = new BuildHelper(this);
	}
	
	public void create() throws Exception {
		
		try {
			CoreBuilder CoreBuilder = new CoreBuilder();
			CoreBuilder.create(list_);
			
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	abstract class Builder {
		
		/**
		 * Values go into a java.util.Hashtable, which throws NullPointerException on a null value.
		 * Any formatter or getter that returns null therefore aborts generation.
		 */
		public Hashtable params = new Hashtable();
		
	}
	
	private class CoreBuilder extends Builder {

		private CoreBuilder() {
			super();
		}
		
		public void create(TopItemsList list) throws Exception {
			
			try {
				String applicationName = SampleNameFormatter.getApplicationJavaNameWithPackage();
				String applicationImplName = SampleNameFormatter.getApplicationImplJavaNameWithPackage();
				String appComponentName = SampleNameFormatter.getAppComponentJavaNameWithPackage();
				String appComponentImplName = SampleNameFormatter.getAppComponentImplJavaNameWithPackage();
				
				params.put("application_java_with_package", applicationName);
				params.put("applicationimpl_java_with_package", applicationImplName);
				params.put("appcomponent_java_with_package", appComponentName);
				params.put("appcomponentimpl_java_with_package", appComponentImplName);				
				
				// block1 must be in params before core.txt is parsed, since it is built from the
				// whole list. An empty list gives an empty string.
				params.put("block1", _getBlock1(list));
				
				String content = helper_.getParsedContent("core.txt", params);
				String name = SampleNameFormatter.getCoreConfigureName();
				String dir = SampleNameFormatter.getCoreConfigureDir();
				
				helper_.saveFile(dir, name, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
		private String _getBlock1(TopItemsList list) throws Exception {
			
			StringBuffer buf = new StringBuffer();
			
			try {
				
				// This local table shadows the inherited params field and is reused for every top.
				// Each iteration overwrites all seven keys plus block2, so no value from the
				// previous top survives.
				Hashtable params = new Hashtable();
					
				for (int i = 0; i < list.size(); i++) {
					
					Top top = list.getTop(i);
					
					String topComponentName = top.getTopComponentJavaNameWithPackage();
					String topComponentImplName = top.getTopComponentImplJavaNameWithPackage();
					String topCustomName = top.getTopCustomJavaNameWithPackage();
					String topCustomImplName = top.getTopCustomImplJavaNameWithPackage();
					String boInterfacePackage = top.getBoInterfacePackage();
					String boImplPackage = top.getBoImplPackage();
					String topBoName = top.getTopBoJavaName();
				
					params.put("top_component_java_with_package", topComponentName);
					params.put("top_componentimpl_java_with_package", topComponentImplName);
					params.put("top_custom_java_with_package", topCustomName);
					params.put("top_customimpl_java_with_package", topCustomImplName);	
					params.put("bo_interface_package", boInterfacePackage);
					params.put("bo_impl_package", boImplPackage);	
					params.put("top_bo_name", topBoName);	
					
					String block2 = "";
					
					// getItems(i) is read with the same index as getTop(i), so the list must keep
					// tops and their item lists aligned. Example: tops A with 3 items and B with 0
					// items give A a block2 of three core_block2 renderings joined in order, and B
					// an empty block2.
					ItemList items = list.getItems(i);
		            
		            for (int j = 0; j < items.size(); j++) { 
		            	
		            	Item item = items.get(j);
		            	
		            	block2 = block2 + _getBlock2(item);
		            	
		            }
					
					params.put("block2", block2);
					
					String content = helper_.getParsedContent("core_block1.txt", params);
					buf.append(content);
					
				}
				
			} catch (Exception e) {
				throw e;
			}	
			
			return buf.toString();
			
		}
		
		private String _getBlock2(Item item) throws Exception {
			
			StringBuffer buf = new StringBuffer();
			
			try {
				
				String boInterfacePackage = item.getBoInterfacePackage();
				String boImplPackage = item.getBoImplPackage();
				String itemBoName = item.getItemBoJavaName();
				
				// A fresh table per item keeps the item keys apart from the top-level keys held in
				// _getBlock1.
				Hashtable params = new Hashtable();
			
				params.put("bo_interface_package", boInterfacePackage);
				params.put("bo_impl_package", boImplPackage);	
				params.put("item_bo_name", itemBoName);	
				
				
				String content = helper_.getParsedContent("core_block2.txt", params);
				buf.append(content);
				
			} catch (Exception e) {
				throw e;
			}	
			
			return buf.toString();
			
		}
		
	}

}

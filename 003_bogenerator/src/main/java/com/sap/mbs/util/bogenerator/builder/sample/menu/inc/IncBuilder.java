/*
 * Writes four include files (common, encoding, message and navigation), each from its own
 * template, into the directory returned by SampleNameFormatter.getIncludeDir. create runs the four
 * inner builders in that order, and a failure stops the ones after it. No builder adds anything to
 * its params table, so each template is parsed with an empty Hashtable.
 */
package com.sap.mbs.util.bogenerator.builder.sample.menu.inc;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

public class IncBuilder implements IClassBuilder {

	private BuildHelper helper_ = null;
	
	public IncBuilder() throws Exception {
		helper_ = new BuildHelper(this);
	}
	
	public void create() throws Exception {
		
		try {
			CommonBuilder CommonBuilder = new CommonBuilder();
			CommonBuilder.create();
			
			EncodingBuilder EncodingBuilder = new EncodingBuilder();
			EncodingBuilder.create();
			
			MessageBuilder MessageBuilder = new MessageBuilder();
			MessageBuilder.create();
			
			NavigationBuilder NavigationBuilder = new NavigationBuilder();
			NavigationBuilder.create();
			
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	abstract class Builder {
		
		/**
		 * Each inner builder instance gets its own table, so nothing put by one builder can reach
		 * another builder's template.
		 */
		public Hashtable params = new Hashtable();
		
		/**
		 * The directory is looked up again on every call instead of being cached. The catch only
		 * rethrows, so a formatter exception reaches the caller unchanged.
		 */
		public String getIncludeDir() throws Exception {
			
			String dir = null;
			
			try {
				
				dir = SampleNameFormatter.getIncludeDir();
				
			} catch (Exception e) {
				throw e;
			}
			
			return dir;
		}
		
	}
	
	
	private class CommonBuilder extends Builder {

		private CommonBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				String content = helper_.getParsedContent("common.txt", params);
				String name = SampleNameFormatter.getIncludeCommonName();
				
				helper_.saveFile(getIncludeDir(), name, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}

	private class EncodingBuilder extends Builder {

		private EncodingBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				String content = helper_.getParsedContent("encoding.txt", params);
				String name = SampleNameFormatter.getIncludeEncodingName();
				
				helper_.saveFile(getIncludeDir(), name, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}
	
	private class MessageBuilder extends Builder {

		private MessageBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				String content = helper_.getParsedContent("message.txt", params);
				String name = SampleNameFormatter.getIncludeMessageName();
				
				helper_.saveFile(getIncludeDir(), name, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}
	
	private class NavigationBuilder extends Builder {

		private NavigationBuilder() {
			super();
		}
		
		public void create() throws Exception {
			
			try {
				String content = helper_.getParsedContent("navigation.txt", params);
				String name = SampleNameFormatter.getIncludeNavigationName();

				// As in the other three builders, the file name comes from its own formatter
				// method while the directory is shared.
				helper_.saveFile(getIncludeDir(), name, content);
				
			} catch (Exception e) {
				throw e;
			}
			
		}
		
	}	
	
}

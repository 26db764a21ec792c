/*
 * Names the sample web artifacts generated for a child row of a sync BO. The row goes through
 * AbstractRow with isChild true. Java class names add a fixed suffix to the BO-name formatter's
 * interface class name. Package and directory paths combine UserProperty, the sample root
 * directory and the lower-cased component name. JSP and view file names reuse the Java class
 * names, so changing a Java name suffix also renames those files.
 */
package com.sap.mbs.util.bogenerator.builder.sample.api;

import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;

import java.io.File;

public class Item extends AbstractRow {

	public Item(RowDefinition row) throws Exception {
		super(row, true);
	}

	//detail view:-----------------------------------------------------------
	public String getItemDetailViewDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			// Two separators precede WEB-INF, so with root samples and component order on a '/'
			// platform the result is samples//WEB-INF/order.
			name =
				new StringBuffer()
					.append(base)
					.append(File.separator)
					.append(File.separator)
					.append("WEB-INF")
					.append(File.separator)
					.append(getComponentName())
					.toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getItemDetailViewName() throws Exception {
		String name = null;
		try {
			// The view file shares the detail class's base name, e.g. OrderItemDetail gives
			// OrderItemDetail.view.
			name =
				new StringBuffer().append(getItemDetailJavaName()).append(".view").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//detail jsp:-----------------------------------------------------------
	public String getItemDetailJspDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			// JSPs go in a folder named after the component directly under the sample root,
			// outside WEB-INF, e.g. samples/order.
			name =
				new StringBuffer().append(base).append(File.separator).append(getComponentName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getItemDetailJspName() throws Exception {
		String name = null;
		try {
			name =
				new StringBuffer().append(getItemDetailJavaName()).append(".jsp").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//detail java:-----------------------------------------------------------
	public String getItemDetailPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			// Item classes share the top's control package, e.g. base com.x and component order
			// give com.x.order.control.
			name =
				new StringBuffer()
					.append(base)
					.append(".")
					.append(getComponentName())
					.append(".control")
					.toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getItemDetailJavaName() throws Exception {
		String name = null;
		try {
			// The class name comes from this item's own BO-name formatter, while the package and
			// directories come from the top object's name.
			name =
				new StringBuffer()
					.append(bnf_.getBoInterfaceClassName())
					.append("Detail")
					.toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopBoJavaName() throws Exception {
		String name = null;
		try {
			// Returns the top object name as the manager formatter gives it, without the
			// lower-casing that getComponentName applies.
			name = mnf_.getTopBusinessObjectName();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getItemBoJavaName() throws Exception {
		String name = null;
		try {
			name = bnf_.getBoInterfaceClassName();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//list java:-----------------------------------------------------------
	public String getItemListPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			// Yields the same package as getItemDetailPackage, so list and detail classes sit
			// together.
			name =
				new StringBuffer()
					.append(base)
					.append(".")
					.append(getComponentName())
					.append(".control")
					.toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getItemListJavaName() throws Exception {
		String name = null;
		try {
			// Gives, e.g., OrderItemList for OrderItem, and that name also names the list JSP and
			// view.
			name =
				new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("List").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//list jsp:-----------------------------------------------------------
	public String getItemListJspDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			name =
				new StringBuffer().append(base).append(File.separator).append(getComponentName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getItemListJspName() throws Exception {
		String name = null;
		try {
			// The list JSP sits in the same directory as the detail JSP and differs only by the
			// List suffix.
			name =
				new StringBuffer().append(getItemListJavaName()).append(".jsp").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//list view:-----------------------------------------------------------
	public String getItemListViewDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			// Yields the same path as getItemDetailViewDir, so list and detail views of an item
			// share one directory.
			name =
				new StringBuffer()
					.append(base)
					.append(File.separator)
					.append(File.separator)
					.append("WEB-INF")
					.append(File.separator)
					.append(getComponentName())
					.toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getItemListViewName() throws Exception {
		String name = null;
		try {
			name =
				new StringBuffer().append(getItemListJavaName()).append(".view").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

}

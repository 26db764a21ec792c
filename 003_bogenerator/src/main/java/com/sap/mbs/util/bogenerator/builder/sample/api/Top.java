/*
 * Names the sample web artifacts generated for the top row of a sync BO. These cover detail and
 * list classes with their JSPs and views, plus abstract, component, component impl, custom and
 * custom impl classes. toTop wraps the BO's top row definition with isChild false. Each class name
 * adds a fixed suffix to the BO-name formatter's interface class name. Each package is the web
 * application base package, the lower-cased component name and .control, with .control.impl for
 * the two impl classes. The WithPackage methods join a package and a class name with a dot.
 */
package com.sap.mbs.util.bogenerator.builder.sample.api;

import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;

import java.io.File;

public class Top extends AbstractRow {

	public Top(RowDefinition row) throws Exception {
		// false marks this as the top row for the BO-name formatter.
		super( row, false);
	}

	public static Top toTop(SyncBoDefinition bo) throws Exception {
		Top top = null;
		try {
			// Only the top row is read here; child rows become Items through ItemList.toItemList.
			RowDefinition topRow = bo.getTopRowDefinition();
			top = new Top(topRow);
		} catch (Exception e) {
			throw e;
		}
		return top;
	}

	//detail view:------------------------------------------------------------------------
	public String getTopDetailViewDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			// Two separators precede WEB-INF; root samples and component order on a '/' platform
			// give samples//WEB-INF/order, the same directory the item views use.
			name = new StringBuffer().append(base).append(File.separator).append(File.separator).append("WEB-INF").append(File.separator).append(getComponentName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopDetailViewName() throws Exception {
		String name = null;
		try {
			// The base name follows getTopDetailJavaName, e.g. Order gives OrderDetail.view.
			name = new StringBuffer().append(getTopDetailJavaName()).append(".view").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//detail jsp:-------------------------------------------------------------------
	public String getTopDetailJspDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			// The sample root plus the component folder, outside WEB-INF, shared with the item
			// JSPs.
			name = new StringBuffer().append(base).append(File.separator).append(getComponentName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopDetailJspName() throws Exception {
		String name = null;
		try {
			name = new StringBuffer().append(getTopDetailJavaName()).append(".jsp").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//detail java:------------------------------------------------------------------------
	public String getTopDetailPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			// With base com.x and component order this gives com.x.order.control, the package
			// every non-impl class here uses.
			name = new StringBuffer().append(base).append(".").append(getComponentName()).append(".control").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopDetailJavaName() throws Exception {
		String name = null;
		try {
			name = new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("Detail").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//base class and bo java:--------------------------------------------------------------
	public String getTopBoJavaName() throws Exception {
		String name = null;
		try {
			// Reads the top row's own BO-name formatter, whereas Item's getTopBoJavaName reads the
			// manager formatter's top object name.
			name = bnf_.getBoInterfaceClassName();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//list java:---------------------------------------------------------------------------
	public String getTopListPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			name = new StringBuffer().append(base).append(".").append(getComponentName()).append(".control").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopListJavaName() throws Exception {
		String name = null;
		try {
			// Order gives OrderList, and that name also names the list JSP and view.
			name = new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("List").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//list jsp:-----------------------------------------------------------------------------
	public String getTopListJspDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			// Yields the same directory as getTopDetailJspDir, so list and detail JSPs sit side by
			// side.
			name = new StringBuffer().append(base).append(File.separator).append(getComponentName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopListJspName() throws Exception {
		String name = null;
		try {
			name = new StringBuffer().append(getTopListJavaName()).append(".jsp").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//list view:------------------------------------------------------------------------------
	public String getTopListViewDir() throws Exception {
		String name = null;
		try {
			String base = SampleNameFormatter.getSampleRootDir();
			// Yields the same directory as getTopDetailViewDir, so list and detail views sit side
			// by side.
			name = new StringBuffer().append(base).append(File.separator).append(File.separator).append("WEB-INF").append(File.separator).append(getComponentName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopListViewName() throws Exception {
		String name = null;
		try {
			// The list view differs from the detail view only by the List suffix in its base name.
			name = new StringBuffer().append(getTopListJavaName()).append(".view").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//abstract java:----------------------------------------------------------------------------
	public String getTopAbstractPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			name = new StringBuffer().append(base).append(".").append(getComponentName()).append(".control").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopAbstractJavaName() throws Exception {
		String name = null;
		try {
			// Uses the BO-name formatter's class name, while AbstractRow.getAbstractJavaName uses
			// the manager formatter's top object name; these agree only if the two formatters
			// return the same name.
			name = new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("Abstract").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//component java:---------------------------------------------------------------------------- 
	public String getTopComponentJavaNameWithPackage() throws Exception {
		String name = null;
		try {
			// Package comes first: com.x.order.control and OrderComponent give
			// com.x.order.control.OrderComponent.
			name = new StringBuffer().append(getTopComponentPackage()).append(".").append(getTopComponentJavaName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopComponentPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			name = new StringBuffer().append(base).append(".").append(getComponentName()).append(".control").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopComponentJavaName() throws Exception {
		String name = null;
		try {
			// Order gives OrderComponent.
			name =  new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("Component").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//component impl java:--------------------------------------------------------------------------------- 
	public String getTopComponentImplJavaNameWithPackage() throws Exception {
		String name = null;
		try {
			// Joins the .impl package and the impl class, e.g.
			// com.x.order.control.impl.OrderComponentImpl.
			name = new StringBuffer().append(getTopComponentImplPackage()).append(".").append(getTopComponentImplJavaName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopComponentImplPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			// Only the impl packages add .impl, e.g. com.x.order.control.impl.
			name = new StringBuffer().append(base).append(".").append(getComponentName()).append(".control.impl").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopComponentImplJavaName() throws Exception {
		String name = null;
		try {
			// Order gives OrderComponentImpl.
			name =  new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("ComponentImpl").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//custom java:---------------------------------------------------------------------------- 
	public String getTopCustomJavaNameWithPackage() throws Exception {
		String name = null;
		try {
			// Joins the custom package and class, e.g. com.x.order.control.OrderCustom.
			name = new StringBuffer().append(getTopCustomPackage()).append(".").append(getTopCustomJavaName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopCustomPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			name = new StringBuffer().append(base).append(".").append(getComponentName()).append(".control").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopCustomJavaName() throws Exception {
		String name = null;
		try {
			// Order gives OrderCustom.
			name =  new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("Custom").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	//custom impl java:--------------------------------------------------------------------------------- 
	public String getTopCustomImplJavaNameWithPackage() throws Exception {
		String name = null;
		try {
			// Joins the custom impl package and class, e.g.
			// com.x.order.control.impl.OrderCustomImpl.
			name = new StringBuffer().append(getTopCustomImplPackage()).append(".").append(getTopCustomImplJavaName()).toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopCustomImplPackage() throws Exception {
		String name = null;
		try {
			String base = property_.getWebApplicationBasePackageName();
			// Shares the .control.impl package with the component impl class.
			name = new StringBuffer().append(base).append(".").append(getComponentName()).append(".control.impl").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}

	public String getTopCustomImplJavaName() throws Exception {
		String name = null;
		try {
			// Order gives OrderCustomImpl.
			name =  new StringBuffer().append(bnf_.getBoInterfaceClassName()).append("CustomImpl").toString();
		} catch (Exception e) {
			throw e;
		}
		return name;
	}
}

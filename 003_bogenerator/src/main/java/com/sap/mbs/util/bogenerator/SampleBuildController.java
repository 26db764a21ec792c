/*
 * Generates a sample viewer application and a copy of the metadata file. execute converts each
 * sync BO definition into a Top and an ItemList and runs the detail, list and common generators on
 * that pair. It collects the pairs into a TopItemsList, runs the menu generator once over the
 * whole collection, and then runs the etc generator once with no input. saveMetaXml copies the
 * metadata file into the sample's metadata directory, rewriting its first id attribute to the web
 * application name.
 */
package com.sap.mbs.util.bogenerator;

import com.sap.mbs.util.bogenerator.builder.sample.api.ItemList;
import com.sap.mbs.util.bogenerator.builder.sample.api.Top;
import com.sap.mbs.util.bogenerator.builder.sample.api.TopItemsList;
import com.sap.mbs.util.bogenerator.builder.sample.common.CommonController;
import com.sap.mbs.util.bogenerator.builder.sample.detail.DetailController;
import com.sap.mbs.util.bogenerator.builder.sample.etc.EtcController;
import com.sap.mbs.util.bogenerator.builder.sample.list.ListController;
import com.sap.mbs.util.bogenerator.builder.sample.menu.MenuController;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;
import com.sap.mbs.util.bogenerator.util.FileReader;
import com.sap.mbs.util.bogenerator.util.FileWriter;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

public class SampleBuildController {
private UserProperty property_ = null;
public SampleBuildController() {
	super();
	property_ = UserProperty.getInstance();
}
/**
 * Reads the whole file into a string, so the entire file is held in memory before writing.
 */
public void saveMetaXml(File file) throws Exception {
	try {
		String content = FileReader.readFile(file);
		content = replaceMeRepApplicationID(content);
		String name = SampleNameFormatter.getMetaXmlName();
		String dir = SampleNameFormatter.getMetaXmlDir();
		FileWriter.writeFile(
			dir + File.separator + name,
			content);
	} catch (Exception e) {
		throw e;
	}
}
private static final String PREFIX_ID = "id=\"";
private static final String SUFFIX_ID = "\"";
/**
 * Only the first id=" occurrence is replaced. Example: with appName MAM, content <app id="X1"
 * v="2"> has the span from id=" through the quote closing X1 replaced, giving <app id="MAM"
 * v="2">.
 */
private String replaceMeRepApplicationID(String content) throws Exception {
	StringBuffer buf = null;
	try {
		String appName = property_.getWebApplicationName();
		int start = content.indexOf(PREFIX_ID);
		// Searches for the closing quote only after the prefix, and adds one so the replaced span
		// includes that quote.
		int end = content.indexOf(SUFFIX_ID, start + PREFIX_ID.length()) + 1;
		String replaceStr =
			PREFIX_ID + appName + SUFFIX_ID;
		buf = new StringBuffer(content);
		buf = buf.replace(start, end, replaceStr);
	} catch(Exception e) {
		throw e;
	}
	return buf.toString();
}
/**
 * The per-BO generators run in the table's enumeration order, which Hashtable leaves unspecified;
 * the menu needs every BO, so it runs only after the loop.
 */
public void execute(Hashtable params) throws Exception {
	try {
		TopItemsList bos = new TopItemsList();
		Enumeration e = params.elements();
		while (e.hasMoreElements()) {
			SyncBoDefinition bo = (SyncBoDefinition) e.nextElement();
			Top top = Top.toTop(bo);
			ItemList items = ItemList.toItemList(bo);
			DetailController detail = new DetailController(top, items);
			detail.execute();
			ListController list = new ListController(top, items);
			list.execute();
			CommonController common = new CommonController(top, items);
			common.execute();
			bos.add(top, items);
		}
		MenuController menu = new MenuController(bos);
		menu.execute();
		EtcController etc = new EtcController();
		etc.execute();
	} catch (Exception e) {
		throw e;
	}
}
}

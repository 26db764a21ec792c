/*
 * Turns a sync BO's table of row definitions into Item objects held in a Vector sorted by item BO
 * Java name. The constructor creates the empty Vector, wraps each Hashtable value in an Item and
 * then sorts. Because of that sort, the table's enumeration order never shows. The class is its
 * own Comparator for the sort, and get, size and isEmpty read the sorted Vector.
 */
package com.sap.mbs.util.bogenerator.builder.sample.api;

import com.sap.mbs.util.bogenerator.meta.RowDefinition;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ItemList implements Comparator {

	private Vector list_ = null;

	public ItemList(Hashtable list) throws Exception {
		try {
			// The order matters: _transform needs the Vector from _init, and _sort needs the
			// filled Vector.
			this._init();
			this._transform(list);
			this._sort();
		} catch (Exception e) {
			throw e;
		}
	}

	public static ItemList toItemList(SyncBoDefinition bo) throws Exception {
		ItemList list = null;
		try {
			Hashtable items = bo.getRowDefinitionList();
			list = new ItemList(items);
		} catch (Exception e) {
			throw e;
		}
		return list;
	}

    private void _init() {
		list_ = new Vector();
	}

	public int compare(Object o1, Object o2) throws ClassCastException {
		try {
			Item item1 = (Item) o1;
			Item item2 = (Item) o2;
			String name1 = item1.getItemBoJavaName();
			String name2 = item2.getItemBoJavaName();
			// Items with equal names compare as 0; Arrays.sort is stable, so they keep their
			// enumeration order.
			return name1.compareTo(name2);
		} catch (Exception e) {
			// Any failure, such as a name lookup error, surfaces as a bare ClassCastException,
			// which Arrays.sort passes up to the constructor.
			throw new ClassCastException();
		}
	}

	private void _sort() throws Exception {
		try {
			Object[] arrays = list_.toArray();
			Arrays.sort(arrays, this);
			Vector temp = new Vector();
			for (int i = 0; i < arrays.length; i++) {
				temp.add(i, (Item) arrays[i]);
			}
			list_ = temp;
		} catch (Exception e) {
			throw e;
		}
	}

    private void _transform(Hashtable list) throws Exception {
		try {
			// An empty table leaves the list empty, and sorting then has nothing to do.
			if (list.isEmpty()) {
				return;
			}
			Item item = null;
			for (Enumeration e = list.elements(); e.hasMoreElements();) {
				RowDefinition child = (RowDefinition) e.nextElement();
				item = new Item(child);
				list_.add(item);
			}
		} catch (Exception e) {
			throw e;
		}
	}

    public int size() {
		return list_.size();
	}

    public Item get(int index) {
		return (Item) list_.get(index);
	}

    public boolean isEmpty() {
		return list_.isEmpty();
	}

}

/*
 * Keeps pairs of a Top and its ItemList, each stored as a two-entry Hashtable under the keys top
 * and items. The pairs sit in a Vector kept sorted by the top's BO Java name. Each add appends a
 * pair and re-sorts the whole Vector, so an index can point to a different pair after a later add.
 * getTop and getItems each read one entry of the pair at an index.
 */
package com.sap.mbs.util.bogenerator.builder.sample.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

public class TopItemsList implements Comparator {

	private static final String TOP = "top";

	private static final String ITEMS = "items";

	private Vector list_ = null;

	public TopItemsList() {
		this._init();
	}

    private void _init() {
		list_ = new Vector();
	}

	public void add(Top top, ItemList items) throws Exception {
		try {
			Hashtable param = new Hashtable();
			param.put(TopItemsList.TOP, top);
			param.put(TopItemsList.ITEMS, items);
			list_.add(param);
			// Re-sorting on every add keeps the Vector ordered between calls, so callers can read
			// by index at any time.
			_sort();
		} catch (Exception e) {
			throw e;
		}
	}

	public int compare(Object o1, Object o2) throws ClassCastException {
		try {
			Hashtable h1 = (Hashtable) o1;
			Hashtable h2 = (Hashtable) o2;
			Top top1 = (Top) h1.get(TOP);
			Top top2 = (Top) h2.get(TOP);
			String name1 = top1.getTopBoJavaName();
			String name2 = top2.getTopBoJavaName();
			// Pairs whose tops have equal names compare as 0 and, since Arrays.sort is stable,
			// keep their insertion order.
			return name1.compareTo(name2);
		} catch (Exception e) {
			// Any failure, such as a missing top entry, becomes a ClassCastException that
			// Arrays.sort passes up and add rethrows.
			throw new ClassCastException();
		}
	}

	private void _sort() throws Exception {
		try {
			Object[] arrays = list_.toArray();
			Arrays.sort(arrays, this);
			Vector temp = new Vector();
			for (int i = 0; i < arrays.length; i++) {
				temp.add(i, (Hashtable) arrays[i]);
			}
			list_ = temp;
		} catch (Exception e) {
			throw e;
		}
	}

    public int size() {
		return list_.size();
	}

	public Top getTop(int i) throws Exception {
		Top top = null;
		try {
			// An index outside 0 to size()-1 makes Vector.get throw, and that exception is
			// rethrown unchanged.
			Hashtable temp = (Hashtable) list_.get(i);
			top = (Top) temp.get(TOP);
		} catch (Exception e) {
			throw e;
		}
		return top;
	}

	public ItemList getItems(int i) throws Exception {
		ItemList items = null;
		try {
			// Reads from the same sorted position as getTop, so equal indexes return a matching
			// Top and ItemList.
			Hashtable temp = (Hashtable) list_.get(i);
			items = (ItemList) temp.get(ITEMS);
		} catch (Exception e) {
			throw e;
		}
		return items;
	}
}

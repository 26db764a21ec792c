package com.sap.mbs.util.bogenerator.template;

/**
 * This class represents a replacement tag.
 * Replacement tags are defined as follows:  ${<tag>}
 * Where <tag> is the name of the replacement tag to be replaced.
 *
 */
public class DollarTag {
	private static final String START_TAG =  "${"; //<tag>
	private static final String END_TAG = "}"; //</tag>
	private String tag_ = ""; //tag name

	/**
	 * Constructor for DollarTag.
	 */
	public DollarTag(String name) {
		// The full key is built once here; for example, the name "av_qty" gives "${av_qty}", which
		// is then matched literally in the template.
		tag_ = START_TAG + name + END_TAG;
	}

	/**
	 * Returns a formatted tag.
	 * @return String
	 */
	public String getKey() {
		return tag_;
	}


}

package com.sap.mbs.util.bogenerator.template;

/**
 * Checked exception that TemplateParser.parse raises when a replacement fails or the template file
 * is missing.
 */
public class TemplateException extends Exception {

	/**
	 * Constructor for TemplateException.
	 */
	public TemplateException() {
		super();
	}

	/**
	 * Constructor for TemplateException.
	 * @param s
	 */
	public TemplateException(String s) {
		super(s);
	}

}

package com.sap.mbs.util.bogenerator.util;

/**
	The StringUtils class provides the string operations of the template tags.
*/
public class StringUtils {
	/**
	 * Splits content around the first block that starts with start and ends with the next end
	 * after it.
	 * @return String[] - the text before start, the text between start and end, the text after end;
	 *                    without start or end the whole content comes first and the others are "".
	 */
	public static String[] ExtractString(String content, String start, String end) {
		int from = content.indexOf(start);
		int to = (from == -1) ? -1 : content.indexOf(end, from + start.length());
		if (to == -1) {
			return new String[] { content, "", "" };
		}
		return new String[] {
			content.substring(0, from),
			content.substring(from + start.length(), to),
			content.substring(to + end.length()) };
	}

	/**
	 * Replaces every literal occurrence of from in content with to.
	 */
	public static String replaceAll(String content, String from, String to) {
		return content.replace(from, to);
	}
}

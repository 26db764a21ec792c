package com.sap.mbs.util.bogenerator.template;

import com.sap.mbs.util.bogenerator.util.DateUtils;
import com.sap.mbs.util.bogenerator.util.Logger;
import com.sap.mbs.util.bogenerator.util.StringUtils;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a loop tag.
 * Loop tags are defined as follows:
 * <Loop name=<tag>> some content </Loop>
 * Where <tag> is the name of the loop, and there is an associated loop definition.
 * Anything between the loop start and end tags is used as the loop content template.
 *
 */
public class LoopTag {
	
	/**
	 * MessageFormat fills {0}, so the name "list" gives "<Loop name=list>".
	 */
	private static final String START_TAG = "<Loop name={0}>"; //<Loop name=foo>
	
	private static final String END_TAG = "</Loop>"; //</Loop>
	
	private static final Logger logger_ = new Logger();
	
	private String start_ = ""; //<Loop name=foo>
	
	private String content = ""; //the loop contents
	
	private Vector list_ = null;

	/**
	 * Constructor for LoopTag.
	 */
	public LoopTag(String name, Vector list) {
		// Each element of list must be a Hashtable whose entries fill one copy of the loop
		// content.
		Object[] args = { name };
		MessageFormat form = new MessageFormat(START_TAG);
		start_ = form.format(args);
		list_ = list;
	}

	/**
	 * Returns a formatted tag.
	 * @return String
	 */
	public String getKey() {
		return start_;
	}
	
	public String parse(String content) throws Exception {
		// Empty content yields an empty string; an empty list drops the loop block and keeps the
		// rest of the content.
		if(start_ == null || content == null || list_ == null) return "";
		if("".equals(start_) || "".equals(content)) return "";
			
		String result="";
		try{
			
			String[] holder = StringUtils.ExtractString(content, start_, END_TAG);
			String top_content = holder[0];
			String loop_content = holder[1];
			String bottom_content = holder[2];
			StringBuffer buf = new StringBuffer();
			for(Enumeration e=list_.elements();e.hasMoreElements();) {
				Hashtable params = (Hashtable)e.nextElement();
				buf.append( _parse(loop_content, params) );
			}
			result = top_content + buf.toString() + bottom_content;

			return result;
		} catch(Exception e) {
			throw e;
		}
		
	}
	
	/**
	 * A row with no entries contributes nothing to the output.
	 */
	private String _parse(String content, Hashtable params) throws Exception {
		if(content == null || params == null) return "";
		if("".equals(content) || params.isEmpty()) return "";
			
		try{
			// The loop markers are removed so that they do not repeat in every row.
			content = StringUtils.replaceAll(content,start_, "");
			content = StringUtils.replaceAll(content,END_TAG, "");

			for(Enumeration e=params.keys();e.hasMoreElements();) {
				String key = (String)e.nextElement();
				String value = "";
				Object obj = params.get(key);
				// Calendar values use the default date format; any other value that is not a
				// String fails the cast.
				if(obj instanceof Calendar) 
					value = DateUtils.Calendar2String( (Calendar)obj);
				else
					value = (String)obj;
				DollarTag dollar = new DollarTag(key);
				content = StringUtils.replaceAll(content, dollar.getKey(), value);
			}//end for

			return content;
		} catch(Exception e) {
			throw e;
		}
		
	}	
	
}

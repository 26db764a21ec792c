package com.sap.mbs.util.bogenerator.template;

import com.sap.mbs.util.bogenerator.util.DateUtils;
import com.sap.mbs.util.bogenerator.util.FileReader;
import com.sap.mbs.util.bogenerator.util.Logger;
import com.sap.mbs.util.bogenerator.util.StringUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class will parse out a template to incorporate dynamic content.
 * The template file will contain a combination of static content and dynamic content specified by a replacement 
 * or loop tag. 
 * <code>
 *	TemplateParser obj = new TemplateParser("template.html", "UTF8");
 *	obj.setParameter(data);
 *	obj.parse();
 * </code>
 *
 */
public class TemplateParser {
	private static final Logger logger_ = new Logger();
	private static final String ENCODE_UTF8 = "UTF8";
	private static final String ENCODE_SJIS = "SJIS";

	private String template_;
	private String encoding_ = ENCODE_UTF8;
	private Hashtable params_;
	/**
	 * When this stream is set, it is read instead of the template file, and the encoding is not
	 * used.
	 */
	private InputStream in_ = null;

	/**
	 * Constructor for TemplateParser.
	 * @param template
	 */
	public TemplateParser(String template, String encoding) {
		this.template_ = template;
		this.encoding_ = encoding;
	}
	
	/**
	 * Keeps the UTF8 default encoding.
	 */
	public TemplateParser(String template) {
		this.template_ = template;
	}

	/**
	 * Constructor for TemplateParser.
	 * @param is
	 */
	public TemplateParser(InputStream is) {
		this.in_ = is;
	}

	/**
	 * Sets the parameter.
	 * @param params
	 */
	public void setParameter(Hashtable params) {
		this.params_ = params;
	}

	/**
	 * This method parses the template and returns the result of the parsing operation.
	 *
	 * @return String    Parsed string.
	 * @exception TemplateException
	 * @exception Exception
	 */
	public String parse() throws TemplateException, Exception {
		// setParameter must be called before parse. Hashtable key order is unspecified, so a
		// replacement value that itself contains a tag may or may not be replaced later.
		String content = null;

		try{
			if(in_ == null) 	content = FileReader.readFile(template_, encoding_);
			else						content = FileReader.readFile(in_);
			for(Enumeration e= params_.keys();e.hasMoreElements();) {
				String key = (String)e.nextElement();
				Object obj = params_.get(key);
				// Value types other than String, Calendar and Vector are skipped.
				if(obj instanceof String) 	{
					DollarTag dollar = null;	
					try{dollar = new DollarTag(key);
						content = StringUtils.replaceAll(content, dollar.getKey(), (String)obj);
					}catch(Exception ex) {
						throw new TemplateException("not replace " + dollar.getKey() +
						" with " +  obj + " in " + template_);
					}
				}
				if(obj instanceof Calendar) {
					DollarTag dollar = null;	
					try{dollar = new DollarTag(key);
						content = StringUtils.replaceAll(content, dollar.getKey(),  DateUtils.Calendar2String( (Calendar)obj) );
					}catch(Exception ex) {
						throw new TemplateException("not replace " + dollar.getKey() +
						" with " +  obj + " in " + template_);
					}

				}
				// A Vector is the row list for the loop block of the same name.
				if(obj instanceof Vector) 	{
					LoopTag loop = null;
					try{loop = new LoopTag(key, (Vector)obj);
						content = loop.parse(content);	
					}catch(Exception ex) {
						throw new TemplateException("not replace " + loop.getKey() +
						" with " +  obj.toString()  + " in " + template_);
					}
				}
			}

			return content;
		} catch(TemplateException e) {
			throw e;
		} catch(FileNotFoundException e) {
			// Only a missing file is translated here; other failures propagate unchanged.
			throw new TemplateException("File("+template_+") not found: " + e.toString());
		} catch(Exception e) {
			throw e;
		}
	}

	public static void main(String[] args) {
		try{
			TemplateParser obj = null;


			// Test 1
			Hashtable data = new Hashtable();
			// In the template, ${lead_time} and ${av_qty} are replaced directly, and ${list.date}
			// and ${list.qty} are replaced once per row inside <Loop name=list>.
			data.put("lead_time","12.12.2002");
			data.put("av_qty","201");
			
			Vector v = new Vector();
			for(int i = 0; i < 3; i++) {
				Hashtable params = new Hashtable();
				params.put("list.date", "date"+i);
				params.put("list.qty", "qty"+i);
				v.addElement(params);
			}
			data.put("list", v);
			
			obj = new TemplateParser("template.html", ENCODE_UTF8);
			obj.setParameter(data);
			System.out.println(obj.parse());
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}

package com.sap.mbs.util.bogenerator.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

import javax.servlet.ServletContext;

/**
 * Every field is static, so all Logger instances share one mode, one set of outputs and one file
 * name.
 */
public class Logger {

	private static String 			file_    = null;
	private static PrintStream 		out_     = null;
	private static ServletContext 	srvlt_   = null;
	
	private static String           DEFAULT_FILE_NAME = "log.txt";
	
	public final static int QUIET             = -2;
	public final static int NOTICE            = -1;
	public final static int DEBUG             =  0;

	public final static int DEFAULT_MODE      = DEBUG;
	
	/**
	 * A message is written only when mode_ is at least its level: DEBUG (0) lets everything
	 * through, NOTICE (-1) drops debug, QUIET (-2) drops debug and notice. Errors are never
	 * filtered.
	 */
	private static int mode_ = DEFAULT_MODE;
	
	
	/** Creates a logger. */
	public Logger() {
	 	super();	
	}


	/**
	 * Sends a debug messages to the servlet context log file or console.
	 * @param exp exception object thrown by application
	 */
	public void debug(Exception exp) {
		if(mode_ >= DEBUG) _println(exp);
	}


	/**
	 * Sends a debug messages to the servlet context log file or console.
	 * @param msg   text message to be printed out
	 */
	public void debug(String msg) { 
		if(mode_ >= DEBUG) _println(_addLine(msg));
	}


	/**
	 * Sends a notice messages to the servlet context log file or console.
	 * @param msg   text message to be printed out
	 */
	public void notice(String msg) { 
		if(mode_ >= NOTICE) _println(_addLine(msg));
	}


	/**
	 * Sends an error debug messages to the servlet context log file or console.
	 * @param exp   exception object to be printed out
	 */
	public void error(Exception exp) {
		_println(exp);
	}


	/**
	 * Sends an error debug messages to the servlet context log file or console.
	 * @param msg   text message to be printed out
	 */
	public void error(String msg) { 
		_println(_addLine(msg));
	}
	

	/**
	 * Sets debug mode.
	 * @param mode               debug mode
	 */
	public void setMode(int mode) {
		mode_ = mode;
	}
	

	/**
	 * Sets output stream.
	 * @param out                output stream
	 */
	public void setOutput(PrintStream out) {
		out_ = out;
	}
	

	/**
	 * Sets servlet context.
	 * @param srvlt              servlet context
	 */
	public void setOutput(ServletContext srvlt) {
		srvlt_ = srvlt;
	}
	

	/**
	 * Sets destination log file name.
	 * @param file               file name
	 */
	public void setOutput(String file) {
		file_ = file;
	}

	
	/**
	 * Writes exception stack trace prefixed with the current timestamp.
	 * @param exp                exception object
	 */
	private final void _println(Exception exp) {
		// The stack trace is rendered to a string so it goes through the same sink as plain
		// messages.
		StringWriter sw = new StringWriter();
		PrintWriter  pw = new PrintWriter(sw);
		exp.printStackTrace(pw);
		pw.close();
		String text = sw.toString();
		// add current timestamp
		_println(_getCurrent() + ": " + text);	
	}
	

	/**
	 * Adds line info.
	 * @param msg                text message
	 */
	private final String _addLine(String msg) {
		String line = _getWhereComeFrom();
		return line + ": " + msg;
	}


	/**
	 * Writes to log file or console.
	 * @param msg                text message
	 */
	private final void _println(String msg) {
		// Sinks are tried in a fixed order: servlet context, then stream, then file. Setting one
		// sink does not clear the others, so a servlet context set earlier keeps winning.
		if(srvlt_ != null) {
		    srvlt_.log(msg);
		} else if(out_ != null) {		
			out_.println(msg);
		} else {
			_write2File(msg);	
		}										
	}
	

	/**
	 * Gets current timestamp.
	 * @return current timestamp
	 */
	private String _getCurrent() {
		Calendar cal = Calendar.getInstance();
		return cal.getTime().toString();
	}
	

	/**
	 * Gets where this logger is invoked from.
	 * @return source location of the caller
	 */
	private String _getWhereComeFrom() {
		StringWriter sw = new StringWriter();
		PrintWriter  pw = new PrintWriter(sw);
		// The throwaway exception is only used to capture the current call stack.
		Exception    e  = new Exception("");
		e.printStackTrace(pw);
		pw.close();
		String lineT = sw.toString();
		String word  = "at ";
		// skip the logger's own stack frames to reach the caller
		int idx = 0;
		// The text is skipped past four "at " markers: this method, _addLine, the public
		// debug/notice/error method, and then the caller's own frame. This holds only while the
		// call depth inside Logger stays at exactly three frames.
		for(int i=0; i < 4; i++) {
			idx   = lineT.indexOf(word);
			lineT = lineT.substring(idx + word.length());
		}
		// Cuts the text off at the next frame, leaving only the caller's frame; a caller in the
		// bottom frame has none after it.
		idx   = lineT.indexOf(word);
		if(idx != -1) lineT = lineT.substring(0, idx);
		// get rid of ( and )	
		int idx1 = lineT.indexOf("(");
		int idx2 = lineT.indexOf(")");
		// Keeps only the part inside the parentheses, e.g. "Foo.bar(Foo.java:42)" yields
		// "Foo.java:42".
		lineT = lineT.substring(idx1+1, idx2);
		return lineT;
	}
	

	/**
	 * Logs message to a file.
	 * @param msg                message text to be written to a file
	 */
	private void _write2File(String msg) {
		BufferedWriter writer = null;
		// if file name is not set, set to default one
		if(file_ == null || "".equals(file_))
			file_ = DEFAULT_FILE_NAME;	
		// Null or empty messages are dropped without writing anything.
		if(msg == null || "".equals(msg))
			return;
		
		// The file is opened in append mode and closed again on every message. Write failures are
		// swallowed so that logging never throws.
		try {
			// open file with append mode		
			writer = new BufferedWriter(new FileWriter(file_,true));
			// try to write to the file
			writer.write(msg);
			// add a new line
			writer.newLine();			
		} catch(Exception exp) {
			;
		} finally {
			if(writer != null) {
				try { writer.close(); } catch(Exception exp) {}
			}
		}			
	}


}

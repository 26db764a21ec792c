package com.sap.mbs.util.bogenerator.util;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
	The FileWriter class writes input to a file.
*/
public class FileWriter {

	private static final String UTF8 = "UTF8";
	private static final String SHIFT_JIS = "Shift_JIS";
	private static final String DEFAULT_ENCODE = UTF8;

	

	/**
	 * Constructor for FileWriter.
	 */
	public FileWriter() {
		super();
	}

	/**
	 * Method writeFile.
	 * @param file_name
	 * @param content
	 * @exception Exception
	 * @return void
	 */
	public static void writeFile(String file_name, String content) throws Exception {
		BufferedWriter writer = null;
		try{
			// Null or empty content or file name returns without touching the file.
			if(content == null || "".equals(content)) return;
			if(file_name == null || "".equals(file_name)) return;

			// An existing file is truncated first, and DEFAULT_ENCODE is used.
			writer = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(file_name), DEFAULT_ENCODE ));
			writer.write(content);
		} catch(FileNotFoundException e) {
			// FileOutputStream reports a directory or a path that cannot be created with this
			// exception.
			throw new Exception("file name(" + file_name + ") may be a directory or can not be created.");
		} catch(SecurityException e) {
			throw new Exception("security manager denies write access to this file(" + file_name + ")");
		} catch(Exception e) {
			throw e;
		} finally {
			// Closing flushes the buffer; an error while closing propagates.
			if(writer != null) writer.close();
		}
	}
	
	/**
	 * Method writeFile.
	 * @param file_name
	 * @param content
	 * @param encoding
	 * @exception Exception
	 * @return void
	 */
	public static void writeFile(String file_name, String content, String encoding) throws Exception {
		BufferedWriter writer = null;
		try{
			if(content == null || "".equals(content)) return;
			if(file_name == null || "".equals(file_name)) return;

			// Same as the two-argument writeFile, but encodes with the named charset.
			writer = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(file_name), encoding) );
			writer.write(content);
		} catch(FileNotFoundException e) {
			throw new Exception("file name(" + file_name + ") may be a directory or can not be created.");
		} catch(SecurityException e) {
			throw new Exception("security manager denies write access to this file(" + file_name + ")");
		} catch(Exception e) {
			throw e;
		} finally {
			if(writer != null) writer.close();
		}
	}
	
}

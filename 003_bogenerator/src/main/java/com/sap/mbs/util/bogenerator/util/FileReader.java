/*
 * Reads text into one String from a file named by path (with a given charset or DEFAULT_ENCODE),
 * from an InputStream, or from a File. Each overload reads line by line through a BufferedReader
 * and writes every line back with println into a StringWriter. As a result, every line, the last
 * included, ends with the platform line separator, and an empty source gives "". The methods share
 * no state, so they need no call order.
 */
package com.sap.mbs.util.bogenerator.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

/** The filereader utility class.
	
 * <p>Allows files to be read in as a String.
 */
public class FileReader {
	/**
	 * Charset name used by readFile(String) and readFile(File).
	 */
	private static final String DEFAULT_ENCODE = "UTF8";

	/**
	 * Constructor for FileReader.
	 */
	public FileReader() {
		super();
	}
	
	/**
	 * Method readFile.
	 * @param file_name
	 */
	public static String readFile(String file_name) throws FileNotFoundException, Exception {
		try{
			String result = FileReader.readFile(file_name, DEFAULT_ENCODE);
			return result;
		} catch(FileNotFoundException e) {
			throw e;
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Method readFile.
	 * @param file_name
	 * @param encoding
	 */
	public static String readFile(String file_name, String encoding) throws FileNotFoundException, Exception {
		PrintWriter pwriter = null;
		StringWriter swriter = null;
		FileInputStream fi = null;
		String result = "";

		try{
			// A missing file throws FileNotFoundException here, and it propagates unchanged.
			fi = new FileInputStream(file_name);
			// An unsupported encoding name throws an exception here, before any line is read.
			BufferedReader fin = new BufferedReader( new InputStreamReader(fi,encoding) );
			String line;
			swriter = new StringWriter();
			pwriter = new PrintWriter(swriter);
			// readLine strips "\n" or "\r\n", and println adds the platform separator. For
			// example, "a\r\nb" becomes "a" + sep + "b" + sep.
			while((line = fin.readLine()) != null) {
				pwriter.println(line);
			}
			pwriter.flush();
			result = swriter.toString();
		} catch(FileNotFoundException e) {
			throw e;
		} catch(Exception e) {
			throw e;
		} finally {
			if(pwriter != null) pwriter.close();
			if(swriter != null) swriter.close();
			// Closing fi releases the file handle that the readers wrap.
			if(fi != null) fi.close();
		}
		return result;
	}

	/**
	 * Method readFile. To read from an InputStream.
	 * @param is
	 */
	public static String readFile(InputStream is) throws FileNotFoundException, Exception {
		PrintWriter pwriter = null;
		StringWriter swriter = null;
		String result = "";

		try{
			// No charset is given, so bytes decode with the platform default charset.
			BufferedReader fin = new BufferedReader( new InputStreamReader(is) );
			String line;
			swriter = new StringWriter();
			pwriter = new PrintWriter(swriter);
			while((line = fin.readLine()) != null) {
				pwriter.println(line);
			}
			pwriter.flush();
			result = swriter.toString();
		} catch(FileNotFoundException e) {
			throw e;
		} catch(Exception e) {
			throw e;
		} finally {
			// The caller's stream is not closed here, so closing it remains the caller's job.
			if(pwriter != null) pwriter.close();
			if(swriter != null) swriter.close();
		}
		return result;
	}

	/**
	 * Method readFile. To read from a File.
	 * @param f
	 */
	public static String readFile(File f) throws FileNotFoundException, Exception {
		PrintWriter pwriter = null;
		StringWriter swriter = null;
		BufferedReader fin = null;
		String result = "";

		try{
			// Fully qualified because this class shares the name; it decodes with DEFAULT_ENCODE,
			// the charset FileWriter writes.
			fin = new BufferedReader( new java.io.FileReader(f, java.nio.charset.Charset.forName(DEFAULT_ENCODE)) );
			String line;
			swriter = new StringWriter();
			pwriter = new PrintWriter(swriter);
			while((line = fin.readLine()) != null) {
				pwriter.println(line);
			}
			pwriter.flush();
			result = swriter.toString();
		} catch(FileNotFoundException e) {
			throw e;
		} catch(Exception e) {
			throw e;
		} finally {
			if(pwriter != null) pwriter.close();
			if(swriter != null) swriter.close();
			if(fin != null) fin.close();
		}
		return result;
	}	
	
}

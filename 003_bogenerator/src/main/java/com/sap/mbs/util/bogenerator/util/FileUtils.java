package com.sap.mbs.util.bogenerator.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
	The FileUtils class provides common methods to do directory and file operations.
*/
public class FileUtils {
	public static String SEPARATOR = File.separator;

	public FileUtils() {
	}

	/**
	 * Copies a stream onto a destination file, creating missing parent directories.
	 * @param InputStream in - the stream that will be copied; it is closed afterwards.
	 * @param String to_name - the destination filename that the stream will be copied to.
	 * @exception IOException, Exception
	 * @return void
	 */
	public static void copy(InputStream in, String to_name) throws IOException, Exception {
		File to_file = new File(to_name);
		String parent = to_file.getParent();
		if(parent != null) {
			File dir = new File(parent);
			if( !dir.exists() ) {
				mkdirs( dir.getAbsolutePath() );
			}
		}
		
		FileOutputStream to = null;

		try{
			to = new FileOutputStream(to_file);
			byte[] buffer = new byte[4096];
			int bytes_read;
			while( (bytes_read = in.read(buffer)) != -1 )
				to.write(buffer, 0, bytes_read); // write
		}
		catch( Exception e ) {
			throw e;
		} finally {
			// Both streams are closed even when the copy fails; errors on close are ignored so
			// they cannot replace the original exception.
			if(in != null) {
				try{ in.close(); } catch(IOException e) { };
			}
			if(to != null) {
				try{ to.close(); } catch(IOException e) { };
			}
		}
	}


	/**
	 * Copies a source file onto a destination file.
	 * @param String from_name - the source filename that the file will be copied from.
	 * @param String to_name - the destination filename that the file will copied to.
	 * @exception IOException, Exception
	 * @return void
	 */
	public static void copy(String from_name, String to_name) throws IOException, Exception {
		// Unlike the stream copy, this does not create missing directories; every check below
		// throws before any file is opened.
		File from_file = new File(from_name);
		File to_file = new File(to_name);
		
		if(!from_file.exists()) {
			throw new Exception("FileCopy: " + "no such source file: " + from_name);
		}
		if(!from_file.isFile()) {
			throw new Exception("FileCopy: " + "can't copy directory: " + from_name);
		}
		if(!from_file.canRead()) {
			throw new Exception( "FileCopy: " + "source file is unreadable: " + from_name);		
		}
		
		// A directory as the target receives a file with the source's name inside it.
		if(to_file.isDirectory()) {
			to_file = new File(to_file, from_file.getName());
		}
		if(to_file.exists()) {
			if(!to_file.canWrite() ) {
				throw new Exception("FileCopy: " + "destination file is unwriteable: " + to_name);
			}
		}else {
			String parent = to_file.getParent();
			// A bare file name has no parent, so it is checked against the working directory.
			if(parent == null) parent = System.getProperty("user.dir");
			File dir = new File(parent);
			if(!dir.exists()) {
				throw new Exception("FileCopy: " + "destination directory doesn't exist: " + parent);
			}
			if(dir.isFile()) {
				throw new Exception("FileCopy: " + "destination is not a directory: " + parent);
			}
			if(!dir.canWrite()) {
				throw new Exception("FileCopy: " + "destination directory is unwriteable: " + parent);
			}
		}
		
		FileInputStream from = null;
		FileOutputStream to = null;

		try{
			from = new FileInputStream(from_file);
			to = new FileOutputStream(to_file);
			byte[] buffer = new byte[4096];
			int bytes_read;
			while( (bytes_read = from.read(buffer)) != -1 )
				to.write(buffer, 0, bytes_read); // write
		}
		catch( Exception e ) {
			throw e;
		} finally {
			if(from != null) {
				try{ from.close(); } catch(IOException e) { };
			}
			if(to != null) {
				try{ to.close(); } catch(IOException e) { };
			}
		}
	}


	/**
	 * Method mkdir.
	 * @param path
	 */
	public static void mkdir(String path) throws Exception { 
		// File.mkdir creates only the last path element, so the parent must already exist; an
		// existing directory is left alone.
		try {
			File fs = null;
			try {
				fs = new File(path);
				if ( !fs.isDirectory() ) {
					// Throwing here sends a path that is not a directory into the create branch
					// below.
					throw new Exception();
				}
			} catch ( Exception ex ) {
				fs.mkdir();
			}
		} catch ( Exception ex ) {
			throw ex;
		}
	}

	/**
	 * Method mkdirs.
	 * @param path ex) www/html/...
	 */
	public static void mkdirs(String path) throws Exception {
		try {
			// Each prefix is created in order, so each mkdir finds its parent already in place.
			// For "www/html/img", mkdir gets "www", "www/html" and then "www/html/img"; an absolute
			// path keeps its leading separator.
			StringTokenizer token = new StringTokenizer(path, SEPARATOR);
			String temp = path.startsWith(SEPARATOR) ? SEPARATOR : "";
			while(token.hasMoreElements()) {
				temp += token.nextToken();
				mkdir(temp);
				temp += SEPARATOR;
			}//end while 
		} catch(Exception e) {
			throw e;
		}
	}

		
	
}

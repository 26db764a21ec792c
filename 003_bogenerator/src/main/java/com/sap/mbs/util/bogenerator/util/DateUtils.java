package com.sap.mbs.util.bogenerator.util;

import java.util.Calendar;
import java.util.StringTokenizer;

/** The date utility class.
	
 * <p>Allows the conversion of a Calendar object to a String.
 */
public class DateUtils {
	public static final String MMDDYYYY = "mmddyyyy";
	public static final String DDMMYYYY = "ddmmyyyy";
	public static final String YYYYMMDD = "yyyymmdd";

	public static final String DEFAULT_FORMAT = MMDDYYYY;
	public static final String DEFAULT_DELI = ".";

/** Convert a Calendar instance to a String using the default date format and delimiter.
 * @param calendar The Calendar instance to convert.
 *	@return String Formatted string representing the Calendar instance using default settings.
 */
	public static String Calendar2String (Calendar calendar) throws Exception {
		String date = null;
		try{
			// Uses month, day, year with "." as the delimiter, so 5 March 2002 gives "03.05.2002".
			date = Calendar2String(DEFAULT_FORMAT, calendar, DEFAULT_DELI);
			return date;
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Method Calendar2String.
	 * @param format
	 * @param calendar
	 * @param delim
	 */
	public static String Calendar2String (String format, Calendar calendar, String delim) throws Exception {
		String date = null;
		try{
			int year_int = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, so January is 0 here and becomes 1.
			int month_int = calendar.get(Calendar.MONTH) + 1;
			int day_int = calendar.get(Calendar.DATE);
			String month = "";
			String year = "";
			String day = "";

			// Day and month are padded to two digits; the year is not padded.
			if(day_int < 10) day = "0" + day_int;
			else day = "" + day_int;
			if(month_int < 10) month = "0" + month_int;
			else month = "" + month_int;
			
			year = "" + year_int;

			// A format other than the three constants leaves the result null.
			if(format.equals(MMDDYYYY))
				date = "" + month + delim + day + delim + year;
			if(format.equals(DDMMYYYY))
				date = "" + day + delim + month + delim + year;
			if(format.equals(YYYYMMDD))
				date = "" + year + delim + month + delim + day;

			return date;
		} catch(Exception e) {
			throw e;
		}
	}
	
	/**
	 * Method String2Calendar.
	 * @param date
	 */
	public static Calendar String2Calendar (String date) throws Exception {
		Calendar cal = null;
		try{
			
			// Parses the default form, so "12.31.2002" gives December 31, 2002.
			cal = String2Calendar(DEFAULT_FORMAT, date, DEFAULT_DELI);
			return cal;
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Method String2Calendar.
	 * @param format
	 * @param date
	 * @param delim
	 */
	public static Calendar String2Calendar(String format, String date, String delim) throws Exception {
		Calendar cal = null;
		try{
			// Exactly three tokens are expected; a fourth overflows parts, and fewer leave null
			// entries that fail to parse.
			StringTokenizer token = new StringTokenizer(date, delim);
			String[] parts = new String[3];
			int index = 0;
			while(token.hasMoreTokens()) {
				parts[index++] = token.nextToken();
			}
			// Fields not set below, such as the time of day, keep the current values from
			// getInstance.
			cal = Calendar.getInstance();
			if(format.equals(MMDDYYYY)) {
				// The month is stored zero-based, hence the minus one.
				cal.set(Calendar.MONTH, (new Integer(parts[0])).intValue()-1);
				cal.set(Calendar.DATE, (new Integer(parts[1])).intValue());
				cal.set(Calendar.YEAR, (new Integer(parts[2])).intValue());
			}
			if(format.equals(DDMMYYYY)) {
				cal.set(Calendar.DATE, (new Integer(parts[0])).intValue());
				cal.set(Calendar.MONTH, (new Integer(parts[1])).intValue()-1);
				cal.set(Calendar.YEAR, (new Integer(parts[2])).intValue());
			}
			if(format.equals(YYYYMMDD)) {
				cal.set(Calendar.YEAR, (new Integer(parts[0])).intValue());
				cal.set(Calendar.MONTH, (new Integer(parts[1])).intValue()-1);
				cal.set(Calendar.DATE, (new Integer(parts[2])).intValue());
			}
			return cal;
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Method dump.
	 * @param str
	 */
	private String dump(String str) {
		// Each char becomes its hexadecimal code followed by a space, so "AB" gives "41 42 ".
		StringBuffer buffer = new StringBuffer();
		try{
			char[] buf = str.toCharArray();
			for(int i = 0; i < buf.length; i++) {
				buffer.append( Integer.toString(buf[i], 16) + " " );
			}
		} catch(Exception e) {};
		return buffer.toString();
	}

}

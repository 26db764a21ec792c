/*
 * Formats a Calendar's hour and minute as 24-hour "HH:mm", zero-padding each to two digits, e.g.
 * 9:05 gives "09:05".
 */
package com.sap.mbs.util.bogenerator.util;

import java.util.Calendar;

public class TimeUtils {

   public  static String getTime(Calendar cal) {
       // HOUR_OF_DAY runs 0 to 23, so midnight prints as "00".
       int h = cal.get(Calendar.HOUR_OF_DAY);
       int m = cal.get(Calendar.MINUTE);
       String hour = "";
       if (h < 10)
           hour = "0" + h;
       else
           hour = "" + h;
       String min  = "";
       if (m < 10)
           min = "0" + m;
       else
           min = "" + m;
       String time = hour + ":" + min;
       return time;
   }


}

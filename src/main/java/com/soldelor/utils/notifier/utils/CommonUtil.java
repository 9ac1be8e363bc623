/*
 * Returns the current year and month, in the JVM's default time zone, as a yyyyMM string.
 */
package com.soldelor.utils.notifier.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommonUtil {

	public static String getCurrentYearMonth() {
		Calendar cal = Calendar.getInstance();
        return new SimpleDateFormat("yyyyMM").format(cal.getTime());			
	}
	
}

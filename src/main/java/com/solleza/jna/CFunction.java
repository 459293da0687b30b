/*
 * Static helpers: null-to-empty string conversion, writing a string to a file as UTF-8, formatting
 * the current time with a caller-given pattern, and max and min of three ints.
 */
package com.solleza.jna;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CFunction {
	
	public static String getString(String input){
		if(null==input){
			return "";
		}else{
			return input;
		}
	}
	
	/**
	 * Replaces any existing file with the string's UTF-8 bytes; errors surface as exceptions, so
	 * true is the only value ever returned.
	 */
	public static boolean stringToFile(String fileName,String str) throws Exception {
		byte[] buffer = str.getBytes("UTF-8");
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			out.write(buffer);
		}
		return true;
	}
	
	public static String fGet_Time(String sFormat) {
		Date dCur = new Date();
		SimpleDateFormat format = new SimpleDateFormat(sFormat);
		return format.format(dCur);
	}
	//返回三数中的最大值
	public static int fMax(int iA, int iB, int iC) {
		int iMax = 0;
		if (iA >= iB) {
			iMax = iA;
		} else {
			iMax = iB;
		}
		// iC replaces the first result only when strictly larger, e.g. fMax(5,5,3) keeps 5 from
		// the first branch.
		if (iMax < iC) {
			iMax = iC;
		}
		return iMax;
	}

	//返回三数中的最小值
	public static int fMin(int iA, int iB, int iC) {
		int iMin = 0;
		if (iA >= iB) {
			iMin = iB;
		} else {
			iMin = iA;
		}
		if (iMin > iC) {
			iMin = iC;
		}
		return iMin;
	}


}

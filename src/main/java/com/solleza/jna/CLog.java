/*
 * Appends timestamped messages to a daily log file and echoes each one to standard output. The
 * file name carries the date, so a new file starts each day. Each entry is a date-time line
 * followed by the message, both ending in CRLF. main writes one sample entry.
 */
package com.solleza.jna;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CLog {
	
	static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");
	static final SimpleDateFormat DATETIMEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public static void fLogToFile(String messageInput) {
		try {
			System.out.println(messageInput);
			Date dCur = new Date();
		
			String sFileName = "ZjUnionpay" + DATEFORMAT.format(dCur) + ".log";
			String logPath = "D://log" + System.getProperty("file.separator");
			
			String sLog_File = logPath + sFileName;
			
			File logDir = new File(logPath);
			// The result of mkdirs is not checked; if the folder cannot be made, opening the
			// stream fails and is handled by the catch below.
			if (!logDir.exists()) 
				logDir.mkdirs();
			
			OutputStreamWriter write = new OutputStreamWriter(
					new FileOutputStream(sLog_File, true), "UTF-8");
			try (BufferedWriter writer = new BufferedWriter(write)) {
				writer.write(DATETIMEFORMAT.format(dCur));
				writer.write("\r\n");
				writer.write(messageInput);
				writer.write("\r\n");
			}
		} catch (Exception ex) {
			// Every failure is printed and swallowed, so logging never throws to its callers.
			System.out.println("CLog.fLogToFile(): " + ex.toString());
		}
	}
	
	public static void main(String args[]){
		try{
			fLogToFile("test code1");
		}catch(Exception ex){
			System.out.println(ex);
		}
	}
}

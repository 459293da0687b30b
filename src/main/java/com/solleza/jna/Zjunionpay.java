/*
 * Calls a native library through JNA, whose interface is loaded once on first use. zjunionpay logs
 * its arguments and calls umsTraditionalPay with a 2048-byte output buffer. It then decodes the
 * buffer as GBK. The class lock serializes calls, and any Throwable, including a load failure,
 * yields an empty string.
 */
package com.solleza.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

public class Zjunionpay {
	private static final String CHARSET = "GBK";
	private static final String ZJUNIONPAYPOS_PATH = "D:\\ZJUNION\\umsDevTool_sp30.dll";

	private interface Clibrary extends Library {
		Clibrary INSTANCE = Native.loadLibrary(
				ZJUNIONPAYPOS_PATH,
				Clibrary.class);

		int umsTraditionalPay(     String cardType,
						              String transType,
						              String requestDataString,
						              byte[] psaResponse);
	}

	public synchronized static String zjunionpay(String cardType,
			String transType,
			String requestDataString) {
		CLog.fLogToFile("----------开始调用SJ的JAR----------");
		String reponse = "";
		try {
			CLog.fLogToFile("参数");
			CLog.fLogToFile("cardType：" + cardType);
			CLog.fLogToFile("transType：" + transType);
			CLog.fLogToFile("requestDataString：" + requestDataString);
			byte psaResponse[] = new byte[2048];
			CLog.fLogToFile("----开始调用dll----");			
			int psaI = Clibrary.INSTANCE.umsTraditionalPay(cardType,transType,requestDataString,psaResponse);
			CLog.fLogToFile("----dll调用成功----");
			CLog.fLogToFile("psaI：" + psaI);
			// trim strips the NUL bytes left in the unused tail of the buffer along with
			// whitespace; the native return code psaI is only logged.
			reponse = new String(psaResponse, CHARSET).trim();
			CLog.fLogToFile("reponse:" + reponse);
			CLog.fLogToFile("----------结束调用SJ的JAR----------");
			return reponse;
		} catch (Throwable ex) {
			CLog.fLogToFile("ex:"  + ex.getMessage());
			return reponse;
		}
	}

	public static void main(String args[]) {
		try {
			zjunionpay("01","01","1.23|||||||||54545|||||43333333333");
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}
}

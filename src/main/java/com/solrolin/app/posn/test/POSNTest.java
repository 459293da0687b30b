/*
 * Prints how one date maps between the JVM default time zone and a client time zone.
 * getClientDocDateString renders an instant as a yyyy-MM-dd date in the client zone. toClientDate
 * keeps the wall-clock fields and moves them into the client zone, which gives a different
 * instant. main runs both for two zones and prints the results.
 */
package com.solrolin.app.posn.test;

import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Logger;

class POSNTest {

    /**
     * Both branches format the same instant and differ only in the zone the formatter uses. If the
     * JVM runs in Asia/Shanghai (UTC+8), its midnight of 2014-04-24 is 02:00 in Australia/Brisbane
     * (UTC+10), so the result is still 2014-04-24.
     */
    private static String getClientDocDateString(Date clientDate, String clientTimeZoneId) {
        TimeZone clientTimeZone = TimeZone.getTimeZone(clientTimeZoneId);//取客户端时区
        TimeZone environmentTimeZone = TimeZone.getDefault(); //取环境时区

        System.out.println("----clientTimeZone:" + clientTimeZone.getID());
        System.out.println("----environmentTimeZone:" + environmentTimeZone.getID());
        
        // Only standard offsets are compared, so two zones that share one but differ in daylight
        // saving get no conversion.
        if (clientTimeZone.getRawOffset() == environmentTimeZone.getRawOffset()) {
            //如果客户端跟环境一样，不需要转换.
            if (clientDate == null) {
                return null;
            }
            return new SimpleDateFormat("yyyy-MM-dd").format(clientDate);

        } else {
            //客户端跟环境不一致,转一下时区.
            Calendar clientCalendar = Calendar.getInstance(clientTimeZone);                       //客户端时区
            clientCalendar.setTime(clientDate);
            SimpleDateFormat clientDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Without this the formatter would use the JVM default zone, and the output would not
            // change.
            clientDateFormat.setTimeZone(clientTimeZone);
            return clientDateFormat.format(clientCalendar.getTime());

        }
    }
    
    /**
     * Copies year through second, as seen in the default zone, onto the client zone, so a client
     * reader sees the same wall clock. With Asia/Shanghai as default and Brisbane as client,
     * 2014-04-24 00:00 becomes 00:00 Brisbane, which is 2014-04-23 22:00 in Shanghai.
     */
    private static Date toClientDate(Date environmentDate, String clientTimeZoneId)
    {
        if (environmentDate == null)
        {
            return null;
        }
        else
        {
            TimeZone clientTimeZone = TimeZone.getTimeZone(clientTimeZoneId);//取客户端时区
            TimeZone environmentTimeZone = TimeZone.getDefault(); //取环境时区

            // Equal offsets return the very same object, with its milliseconds kept.
            if (clientTimeZone.getRawOffset() == environmentTimeZone.getRawOffset())
            {
                //如果客户端跟环境一样，不需要转换.
                return environmentDate;
            }
            else 
            {
                //客户端跟环境不一致,转一下时区.
                Calendar environmentCalendar = Calendar.getInstance(); //环境时区
                environmentCalendar.setTime(environmentDate);

                Calendar clientCalendar = Calendar.getInstance(clientTimeZone); //客户端时区
                clientCalendar.set(environmentCalendar.get(Calendar.YEAR),
                                   environmentCalendar.get(Calendar.MONTH),
                                   environmentCalendar.get(Calendar.DAY_OF_MONTH),
                                   environmentCalendar.get(Calendar.HOUR_OF_DAY),
                                   environmentCalendar.get(Calendar.MINUTE),
                                   environmentCalendar.get(Calendar.SECOND));
                // The calendar starts at the current time and set() with six fields leaves
                // milliseconds alone, so they are zeroed here.
                clientCalendar.set(Calendar.MILLISECOND, 0); //毫秒固定为0
                
                // The result keeps the input's java.sql subtype, but a Timestamp's fraction below
                // one second is not carried over.
                if (environmentDate instanceof Time)
                {
                    return new Time(clientCalendar.getTimeInMillis());
                }
                else if (environmentDate instanceof Timestamp)
                {
                    return new Timestamp(clientCalendar.getTimeInMillis());
                }
                else if (environmentDate instanceof java.sql.Date)
                {
                    return new java.sql.Date(clientCalendar.getTimeInMillis());
                }
                else 
                {
                    return clientCalendar.getTime();
                }
            }
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            String clientTimeZoneId = "Australia/Brisbane";
            String serverTimeZoneId = "Asia/Shanghai";

            // Parsed in the JVM default zone, so the printed values depend on where the program
            // runs.
            Date currDate = new SimpleDateFormat("yyyy-MM-dd").parse("2014-04-24");

            String clientDocDateString = getClientDocDateString(currDate, clientTimeZoneId);
            String serverDocDateString = getClientDocDateString(currDate, serverTimeZoneId);
            String docDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currDate);

            Date toDate = toClientDate(currDate, clientTimeZoneId);
            Date toDate2 = toClientDate(currDate, serverTimeZoneId);
            
            System.out.println("----toDate:" + toDate + ",toDate2:" + toDate2);
            System.out.println("----clinetDocDate:" + clientDocDateString + ",serverDocDate:" + serverDocDateString + ",docDate:" + docDate);
        } catch (Exception ex) {
            Logger.getLogger(POSNTest.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
    
}

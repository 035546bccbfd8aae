/*
 * Converts between the clock, Unix-second timestamps and display strings. Most formatters take a
 * decimal string of seconds, multiply it by 1000 into a Date and format it in the Asia/Shanghai
 * zone with a new SimpleDateFormat on each call, so their output does not depend on the device
 * zone. The two getCurrentTime overloads instead use Android's DateFormat, which follows the
 * device's default zone. getEndTime combines getUnixDate, getDateSecMin and the year, month and
 * day helpers into a relative label. No state is kept between calls.
 */
package com.ellaza.bz.app.Util;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {
    /**
     * Formats the current time as year-month-day hour:minute:second on a 24-hour clock, in the
     * device's default zone.
     */
    @SuppressWarnings("deprecation")
    public static String getCurrentTime() {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()))
                .toString();
    }
    @SuppressWarnings("deprecation")
    public static String getCurrentTime(String pattern) {
        // A null pattern falls back to the same 24-hour pattern that the no-argument overload
        // uses.
        if(pattern == null){
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return DateFormat.format(pattern, new Date(System.currentTimeMillis()))
                .toString();
    }
    /**
     * Gives whole seconds since the epoch; integer division truncates, so 1999 ms gives 1.
     */
    public static long getUnixTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getUnixTimeStamp(Date date) {
        // Truncates the same way for a given Date, and a null date throws NullPointerException.
        return date.getTime() / 1000;
    }

    public static int getAge(long unixtime) {
        Date inputDate = new Date(unixtime * 1000);
        Date now = new Date(System.currentTimeMillis());
        // Converts elapsed milliseconds to days, then divides by 365 with no allowance for leap
        // days. For example, 730 elapsed days give 2 and 729 give 1. Truncation toward zero makes
        // a timestamp up to 364 days in the future give 0, and a later one gives a negative age.
        return (int) ((now.getTime() - inputDate.getTime()) / 24 / 60 / 60 / 1000 / 365);
    }

    public static int getSecondToNow(long unixtime) {
        Date inputDate = new Date(unixtime * 1000);
        Date now = new Date(System.currentTimeMillis());
        // Gives the seconds elapsed since the timestamp, negative for a future one. The int cast
        // wraps once the gap exceeds Integer.MAX_VALUE seconds.
        return (int) ((now.getTime() - inputDate.getTime()) / 1000);
    }

    public static String getDuration(long time) {
        // Takes a length in milliseconds. For example, 3725000 gives len 3725 and min 62, so
        // 01:02:05; 125000 gives 00:02:05; 45000 gives 00:45 with no hour field. Hours are not
        // capped at 24.
        long len = time / 1000;
        if (len >= 60) {
            int min = (int) (len / 60);
            if (min >= 60) {
                return get0Num(min / 60) + ":" + get0Num(min % 60) + ":" + get0Num((int) len % 60);
            } else {
                return "00:" + get0Num(min) + ":" + get0Num((int) len % 60);
            }
        } else {
            return "00:" + get0Num((int) len);
        }
    }

    public static String get0Num(int num) {
        // Pads with a zero only below ten, so 7 gives 07 and 123 stays 123; a negative such as -3
        // gives 0-3.
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

    /*输出模版 2016-12-12 12:12:12*/
    public static String getUnixLongDate(String time) {
        // Every seconds-string formatter repeats this step. Long.parseLong throws
        // NumberFormatException on null or non-numeric text, and the seconds are scaled to
        // milliseconds because Date expects them.
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With the zone fixed, a given timestamp prints the same date on every device, whatever
        // its default zone.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String date = sdf.format(new java.util.Date(timestamp));
        return date;
    }
    /*输出模版 2016-12-12 12:12*/
    public static String getUnixLongDate2(String time) {
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String date = sdf.format(new java.util.Date(timestamp));
        return date;
    }

    /*输出模版 2016-12-12*/
    public static String getUnixDate(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }

    /*输出模版 12-12*/
    public static String getUnixDateSecMin(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }

    /*输出模版 2017*/
    public static String getUnixDateYear(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }

    /*输出模版 01*/
    public static String getUnixDateMonth(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }

    /*输出模版 01*/
    public static String getUnixDateDay(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }

    /*输出模版 12-12 21:03 */
    public static String getUnixDateMonDayHouMin(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }

    /*输出模版 2017*/
    public static String getUnixShortDate(String time){
        // Produces the same four-digit year as getUnixDateYear.
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }
    /*输出模版 16:37:50 */
    public static String getDate(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }
    /*输出模版 21:03 */
    public static String getDateSecMin(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }
    /*输出模版 21 (分钟) */
    public static String getDateMin(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        // Lowercase mm is the minute of the hour, unlike MM, the month, in getUnixDateMonth.
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }
    /*输出模版 03 (秒) */
    public static String getDateSecond(String time){
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));
        return dateString;
    }
    /*输出模版
    今天 15:20
    昨天 15:20
    12-13 15:20
    12-12
    * */
    public static  String getEndTime(String time){
        // currentDate and dateString below are both formatted as year-month-day in Asia/Shanghai.
        String currentDate = getUnixDate(String.valueOf(getUnixTimeStamp()));
        Long timestamp = Long.parseLong(time) * 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String dateString = sdf.format(new java.util.Date(timestamp));

        // When both fall on the same Shanghai calendar day, the result is the today label plus
        // hour:minute, such as 15:20.
        if(currentDate.equals(dateString)){
            return "今天 " + getDateSecMin(time);
        }else{
            // Year, month and day of "now" come from a Shanghai-zoned Calendar. Those of time come
            // from the Shanghai-zoned helpers.
            Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            int currentYear = rightNow.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so one is added to match the 01 to 12 value that is
            // parsed back from getUnixDateMonth.
            int currentMonth = 1 + rightNow.get(Calendar.MONTH);
            int currentDay = rightNow.get(Calendar.DAY_OF_MONTH);

            int year = Integer.parseInt(getUnixDateYear(time));
            int month = Integer.parseInt(getUnixDateMonth(time));
            int day = Integer.parseInt(getUnixDateDay(time));

            // A timestamp from an earlier year, or from an earlier month of any year, shows only
            // month-day, such as 12-12.
            if(currentYear > year){
                return getUnixDateSecMin(time);
            }else if(currentMonth > month){
                return getUnixDateSecMin(time);
            }else{
                // This branch compares days within the month: a difference of 1 gives the
                // yesterday label and 0 gives the today label. Any other value, including a
                // negative one for a later day, gives month-day hour:minute, such as 12-13 15:20.
                int xday = currentDay - day;
                if(xday == 0){
                    return "今天 " + getDateSecMin(time);
                }else if(xday == 1){
                    return "昨天 " + getDateSecMin(time);
                }else{
                    return getUnixDateMonDayHouMin(time);
                }
            }

        }
    }
}

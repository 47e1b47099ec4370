/*
 * Static helpers that turn second counts into Chinese duration text or mm:ss, format and split
 * Date values, build date strings relative to the device's current day, and compare or parse date
 * strings. Each call builds its own SimpleDateFormat in the default locale and time zone, so no
 * formatter is shared between calls. The parsing methods catch parse errors and return a default
 * (0, false or null) instead of throwing.
 */
package com.ralnodor.driver.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 格式化时间 天-时-分-秒
     *
     * @param time 秒
     * @return
     */
    public static String formatChineseTime(long time) {
        // Each larger unit is computed only when the one below it goes over its limit, and sec,
        // computed once, is reused in every longer form. For 3725: sec = 5 and min = 62, which is
        // over 60, so min becomes 62 % 60 = 2 and hour = 1, giving "1小时2分5秒". The tests are
        // strictly greater-than, so 3600 gives "60分0秒".
        long sec;
        long min;
        long hour;
        long day;
        // This is the result for 60 or less, including zero and negative values.
        String str = time + "秒";
        if (time > 60) {
            sec = time % 60;
            min = time / 60;
            str = min + "分" + sec + "秒";
            if (min > 60) {
                min = time / 60 % 60;
                hour = time / 60 / 60;
                str = hour + "小时" + min + "分" + sec + "秒";
                // Days appear only above 24 hours: 90061 gives min 1501, then hour 25, which
                // becomes 25 % 24 = 1 with day = 1, so the result is "1天1小时1分1秒".
                if (hour > 24) {
                    hour = time / 60 / 60 % 24;
                    day = time / 60 / 60 / 24;
                    str = day + "天" + hour + "小时" + min + "分" + sec + "秒";
                }
            }
        }
        return str;
    }

    /**
     * 格式化时间 分:秒
     *
     * @param time 秒
     * @return
     */
    public static String formatHMTime(long time) {
        // Hours are dropped by the % 60 on minutes, so 3725 seconds formats as "02:05". %02d pads
        // each field to two digits.
        return String.format("%02d:%02d", time / 60 % 60, time % 60);
    }

    /**
     * 格式化时间 日期
     *
     * @param date
     * @return
     */
    public static String dataFormatYMD(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 获取时间 年
     *
     * @param date
     * @return
     */
    public static int dataGetYear(Date date) {
        // The year is read by formatting the Date with a single-field pattern and parsing the
        // digits back to an int.
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
    }

    /**
     * 获取时间 月
     *
     * @param date
     * @return
     */
    public static int dataGetMouth(Date date) {
        // The month comes out 1-based (January gives 1), unlike Calendar.MONTH.
        return Integer.parseInt(new SimpleDateFormat("MM").format(date));
    }

    /**
     * 获取时间 日
     *
     * @param date
     * @return
     */
    public static int dataGetDay(Date date) {
        return Integer.parseInt(new SimpleDateFormat("dd").format(date));
    }

    /**
     * 获取昨天的日期
     *
     * @return 日期 格式例如"2017-04-13"
     */
    public static String getYesterday2() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.add on DATE rolls across month and year boundaries, so on the first of March
        // the result is the last day of February.
        calendar.add(Calendar.DATE, -1);
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当天的日期
     *
     * @return 日期 格式例如"2017-04-14 00:00:00"
     */
    public static String getToday() {

        Calendar calendar = Calendar.getInstance();
        // Digits and colons are not pattern letters, so "00:00:00" is copied as literal text. The
        // result always reads midnight, whatever the current time is.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当天的日期
     *
     * @return 日期 格式例如"2017-04-14"
     */
    public static String getToday2() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当天的日期
     *
     * @return 日期 格式例如"2017-04-14 "
     */
    public static String getTodayNoTime() {
        Calendar calendar = Calendar.getInstance();
        // The trailing space in the pattern is kept in the output, as in "2017-04-14 ".
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取明天的日期
     *
     * @return 日期 格式例如"2017-04-14 00:00:00"
     */
    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        calendar.add(Calendar.DATE, +1);
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取明天的日期
     *
     * @return 日期 格式例如"2017-04-14"
     */
    public static String getTomorrow2() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DATE, +1);
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取明天的日期
     *
     * @return 日期 格式例如"2017-04-14 "
     */
    public static String getTomorrowNoTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        calendar.add(Calendar.DATE, +1);
        return sDateFormat.format(calendar.getTime());
    }


    /**
     * 获取后天的日期
     *
     * @return 日期 格式例如"2017-04-14 00:00:00"
     */
    public static String getAfterTomorrow() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        calendar.add(Calendar.DATE, +2);
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取后天的日期
     *
     * @return 日期 格式例如"2017-04-14 "
     */
    public static String getAfterTomorrowNoTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        calendar.add(Calendar.DATE, +2);
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * 获取三天后的日期
     *
     * @return 日期 格式例如"2017-04-14 00:00:00"
     */
    public static String getThreeDays() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        // This is three days ahead of the current date, with the same literal midnight time as
        // getToday.
        calendar.add(Calendar.DATE, +3);
        return sDateFormat.format(calendar.getTime());
    }

    /**
     * * 获取现在时间
     *
     * @return 返回短时间字符串格式yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current instant is formatted to whole seconds. getTimeDifference and compareNowTime
        // parse this string back, so their "now" has its milliseconds removed.
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 根据预约时间和当前时间判断是否还没到预约时间
     *
     * @param endTime
     * @return 时间差值
     */
    public static long getTimeDifference(String endTime) {
        long second = 0;
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Round-tripping the current time through the text format drops milliseconds, so the
            // difference below is a whole number of seconds. For example, now 10:00:00 and an
            // endTime of 10:05:30 on the same day gives 330.
            Date now = simpleDate.parse(getNowTime());
            Date end = simpleDate.parse(endTime);
            //还没到预约时间
            if (compareNowTime(endTime)) {
                //获取两个时间的毫秒时间差异
                long difference = end.getTime() - now.getTime();
                // the whole difference in seconds
                second = difference / 1000;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0 is returned when endTime has passed, equals now, or either string fails to parse.
        return second;
    }

    /**
     * Returns true when the current time, truncated to seconds, is not after endTime, so an
     * endTime equal to now counts as not yet reached. An unparsable endTime yields false.
     */
    public static boolean compareNowTime(String endTime) {
        boolean isEndTime = false;
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = simpleDate.parse(endTime);
            Date nowDate = simpleDate.parse(getNowTime());
            if (nowDate.getTime() - endDate.getTime() <= 0) {
                isEndTime = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isEndTime;
    }

    /**
     * 比较两个时间，结束时间不晚于开始时间时返回true
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean compareTime(String startTime, String endTime) {
        boolean isStartTime = false;
        // This compares at minute precision. DateFormat.parse(String) ignores text after the
        // pattern is satisfied, so a "yyyy-MM-dd HH:mm:ss" string parses with its seconds dropped.
        // Equal times return true, and a parse failure returns false.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date startDate = simpleDate.parse(startTime);
            Date endDate = simpleDate.parse(endTime);
            if (endDate.getTime() - startDate.getTime() <= 0) {
                isStartTime = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isStartTime;
    }

    /**
     * 字符串转时间格式
     *
     * @param srcDate
     * @param pattern
     * @return
     */
    public static Date parseServerTime(String srcDate, String pattern) {
        // A null or empty pattern falls back to the full date-time format used elsewhere in this
        // class.
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDate = new SimpleDateFormat(pattern);
        Date parseDate = null;
        try {
            // Any exception, including a null srcDate or text that does not match the pattern,
            // leaves parseDate null, so callers must check for null.
            parseDate = simpleDate.parse(srcDate);
        } catch (Exception e) {
        }
        return parseDate;
    }

    public static String belowTen(int i) {
        // Values below 10 get one leading zero, so 7 gives "07" and 12 gives "12".
        if (i < 10) {
            return "0" + i;
        } else {
            return "" + i;
        }
    }
}

/*
 * Converts between millisecond timestamps, date strings and Chinese display text such as 昨天, 今日,
 * 天, 小时 and relative ages. Each Long formatter returns an empty string for null or 0; otherwise it
 * formats with a new SimpleDateFormat in the China locale and the device time zone. The String
 * overloads first read the digits with Long.parseLong. yesterDayAndToday compares yyyy-MM-dd
 * strings with getYestoryDate and getTodayDate, and toSimple_time_dd and toSimple_time_MM_dd fall
 * back to their own pattern when it returns empty. The parsing helpers turn date text back into
 * milliseconds, each with its own result on failure.
 */
package com.brilavan.superstar.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式转换类
 */
public class DateFormatUtil {
    /**
     * Patterns for SimpleDateFormat. toHH_DD and toSimple_time_dd use HHDD and SIMPLE_TIME, which
     * are declared further down; as compile-time constants they can be used before their
     * declaration.
     */
    private static final String FULL_TIME_YMD_SIMPLE = "yyyy-MM-dd";
    private static final String FULL_TIME_YMD = "yyyy/MM/dd";
    private static final String FULL_TIME_YEAR = "yyyy";
    private static final String FULL_TIME_YEAR_AND_MONTH = "yyyyMM";
    private static final String FULL_TIME_MONTH = "MM";
    private static final String FULL_TIME_DAY = "dd";
    private static final String FULL_TIME_HOUR = "HH";
    private static final String FULL_TIME_MINUTE = "mm";
    private static final String FULL_TIME_SHORT = "MM-dd HH:mm";
    private static final String FULL_TIME_LONG = "yyyy-MM-dd HH:mm";
    private static final String FULL_TIME_MAX_LONG = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME_MONTH_DAY = "MM-dd";
    private static final String BIG_MONTH = "M月";

    public static String toHH_DD(Long timer) {
        String displayTime;
        // Zero is treated like null, so the epoch instant itself never formats.
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            // A new formatter per call means no SimpleDateFormat, which keeps internal state, is
            // shared between threads.
            displayTime = new SimpleDateFormat(HHDD, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    public static String toFull_Max_time(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_MAX_LONG, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }
    public static String toSimple_time_dd(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            // yesterDayAndToday gives 昨天 or 今日 when the day matches. Otherwise it gives an empty
            // string, which selects the day-of-month fallback, e.g. a time on the 5th of an
            // earlier month gives 05日.
            displayTime=yesterDayAndToday(timer);
            if(displayTime.equals("")){
                Date date = new Date(timer);
                displayTime = new SimpleDateFormat(SIMPLE_TIME, Locale.CHINA)
                        .format(date)+"日";
            }
        }
        return displayTime;
    }
    public static String toSimple_time_MM_dd(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            // Same flow as toSimple_time_dd, but the fallback is the MM-dd form, e.g. 02-06.
            displayTime=yesterDayAndToday(timer);
            if(displayTime.equals("")){
                Date date = new Date(timer);
                displayTime = new SimpleDateFormat(TIME_MONTH_DAY, Locale.CHINA)
                        .format(date);
            }
        }
        return displayTime;
    }
    private static final String SIMPLE_TIME = "dd";
    private static final String HHDD ="HH:mm";
    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"02-06 13:14"
     * @return String
     */
    public static String toShortTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            // For example, 6 February at 13:14 formats as 02-06 13:14.
            displayTime = new SimpleDateFormat(FULL_TIME_SHORT, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"02-06"
     * @return String
     */
    public static String toMonthDay(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(TIME_MONTH_DAY, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"5月"
     * @return String
     */
    public static String toMonth(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            // M is unpadded and 月 is appended, so May gives 5月 and December gives 12月.
            displayTime = new SimpleDateFormat(BIG_MONTH, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"02-06 13:14"
     * @return String
     */
    public static String toMonthDay(String timer) {
        // timer must be a decimal millisecond string, because Long.parseLong throws
        // NumberFormatException for null or non-digit text.
        long time = Long.parseLong(timer);
        String displayTime;
        if (time == 0) {
            displayTime = "";
        } else {
            Date date = new Date(time);
            displayTime = new SimpleDateFormat(FULL_TIME_SHORT, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param stime,格式例如"02-06 13:14"
     * @return String
     */
    public static String toShortTime(String stime) {
        // stime must parse as a decimal long; only the value 0 yields an empty string.
        long time = Long.parseLong(stime);
        String displayTime;
        if (time == 0) {
            displayTime = "";
        } else {
            Date date = new Date(time);
            displayTime = new SimpleDateFormat(FULL_TIME_SHORT, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"2015/12/12"
     * @return String
     */
    public static String toYMDTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_YMD, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param stime,格式例如"2015/12/12"
     * @return String
     */
    public static String toYMDTime(String stime) {
        String displayTime;
        // Only this String overload accepts null, returning an empty string; any other text must
        // still parse as a long.
        if (null == stime) {
            displayTime = "";
        } else {
            Long timer = Long.parseLong(stime);
            if (null == timer || timer == 0) {
                displayTime = "";
            } else {
                Date date = new Date(timer);
                displayTime = new SimpleDateFormat(FULL_TIME_YMD, Locale.CHINA)
                        .format(date);
            }
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"2015-12-12"
     * @return String
     */
    public static String toYDMSimple(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_YMD_SIMPLE, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"2015"
     * @return String
     */
    public static String toYearTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_YEAR, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"12"
     * @return String
     */
    public static String toMonthTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_MONTH, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为常用时间格式
     * @param timer,格式例如"12"
     * @return String
     */
    public static String toDayTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_DAY, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间转天数
     *
     * @param mss,毫秒数
     * @return xxx 天 xx 小时
     */
    public static String formatDuring(long mss) {
        // Whole days come first, then the hours left over; minutes are dropped. Example:
        // 90,000,000 ms is 1 day (86,400,000) plus 3,600,000 ms, giving 1天1小时.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        return days + "天" + hours + "小时";
    }

    /**
     * 输入两个日期，得出相差的 xxx 天 xx 小时
     *
     * @param date1 开始日期
     * @param date2 结束日期
     * @return xxx 天 xx 小时
     */
    public static String formatDuring(Date date1, Date date2) {
        // The result is negative when date2 is earlier. Java division truncates toward zero, so
        // -90,000,000 ms gives -1天-1小时.
        return formatDuring(date2.getTime() - date1.getTime());
    }

    /**
     * 时间戳转换为小时
     *
     * @param timer，毫秒数
     * @return 格式例如"13"
     */
    public static String toHourTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_HOUR, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为分钟
     *
     * @param timer，毫秒数
     * @return 格式例如"14"
     */
    public static String toMinuteTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_MINUTE, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间戳转换为完整时间格式
     *
     * @param timer，毫秒数
     * @return 格式例如"2015-12-12 13:14"
     */
    public static String toLongTime(Long timer) {
        String displayTime;
        if (null == timer || timer == 0) {
            displayTime = "";
        } else {
            Date date = new Date(timer);
            displayTime = new SimpleDateFormat(FULL_TIME_LONG, Locale.CHINA)
                    .format(date);
        }
        return displayTime;
    }

    /**
     * 时间转天数
     *
     * @param startTime,开始时间戳
     * @param endTime,结束时间戳
     * @return int
     */
    public static int toShenYuDay(Long startTime, Long endTime) {
        // Unboxing throws NullPointerException if either argument is null.
        long shenyuTime = endTime - startTime;
        int result = 0;
        if (shenyuTime > 0) {
            // Any positive gap counts a started day as a whole one: 1 ms gives 1, and exactly
            // 86,400,000 ms gives 2. A zero or negative gap gives 0.
            result = (int) (shenyuTime / (1000 * 60 * 60 * 24)) + 1;
        }
        return result;
    }

    /**
     * 时间转天数
     *
     * @param sstartTime,开始时间戳
     * @param sendTime,结束时间戳
     * @return int
     */
    public static int toShenYuDay(String sstartTime, String sendTime) {
        // Both strings must parse as longs; after that the arithmetic matches the Long overload.
        long endTime = Long.parseLong(sendTime);
        long startTime = Long.parseLong(sstartTime);
        long shenyuTime = endTime - startTime;
        int result = 0;
        if (shenyuTime > 0) {
            result = (int) (shenyuTime / (1000 * 60 * 60 * 24)) + 1;
        }
        return result;
    }

    /**
     * 将秒级时间戳转换为距今的相对时间描述，如"5分钟前"
     *
     * @param timeStamp 秒级时间戳
     * @return 相对时间描述
     */
    public static String convertTimeToFormat(long timeStamp) {
        // Works in seconds, so timeStamp must be in seconds, not milliseconds.
        long curTime = System.currentTimeMillis() / (long) 1000;
        long time = curTime - timeStamp;

        // Bands: under a minute gives 刚刚, then minutes, hours, days below 30, 30-day months below
        // 360 days, then 360-day years. Example: 7,200 s gives 2小时前, and 400 days (34,560,000 s)
        // gives 1年前.
        if (time < 60 && time >= 0) {
            return "刚刚";
        } else if (time >= 60 && time < 60 * 60) {
            return time / 60 + "分钟前";
        } else if (time >= 60 * 60 && time < 60 * 60 * 24) {
            return time / 3600 + "小时前";
        } else if (time >= 60 * 60 * 24 && time < 60 * 60 * 24 * 30) {
            return time / 3600 / 24 + "天前";
        } else if (time >= 60 * 60 * 24 * 30 && time < 60 * 60 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 + "个月前";
        } else if (time >= 60 * 60 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 / 12 + "年前";
        } else {
            // Reached only for a negative difference, that is, a timestamp in the future.
            return "刚刚";
        }
    }

    public static String yesterDayAndToday(long date) {
        String datetime = "";
        // Compares local calendar dates as strings, so a time late yesterday and one early today
        // give different results even when only minutes apart.
        if (DateFormatUtil.toYDMSimple(date).equals(getYestoryDate())) { //昨天
            datetime = "昨天";
        } else if(DateFormatUtil.toYDMSimple(date).equals(getTodayDate())){
            datetime = "今日";
        }
        return datetime;
    }

    /**
     * Calendar.add rolls over month and year boundaries, e.g. on 1 March this yields the last day
     * of February.
     */
    public static String getYestoryDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        String yestoday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        return yestoday;
    }

    /**
     * Formats the date one day after today; getBeforeNextDayDate below adds two days.
     */
    public static String getBeforeDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, +1);
        String yestoday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        return yestoday;
    }
    public static String getBeforeNextDayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, +2);
        String yestoday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        return yestoday;
    }

    public static Long getDayMimi(Long time){
        // Truncates to local midnight by formatting the day and parsing it back. For null or 0,
        // toYDMSimple gives an empty string, parse throws ParseException, and the input is
        // returned unchanged.
        String ydmSimple=toYDMSimple(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = sdf.parse(ydmSimple);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return time;
        }
        return date.getTime();
    }
    public static String getTodayDate() {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return date;
    }
    /**
     * 返回当天00:00的毫秒数
     */
    public static long getTodayStartFullMillis() {
        // Zeroing hour, minute, second and millisecond of the current local time gives today's
        // midnight in the default time zone.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_YEAR);
        cal.set(Calendar.DAY_OF_YEAR, day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 返回当天23:59:59.999的毫秒数
     */
    public static long getTodayEndFullMillis() {
        // The last millisecond of today, so a check against getTodayStartFullMillis can use
        // inclusive bounds on both ends.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_YEAR);
        cal.set(Calendar.DAY_OF_YEAR, day);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }
    public static Long getFullLongTime(String data){
        SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // When parsing fails, the exception is only printed and this current time is returned
        // instead.
        Date d= new Date();
        try {
            d= sd.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }
    public static Long getFullMAXLongTime(String data){
        // Null or empty text and unparseable text both give 0.
        if(TextUtils.isEmpty(data)){
            return 0l;
        }else {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d;
            try {
                d = sd.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0l;
            }
            return d.getTime();
        }
    }
    public static String inYYYYMDoutYYYYMMDD(String data){
        // The single-letter M and d also accept one-digit fields, so 2015-3-7 becomes 2015-03-07.
        // On a parse failure the current date is formatted instead.
        SimpleDateFormat sd=new SimpleDateFormat("yyyy-M-d");
        Date d= new Date();
        try {
            d= sd.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat endDate=new SimpleDateFormat("yyyy-MM-dd");
        return endDate.format(d);
    }

    public static long getDataForString(String data){
        SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Behaves like getFullLongTime: it parses yyyy-MM-dd HH:mm and returns the current time on
        // failure.
        Date d= new Date();
        try {
            d= sd.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }
    public static String getHours(long time) {
        // Splits milliseconds into hours, minutes and seconds with integer division. Example:
        // 3,725,000 ms is 3725 s, giving hour 1, minute 2 and second 5, i.e. 01:02:05.
        long second = time / 1000;
        long hour = (second / 60) / 60;
        long minute = (second-(hour*60)*60) / 60;
        long sec = (second - (hour * 60) * 60)-minute*60;


        String rHour = "";
        String rMin = "";
        String rSs = "";

        // Each part below 10 gets a leading zero. Hours are not capped at 24, so 100 hours prints
        // as 100.
        if(hour<10){
            rHour=0+""+hour;
        }else{
            rHour=hour+"";
        }
        if(minute<10){
            rMin=0+""+minute;
        }else{
            rMin=minute+"";
        }
        if(sec<10){
            rSs=0+""+sec;
        }else{
            rSs=sec+"";
        }
        StringBuilder sb=new StringBuilder();
        sb.append(rHour).append(":");
        sb.append(rMin).append(":");
        sb.append(rSs);
        return sb.toString();
    }
}

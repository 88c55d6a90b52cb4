/*
 * Static helpers convert between epoch milliseconds, second counts and the "yyyy-MM-dd HH:mm:ss"
 * text form, and turn times into Chinese labels for durations, relative age such as "刚刚" or
 * "3小时前", and day names such as "今天" or "昨天". Each call builds its own SimpleDateFormat, so no
 * formatter is shared between threads, and all formatting and parsing uses the device's default
 * time zone. Most string inputs that fail to parse are caught, logged and mapped to a fallback
 * value. The two "FromToday" methods are the exception: a non-numeric string throws
 * NumberFormatException to the caller.
 */
package com.yc.gamebox.utils;

import com.yc.gamebox.xapk.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 把时间戳转换为时间格式
     */
    public static String timestamp2Date(long time) { //单位毫秒
        // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds, so the
        // long is autoboxed and formatted in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }

    /**
     * 把时间戳转换为时间分钟格式
     */
    public static String timestamp2DateHHMM(long time) { //单位毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(time);
    }

    /**
     * 时长转换
     */
    public static String timestamp2Hour(long duration) { //单位秒
        // A zero duration is shown as not recorded, which differs from the String overload below;
        // that overload returns "0分钟" for zero.
        if (duration == 0)
            return "未统计";

        if (duration < 60) {
            return duration + "秒";
        } else if (duration < 3600) {
            // Under an hour, minutes and leftover seconds are shown, so 125 gives "2分钟5秒".
            return (duration / 60) + "分钟" + (duration % 60) + "秒";
        } else {
            // From an hour up, the seconds are dropped, so 3725 gives "1小时2分钟".
            return (duration / 3600) + "小时" + ((duration % 3600) / 60) + "分钟";
        }
    }

    /**
     * 时长转换
     */
    public static String timestamp2Hour(String duration) { //单位秒
        try {
            // A null or non-numeric string makes parseLong throw. The catch below turns that into
            // "0分钟" as well.
            long times = Long.parseLong(duration);
            if (times == 0)
                return "0分钟";

            if (times < 60) {
                return times + "秒";
            } else if (times < 3600) {
                return (times / 60) + "分钟" + (times % 60) + "秒";
            } else {
                return (times / 3600) + "小时" + ((times % 3600) / 60) + "分钟";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0分钟";
    }

    /**
     * 把时间格式转换为时间戳
     */
    public static Long date2Timestamp(String time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //注意开始应该是大写，否则转换出来的数字会不准确！
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any parse failure, including null input, the result falls back to two seconds before
        // now instead of null.
        return System.currentTimeMillis() - 2 * 1000;
    }

    /**
     * 把时间格式转换为几天前
     */
    public static String date2FromNowTime(String time) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //注意开始应该是大写，否则转换出来的数字会不准确！
            Date date = sdf.parse(time);
            long timestamp = date.getTime();
            long now = System.currentTimeMillis();
            // The difference is truncated at each step, so 90 minutes gives diffhour 1 and the
            // label "1小时前". A time in the future gives a negative difference and falls into "刚刚".
            long diffsecond = (now - timestamp) / 1000;
            long diffminute = diffsecond / 60;
            long diffhour = diffminute / 60;
            long diffday = diffhour / 24;
            // Thresholds: under 5 minutes, under 60 minutes, under 24 hours, under 365 days.
            // Beyond that, whole years are counted, so 400 days gives "1年前". A parse failure
            // leaves the result as "".
            if (diffminute < 5)
                result = "刚刚";
            else if (diffminute < 60) result = diffminute + "分钟前";
            else if (diffhour < 24) result = diffhour + "小时前";
            else if (diffday < 365) result = diffday + "天前";
            else result = diffday / 365 + "年前";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把时间戳转换为几天前
     */
    public static String date2FromNowTime2(String timeStr) {
        String result = "";
        try {
            // This variant expects epoch milliseconds as text rather than a formatted date. A
            // non-numeric string leaves the result as "".
            long timestamp = Long.parseLong(timeStr);
            long now = System.currentTimeMillis();
            long diffsecond = (now - timestamp) / 1000;
            long diffminute = diffsecond / 60;
            long diffhour = diffminute / 60;
            long diffday = diffhour / 24;
            if (diffminute < 5)
                result = "刚刚";
            else if (diffminute < 60) result = diffminute + "分钟前";
            else if (diffhour < 24) result = diffhour + "小时前";
            else if (diffday < 365) result = diffday + "天前";
            else result = diffday / 365 + "年前";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把时间格式省略
     */
    public static String date2Omit(String time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //注意开始应该是大写，否则转换出来的数字会不准确！
            Date date = sdf.parse(time);
            long timestamp = date.getTime();
            // The parsed instant is reformatted without the year and seconds, so "2020-03-05
            // 14:07:33" becomes "03-05 14:07".
            sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When parsing fails, the current time is shown instead of an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 获取当前时间
     */
    public static String currentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis();
        return sdf.format(time);
    }

    public static String getTimeFromToday(String timeStr) {
        if (timeStr == null)
            return "";
        long time = Long.parseLong(timeStr);

        // These three calls read today's calendar fields in the default time zone. They are
        // compared with the same fields of the given time.
        int today_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int today_month = Calendar.getInstance().get(Calendar.MONTH);
        int today_year = Calendar.getInstance().get(Calendar.YEAR);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        int temp_d = c.get(Calendar.DAY_OF_MONTH);
        int temp_mouth = c.get(Calendar.MONTH);
        int temp_year = c.get(Calendar.YEAR);

        String result;
        if (temp_year == today_year && temp_mouth == today_month && temp_d == today_day) {
            result = "今天";
        } else if (temp_year == today_year && temp_mouth == today_month && (today_day - temp_d) == 1) {
            result = "昨天";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            result = sdf.format(new Date(time));
        }
        return result;
    }

    /**
     * @param data 需要格式化的时间
     */
    public static String time2FromToday(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        // The input is parsed outside any try block. A non-numeric string propagates
        // NumberFormatException, while zero or negative values return "".
        long time = Long.parseLong(data);
        if (time <= 0) return "";

        //时间戳位数不够，补位
        if (time < 2000000000)
            time *= 1000;

        // This truncates to today's midnight in the default zone, so the day labels follow the
        // same zone as the appended time. Any future
        // time counts as "今天".
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Midnight today in milliseconds. The two windows below step back from it by exactly 24
        // hours and 48 hours.
        long currentTime = midnight.getTimeInMillis();
        long t1 = time - currentTime;
        long temp;
        String dateStr;
        if (t1 >= 0) {
            dateStr = "今天";
        } else {
            // A time at or after yesterday's midnight but before today's gets "昨天". The earlier
            // branch has already excluded anything from today on.
            temp = time - (currentTime - 1000 * 60 * 60 * 24);
            if (temp >= 0) {
                dateStr = "昨天";
            } else {
                // The 2-day constant is 172,800,000 ms, which still fits in int arithmetic.
                // Anything older than the day before yesterday falls back to the month-and-day
                // form.
                temp = time - (currentTime - 1000 * 60 * 60 * 24 * 2);
                if (temp >= 0) {
                    dateStr = "前天";
                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                    dateStr = dateFormat.format(new Date(time));
                }
            }
        }
        // The clock time is appended with no separator, so a time yesterday at 13:05 gives
        // "昨天13:05".
        return dateStr + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
    }
}

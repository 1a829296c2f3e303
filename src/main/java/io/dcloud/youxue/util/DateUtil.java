/*
 * Converts between server timestamps in seconds, formatted date text and Calendar ranges for
 * schedules and study charts. Each formatter and parser is built per call with Locale.CHINA and
 * the device's default time zone, so results follow that zone. The private helpers startOfDay,
 * startOfWeek and daysBetween underlie the day counts and week ranges. Several comparison methods
 * parse text that a matching format method produced, so those patterns must stay paired. Parse
 * failures give 0, false, an empty string or the input, except getTime(String, String), which
 * throws ParseException.
 */
package io.dcloud.youxue.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日期时间工具。服务端的时间戳都是秒。
 */
public class DateUtil {

    /**
     * 86400; daysBetween scales it to milliseconds, while getTimeDefence uses it as seconds.
     */
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private static String format(long seconds, String pattern) {
        // getTime(int) and compareNowTime pass an int, which widens to long before the multiply by
        // 1000, so it cannot overflow.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /** 当天 0 点 */
    private static Calendar startOfDay(Calendar calendar) {
        // Works on a clone, so the caller's Calendar is left unchanged.
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** 本周一 0 点（周一为一周第一天） */
    private static Calendar startOfWeek() {
        Calendar c = startOfDay(Calendar.getInstance());
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; (d + 5) % 7 maps Monday (2) to 0,
        // Wednesday (4) to 2 and Sunday (1) to 6, the days back to Monday.
        int fromMonday = (dayOfWeek + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return c;
    }

    /** 两个日期相差的天数（按日历日） */
    private static long daysBetween(Date from, Date to) {
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        // Both ends are moved to midnight first, so the count is in calendar days: 23:00 to 01:00
        // the next day gives 1.
        long diff = startOfDay(b).getTimeInMillis() - startOfDay(a).getTimeInMillis();
        // Rounding instead of truncating absorbs a daylight-saving day of 23 or 25 hours.
        return Math.round(diff / (DAY_SECONDS * 1000.0));
    }

    // ---------------- 格式化时间戳 ----------------

    /** 时:分，如 14:30 */
    public static String getStringEnd(long seconds) {
        return format(seconds, "HH:mm");
    }

    /** 字符串形式的秒数 → 时:分；空串返回空串 */
    public static String getStringEnd(String seconds) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return "";
        }
        // Text that is not a whole number, such as "14:30", is returned unchanged.
        try {
            return getStringEnd(Long.parseLong(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /** 时:分 */
    public static String getTime(int seconds) {
        return format(seconds, "HH:mm");
    }

    /** 年-月-日 时:分 */
    public static String getStringTime(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 年-月-日 时:分，getTime(String, String)、timeComparesDay 按这个格式解析 */
    public static String getStringTimes(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** xxxx年xx月xx日 */
    public static String getStringTimess(long seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    /** 年-月-日，getDaysBetween 按这个格式解析 */
    public static String getStringTimesss(long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** xxxx年xx月xx日，列表按天分组的标题 */
    public static String getYear(long seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    /** 秒数 → 年-月-日 时:分:秒 */
    public static String timedate(String seconds) {
        try {
            // Non-numeric text yields an empty string.
            return format(Long.parseLong(seconds.trim()), "yyyy-MM-dd HH:mm:ss");
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 当前时间 年-月-日 时:分:秒 */
    public static String getCurDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 当前时间戳（秒） */
    public static long getCurTimeLong() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------- 时长 ----------------

    /** 秒 → 分钟（取整） */
    public static int changeMin(int seconds) {
        return seconds / 60;
    }

    /** 秒 → 分钟（四舍五入） */
    public static int changeMinute(int seconds) {
        // Rounds half up: 90 gives 2, 89 gives 1, whereas changeMin gives 1 for both.
        return Math.round(seconds / 60f);
    }

    /** 秒 → 分钟数文字 */
    public static String formatData3(long seconds) {
        // Negative input is clamped to 0; 125 gives "2".
        return String.valueOf(Math.max(0, seconds) / 60);
    }

    /** 秒 → 小时数文字，保留一位小数，如 1.5小时 */
    public static String formatData4(long seconds) {
        // Divides to one decimal half-up, then stripTrailingZeros drops a trailing zero: 5400
        // gives 1.5小时, 7200 gives 2小时, 3500 gives 1小时.
        BigDecimal hours = new BigDecimal(Math.max(0, seconds)).divide(new BigDecimal(3600), 1, RoundingMode.HALF_UP);
        return hours.stripTrailingZeros().toPlainString() + "小时";
    }

    /** 秒 → 时:分:秒（不足一小时为 分:秒） */
    public static String convertSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // 3725 gives 01:02:05; 125 gives 02:05 because the hour field is left out under an hour.
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 秒 → x小时x分钟 / x分钟x秒 / x秒 */
    public static String convertSeconds1(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        // 3725 gives 1小时2分钟 with the seconds dropped, 125 gives 2分钟5秒, 45 gives 45秒.
        if (h > 0) {
            return h + "小时" + m + "分钟";
        }
        if (m > 0) {
            return m + "分钟" + s + "秒";
        }
        return s + "秒";
    }

    // ---------------- 比较 ----------------

    /** 是否今年 */
    public static boolean isCurrentYea(int year) {
        return Calendar.getInstance().get(Calendar.YEAR) == year;
    }

    /** getYear 得到的文字是否是今天 */
    public static boolean isTodays(String yearText) {
        // startsWith lets the day text carry more text after the date; null gives false.
        return yearText != null && yearText.startsWith(getYear(getCurTimeLong()));
    }

    /** 从 now 到 start 相差的分钟数（格式同 getStringTimes） */
    public static long getTime(String now, String start) throws ParseException {
        Date a = parse(now, "yyyy-MM-dd HH:mm");
        Date b = parse(start, "yyyy-MM-dd HH:mm");
        // Both texts have minute precision, so the result is whole minutes, negative when start
        // lies before now.
        return (b.getTime() - a.getTime()) / (60 * 1000);
    }

    /** 从 start 到 end 相差的天数（格式同 getStringTimesss），解析失败为 0 */
    public static int getDaysBetween(String start, String end) {
        try {
            // An end date before the start date gives a negative count.
            return (int) daysBetween(parse(start, "yyyy-MM-dd"), parse(end, "yyyy-MM-dd"));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 从 start 到 end 相差的天数（格式同 getStringTimes），解析失败为 0 */
    public static long timeComparesDay(String start, String end) {
        try {
            // The time of day is ignored, so 23:50 and 00:10 the next day are one day apart.
            return daysBetween(parse(start, "yyyy-MM-dd HH:mm"), parse(end, "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 从 start 到 end 相差的分钟数（格式同 getCurDate），解析失败为 0 */
    public static long timeCompare(String start, String end) {
        try {
            // Long division truncates toward zero: 90 seconds apart gives 1, and -90 seconds gives
            // -1.
            return (parse(end, "yyyy-MM-dd HH:mm:ss").getTime() - parse(start, "yyyy-MM-dd HH:mm:ss").getTime()) / (60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 按 pattern 的精度，时间 seconds 是否晚于现在 */
    public static boolean compareNowTime(int seconds, String pattern) {
        try {
            // Both sides are formatted and reparsed with pattern, which cuts them to its
            // precision; with "yyyy-MM-dd" a time later today is not after now, so the result is
            // false.
            Date time = parse(format(seconds, pattern), pattern);
            Date now = parse(new SimpleDateFormat(pattern, Locale.CHINA).format(new Date()), pattern);
            return time.after(now);
        } catch (ParseException e) {
            return false;
        }
    }

    /** 两个时间戳（秒）相差的天数 a - b */
    public static long getTimeDefence(int a, int b) {
        // Widened to long before subtracting, so the difference cannot overflow; division
        // truncates toward zero, so 1.5 days gives 1 and -1.5 gives -1.
        return ((long) a - b) / DAY_SECONDS;
    }

    /** 距考试还有几天；没有考试时间（0）返回 -1 */
    public static String day(int examAt) {
        if (examAt <= 0) {
            return "-1";
        }
        // 1000L makes the multiply long; the count is in calendar days from today, so an exam
        // tomorrow at any hour gives "1" and a past exam a negative number.
        return String.valueOf(daysBetween(new Date(), new Date(examAt * 1000L)));
    }

    // ---------------- 时间范围 ----------------

    /** 年-月-日 时:分:秒（或 年-月-日）→ 时间戳（秒） */
    public static long getStringToDate(String time) {
        try {
            // The full date-time is tried first, then a plain date read as midnight; if neither
            // matches, the result is 0.
            return parse(time, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        } catch (ParseException e) {
            try {
                return parse(time, "yyyy-MM-dd").getTime() / 1000;
            } catch (ParseException ex) {
                return 0;
            }
        }
    }

    /** 今天起 days 天（负数为之前）那天 0 点的时间戳（秒） */
    public static long getOldDateChuo(int days) {
        Calendar c = startOfDay(Calendar.getInstance());
        // Calendar.add rolls over month and year ends: -1 on the first of a month lands on the
        // last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000;
    }

    /** 学习统计图的起点：含本月在内六个月的第一天 0 点（秒），覆盖日、周、月三种图 */
    public static long getChuo() {
        Calendar c = startOfDay(Calendar.getInstance());
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Five months back from the first of this month: in month 7 the result is the first day of
        // month 2, covering six months.
        c.add(Calendar.MONTH, -5);
        return c.getTimeInMillis() / 1000;
    }

    /** 本月 1 日 0 点 */
    public static Calendar getCurrentMonthTimeRange() {
        Calendar c = startOfDay(Calendar.getInstance());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    /** 某年某月（1-12）的起止时间戳（秒）：start_time、end_time */
    public static Map<String, Object> getMonthTimeRange(int year, int month) {
        Calendar start = Calendar.getInstance();
        start.clear();
        // month is 1-based and shifted to Calendar's 0-based month; clear() zeroes the
        // milliseconds that set leaves alone.
        start.set(year, month - 1, 1, 0, 0, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", start.getTimeInMillis() / 1000);
        // The end is one second before the next month starts; month 12 rolls into January of year
        // + 1.
        map.put("end_time", end.getTimeInMillis() / 1000 - 1);
        return map;
    }

    /** 最近七天（含今天）每天 0 点，从早到晚 */
    public static List<Date> getLastSevenDays() {
        List<Date> list = new ArrayList<>();
        Calendar c = startOfDay(Calendar.getInstance());
        // Starts six days back, so today is the seventh and last entry.
        c.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            list.add(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** 最近六个月（含本月）的月份 MM，从早到晚 */
    public static List<String> getMonth() {
        List<String> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -5);
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.CHINA);
        for (int i = 0; i < 6; i++) {
            list.add(sdf.format(c.getTime()));
            c.add(Calendar.MONTH, 1);
        }
        return list;
    }

    /**
     * 最近几周的周界日期（MM.dd）：第一个是最早那周前的周日，之后每周依次为 周一、周日，
     * 最后一周是本周。before 为负数，-12 表示 6 周（每周两个日期）；count 为周一周日日期的个数。
     */
    public static List<String> mainWeek(int before, int count) {
        return weekBounds(before, count, "MM.dd");
    }

    /** 同 mainWeek，日期格式 yyyy-MM-dd，用于 getWeekOfYear */
    public static List<String> mainWeeks(int before, int count) {
        return weekBounds(before, count, "yyyy-MM-dd");
    }

    private static List<String> weekBounds(int before, int count, String pattern) {
        // Two dates per week, so before -12 gives 6 weeks; a before of zero or above gives an
        // empty list.
        int weeks = Math.max(0, -before / 2);
        List<String> list = new ArrayList<>();
        if (weeks == 0) {
            return list;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar monday = startOfWeek();
        // Moves back to the Monday of the earliest week, weeks - 1 weeks before this one.
        monday.add(Calendar.DAY_OF_MONTH, -7 * (weeks - 1));
        Calendar c = (Calendar) monday.clone();
        // The Sunday just before that Monday opens the list.
        c.add(Calendar.DAY_OF_MONTH, -1);
        list.add(sdf.format(c.getTime()));
        // count + 1 caps the list at the leading Sunday plus count dates; with before -4 and count
        // 4 it holds the Sunday before last week, last Monday, last Sunday, this Monday and this
        // Sunday, while count 3 leaves out this Sunday.
        for (int i = 0; i < weeks && list.size() < count + 1; i++) {
            list.add(sdf.format(monday.getTime()));
            Calendar sunday = (Calendar) monday.clone();
            sunday.add(Calendar.DAY_OF_MONTH, 6);
            if (list.size() < count + 1) {
                list.add(sdf.format(sunday.getTime()));
            }
            monday.add(Calendar.DAY_OF_MONTH, 7);
        }
        return list;
    }

    /**
     * 前两周的起止（yyyy-MM-dd HH:mm:ss）：上上周之前的周日末、上上周一 0 点、上周日末、本周一 0 点。
     * 第 2 个到倒数第 2 个正好是上上周和上周。
     */
    public static List<String> geLastLastWeekMonday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar thisMonday = startOfWeek();
        Calendar lastLastMonday = (Calendar) thisMonday.clone();
        lastLastMonday.add(Calendar.DAY_OF_MONTH, -14);
        List<String> list = new ArrayList<>();
        // One second before a Monday is 23:59:59 of the Sunday before it, the end of the previous
        // week.
        list.add(sdf.format(new Date(lastLastMonday.getTimeInMillis() - 1000)));
        list.add(sdf.format(lastLastMonday.getTime()));
        list.add(sdf.format(new Date(thisMonday.getTimeInMillis() - 1000)));
        list.add(sdf.format(thisMonday.getTime()));
        return list;
    }

    /** 每个日期（yyyy-MM-dd 开头）所在的周数，两位，如 05（周一为一周第一天） */
    public static List<String> getWeekOfYear(List<String> dates) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (String date : dates) {
            try {
                Calendar c = Calendar.getInstance();
                // Monday-first weeks with at least four days in the first week give ISO-8601 week
                // numbers, so early January can report 52 or 53 and late December 01.
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.setMinimalDaysInFirstWeek(4);
                // DateFormat.parse reads only the leading yyyy-MM-dd, so text after the date is
                // ignored.
                c.setTime(sdf.parse(date));
                list.add(String.format(Locale.CHINA, "%02d", c.get(Calendar.WEEK_OF_YEAR)));
            } catch (ParseException e) {
                // An unparseable entry becomes an empty string, so the result stays aligned with
                // dates.
                list.add("");
            }
        }
        return list;
    }

    /** 日期加减天数，保持原格式（yyyy-MM-dd 或 MM.dd，后者按今年算） */
    public static String datePlus(String date, int days) {
        try {
            Calendar c = Calendar.getInstance();
            // A "-" selects full yyyy-MM-dd; otherwise the text is read as MM.dd.
            if (date.contains("-")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                c.setTime(sdf.parse(date));
                c.add(Calendar.DAY_OF_MONTH, days);
                return sdf.format(c.getTime());
            }
            // The current year is prefixed so adding days crosses month and year ends: 12.31 plus
            // 1 gives 01.01.
            c.setTime(parse(c.get(Calendar.YEAR) + "." + date, "yyyy.MM.dd"));
            c.add(Calendar.DAY_OF_MONTH, days);
            return new SimpleDateFormat("MM.dd", Locale.CHINA).format(c.getTime());
        } catch (ParseException e) {
            // Unparseable text comes back unchanged.
            return date;
        }
    }
}

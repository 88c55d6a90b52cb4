/*
 * Holds clockMoney and clockNum counts, a TimeBean window and a list of ClockUserInfo entries.
 * TimeBean stores start and end as digit strings. It turns them into epoch milliseconds, HH:mm
 * text or a count of remaining seconds, and falls back to 0 when a string will not parse.
 */
package com.yc.gamebox.model.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ThisIssueInfo {

    public int clockMoney;
    public int clockNum;
    public TimeBean clockTime;
    public List<ClockUserInfo> users;

    public int getClockMoney() {
        return clockMoney;
    }

    public int getClockNum() {
        return clockNum;
    }

    public TimeBean getClockTime() {
        return clockTime;
    }

    public List<ClockUserInfo> getUsers() {
        return users;
    }

    public void setClockMoney(int clockMoney) {
        this.clockMoney = clockMoney;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setClockTime(TimeBean clockTime) {
        this.clockTime = clockTime;
    }

    public void setUsers(List<ClockUserInfo> users) {
        this.users = users;
    }

    public static class TimeBean {

        // Millisecond timestamps; the setters append "000" to the seconds value.
        public String start;
        public String end;

        public long getEndLong(){
            long l = 0L;
            try {
                // If setEnd received null, end is "null000"; the parse fails, the stack trace is
                // printed and 0 is returned.
                l = Long.parseLong(end);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return l;
        }
        public String getEndString(){
            // SimpleDateFormat uses the device's default time zone, so the same end renders
            // differently across zones. A failed parse formats epoch 0 instead.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            long l = 0L;
            try {
                l = Long.parseLong(end);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Date date = new Date(l);
            return sdf.format(date);
        }

        public String getEnd() {
            return end;
        }

        public int getLeftTime(){
            long start = 0L;
            long end = 0L;
            try {
                // If this.start fails to parse, the next line is skipped and both values stay 0,
                // so the result is 0.
                start = Long.parseLong(this.start);
                end = Long.parseLong(this.end);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: setStart("100") and setEnd("160") store "100000" and "160000", so 60000 ms
            // / 1000 gives 60. If end precedes start, Math.max clamps the result to 0.
            return (int) Math.max(0L, (end - start) / 1000);
        }

        public String getStart() {
            return start;
        }
        public String getStartString(){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            long l = 0L;
            try {
                l = Long.parseLong(start);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Date date = new Date(l);
            return sdf.format(date);
        }

        public void setEnd(String end) {
            // A value assigned straight to the public field skips this suffix, so only input that
            // goes through the setter is scaled to milliseconds.
            this.end = end + "000";
        }

        public void setStart(String start) {
            this.start = start + "000";
        }

    }
}

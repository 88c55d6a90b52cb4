/*
 * Bundles the state for a clock-in view: the current issue, the last issue and the user's own
 * state. The nested ClockMyState holds a status code, which is compared against its five
 * constants, and a countdown.
 */
package com.yc.gamebox.model.bean;

public class ClockIndexBean {

    public ThisIssueInfo issue;
    public LastIssueInfo lastIssue;
    public ClockMyState my;

    public ThisIssueInfo getIssue() {
        return issue;
    }

    public LastIssueInfo getLastIssue() {
        return lastIssue;
    }

    public ClockMyState getMy() {
        return my;
    }

    public void setIssue(ThisIssueInfo issue) {
        this.issue = issue;
    }

    public void setLastIssue(LastIssueInfo last_issue) {
        this.lastIssue = last_issue;
    }

    public void setMy(ClockMyState my) {
        this.my = my;
    }

    public static class ClockMyState {

        /**
         * The status codes run from 1 to 5. A status that is never set reads as 0 and matches none
         * of them.
         */
        public static final int YESTERDAY_CLOCK_IN_TIME_NOT_START = 1;//昨日打卡时间未到
        public static final int YESTERDAY_CLOCK_IN_TIME_NOT_END = 2;//昨日打卡时间未结束
        public static final int YESTERDAY_CLOCK_IN_TIME_END = 3;//昨日打卡时间已结束
        public static final int TODAY_NOT_CLOCK_IN = 4;//今日未打卡
        public static final int TODAY_CLOCK_IN = 5;//今日已打卡

        public int status;
        /**
         * A plain int. This class neither converts it nor counts it down.
         */
        public int countDown;

        public int getCountDown() {
            return countDown;
        }

        public int getStatus() {
            return status;
        }

        public void setCountDown(int count_down) {
            this.countDown = count_down;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

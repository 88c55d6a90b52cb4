/*
 * Holds a result summary: counts of failures and successes, plus a LastIssueUsersInfo with up to
 * three ClockUserInfo entries under first, most and continue. LastIssueBean declares the same
 * three entries but gives the continue field a different name, and the outer class refers only to
 * LastIssueUsersInfo.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LastIssueInfo {

    public LastIssueUsersInfo users;
    /**
     * Plain ints, 0 when absent; no total is derived from them here.
     */
    public int failCount;
    public int successCount;

    public int getFailCount() {
        return failCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public LastIssueUsersInfo getUsers() {
        return users;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setUsers(LastIssueUsersInfo users) {
        this.users = users;
    }

    public static class LastIssueUsersInfo {

        public ClockUserInfo first;
        public ClockUserInfo most;
        /**
         * continue is a Java keyword and cannot name a field, so this annotation maps the continue
         * key onto continues.
         */
        @JSONField(name="continue")
        public ClockUserInfo continues;

        public ClockUserInfo getContinues() {
            return continues;
        }

        public ClockUserInfo getFirst() {
            return first;
        }

        public ClockUserInfo getMost() {
            return most;
        }

        public void setContinues(ClockUserInfo continues) {
            this.continues = continues;
        }

        public void setFirst(ClockUserInfo first) {
            this.first = first;
        }

        public void setMost(ClockUserInfo most) {
            this.most = most;
        }


    }
    public static class LastIssueBean {

        public ClockUserInfo first;
        public ClockUserInfo most;
        /**
         * Same key mapping as in LastIssueUsersInfo but onto a field with a different name, so
         * code moving between the two classes must use getContinueUserInfo here and getContinues
         * there.
         */
        @JSONField(name="continue")
        public ClockUserInfo continueUserInfo;

        public ClockUserInfo getContinueUserInfo() {
            return continueUserInfo;
        }

        public ClockUserInfo getFirst() {
            return first;
        }

        public ClockUserInfo getMost() {
            return most;
        }

        public void setContinueUserInfo(ClockUserInfo continueUserInfo) {
            this.continueUserInfo = continueUserInfo;
        }

        public void setFirst(ClockUserInfo first) {
            this.first = first;
        }

        public void setMost(ClockUserInfo most) {
            this.most = most;
        }
    }
}

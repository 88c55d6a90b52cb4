/*
 * Mutable holder for four colour strings (text, background, border and progress) that style a
 * download status. It has plain getters and setters with no validation or parsing.
 */
package com.yc.gamebox.core;

public class DownloadStatusColor {
    /**
     * Public fields stay null until a setter runs, so readers must handle null.
     */
    public String textColor;
    public String bgColor;
    public String borderColor;
    public String processColor;

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setProcessColor(String processColor) {
        this.processColor = processColor;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getBorderColor() {
        return this.borderColor;
    }

    public String getProcessColor() {
        return this.processColor;
    }

}

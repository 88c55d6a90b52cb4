/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.yc.gamebox.model.bean;

public class DelMyCommentBean {
}

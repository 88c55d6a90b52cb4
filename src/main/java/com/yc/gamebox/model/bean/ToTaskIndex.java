/*
 * Declares a class with no fields or methods, so an instance carries only its type.
 */
package com.yc.gamebox.model.bean;

public class ToTaskIndex {
}

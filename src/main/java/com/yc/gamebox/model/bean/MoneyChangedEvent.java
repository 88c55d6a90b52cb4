/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.yc.gamebox.model.bean;

public class MoneyChangedEvent {
}

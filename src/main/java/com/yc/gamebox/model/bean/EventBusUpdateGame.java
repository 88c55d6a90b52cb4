/*
 * Empty class, so an instance holds nothing beyond its type.
 */
package com.yc.gamebox.model.bean;

public class EventBusUpdateGame {
}

/*
 * Empty class with no fields, so instances differ only by type.
 */
package com.x.zssqservice.bean.support;

public class UserSexChooseFinishedEvent {
}

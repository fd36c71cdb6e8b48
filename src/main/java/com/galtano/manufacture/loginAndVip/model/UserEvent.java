/*
 * Has no fields or methods, so an instance can carry meaning only through its type.
 */
package com.galtano.manufacture.loginAndVip.model;

public class UserEvent {
}

/*
 * Status fields shared by the response entities: an ok flag, a numeric errorCode and a text
 * message.
 */
package com.x.service.entity;

import java.io.Serializable;

public class Base implements Serializable{

    public boolean ok;
    public int errorCode;
    public String message;
}

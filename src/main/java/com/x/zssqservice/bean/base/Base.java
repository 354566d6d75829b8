/*
 * Serializable bean holding a single public boolean, ok.
 */
package com.x.zssqservice.bean.base;

import java.io.Serializable;

public class Base implements Serializable {
    public boolean ok;

}

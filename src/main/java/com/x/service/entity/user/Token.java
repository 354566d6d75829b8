/*
 * Gson model holding one token string besides the fields inherited from Base.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

public class Token extends Base {

    public String token;
}

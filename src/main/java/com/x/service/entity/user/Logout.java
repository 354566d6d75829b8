/*
 * Logout reply that carries nothing beyond the fields inherited from Base.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

public class Logout extends Base{

}

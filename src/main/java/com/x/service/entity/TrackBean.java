/*
 * Response entity whose getter exposes the message field inherited from Base.
 */
package com.x.service.entity;

/**
 * Answer of ApiService.trackEvent.
 */
public class TrackBean extends Base {
    public String getMessage() {
        return message;
    }
}

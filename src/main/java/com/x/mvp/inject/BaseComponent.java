package com.x.mvp.inject;

/**
 * Marker interface with no members, usable as a common component type.
 */
public interface BaseComponent {

}

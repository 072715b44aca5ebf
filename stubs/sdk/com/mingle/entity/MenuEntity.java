package com.mingle.entity;

/**
 * Stand-in for the SweetSheet picker's menu entry (the picker library is not served).
 */
public class MenuEntity {
    public int titleColor;
    public CharSequence title;
}

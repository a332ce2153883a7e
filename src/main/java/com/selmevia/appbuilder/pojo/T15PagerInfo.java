package com.selmevia.appbuilder.pojo;

/**
 * The paging block that the list answers carry beside their List; nothing reads its fields.
 */
public class T15PagerInfo {
}

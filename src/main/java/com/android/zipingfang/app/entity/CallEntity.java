package com.android.zipingfang.app.entity;

/**
 * One entry of CallList.
 */
public class CallEntity {

}

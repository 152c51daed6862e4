package com.android.zipingfang.app.entity;

/**
 * One image of ImageList.
 */
public class ImageEntity {

}

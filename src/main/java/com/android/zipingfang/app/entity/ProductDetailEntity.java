package com.android.zipingfang.app.entity;

/**
 * Product detail reply, the target of its Gson mapping.
 */
public class ProductDetailEntity {

}

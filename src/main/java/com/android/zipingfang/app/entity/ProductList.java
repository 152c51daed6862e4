package com.android.zipingfang.app.entity;

/**
 * Product list reply, the target of its Gson mapping.
 */
public class ProductList {

}

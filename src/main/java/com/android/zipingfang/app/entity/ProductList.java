package com.android.zipingfang.app.entity;

import java.util.ArrayList;

/**
 * Product list reply, the target of its Gson mapping.
 */
public class ProductList {
	public ArrayList<ProductDetailEntity> listitem;
	public ArrayList<TypeEntity> typelist;
}

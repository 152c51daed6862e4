package com.android.zipingfang.app.entity;

/**
 * Company introduction reply, the target of its Gson mapping.
 */
public class CompanyIntro {

}

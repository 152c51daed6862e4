package com.android.zipingfang.app.entity;

import java.util.ArrayList;

/**
 * Holder for the consultation chat reply; Gson fills data from the reply's "data" array.
 */
public class ChatList {

	public ArrayList<ChatEntity> data;

}

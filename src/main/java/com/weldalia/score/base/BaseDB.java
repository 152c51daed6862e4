package com.weldalia.score.base;

import com.weldalia.score.entity.NotifyEntity;

/**
 * The library's DAO base, plus the reminder removal the app's NotifyDao uses.
 */
public class BaseDB extends com.android.zipingfang.app.base.BaseDB {

	/**
	 * Deletes the reminders of one match (or team) id for one reminder setting.
	 */
	public void deleteteam(String table, NotifyEntity notifyEntity) {
		delete(table, "notifyid = ? AND notify = CAST(? AS INTEGER)",
				new String[] { notifyEntity.id, notifyEntity.notify + "" });
	}
}

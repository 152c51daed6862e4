package com.weldalia.score.leftmenu;

import java.util.ArrayList;

import android.content.Context;

import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.rightmenu.ChooseTeamPostAdapter;

/**
 * Teams handed to AddBigTeamActivity: one title per row, as in the community chooser.
 */
public class AddBigTeamAdapter extends ChooseTeamPostAdapter {

	public AddBigTeamAdapter(Context context, ArrayList<ChooseTeamListEntity> teams) {
		super(context, teams);
	}
}

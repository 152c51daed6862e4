package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * One season row of a football player's career; mapped by Gson.
 */
public class FootBallCareerEntity implements Serializable{

}

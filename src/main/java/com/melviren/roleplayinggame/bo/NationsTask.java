package com.melviren.roleplayinggame.bo;

/**
 * The nations task held in GameState.nationsTask.
 */
public class NationsTask {

}

/*
 * Carries the controller that posted it and its numeric load state.
 */
package com.dorralia.tdgame.state;

public class GameListEvent implements StateEvent
{
	final GameDataController owner;
	
	public int state;
	
	public GameListEvent(GameDataController owner, int state)
	{
		this.owner = owner;
		this.state = state;
	}
}

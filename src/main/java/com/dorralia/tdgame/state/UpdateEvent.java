/*
 * Same shape as GameListEvent, but it carries an UpdateController and its numeric state.
 */
package com.dorralia.tdgame.state;

public class UpdateEvent implements StateEvent
{
	final UpdateController owner;
	
	public int state;
	
	public UpdateEvent(UpdateController owner, int state)
	{
		this.owner = owner;
		this.state = state;
	}
}

/*
 * Base for controllers that receive actions through onEvent and handle them in onAction.
 * Subclasses post back, through sendEvent, the StateEvent that createEvent builds from a state
 * code.
 */
package com.dorralia.tdgame.state;

import com.dorralia.tdgame.action.Action;
import com.dorralia.tdgame.bus.EventRegistry;

public abstract class BaseController
{
	final EventRegistry eventBus;
	
	protected BaseController(EventRegistry eventBus)
	{
		this.eventBus = eventBus;
	}
	
	abstract StateEvent createEvent(int state);
	
	public abstract void onAction(Action action);
	
	void sendEvent(int state)
	{
		eventBus.postEvent(createEvent(state));
	}
	
	public void onEvent(Action action)
	{
		onAction(action);
	}
}

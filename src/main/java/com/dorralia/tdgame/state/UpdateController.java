/*
 * Turns update-related actions into numbered state events for the app and its resources, and keeps
 * the latest usable result of each for callers to read. One shared instance registers itself with
 * the event bus when it is built. onAction maps each action string to a state and passes it to
 * sendEvent. createEvent wraps a state in an UpdateEvent for the base class.
 */
package com.dorralia.tdgame.state;

import com.dorralia.tdgame.action.Action;
import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.model.AppUpdateEvent;
import com.dorralia.tdgame.model.ResourceUpdateEvent;

public class UpdateController extends BaseController
{
	/**
	 * Created lazily by getInstance; later calls return it and ignore their eventBus argument.
	 */
	private static UpdateController instance;
	/**
	 * Non-null only after a complete action brought a result; such an action without one resets it
	 * to null.
	 */
	private AppUpdateEvent updateApk;
	private ResourceUpdateEvent updateRes;
	
	protected UpdateController(EventRegistry eventBus)
	{
		super(eventBus);
		eventBus.register(this);
	}

	public static UpdateController getInstance(EventRegistry eventBus)
	{
		if (instance == null)
		{
			instance = new UpdateController(eventBus);
		}
		
		return instance;
	}
	
	public AppUpdateEvent getUpdateApk()
	{
		return updateApk;
	}
	
	public ResourceUpdateEvent getUpdateRes()
	{
		return updateRes;
	}
	
	@Override
	StateEvent createEvent(int state)
	{
		return new UpdateEvent(this, state);
	}

	// States: 1/2/3 apk update checking/done/failed, 4/5/6 resource update checking/done/failed
	@Override
	public void onAction(Action action)
	{
		switch (action.getAction())
		{
			case "action-update-apk-on-going":
			{
				sendEvent(1);
				break;
			}
			case "action-update-apk-complete":
			{	
				// A complete action counts as done (2) only when the data holds an object whose
				// getResult is non-null. A missing value or a null result gives failed (3) and
				// clears updateApk.
				Object updateApkObj = action.getData().get("key-update-apk");
				int state;
				if (updateApkObj != null)
				{
					updateApk = (AppUpdateEvent)updateApkObj;
					if (updateApk.getResult() != null)
					{
						state = 2;
					}
					else
					{
						updateApk = null;
						state = 3;
					}
				}
				else
				{
					updateApk = null;
					state = 3;
				}
				sendEvent(state);
				break;
			}
			case "action-update-apk-failed":
			{
				sendEvent(3);
				break;
			}
			case "action-update-res-on-going":
			{
				sendEvent(4);
				break;
			}
			case "action-update-res-complete":
			{	
				// Resources follow the same rule: 5 on a usable result, otherwise 6 with updateRes
				// cleared.
				Object updateResObj = action.getData().get("key-update-res");
				int state;
				if (updateResObj != null)
				{
					updateRes = (ResourceUpdateEvent)updateResObj;
					if (updateRes.getResult() != null)
					{
						state = 5;
					}
					else
					{
						updateRes = null;
						state = 6;
					}
				}
				else
				{
					updateRes = null;
					state = 6;
				}
				sendEvent(state);
				break;
			}
			case "action-update-res-failed":
			{
				sendEvent(6);
				break;
			}
			// Any other action is ignored and sends no event.
			default:
			{
				break;
			}
		}
	}
}

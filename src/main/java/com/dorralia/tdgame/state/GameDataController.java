/*
 * Handles the load actions for the game list and game details, keeps the last loaded list and
 * details, and posts a GameListEvent with a state code after each recognised action. getInstance
 * creates one instance on its first call, and that instance registers itself on the registry it
 * was given. Later calls return that instance and ignore their argument. Unrecognised actions post
 * nothing.
 */
package com.dorralia.tdgame.state;

import com.dorralia.tdgame.action.Action;
import com.dorralia.tdgame.bus.EventRegistry;
import com.dorralia.tdgame.model.GameListResponse;
import com.dorralia.tdgame.model.VersionInfoEvent;

public class GameDataController extends BaseController
{
	private static GameDataController instance;
	private GameListResponse gameList;
	private VersionInfoEvent gameDetails;
	
	protected GameDataController(EventRegistry eventBus)
	{
		super(eventBus);
		eventBus.register(this);
	}

	public static GameDataController getInstance(EventRegistry eventBus)
	{
		if (instance == null)
		{
			instance = new GameDataController(eventBus);
		}
		
		return instance;
	}
	
	public GameListResponse getGameList()
	{
		return gameList;
	}
	
	public VersionInfoEvent getGameDetails()
	{
		return gameDetails;
	}
	
	@Override
	StateEvent createEvent(int state)
	{
		return new GameListEvent(this, state);
	}

	// States: 1/2/3 game list loading/loaded/failed, 4/5/6 game details loading/loaded/failed
	@Override
	public void onAction(Action action)
	{
		switch (action.getAction())
		{
			case "action-load-gamelist-on-going":
			{
				sendEvent(1);
				break;
			}
			case "action-load-gamelist-complete":
			{
				Object gameListObj = action.getData().get("key-game-list");
				int state;
				// A complete action without key-game-list counts as failure: the stored list is
				// cleared and 3 is posted. The failed action also posts 3, but it keeps the
				// previous list.
				if (gameListObj != null)
				{
					gameList = (GameListResponse)gameListObj;
					state = 2;
				}
				else
				{
					gameList = null;
					state = 3;
				}
				sendEvent(state);
				break;
			}
			case "action-load-gamelist-failed":
			{
				sendEvent(3);
				break;
			}
			case "action-load-gamedetails-on-going":
			{
				sendEvent(4);
				break;
			}
			case "action-load-gamedetails-complete":
			{
				Object gameDetailsObj = action.getData().get("key-game-details");
				int state;
				// Details follow the same rule: missing data clears them and posts 6, while the
				// failed action keeps the previous details.
				if (gameDetailsObj != null)
				{
					gameDetails = (VersionInfoEvent)gameDetailsObj;
					state = 5;
				}
				else
				{
					gameDetails = null;
					state = 6;
				}
				sendEvent(state);
				break;
			}
			case "action-load-gamedetails-failed":
			{
				sendEvent(6);
				break;
			}
			default:
			{
				break;
			}
		}
	}
}

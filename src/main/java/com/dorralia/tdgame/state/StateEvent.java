/*
 * Marker type for events that BaseController.sendEvent posts; it declares no methods.
 */
package com.dorralia.tdgame.state;

public interface StateEvent
{
	// 所有状态变化事件必须实现此接口
}

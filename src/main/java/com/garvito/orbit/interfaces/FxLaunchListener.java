/*
 * Declares a single callback that hands an application Window to implementers.
 */
package com.garvito.orbit.interfaces;

import com.garvito.application.Window;

public interface FxLaunchListener
{
	public void OnFxLaunch(Window window);
}

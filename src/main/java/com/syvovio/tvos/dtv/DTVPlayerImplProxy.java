/*
 * Supplies DTV callers with a PlayerImpl by passing itself and the service to the static
 * ImplProxy.getPlayerImplInstance.
 */
package com.syvovio.tvos.dtv;

import com.syvovio.tvos.impl.ImplProxy;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

public final class DTVPlayerImplProxy extends ImplProxy {
	public PlayerImpl getPlayerImplInstance(ITVService tvService) {
		return ImplProxy.getPlayerImplInstance(this, tvService);
	}
}

package com.syvovio.tvos.common;

import com.syvovio.tvos.impl.ImplProxy;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

public final class ResourceManagerImplProxy extends ImplProxy {
	public PlayerImpl getPlayerImplInstance(ITVService tvService) {
		return ImplProxy.getPlayerImplInstance(this, tvService);
	}
}

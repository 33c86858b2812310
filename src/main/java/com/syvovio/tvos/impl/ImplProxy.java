package com.syvovio.tvos.impl;

import com.syvovio.tvos.service.ITVService;

/**
 * Base of the proxies that may create the shared PlayerImpl; PlayerImpl checks the caller's class name.
 */
public class ImplProxy {
	protected static PlayerImpl getPlayerImplInstance(Object caller, ITVService tvService) {
		return PlayerImpl.getInstance(caller, tvService);
	}
}

package com.syvovio.tvos.common;

import com.syvovio.tvos.model.EnumResource;

/**
 * Resource manager interface; ISourceManager extends it.
 */
public interface IResourceManager {

	public interface IResourceListener {
		void onResourceLose();
	}

	boolean requestResource(EnumResource resource, String exInfo);

	boolean releaseResource();

	boolean registerResourceListener(IResourceListener listener);

	boolean unRegisterResourceListener(IResourceListener listener);

	int requestSpecResource(int type, int id);

	int releaseSpecResource(int type, int id);
}

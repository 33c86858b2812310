/*
 * Declares the input-source contract on top of IResourceManager: querying the current, last,
 * last-TV and power-on sources, switching sources, setting up picture-in-picture and
 * picture-outside-picture, and keeping per-source watch counts and name indices. Source changes
 * reach callers through ISourceListener objects added and removed with the register and unregister
 * methods, each returning a boolean. Most query and switch methods can throw
 * SourceNotFoundException, while the PIP and POP list and enable methods throw
 * SourcePipNotSupException.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/**
 * 信号源管理器接口
 * 
 */
public interface ISourceManager extends IResourceManager {

	/**
	 * Callback handed to registerSourceListener; it receives the new EnumInputSource each time a
	 * change is reported.
	 */
	public interface ISourceListener {
		void onSourceChange(EnumInputSource source);
	}

	EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource type)
			throws SourceNotFoundException;

	/**
	 * Deprecated overload that adds an updateScaler flag to the single-argument query above.
	 */
	@Deprecated
	EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource type,
			boolean updateScaler) throws SourceNotFoundException;

	EnumInputSource getLastMainInputSource() throws SourceNotFoundException;

	EnumInputSource getLastInputSourceAndScence()
			throws SourceNotFoundException;

	EnumInputSource getLastTvInputSource() throws SourceNotFoundException;

	EnumInputSource getCurInputSourceAndScence()
			throws SourceNotFoundException;

	List<EnumInputSource> getInputSourceList() throws SourceNotFoundException;

	boolean selectInputSource(EnumInputSource source)
			throws SourceNotFoundException;

	EnumInputSource getPowerOnInputSource();

	/**
	 * Deprecated overload that takes an integer live type and an HDMI-port selection flag along
	 * with the source.
	 */
	@Deprecated
	boolean selectInputSource(EnumInputSource source, int live_type,
			boolean is_selected_hdmiport) throws SourceNotFoundException;

	List<EnumInputSource> getPipSupportedSourceList(EnumInputSource source)
			throws SourcePipNotSupException;

	EnumPipMode getCurPipMode();

	/**
	 * Returns an EnumPipReturn result rather than a boolean, and takes the main source, the
	 * sub-window source and the sub-window geometry as a VideoWindowInfo.
	 */
	EnumPipReturn enablePip(EnumInputSource source, EnumInputSource pip_source,
			VideoWindowInfo win) throws SourcePipNotSupException;

	EnumPipReturn enablePop(EnumInputSource source, EnumInputSource pop_source)
			throws SourcePipNotSupException;

	List<EnumInputSource> getPopSupportedSourceList(EnumInputSource source)
			throws SourcePipNotSupException;

	/**
	 * Leaves whichever PIP or POP mode is active, with no result to check.
	 */
	void disablePipPopMode();

	VideoWindowInfo getPipSubWindow();

	boolean setPipSubWindow(VideoWindowInfo win) throws TVCommonException;

	ChOsType.EnumScalerWindow getPipDisplayFocusWindow();

	boolean setPipDisplayFocusWindow(ChOsType.EnumScalerWindow value);

	boolean registerSourceListener(ISourceListener listener);

	boolean unRegisterSourceListener(ISourceListener listener);

	String getLivePlayerName();

	int getSourceWatchedTimes(EnumInputSource input);

	void setSourceWatchedTimes(EnumInputSource input, int times);

	int getSourceNameIndex(EnumInputSource input);

	boolean setSourceNameIndex(EnumInputSource input, int index);

	boolean getSmartSourceOnOff();

	void setSmartSourceOnOff(boolean on);

	/**
	 *
	 * @param type
	 * @return if succeed return true , else false
	 */
	boolean returnLastInputSource(ChOsType.EnumPipInputSource type)
			throws SourceNotFoundException;
}

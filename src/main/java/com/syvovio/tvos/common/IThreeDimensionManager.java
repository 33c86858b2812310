package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;

import java.util.List;

/**
 * ThreeDimensionManager
 *
 */
public interface IThreeDimensionManager {

	/**
	 * get support 3d mode list 
	 * 
	 */
   List<ChOsType.ENUM3DMode> getSupport3DMode();
    
    /**
     *  select a support 3d mode
     * 
     * @param mode
     * @return if succeed return true , else false
     * @throws IllegalValueException
     */
    boolean select3DMode(ChOsType.ENUM3DMode mode) throws IllegalValueException;
    
    /**
     *  get current 3d mode
     * 
     * @return currnet 3d mode
     * @throws TVCommonException 
     */
    ChOsType.ENUM3DMode get3DMode() throws TVCommonException;
    
    /**
     * get if auto detect a stream to 3d
     * 
     * @return   if auto detect a stream to 3d return true , else false
     */
    boolean getAutoDetectFlag();
    
    /**
     * select if auto detect a stream to 3d
     * 
     * @param enable
     * @return if succeed return true , else false
     */
    boolean selectAutoDetectFlag(boolean enable);
    
    /**
     * get in 2d mode , if 3d to 2d enable
     * 
     * @return status 
     */
    int get3Dto2DFlag();
    
    /**
     * select if 3d to 2d enable 
     * 
     * @param enable
     * @return if succeed return true , else false
     */
    boolean select3Dto2DFlag(boolean enable);
    
    /**
     * get LR Switch Flag
     * 
     * @return status
     */
    int getLRSwitchFlag();
    
    /**
     * select a LR Switch Flag
     * 
     * @param enable
     * @return if succeed return true , else false
     */
    boolean selectLRSwitchFlag(boolean enable);
    
    /**
     * get 3d depth
     * 
     * @return 3d depth
     */
    int get3Ddepth();
    
    /**
     * select a 3d depth
     * 
     * @param value
     * @return if succeed return true , else false
     */
    boolean select3Ddepth(int value);
    
    /**
     * get OSD 3D depth
     * 
     * @return OSD 3D depth
     */
    int getOSD3Ddepth();
    
    /**
     * select a OSD 3D depth
     * 
     * @param value
     * @return if succeed return true , else false
     */
    boolean selectOSD3Ddepth(int value);
    
    /**
     * get 3D comfortable level
     * 
     * @return 3d comfortable level
     * @throws IllegalValueException
     */
    ChOsType.ENUM3DComfortable getComfortable() throws IllegalValueException;
    
    /**
     * set 3D comfortable level
     * 
     * @param comfortable
     * @return if succeed return true , else false
     * @throws IllegalValueException 
     */
    boolean setComfortable(ChOsType.ENUM3DComfortable comfortable) throws IllegalValueException;
    
    /**
     * get if 3D real status 
     * 
     * @return if status is real  return true , else false
     */
    boolean getReal3DFlag();
    
    /**
     * get watch distance
     * 
     * @return watch distance
     */
    int getWatchDistance();
    
    /**
     * select watch distance
     * 
     * @param length
     * @return if succeed return true , else false
     */
    boolean setWatchDistance(int length);
}

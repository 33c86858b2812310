package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ordinal is the wire value: it is written to parcels and read as arg1 of the native source
 * plug event. Inserting or moving a constant shifts every later value.
 */
public enum EnumInputSource implements Parcelable{

    /**
     * < ATV
     */
    E_INPUT_SOURCE_ATV,

    /**
     * < DTV
     */
    E_INPUT_SOURCE_DTV,

    /**
     * < CVBS1 as VD
     */
    E_INPUT_SOURCE_CVBS,

    /**
     * < CVBS2 as VD
     */
    E_INPUT_SOURCE_CVBS2,

    /**
     * < CVBS3 as VD
     */
    E_INPUT_SOURCE_CVBS3,

    /**
     * < CVBS4 as VD
     */
    E_INPUT_SOURCE_CVBS4,

    /**
     * < CVBS_MAX
     */
    E_INPUT_SOURCE_CVBS_MAX,

    /**
     * < SVIDEO1 as VD
     */
    E_INPUT_SOURCE_SVIDEO,

    /**
     * < SVIDEO2 as VD
     */
    E_INPUT_SOURCE_SVIDEO2,

    /**
     * The _MAX entries each take an ordinal of their own; for example, E_INPUT_SOURCE_CVBS_MAX is
     * 6 and E_INPUT_SOURCE_SVIDEO is 7.
     */
    E_INPUT_SOURCE_SVIDEO_MAX,

    /**
     * < SCART1-CVBS as VD
     */
    E_INPUT_SOURCE_SCART,

    /**
     * < SCART2-CVBS as VD
     */
    E_INPUT_SOURCE_SCART2,

    /**
     * < SCART_MAX
     */
    E_INPUT_SOURCE_SCART_MAX,

    /// Component

    /**
     * < YPbPr1
     */
    E_INPUT_SOURCE_YPBPR,

    /**
     * < YPbPr2
     */
    E_INPUT_SOURCE_YPBPR2,

    /**
     * < YPBPR_MAX
     */
    E_INPUT_SOURCE_YPBPR_MAX,

    /// VGA
    /**
     * < VGA1
     */
    E_INPUT_SOURCE_VGA,

    /**
     * < VGA2
     */
    E_INPUT_SOURCE_VGA2,

    /**
     * < VGA_MAX
     */
    E_INPUT_SOURCE_VGA_MAX,

    /// HDMI
    /**
     * < HDMI1
     */
    E_INPUT_SOURCE_HDMI,

    /**
     * < HDMI2
     */
    E_INPUT_SOURCE_HDMI2,

    /**
     * < HDMI3
     */
    E_INPUT_SOURCE_HDMI3,

    /**
     * < HDMI4
     */
    E_INPUT_SOURCE_HDMI4,

    /**
     * < HDMI_MAX
     */
    E_INPUT_SOURCE_HDMI_MAX,
    /// DVI
    /**
     * < DVI1
     */
    E_INPUT_SOURCE_DVI,

    /**
     * < DVI2
     */
    E_INPUT_SOURCE_DVI2,

    /**
     * < DVI3
     */
    E_INPUT_SOURCE_DVI3,

    /**
     * < DVI4
     */
    E_INPUT_SOURCE_DVI4,

    /**
     * < DVI_MAX
     */
    E_INPUT_SOURCE_DVI_MAX,

    E_INPUT_SOURCE_MEDIAPLAYER,

    E_INPUT_SOURCE_NETPLAYER,

    E_INPUT_SOURCE_OTHER,

    /**
     * NUM is ordinal 32 and NONE is 33, the last valid index; NUM is not the count of values().
     */
    E_INPUT_SOURCE_NUM,

    E_INPUT_SOURCE_NONE;

    public static final Creator<EnumInputSource> CREATOR = new Creator<EnumInputSource>() {
        @Override
        public EnumInputSource createFromParcel(Parcel in) {
            // An int outside 0 to 33 throws ArrayIndexOutOfBoundsException.
            return EnumInputSource.values()[in.readInt()];
        }

        @Override
        public EnumInputSource[] newArray(int size) {
            return new EnumInputSource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}

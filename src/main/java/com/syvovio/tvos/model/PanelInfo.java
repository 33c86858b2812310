/*
 * Describes a display panel by name, pixel size, panel size, vertical scan frequency, panel type
 * and 3D type, and carries it through a Parcel. writeToParcel and readFromParcel handle the fields
 * in the same fixed order, with enums sent as their ordinals.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 面板信息
 *
 */
public class PanelInfo implements Parcelable {
    public static final Parcelable.Creator<PanelInfo> CREATOR = new Parcelable.Creator<PanelInfo>() {

        @Override
        public PanelInfo createFromParcel(Parcel source) {
            return new PanelInfo(source);
        }

        @Override
        public PanelInfo[] newArray(int size) {
            return new PanelInfo[size];
        }
    };
    /** 名称 */
    public String mstrPanelName;
    /** 宽 */
    public int miPanelWidth;
    /** 高 */
    public int miPanelHeight;
    /** 尺寸 */
    public int miPanelSize;
    /** 频率 */
    public ChOsType.EnumPanelScanFreqType meVerticalScanFreq;
    /** 类型 */
    public ChOsType.EnumPanelType mePanelType;
    /** 3D 类型 */
    public ChOsType.EnumPanel3DType mePanel3DType;
    /**
     * Defaults to an empty name, zero sizes and a 50/60 Hz, 2D LCD panel.
     */
    public PanelInfo() {
        mstrPanelName = "";
        miPanelWidth = 0;
        miPanelHeight = 0;
        miPanelSize = 0;
        meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
        mePanelType = ChOsType.EnumPanelType.PANEL_LCD;
        mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_2D;
    }

    private PanelInfo(Parcel source) {
        super();
        readFromParcel(source);
    }

    /**
     * The order must match writeToParcel exactly: the name first, then the three ints, then the
     * three enum ordinals.
     */
    public void readFromParcel(Parcel in) {
        mstrPanelName = in.readString();
        miPanelWidth = in.readInt();
        miPanelHeight = in.readInt();
        miPanelSize = in.readInt();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException, so both sides need
        // the same enum order.
        meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.values()[in.readInt()];
        mePanelType = ChOsType.EnumPanelType.values()[in.readInt()];
        mePanel3DType = ChOsType.EnumPanel3DType.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mstrPanelName);
        dest.writeInt(miPanelWidth);
        dest.writeInt(miPanelHeight);
        dest.writeInt(miPanelSize);
        // ordinal() on a null enum field throws NullPointerException.
        dest.writeInt(meVerticalScanFreq.ordinal());
        dest.writeInt(mePanelType.ordinal());
        dest.writeInt(mePanel3DType.ordinal());
    }

}

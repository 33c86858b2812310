/*
 * Holds a two-part version number, main then sub, and carries it through a Parcel as two ints in
 * that order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本信息
 *
 */
public class TVOSVersion implements Parcelable {
    public static final Parcelable.Creator<TVOSVersion> CREATOR = new Parcelable.Creator<TVOSVersion>() {

        @Override
        public TVOSVersion createFromParcel(Parcel source) {
            return new TVOSVersion(source);
        }

        @Override
        public TVOSVersion[] newArray(int size) {
            return new TVOSVersion[size];
        }
    };
    /** 大版本 */
    public int mMainVersion;
    /** 小版本 */
    public int mSubVersion;

    /**
     * Delegates to the two-argument constructor, so a default instance is main version 4, sub
     * version 8.
     */
    public TVOSVersion() {
        this(4, 8);
    }

    public TVOSVersion(int mainVersion, int subVersion) {
        mMainVersion = mainVersion;
        mSubVersion = subVersion;
    }

    private TVOSVersion(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Reads main before sub, matching writeToParcel; reversed, a 4.8 value would come back as 8.4.
     */
    public void readFromParcel(Parcel in) {
        mMainVersion = in.readInt();
        mSubVersion = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMainVersion);
        dest.writeInt(mSubVersion);
    }
}

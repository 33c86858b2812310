/*
 * Holds one digital TV channel's flags, codec and service types, indexes and descriptive strings,
 * and carries it across process boundaries as a Parcelable. writeToParcel writes the fields in a
 * fixed order: four booleans as 1/0 ints, four enums as ordinals, three ints, then six strings.
 * readFromParcel reads back in exactly that order, and CREATOR builds new instances through the
 * private Parcel constructor. Any field added or reordered must change both methods together, or
 * later fields will be read from the wrong slots.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovio.tvos.DTVM;

public class DTVChannelInfo implements Parcelable {
    static String TAG="DTVChannelInfo";
	 public boolean mbFav ;
	 public boolean mbLock;
	 public boolean mbScrambled;
	 public boolean mbSkip;

	 public DTVM.EnumAudioMode      meAudioMode;
     public DTVM.EnumAudioEncodeType meAudioType;
     public DTVM.EnumServiceType     meServiceType;
     public DTVM.EnumVideoEncodeType meVideoType;
	 public int    miBanlenceVolume;
     public int miChannelIndex;
     public int miChannelnumber;
     public String mstrRating;
     public String mstrServiceName;
	 public String miChannelId;
	 public String miChannelType;
	 public String miChannelCaptureTime;
	 public String miChannelSource;
    /**
     * Marks every numeric field unset with -1, every string as empty and every enum as its UNKNOWN
     * constant.
     */
    public DTVChannelInfo(){
        mbFav = false;
        mbLock = false;
        mbScrambled = false;
        mbSkip = false;
        meAudioMode = DTVM.EnumAudioMode.AUDIO_MODE_UNKNOWN;
        meAudioType = DTVM.EnumAudioEncodeType.AUDIO_CODE_UNKNOWN;
        meServiceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
        meVideoType = DTVM.EnumVideoEncodeType.VIDEO_CODE_UNKNOWN;
        miBanlenceVolume = -1;
        miChannelIndex = -1;
        miChannelnumber = -1;
        mstrRating = "";
        mstrServiceName = "";
        miChannelId = "";
        miChannelType = "";
        miChannelCaptureTime = "";
        miChannelSource = "";
    }
    /**
     * Only the service name, the index and the four channel strings come from the arguments; every
     * other field gets the same defaults as the no-argument constructor.
     */
    public DTVChannelInfo(  String name,int idx,   String channeltype, String channelid, String channelcapturetime, String channelsource){
        mbFav = false;
        mbLock = false;
        mbScrambled = false;
        mbSkip = false;
        meAudioMode = DTVM.EnumAudioMode.AUDIO_MODE_UNKNOWN;
        meAudioType = DTVM.EnumAudioEncodeType.AUDIO_CODE_UNKNOWN;
        meServiceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
        meVideoType = DTVM.EnumVideoEncodeType.VIDEO_CODE_UNKNOWN;
        miBanlenceVolume = -1;
        miChannelIndex = idx;
        miChannelnumber = -1;
        mstrRating = "";
        mstrServiceName = name;
        miChannelId = channelid;
        miChannelType = channeltype;
        miChannelCaptureTime = channelcapturetime;
        miChannelSource = channelsource;
    }
    /**
     * Reached only through CREATOR.createFromParcel, so each field is filled straight from the
     * parcel.
     */
    private DTVChannelInfo(Parcel source){
    	 readFromParcel(source);
    }
    /**
     * Must mirror writeToParcel slot for slot; reading one field out of turn shifts every later
     * field.
     */
    public void readFromParcel(Parcel in){
    	
    	int ifav = in.readInt();
         // Only the value 1 gives true; any other int, such as 2 or -1, gives false.
         mbFav = ifav == 1 ? true : false;

    	int ilock = in.readInt();
        mbLock = ilock == 1 ? true : false;

    	int iscram = in.readInt();
        mbScrambled = iscram == 1 ? true : false;

    	int iskip = in.readInt();
        mbSkip = iskip == 1 ? true : false;

        // Each int is used as an index into values(), so an out-of-range value throws
        // ArrayIndexOutOfBoundsException; a written ordinal of 2 comes back as the third constant
        // only if both sides share the same enum order.
        meAudioMode = DTVM.EnumAudioMode.values()[in.readInt()];
        meAudioType = DTVM.EnumAudioEncodeType.values()[in.readInt()];
        meServiceType = DTVM.EnumServiceType.values()[in.readInt()];
        meVideoType = DTVM.EnumVideoEncodeType.values()[in.readInt()];
        miBanlenceVolume = in.readInt();
        miChannelIndex = in.readInt();
        miChannelnumber = in.readInt();
        mstrRating = in.readString();
        mstrServiceName = in.readString();
        miChannelId = in.readString();
        miChannelType = in.readString();
        miChannelCaptureTime = in.readString();
         miChannelSource = in.readString();
    	
    }
    public static final Creator<DTVChannelInfo> CREATOR = new Creator<DTVChannelInfo>() {
		
		@Override
		public DTVChannelInfo[] newArray(int size) {
			return new DTVChannelInfo[size];
		}
		
		@Override
		public DTVChannelInfo createFromParcel(Parcel source) {
			return new DTVChannelInfo(source);
		}
	};
        
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// Booleans travel as ints, so true is written as 1 and false as 0, which matches the check
		// used when reading.
		dest.writeInt(mbFav ? 1:0);
		dest.writeInt(mbLock ? 1:0);
		dest.writeInt(mbScrambled? 1:0);
		dest.writeInt(mbSkip ? 1 : 0);
        // ordinal() throws NullPointerException if any of these enum fields has been set to null.
        dest.writeInt(meAudioMode.ordinal());
        dest.writeInt(meAudioType.ordinal());
        dest.writeInt(meServiceType.ordinal());
        dest.writeInt(meVideoType.ordinal());
        dest.writeInt(miBanlenceVolume);
        dest.writeInt(miChannelIndex);
        dest.writeInt(miChannelnumber);
        dest.writeString(mstrRating);
        dest.writeString(mstrServiceName);
        dest.writeString(miChannelId);
        dest.writeString(miChannelType);
        dest.writeString(miChannelCaptureTime);
        dest.writeString(miChannelSource);



    }
}

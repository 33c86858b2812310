/*
 * Groups five public nested enums for digital TV: service kinds, video codecs, audio codecs, audio
 * channel mode and player notification events. The first four end in an unknown constant. No state
 * or behaviour is held here.
 */
package com.syvovio.tvos;

public class DTVM {
    public enum EnumServiceType {
        DTV_RPOGRAM_TYPE_ALL,
        DTV_PROGRAM_TYPE_TV,
        DTV_PROGRAM_TYPE_RADIO,
        DTV_PROGRAM_TYPE_UNKNOWN
    }

    public enum EnumVideoEncodeType {
        VIDEO_CODE_MPEG2,
        VIDEO_CODE_MPEG2_HD,
        VIDEO_CODE_MPEG4_ASP,
        VIDEO_CODE_MPEG4_ASP_A,
        VIDEO_CODE_MPEG4_ASP_B,
        VIDEO_CODE_MPEG4_ASP_C,
        VIDEO_CODE_DIVX,
        VIDEO_CODE_VC1,
        VIDEO_CODE_H264,
        VIDEO_CODE_UNKNOWN
    }

    public enum EnumAudioEncodeType {
        AUDIO_CODE_MPEG1,
        AUDIO_CODE_MPEG2,
        AUDIO_CODE_MP3,
        AUDIO_CODE_AC3,
        AUDIO_CODE_AAC_ADTS,
        AUDIO_CODE_AAC_LOAS,
        AUDIO_CODE_HEAAC_ADTS,
        AUDIO_CODE_HEAAC_LOAS,
        AUDIO_CODE_WMA,
        AUDIO_CODE_AC3_PLUS,
        AUDIO_CODE_LPCM,
        AUDIO_CODE_DTS,
        AUDIO_CODE_ATRAC,
        AUDIO_CODE_UNKNOWN
    }

    public enum EnumAudioMode {

        AUDIO_MODE_MONO,
        AUDIO_MODE_STERO,
        AUDIO_MODE_UNKNOWN
    }

    /**
     * Events a player can report, from OK through signal, smart-card and entitlement conditions to
     * forced pause or resume and error states.
     */
    public enum EnumPlayerNotifyEvent {
        OK,
        SOURCE_IS_3D,
        CHANNEL_INFO_CHANGED,
        STOPED,
        NO_SIGNAL,
        NO_SAMRT_CARD,
        SAMRT_CARD_ERROR,
        CA_NOT_ENTITLE,
        FORCE_PAUSE,
        FORCE_RESUME,
        STATUS_ERROR,
        UN_SURPPORTED
    }
}

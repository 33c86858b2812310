/*
 * Wraps the TV platform's analog player and analog channel manager in one shared instance that
 * changes, tracks and describes analog channels. Channel indices are zero-based inside the class,
 * while numbers shown to users are one-based, with index 99 shown as 0. Channel up/down and digit
 * entry update the static curChannelNum and then either play at once or post delayed work on one
 * of two Handlers. After a successful play, setChannelNumber re-reads the platform's current
 * channel so the cached index follows what is playing. The class also writes channel lines to
 * files under /tmp, stores per-channel sort values and a factory flag in secure settings, and
 * keeps an in-memory list of channels picked for sorting together with their views.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType.EnumColorSystem;
import com.syvovio.tvos.model.ChOsType.EnumSoundSystem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class AtvChannelManager {
    /**
     * Created lazily by getInstance; the context passed on the first call is the one kept for the
     * rest of the process.
     */
    private static AtvChannelManager mEditChannel = null;

    private NavIntegration mNavIntegration;
    private MenuConfigManager mConfigManager;

    public static final int FREQUENCY = 2;
    public static final int COLOR = 3;
    public static final int SOUND = 4;
    public static final int AFT = 5;
    public static final int SKIP = 7;
    private Context mContext;
    private IATVPlayer mIATVPlayer;
    private ATVChannelManager mATVChannelManager;
    private TVManager mChTVManager;
    /**
     * Zero-based index of the channel being tuned, kept static so getChannelNumber can read it
     * without an instance; up/down moves it before play, and setChannelNumber resyncs it with the
     * platform afterwards.
     */
    private static int curChannelNum = 0;
    private static String TAG = "AtvChannelSort";

    /**
     * If TVManager is not initialised, each exception is only printed and the matching field stays
     * null, so the calls that follow depend on both fetches succeeding.
     */
    private AtvChannelManager(Context context) {
        mContext = context;
        Log.v(TAG, ">>>>>>>>AtvChannelManager ");
        mChTVManager = TVManager.getInstance(mContext);
        try {
            mIATVPlayer = mChTVManager.getATVPlayer();
        } catch (TVManagerNotInitException e1) {
            e1.printStackTrace();
        }
        try {
            mATVChannelManager = mChTVManager.getATVChannelManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        // These reads need mATVChannelManager, which is why they come after the two fetches;
        // preChannelNum starts equal to the current channel, so getIsSameChannel is true at first.
        preChannelNum = getCurChannel();
        setChannelNumber();
        channelCount = getChannelCount();
        mNavIntegration = NavIntegration.getInstance(mContext);
        mConfigManager = MenuConfigManager.getInstance(context);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build their own instance.
     */
    public static synchronized AtvChannelManager getInstance(Context context) {

        if (mEditChannel == null) {
            mEditChannel = new AtvChannelManager(context);
        }

        return mEditChannel;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton;
     * SELECT_CHANNEL plays curChannelNum as it stands when the message runs, so several quick
     * presses end in a single tune.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SELECT_CHANNEL:
                try {
                    mConfigManager.close3D();
                    mIATVPlayer.play(curChannelNum);
                    Log.v(TAG, "curChannelNum = " + curChannelNum);
                    setChannelNumber();
                } catch (ChannelNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
            }
        }
    };

    // 获取制式
    public int channelManagerTVSysGet(String selId) {
        // 制式
        int retValue = 0;
        // An unknown selId gives 0; selId must be non-null because equals is called on it.
        if (selId.equals("scan_color_type")) {
            retValue = getColorSystemVaule();
        } else if (selId.equals("scan_audio_type")) {
            retValue = getAudioSystemVaule();
        }
        return retValue;
    }

    // 设置制式
    public void curTVSystemCtrl(String selId, int value) {
        if (selId.equals("scan_color_type")) {
            // Color values above 3 fall back to 0 (auto); setColorSystemVaule also maps any other
            // unlisted value, including negatives, to auto.
            if (value > 3) {
                value = 0;
            }
            setColorSystemVaule(value);
        } else if (selId.equals("scan_audio_type")) {
            // No range check here; setAudioSystemVaule turns any value outside 0..3 into DK.
            setAudioSystemVaule(value);
        }
        // The channel table is refreshed after either setter, and also when selId matches neither
        // item.
        updateChannelInfo();
    }

    public void swapChannel(int channelIndex1, int channelIndex2) {
        try {
            // The change broadcast is sent only when the swap succeeds; a ChannelNotFoundException
            // skips it.
            mATVChannelManager.swapChannel(channelIndex1, channelIndex2);
            MethodContainer.sendChannelStateBroadCast(mContext, "Channel_Change", 1);
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }

    }

    // 获取当前频道号
    public static int getChannelNumber() {
        // Converts the cached index to the shown number: index 99 gives 0, index 4 gives 5. It
        // reads the static cache, not the platform.
        int iCurChannel = curChannelNum;
        if (iCurChannel == 99) {
            iCurChannel = 0;
        } else {
            iCurChannel = iCurChannel + 1;
        }
        Log.v(TAG, "curChannelNum = " + curChannelNum);
        return iCurChannel;
    }

    // 获取当前频道号
    public int getChannelSortNumber() {
        return curChannelNum;
    }

    public void setChannelNumber() {
        // Called after each successful play so the cached index matches the channel the platform
        // reports.
        curChannelNum = getCurChannel();
    }

    // 获取当前频道号
    public int getCurrentChannelNumber() {
        // Same mapping as getChannelNumber, but from the platform's live current channel; for
        // example a live index of 0 returns 1.
        int iCurChannel = mATVChannelManager.getCurChannelNum();
        Log.v(TAG, "iCurChannel = " + iCurChannel);
        if (iCurChannel == 99) {
            iCurChannel = 0;
        } else {
            iCurChannel = iCurChannel + 1;
        }
        return iCurChannel;
    }

    // 获取当前频道位置
    public int getCurrentChannelPosition() {
        int iCurChannel = mATVChannelManager.getCurChannelNum();
        return iCurChannel;
    }

    // 设置当前频道的skip状态
    public void setChannelSkip(boolean bState) {
        // Acts on the platform's live channel, not on the cached curChannelNum, which may differ
        // while a delayed tune is pending.
        int curChannel = getCurChannel();
        Log.v(TAG, "curChannel = " + curChannel);

        try {
            if (bState) {
                Log.v(TAG, "skipChannel = " + curChannel);
                mATVChannelManager.skipChannel(curChannel);
            } else {
                Log.v(TAG, "unSkipChannel = " + curChannel);
                mATVChannelManager.unSkipChannel(curChannel);
            }
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 设置制定频道的skip状态
    public void setChannelSkip(boolean bState, int channelNum) {

        try {

            if (bState) {
                // Works on the given zero-based index; an unknown index is only printed.
                mATVChannelManager.skipChannel(channelNum);
            } else {
                mATVChannelManager.unSkipChannel(channelNum);
            }
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 获取当前频道
    public int getCurChannel() {
        int mCurChannel;

        mCurChannel = mATVChannelManager.getCurChannelNum();

        return mCurChannel;
    }

    /**
     * The argument goes to setPlayFreq unchanged and is returned as a float, so 48250 returns
     * 48250.0f.
     */
    public float fineTuneBack(int dir) {
        float retMHZ = 0;
        float fFreq = dir;
        mIATVPlayer.setPlayFreq(dir);
        retMHZ = fFreq;
        return retMHZ;

    }

    // 调台并刷新屏幕

    private static final int SELECT_CHANNEL = 0;// 频道延迟
    private int preChannelNum;
    /**
     * Time in milliseconds of the last up/down press, shared by the three up/down methods; 0 means
     * no press yet.
     */
    long changePreTime = 0;

    public void channelUpAndDown(int keyCode) {
        // Drops any pending delayed tune so that only the latest target is played.
        handler.removeMessages(SELECT_CHANNEL);
        int delatime = 0;
        long changeNowTime = System.currentTimeMillis();
        mConfigManager.close3D();
        // A press within 5000 ms of the previous one defers the tune by 500 ms, and the first
        // press or one after a pause plays at once. For example, presses at 0 ms and 1200 ms: the
        // second posts SELECT_CHANNEL to run at 1700 ms.
        if (changePreTime != 0 && changeNowTime - changePreTime <= 5000) {
            delatime = 500;
        }
        changePreTime = changeNowTime;

        // Saves the channel being left so selectPreChannel can return to it.
        preChannelNum = getCurChannel();

        // DPAD_DOWN raises the index and wraps 99 to 0; any other key code lowers it and wraps 0
        // to 99. The step is on raw indices, and a missing channel only prints the play exception.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (curChannelNum == 99) {
                curChannelNum = 0;
            } else {
                curChannelNum++;
            }
        } else {
            if (curChannelNum == 0) {
                curChannelNum = 99;
            } else {
                curChannelNum--;
            }
        }

        if (delatime == 0) {
            try {
                mIATVPlayer.play(curChannelNum);
                setChannelNumber();
            } catch (ChannelNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            handler.sendEmptyMessageDelayed(SELECT_CHANNEL, delatime);

        }
    }

    // 快速按键调台并刷新屏幕
    public void quickChannelUpAndDown(boolean isNext) {
        handler.removeMessages(SELECT_CHANNEL);
        int delatime = 0;
        long changeNowTime = System.currentTimeMillis();
        mConfigManager.close3D();
        if (changePreTime != 0 && changeNowTime - changePreTime <= 5000) {
            delatime = 500;
        }
        changePreTime = changeNowTime;
        preChannelNum = getCurChannel();
        // The channel manager chooses the next index from the cached one and the direction,
        // instead of a plain plus or minus one.
        curChannelNum = mATVChannelManager.getNextChannelNum(curChannelNum,
                isNext);
        if (delatime == 0) {
            Log.v(TAG, "curChannelNum = " + curChannelNum);
            try {
                mIATVPlayer.play(curChannelNum);
                setChannelNumber();
            } catch (ChannelNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, "curChannelNumelse = " + curChannelNum);
            handler.sendEmptyMessageDelayed(SELECT_CHANNEL, delatime);
        }
        // When the tune was deferred, this still logs the frequency of the channel that is playing
        // now.
        Log.v(TAG, "CurChannelFreq = " + getCurChannelFreq());
    }

    /**
     * Both branches set 500 ms, so this variant always defers the tune and never plays directly.
     */
    public void quickNavChannelUpAndDown(boolean isNext) {
        handler.removeMessages(SELECT_CHANNEL);
        long changeNowTime = System.currentTimeMillis();
        mConfigManager.close3D();
        int delatime;
        if (changePreTime != 0 && changeNowTime - changePreTime <= 5000) {
            delatime = 500;
        } else {
            delatime = 500;
        }
        changePreTime = changeNowTime;

        preChannelNum = getCurChannel();
        curChannelNum = mATVChannelManager.getNextChannelNum(curChannelNum,
                isNext);
        Log.v(TAG, "curChannelNumelse = " + curChannelNum);
        handler.sendEmptyMessageDelayed(SELECT_CHANNEL, delatime);
    }

    // 播放index频道并同步当前频道号
    public void selectChannel(int index) {
        try {
            mIATVPlayer.play(index);
            setChannelNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int curnum = 0;

    public void setonoffnum(int num) {
        curnum = num;
    }

    public int getonoffnum() {
        return curnum;
    }

    // 根据num（1--100）选台
    public void selectChannelByNum(int num) {
        // Turns a shown number into an index: 0 becomes 99, and 12 becomes 11.
        int realNum = 0;
        if (num == 0) {
            realNum = 99;
        } else
            realNum = num - 1;
        selectChannel(realNum);
    }

    // 返回当前频道号，ch_num未使用
    public int getChannelByChannelNum(int ch_num) {
        return getCurChannel();
    }

    public void facInitTvLogoPic() {
        MethodContainer.facInitChannelpic(mContext);
    }

    public int getColorSystemVaule() {
        int tvChannelColorSys = 0;
        // Reads the cached index, while setColorSystemVaule writes the platform's current channel;
        // the two agree once setChannelNumber has run. PAL variants give 1, NTSC variants give 2,
        // SECAM gives 3, and auto, null or anything else gives 0.
        EnumColorSystem mChannelColorSystem = mATVChannelManager
                .getChannelColorSystem(curChannelNum);
        if (mChannelColorSystem != null) {
            switch (mChannelColorSystem) {
            case COLOR_SYSTEM_AUTO:
                tvChannelColorSys = 0;
                break;
            case COLOR_SYSTEM_PAL:
            case COLOR_SYSTEM_PAL_M:
            case COLOR_SYSTEM_PAL_N:
            case COLOR_SYSTEM_PAL_60:
                tvChannelColorSys = 1;
                break;
            case COLOR_SYSTEM_NTSC:
            case COLOR_SYSTEM_NTSC443:
                tvChannelColorSys = 2;
                break;
            case COLOR_SYSTEM_SECAM:
                tvChannelColorSys = 3;
                break;
            default:
                tvChannelColorSys = 0;
                break;
            }
        }

        if (tvChannelColorSys > 3) {
            tvChannelColorSys = 0;
        }

        return tvChannelColorSys;

    }

    public void setColorSystemVaule(int vaule) {
        // The value read here is replaced in every switch branch, so only the mapped constant is
        // written. As a result, a channel read as PAL_M (1) is written back as plain PAL.
        EnumColorSystem mChannelColorSystem = mATVChannelManager
                .getChannelColorSystem(mATVChannelManager.getCurChannelNum());
        switch (vaule) {
        case 0:
            mChannelColorSystem = EnumColorSystem.COLOR_SYSTEM_AUTO;
            break;
        case 1:
            mChannelColorSystem = EnumColorSystem.COLOR_SYSTEM_PAL;
            break;
        case 2:
            mChannelColorSystem = EnumColorSystem.COLOR_SYSTEM_NTSC;
            break;
        case 3:
            mChannelColorSystem = EnumColorSystem.COLOR_SYSTEM_SECAM;
            break;
        default:
            mChannelColorSystem = EnumColorSystem.COLOR_SYSTEM_AUTO;
            break;
        }

        mATVChannelManager.setChannelColorSystem(
                mATVChannelManager.getCurChannelNum(), mChannelColorSystem);
    }

    public void setAudioSystemVaule(int vaule) {
        EnumSoundSystem mChannelSoundSystem = mATVChannelManager
                .getChannelSoundSystem(mATVChannelManager.getCurChannelNum());
        switch (vaule) {
        case 0:
            mChannelSoundSystem = EnumSoundSystem.SOUND_SYSTEM_DK;
            break;
        case 1:
            mChannelSoundSystem = EnumSoundSystem.SOUND_SYSTEM_BG;
            break;
        case 2:
            mChannelSoundSystem = EnumSoundSystem.SOUND_SYSTEM_I;
            break;
        case 3:
            mChannelSoundSystem = EnumSoundSystem.SOUND_SYSTEM_M;
            break;
        default:
            mChannelSoundSystem = EnumSoundSystem.SOUND_SYSTEM_DK;
            break;
        }
        mATVChannelManager.setChannelSounSystem(
                mATVChannelManager.getCurChannelNum(), mChannelSoundSystem);
    }

    public int getAudioSystemVaule() {
        int tvChannelAudSys = 0;

        // The inverse of setAudioSystemVaule's mapping, read from the cached index; any system not
        // listed reads as 0.
        EnumSoundSystem mChannelSoundSystem = mATVChannelManager
                .getChannelSoundSystem(curChannelNum);

        switch (mChannelSoundSystem) {
        case SOUND_SYSTEM_DK:
            tvChannelAudSys = 0;
            break;
        case SOUND_SYSTEM_BG:
            tvChannelAudSys = 1;
            break;
        case SOUND_SYSTEM_I:
            tvChannelAudSys = 2;
            break;
        case SOUND_SYSTEM_M:
            tvChannelAudSys = 3;
            break;
        default:
            tvChannelAudSys = 0;
            break;
        }
        return tvChannelAudSys;

    }

    public String getColorSystem() {
        int tvChannelColorSys = getColorSystemVaule();
        // The value (0..3) indexes the menu string array, so that array needs at least four
        // entries in the same order as the mapping.
        String[] scan_colortype = mContext.getResources().getStringArray(
                R.array.menu_scan_colortype_array);
        if (tvChannelColorSys > 3) {
            tvChannelColorSys = 0;
        }
        return scan_colortype[tvChannelColorSys];
    }

    public String getAudioSystem() {
        // The audio value 0..3 indexes the audio string array in the same way.
        String[] scan_audiotype = mContext.getResources().getStringArray(
                R.array.menu_scan_audiotype_array);

        int tvChannelAudSys = getAudioSystemVaule();

        return scan_audiotype[tvChannelAudSys];
    }

    /**
     * A separate Handler for the digit-entry runnables, so removing SELECT_CHANNEL from handler
     * never cancels them, and the reverse also holds.
     */
    private Handler mAtvhandler = new Handler();
    TextCommView mtCommView;

    public int getChanCount() {
        return channelCount;
    }

    public void setCurrentNumview(TextCommView tCommView) {
        mtCommView = tCommView;
    }

    /**
     * channelNum holds up to two typed digits and drives the tune; channelTemp is a parallel copy
     * returned for display and is cleared earlier by mAtvrunable; okKeyChannelNum collects digits
     * for the OK path.
     */
    private int channelNum = 0;// 频道号
    private int channelCount = 0;// 频道总数
    private int okKeyChannelNum = 0;
    private int channelTemp = 0;

    /**
     * Builds a number from at most two digits: while the value is below 10 the new digit is
     * appended, otherwise entry restarts. For example, 1 then 2 gives 12 (index 11), and a third
     * key 5 gives 5. keyCode is used as a digit value.
     */
    public void onNumberKey(int keyCode) {
        if (mAtvhandler != null) {
            // Cancels pending timeouts so each new digit restarts the wait.
            mAtvhandler.removeCallbacks(mAtvrunable);
            mAtvhandler.removeCallbacks(mAtvThreerunable);
        }

        if (channelNum < 10) {
            channelNum = channelNum * 10 + keyCode;
        } else {
            channelNum = keyCode;
        }

        if (channelTemp < 10) {
            channelTemp = channelTemp * 10 + keyCode;
        } else {
            channelTemp = keyCode;
        }

        // Keeps the typed number for getMainChannelNum; it is not reset by the runnables.
        mainChannelNum = channelTemp;

        channelCount = getChannelCount();
        // A typed 0 (or 00) selects index 99, the slot shown as 0.
        if (channelNum == 0) {
            selectNumChannel((short) 99);
        } else {
            selectNumChannel((short) (channelNum - 1));
        }
    }

    public void onOkNumberKey(int keyCode) {
        // Acts only while digits are pending; keyCode is turned into an index with the same 0 to
        // 99 rule as selectChannelByNum. Unlike selectNumChannel, it calls iSetTheSource without
        // first checking the current source.
        if (channelNum != 0) {
            // 按下ok键处理
            mAtvhandler.removeCallbacks(mAtvThreerunable);
            NavIntegration mNavIntegration = NavIntegration
                    .getInstance(mContext);
            chNumIndex = (short) (keyCode == 0 ? 99 : keyCode - 1);
            preChannelNum = getCurChannel();
            mNavIntegration.iSetTheSource();
            try {
                mConfigManager.close3D();
                mIATVPlayer.play(chNumIndex);
                setChannelNumber();
            } catch (ChannelNotFoundException e) {
                e.printStackTrace();
            }
            // getChannelByChannelNum returns the live current index, so the file line describes
            // whatever is playing after play.
            InfoSelectSavefile(
                    getChannelByChannelNum(chNumIndex),
                    mContext.getResources().getString(R.string.analog_tv));

            channelNum = 0;
            okKeyChannelNum = 0;
            channelTemp = 0;
        } else {
            okKeyChannelNum = 0;
            channelTemp = 0;
        }
    }

    public int getChannelCount() {
        return mATVChannelManager.getValidChannelCount();
    }

    private short chNumIndex;

    /**
     * Decides whether to wait for a second digit. If the index is below (channelCount+1)/10, a
     * longer number could still be valid, so the tune waits 3 s (5 s when the soft keyboard
     * shows). For example, with channelCount 25 the threshold is 2: typing 1 (index 0) waits, and
     * typing 5 (index 4) plays at once. With 8 channels the threshold is 0, so every digit plays
     * immediately.
     */
    public void selectNumChannel(short i) {
        chNumIndex = i;
        preChannelNum = getCurChannel();
        if (chNumIndex < (channelCount + 1) / 10) {
            if (mNavIntegration.getSoftKeyboardIsShow()) {
                mAtvhandler.postDelayed(mAtvThreerunable, 5000);
            } else {
                mAtvhandler.postDelayed(mAtvThreerunable, 3000);
            }
        } else {
            channelNum = 0;
            okKeyChannelNum = 0;
            // 按下ok键处理
            if (!mNavIntegration.isCurrentSourceAtv()) {
                mNavIntegration.iSetTheSource();
            }
            try {
                mConfigManager.close3D();
                mIATVPlayer.play(chNumIndex);
                setChannelNumber();
            } catch (ChannelNotFoundException e) {
                e.printStackTrace();
            }

            // After an immediate play, the displayed digits stay for 100 ms before mAtvrunable
            // clears channelTemp; channelNum is already reset above.
            mAtvhandler.postDelayed(mAtvrunable, 100);
            InfoSelectSavefile(
                    getChannelByChannelNum(chNumIndex),
                    mContext.getResources().getString(R.string.analog_tv));

        }

    }

    /**
     * Clears only the display copy of the digits.
     */
    private Runnable mAtvrunable = new Runnable() {
        @Override
        public void run() {
            channelTemp = 0;
        }
    };

    /**
     * Timeout for a pending entry. It tunes chNumIndex only while channelMenuStat is true, and in
     * every case clears all three entry counters so the next digit starts a new number.
     */
    private Runnable mAtvThreerunable = new Runnable() {
        @Override
        public void run() {
            if (channelMenuStat) {
                if (!mNavIntegration.isCurrentSourceAtv()) {
                    mNavIntegration.iSetTheSource();
                }
                try {
                    mConfigManager.close3D();
                    mIATVPlayer.play(chNumIndex);
                    setChannelNumber();
                } catch (ChannelNotFoundException e) {
                    e.printStackTrace();
                }
                InfoSelectSavefile(
                        getChannelByChannelNum(chNumIndex),
                        mContext.getResources().getString(R.string.analog_tv));
            }
            channelNum = 0;
            okKeyChannelNum = 0;
            channelTemp = 0;
        }
    };

    public int getChannelNum() {
        return channelTemp;
    }

    private int mainChannelNum = 0;

    public int getMainChannelNum() {
        return mainChannelNum;
    }

    /**
     * Decides whether a timed-out entry is played; it starts false, so the entry is discarded
     * until setChannelMenuStat(true) is called.
     */
    private boolean channelMenuStat = false;

    public void setChannelMenuStat(boolean b) {
        channelMenuStat = b;
    }

    /**
     * Same two-digit accumulation as onNumberKey, applied only to okKeyChannelNum.
     */
    public void setOkeKeyChannelNum(int keyCode) {
        if (okKeyChannelNum < 10) {
            okKeyChannelNum = okKeyChannelNum * 10 + keyCode;
        } else {
            okKeyChannelNum = keyCode;
        }
    }

    /**
     * Returns the typed digits held in channelTemp, the same value as getChannelNum.
     */
    public int getOkeKeyChannelNum() {
        return channelTemp;
    }

    /**
     * Swaps between two channels: it plays preChannelNum, then records the channel just left as
     * the new preChannelNum, so repeated calls alternate. If play fails, preChannelNum stays as it
     * was, but the info file is still written.
     */
    public void selectPreChannel() {

        int tmpChannel = preChannelNum;
        preTmpChannel = getCurChannel();
        try {
            mConfigManager.close3D();
            mIATVPlayer.play(tmpChannel);
            setChannelNumber();
            // 切台前的频道作为新的preChannelNum
            preChannelNum = preTmpChannel;
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        InfoSelectSavefile(getChannelByChannelNum(chNumIndex), mContext
                .getResources().getString(R.string.analog_tv));
    }

    private int preTmpChannel;

    /**
     * The list-screen version of onNumberKey: the same digit rules, but it clears state through
     * mAtvListrunable and does not update mainChannelNum.
     */
    public void onListNumberKey(int keyCode) {
        if (mAtvhandler != null) {
            mAtvhandler.removeCallbacks(mAtvListrunable);
            mAtvhandler.removeCallbacks(mAtvThreerunable);
        }

        if (channelNum < 10) {
            channelNum = channelNum * 10 + keyCode;
        } else {
            channelNum = keyCode;
        }
        if (channelTemp < 10) {
            channelTemp = channelTemp * 10 + keyCode;
        } else {
            channelTemp = keyCode;
        }

        channelCount = getChannelCount();

        if (channelNum == 0) {
            selectListNumChannel((short) 99);
        } else {
            selectListNumChannel((short) (channelNum - 1));
        }

    }

    private Runnable mAtvListrunable = new Runnable() {

        @Override
        public void run() {
            channelNum = 0;
            okKeyChannelNum = 0;
            channelTemp = 0;
        }
    };

    public void selectListNumChannel(short i) {
        chNumIndex = i;
        preChannelNum = getCurChannel();
        // Uses the same threshold as selectNumChannel with a fixed 3 s wait; after an immediate
        // play, all entry counters are cleared one second later instead of at once.
        if (chNumIndex < (channelCount + 1) / 10) {
            mAtvhandler.postDelayed(mAtvThreerunable, 3000);
        } else {
            // 按下ok键处理
            if (!mNavIntegration.isCurrentSourceAtv()) {
                mNavIntegration.iSetTheSource();
            }
            try {
                mConfigManager.close3D();
                mIATVPlayer.play(chNumIndex);
                setChannelNumber();
            } catch (ChannelNotFoundException e) {
                e.printStackTrace();
            }

            mAtvhandler.postDelayed(mAtvListrunable, 1000);
            InfoSelectSavefile(
                    getChannelByChannelNum(chNumIndex),
                    mContext.getResources().getString(R.string.analog_tv));
        }

    }

    /**
     * Writes one line made of "03|" and, unless nChannel is -1, "01|ATV" with the shown number,
     * "|" and the frequency divided by 1000 (integer division). For example, live index 4 at
     * 175250000 gives "03|01|ATV5|175250". Index 99 is shown as 0.
     */
    public void InfoSelectSavefile(int nChannel, String strSource) {
        String INFO_DATA_FILE_PATH = "/tmp/InfoCollectData";
        String INFO_DATA_FILE_NAME = "InfoCollect.sav";
        String fwriteString = "03|";
        File InfoFilePath = new File(INFO_DATA_FILE_PATH.toString());
        // mkdir creates only the last directory level; permissions are opened through
        // MethodContainer.doCommand only when the directory is created here.
        if (!InfoFilePath.exists()) {
            InfoFilePath.mkdir();
            MethodContainer.doCommand("chmod 777 " + InfoFilePath);
        }
        if (nChannel != -1) {
            // Any nChannel other than -1 only switches the detail on; the number and frequency
            // come from the live current channel.
            int nCurChannel = getCurChannel() + 1;
            if (nCurChannel > 99)
                nCurChannel = 0;
            fwriteString += "01|ATV";
            fwriteString += (nCurChannel);
            fwriteString += "|";
            fwriteString += (getCurChannelFreq() / 1000);
        }
        fwriteString += "\n";
        String INFO_DATA_FILE = INFO_DATA_FILE_PATH + "/" + INFO_DATA_FILE_NAME;
        try {
            FileWriter fw = null;
            // Opened without append, so the file always holds only the latest line.
            fw = new FileWriter(INFO_DATA_FILE, false);
            fw.write(fwriteString);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodContainer.doCommand("chmod 777 " + INFO_DATA_FILE);
    }

    /**
     * Appends one line per index from 0 to the platform's channel maximum minus 1, of the form
     * "ATV" plus i+1, "|" and the frequency divided by 1000, leaving out skipped channels. The
     * file is opened in append mode, so calling this twice repeats the lines unless
     * InfoSelectChannelInfoReset empties the file first. Afterwards the secure setting
     * Channel_Logo_Copy_Flag is set to 1.
     */
    public void InfoSelectChannelInfo() {
        String INFO_DATA_FILE_PATH = "/tmp/TVLogo";
        String INFO_DATA_FILE_NAME = "channelInfo.sav";
        String fwriteString = null;
        int nAllChannel = iGetChannelLength();
        boolean bskip = true;
        File InfoFilePath = new File(INFO_DATA_FILE_PATH.toString());
        if (!InfoFilePath.exists()) {
            InfoFilePath.mkdir();
            MethodContainer.doCommand("chmod 777 " + InfoFilePath);
        }
        String INFO_DATA_FILE = INFO_DATA_FILE_PATH + "/" + INFO_DATA_FILE_NAME;
        try {
            FileWriter fw = null;
            fw = new FileWriter(INFO_DATA_FILE, true);
            for (int i = 0; i < nAllChannel; i++) {
                int nCurChannel = i + 1;
                // i+1 above 99 happens only for index 99, which is written as 0 to match the shown
                // numbering.
                if (nCurChannel > 99)
                    nCurChannel = 0;
                fwriteString = "";
                fwriteString += "ATV";
                fwriteString += (nCurChannel);
                fwriteString += "|";
                fwriteString += (getChannelNumFreq(i) / 1000);
                fwriteString += "\n";
                // If the skip lookup fails, getChannelIsSKip returns false, so that channel is
                // still written, with frequency 0 divided down to 0.
                bskip = getChannelIsSKip(i);
                if (!bskip) {
                    fw.write(fwriteString);
                }
            }
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodContainer.doCommand("chmod 777 " + INFO_DATA_FILE);
        Settings.Secure.putInt(mContext.getContentResolver(),
                "Channel_Logo_Copy_Flag", 1);
    }

    /**
     * Truncates channelInfo.sav to empty so the appending writer starts over.
     */
    public void InfoSelectChannelInfoReset() {
        String INFO_DATA_FILE_PATH = "/tmp/TVLogo";
        String INFO_DATA_FILE_NAME = "channelInfo.sav";
        String fwriteString = "";
        File InfoFilePath = new File(INFO_DATA_FILE_PATH.toString());
        if (!InfoFilePath.exists()) {
            InfoFilePath.mkdir();
            MethodContainer.doCommand("chmod 777 " + InfoFilePath);
        }
        String INFO_DATA_FILE = INFO_DATA_FILE_PATH + "/" + INFO_DATA_FILE_NAME;
        try {
            FileWriter fw = null;
            fw = new FileWriter(INFO_DATA_FILE, false);
            fw.write(fwriteString);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodContainer.doCommand("chmod 777 " + INFO_DATA_FILE);
    }

    /**
     * Stores nVal under the key "ATVSort_ch" plus the index; indices outside 0..99 are ignored
     * without error.
     */
    public void ATVChannelSortSet(int nChannelIdx, int nVal) {
        String strDefine = String.format("ATVSort_ch%d", nChannelIdx);
        if (nChannelIdx < 100 && nChannelIdx >= 0)
            Settings.Secure.putInt(mContext.getContentResolver(), strDefine,
                    nVal);
    }

    /**
     * Gives 0 for an index out of range and for a key that was never set.
     */
    public int ATVChannelSortGet(int nChannelIdx) {
        String strDefine = String.format("ATVSort_ch%d", nChannelIdx);
        if (nChannelIdx < 100 && nChannelIdx >= 0)
            return Settings.Secure.getInt(mContext.getContentResolver(),
                    strDefine, 0);
        else
            return 0;
    }

    /**
     * Stores 1 or 0; a null Boolean throws NullPointerException when unboxed in the if.
     */
    public void FactoryFlgSet(Boolean bTureFlg) {
        String strDefine = String.format("syvovio_ATV_factory_flg");
        if (bTureFlg)
            Settings.Secure.putInt(mContext.getContentResolver(), strDefine, 1);
        else
            Settings.Secure.putInt(mContext.getContentResolver(), strDefine, 0);
    }

    public int FactoryFlgGet() {
        String strDefine = String.format("syvovio_ATV_factory_flg");
        return Settings.Secure.getInt(mContext.getContentResolver(), strDefine,
                0);
    }

    // 获取当前频率
    public int getCurChannelFreq() {
        // Uses the platform's live channel; if the channel is not found, it returns 0.
        int iFreqs = 0;
        try {
            iFreqs = mATVChannelManager.getChannelInfo(
                    mATVChannelManager.getCurChannelNum()).miFreqz;
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        return iFreqs;
    }

    // 手动搜索获取当前频率
    public int getManualChannelFreq() {
        int iFreqs = 0;
        try {
            // Uses the cached curChannelNum rather than the live channel; it returns 0 when that
            // index is not found.
            iFreqs = mATVChannelManager.getChannelInfo(curChannelNum).miFreqz;
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        return iFreqs;
    }

    // 获取当前频道的skip状态
    public boolean getCurChannelIsSKip() {
        int iChannelNum = mATVChannelManager.getCurChannelNum();
        boolean isSkip = false;
        try {
            isSkip = mATVChannelManager.getChannelSkip(iChannelNum);
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        return isSkip;
    }

    // 获取指定频道的Skip状态
    public boolean getChannelIsSKip(int iChannelNum) {
        boolean isSkip = false;
        int iTmpChannelNum = iChannelNum;
        try {
            isSkip = mATVChannelManager.getChannelSkip(iTmpChannelNum);
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        return isSkip;
    }

    // 获取指定频道的频率是否是868mhz
    public boolean isSnowChannel(int iChannelNum) {
        boolean isSnowChannel = false;
        int iTmpChannelNum = iChannelNum;
        // An exact comparison with 868000000; a channel that is not found reports frequency 0 and
        // therefore returns false.
        if (getChannelNumFreq(iTmpChannelNum) == 868000000) {
            isSnowChannel = true;
        }

        return isSnowChannel;
    }

    // 获取指定频道的Freq
    public int getChannelNumFreq(int iChannelNum) {
        int iFreqs = 0;
        try {
            iFreqs = mATVChannelManager.getChannelInfo(iChannelNum).miFreqz;
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        return iFreqs;
    }

    // 获取指定频道名称
    public String getChannelNumName(int iChannelNum) {
        String sChannelIndex = null;
        try {
            // Returns null when the channel is not found.
            sChannelIndex = mATVChannelManager.getChannelInfo(iChannelNum).mstrChannelName;
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        return sChannelIndex;
    }

    /**
     * Uses the same grouping as getColorSystemVaule, but reads the given index through its channel
     * info; a missing channel gives 0.
     */
    public int getByChannelColorSystemVaule(int iChannelNum) {
        int tvChannelColorSys = 0;
        try {
            ATVChannelInfo mATVChannelInfo = mATVChannelManager
                    .getChannelInfo(iChannelNum);
            if (mATVChannelInfo != null) {
                switch (mATVChannelInfo.meColorSystem) {
                case COLOR_SYSTEM_AUTO:
                    tvChannelColorSys = 0;
                    break;
                case COLOR_SYSTEM_PAL:
                case COLOR_SYSTEM_PAL_M:
                case COLOR_SYSTEM_PAL_N:
                case COLOR_SYSTEM_PAL_60:
                    tvChannelColorSys = 1;
                    break;
                case COLOR_SYSTEM_NTSC:
                case COLOR_SYSTEM_NTSC443:
                    tvChannelColorSys = 2;
                    break;
                case COLOR_SYSTEM_SECAM:
                    tvChannelColorSys = 3;
                    break;
                default:
                    tvChannelColorSys = 0;
                    break;
                }
            }
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        if (tvChannelColorSys > 3) {
            tvChannelColorSys = 0;
        }

        return tvChannelColorSys;
    }

    public void setVideoFreeze() {

    }

    /**
     * Lets callers choose the channel that selectPreChannel switches to next.
     */
    public void setPreChannelNum(int channelNum) {
        preChannelNum = channelNum;
    }

    // 频道表更新刷新
    public void updateChannelInfo() {
        mATVChannelManager.updateChannelinfo();
    }

    // 获取模拟频道最大频道
    public int iGetChannelLength() {
        // The platform's channel maximum, used as the loop bound in InfoSelectChannelInfo; this
        // differs from getValidChannelCount.
        return mATVChannelManager.getChannelMax();
    }

    // 判断频道是否是收藏频道
    public int getChannelFav() {
        // The favorite state is one flag for ATV on the channel manager and is not tied to any
        // channel index.
        int retValue = 0;
        if (mATVChannelManager.isATVFavorite()) {
            retValue = 1;
        }

        return retValue;
    }

    // 设置收藏状态
    public void setChannelFav(int value) {
        if (value == 1) {
            mATVChannelManager.setATVFavorite(true);
        } else {
            mATVChannelManager.setATVFavorite(false);
        }

    }

    private int channeFavPos = 0;

    public void setChannelFavPos(int positon) {
    }

    public int getChannelFavPos() {
        return channeFavPos;
    }

    /**
     * True while no channel change has happened since preChannelNum was last set.
     */
    public boolean getIsSameChannel() {
        return preChannelNum == getCurChannel();
    }

    /**
     * The sort selection list uses three parallel arrays of capacity 100. Entries
     * 0..channelSortCnt-1 are used, in the order they were added, and 0xFF marks a cleared channel
     * slot.
     */
    private int[] channelSort = new int[100];
    private int[] channelIsSort = new int[100];
    private FrameLayout[] mFrameLayoutTmp = new FrameLayout[100];
    private int channelSortCnt = 0;

    /**
     * Appends at channelSortCnt; a 101st add without a delete throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addChannelSort(int iChannelNum, FrameLayout mFrameLayout) {
        channelSort[channelSortCnt] = iChannelNum;
        channelIsSort[channelSortCnt] = 1;
        mFrameLayoutTmp[channelSortCnt] = mFrameLayout;

        channelSortCnt++;
    }

    /**
     * Removes the most recently added entry; when the list is already empty, it clears slot 0
     * again.
     */
    public void delChannelSort() {
        Log.v(TAG, "channelSortCnt = " + channelSortCnt);
        if (channelSortCnt > 0) {
            channelSortCnt--;
        }
        channelSort[channelSortCnt] = 0xFF;
        channelIsSort[channelSortCnt] = 0;
        mFrameLayoutTmp[channelSortCnt] = null;
    }

    /**
     * Clears only the slots in use, then empties the list.
     */
    public void resetchannelSortCnt() {
        int i = 0;
        for (i = 0; i < channelSortCnt; i++) {
            channelSort[i] = 0xFF;
            channelIsSort[i] = 0;
            mFrameLayoutTmp[i] = null;
        }
        channelSortCnt = 0;
    }

    /**
     * Returns iChannelNum itself when it is in the list and 0xFF otherwise, so the result only
     * reports whether it is present.
     */
    public int getChannelSort(int iChannelNum) {
        int index = 0;
        for (index = 0; index < channelSortCnt; index++) {
            if (iChannelNum == channelSort[index]) {
                return channelSort[index];
            }
        }
        return 0xFF;
    }

    /**
     * Returns the position in selection order: after adding 7 and then 3, asking for 3 gives 1,
     * and a channel not in the list gives 0xFF.
     */
    public int getChannelSortCount(int iChannelNum) {
        int index = 0;
        for (index = 0; index < channelSortCnt; index++) {
            if (iChannelNum == channelSort[index]) {
                return index;
            }
        }
        return 0xFF;
    }

    public int getChannelSortList(int index) {
        return channelSort[index];
    }

    /**
     * Compares with the most recently added entry. With an empty list it compares with slot 0,
     * which holds 0 at first and 0xFF after a clear.
     */
    public boolean isChannelSortLast(int iChannelNum) {
        boolean isLast = true;
        if (channelSortCnt == 0) {
            if (iChannelNum != channelSort[channelSortCnt]) {
                isLast = false;
            }
        } else {
            if (iChannelNum != channelSort[channelSortCnt - 1]) {
                isLast = false;
            }
        }
        return isLast;
    }

    /**
     * Returns 1 for a channel in the list and 0 otherwise.
     */
    public int getChannelIsSort(int iChannelNum) {
        int index = 0;
        for (index = 0; index < channelSortCnt; index++) {
            if (iChannelNum == channelSort[index]) {
                return channelIsSort[index];
            }
        }
        return 0;
    }

    /**
     * Returns the view of the most recently added entry, or null when the list is empty.
     */
    public FrameLayout getChannelFrameLayout() {
        if (channelSortCnt != 0)
            return mFrameLayoutTmp[channelSortCnt - 1];
        return null;
    }

    public int getchannelSortCnt() {
        return channelSortCnt;
    }

    public ATVChannelInfo getSortChannelInfo(int iChannelNum) {

        ATVChannelInfo mATVChannelInfo = null;
        try {
            // Returns null when the channel is not found, so callers must check before reading its
            // fields.
            mATVChannelInfo = mATVChannelManager.getChannelInfo(iChannelNum);
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
        return mATVChannelInfo;
    }

    public void setSortChannelInfo(int iChannelNum, ATVChannelInfo mATVChannelInfo) {
        try {
                // Writes the info back to the given index; a ChannelNotFoundException is only
                // printed.
                mATVChannelManager.setChannelInfo(iChannelNum, mATVChannelInfo);
        } catch (ChannelNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int getChannelMax() {
        // The live valid count plus one; getChanCount instead returns the count cached at
        // construction or at the last digit key.
        return mATVChannelManager.getValidChannelCount() + 1;
    }
}

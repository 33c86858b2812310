package com.syvovio.listMenu.util;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.widget.Toast;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies boot logo images, the boot video, the boot animation and screensaver pictures from the
 * USB drive into device storage, and keeps the music channel type in a text file. Most state is
 * static, so mContext, tvM, hotelM, usbpath and chip_type are shared by every instance. usbpath is
 * read right after searchUSB() and treated as "no drive" when empty.
 */
public class hotel_data {

    public static Context mContext;
    static TVManager tvM ;
    static HotelManager hotelM = null;
    private final File tvLogoPath;
    public static String android_logo_file ="/data/logo/media5/bootlogo.jpg";
    public static String android_video_file ="/data/logo/media5/video.ts";
    public static String usbpath  = "";
    private static List<String> TVjpegFileList = null;
    
    private static int chip_type = 0;
    private String musicTypestring ;

    /**
     * The branch on chip_type picks android_logo_file. The first jpg under the USB logo folder
     * that is smaller than 1245184 bytes is copied there, and a chip-specific reload follows.
     * Returns true only if the copy succeeded. android_logo_file is static and is overwritten
     * here, so later readers see the last chosen path.
     */
    public boolean cpLogopicFromUsbToTV() {
        Log.v("hotel_data", "A>>>>>>>>>>>>>>>>>>> start, chip_type:" + chip_type);
        boolean bool_logocp = false;
        Runtime runtime = Runtime.getRuntime();

        // The destination depends on the product type from MiscManager, and unknown types use the
        // same file as type 0. If that call throws, android_logo_file keeps its previous value.
        if (chip_type == 848) {

            try {

                MiscManager miscManager = tvM.getMiscManager();
                int type = miscManager.getCurrentProductIsCH();
                Log.d("hotel_data", "type = " + type);
                switch (type) {
                case 0:
                    android_logo_file ="/tvcustomer/Customer/boot0_syvovio.jpg";
                    break;
                case 1:
                    android_logo_file ="/tvcustomer/Customer/boot0_sanyo.jpg";
                    break;
                case 2:
                    android_logo_file ="/tvcustomer/Customer/boot0_chiq.jpg";
                    break;
                case 3:
                    android_logo_file ="/tvcustomer/Customer/boot0_oboni.jpg";
                    break;
                case 6:
                    Toast.makeText(mContext, " Q5R开机画面替换", Toast.LENGTH_LONG).show();
                    android_logo_file ="/tvcustomer/Customer/boot0_shishang.jpg";
                    break;
                default:
                    android_logo_file ="/tvcustomer/Customer/boot0_syvovio.jpg";
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else if (chip_type == 551) {
            android_logo_file ="/chperm/logo/media0/bootlogo.jpg";

            try {
                // The .bak copy is made only when none exists, so it keeps the first image and
                // later runs never refresh it. Runtime.exec starts each command without waiting
                // for it to finish.
                runtime.exec("chmod 755 /chperm/logo/media0/bootlogo.jpg");
                File bakfile = new File("/chperm/logo/media0/bootlogo.jpg.bak");
                if (!bakfile.exists()) {
                    runtime.exec("cp /chperm/logo/media0/bootlogo.jpg /chperm/logo/media0/bootlogo.jpg.bak");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (chip_type == 351 || chip_type == 560 || chip_type == 352) {

            File filedir = new File("/data/chuserdata/logo");
            if (!filedir.exists()) {
                filedir.mkdirs();
            }

            android_logo_file = "/data/chuserdata/logo/bootlogo.jpg";
        } else if (chip_type == 9632 || chip_type == 9255 || chip_type == 9652) {

            File filedir = new File("/data/chuserdata/logo");
            if (!filedir.exists()) {
                filedir.mkdirs();
            }

            android_logo_file = "/data/chuserdata/logo/bootlogo.jpg";
        } 

        // The directory is created and its permissions opened only when it is missing. Later runs
        // skip the chmod.
        if (!tvLogoPath.exists()) {
            tvLogoPath.mkdirs();
            try {
                Log.v("hotel_data", "chip_type:" + chip_type);
                Toast.makeText(mContext, "chip_type:" + chip_type, Toast.LENGTH_LONG).show();
                runtime.exec("chmod -R 755 /data/chuserdata/logo/");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.v("hotel_data", "creat_tvlogopath");

        }

        FileUtil fileUtil = new FileUtil();
        searchUSB();
        if (usbpath.equals("")) {
            return bool_logocp;
        }
        Log.v("listmenu", "hotelM.getHotelPowerOnLogoMode()===" + hotelM.getHotelPowerOnLogoMode());

        String usb_logo_file = usbpath + "/syvovio/logo/";

        Log.v("listmenu", "usb_logo_file=" + usb_logo_file);

        File file = new File(usb_logo_file);
        if (!file.exists()) {
            return bool_logocp;
        }

        File[] logofiles = file.listFiles();
        if (logofiles.length == 0) {
            return bool_logocp;
        }

        // bigjpg starts at logofiles.length, meaning no oversized jpg has been seen. Each
        // oversized jpg overwrites it, so it ends on the last one. The loop stops at the first jpg
        // below the limit, leaving i on it. Only all-lowercase and all-uppercase extensions match,
        // so ".Jpg" is ignored.
        int bigjpg = logofiles.length;
        int i;
        for (i = 0; i < logofiles.length; i++) {
            String name = logofiles[i].getName();
            if (logofiles[i].isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") ||
                name.endsWith(".JPG") || name.endsWith(".JPEG"))) {
                // A 1,300,000-byte file is at or above 1245184 and is skipped. A 1,000,000-byte
                // file is accepted.
                if (logofiles[i].length() < 1245184L) {
                    Toast.makeText(mContext, "加载文件" + name + "为开机画面", Toast.LENGTH_LONG).show();
                    break;
                } else { 
                    bigjpg = i;
                }
                }
        }

        // i reaching the end means no usable jpg was found. The message names an oversized file if
        // one was seen, otherwise it says none was found.
        if (i >= logofiles.length) {
            if (bigjpg < logofiles.length ) 
                Toast.makeText(mContext, "文件" + logofiles[bigjpg].getName() +"大于1M,无法加载", 
                    Toast.LENGTH_LONG).show();
            else 
                Toast.makeText(mContext, "U盘上changhong/logo/目录下未发现jpg文件", 
                    Toast.LENGTH_LONG).show();
            bool_logocp = false;
            return bool_logocp;
        }

        String usbfile = usbpath + "/syvovio/logo/" + logofiles[i].getName();
        usb_logo_file = usbfile.trim();
        if (!fileUtil.copyFile(usb_logo_file, android_logo_file.trim(), "usbtoandroid")) {

            Log.v("listmenu", "channel clone copy end error!");
            bool_logocp = false;
        } else {
            Log.v("listmenu", "channel clone copy end success!");
            bool_logocp = true;
            try {

                runtime.exec("chmod 755 " + " " + android_logo_file);
                Log.v("hotel_data", " chmod 755 logo jpg ");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Each chip family needs its own reload step. 5507/5508 use system properties. The
            // second group sets the reload flag. The third group also calls changeBootPicture.
            // Chip types not listed get the copy only.
            if (chip_type == 5507 ||chip_type == 5508) {
                try {
                    Log.v("listmenu", "chmod 755 ");
                    runtime.exec("chmod 755 /data/logo/media5/bootlogo.jpg");

                    Log.v("listmenu", "runtime.exec ");

                    SystemProperties.set("sys.logo.set.usersel", "5");
                    Log.v("listmenu", "SystemProperties.set ");

                    SystemProperties.set("sys.logo.set.status", "4");
                    Log.v("listmenu", "SystemProperties.set bootlogo.jpg success!");
                } catch (IOException e) {
                    Log.v("listmenu", "runtime.exec error ");
                    e.printStackTrace();
                }
            } else if (chip_type == 638 || chip_type == 628 || chip_type == 848 || chip_type == 553) {
                try {
                    TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
                } catch (TVManagerNotInitException e) {
                    e.printStackTrace();
                }

            } else if (chip_type == 9652 || 
                chip_type == 9632 || 
                chip_type == 351 || 
                chip_type == 560 || 
                chip_type == 9255 ||
                chip_type == 352 ) {
                try {
                    TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
                    TVManager.getInstance(mContext).getMiscManager().changeBootPicture();
                    Log.v("hotel_data", "<---- setReloadBootLogoFlag new jpg ---> ");
                } catch (TVManagerNotInitException e) {
                    e.printStackTrace();
                }
            }

        }

        return bool_logocp;
    }

    /**
     * Rebuilds TVjpegFileList on every call, so a missing or empty folder leaves it empty and
     * returns 0. Only names ending in lowercase ".jpeg" are counted; ".jpg" is not.
     */
    public static int getFileList(String filepath) {
        TVjpegFileList = new ArrayList<String>();
        File file = new File(filepath);
        if (!file.exists()) {
            return 0;
        }

        File[] logofiles = file.listFiles();
        if (0 == logofiles.length) {
            return 0;
        }
        for (int i = 0; i < logofiles.length; i++) {
            String name = logofiles[i].getName();
            Log.v("hotel_data", "file name:" + name + " path:" + logofiles[i].getPath());
            if (logofiles[i].isFile() && name.endsWith(".jpeg")) {
                Log.v("hotel_data", "add file:" + name);
                TVjpegFileList.add(logofiles[i].getPath());
            }
        }

        return TVjpegFileList.size();
    }

    /**
     * usbpath is searched again only when its length is 0 or 1, so a path found earlier is reused
     * as is. A source file of 0 or 1 byte is rejected. Returns true after the copy even if the
     * chmod fails.
     */
    public boolean cpzipFromUsbToTV() {

        if (usbpath.length() <= 1) {
            searchUSB();
        }

        boolean bool_zipcp = false;
        if (usbpath.equals("")) {
            return bool_zipcp;
        }

        String usb_zip_file = usbpath + "/syvovio/logo/bootanimation.zip";
        File file_src = new File(usb_zip_file);
        if (!file_src.exists() || file_src.length() <= 1) {
            return bool_zipcp;
        }

        File file_dsc = new File("/data/syvovio/bootanimation.zip");
        // copyFile opens the target with FileOutputStream, which recreates the file after this
        // delete.
        if (file_dsc.exists()) {
            file_dsc.delete();
        } else {
            try {
                file_dsc.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return bool_zipcp;
            }
        }

        try {
            hotel_data.copyFile(file_src, file_dsc);
        } catch (IOException e) {
            e.printStackTrace();
            return bool_zipcp;
        }

        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("chmod 755 /data/syvovio/bootanimation.zip");
        } catch (IOException e) {
            e.printStackTrace();
        }

        bool_zipcp = true;
        return bool_zipcp;
    }

    /**
     * Copies the first file ending in ".ts" or ".TS" to /data/chuserdata/logo/video.ts and
     * reassigns the static android_video_file. Returns true only if the copy succeeded.
     */
    public boolean cpLogotsFromUsbToTV() {
        Log.v("hotel_data", "cpLogotsFromUsbToTV");
        boolean bool_logocp = false;
        if (!tvLogoPath.exists()) {
            tvLogoPath.mkdirs();
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec("chmod 755 /data/logo/");
                runtime.exec("chmod 755 /data/logo/media5/");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.v("listmenu", "creat_tvlogopath");

        }

        FileUtil fileUtil = new FileUtil();
        searchUSB();
        if (usbpath.equals("")) {
            return bool_logocp;
        }
        Log.v("listmenu", "hotelM.getHotelPowerOnLogoMode()===" + hotelM.getHotelPowerOnLogoMode());

        String usb_video_file = usbpath + "/syvovio/logo/";
        File file = new File(usb_video_file);

        if (!file.exists()) {
            return bool_logocp;
        }
        File[] logotsfiles = file.listFiles();
        if (0 == logotsfiles.length) {
            return bool_logocp;
        }

        int i = 0;
        for (i = 0; i < logotsfiles.length; i++) {
            String name = logotsfiles[i].getName();
            if (logotsfiles[i].isFile() && ((name.endsWith(".ts") || name.endsWith(".TS")))) {
                break;
            }
        }
        Log.v("listmenu", "i=" + i);

        if (i >= logotsfiles.length) {
            bool_logocp = false;
            return bool_logocp;
        }

        usb_video_file = usbpath + "/syvovio/logo/" + logotsfiles[i].getName();
        android_video_file = "/data/chuserdata/logo/video.ts";

        if (!fileUtil.copyFile(usb_video_file.trim(), android_video_file.trim(), "usbtoandroid")) {
            Log.v("listmenu", "channel clone copy end error!");
            bool_logocp = false;
        } else {
            Log.v("listmenu", "channel clone copy end success!");
            bool_logocp = true;
            try {
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("chmod 755 /data/logo/media5/video.ts");
                runtime.exec("chmod 755 /data/chuserdata/logo/video.ts");
                Log.v("listmenu", "runtime.exec ");

                SystemProperties.set("sys.logo.set.usersel", "5");
                Log.v("listmenu", "SystemProperties.set ");
                SystemProperties.set("sys.logo.set.status", "4");
                Log.v("listmenu", "SystemProperties.set video.ts success!");
            } catch (IOException e) {
                Log.v("listmenu", "runtime.exec error");
                e.printStackTrace();
            }
        }

        return bool_logocp;
    }

    /**
     * If the file is missing, it is created with "atv". Returns 1 for "atv" and 0 for "dtv".
     * Anything else returns 1, including an empty file (readLine gives null) and an IOException.
     */
    public int load_hotelmenu_musicchanneltype() {
        try {

            File file = new File("/data/data/com.syvovio.commerce.listMenu/musicchanneltype.txt");

            if (!file.exists()) {
                file.createNewFile();
                file.setReadable(true, false);

                FileWriter fw = new FileWriter(file);
                BufferedWriter bw = new BufferedWriter(fw);
                Log.v("tv", "load_hotelmenu_musicchanneltype0");
                bw.write("atv");
                bw.flush();
                bw.close();
                fw.close();
            }

            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            musicTypestring = br.readLine();

            Log.v("tv", "set_hotelmenu_pcpowermode" + musicTypestring);
            if ("atv".equals(musicTypestring)) {
                return 1;
            } else if ("dtv".equals(musicTypestring)) {
                return 0;
            }  else {              
                br.close();
                fr.close();
            }

        } catch (IOException e) {

            e.printStackTrace();
        }
        return 1;
    }

    /**
     * true writes "atv" and false writes "dtv". FileWriter truncates, so the file holds exactly
     * one value with no newline, which the loader reads as its first line. setReadable(true,
     * false) grants read access to all users.
     */
    public void set_hotelmenu_musicchanneltype(boolean musicchanneltype) {
        Log.v("tv", "set_hotelmenu_musicchanneltype" + musicchanneltype);
        try {
            File file = new File("/data/data/com.syvovio.commerce.listMenu/musicchanneltype.txt");
            if (!file.exists()) {
                file.createNewFile();
                file.setReadable(true, false);
                Log.v("tv", "createNewFile111");
            }
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            if (musicchanneltype == true) {

                bw.write("atv");
            } else
                bw.write("dtv");

            bw.flush();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-empty pic folder on the drive, clears the target, then copies. The clearing
     * runs on its own thread and this method does not wait for it. Returns the copyDirectiory
     * result, or false on IOException.
     */
    public boolean loadScreensaverPicture() {
        boolean bool_loadPictrue = false;
        FileUtil fileUtil = new FileUtil();
        searchUSB();
        if (usbpath.equals("")) {
            return bool_loadPictrue;
        }

        String usb_ScreensaverPicture_file = usbpath + "/syvovio/pic";
        File file = new File(usb_ScreensaverPicture_file);

        if (file.exists() == false) {
            Toast.makeText(mContext, "请将替换图片置于U盘changhong/pic目录", Toast.LENGTH_LONG).show();
            Log.v("tv", "usb_screensaver_user_path_not exit");
            return bool_loadPictrue;
        } else if (file.list().length <= 0) {
            Toast.makeText(mContext, "U盘changhong/pic目录为空", Toast.LENGTH_LONG).show();
            Log.v("tv", "usb_screensaver_user_path_is  null");
            return bool_loadPictrue;
        }

        rmScreensaverPicture();

        try {
            bool_loadPictrue = hotel_data.copyDirectiory(usb_ScreensaverPicture_file,
                "/data/screensaver/user");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.v("tv", "load_screensaver_picture_success");

        return bool_loadPictrue;
    }

    /**
     * Always returns true, before the deletion has finished. Only direct entries are removed.
     * File.delete fails on non-empty subdirectories, so they stay. Errors are only logged.
     */
    public boolean rmScreensaverPicture() {
        Log.v("rmScreensaverPicture", "rmScreensaverPicture start");
        final File tvfile = new File("/data/screensaver/user");

        if (tvfile.exists() == false) {
            Log.v("rmScreensaverPicture", "tv_screenserverpicture_path not exist");
            return true;
        }

        final Thread rm_Thread = new Thread("rm_Thread") {

            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec("chmod 755 /data/screensaver");
                    runtime.exec("chmod 755 /data/screensaver/user");
                    File[] files = tvfile.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                        Log.v("rmScreensaverPicture", "rm  file:" + files[i].getName());
                    }
                    Log.v("rmScreensaverPicture", "rm  screenserverpicture end");
                } catch (Exception e) {
                    Log.v("rmScreensaverPicture", "rm  screenserverpicture failed");
                    e.printStackTrace();
                }
            }

        };
        rm_Thread.start();

        return true;
    }

    /**
     * Copies jpg files from sourceDir into targetDir and passes each copied path to picSizeAdjust.
     * Subdirectories are copied recursively into targetDir plus their name. Every call creates and
     * chmods only /data/screensaver/user, whatever targetDir is. Returns false only when a
     * recursive call returns false.
     */
    public static boolean copyDirectiory(String sourceDir, String targetDir) throws IOException {
        int loadPicNum = 0;
        int OldScreensaverPicNum = 0;
        final File tvfile = new File("/data/screensaver/user");

        if (tvfile.exists() == false) {
            tvfile.mkdirs();
        }

        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("chmod 755 /data/screensaver");
            runtime.exec("chmod 755 /data/screensaver/user");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.v("tv", "mkdir_tv_screensaver_picture_file");
        File[] file = (new File(sourceDir)).listFiles();

        for (int i = 0; i < file.length; i++) {
            String filenameusb = file[i].getName();
            File[] tvfilelist = tvfile.listFiles();
            for (int j = 0; j < tvfilelist.length; j++) {
                if (tvfilelist[j].getName().equals(filenameusb)) {
                    if (OldScreensaverPicNum > 0) {
                        OldScreensaverPicNum--;
                    }
                }
            }
        }

        Log.v("tv", "OldScreensaverPicNum = " + OldScreensaverPicNum);

        for (int i = 0; i < file.length; i++) {
            String filename = file[i].getName();

            if (file[i].isFile() && (filename.endsWith(".jpg") || filename.endsWith(".jpeg") ||
                filename.endsWith(".JPG") || filename.endsWith(".JPEG"))) {

                File sourceFile = file[i];

                File targetFile = new File(new File(targetDir).getAbsolutePath() + File.separator +
                    filename);
                
                String pathFile = 
                    new File(targetDir).getAbsolutePath() + File.separator +
                    filename;

                Log.v("tv", "copy  file: " + filename);
                loadPicNum++;

                hotel_data.copyFile(sourceFile, targetFile);

                picSizeAdjust(pathFile);

                // 加入可读可写权限
                targetFile.setReadable(true, false);
                targetFile.setWritable(true);

                // i counts every listed entry, not just jpgs. With OldScreensaverPicNum at 0, a
                // jpg at index 20 is still copied, then the method returns true and skips the
                // remaining entries and the toast.
                if ((i + OldScreensaverPicNum) < 20) {
                } else {
                    return true;
                }
                
            }

            if (file[i].isDirectory()) {

                String dir1 = sourceDir + "/" + file[i].getName();
                String dir2 = targetDir + "/" + file[i].getName();
                if (!copyDirectiory(dir1, dir2)) {
                    return false;
                }
            }
        }
        // loadPicNum counts only jpgs copied at this directory level, not those copied by
        // recursive calls.
        Toast.makeText(mContext, "测试第" + loadPicNum + "张图片", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Copies in 5120-byte chunks. The target is created or truncated.
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {

        FileInputStream input = new FileInputStream(sourceFile);
        BufferedInputStream inBuff = new BufferedInputStream(input);

        FileOutputStream output = new FileOutputStream(targetFile);
        BufferedOutputStream outBuff = new BufferedOutputStream(output);

        byte[] b = new byte[1024 * 5];
        int len;
        while ((len = inBuff.read(b)) != -1) {
            outBuff.write(b, 0, len);

        }
        outBuff.flush();

        inBuff.close();
        outBuff.close();
        output.close();
        input.close();

    }

    /**
     * desDirector is joined directly to the file name, so it must end with a separator. "/data/x/"
     * + "a.jpg" gives "/data/x/a.jpg", but "/data/x" gives "/data/xa.jpg".
     */
    public static void copyFileToDir(String srcFile, String desDirector) throws IOException {
        System.out.println("srcFile=" + srcFile + ", desDirector=" + desDirector);
        Log.v("hotel_data", "srcFile=" + srcFile + ",desDirector=" + desDirector);
        File f = new File(srcFile);
        File fout = new File(desDirector + f.getName());

        FileInputStream input = new FileInputStream(f);
        FileOutputStream output = new FileOutputStream(fout);

        byte[] b = new byte[1024 * 5];
        int len;
        while ((len = input.read(b)) != -1) {
            output.write(b, 0, len);
        }
        output.flush();

        output.close();
        input.close();
    }

}

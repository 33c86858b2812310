/*
 * Finds a launcher (home-screen) APK on a USB volume and installs it by one of several system
 * routes chosen from the detected board model. After a successful install it records the package
 * as the home app and adds it to a keep-running list. searchLauncher is the entry point. It runs
 * get_chiptype to set chip_type and SilentInstallMode, scans one subfolder chosen by installMode,
 * and passes the first APK with a HOME-category activity to InstallOtherLauncher. That method
 * rebuilds the file path from the shared usbPath, installMode and apkFileName, so searchLauncher
 * must have set them first. A broadcast receiver repeats the same install and record steps when a
 * configuration activity reports success for the package held in a system property.
 */
package com.syvovio.commerce.listMenu;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

public class InstallAPP {

    /**
     * mContext, usbPath and installMode are static, so every instance shares them. The constructor
     * overwrites mContext and each searchLauncher call overwrites the other two, and both install
     * paths read them later.
     */
    private static Context mContext = null;
    private static String usbPath = null;
    private static int installMode = 2;
    /**
     * Selects the route in pmChInstall: 1 uses a PackageInstaller session, 3 runs the pm shell
     * command, and any other value calls chInstallPackage by reflection. get_chiptype only ever
     * sets it to 2 or 3, and models it does not list keep the previous value; being static, a
     * change carries over to later instances.
     */
    private static int SilentInstallMode = 1;
    private static String TAG = "InstallAPP";
    /**
     * Decides the keep-running record after install: 551 and 553 use the permkeeprun text list,
     * 848 uses permkeeprun848, and every other value, 0 included, uses the XML file hotelkeeprun.
     */
    private int chip_type = 5507;
    private RegisterBroadCastReceiver mReceiver = new RegisterBroadCastReceiver();

    private String apkFileName = null;
    /**
     * thirdPath1 is used when installMode is 1 and thirdPath2 otherwise. Both begin and end with a
     * slash, so the USB path is joined in front and the APK file name appended straight after.
     */
    private String thirdPath1 = "/syvovio/third/";
    private String thirdPath2 = "/ThirdpartyApkPath/";
    /**
     * The two keeprunning paths hold one package name per line and are handled by AddPackagename;
     * hotelkeeprun holds XML app elements and is handled by AddPackagename_xml.
     */
    private String permkeeprun = "perm/preapp/keeprunning";
    private String permkeeprun848 = "/data/chuserdata/hotelkeeprunning";
    private String hotelkeeprun = "/data/chuserdata/hotelkeeprunning.xml";

    /**
     * Only stores the context; chip detection and receiver registration happen later, in
     * searchLauncher and startRegisterService.
     */
    public InstallAPP(Context context) {
        this.mContext = context;

    }

    /**
     * Example: USBpath "/mnt/usb/sda1" with instMode 2 scans "/mnt/usb/sda1/ThirdpartyApkPath/".
     * Only the first HOME APK met in listFiles order is installed, and the method returns right
     * after handing it off.
     */
    public void searchLauncher(String USBpath, int instMode) {
        usbPath = USBpath;
        installMode = instMode;
        // Must run before the install, because InstallOtherLauncher branches on chip_type and
        // pmChInstall branches on SilentInstallMode.
        get_chiptype();
        String filepath = null;
        if (installMode == 1) {
            filepath = USBpath + thirdPath1;
        } else {
            filepath = USBpath + thirdPath2;
        }

        Log.i(TAG, "Register Launcher start");
        File file = new File(filepath);
        if (file.exists()) {
            Log.i(TAG, "find  filepath:" + filepath);
            File[] thfiles = file.listFiles();
            // An empty folder skips the loop and falls through to the not-found toast below.
            if (thfiles.length > 0) {
                Runtime runtime = Runtime.getRuntime();
                for (int i = 0; i < thfiles.length; i++) {
                    String filename = thfiles[i].getName();
                    // Subfolders are skipped, and the suffix test is case-sensitive, so a name
                    // ending in ".APK" is ignored.
                    if (thfiles[i].isFile() && filename.endsWith(".apk")) {
                        // Each candidate is fully parsed to check for the HOME category, and
                        // non-home APKs are passed over without a message.
                        boolean HomeAttr = GetApkHomeAttr(filepath + filename);
                        if (HomeAttr == true) {
                            Log.i(TAG, "Find home apk file:" + filepath + filename);
                            String packageName = getPackageName(filepath + filename);
                            // Kept in a field because InstallOtherLauncher and the receiver
                            // rebuild the full path from it.
                            apkFileName = filename;
                            InstallOtherLauncher(packageName);

                            // Returning here skips the toast below, so the toast appears only when
                            // no HOME APK was found and only in mode 1.
                            return;
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, "not find  thirdparty");
        }
        if (instMode == 1) {
            Toast.makeText(mContext, "未找到可以安装的主场景", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when the archive cannot be parsed or carries no applicationInfo, and the caller
     * passes that value on unchanged.
     */
    private String getPackageName(String filePath) {
        String packageName = null;
        Log.v(TAG, "GetPackageName file:" + filePath);

        PackageManager manage = mContext.getPackageManager();
        PackageInfo packageInfo = manage.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {// 这里有时候返回null
            final ApplicationInfo info = packageInfo.applicationInfo;
            if (info == null) {
                Log.v(TAG, "getPackageArchiveInfo failed,appInfo=null");
                return packageName;
            }
            packageName = info.packageName;
        } else {
            Log.v(TAG, "getPackageArchiveInfo faield!");
        }
        return packageName;
    }

    /**
     * PackageInfo from the public API holds no intent filters, so this makes an instance of the
     * hidden PackageParser and calls parsePackage(File, int) with flags 0. It returns true at the
     * first HOME category found in any filter of any activity. Any reflection or parse exception
     * is caught and yields false.
     */
    private boolean GetApkHomeAttr(String dexPath) {
        boolean isHomeCategory = false;
        Log.v(TAG, " GetApkAttr :" + dexPath);
        try {

            Class<?> classPackageParser = Class.forName("android.content.pm.PackageParser");
            Object objectPackageParser = classPackageParser.newInstance();
            File sourceFile = new File(dexPath);
            Method method = classPackageParser.getDeclaredMethod("parsePackage", new Class[] {
                    java.io.File.class,
                    Integer.TYPE });
            method.setAccessible(true);
            Object objectPackage = method.invoke(objectPackageParser, new Object[] {
                    sourceFile,
                    0 });// parsePackage

            // The parsed package object has an activities list; each element has an intents list
            // of IntentFilter objects, which is read through the loops below.
            Field fieldActivities = objectPackage.getClass().getDeclaredField("activities");
            fieldActivities.setAccessible(true);

            ArrayList objectActivities = (ArrayList) fieldActivities.get(objectPackage);
            String strAction, strCategory;
            for (int i = 0; i < objectActivities.size(); i++) {
                Object objectActivity = objectActivities.get(i);
                // getField also finds public fields inherited from superclasses, which
                // getDeclaredField (used above for activities) does not.
                Field fieldIntents = objectActivity.getClass().getField("intents");
                fieldIntents.setAccessible(true);

                ArrayList<IntentFilter> objectIntents = (ArrayList) fieldIntents.get(objectActivity);

                for (int j = 0; j < objectIntents.size(); j++) {

                    // Actions are only logged; the result rests on categories alone, so a HOME
                    // activity without a MAIN action still counts.
                    int actionCounts = objectIntents.get(j).countActions();

                    for (int k = 0; k < actionCounts; k++) {
                        strAction = objectIntents.get(j).getAction(k);
                        Log.v(TAG, " Action:" + strAction);

                        if (strAction != null) {
                            if (strAction.equals("android.intent.action.MAIN")) {
                            }
                        }
                    }

                    int categoryCounts = objectIntents.get(j).countCategories();

                    for (int l = 0; l < categoryCounts; l++) {
                        strCategory = objectIntents.get(j).getCategory(l);
                        Log.v(TAG, " Category:" + strCategory);

                        if (strCategory != null) {
                            // Example: a filter with action MAIN and categories HOME and DEFAULT
                            // returns true as soon as HOME is reached.
                            if (strCategory.equals("android.intent.category.HOME")) {
                                Log.v(TAG, "Find HOME apk:" + dexPath);
                                return true;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            Log.v(TAG, " GetApkAttr failed! " + e.toString());
        }
        return isHomeCategory;
    }

    /**
     * Stores the package in the non-persistent property that RegisterBroadCastReceiver compares
     * against, and registers the receiver before starting the configuration activity so its reply
     * cannot arrive unheard. The extras pass the package name and type "2" to that activity.
     */
    private void startRegisterService(String ThirdPackageName) {
        Log.v(TAG, "start RegisterService ");
        Intent intent = new Intent("android.intent.action.VIEW");
        String packageName = "com.syvovio.hotel.config";
        String className = "com.syvovio.hotel.config.MainActivity";
        intent.setClassName(packageName, className);
        intent.putExtra("pkg", ThirdPackageName);
        intent.putExtra("type", "2");
        // NEW_TASK allows starting an activity from a context that is not itself an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SystemProperties.set("hotel.thirdhome.packagename", ThirdPackageName);
        registerBroadCast();

        mContext.startActivity(intent);
    }

    /**
     * Rebuilds the APK path the same way searchLauncher chose the folder, installs it, and on
     * success writes persistent properties naming the package and the launcher type "other". It
     * then records the package in the keep-running file matching chip_type.
     */
    private void InstallOtherLauncher(String packageName) {
        Log.v(TAG, "Launcher APK install reday!!!");
        String ApkFilePath;
        if (installMode == 1) {
            ApkFilePath = usbPath + thirdPath1 + apkFileName;
        } else {
            ApkFilePath = usbPath + thirdPath2 + apkFileName;
        }
        Toast.makeText(mContext, "请稍候，开始安装主场景...", Toast.LENGTH_SHORT).show();
        // With SilentInstallMode 1 a true result only means the session was committed, not that
        // the install finished.
        if (pmChInstall(ApkFilePath) == true) {
            //write packagename to system_propert
            SystemProperties.set("persist.sys.hotel.HomePackageName", packageName);
            SystemProperties.set("persist.sys.launcher.type", "other");
            Log.v(TAG, "Strat add package name to permkeeprun,chip_type=" + chip_type);
            if (551 == chip_type || 553 == chip_type) {
                AddPackagename(permkeeprun, packageName);
            } else if (848 == chip_type) {
                Log.v(TAG, "Add package name to permkeeprun848 !!!");
                AddPackagename(permkeeprun848, packageName);
            } else {
                AddPackagename_xml(hotelkeeprun, packageName);
            }
            Toast.makeText(mContext, "安装成功,重启电视可切换主场景!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "安装失败!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rewrites the XML list by copying it line by line into fileName + "tmp" and writing the new
     * app line just before the closing Apps_Keeprunning tag. Blank lines are dropped and lines
     * after the closing tag are not copied. If the exact app line already exists, the temporary
     * file is deleted and the original is left as it was.
     */
    private static void InsertPackageName(String fileName, String packageName) {
        BufferedWriter out = null;

        String dsc_file = fileName + "tmp";
        Log.v(TAG, "tmp file:" + dsc_file);
        File decfile = new File(dsc_file);
        if (!decfile.exists()) {
            try {
                decfile.createNewFile();
                Log.v(TAG, "create tmp file:" + dsc_file);
            } catch (IOException e) {
                e.printStackTrace();
                Log.v(TAG, "create tmp file failed");
                return;
            }
        }
        try {
            // Opened in append mode, so the copy is added after whatever the temporary file
            // already holds.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dsc_file, true)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG, "OutputStreamWrite tmp file failed");
            return;
        }

        File srcfile = new File(fileName);
        if (srcfile.exists()) {
            try {
                FileReader fr = new FileReader(srcfile);
                BufferedReader br = new BufferedReader(fr);
                String info;
                while ((info = br.readLine()) != null) {
                    Log.v(TAG, "info:" + info);
                    // The duplicate test matches the whole element text, including adj="100" and
                    // its spacing, so an entry for the same package written any other way is not
                    // found.
                    int index = info.indexOf("<app name=\"" + packageName + "\" adj=\"100\" />");
                    if (-1 != index) { // packagename is exist in thie file
                        br.close();
                        fr.close();
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (decfile.exists()) {
                            decfile.delete();
                        }
                        Log.v(TAG, "This package name is exist !");
                        return;
                    }

                    // Example: lines xml-header, <Apps_Keeprunning>, entry for a,
                    // </Apps_Keeprunning>, adding b, give the same first three lines, then b's
                    // entry, then the closing tag with no trailing newline.
                    index = info.indexOf("</Apps_Keeprunning>");
                    if (-1 == index) {
                        if (info.length() > 0) {
                            out.write(info);
                            out.newLine();
                        }
                    } else { // find end ,insert package name into File

                        Log.v(TAG, "Add package name:" + packageName);
                        out.write("<app name=\"" + packageName + "\" adj=\"100\" />");
                        out.newLine();
                        out.write("</Apps_Keeprunning>");
                        break;
                    }
                }
                br.close();
                fr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, "No find datafile!");
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.v(TAG, "Hotel package name add succee !");
        // The original is replaced by deleting it and renaming the temporary file to its name.
        srcfile.delete();
        decfile.renameTo(srcfile);
    }

    /**
     * Plain-text list with one name per line. A new file gets the bare name with no line break. An
     * existing file is scanned for an exact line match and left alone if one is found; otherwise
     * "\r\n" plus the name is appended. Example: "a" plus b gives "a\r\nb", and readLine splits on
     * \r\n, so a later call for b finds it.
     */
    private static void AddPackagename(String sFileName, String sPackageName) {
        BufferedWriter out = null;
        File f = new File(sFileName);
        if (!f.exists()) {
            try {
                f.createNewFile();
                try {
                    out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sFileName, true)));
                    out.write(sPackageName);
                    out.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                FileReader fr = new FileReader(sFileName);
                BufferedReader br = new BufferedReader(fr);
                String info;
                while ((info = br.readLine()) != null) {
                    Log.v(TAG, "packagename:" + info);
                    if (info.equals(sPackageName)) { // packagename is exist
                        Log.v(TAG, "This packagename is exist");
                        br.close();
                        fr.close();
                        return;
                    }
                }
                br.close();
                fr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sFileName, true)));
                out.write("\r\n" + sPackageName);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An existing file goes through InsertPackageName. A new file is written with the XML header,
     * the root element and a single entry. If createNewFile returns false because the file
     * appeared in between, nothing is written.
     */
    private static void AddPackagename_xml(String sFileName, String sPackageName) {
        Log.v(TAG, "Keeprun file:" + sFileName + " AddPackagename :" + sPackageName);
        File f = new File(sFileName);
        if (f.exists()) {
            Log.v(TAG, "File is exist");
            InsertPackageName(sFileName, sPackageName);
        } else {
            try {
                Boolean bCreat = f.createNewFile();
                if (bCreat) {
                    FileWriter fw = new FileWriter(f);
                    fw.write("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\r\n");
                    fw.write("<Apps_Keeprunning>\r\n");
                    fw.write("<app name=\"" + sPackageName + "\" adj=\"100\" />\r\n");
                    fw.write("</Apps_Keeprunning>");
                    fw.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when the broadcast carries state 1 and a pkg equal to the property set by
     * startRegisterService. Any other broadcast is ignored and the receiver stays registered for
     * the next one.
     */
    public class RegisterBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v(TAG, "Receiver hotel register broadcast message");
            // A missing state extra reads as -1 and so never passes the check below.
            int state = intent.getIntExtra("state", -1);
            String pkg = intent.getStringExtra("pkg");
            String packageName = SystemProperties.get("hotel.thirdhome.packagename");
            if ((state == 1) && !(TextUtils.isEmpty(pkg)) && (pkg.equals(packageName))) { //接收第三方启动器返回配置开机自启成功的广播
                Log.v(TAG, "Launcher APK install reday!!!");
                // Unregistering first stops a repeated broadcast from starting a second install.
                removeRisterBroadcast();
                String ApkFilePath;
                if (installMode == 1) {
                    ApkFilePath = usbPath + thirdPath1 + apkFileName;
                } else {
                    ApkFilePath = usbPath + thirdPath2 + apkFileName;
                }
                Toast.makeText(mContext, "请稍候，开始安装主场景...", Toast.LENGTH_SHORT).show();
                if (pmChInstall(ApkFilePath) == true) {
                    //write packagename to system_propert
                    SystemProperties.set("persist.sys.hotel.HomePackageName", packageName);
                    SystemProperties.set("persist.sys.launcher.type", "other");
                    Log.v(TAG, "Strat add package name to permkeeprun,chip_type=" + chip_type);
                    if (551 == chip_type || 553 == chip_type) {
                        AddPackagename(permkeeprun, packageName);
                    } else if (848 == chip_type) {
                        Log.v(TAG, "Add package name to permkeeprun848 !!!");
                        AddPackagename(permkeeprun848, packageName);
                    } else {
                        AddPackagename_xml(hotelkeeprun, packageName);
                    }

                    Toast.makeText(mContext, "安装成功,重启电视可切换主场景!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "安装失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Logs the outcome of an install return code: success, insufficient storage, or failure for
     * any other value. silentInstallApk creates one with apkPath set, but its session reports
     * through the commit broadcast instead.
     */
    class PackageInstallObserver {

        public String apkPath;

        public void packageInstalled(final String packageName, final int returnCode) {
            Log.i(TAG, "returnCode===" + returnCode);
            Log.i(TAG, "the install apkPath:" + apkPath);

            if (returnCode == PackageManager.INSTALL_SUCCEEDED) {
                Log.i(TAG, "安装成功!");
            } else if (returnCode == PackageManager.INSTALL_FAILED_INSUFFICIENT_STORAGE) {
                Log.i(TAG, "内存不够");
            } else {
                Log.i(TAG, "安装失败");
            }
        }
    }

    /**
     * Must follow registerBroadCast; Context.unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    private void removeRisterBroadcast() {
        if (mReceiver != null)
            mContext.unregisterReceiver(mReceiver);
    }

    /**
     * Listens only for the REGISTER_ACTION broadcast that RegisterBroadCastReceiver handles.
     */
    private void registerBroadCast() {
        Log.v(TAG, "registerBroadCast >>>>>");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syvovio.hotel.REGISTER_ACTION");
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Returns false for a null or empty path or a missing file. Otherwise it opens permissions on
     * the file and its folder, then installs by SilentInstallMode. Example:
     * "/mnt/usb/sda1/ThirdpartyApkPath/x.apk" gives chmodDir "/mnt/usb/sda1/ThirdpartyApkPath".
     */
    private boolean pmChInstall(String path) {
        boolean result = false;
        if (path != null && path.length() > 0) {
            File file = new File(path);
            if (!file.exists()) {
                Log.d(TAG, "install result false！file is not exists");
            } else {
                String chmodDir = path.substring(0, path.lastIndexOf("/"));
                // grant access priority to the upgrade file
                execCmd("chmod 777 " + chmodDir);
                execCmd("chmod 777 " + path);

                if (1 == SilentInstallMode) {
                    Log.d(TAG, "SilentInstallMode = 1, silentInstallApk >>>+++");
                    result = silentInstallApk(mContext, path);

                } else if (3 == SilentInstallMode) {
                    // In mode 3 the result is true only when pm exits with code 0.
                    return execCmd("pm install -r " + path);
                } else {
                    try {
                        Uri uri = Uri.fromFile(file);
                        Log.d(TAG, "install " + uri);
                        Log.d(TAG, "SilentInstallMode = 2, pmChInstallPackageSDK28 >>>");

                        PackageManager pm = mContext.getPackageManager();
                        // The archive's own package name fills the installerPackageName argument.
                        // If the archive cannot be parsed, pi is null and the exception is caught
                        // below, so result stays false.
                        PackageInfo pi = pm.getPackageArchiveInfo(path, PackageManager.GET_UNINSTALLED_PACKAGES);
                        int INSTALL_REPLACE_EXISTING = 2;
                        // The null observer means no install callback is received; userId is 0.
                        result = pmChInstallPackageSDK28(pm, uri, null, INSTALL_REPLACE_EXISTING, pi.packageName == null ? "" : pi.packageName, Integer.parseInt("0"));

                        Log.d(TAG, "install " + path + (result ? " success! " : " failed!"));
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "install e " + e.getMessage());
                    }
                }
                Log.d(TAG, "install result " + result);
            }
        } else {
            Log.d(TAG, "install result false！path is null");
        }
        return result;
    }

    /**
     * Streams the APK into a full-install session and commits it with a broadcast PendingIntent
     * whose action is TAG, addressed to this app's own package. It returns true once the commit is
     * issued; the real outcome arrives later through that broadcast. Any exception returns false.
     */
    public boolean silentInstallApk(Context context, String apkPath) {
        boolean result = true;
        try {
            /* Get Uri by Path String */
            File file = new File(apkPath);
            PackageInstallObserver observer = new PackageInstallObserver();
            observer.apkPath = apkPath;
            Uri uri = Uri.fromFile(file);
            /* Get Install Flag */
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_UNINSTALLED_PACKAGES);
            /*
             * PackageManager.INSTALL_REPLACE_EXISTING flag for replacing apk
             */
            int flag = PackageManager.INSTALL_REPLACE_EXISTING;

            PackageInstaller installer = pm.getPackageInstaller();
            PackageInstaller.Session session = installer.openSession(installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)));
            try {
                // Try-with-resources closes the write stream before commit, which a session needs;
                // offset 0 and the file length size the write.
                try (OutputStream out = session.openWrite(file.getName(), 0, file.length())) { Files.copy(file.toPath(), out); }
                // FLAG_MUTABLE lets the installer add status extras to the broadcast, and recent
                // Android versions require the mutability to be stated.
                session.commit(PendingIntent.getBroadcast(context, 0, new Intent(TAG).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE).getIntentSender());
            } catch (Exception e) {
                // Abandoning discards the staged data, and rethrowing sends the error to the outer
                // catch so the result becomes false; finally closes the session either way.
                session.abandon();
                throw e;
            } finally {
                session.close();
            }

        } catch (Exception e) {
            result = false;
            Log.i(TAG, "" + e);
        }

        return result;
    }

    /**
     * Looks up the public method chInstallPackage on the runtime class of pm and invokes it. A
     * true result means only that the call returned without throwing; the install outcome is not
     * observed. The three caught reflection errors return false, and other runtime exceptions
     * reach the caller's catch.
     */
    public boolean pmChInstallPackageSDK28(PackageManager pm, Uri packageURI, IPackageInstallObserver2 observer, int flags,
            String installerPackageName, int userId) {
        try {
            Log.d(TAG, "pmChInstallPackageSDK28 name=" + installerPackageName + ", path=" + packageURI.getPath());

            Method installPackageMethod = pm.getClass().getMethod("chInstallPackage", new Class[] { Uri.class, IPackageInstallObserver2.class, int.class, String.class, int.class });

            installPackageMethod.invoke(pm, new Object[] { packageURI, observer, flags, installerPackageName, userId });

            return true;
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "pmChInstallPackageSDK28 method not found: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.d(TAG, "pmChInstallPackageSDK28 InvocationTargetException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.d(TAG, "pmChInstallPackageSDK28 IllegalAccessException: " + e.getMessage());
        }
        Log.d(TAG, "pmChInstallPackageSDK28 name=" + installerPackageName + ", path=" + packageURI.getPath() + ", failed!");
        return false;
    }

    /**
     * Runtime.exec runs the command without a shell and splits it on whitespace, so a path
     * containing spaces becomes several arguments. The result is true only for exit code 0, and
     * the process is destroyed in finally.
     */
    public boolean execCmd(String cmd) {
        boolean result = false;
        Process p = null;
        try {
            Log.d(TAG, "execCmd cmd=" + cmd);
            p = Runtime.getRuntime().exec(cmd);
            // Blocks the calling thread until the command exits.
            int value = p.waitFor();
            if (value == 0) {
                result = true;
            } else if (value == 1) {
                result = false;
            } else {
                result = false;
            }
            Log.d(TAG, "execCmd cmd=" + cmd + ", result=" + result);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (p != null) {
                    p.destroy();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Log.d(TAG, "execCmd cmd=" + cmd + (result ? ", success!" : ", failed!"));
        return result;
    }

    /**
     * Takes the software version up to its first '-' and matches it against model substrings in a
     * fixed order, where the first match wins and sets chip_type and sometimes SilentInstallMode.
     * Example: "ZLS82Gi-..." gives 848 and mode 2. An unmatched string, or the empty string left
     * when TVManager is not initialised, gives 0, which routes to the XML keep-running file.
     */
    private int get_chiptype() {
        TVManager tvManager = TVManager.getInstance(mContext);
        String sysinfo = "";
        int endindex = -1;
        try {
            sysinfo = tvManager.getMiscManager().getSWVersion();
            endindex = sysinfo.indexOf("-");
            if (endindex >= 0) {
                sysinfo = sysinfo.substring(0, endindex);
            }
        } catch (TVManagerNotInitException e1) {
            e1.printStackTrace();
        }
        Log.i(TAG, "sysinfo=" + sysinfo);

        if (sysinfo.indexOf("ZLM61Hi") >= 0) {
            chip_type = 5507;
        } else if (sysinfo.indexOf("ZLS58Gi") >= 0) {
            chip_type = 638;
        } else if (sysinfo.indexOf("ZLS59GiD") >= 0) {
            chip_type = 628;
        } else if (sysinfo.indexOf("ZLM60Hi") >= 0) {
            chip_type = 5508;
        } else if (sysinfo.indexOf("ZLM50Hi") >= 0) {
            chip_type = 5327;
        } else if (sysinfo.indexOf("ZLH74Gi") >= 0) {
            Log.i(TAG, "chip_type=551");
            chip_type = 551;
        } else if (sysinfo.indexOf("ZLH85Gi") >= 0) {
            chip_type = 553;
        } else if (sysinfo.indexOf("ZLS82Gi") >= 0) {
            chip_type = 848;
            SilentInstallMode = 2;
        } else if (sysinfo.indexOf("ZLH96Gi") >= 0 || sysinfo.indexOf("XCH96B") >= 0) {
            chip_type = 351;
            SilentInstallMode = 2;
        } else if (sysinfo.indexOf("ZLM97Gi") >= 0 || sysinfo.indexOf("ZLM104Gi") >= 0) {
            chip_type = 9632;
            SilentInstallMode = 2;
        } else if (sysinfo.indexOf("ZH99B") >= 0 || sysinfo.indexOf("ZH111B") >= 0) {
            chip_type = 560;
            SilentInstallMode = 2;
        } else if (sysinfo.indexOf("XCM105") >= 0) {
            chip_type = 9255;
            SilentInstallMode = 2;
        }  else if (sysinfo.indexOf("ZLM98Gi") >= 0) {
            chip_type = 9652;
            SilentInstallMode = 2;
        } else if (sysinfo.indexOf("XCH108B") >= 0) {
            chip_type = 352;
            SilentInstallMode = 2;
        } else if (sysinfo.indexOf("ZA107") >= 0) {
            chip_type = 982;
            SilentInstallMode = 3;
        } else {
            chip_type = 0;
        }

        Log.i(TAG, "chip_type=" + chip_type);
        return chip_type;
    }
}

/*
 * Packs the app's log, preference or database files into a timestamped zip on external storage and
 * hands it to a share chooser. sendTEMobileLog drives the flow: it copies tombstones into the log
 * directory, collects paths with findLogFile and reserves an archive name with getZIPfile. It then
 * runs zipMultiFile on a background AsyncTask, and on success passes the archive to
 * sendMailByIntent. The static isInZip flag is shared between the caller and that task; it turns
 * away a second request while an archive is being built. The rest are stream-closing, copy and
 * recursive-delete helpers.
 */
package com.huawei.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.huawei.app.application.BaseActivity;
import com.huawei.common.EventHandler;
import com.huawei.common.LogUI;
import com.huawei.utils.ZipUtil;
import com.icbc.esx.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil
{
    /**
     * Lazily created instance returned by getIns; it is the only holder of the mToast field.
     */
    private static FileUtil ins;
    /**
     * Set to true by MyAsynTask when zipping starts and back to false in onPostExecute;
     * sendTEMobileLog reads it to refuse a second report.
     */
    private static boolean isInZip = false;
    /**
     * These two paths are relative to the app files directory; the leading ".." steps up to its
     * parent, where the preference and database folders sit.
     */
    public static final String CONFIG_FILE = "/../shared_prefs/";
    public static final String DATA_BASE_DIR = "/../databases/";
    public static final String FILE_DIR_BACK = "..";
    /**
     * Same pattern as the literal used in getZIPfile to find earlier archives; the underscore is
     * followed by "+", so repeated underscores also match.
     */
    public static final String LOG_FILE_REG = "烟台大数据_+[0-9]+.zip";
    public static final String SIPCONFIG_FILE_DIR = "config";
    /**
     * Type codes accepted by findLogFile to choose which directory to gather.
     */
    public static final int LOG_FILE_TYPE = 1;
    public static final int CONFIG_FILE_TYPE = 3;
    public static final int DATABASE_FILE_TYPE = 2;
    public static final String ZIP_TITLE = "烟台大数据_";
    public static final String ZIP_END = ".zip";
    public static final String ABOUT_HTML_NAME = "en-us_topic_0005507084.html";
    public static final String ANNO_PATH = "/AnnoRes/";
    public static final String ANNO_ZIP_NAME = "AnnoRes.zip";
    public static final String ECS_LOG_FILENAME = "ECS.txt";
    public  static final String SDCARD_FILE_ROOT = "/icbcesx";
    public  static final String TEMOBILE_LOG_DIR = "/log/";
    public  static final String TEMOBILE_TEMP_DIR = "/temp/";
    public static final String TE_PRIVACY_STATEMENT = "User_Privacy_Statement.htm";
    public static final String TE_PRIVACY_STATEMENT_EN = "User_Privacy_Statement_en.htm";

    /**
     * Created on first use from the calling activity and reused for later toasts.
     */
    private ToastHelp mToast;

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static FileUtil getIns()
    {
        if(ins==null)
        {
            ins=new FileUtil();
        }
        return ins;
    }

    /**
     * Writes every regular file in logpathArray into one zip at zippath, with Adler32 checksumming
     * on the raw output. Returns true only if the whole loop runs without an IOException. Paths
     * that are not regular files, including directories and missing files, are skipped silently.
     */
    public static boolean zipMultiFile(String[] logpathArray, String zippath) {
        boolean isZiped = false;

        String base = "";
        FileOutputStream out = null;
        CheckedOutputStream cos = null;
        ZipOutputStream zos = null;
        BufferedOutputStream bo = null;
        FileInputStream in = null;
        BufferedInputStream bi = null;
        try {

            out = new FileOutputStream(zippath);
            cos = new CheckedOutputStream(out, new Adler32());
            zos = new ZipOutputStream(cos);

            bo = new BufferedOutputStream(zos);

            // A fresh input stream is opened for each path; the streams from the previous path
            // were closed at the end of the last pass.
            for (int i = 0; i < logpathArray.length; i++) {
                File check = new File(logpathArray[i]);

                if (check.isFile()) {
                    in = new FileInputStream(logpathArray[i]);
                    bi = new BufferedInputStream(in);
                    base = logpathArray[i];
                } else {

                    continue;
                }
                ZipEntry entry = null;
                // The entry name is the full path string as given, so the archive mirrors absolute
                // paths rather than bare file names.
                entry = new ZipEntry(base);
                zos.putNextEntry(entry);

                int count;
                // Bytes go through bo, a buffer wrapped around zos, so they reach the current
                // entry only once that buffer is flushed.
                while ((count = bi.read()) != -1) {
                    bo.write(count);
                }
                closeInputStream(bi);
                closeInputStream(in);
                // This flush must happen before the next putNextEntry; otherwise bytes still held
                // in bo would be written into the following entry.
                bo.flush();
            }
            // Reached only after all entries are written; an exception jumps past this, so the
            // method returns false.
            isZiped = true;
        }
        catch (FileNotFoundException e){
            LogUI.e("zip error.");
        }
        catch (IOException e) {
            LogUI.e("zip error.");
        }

        finally {
            closeInputStream(bi);
            closeInputStream(in);
            // Closing the outermost buffer first flushes it and closes the ZipOutputStream beneath
            // it, which writes the zip's central directory. Later closes of the inner streams act
            // on streams already closed.
            closeOutputStream(bo);
            closeOutputStream(zos);
            closeOutputStream(cos);
            closeOutputStream(out);

        }

        return isZiped;
    }

    /**
     * Null-tolerant close: it logs an IOException instead of throwing, so it can be called from
     * finally blocks.
     */
    public static void closeOutputStream(OutputStream os) {
        if (os != null)
            try {

                os.close();
            }
            catch (IOException i) {
                LogUI.i("closeOutputString()...Exception->exp");
            }
    }

    public static void closeInputStream(InputStream is) {
        if (is != null)
            try {

                is.close();
            }
            catch (IOException i) {
                LogUI.i("closeInputStream()...Exception->exp");
            }
    }

    /**
     * Reader overload of the same null-tolerant close.
     */
    public static void closeInputStream(Reader reader) {
        if (reader != null)
            try {

                reader.close();
            }
            catch (IOException i) {
                LogUI.i("closeOutputString()...Exception->exp");
            }
    }

    /**
     * Builds the list of file paths to archive for the given type code. It lists one directory
     * under the canonical files directory and, for logs only, adds system trace files and today's
     * diagnostic files.
     */
    public static String[] findLogFile(Context context, int type) {
        String dir = "";
        String path = "";
        path = ZipUtil.getCanonicalPath(context.getFilesDir());
        if (type == LOG_FILE_TYPE)
            dir = path + "/log/";
        else if (type == CONFIG_FILE_TYPE)
            dir = path + "/../shared_prefs/";
        else if (type == DATABASE_FILE_TYPE) {
            dir = path + "/../databases/";
        }
        File f = new File(dir);
        // Holds path strings; every path added is either canonical or absolute.
        ArrayList files = new ArrayList(10);
        boolean isDirExist = (f.exists()) && (f.isDirectory());

        if (isDirExist) {
            // Only the top level is listed; subdirectory paths are added too, but zipMultiFile
            // later skips them because they are not regular files.
            File[] tempfiles = f.listFiles();
            if (tempfiles != null) {
                for (int i = 0; i < tempfiles.length; i++) {
                    files.add(ZipUtil.getCanonicalPath(tempfiles[i]));
                }
            }
        }

        // Extra sources that apply to log reports only; each is added only if it exists at that
        // moment.
        if (type == LOG_FILE_TYPE)
        {
            File sysAnrTxt = new File("/data/anr/traces_com.huawei.eSpaceHD.txt");
            if (sysAnrTxt.exists())
                files.add(sysAnrTxt.getAbsolutePath());
            sysAnrTxt = new File("/data/anr/traces.txt");
            if (sysAnrTxt.exists()) {
                files.add(sysAnrTxt.getAbsolutePath());
            }

            // The file name comes from AppUtil.createFileDay(), so only the android log for the
            // current day is picked up.
            String androidLogPath = "/data/data/com.yantai.esx/files/log/android_log/" + AppUtil.createFileDay() + ".txt";
            File androidLog = new File(androidLogPath);
            if (androidLog.exists()) {
                files.add(androidLogPath);
            }



            File sdcardLogPath = new File("/sdcard/icbcesx/blockcanary/");
            if (sdcardLogPath.exists() && sdcardLogPath.isDirectory())
            {
                File[] tempfiles = sdcardLogPath.listFiles();
                if (tempfiles != null)
                    for (int i = 0; i < tempfiles.length; i++)
                        if (tempfiles[i] != null && tempfiles[i].getName() != null && tempfiles[i].getName().contains(getFileDay())) {
                            files.add(ZipUtil.getCanonicalPath(tempfiles[i]));
                        }
            }
        }

        // Converts to a String array; when nothing is found the result is an empty array of length
        // 0.
        String[] result = new String[files.size()];
        files.toArray(result);
        return result;
        
    }

    /**
     * Formats the current time as yyyy-MM-dd in the default locale, for matching date-stamped file
     * names.
     */
    private static String getFileDay() {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        String day=simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return day;
    }

    /**
     * Chooses the target archive File under <external storage>/icbcesx/log/ and removes earlier
     * archives there first. The file itself is not created. Returns null when storage is not
     * mounted, when an existing file of the same name cannot be deleted, or on a
     * SecurityException.
     */
    public static File getZIPfile() {
        String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
            String dic = ZipUtil.getCanonicalPath(Environment.getExternalStorageDirectory()) + SDCARD_FILE_ROOT + TEMOBILE_LOG_DIR;

            File tempfile = new File(dic);
            // mkdirs runs only when the directory is missing; a failure is only logged, and the
            // following listFiles then yields null, so the cleanup is skipped.
            if (!tempfile.exists() && !tempfile.mkdirs()) {
                LogUI.d("directory already exists");
            }
            File installdir = new File(dic);

            File[] files = installdir.listFiles();
            if (files != null) {
                // An old archive is deleted only if its name matches the pattern and is exactly 30
                // characters long; failed deletions are logged and do not stop the method.
                for (int i = files.length - 1; i >= 0; i--) {
                    String name = files[i].getName();
                    if (name.matches("烟台大数据_+[0-9]+.zip")

                            && name.length() == 30 && !files[i].delete()) {
                        LogUI.d(name + " delete failed!");
                    }
                }

            }

            // A timestamp down to milliseconds (17 digits) makes each new archive name distinct
            // from earlier ones.
            String time = DateUtil.formDate(Calendar.getInstance().getTime(), "yyyyMMddHHmmssSSS");

            String filename = "烟台大数据_" + time + ".zip";
            File zipName = new File(dic, filename);
            try {
                // Clears any leftover file with the same name so the zip starts empty; if that
                // delete fails the caller gets null.
                if (zipName.exists()) {
                    boolean ret = zipName.delete();
                    if (!ret) {
                        LogUI.w("getZIPfile() oldzipfile:" + ZipUtil.getCanonicalPath(zipName) + " delete failed");
                        return null;
                    }
                }
                return zipName;
            } catch (SecurityException e) {
                LogUI.e("zip error.");
                return null;
            }
        }


        return null;
    }

    /**
     * Recursively copies the contents of oldPath into newPath, creating newPath if needed and
     * overwriting same-named files. Failures are logged, not thrown. An exception stops the rest
     * of this level's copy.
     */
    private static void copyFolder(String oldPath, String newPath)
    {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            File newFile = new File(newPath);
            // exists() is checked first, so mkdirs runs only when the target is missing.
            boolean ret = (newFile.exists()) || (newFile.mkdirs());
            if (!ret)
            {
                LogUI.e("Make Dirs Failed");
                return;
            }
            File oldFile = new File(oldPath);
            String[] files = oldFile.list();
            // list() returns null when oldPath is missing or not a readable directory; nothing is
            // copied in that case.
            if (files == null)
            {
                LogUI.d("file[" + oldPath + "] is null.");
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File temp;
                // Avoids a doubled separator when oldPath already ends with one.
                if (oldPath.endsWith(File.separator))
                {
                    temp = new File(oldPath + files[i]);
                }else
                {
                    temp = new File(oldPath + File.separator + files[i]);
                }
                if (temp.isFile()) {
                    input = new FileInputStream(temp);
                    // Each file keeps its name and is placed directly under newPath.
                    output = new FileOutputStream(newPath + "/" + temp.getName().toString());
                    byte[] bufCache = new byte[5120];

                    for (int len = input.read(bufCache); len != -1; len = input.read(bufCache))
                    {
                        output.write(bufCache, 0, len);
                    }
                    output.flush();
                    // Closed per file so no handle stays open across iterations; the finally block
                    // only covers streams left open by an exception.
                    output.close();
                    input.close();
                }
                if (temp.isDirectory())
                {
                    // Subdirectories recurse with matching child paths on both sides, so the tree
                    // shape is preserved.
                    copyFolder(oldPath + "/" + files[i], newPath + "/" + files[i]);
                }
            }
        } catch (FileNotFoundException e) {
            LogUI.e("zip error.");
        } catch (IOException e) {
            LogUI.e("zip error.");
        } finally {
            closeOutputStream(output);
            closeInputStream(input);
        }
    }

    /**
     * Copies oldPath byte for byte to newPath, overwriting it. The source file is left in place.
     * Returns false if the source does not exist or an I/O error occurs.
     */
    public static boolean moveFile(String oldPath, String newPath)
    {
        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return false;
        }
        // 2 MB read buffer (2 × 1024 × 1024 bytes).
        int length = 2097152;
        byte[] buffer = new byte[length];
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(oldPath);
            out = new FileOutputStream(newPath);
            int temp;
            while (true) {
                temp = in.read(buffer);
                if (-1 == temp) {
                    break;
                }
                out.write(buffer, 0, temp);
            }
            out.flush();
        } catch (FileNotFoundException e) {
            LogUI.e("zip error.");
            return false;
        } catch (IOException e) {
            LogUI.e("zip error.");
            return false;
        } finally {
            closeIOStream(in);
            closeOutputStream(out);
        }
        return true;
    }

    /**
     * Starts a fault report for the given type code. It must run on the UI thread, because it
     * shows dialogs and starts the AsyncTask. Each early exit shows a message and leaves isInZip
     * unchanged.
     */
    public void sendTEMobileLog(final BaseActivity activity, final int fileType)
    {
        // Rejects the request while a previous archive is still being built.
        if (isInZip) {
            if (mToast == null) {
                mToast = new ToastHelp(activity);
            }
            mToast.setText(activity.getString(R.string.err_report_isziping));
            mToast.showToast(2000);
            return;
        }
        LogUI.i("send Fault Report.");

        String tombstonesPath = "/data/tombstones";
        String androidPath = "/data/data/com.yantai.esx/files/log";
        // Tombstones are copied before findLogFile runs, so the log listing can include them.
        copyFolder(tombstonesPath, androidPath);

        final String[] logpathArray = findLogFile(activity, fileType);


        if (logpathArray == null) {
            activity.showAlertDialog(activity.getString(R.string.err_report), activity.getString(R.string.err_report_no_log), activity.getString(R.string.ok), null, null, null,
                    null);
            return;
        }

        // A null result covers unmounted storage and failed deletion; both are reported with the
        // no-SD-card message.
        File zipPathFile = getZIPfile();
        if (zipPathFile == null) {
            if (mToast == null) {
                mToast = new ToastHelp(activity);
            }
            mToast.setText(activity.getString(R.string.err_report_zip_false) + " ," + activity.getString(R.string.no_sdcard));


            mToast.showToast(2000);
            return;
        }

        String zippath = ZipUtil.getCanonicalPath(zipPathFile);

        activity.showProgressDialog(activity.getString(R.string.err_report_isziping));

        LogPaths logPath = new LogPaths();
        logPath.logpathArray = logpathArray;
        logPath.zippath = zippath;
        logPath.zipPathFile = zipPathFile;

        // The progress dialog shown just before this is dismissed by the task's onPostExecute.
        new MyAsynTask(activity).execute(logPath);

    }

    /**
     * Bundles the three values so they can travel as the single AsyncTask parameter.
     */
    private static class LogPaths {
        private File zipPathFile;
        private String zippath;
        private String[] logpathArray;

        public String toString() {
            return "LogPaths [logpathArray=" + Arrays.toString(logpathArray) + ", zippath=" + zippath + ", zipPathFile=" + zipPathFile + "]";
        }
    }

    /**
     * Runs zipMultiFile off the UI thread. It then reports the outcome on the UI thread using the
     * activity passed in.
     */
    private static class MyAsynTask extends AsyncTask<LogPaths, String, Boolean> {
        private BaseActivity context;
        private File zipfile;

        MyAsynTask(BaseActivity context) {
            this.context = context;
        }

        protected Boolean doInBackground(FileUtil.LogPaths[] params) {
            // The flag is raised only once the background work begins, and it stays set until
            // onPostExecute clears it.
            FileUtil.isInZip = true;
            this.zipfile = params[0].zipPathFile;
            return Boolean.valueOf(FileUtil.zipMultiFile(params[0].logpathArray, params[0].zippath));
        }

        /**
         * Runs on the UI thread. It shares the archive on success, shows an alert on failure, and
         * always clears isInZip so a later report is allowed.
         */
        protected void onPostExecute(Boolean result) {
            this.context.dismissProgressDialog();
            if ((result != null) && (this.zipfile != null)) {
                if (result.booleanValue())
                {
                    FileUtil.sendMailByIntent(this.zipfile, this.context);
                }else
                {
                    this.context.showAlertDialog(this.context.getString(R.string.err_report), this.context.getString(R.string.err_report_zip_false),
                            this.context.getString(R.string.ok), null, null, null, null);
                }
            }
            FileUtil.isInZip = false;
        }
    }



    /**
     * Opens a share chooser with the archive attached as a stream.
     */
    private static void sendMailByIntent(File file, Context context) {
        final String[] recipient = {"e视讯Log"};
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = null;
        // On API 24 and above, a content URI from the FileProvider authority is used; older
        // versions get a plain file URI.
        if(Build.VERSION.SDK_INT> 23)
        {
            uri =  FileProvider.getUriForFile(context, "com.yantai.esx.fileprovider", file);
        }else
        {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        // The recipient array is placed in EXTRA_SUBJECT, so the string shows as the subject.
        intent.putExtra(Intent.EXTRA_SUBJECT, recipient);
        intent.setType("text/csv");
        context.startActivity(Intent.createChooser(intent,context.getResources().getString(R.string.app_name)));
        EventHandler.getApplicationHandler().doNextEvent();
    }

    /**
     * Deletes the tree at path if it exists; deleteFiles acts only on directories, so a plain file
     * path is left untouched.
     */
    public synchronized static void deletFileByPath(String path){
        File file = new File(path);
        if (file.exists()) {
            deleteFiles(file);
        }
    }

    /**
     * Depth-first delete: files inside are removed, subdirectories recurse, then the now-empty
     * directory itself is deleted. Any failure is logged and the walk continues. It is
     * synchronized on the class together with deletFileByPath.
     */
    public synchronized static void deleteFiles(File file) {
        if (null == file || !file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    boolean ret = files[i].delete();
                    if (!ret) {
                        LogUI.d(files[i].getName() + " delete failed!");
                    }
                } else if (files[i].isDirectory()) {
                    deleteFiles(files[i]);
                }
            }
        }
        // Works only if every child was removed above; otherwise this delete fails and is logged.
        boolean ret = file.delete();
        if (!ret) {
            LogUI.d(file.getName() + " delete failed!");
        }
    }

    /**
     * Null-tolerant close for any Closeable, used by moveFile for its input stream.
     */
    public static void closeIOStream(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                LogUI.e("zip error.");
            }
        }
    }

}

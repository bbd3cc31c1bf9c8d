/*
 * Lets the user walk the external storage tree and pick one file, either a document to share or
 * certificate files. open lists a folder into the adapter with folders first and, in certificate
 * mode, only folders and CER or PEM items; onItemClick either goes into a folder or acts on the
 * chosen file. Share mode passes the path to HomeActivity and closes. Certificate mode copies the
 * file into the app's files directory under a fixed name and returns the original file name with
 * RESULT_CHOSEN. The device certificate takes two picks, kept across clicks in deviceCertificate,
 * and then a password dialog.
 */
package com.huawei.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.adapter.FileBrowserAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.packagegroup.FileItem;
import com.huawei.common.LogUI;
import com.icbc.esx.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Browses the device's files to pick a document to share in a call (type 3) or a TLS certificate
 * (type 4: "which" 1 is the root certificate, 2 the device certificate followed by its key).
 * A chosen certificate is copied into the app's files and returned with result code 2.
 */
public class FileBrowserActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Value of the "type" extra for sharing a document. Any other value than this and
     * TYPE_CERTIFICATE lists every file unfiltered, but a click still takes the certificate path.
     */
    public static final int TYPE_SHARE = 3;

    public static final int TYPE_CERTIFICATE = 4;

    /**
     * Set on every successful certificate pick; leaving with back sets no result, so the caller
     * gets the platform's RESULT_CANCELED.
     */
    public static final int RESULT_CHOSEN = 2;

    /** Bundled root certificate, copied by createCAFile. */
    private static final String ASSET_ROOT_CERTIFICATE = "root_cert.pem";

    /**
     * Read once from the "type" extra in onCreate, defaulting to TYPE_CERTIFICATE.
     */
    private int type;

    /**
     * From the "which" extra, default 1; only 2 starts the two-step device certificate flow, and
     * every other value copies a single file as other_cert.
     */
    private int which;

    /**
     * The folder listed now; onBackPressed compares it with rootDir to decide between going up and
     * leaving.
     */
    private File currentDir;

    private File rootDir;

    private FileBrowserAdapter adapter;

    private TextView titleText;

    private TextView pathText;

    /** The device certificate, chosen before its key. */
    private File deviceCertificate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_activity);
        type = getIntent().getIntExtra("type", TYPE_CERTIFICATE);
        which = getIntent().getIntExtra("which", 1);
        titleText = (TextView) findViewById(R.id.file_browser_title);
        pathText = (TextView) findViewById(R.id.file_browser_path);
        findViewById(R.id.file_browser_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        adapter = new FileBrowserAdapter(getLayoutInflater());
        ListView list = (ListView) findViewById(R.id.file_browser_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // showTitle depends only on type, which and deviceCertificate, all known at this point.
        showTitle();
        // Navigation starts at the external storage root, which is also where back stops climbing.
        rootDir = Environment.getExternalStorageDirectory();
        open(rootDir);
    }

    public int getType()
    {
        return type;
    }

    private void showTitle()
    {
        if (TYPE_SHARE == type)
        {
            titleText.setText(R.string.file_browser_choose_doc);
        }
        else if (2 == which)
        {
            titleText.setText(null == deviceCertificate ? R.string.file_browser_choose_device_cert
                    : R.string.file_browser_choose_device_key);
        }
        else
        {
            titleText.setText(R.string.file_browser_choose_root_cert);
        }
    }

    private void open(File dir)
    {
        currentDir = dir;
        pathText.setText(dir.getPath());
        adapter.clear();
        // listFiles gives null for a folder that cannot be read; the list then stays empty, but is
        // still notified so the old rows disappear.
        File[] files = dir.listFiles();
        if (null != files)
        {
            List<File> sorted = new ArrayList<File>(Arrays.asList(files));
            // Folders sort before files, then names compare ignoring case: "docs", "B.pem",
            // "a.cer" become docs, a.cer, B.pem.
            java.util.Collections.sort(sorted, new Comparator<File>()
            {
                @Override
                public int compare(File a, File b)
                {
                    if (a.isDirectory() != b.isDirectory())
                    {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : sorted)
            {
                FileItem item = new FileItem(file);
                // Hidden entries are always skipped; in certificate mode folders are kept so the
                // user can still walk down to a certificate.
                if (file.isHidden() || (TYPE_CERTIFICATE == type && !isCertificate(item)
                        && FileItem.Type.DIR != item.getType()))
                {
                    continue;
                }
                // Rows are added without notifying, and the single notifyDataSetChanged after the
                // loop redraws the list once.
                adapter.addWithoutNotify(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Used only to filter the listing; onItemClick does not check the type again.
     */
    private static boolean isCertificate(FileItem item)
    {
        return FileItem.Type.CER == item.getType() || FileItem.Type.PEM == item.getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null item means there is nothing to act on, so the click is ignored.
        FileItem item = (FileItem) adapter.getItem(position);
        if (null == item)
        {
            return;
        }
        if (FileItem.Type.DIR == item.getType())
        {
            open(item.getFile());
            return;
        }
        if (TYPE_SHARE == type)
        {
            LogUI.i("share document " + item.getName());
            // The path goes to HomeActivity as a StringBuffer in message 1004, and the screen
            // closes without setting a result.
            HomeActivity.sendHandlerMessage(1004, new StringBuffer(item.getFile().getPath()));
            finish();
            return;
        }
        // The device certificate and its key come from two separate clicks, so
        // chooseDeviceCertificate keeps the state between them.
        if (2 == which)
        {
            chooseDeviceCertificate(item.getFile());
            return;
        }
        String name = item.getName();
        // The target name depends only on the extension: "Root.CER" becomes files/other_cert.cer
        // and anything else other_cert.pem. FileOutputStream overwrites any earlier copy with the
        // same name.
        String dest = getFilesDir().getPath() + "/other_cert" + extension(name);
        if (!copyFile(item.getFile().getPath(), dest))
        {
            Toast.makeText(this, R.string.file_browser_copy_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // The caller gets the original file name, not the path of the copy.
        data.putExtra("FileName", name);
        setResult(RESULT_CHOSEN, data);
        finish();
    }

    /**
     * The device certificate is chosen first, then its key, then the key's password is asked.
     */
    private void chooseDeviceCertificate(final File file)
    {
        // The first call stores the certificate and retitles the screen for the key.
        // deviceCertificate is never reset here, so every later pick on this screen, even after
        // cancelling the dialog, is taken as the key.
        if (null == deviceCertificate)
        {
            deviceCertificate = file;
            showTitle();
            return;
        }
        // The key password is typed in masked.
        final EditText pswEdit = new EditText(this);
        pswEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle(R.string.file_browser_key_password).setView(pswEdit)
                .setPositiveButton(R.string.file_browser_ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The key file is named after the certificate's extension, not its own:
                        // "dev.cer" with "dev.key" gives other_server_cert.cer and
                        // other_server_cert_key.cer.
                        String dir = getFilesDir().getPath();
                        String certName = deviceCertificate.getName();
                        // Short-circuit order: if the certificate copy fails, the key is not
                        // copied. If only the key copy fails, the copied certificate stays, and
                        // the browser remains open with both choices kept.
                        if (!copyFile(deviceCertificate.getPath(), dir + "/other_server_cert" + extension(certName))
                                || !copyFile(file.getPath(), dir + "/other_server_cert_key" + extension(certName)))
                        {
                            Toast.makeText(FileBrowserActivity.this, R.string.file_browser_copy_failed,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("DeviceFileName", certName);
                        // The password goes back as typed, possibly empty, together with the
                        // certificate's original name.
                        data.putExtra("KeyPsw", pswEdit.getText().toString());
                        setResult(RESULT_CHOSEN, data);
                        finish();
                    }
                }).setNegativeButton(R.string.file_browser_cancel, null).show();
    }

    private static String extension(String name)
    {
        // Only a ".cer" ending, in any case, gives ".cer"; every other name, ".key" included,
        // gives ".pem". Locale.ENGLISH keeps the lowercasing independent of the device language.
        return name.toLowerCase(java.util.Locale.ENGLISH).endsWith(".cer") ? ".cer" : ".pem";
    }

    @Override
    public void onBackPressed()
    {
        // Back goes up one folder until rootDir, or a folder without a parent, is reached; only
        // then does it leave the screen.
        if (null != currentDir && !currentDir.equals(rootDir) && null != currentDir.getParentFile())
        {
            open(currentDir.getParentFile());
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void clearData()
    {
    }

    /**
     * Copies a file; false when it could not be copied.
     */
    public static boolean copyFile(String src, String dest)
    {
        try
        {
            // A missing or unreadable source fails here with an IOException. Once the stream is
            // open, copyAssetsFile closes it.
            return copyAssetsFile(new FileInputStream(src), dest);
        }
        catch (IOException e)
        {
            LogUI.e("copyFile failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Writes the stream to the file and closes the stream; false when it could not be written.
     */
    public static boolean copyAssetsFile(InputStream in, String dest)
    {
        OutputStream out = null;
        try
        {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read signals the end with -1.
            while ((len = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, len);
            }
            // The finally block still runs after this return; closeQuietly only logs close errors,
            // so they do not change the result.
            return true;
        }
        catch (IOException e)
        {
            LogUI.e("copy to " + dest + " failed: " + e.getMessage());
            return false;
        }
        finally
        {
            // Both streams are closed on every path; when the output could not be opened, out is
            // still null and is skipped.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Writes the bundled root certificate to the path.
     */
    public static boolean createCAFile(String path, Context context)
    {
        try
        {
            // A missing asset makes open throw an IOException, which is caught below.
            return copyAssetsFile(context.getAssets().open(ASSET_ROOT_CERTIFICATE), path);
        }
        catch (IOException e)
        {
            LogUI.e("the bundled root certificate is missing.");
            return false;
        }
    }

    /**
     * Ignores null and only logs a failed close, so cleanup in finally never throws.
     */
    private static void closeQuietly(java.io.Closeable closeable)
    {
        if (null == closeable)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch (IOException e)
        {
            LogUI.e("close failed.");
        }
    }
}

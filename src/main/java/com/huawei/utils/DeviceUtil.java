/*
 * A lazily created singleton that reads CPU facts from sysfs and caches them: the maximum
 * frequency of cpu0, scaled down by 1024 twice, and the count of cpuN directories. init fills both
 * caches once. Either getter also computes and caches its value on first use, because any value
 * above zero is returned without reading the file system again. Read errors are logged and
 * replaced by defaults, never thrown.
 */
package com.huawei.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class DeviceUtil
{
    private static final String TAG = "DeviceUtil";
    
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DeviceUtil instance = null;
    
    private boolean init = false;
    
    /**
     * -1 marks a value that has not been computed yet. Once a getter has run, the value stays
     * positive, including the fallback defaults.
     */
    private float cpuMaxHz = -1f;
    
    private int numCores = -1;
    
    private DeviceUtil()
    {
        
    }
    
    public static DeviceUtil getInstance()
    {
        if (instance == null)
        {
            instance = new DeviceUtil();
        }
        return instance;
    }
    
    public void init()
    {
        if (init)
        {
            return;
        }
        cpuMaxHz = getMaxCpuFreq();
        numCores = getNumCores();
        init = true;
    }
    
    public float getMaxCpuFreq()
    {
        if (cpuMaxHz > 0)
        {
            return cpuMaxHz;
        }
        // This default makes the division below give 1 when the file cannot be read.
        cpuMaxHz = 1024 * 1024;
        FileReader filereader = null;
        BufferedReader bufferedreader = null;
        try
        {
            filereader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            bufferedreader = new BufferedReader(filereader);
            String str = bufferedreader.readLine();
            cpuMaxHz = Integer.parseInt(str.trim());
        }
        catch (FileNotFoundException e)
        {
            Log.d(TAG, "getMaxCpuFreq error.");
        }
        catch (IOException e)
        {
            Log.d(TAG, "getMaxCpuFreq error.");
        }
        finally
        {
            closeFileReader(filereader);
            closeBufferedReader(bufferedreader);
        }
        // Float division; for example, a file value of 1800000 gives about 1.7166.
        cpuMaxHz = cpuMaxHz / 1024 / 1024;
        return cpuMaxHz;
    }
    
    public int getNumCores()
    {
        if (numCores > 0)
        {
            return numCores;
        }
        numCores = 1;
        try
        {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new FileFilter()
            {
                @Override
                public boolean accept(File pathname)
                {
                    // Check if filename is "cpu", followed by a single digit
                    // number
                    if (Pattern.matches("cpu[0-9]", pathname.getName()))
                    {
                        return true;
                    }
                    return false;
                    
                }
            });
            
            // Return the number of cores (virtual CPU devices)
            if (files == null)
            {
                // A null listing keeps the default of 1, which is then cached like a real count.
                return numCores;
            }
            numCores = files.length;
        }
        catch (Exception e)
        {
            Log.d(TAG, "getNumCores error.");
        }
        return numCores;
    }
    
    private void closeBufferedReader(BufferedReader bfReader)
    {
        if (bfReader == null)
        {
            return;
        }
        try
        {
            bfReader.close();
        }
        catch (Exception ee)
        {
            Log.d(TAG, "closeInputStream error.");
        }
    }
    
    private void closeFileReader(FileReader is)
    {
        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (Exception e)
            {
                Log.d(TAG, "closeInputStream error.");
            }
        }
    }
}

/*
 * Answers static questions about the device: which display variant it has, which CPU instruction
 * set to use, how many CPU cores there are and which SDK level it runs. The CPU answers come from
 * reading /proc/cpuinfo and listing /sys/devices/system/cpu/.
 */
package com.huawei.utils;

import android.os.Build;

import com.huawei.common.LogSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public final class PlatformInfo
{
    
    /**
     * API level 11 is Android 3.0.
     */
    public static final int ANDROID_VER_3_0 = 11;
    
    private final static int SINGLE_CORES = 1;
    
    private PlatformInfo()
    {
        
    }
    
    public static CPUDISPLAY getCPUDisplay()
    {
        // Any Build.DISPLAY containing "S7-" maps to S7, and every other value maps to S10.
        if (Build.DISPLAY.contains("S7-"))
        {
            return CPUDISPLAY.S7;
        }
        else
        {
            return CPUDISPLAY.S10;
        }
    }
    
    /**
     * 获取CPU指令集
     */
    public static CPUInstruction getCPUInfo()
    {
        LogSDK.d("CPUINFO:" + Build.CPU_ABI);
        
        // Only an armeabi-v7a ABI with NEON reported gives CPU_V7; a v7a ABI without NEON, or any
        // other ABI, gives CPU_V6.
        if (Build.CPU_ABI.contains("armeabi-v7a")) // v7
        {
            if (isNeon()) // neon
            {
                return CPUInstruction.CPU_V7;
            }
            else
            {
                return CPUInstruction.CPU_V6;
            }
        }
        else
        { // v6
            return CPUInstruction.CPU_V6;
        }
        
    }
    
    /**
     * 判断是否支持neon指令集
     */
    private static boolean isNeon()
    {
        FileReader fileReader = null;
        BufferedReader bufReader = null;
        boolean isNeon = false;
        
        try
        {
            fileReader = new FileReader("/proc/cpuinfo");
            
            bufReader = new BufferedReader(fileReader, 1 * 1024);
            
            String line = null;
            
            while ((line = bufReader.readLine()) != null)
            {
                line = line.toLowerCase();
                // Lines are lowercased first, so a line such as "Features : half thumb neon"
                // matches; a read error keeps whatever was found before it.
                if (line.contains("neon") && line.contains("features"))
                {
                    isNeon = true;
                }
            }
        }
        catch (IOException e)
        {
            // 读取失败时沿用已得到的结果
        }
        finally
        {
            closeBufferedReader(bufReader);
            closeFileReader(fileReader);
        }
        
        LogSDK.d("CPU neon info " + isNeon);
        
        return isNeon;
    }
    
    public static void closeBufferedReader(BufferedReader bufferedReader)
    {
        if (bufferedReader == null)
        {
            return;
        }
        try
        {
            bufferedReader.close();
        }
        catch (IOException e)
        {
            
        }
    }
    
    private static void closeFileReader(final FileReader reader)
    {
        if (reader == null)
        {
            return;
        }
        try
        {
            reader.close();
        }
        catch (IOException e)
        {
            
        }
    }
    
    public static int getNumCores()
    {
        // Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter
        {
            @Override
            public boolean accept(File pathname)
            {
                // Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName()))
                {
                    LogSDK.d("filePath:" + ZipUtil.getCanonicalPath(pathname));
                    return true;
                }
                
                return false;
            }
        }
        
        try
        {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            
            // List all the files that match the filter
            File[] files = dir.listFiles(new CpuFilter());
            
            // listFiles returns null when the directory cannot be listed, and then one core is
            // assumed.
            if (null == files)
            {
                return SINGLE_CORES;
            }
            
            LogSDK.d("cpu count:" + files.length);
            
            // Return the number of cores (virtual CPU devices)
            return files.length;
        }
        catch (Exception e)
        {
            // Default to return 1 core
            return SINGLE_CORES;
        }
    }
    
    /**
     * True only when getNumCores returns 1, which also happens when the count falls back to the
     * default.
     */
    public static Boolean isSingleCore()
    {
        if (SINGLE_CORES == getNumCores())
        {
            return true;
        }
        return false;
    }
    
    public static int getAndroidVersion()
    {
        return Build.VERSION.SDK_INT;
    }
    
    public enum CPUDISPLAY
    {
        S10, S7
    }
    
    /**
     * 指令集类型
     */
    public static enum CPUInstruction
    {
        CPU_V7, CPU_V6
    }
    
}

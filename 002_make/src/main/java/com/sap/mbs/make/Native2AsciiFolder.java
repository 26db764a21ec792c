/*
 * Runs the native2ascii tool on each .properties entry directly inside a source folder, writing
 * each tool output to a file of the same name in a target folder. converseFolder lists the source,
 * skips other names and hands each file to ExecOutput.runCommand, which captures the tool's
 * console output into the target path. The first non-zero result stops the loop and becomes main's
 * exit code.
 */
package com.sap.mbs.make;

import java.io.File;

public class Native2AsciiFolder
{
    // static data
    private static final String TOOL            = "native2ascii";
    private static final String PROPERTY_SUFFIX = ".properties";

    public static void main(String args[])
    {
        if (args.length >= 2)
        {
           // take the parameters
           String src    = args[0];
           String target = args[1];

           // execute the process
           int result = converseFolder(src, target);
           if (result == 0)
           {
               System.out.println(new StringBuffer("Native2AsciiFolder finished with exit value=").append(result).toString());
           }
           else
           {
               System.out.println(new StringBuffer("ERROR: Native2AsciiFolder finished with exit value=").append(result).toString());
               System.exit(result);
           }
        }
        else
            displayUsage();
    }

    private static int converseFolder(String srcPath, String targetPath)
    {
        int result = 0;
        File srcDir    = new File(srcPath);
        File targetDir = new File(targetPath);
        String[] files = srcDir.list();

        // source is missing or not a directory
        if (files == null)
            return -1;

        for (int i = 0; i < files.length; i++)
        {
            String file = files[i];
            if (file.endsWith(PROPERTY_SUFFIX))
            {
                File src    = new File(srcDir,    file);
                File target = new File(targetDir, file);
                // result keeps the last value, so an empty folder or one without .properties files
                // yields 0, and -1 from runCommand means the tool could not start, its output
                // could not be written or the wait was interrupted.
                result = converseFile(src.getPath(), target.getPath());
                if (result != 0)
                    break;
            }
        }

        return result;
    }

    private static int converseFile(String src, String target)
    {
        return ExecOutput.runCommand(new String[] { TOOL, src }, target);
    }

    protected static void displayUsage()
    {
        System.out.println("java Native2AsciiFolder [src] [target]");
    }

}

package com.sap.mbs.make;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class ExecOutput
{

    // static data
    private static final int BUFFER_SIZE = 1024;

    public static void main(String args[])
    {
        if (args.length >= 2)
        {
           // take the parameters
           String[] cmdarray = new String[args.length - 1];
           // All arguments but the last form the command and its arguments, and the last one names
           // the output file. For example, "native2ascii a.properties out.txt" runs native2ascii
           // on a.properties and writes to out.txt.
           System.arraycopy(args, 0, cmdarray, 0, args.length - 1);
           String output     = args[args.length - 1];

           // execute the process
           int result = runCommand(cmdarray, output);
           if (result == 0)
           {
               System.out.println(new StringBuffer("ExecOuput finished with exit value=").append(result).toString());
           }
           else
           {
               System.out.println(new StringBuffer("ERROR: ExecOuput finished with exit value=").append(result).toString());
               System.exit(result);
           }
        }
        else
            displayUsage();
    }

    /**
     * Returns the exit value of the process, or -1 if starting it, copying its output or waiting
     * for it fails.
     */
    public static int runCommand(String[] cmdarray, String output)
    {
        int result = 0;
        try
        {
            // The error output goes to this program's, so the process never blocks on a full pipe.
            Process process = new ProcessBuilder(cmdarray).redirectError(ProcessBuilder.Redirect.INHERIT).start();

            if (result == 0)
            {
                // copy the console output of the process into the output file
                BufferedReader consoleReader  = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // FileWriter replaces any existing file at this path.
                PrintWriter    outputWriter   = new PrintWriter(new FileWriter(output));
                String line = null;

                // Lines are copied until the process closes its standard output. Each line is
                // rewritten with the platform line separator.
                while ((line = consoleReader.readLine()) != null)
                    outputWriter.println(line);

                outputWriter.close();
                consoleReader.close();
                result = process.waitFor();
            }
        }
        catch (IOException | InterruptedException ex)
        {
            ex.printStackTrace(System.err);
            result = -1;
        }

        return result;
    }

    protected static void displayUsage()
    {
        System.out.println("java ExecOutput command [arg1] [arg2] ... output");
    }

}

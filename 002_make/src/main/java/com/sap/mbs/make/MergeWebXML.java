/*
 * Inserts the lines of an include file into a web.xml right after its opening <web-app> line,
 * writing the result to a .tmp file beside it and then replacing the original. main passes the two
 * paths to merge, which streams both files line by line; any I/O failure ends the process with
 * exit code 1.
 */
package com.sap.mbs.make;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class MergeWebXML
{
    public static void main(String args[])
    {
        if (args.length >= 2)
        {
            String webxml = args[0];
            String webinc  = args[1];
            merge(webxml, webinc);
        }
        else
            displayUsage();
    }

    public static void merge(String webxml, String webinc)
    {
        try
        {
            // open files
            String webxml_tmp = new StringBuffer(webxml).append(".tmp").toString();
            BufferedReader wr_in1 = new BufferedReader(new FileReader(webxml));
            BufferedReader wr_in2 = new BufferedReader(new FileReader(webinc));
            PrintWriter wr_out = new PrintWriter(new FileWriter(webxml_tmp));

            // read first part of webxml and include the contents of webinc
            String line = null;
            while ((line = wr_in1.readLine()) != null)
            {
                wr_out.println(line);
                // Only a line whose trimmed text is exactly <web-app> matches, so a tag with
                // attributes such as <web-app version="..."> does not; then the whole web.xml is
                // copied here and the include ends up after its last line.
                if (line.trim().equals("<web-app>"))
                    break;
            }
            while ((line = wr_in2.readLine()) != null)
                wr_out.println(line);

            // read second part of webxml
            while ((line = wr_in1.readLine()) != null)
                wr_out.println(line);

            // close files
            wr_out.close();
            wr_in2.close();
            wr_in1.close();

            // rename webxml_tmp -> webxml
            File t = new File(webxml_tmp);
            File f = new File(webxml);
            // These steps run only after the writer is closed, so the renamed file holds every
            // merged line.
            f.delete();
            t.renameTo(f);
        }
        catch (IOException ex)
        {
            System.err.println(ex.getMessage());
            // a failed merge must stop the build that runs this tool
            System.exit(1);
        }
    }

    public static void displayUsage()
    {
        System.out.println("java MergeWebXML (web.xml) (webinc.xml)");
    }

}

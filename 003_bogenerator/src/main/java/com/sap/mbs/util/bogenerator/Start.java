/*
 * Command-line entry point that checks the arguments, parses the metadata XML and runs the chosen
 * generators. main requires exactly eight arguments and a known option; otherwise it prints a
 * message and the help text and returns. execute registers the user settings in the UserProperty
 * singleton before parsing, because both controllers read that singleton in their constructors.
 * With -a the BO generator runs before the sample generator, and both receive the same parsed
 * table.
 */
package com.sap.mbs.util.bogenerator;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

/**
 * Start the generating process.
 */
public class Start {
  /**
   * Values compared against args[0]: -a selects both generators, -b only the BOs, -s only the
   * sample application.
   */
  public static final String ALL_VAR = "-a";
  public static final String BO_VAR = "-b";
  public static final String SAMPLE_VAR = "-s";
/**
 * Parameters follow the command-line order; for example -a meRepMeta_noZ.XML ACME D:\temp MAM
 * com.sap.mbs.alm com.sap.mbs.alm.bo com.sap.mbs.alm.bo.impl maps to option, metaXml, author,
 * saveBaseDir, webAppliName, webAppliPackName, boInterfacePackName, boImplPackName.
 */
public static void execute(String option,
                           String metaXml, String author, String saveBaseDir,
                           String webAppliName, String webAppliPackName,
                           String boInterfacePackName, String boImplPackName) throws Exception {
    try {
      FileInputStream metaInput = new FileInputStream(metaXml);
      // Must precede the controller constructors below, which capture UserProperty.getInstance().
      UserProperty.buildInstance(author, saveBaseDir, webAppliName, webAppliPackName, boInterfacePackName, boImplPackName);
      XmlToObjTransformer transformer = new XmlToObjTransformer();
      Hashtable meta =
          transformer.createMetaDataFromFile(metaInput);
      // The stream is needed only for parsing; saveMetaXml later reads the file again from its
      // path.
      metaInput.close();
      if(option.equals(ALL_VAR) || option.equals(BO_VAR)) {
        BusinessObjectBuildController builder =
          new BusinessObjectBuildController();
        builder.execute(meta);
      }
      if(option.equals(ALL_VAR) || option.equals(SAMPLE_VAR)) {
        SampleBuildController builder =
          new SampleBuildController();
        builder.execute(meta);
        // Runs after sample generation, copying the metadata file with its id replaced.
        builder.saveMetaXml(new File(metaXml));
      }
    } catch (Exception e) {
      throw e;
    }
  }
  public static void print(String str) {
    System.out.println("" + str);
  }
  public static void main(String[] args) throws Exception {
    try {
      // Any other count, including zero, prints the help and returns without generating anything.
      if (args.length != 8) {
        Start.print("");
        Start.print("Message: args.length should be 8");
        Start.print("");
        Start.print(Start.getHelp());
        return;
      }
      String option = args[0];
      // Only the three option constants are accepted; anything else, including an option without
      // its dash, is rejected here before the meta file is opened.
      if (BO_VAR.equals(option) || ALL_VAR.equals(option)
          || SAMPLE_VAR.equals(option)) {
        // NOP
      } else {
        Start.print("");
        Start.print("Message: option should be " + BO_VAR + " || " + ALL_VAR
            + " || " + SAMPLE_VAR);
        Start.print("");
        Start.print(Start.getHelp());
        return;
      }
      Start.execute(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
    } catch (Exception e) {
      Start.print("");
      e.printStackTrace();
    }
  }
  /**
   * Builds the usage text that main prints when the arguments are rejected.
   */
  public static String getHelp() {
    StringBuffer buf = new StringBuffer();
    buf.append("######################################################\n");
    buf.append("# 1.PREREQUISITES\n");
    buf.append("#  JAVA_HOME=[jdk 1.3 root e.g. c:\\jbuilder5\\jdk1.3]\n");
    buf.append("#  PATH=[jdk 1.3 bin e.g. c:\\jbuilder5\\jdk1.3\\bin]\n");
    buf.append("#  XML parser in lib/me2lib.jar of ME 2.1 SP1\n");
    buf.append("#\n");
    buf.append("# 2.COMMAND HELP\n");
    buf.append("#  java -cp BoGenerator.jar" +
      " com.sap.mbs.util.bogenerator.Start [-OPTION] [-META FILE] [USER PROPERTIES...]\n");
    buf.append("#\n");
    buf.append("#  Or include me2lib.jar as below:\n");
    buf.append("#\n");
    buf.append("#  java -cp BoGenerator.jar;me2lib.jar" +
      " com.sap.mbs.util.bogenerator.Start [-OPTION] [-META FILE] [USER PROPERTIES...]\n");
    buf.append("#\n");
    buf.append("#  e.g. java -cp BoGenerator.jar" +
      " com.sap.mbs.util.bogenerator.Start " +
      "-a meRepMeta_noZ.XML ACME D:\\temp MAM " +
      "com.sap.mbs.alm com.sap.mbs.alm.bo com.sap.mbs.alm.bo.impl\n");
    buf.append("#\n");
    buf.append("# 3.OPTION\n");
    buf.append("#  -a: Generate both Application and BOs\n");
    buf.append("#  -b: Generate Bos\n");
    buf.append("#  -s: Generate Simple Viewer Application\n");
    buf.append("#  no otpion: Generate BOs\n");
    buf.append("#\n");
    buf.append("# 4.META FILE\n");
    buf.append("#  e.g. meRepMeta.XML\n");
    buf.append("#\n");
    buf.append("# 5.USER PROPERTIES\n");
    buf.append("#  Author Name e.g. ACME\n");
    buf.append("#  Base directory for save e.g. D:\\temp\n");
    buf.append("#  Web application name e.g. MAM\n");
    buf.append("#  Web application base pacakge name e.g. com.sap.mbs.alm\n");
    buf.append("#  BO interface package name e.g. com.sap.mbs.alm.bo\n");
    buf.append("#  BO implementation package name e.g. com.sap.mbs.alm.bo.impl\n");
    buf.append("######################################################\n\n");
    return buf.toString();
  }
}

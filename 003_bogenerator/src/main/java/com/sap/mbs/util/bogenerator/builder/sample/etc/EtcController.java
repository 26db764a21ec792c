/*
 * Creates the XML files first and then the JAR files; an exception from the XML step stops the run
 * before any JAR copy is made.
 */
package com.sap.mbs.util.bogenerator.builder.sample.etc;

import com.sap.mbs.util.bogenerator.builder.sample.etc.jar.JarBuilder;
import com.sap.mbs.util.bogenerator.builder.sample.etc.xml.XmlBuilder;

public class EtcController {

    public void execute() throws Exception {

        try {
            XmlBuilder xmlBuilder = new XmlBuilder();
            xmlBuilder.create();

            JarBuilder jarBuilder = new JarBuilder();
            jarBuilder.create();
        } catch (Exception e) {
            throw e;
        }

    }

}

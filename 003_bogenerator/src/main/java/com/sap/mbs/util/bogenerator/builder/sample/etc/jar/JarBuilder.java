/*
 * Places two fixed files, mbscore and mbsmake, by copying a source file into a target directory
 * under a new name. Unlike the sample builders, it creates its own BuildHelper, passing itself,
 * and copies files rather than filling templates. create runs the mbscore copy first and the
 * mbsmake copy second, and the source name, target name and directory for each come from static
 * SampleNameFormatter getters. If the first copy fails, the second is never tried.
 */
package com.sap.mbs.util.bogenerator.builder.sample.etc.jar;

import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.formatter.SampleNameFormatter;

import java.util.Hashtable;

public class JarBuilder implements IClassBuilder {
    private BuildHelper helper_ = null;


    /**
     * The helper is built here, so it is ready before any inner builder calls copyFile.
     */
    public JarBuilder() throws Exception {
        helper_ = new BuildHelper(this);
    }


    public void create() throws Exception {
        try {
            MbscoreBuilder mbscoreBuilder = new MbscoreBuilder();
            mbscoreBuilder.create();

            MbsmakeBuilder mbsmakeBuilder = new MbsmakeBuilder();
            mbsmakeBuilder.create();
        } catch (Exception e) {
            throw e;
        }
    }


    abstract class Builder {
        Hashtable params = new Hashtable();
    }


    private class MbscoreBuilder extends Builder {
        private MbscoreBuilder() {
        }

        /**
         * Copies the file named by getMbscoreTxtName into getMbscoreJarDir under the name from
         * getMbscoreJarName.
         */
        public void create() throws Exception {
            try {
                String infile  = SampleNameFormatter.getMbscoreTxtName();
                String outfile = SampleNameFormatter.getMbscoreJarName();
                String dir     = SampleNameFormatter.getMbscoreJarDir();

                helper_.copyFile(infile, dir, outfile);
            } catch (Exception e) {
                throw e;
            }
        }
    }


    private class MbsmakeBuilder extends Builder {
        private MbsmakeBuilder() {
        }

        /**
         * Same copy step as the mbscore builder, using the mbsmake names and directory.
         */
        public void create() throws Exception {
            try {
                String infile  = SampleNameFormatter.getMbsmakeTxtName();
                String outfile = SampleNameFormatter.getMbsmakeJarName();
                String dir     = SampleNameFormatter.getMbsmakeJarDir();

                helper_.copyFile(infile, dir, outfile);
            } catch (Exception e) {
                throw e;
            }
        }
    }


}

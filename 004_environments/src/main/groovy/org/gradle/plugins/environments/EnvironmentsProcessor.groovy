package org.gradle.plugins.environments

/**
 * An environments processor that processes files and/or text in property files related to
 * a particular environment.
 */
interface EnvironmentsProcessor {
    /**
     * Processes files related to an environment.
     *
     * @param sourceDir          the source folder where the properties files for specified environment are stored
     * @param destinationDir     the destination folder where the resolved environment configuration has to be put
     * @param defaultEnvironment the environment to apply when none is detected
     * @param excludes           a list of patterns specifying which files should be left out during processing
     * @param overwrite          specifying if already resolved files should be processed again
     * @return success
     */
    public boolean process(String sourceDir, String destinationDir, String defaultEnvironment, List<String> excludes, boolean overwrite)
}

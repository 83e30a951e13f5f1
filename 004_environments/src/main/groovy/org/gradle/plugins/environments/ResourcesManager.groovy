package org.gradle.plugins.environments

/**
 * Resource manager for environments-plugin. All custom classes should follow this interface while handling resources.
 */
interface ResourcesManager {

    /**
     * Copies resources to a destination project.
     */
    boolean copy(String source, String destination, String envName, List<String> excludes, boolean overwrite)

}

/*
 * Holds the string keys the plugin uses as property names, in three groups: project-wide settings,
 * per-environment overwrite flags, and the name of one internal environment.
 */
package org.gradle.plugins.environments

/**
 * Internal constant parameters used by environments-plugin.
 */
class ExtraProperties {

    // Project level global properties.
    final static String ENV_NAME = "EnvName"
    /**
     * Other code reads and writes these keys by these values, so each value must stay distinct and
     * unchanged.
     */
    final static String ENV_TASK_NAME = "EnvTaskName"
    final static String ENV_AUTO_RESOLVING_PHASES = "EnvAutoResolvingPhases"
    final static String ENV_SOURCE_DIR = "EnvSourceDir"
    final static String ENV_EXCLUDES = "EnvExcludes"
    final static String ENV_DESTINATION_DIR = "EnvDestinationDir"
    final static String ENV_DEFAULT_ENVIRONMENT = "EnvDefaultEnvironment"
    final static String ENV_DEPENDENT_TASKS = "EnvDependentTasks"

    // Environment based overwrite properties.
    final static String ENV_ALWAYS_OVERWRITE = "EnvAlwaysOverwrite"
    /**
     * Only the string value is the key, so renaming a constant leaves the key as it is.
     */
    final static String OVERWRITE_BY_TASK = "EnvOverwriteByTask"
    final static String OVERWRITE_BY_DEPENDENT_TASK = "EnvOverwriteByDependentTask"
    final static String OVERWRITE_ON_LOAD_PHASE = "EnvOverwriteOnLoadPhase"

    // list of internally used environments
    final static String LOAD_TIME_ENVIRONMENT = "LoadTimeEnvironment"

}

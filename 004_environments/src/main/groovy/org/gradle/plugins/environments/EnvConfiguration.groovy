/*
 * Holds the settings of one environment configuration for the environments plugin: task names,
 * source and destination directories, exclude patterns, default environment, dependent tasks and
 * overwrite flags. An instance is built either from a name, keeping the field defaults, or from a
 * Gradle ExtraPropertiesExtension, where each key that is present replaces its default. The three
 * overwrite flags are private and are read through getters that let a non-null alwaysOverwrite
 * take precedence over them. The setters write only the private flags, so a set flag shows no
 * effect until alwaysOverwrite is null.
 */
package org.gradle.plugins.environments

import org.gradle.api.plugins.ExtraPropertiesExtension

/**
 * This class defines a Configuration for the EnvironmentsPlugin
 */
public class EnvConfiguration {

    /**
     * Fallback name, used whenever no usable name is supplied.
     */
    private static final String DEFAULT_NAME = 'default'

    /**
     * The configuration name.
     */
    final String name

    /**
     * The name of the task which will be automatically created for this configuration.
     * If it is empty, no task will be crated automatically.
     */
    String taskName

    /**
     * Specifies the name of the phases in which the environment will be resolved, eg.: processResources
     * TODO: check if such a list can be extracted automatically from Gradle
     */
    List<String> autoResolvingPhases = []

    /**
     * Relative or absolute location of the directory containing the environment related files
     */
    String sourceDir = './environments/'

    /**
     * Relative or absolute location of the directory where the environment related files should be copied. Defaults to '.'.
     */
    String destinationDir = '.'

    /**
     * By default all files and folders of SVN are excluded from the environment pre-processing. This list can be
     * extended with additional files/folders to be excluded.
     * These patterns will be resolved using Ant's DirectoryScanner syntax - '**' matches every folder, '*' matches a sequence of characters except  '\', '/', '.', ':' and path separators.
     */
    List<String> excludes = ["**/.svn/**"]

    /**
     * Default environment to use if it cannot be detected automatically. If not set explicitly by the user, it defaults to 'development'.
     */
    String defaultEnvironment = 'development'

    /**
     * Task names that depend on this environment task
     *  * e.g., 'jar'
     */
    List<String> dependentTasks = []

    /**
     * Always overwrite files if they are already resolved. All the following processors based on this flag will be overwritten by this setting.
     */
    Boolean alwaysOverwrite

    /**
     * Overwrite files in source folder that have more than one environment, those will also be used for other environments later on.
     * The default setting is 'true'.
     * Note this flag will be ignored, if a value for the flag alwaysOverwrite is provided.
     */
    private boolean overwriteByTask = true

    /**
     * Overwrite files in source folder that have more than one environment, those will also be used for tasks depending on this environments task.
     * The default setting is 'false'.
     * Note this flag will be ignored, if a value for the flag alwaysOverwrite is provided.
     */
    private boolean overwriteByDependentTask = false

    /**
     * Overwrite files in source folder that have more than one environment, those will also be used for auto resolving phases afterwards.
     * The default setting is 'false'.
     * Note this flag will be ignored, if a value for the flag alwaysOverwrite is provided.
     */
    private boolean overwriteOnLoadPhase = false

    /**
     * Constructor with name parameter
     * @param name the name of the configuration
     */
    public EnvConfiguration(String name = DEFAULT_NAME) {
        // Groovy truth treats null and the empty string alike, so new EnvConfiguration('') and new
        // EnvConfiguration(null) both get the name 'default'.
        this.name = name ?: DEFAULT_NAME
    }

    /**
     * Constructor with ext parameter
     * @param ext the ExtraPropertiesExtension
     */
    EnvConfiguration(ExtraPropertiesExtension ext) {
        // The Groovy assert always runs and stops construction when no extension is given.
        assert (ext)
        // Unlike the name constructor, a present but empty ENV_NAME value is kept as is rather
        // than replaced by 'default'.
        name = ext.has(ExtraProperties.ENV_NAME) ? ext.get(ExtraProperties.ENV_NAME) : DEFAULT_NAME
        // Each key is checked separately, and only a present key replaces its field, so absent
        // keys keep the initializer defaults, such as sourceDir './environments/'.
        if (ext.has(ExtraProperties.ENV_TASK_NAME)) { taskName = ext.get(ExtraProperties.ENV_TASK_NAME)}
        // The extension value is assigned directly, so a list given here replaces the default list
        // rather than being added to it.
        if (ext.has(ExtraProperties.ENV_AUTO_RESOLVING_PHASES)) { autoResolvingPhases = ext.get(ExtraProperties.ENV_AUTO_RESOLVING_PHASES)}
        if (ext.has(ExtraProperties.ENV_SOURCE_DIR)) { sourceDir = ext.get(ExtraProperties.ENV_SOURCE_DIR)}
        if (ext.has(ExtraProperties.ENV_EXCLUDES)) { excludes = ext.get(ExtraProperties.ENV_EXCLUDES)}
		if (ext.has(ExtraProperties.ENV_DESTINATION_DIR)) { destinationDir = ext.get(ExtraProperties.ENV_DESTINATION_DIR)}
		if (ext.has(ExtraProperties.ENV_DEFAULT_ENVIRONMENT)) { defaultEnvironment = ext.get(ExtraProperties.ENV_DEFAULT_ENVIRONMENT)}
        if (ext.has(ExtraProperties.ENV_DEPENDENT_TASKS)) { dependentTasks = ext.get(ExtraProperties.ENV_DEPENDENT_TASKS)}
        // alwaysOverwrite is assigned only when the key exists, so it stays null, meaning "not
        // set", and the three per-phase flags below remain in effect.
        if (ext.has(ExtraProperties.ENV_ALWAYS_OVERWRITE)) { alwaysOverwrite = ext.get(ExtraProperties.ENV_ALWAYS_OVERWRITE)}
        if (ext.has(ExtraProperties.OVERWRITE_BY_TASK)) { overwriteByTask = ext.get(ExtraProperties.OVERWRITE_BY_TASK)}
        if (ext.has(ExtraProperties.OVERWRITE_BY_DEPENDENT_TASK)) { overwriteByDependentTask = ext.get(ExtraProperties.OVERWRITE_BY_DEPENDENT_TASK)}
        if (ext.has(ExtraProperties.OVERWRITE_ON_LOAD_PHASE)) { overwriteOnLoadPhase = ext.get(ExtraProperties.OVERWRITE_ON_LOAD_PHASE)}
    }

    /**
     * getter for the overwriteByTask property
     * @return overwriteByTask
     */
    boolean getOverwriteByTask() {
        // A non-null alwaysOverwrite wins; for example, alwaysOverwrite=false with
        // overwriteByTask=true returns false, while alwaysOverwrite=null returns true.
        return alwaysOverwrite == null ? overwriteByTask : alwaysOverwrite
    }

    /**
     * getter for the overwriteByDependentTask property
     * @return overwriteByDependentTask
     */
    boolean getOverwriteByDependentTask() {
        // Same precedence as getOverwriteByTask: the private flag, default false, is used only
        // while alwaysOverwrite is null.
        return alwaysOverwrite == null ? overwriteByDependentTask : alwaysOverwrite
    }

    /**
     * getter for the overwriteOnLoadPhase property
     * @return overwriteOnLoadPhase
     */
    boolean getOverwriteOnLoadPhase() {
        // Same precedence rule: alwaysOverwrite=true makes this return true even though
        // overwriteOnLoadPhase defaults to false.
        return alwaysOverwrite == null ? overwriteOnLoadPhase : alwaysOverwrite
    }

    /**
     * a simple toString() implementation
     * @return a String representation of the the EnvConfiguration
     */
    @Override
    String toString() {
        // Inside the class the overwrite names resolve to the private fields, so the output shows
        // the raw flags and alwaysOverwrite side by side rather than the values the getters
        // resolve.
        final StringBuilder sb = new StringBuilder("EnvConfiguration{")
        sb.append("name='").append(name).append('\'')
        sb.append("taskName='").append(taskName).append('\'')
        sb.append(", autoResolvingPhases=").append(autoResolvingPhases)
        sb.append(", sourceDir='").append(sourceDir).append('\'')
        sb.append(", destinationDir='").append(destinationDir).append('\'')
        sb.append(", excludes=").append(excludes)
        sb.append(", defaultEnvironment='").append(defaultEnvironment).append('\'')
        sb.append(", dependentTasks=").append(dependentTasks)
        sb.append(", alwaysOverwrite=").append(alwaysOverwrite)
        sb.append(", overwriteByTask=").append(overwriteByTask)
        sb.append(", overwriteByDependentTask=").append(overwriteByDependentTask)
        sb.append(", overwriteOnLoadPhase=").append(overwriteOnLoadPhase)
        sb.append('}')
        return sb.toString()
    }

    /**
     * Stores only the raw flag; getOverwriteByTask still returns alwaysOverwrite for as long as
     * that is non-null.
     */
    void setOverwriteByTask(boolean overwriteByTask) {
        this.overwriteByTask = overwriteByTask
    }

    /**
     * Stores the raw flag without touching alwaysOverwrite, which keeps precedence in the getter.
     */
    void setOverwriteByDependentTask(boolean overwriteByDependentTask) {
        this.overwriteByDependentTask = overwriteByDependentTask
    }

    /**
     * Stores the raw flag, which getOverwriteOnLoadPhase reports only while alwaysOverwrite is
     * null.
     */
    void setOverwriteOnLoadPhase(boolean overwriteOnLoadPhase) {
        this.overwriteOnLoadPhase = overwriteOnLoadPhase
    }
}

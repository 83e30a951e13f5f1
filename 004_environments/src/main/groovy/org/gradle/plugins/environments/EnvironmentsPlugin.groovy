/*
 * A Gradle plugin that registers an 'environments' container of EnvConfiguration entries and
 * copies each environment's files from a source to a destination directory through a
 * GradlePropsAwareEnvProcessor. apply() stores the project, logger and processor in fields that
 * every later method reads, adds a refreshAllEnvironments task and hooks registration into
 * afterEvaluate for the root project or beforeEvaluate for other projects. Registration walks each
 * configuration's autoResolvingPhases, either processing at once when the phase matches the
 * current one or deferring to the matching lifecycle hook. It then adds a refresh task per
 * configuration and prepends processing to its named dependent tasks. An optional load-time
 * environment built from extra properties is processed right away during apply.
 */
package org.gradle.plugins.environments

import org.gradle.api.NamedDomainObjectContainer
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.plugins.ExtraPropertiesExtension
import org.gradle.plugins.environments.processors.GradlePropsAwareEnvProcessor
import org.slf4j.Logger

class EnvironmentsPlugin implements Plugin<Project> {

    private Project project
    private Logger logger
    private EnvironmentsProcessor environmentsProcessor

    void apply(Project project) {
        this.project = project
        this.logger = project.logger
        environmentsProcessor = new GradlePropsAwareEnvProcessor(project)

        NamedDomainObjectContainer environments = project.container(EnvConfiguration)
        project.extensions.add('environments', environments)

        // The leftShift closure is a task action, so all environments are processed only when this
        // task executes, not at configuration time.
        project.task('refreshAllEnvironments') << { processAllEnvironments() }

        // The phase passed in lets a configuration whose phase equals the hook being run be
        // processed directly, instead of registering another hook of the same kind from inside
        // that hook.
        if (isRootProject()) project.afterEvaluate { registerSpecifiedEnvConfigurationsOrProcess AutoResolvingPhase.AFTER_PROJECT_EVALUATION }
        else project.beforeEvaluate { registerSpecifiedEnvConfigurationsOrProcess AutoResolvingPhase.BEFORE_PROJECT_EVALUATION }

        // This runs synchronously inside apply, so a load-time environment is processed before any
        // code that follows the plugin's application.
        resolveLoadTimeEnvironment()
    }

    private void registerSpecifiedEnvConfigurationsOrProcess(AutoResolvingPhase currentPhase) {
        NamedDomainObjectContainer<EnvConfiguration> envConfigurations = project.extensions.getByName('environments')
        envConfigurations.each { EnvConfiguration envConf ->
            addEnvironmentToSpecifiedPhasesOrProcess envConf, currentPhase
        }
        addTasksToProject envConfigurations
    }

    private void resolveLoadTimeEnvironment() {
        if (!isLoadTimeEnvironmentEnabled()) {
            logger.info 'Environments ({})> No load time environment detected.', project.name
            return
        }

        EnvConfiguration envConf = new EnvConfiguration(project.extensions.extraProperties)
        // Removing every matching entry and then appending one leaves exactly one
        // BEFORE_PROJECT_EVALUATION entry; this configuration is still processed directly below
        // rather than through the phase walk.
        envConf.autoResolvingPhases.removeAll { it == AutoResolvingPhase.BEFORE_PROJECT_EVALUATION.name }
        envConf.autoResolvingPhases.add        AutoResolvingPhase.BEFORE_PROJECT_EVALUATION.name
        logger.info 'Environments ({})> Load time environment detected: {}', project.name, envConf
        addTask(envConf)
        processEnvFromLifeCycle envConf, "PluginLoadTime"
    }

    private boolean isLoadTimeEnvironmentEnabled() {
        ExtraPropertiesExtension ext = project.extensions.extraProperties
        // The declared boolean return applies Groovy truth to the property value, so a non-empty
        // string such as 'false' counts as enabled, while null or an empty string does not.
        if (ext.has(ExtraProperties.LOAD_TIME_ENVIRONMENT)) ext.get(ExtraProperties.LOAD_TIME_ENVIRONMENT)
        else false
    }

    private void addEnvironmentToSpecifiedPhasesOrProcess(EnvConfiguration envConf, AutoResolvingPhase currentPhase) {
        assert envConf

        envConf.autoResolvingPhases.each { phase ->
            addInitialiserToPhaseOrProcess phase, envConf, currentPhase
        }
    }

    private void addInitialiserToPhaseOrProcess(String phase, EnvConfiguration envConf, AutoResolvingPhase currentPhase) {
        assert phase
        assert envConf

        // With a String on the right, `in` is an exact string comparison, so any other spelling of
        // a phase reaches the IllegalStateException.
        if (phase in AutoResolvingPhase.BEFORE_PROJECT_EVALUATION.name) {
            logger.info          'Environments ({})> Executing environment resolver for the BeforeEvaluate phase: {}', project.name, envConf
            // The safe navigation means a null current phase always defers to a new hook.
            if (currentPhase?.name == AutoResolvingPhase.BEFORE_PROJECT_EVALUATION.name) {
                processEnvFromLifeCycle envConf, AutoResolvingPhase.BEFORE_PROJECT_EVALUATION.name
            } else {
                project.beforeEvaluate { processEnvFromLifeCycle envConf, AutoResolvingPhase.BEFORE_PROJECT_EVALUATION.name }
            }

        } else if (phase in AutoResolvingPhase.AFTER_PROJECT_EVALUATION.name) {
            logger.info          'Environments ({})> Adding environment resolver to the AfterEvaluate phase: {}', project.name, envConf
            if (currentPhase?.name == AutoResolvingPhase.AFTER_PROJECT_EVALUATION.name) {
                processEnvFromLifeCycle envConf, AutoResolvingPhase.AFTER_PROJECT_EVALUATION.name
            } else {
                project.afterEvaluate { processEnvFromLifeCycle envConf, AutoResolvingPhase.AFTER_PROJECT_EVALUATION.name }
            }

        } else throw new IllegalStateException("Unsupported AutoResolvingPhase value.")
    }

    private void addTasksToProject(NamedDomainObjectContainer<EnvConfiguration> envConfigurations) {
        // Groovy truth makes an empty container false, so no tasks are added.
        if (!envConfigurations) {
            logger.info 'Environments ({})> No environment configurations is found, nothing to do.', project.name
            return
        }

        envConfigurations.each { EnvConfiguration envConf ->
            addTask envConf
        }
    }

    private void addTask(EnvConfiguration envConf) {
        assert envConf

        // For example, a configuration named 'dev' with no taskName gets the task
        // refreshdevEnvironment.
        String taskName = envConf.taskName ?: "refresh${envConf.name}Environment"

        logger.info 'Environments ({})> Appending task \'{}\' to the project.', project.name, taskName
        project.task(taskName) << { processEnvFromTask envConf }

        // The trailing closure becomes the closure argument and is attached to each dependent task
        // found.
        addTaskDependencies(envConf.dependentTasks, taskName) {
            processEnvFromDependentTask envConf
        }
    }

    private void addTaskDependencies(List<String> dependentTasks, String taskName, Closure closure) {
        assert closure

        if (!dependentTasks) {
            logger.info 'Environments ({})> No dependent tasks is found for the \'{}\' task, nothing to do.', project.name, taskName
            return
        }

        dependentTasks.each { dependentTaskName ->
            Task dependentTask = project.tasks.findByName dependentTaskName
            if (dependentTask) {
                logger.info 'Environments ({})> Adding dependency to the task: \'{}\' on \'{}\' task.', project.name, dependentTaskName, taskName
                // doFirst makes processing run before the dependent task's own actions, every time
                // that task executes.
                dependentTask.doFirst(closure)
            } else {
                logger.warn 'Environments ({})> Environment resolver dependency can not be added to the task: \'{}\' on \'{}\' task, ' +
                        'because such task not exists in this project.', project.name, dependentTaskName, taskName
            }
        }
    }

    private boolean isRootProject() { project == project.rootProject }

    /**
     * overwrite defaults to false; the processor returns true only when it copied something, which
     * selects the message printed.
     */
    private void processEnv(EnvConfiguration envConf, boolean overwrite = false) {
        println ":${project.name}:environment> Processing ${envConf.name} environment"
        boolean isSomethingCopied = environmentsProcessor.process(envConf.sourceDir, envConf.destinationDir, envConf.defaultEnvironment, envConf.excludes, overwrite)
        if(!isSomethingCopied){
            println ":${project.name}:environment> ${envConf.name} environment processing skipped"
        } else {
            println ":${project.name}:environment> ${envConf.name} environment successfully updated"
        }
    }

    private void processEnvFromTask(EnvConfiguration envConf) {
        logger.info  'Environments ({})> Processing environment from task: {}', project.name, envConf
        processEnv envConf, envConf.getOverwriteByTask()
    }

    private void processEnvFromDependentTask(EnvConfiguration envConf) {
        logger.info  'Environments ({})> Processing environment from dependent task: {}', project.name, envConf
        processEnv envConf, envConf.getOverwriteByDependentTask()
    }

    private void processEnvFromLifeCycle(EnvConfiguration envConf, String phase) {
        logger.info  'Environments ({})> Processing environment from gradle life cycle \'{}\': {}', project.name, phase, envConf
        processEnv envConf, envConf.getOverwriteOnLoadPhase()
    }

    /**
     * Processing here ignores autoResolvingPhases and always uses each configuration's task-level
     * overwrite flag.
     */
    private void processAllEnvironments() {
        if (isLoadTimeEnvironmentEnabled()) {
            // A fresh load-time configuration is built from extra properties, so its phase list
            // keeps whatever those properties hold and no task is added for it.
            EnvConfiguration envConf = new EnvConfiguration(project.extensions.extraProperties)
            logger.info 'Environments ({})> Processing all environments. Found load time environment configuration.', project.name, envConf
            processEnv envConf, envConf.getOverwriteByTask()
        }

        NamedDomainObjectContainer<EnvConfiguration> environments = project.extensions.getByName('environments')
        logger.info 'Environments ({})> Processing all environments. Found {} environments configurations.', project.name, environments.size()
        environments.each { EnvConfiguration envConf ->
            logger.info 'Environments ({})> Processing environment: {}', project.name, envConf
            processEnv envConf, envConf.getOverwriteByTask()
        }
    }
}

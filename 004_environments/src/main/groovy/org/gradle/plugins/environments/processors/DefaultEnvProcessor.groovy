/*
 * Copies environment-specific resources from a source to a destination for a Gradle project,
 * choosing the environment at run time. process asks a command-line detector for the environment,
 * hands the copy to a filesystem resources manager, and wraps that work in two protected logging
 * hooks that subclasses may override. It returns whether the manager reported copying anything.
 */
package org.gradle.plugins.environments.processors

import org.gradle.api.Project
import org.gradle.plugins.environments.EnvDetector
import org.gradle.plugins.environments.EnvironmentsProcessor
import org.gradle.plugins.environments.ResourcesManager
import org.gradle.plugins.environments.detectors.CommandLineEnvDetector
import org.gradle.plugins.environments.managers.FSResourcesManager
import org.slf4j.Logger

public class DefaultEnvProcessor implements EnvironmentsProcessor {

    private final ResourcesManager resourcesManager
    private final EnvDetector envDetector
    private final Project project
    private final Logger logger

    DefaultEnvProcessor(Project project) {
        this.project = project
        this.logger = project.logger
        // Both collaborators are fixed at construction from the same project, so a processor
        // cannot switch detector or manager afterwards.
        this.envDetector = new CommandLineEnvDetector(project)
        this.resourcesManager = new FSResourcesManager(project)
    }

    protected void beforeProcess(String source, String destination, String environment, List<String> excludes, boolean overwrite) {
        logger.info("Environment ({})> Going to process environment '{}' from '{}' to '{}', overwrite: '{}', excludes '{}'",
                project.name, environment, source, destination, overwrite, excludes)
    }

    protected void afterProcess(String source, String destination, String environment, List<String> excludes, boolean overwrite, boolean isSomethingCopied) {
        logger.info("Environment ({})> Finished processing environment '{}' from '{}' to '{}', overwrite: '{}', excludes '{}', isSomethingCopied: '{}",
                project.name, environment, source, destination, overwrite, excludes, isSomethingCopied)
    }

    @Override
    public boolean process(String source, String destination, String defaultEnvironment, List<String> excludes, boolean overwrite) {
        // This runs before detection, so the log shows the default environment rather than the one
        // actually used.
        beforeProcess(source, destination, defaultEnvironment, excludes, overwrite)

        // the detected environment wins over the default one
        String environment = envDetector.detectEnvironment() ?: defaultEnvironment
        // The manager's result is returned unchanged and is also passed to afterProcess, which
        // logs the resolved environment.
        boolean isSomethingCopied = resourcesManager.copy(source, destination, environment, excludes, overwrite)

        afterProcess(source, destination, environment, excludes, overwrite, isSomethingCopied)

        return isSomethingCopied
    }

}

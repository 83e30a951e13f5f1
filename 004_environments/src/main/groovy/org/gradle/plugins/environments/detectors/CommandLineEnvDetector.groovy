/*
 * Reads the environment name from the project property named by CommandLineArguments.ENVIRONMENT
 * and logs what it found. It returns null when that property is absent.
 */
package org.gradle.plugins.environments.detectors

import org.gradle.api.Project
import org.gradle.plugins.environments.EnvDetector
import org.slf4j.Logger

/**
 * Detects environment based on the command line parameters.
 */
class CommandLineEnvDetector implements EnvDetector {

    private Project project
    private final Logger logger

    public CommandLineEnvDetector(Project project) {
        this.project = project
        this.logger = project.logger
    }

    @Override
    String detectEnvironment() {
        String environment = null
        // The hasProperty check comes first because project.property throws for an unknown name.
        if (project.hasProperty(CommandLineArguments.ENVIRONMENT)) {
            environment = project.property(CommandLineArguments.ENVIRONMENT)
        }
        // This logs even when nothing was given, so the message then shows null.
        logger.info "Environment ({})> User specified '{}' environment in the command line.", project.name, environment
        return environment
    }

}

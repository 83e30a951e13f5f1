/*
 * Holds the project property name through which the user picks an environment.
 */
package org.gradle.plugins.environments.detectors

/**
 * Arguments used by environments-plugin.
 */
class CommandLineArguments {

    final static def ENVIRONMENT = "Env"

}

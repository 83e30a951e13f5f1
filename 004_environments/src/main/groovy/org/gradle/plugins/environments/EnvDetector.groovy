package org.gradle.plugins.environments

/**
 * Abstraction for detection of the current runtime environment.
 * Examples of the environment may could be 'development', 'production', 'qa', etc.
 */
interface EnvDetector {
    /**
     * Tries to detect the current runtime environment.
     *
     * @return environment as a String, could return null
     */
    String detectEnvironment()
}

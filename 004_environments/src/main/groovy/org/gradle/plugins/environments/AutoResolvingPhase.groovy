/*
 * The Gradle life-cycle phases in which an environment configuration can be resolved on its own,
 * named in EnvConfiguration.autoResolvingPhases.
 */
package org.gradle.plugins.environments

enum AutoResolvingPhase {
    BEFORE_PROJECT_EVALUATION,
    AFTER_PROJECT_EVALUATION

    /** The plugin reads a phase's name as the property name. */
    String getName() { name() }
}

/*
 * Adds a maven2Gradle task of type ConvertMaven2Gradle to each project this plugin is applied to.
 */
package org.gradle.api.plugins.maven

import org.gradle.api.Incubating
import org.gradle.api.Plugin
import org.gradle.api.Project

@Incubating
class Maven2GradlePlugin implements Plugin<Project> {

    void apply(Project project) {
        project.task('maven2Gradle', type: ConvertMaven2Gradle) {
            // Group and description decide where and how the task appears in task listings.
            group = 'Bootstrap experimental'
            description = '[incubating] Attempts to generate gradle builds from maven project.'
        }
    }
}

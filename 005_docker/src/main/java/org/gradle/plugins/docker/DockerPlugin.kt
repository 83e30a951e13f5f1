/*
 * Applying the plugin registers a DockerConvention extension and a DockerTaskBuild task, each
 * named by the id in its own companion object.
 */
package org.gradle.plugins.docker

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.plugins.docker.conventions.DockerConvention
import org.gradle.plugins.docker.tasks.DockerTaskBuild

class DockerPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        project.extensions.create(
            DockerConvention.id,
            DockerConvention::class.java
        )

        // Gradle's tasks.create throws if a task with this name already exists in the project.
        project.tasks.create(
            DockerTaskBuild.id,
            DockerTaskBuild::class.java
        )
    }
}

/*
 * Stand-in for Gradle's FileResolver: resolves paths against the project folder.
 */
package org.gradle.api.internal.file

import org.gradle.api.Project

class FileResolver {

    private final Project project

    FileResolver(Project project) {
        this.project = project
    }

    File resolve(Object path) { project.file(path) }
}

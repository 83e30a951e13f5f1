/*
 * Stand-in for Gradle's DefaultSourceDirectorySet: folders resolved against the project.
 */
package org.gradle.api.internal.file

import org.gradle.api.file.SourceDirectorySet

class DefaultSourceDirectorySet implements SourceDirectorySet {

    final String name
    final Set<File> srcDirs = new LinkedHashSet<>()
    private final FileResolver fileResolver

    DefaultSourceDirectorySet(String name, FileResolver fileResolver) {
        this.name = name
        this.fileResolver = fileResolver
    }

    SourceDirectorySet srcDirs(Object... srcPaths) {
        // Resolves each path at once; Gradle resolves source paths lazily.
        srcPaths.each { srcDirs << fileResolver.resolve(it) }
        this
    }
}

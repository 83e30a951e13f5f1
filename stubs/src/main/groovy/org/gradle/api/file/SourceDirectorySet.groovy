/*
 * Stand-in for Gradle's SourceDirectorySet: a set of source folders.
 */
package org.gradle.api.file

interface SourceDirectorySet {
    SourceDirectorySet srcDirs(Object... srcPaths)

    Set<File> getSrcDirs()
}

/*
 * Stand-in for Gradle's SourceTask: a task with source files, given as files or folders.
 */
package org.gradle.api.tasks

import groovy.io.FileType
import org.gradle.api.DefaultTask

class SourceTask extends DefaultTask {

    private final List<Object> sources = []

    SourceTask source(Object... sources) {
        this.sources.addAll(sources)
        this
    }

    List<File> getSource() {
        sources.collectMany { Object source ->
            File file = project.file(source)
            List<File> files = file.directory ? [] : [file]
            if (file.directory) file.eachFileRecurse(FileType.FILES) { files << it }
            files.sort()
        }
    }
}

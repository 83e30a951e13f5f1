/*
 * Compiles C++ sources by copying the task's source files, output directory and header roots onto
 * a compiler object, then running it. Header roots from the headers set become the compiler's
 * include directories.
 */
package org.gradle.plugins.cpp.tasks

import org.gradle.api.file.SourceDirectorySet
import org.gradle.api.internal.file.DefaultSourceDirectorySet
import org.gradle.api.tasks.OutputDirectory
import org.gradle.api.tasks.SourceTask
import org.gradle.api.tasks.TaskAction
import org.gradle.plugins.cpp.compiler.CppCompiler
import org.gradle.plugins.cpp.compiler.gcc.GppCppCompiler

class CompileCpp extends SourceTask {

    CppCompiler compiler = new GppCppCompiler()

    private Object destinationDir
    SourceDirectorySet headers = new DefaultSourceDirectorySet("headers", project.fileResolver)

    @OutputDirectory
    File getDestinationDir() {
        // The stored value is resolved against the project on each read, so it can be set in any
        // form project.file accepts.
        return project.file(destinationDir)
    }

    SourceDirectorySet headers(Object ... headerFileRoots) {
        // Adds roots to the existing set rather than replacing them.
        return headers.srcDirs(*headerFileRoots)
    }

    @TaskAction
    void compile() {
        compiler.source = getSource()
        compiler.destinationDir = getDestinationDir()
        compiler.includes = headers.srcDirs
        // Runs only after source, destination and includes are assigned.
        compiler.execute()
    }

    void setDestinationDir(Object destinationDir) {
        this.destinationDir = destinationDir
    }
}

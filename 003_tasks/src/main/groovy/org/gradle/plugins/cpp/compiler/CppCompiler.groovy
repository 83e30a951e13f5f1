/*
 * Compiles C++ source files into object files in a destination folder, looking up headers in the
 * include folders.
 */
package org.gradle.plugins.cpp.compiler

interface CppCompiler {

    void setSource(Iterable<File> source)

    void setDestinationDir(File destinationDir)

    void setIncludes(Iterable<File> includes)

    void execute()
}

/*
 * Compiles each C++ source file with g++ -c into <destinationDir>/<name>.o, passing each include
 * folder as -I. A failed compile stops the build with g++'s message.
 */
package org.gradle.plugins.cpp.compiler.gcc

import org.gradle.plugins.cpp.compiler.CppCompiler

class GppCppCompiler implements CppCompiler {

    Iterable<File> source
    File destinationDir
    Iterable<File> includes

    void execute() {
        destinationDir.mkdirs()
        source.each { File sourceFile ->
            File objectFile = new File(destinationDir, sourceFile.name.replaceFirst(/\.[^.]*$/, '') + '.o')
            List<String> command = ['g++', '-c', sourceFile.path, '-o', objectFile.path] + includes.collect { "-I${it.path}".toString() }
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start()
            String output = process.inputStream.text
            if (process.waitFor() != 0) throw new IllegalStateException("g++ failed to compile ${sourceFile}:\n${output}")
        }
    }
}

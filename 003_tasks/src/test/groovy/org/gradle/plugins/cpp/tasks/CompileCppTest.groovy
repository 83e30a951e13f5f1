/*
 * Compiles the sample project's C++ sources with its compileCpp task, sending object files to a
 * temporary folder, and checks both the files made and the failure message for bad source.
 */
package org.gradle.plugins.cpp.tasks

import org.gradle.Runner
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CompileCppTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder()

    private CompileCpp sampleTask() {
        CompileCpp task = (CompileCpp) Runner.evaluate(new File('sample')).tasks.findByName('compileCpp')
        // Redirecting the output keeps object files out of the sample folder and lets the test
        // list exactly what was written.
        task.destinationDir = temporaryFolder.root
        task
    }

    @Test
    void compilesEachSourceWithTheHeaderRoots() {
        sampleTask().execute()

        assert temporaryFolder.root.list().sort() == ['greeting.o', 'main.o']
    }

    @Test
    void failsWithTheMessageOfGpp() {
        File broken = temporaryFolder.newFile('broken.cpp')
        // The missing semicolon after return 0 makes g++ reject the file.
        broken.text = 'int main() { return 0 }\n'
        CompileCpp task = sampleTask()
        task.source(broken)

        try {
            task.execute()
            assert false
        } catch (IllegalStateException e) {
            // The message must name the failing file and carry g++'s own error text.
            assert e.message.contains('broken.cpp') && e.message.contains('error: expected')
        }
    }
}

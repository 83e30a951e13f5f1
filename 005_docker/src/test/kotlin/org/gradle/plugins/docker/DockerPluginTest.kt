/*
 * Tests the Docker plugin by evaluating the sample project, optionally reconfiguring its
 * DockerConvention, running the build task and searching captured standard output for each build
 * context and tag. Every test goes through buildDocker, which redirects System.out only while the
 * task runs.
 */
package org.gradle.plugins.docker

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import org.gradle.Runner
import org.gradle.plugins.docker.conventions.DockerConvention
import org.gradle.plugins.docker.tasks.DockerTaskBuild
import org.junit.Assert.assertTrue
import org.junit.Test

class DockerPluginTest {

    private fun buildDocker(configure: DockerConvention.() -> Unit = {}): String {
        val project = Runner.evaluate(File("sample"))
        project.extensions.getByType(DockerConvention::class.java).configure()
        val output = ByteArrayOutputStream()
        val standardOutput = System.out
        // Output is captured here, and the finally block restores System.out even if execute
        // throws, so later tests print normally.
        System.setOut(PrintStream(output))
        try {
            project.tasks.findByName(DockerTaskBuild.id).execute()
        } finally {
            System.setOut(standardOutput)
        }
        return output.toString()
    }

    @Test
    fun buildsEachSourceFolderWithItsTag() {
        val output = buildDocker()

        assertTrue(output, output.contains("Build context: ${File("sample/app").canonicalPath}\nTagged: acme/app:1.0"))
        assertTrue(output, output.contains("Build context: ${File("sample/db").canonicalPath}\nTagged: db:latest"))
    }

    @Test
    fun leavesOutAMissingGroupAndDefaultsTheVersion() {
        val output = buildDocker {
            builds {
                build {
                    from(File("sample/app/Dockerfile").canonicalFile)
                    tag(id = "web")
                }
            }
        }

        // With no group, the tag is the bare id, and the missing version becomes latest.
        assertTrue(output, output.contains("Tagged: web:latest"))
    }
}

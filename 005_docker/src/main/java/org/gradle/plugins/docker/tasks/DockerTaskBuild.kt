/*
 * Defines a Gradle task that, for each build entry in the project's DockerConvention extension,
 * assembles a docker build command and runs it as a child process. The parent directory of the
 * entry's source file becomes the build context, and the tag is formed from optional group, id and
 * version; output is printed once the process exits.
 */
package org.gradle.plugins.docker.tasks

import org.gradle.api.internal.AbstractTask
import org.gradle.api.tasks.TaskAction
import org.gradle.plugins.docker.conventions.DockerConvention

open class DockerTaskBuild : AbstractTask() {
    companion object {
        private const val Id = "buildDocker"

        val id: String
            get() = Id
    }

    @TaskAction
    fun buildDocker() {
        val dockerConvention = project.extensions.getByType(DockerConvention::class.java)
        dockerConvention.builds.forEach {
            val cmd = StringBuilder()
            cmd.append("docker")
            cmd.append(" ").append("build")
            // Without a source file, no context path is appended.
            if (it.source.file != null) {
                cmd.append(" ")
                cmd.append(it.source.file?.parent)
            }

            val tag = it.tag
            cmd.append(" ").append("--tag")
            cmd.append(" ")
            // For example, group acme, id app and version 1.0 give --tag acme/app:1.0.
            if (tag?.group != null)
                cmd.append(tag?.group).append("/")

            cmd.append(tag?.id)
            cmd.append(":")
            cmd.append(tag?.version)

            val process = ProcessBuilder()
                    .command(cmd.split(' '))
                    .redirectOutput(ProcessBuilder.Redirect.PIPE)
                    .redirectError(ProcessBuilder.Redirect.PIPE)
                    .start()

            process.waitFor()

            println(process.inputStream.bufferedReader().readText())
            println(process.errorStream.bufferedReader().readText())
        }
    }
}

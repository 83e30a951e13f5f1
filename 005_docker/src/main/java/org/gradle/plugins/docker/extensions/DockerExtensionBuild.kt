/*
 * Exposes a mutable DockerBuild state as read-only source and tag, with from and tag replacing
 * either value by a freshly created default object.
 */
package org.gradle.plugins.docker.extensions

import com.docker.sdk.DockerBuild
import com.docker.sdk.DockerBuildSource
import com.docker.sdk.DockerBuildTag
import java.io.File

open class DockerExtensionBuild(private val writableState: DockerBuild.Writable = DockerBuild.Default()): DockerBuild {
    /**
     * Reads go through writableState, so values set by from or tag show up here.
     */
    override val source: DockerBuildSource
        get() = writableState.source

    override val tag: DockerBuildTag?
        get() = writableState.tag

    fun from(file: File) {
        writableState.source = DockerBuildSource.Default().apply {
            this.file = file
        }
    }

    fun from(block: DockerBuildSource.Writable.() -> Unit): Unit {
        // Each call replaces the whole source; nothing set by an earlier from call is kept.
        writableState.source = DockerBuildSource.Default().apply(block)
    }

    /**
     * Example: tag(id = "app") produces group null, id "app", version "latest".
     */
    fun tag(group: String? = null, id: String, version: String = "latest") {
        tag {
            this.group = group
            this.id = id
            this.version = version
        }
    }

    fun tag(block: DockerBuildTag.Writable.() -> Unit) {
        writableState.tag = DockerBuildTag.Default().apply(block)
    }
}

/*
 * Holds declared builds: each build call creates a DockerExtensionBuild or subtype, runs its
 * block, then adds it.
 */
package org.gradle.plugins.docker.conventions

import org.gradle.internal.instantiation.InstantiatorFactory
import org.gradle.plugins.docker.extensions.DockerExtensionBuild

open class DockerConventionBuild(private val instantiatorFactory: InstantiatorFactory) : MutableSet<DockerExtensionBuild> by hashSetOf() {
    fun build(block: DockerExtensionBuild.() -> Unit): Unit = build(
        type = DockerExtensionBuild::class.java,
        block = block
    )

    fun <T : DockerExtensionBuild> build(type: Class<T>, block: T.() -> Unit) {
        val build: T = instantiatorFactory
            .injectLenient()
            .newInstance(type)

        // The block runs before add, so a throwing block leaves the set unchanged.
        build.block()

        // DockerExtensionBuild does not override equals, so identically configured builds are
        // still separate entries.
        add(build)
    }
}

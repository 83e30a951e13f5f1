/*
 * Acts as the project extension through which build scripts declare Docker image builds,
 * collecting them in one builds set.
 */
package org.gradle.plugins.docker.conventions

import javax.inject.Inject

import org.gradle.api.internal.CollectionCallbackActionDecorator
import org.gradle.internal.instantiation.InstanceGenerator
import org.gradle.internal.instantiation.InstantiatorFactory
import org.gradle.internal.reflect.Instantiator

open class DockerConvention
/**
 * Gradle injects these services when it creates the extension; only instantiatorFactory is used,
 * passed on to the builds set.
 */
@Inject constructor(
    private val instantiatorFactory: InstantiatorFactory,
    private val instanceGenerator: InstanceGenerator,
    private val instantiator: Instantiator,
    private val callbackDecorator: CollectionCallbackActionDecorator
) {
    val builds = DockerConventionBuild(
        instantiatorFactory = instantiatorFactory
    )

    // Runs the block with builds as receiver, so scripts can call build inside it directly.
    fun builds(block: DockerConventionBuild.() -> Unit): Unit = builds.block()

    companion object {
        val id: String = "docker"
    }
}

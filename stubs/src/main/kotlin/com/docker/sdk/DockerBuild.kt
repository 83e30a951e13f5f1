/*
 * Stand-in for the com.docker.sdk build description, which no registry serves: a build's source and
 * tag, read-only, settable (Writable) and as a plain implementation (Default).
 */
package com.docker.sdk

interface DockerBuild {
    val source: DockerBuildSource
    val tag: DockerBuildTag?

    interface Writable : DockerBuild {
        override var source: DockerBuildSource
        override var tag: DockerBuildTag?
    }

    class Default(
        override var source: DockerBuildSource = DockerBuildSource.Default(),
        override var tag: DockerBuildTag? = null
    ) : Writable
}

/*
 * Stand-in for the com.docker.sdk image tag, which no registry serves: group, id and version,
 * read-only, settable (Writable) and as a plain implementation (Default).
 */
package com.docker.sdk

interface DockerBuildTag {
    val group: String?
    val id: String?
    val version: String?

    interface Writable : DockerBuildTag {
        override var group: String?
        override var id: String?
        override var version: String?
    }

    class Default(
        override var group: String? = null,
        override var id: String? = null,
        override var version: String? = null
    ) : Writable
}

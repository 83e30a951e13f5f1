/*
 * Stand-in for the com.docker.sdk build source, which no registry serves: the file a build starts
 * from, read-only, settable (Writable) and as a plain implementation (Default).
 */
package com.docker.sdk

import java.io.File

interface DockerBuildSource {
    val file: File?

    interface Writable : DockerBuildSource {
        override var file: File?
    }

    class Default(override var file: File? = null) : Writable
}

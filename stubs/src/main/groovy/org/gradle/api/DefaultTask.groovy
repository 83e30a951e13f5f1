/*
 * Stand-in for Gradle's DefaultTask.
 */
package org.gradle.api

import org.gradle.api.internal.AbstractTask

class DefaultTask extends AbstractTask {
}

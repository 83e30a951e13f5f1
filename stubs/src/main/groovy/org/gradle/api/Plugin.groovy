/*
 * Stand-in for Gradle's Plugin interface.
 */
package org.gradle.api

interface Plugin<T> {
    void apply(T target)
}

/*
 * Stand-in for Gradle's Instantiator service: makes objects of a type.
 */
package org.gradle.internal.reflect

interface Instantiator {
    def <T> T newInstance(Class<? extends T> type, Object... parameters)
}

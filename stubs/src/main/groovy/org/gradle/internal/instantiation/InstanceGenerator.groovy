/*
 * Stand-in for Gradle's InstanceGenerator service: makes objects of a type.
 */
package org.gradle.internal.instantiation

interface InstanceGenerator {
    def <T> T newInstance(Class<? extends T> type, Object... parameters)
}

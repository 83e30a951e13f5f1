/*
 * Stand-in for Gradle's InstantiatorFactory service.
 */
package org.gradle.internal.instantiation

interface InstantiatorFactory {
    InstanceGenerator injectLenient()
}

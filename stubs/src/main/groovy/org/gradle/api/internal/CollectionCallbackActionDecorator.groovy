/*
 * Stand-in for Gradle's CollectionCallbackActionDecorator service, injected into extensions.
 */
package org.gradle.api.internal

interface CollectionCallbackActionDecorator {
}

/*
 * Stand-in for Gradle's Incubating marker annotation.
 */
package org.gradle.api

@interface Incubating {
}

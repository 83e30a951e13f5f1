/*
 * Stand-in for Gradle's OutputDirectory marker annotation.
 */
package org.gradle.api.tasks

@interface OutputDirectory {
}

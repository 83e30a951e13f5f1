/*
 * Stand-in for Gradle's TaskAction: marks the methods a task runs when it executes.
 */
package org.gradle.api.tasks

import java.lang.annotation.ElementType
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy
import java.lang.annotation.Target

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface TaskAction {
}

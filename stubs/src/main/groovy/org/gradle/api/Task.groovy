/*
 * Stand-in for Gradle's Task: a named list of actions run in order by execute().
 */
package org.gradle.api

interface Task {
    String getName()

    Task doFirst(Closure action)

    Task doLast(Closure action)

    Task leftShift(Closure action)

    void execute()
}

/*
 * Stand-in for Gradle's AbstractTask: holds the project that creates it, and runs its doFirst
 * actions, its @TaskAction methods and its doLast actions, in that order.
 */
package org.gradle.api.internal

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.tasks.TaskAction

class AbstractTask implements Task {

    /** Set by TaskContainer.create while it makes a task, so the task has its project in field initializers. */
    static final ThreadLocal<Project> CREATING_PROJECT = new ThreadLocal<>()

    final Project project = CREATING_PROJECT.get()
    String name
    String group
    String description
    final List<Closure> actions = []

    AbstractTask() {
        getClass().methods.findAll { it.isAnnotationPresent(TaskAction) }.each { method ->
            actions << { this."${method.name}"() }
        }
    }

    Task doFirst(Closure action) { actions.add(0, action); this }

    Task doLast(Closure action) { actions << action; this }

    Task leftShift(Closure action) { doLast(action) }

    void execute() {
        new ArrayList<Closure>(actions).each { it.call(this) }
    }
}

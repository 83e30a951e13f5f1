/*
 * Stand-in for Gradle's TaskContainer: the project's tasks by name.
 */
package org.gradle.api.tasks

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.internal.AbstractTask

class TaskContainer {

    private final Project project
    private final Map<String, Task> tasks = [:]

    TaskContainer(Project project) {
        this.project = project
    }

    Task findByName(String name) { tasks[name] }

    def <T extends AbstractTask> T create(String name, Class<T> type) {
        AbstractTask.CREATING_PROJECT.set(project)
        T task = type.newInstance()
        task.name = name
        // A duplicate name replaces the task; Gradle rejects duplicates.
        tasks[name] = task
        task
    }
}
